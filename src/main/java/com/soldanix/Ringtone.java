/*
 * Lists sound clips for the actor name passed in the launching intent's "actor" extra, plays a
 * clip when its row is tapped, and lets that row's button install the clip as the phone's default
 * ringtone. onCreate builds a name-to-raw-resource table, picks the actor's name list from a
 * RingtoneListModel field by reflection, and binds it to the list through RingtoneListAdapter.
 * OnItemClickListener plays the clip with ringWith and enables only the tapped row's set button;
 * that button calls settingAsRingtoneWith, which copies the resource to external storage and
 * registers it with the media store. The fields ringtoneNameSelected, currentSelectedIndex,
 * activeSetButton and mediaPlayer carry state between these callbacks, and result text reaches the
 * screen through the log field and handler.
 */
package com.soldanix;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class Ringtone extends Activity{
	
	public Button cancelButton       = null;
	public Button rateButton		  = null;
	public TextView title            = null;
	/**
	 * The list object the adapter shows, taken by reference from a field of model, so the adapter
	 * and model share the same ArrayList.
	 */
	public ArrayList<String> ringtoneNameList = null;
	public RingtoneListAdapter adapter = null;
	public ListView ringtoneListView = null;
	/**
	 * Name that the set button installs; written both by getView and by onItemClick, and read only
	 * when the set button is clicked.
	 */
	public String ringtoneNameSelected = null;
	public String actor = null;
	/**
	 * Position of the last tapped row; starts at 0, so before any tap getView fills
	 * ringtoneNameSelected from the first name.
	 */
	public int currentSelectedIndex = 0;
	/**
	 * Message text for the handler; written just before a LOG message is sent, since the handler
	 * reads the field rather than the message.
	 */
	public String log = null;
	/**
	 * Set button of the last tapped row, the only one left enabled; null until the first tap.
	 */
	public Button activeSetButton = null;
	/**
	 * The single player in use, or null when none has been created or the last one was released.
	 */
	public MediaPlayer mediaPlayer = null;
	public RingtoneListModel model = new RingtoneListModel();
	/**
	 * Display name to raw resource id, filled by initRingtoneTable and read by ringWith and
	 * settingAsRingtoneWith.
	 */
	public HashMap<String, Integer> ringtoneTable = new HashMap<String, Integer>();
	/**
	 * Built while the activity is constructed on the main thread, so messages are handled on the
	 * UI thread; what == Constants.LOG shows the current log text.
	 */
	public Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case Constants.LOG:
					Utility.showMessage(Ringtone.this, log);
					break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.rington);
		
        AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest());
        
        // Raises the media volume before any clip can be played from this screen.
        raiseWithRingerVolume();
		// Filled before the list is shown, since every tap looks its name up here.
		initRingtoneTable();
		
		title 		   = findViewById(R.id.title);
		cancelButton 	  = findViewById(R.id.cancelButton);
		rateButton 	   = findViewById(R.id.rateButton);
		ringtoneListView  = findViewById(R.id.rington_list);
		ringtoneListView.setVisibility(View.VISIBLE);
		
		// getExtras returns null when the intent carries no extras, so the launching code must put
		// the "actor" string in.
		Bundle bundle = getIntent().getExtras();
		actor = bundle.getString("actor");
		// Must follow the title lookup, because the method writes the title text, and precede the
		// adapter, which needs the resulting list.
		setRingtoneNameListToArrayList(actor);
		adapter = new RingtoneListAdapter(this, R.layout.ringtone_list_item, ringtoneNameList);
		ringtoneListView.setAdapter(adapter);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.soldanix"));
				startActivity(i);
			}
		});
		
		ringtoneListView.setOnItemClickListener(new OnItemClickListener());
	}
	
	/**
	 * Turns the actor display name into a public field name of RingtoneListModel and reads that
	 * field by reflection, so the model needs one public ArrayList<String> field per actor,
	 * spelled exactly as the adjusted name, case included. Two spaced display names are first
	 * rewritten without their space, since a field name can't contain one.
	 */
	public void setRingtoneNameListToArrayList(String actor){
		try{
			Class<?> c = RingtoneListModel.class;
			
			if(actor.equalsIgnoreCase("Kovai Sarla"))
				actor = "KovaiSarla";
			else if(actor.equalsIgnoreCase("Mayil Samy"))
				actor = "MayilSamy";
				
			// Shows the adjusted spelling, so the two rewritten names appear without their space.
			title.setText(actor);
			
			// getField throws NoSuchFieldException for an unknown name; the outer catch ignores
			// it, leaving ringtoneNameList as it was, which is null on the first call.
			Field actorField = c.getField(actor);
			
			try {
				// Unchecked cast: the field's element type is not verified at run time.
				ringtoneNameList = (ArrayList<String>)actorField.get(model);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}catch(NoSuchFieldException e){
		}
	}
	
	/**
	 * Keys are the display names from the model lists; ringWith and settingAsRingtoneWith look
	 * sounds up by them. Each key must be unique, as a repeated key keeps only its last put.
	 */
	public void initRingtoneTable(){
		ringtoneTable.put("Anne", R.raw.anne);
		ringtoneTable.put("Arasialla", R.raw.arasialla);
		ringtoneTable.put("Avarr Ivarr", R.raw.avarr_ivarr);
		ringtoneTable.put("Barthiraja", R.raw.barthiraja);
		ringtoneTable.put("Berika Manda", R.raw.berika_manda);
		ringtoneTable.put("Dia", R.raw.dia);
		ringtoneTable.put("Disturbance", R.raw.disturbance);
		ringtoneTable.put("Dog Voice", R.raw.dog_voice);
		ringtoneTable.put("Kanappian", R.raw.kanappian);
		ringtoneTable.put("Mama", R.raw.mama);
		ringtoneTable.put("Naai pudikkra", R.raw.naai_pudikkra);
		ringtoneTable.put("Naiku Vadapota", R.raw.naiku_vadapota);
		ringtoneTable.put("Next Work", R.raw.next_work);
		ringtoneTable.put("Phone", R.raw.phone);
		ringtoneTable.put("Pondati", R.raw.pondati);
		ringtoneTable.put("Praising", R.raw.praising);
		ringtoneTable.put("Purse", R.raw.purse);
		ringtoneTable.put("Question", R.raw.question);
		ringtoneTable.put("Sangeetha", R.raw.sangeetha);
		ringtoneTable.put("Security", R.raw.security);
		ringtoneTable.put("Simbhu V Koundaman", R.raw.simbhu_v_koundaman);
		ringtoneTable.put("So Sad", R.raw.so_sad);
		ringtoneTable.put("Study People", R.raw.study_people);
		ringtoneTable.put("Sucide", R.raw.sucide);
		ringtoneTable.put("Sukku Kaappi", R.raw.sukku_kaappi);
		ringtoneTable.put("Thol Vaaida", R.raw.thol_vaaida);
		ringtoneTable.put("Ulaga Nadipuda", R.raw.ulaga_nadipuda);
		ringtoneTable.put("Very Haappy", R.raw.very_haappy);
		ringtoneTable.put("Vijay Vs Goundamani", R.raw.vijay_vs_goundamani);
		ringtoneTable.put("Dailog", R.raw.dailog);
		ringtoneTable.put("Dog", R.raw.dog);
		ringtoneTable.put("Manasula", R.raw.manasula);
		ringtoneTable.put("Nila", R.raw.nila);
		ringtoneTable.put("Ok ok", R.raw.ok_ok);
		ringtoneTable.put("Pidikkala", R.raw.pidikkala);
		ringtoneTable.put("Rich", R.raw.rich);
		ringtoneTable.put("Balram Naidu", R.raw.balram_naidu);
		ringtoneTable.put("Calling", R.raw.calling);
		ringtoneTable.put("Class", R.raw.class_);
		ringtoneTable.put("Kanmani", R.raw.kanmani);
		ringtoneTable.put("Light House", R.raw.light_house);
		ringtoneTable.put("Mamu", R.raw.kamal_mamu);
		ringtoneTable.put("Punch", R.raw.punch);
		ringtoneTable.put("Ulal", R.raw.ulal);
		ringtoneTable.put("English", R.raw.english);
		ringtoneTable.put("Pado", R.raw.pado);
		ringtoneTable.put("Cutting", R.raw.cutting);
		ringtoneTable.put("Thalainagaram", R.raw.thalainagaram);
		ringtoneTable.put("Amma", R.raw.amma);
		ringtoneTable.put("Bhagyaraj", R.raw.bhagyaraj);
		ringtoneTable.put("Engilisu", R.raw.engilisu);
		ringtoneTable.put("Evalavo", R.raw.evalavo);
		ringtoneTable.put("Feelings", R.raw.feelings);
		ringtoneTable.put("Gilli", R.raw.gilli);
		ringtoneTable.put("Jeeva v Bhagyaraj", R.raw.jeeva_v_bhagyaraj);
		ringtoneTable.put("Kuater Kutting", R.raw.kuater_kutting);
		ringtoneTable.put("Love", R.raw.love);
		ringtoneTable.put("Mynaa Dialog", R.raw.mynaa_dialog);
		ringtoneTable.put("Paruthiveran", R.raw.paruthiveran);
		ringtoneTable.put("Prakash Raj", R.raw.prakash_raj);
		ringtoneTable.put("T R Love", R.raw.t_r_love);
		ringtoneTable.put("Trisha", R.raw.trisha);
		ringtoneTable.put("Yaraparthu", R.raw.yaraparthu);
		ringtoneTable.put("Yov", R.raw.yov);
		ringtoneTable.put("Bad Man", R.raw.bad_man);
		ringtoneTable.put("Codava", R.raw.codava);
		ringtoneTable.put("Dailogue", R.raw.dailogue);
		ringtoneTable.put("Endhiran", R.raw.endhiran);
		ringtoneTable.put("Excusme", R.raw.excusme);
		ringtoneTable.put("Lakalaka", R.raw.lakalaka);
		ringtoneTable.put("Oruthedavy", R.raw.oruthedavy);
		ringtoneTable.put("Patssa", R.raw.patssa);
		ringtoneTable.put("Poda", R.raw.poda);
		ringtoneTable.put("Roobo", R.raw.roobo);
		ringtoneTable.put("Appu", R.raw.appu);
		ringtoneTable.put("Avasthai", R.raw.avasthai);
		ringtoneTable.put("Friendship", R.raw.friendship);
		ringtoneTable.put("Loan", R.raw.loan);
		ringtoneTable.put("Makku Figure", R.raw.makku_figure);
		ringtoneTable.put("Mokka Come", R.raw.mokka_come);
		ringtoneTable.put("Panni", R.raw.panni);
		ringtoneTable.put("Sampda", R.raw.sampda);
		ringtoneTable.put("Urupadamaddi", R.raw.urupadamaddi);
		ringtoneTable.put("Bleach Hair", R.raw.bleach_hair);
		ringtoneTable.put("Less Tension", R.raw.less_tension);
		ringtoneTable.put("Owa Owa", R.raw.owa_owa);
		ringtoneTable.put("Paadre", R.raw.paadre);
		ringtoneTable.put("Pontati Joke", R.raw.pontati_joke);
		ringtoneTable.put("Scene", R.raw.scene);
		ringtoneTable.put("Thankksi", R.raw.thankksi);
		ringtoneTable.put("Vazhkada", R.raw.vazhkada);
		ringtoneTable.put("Dog Boy", R.raw.dog_boy);
		ringtoneTable.put("Famous", R.raw.famous);
		ringtoneTable.put("Kadhal", R.raw.kadhal);
		ringtoneTable.put("Siruthai", R.raw.siruthai);
		ringtoneTable.put("Aapu", R.raw.aapu);
		ringtoneTable.put("Best Comedy", R.raw.best_comedy);
		ringtoneTable.put("Biffa", R.raw.biffa);
		ringtoneTable.put("Chinna Pulla", R.raw.chinna_pulla);
		ringtoneTable.put("Cool Down", R.raw.cool_down);
		ringtoneTable.put("Get Out", R.raw.get_out);
		ringtoneTable.put("Getting beating", R.raw.getting_beating);
		ringtoneTable.put("Hit", R.raw.hit);
		ringtoneTable.put("Hype", R.raw.hype);
		ringtoneTable.put("Jailuku Poren", R.raw.jailuku_poren);
		ringtoneTable.put("M G R", R.raw.mgr);
		ringtoneTable.put("Mapla", R.raw.mapla);
		ringtoneTable.put("Name", R.raw.name);
		ringtoneTable.put("Repeating", R.raw.repeating);
		ringtoneTable.put("Risk Rusk", R.raw.risk_rusk);
		ringtoneTable.put("Sappa figure", R.raw.sappa_figure);
		ringtoneTable.put("Shock", R.raw.shock);
		ringtoneTable.put("Shuba Ippave", R.raw.shuba_ippave);
		ringtoneTable.put("Song", R.raw.song);
		ringtoneTable.put("Vali", R.raw.vali);
		ringtoneTable.put("Varum", R.raw.varum);
		ringtoneTable.put("Vetti", R.raw.vetti);
		ringtoneTable.put("I Just Can't", R.raw.i_just_cant);
		ringtoneTable.put("Vijay Mamu", R.raw.vijay_mamu);
		ringtoneTable.put("Pandringa", R.raw.andringa);
		ringtoneTable.put("Karuppu", R.raw.karuppu);
		ringtoneTable.put("Life Style", R.raw.life_style);
		ringtoneTable.put("Ayindam", R.raw.ayindam);
		ringtoneTable.put("Kakka", R.raw.kakka);
		ringtoneTable.put("Sarla v vivek", R.raw.sarla_v_vivek);
		ringtoneTable.put("Sound", R.raw.sound);
	}
	
	/**
	 * Plays the named clip from the start, replacing a clip still playing. The name must be a
	 * table key: otherwise get returns null, unboxing it into an int throws, and the catch block
	 * handles it like any other playback failure.
	 */
	public void ringWith(String ringtoneName){
		try{
			// Only a playing player needs stopping here; one that finished has already released
			// itself and cleared the field through its completion listener.
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			
			int res_id = ringtoneTable.get(ringtoneName);
			// MediaPlayer.create returns null when it can't prepare the resource; the next line
			// then throws and the catch block runs.
			mediaPlayer = MediaPlayer.create(getBaseContext(), res_id);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                	// Frees the player when playback ends and clears the field, so the next
                	// ringWith, onPause and onDestroy find no player to stop.
                	mediaPlayer.release();
                	mediaPlayer = null;
                }
			});
			mediaPlayer.start();
		}catch(Exception e){
			if(mediaPlayer != null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}
	
	public void raiseWithRingerVolume(){
		AudioManager audioControl = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Sets the media stream, not the ringer stream, to five steps below its maximum: with a
		// maximum of 15 the volume becomes 10. FLAG_PLAY_SOUND asks the system to play its
		// volume-change sound.
		audioControl.setStreamVolume(AudioManager.STREAM_MUSIC, audioControl.getStreamMaxVolume(AudioManager.STREAM_MUSIC)-5, AudioManager.FLAG_PLAY_SOUND);
	}
	
	/**
	 * Copies the named raw clip into one fixed file under external storage, registers it in the
	 * media store as a ringtone and makes it the default ringtone. Returns true only when the
	 * media store insert gives back a URI, and false on any I/O failure. Each call overwrites the
	 * same file, so only the latest clip is kept there.
	 */
	public boolean settingAsRingtoneWith(String ringtoneNameSelected){
		// The name must be a table key; for any other name get returns null and unboxing it throws
		// before any file is touched.
		int res_id = ringtoneTable.get(ringtoneNameSelected);
		
		String sdcardPath = Environment.getExternalStorageDirectory().toString();
		final String ringtonePath = sdcardPath + "/media/ringtone";
		File ringtoneFolder = new File(ringtonePath);
		
		if (!ringtoneFolder.exists()) {
         // Creates the ringtone folder and any missing parent folders on first use.
         ringtoneFolder.mkdirs();
        }
		
		File newSoundFile = new File(ringtonePath, "podapanni.mp3");
		try{
			// Has no effect when the file already exists; the output stream below truncates it
			// before writing.
			newSoundFile.createNewFile();
			
			// Addresses the raw resource by its numeric id inside this package, so the content
			// resolver can open it like any other content.
			Uri mUri = Uri.parse("android.resource://com.soldanix/raw/"+res_id);
			ContentResolver mCr = getContentResolver();
			AssetFileDescriptor soundFile = mCr.openAssetFileDescriptor(mUri, "r");
			byte[] readData = new byte[1024];
			FileInputStream fis = soundFile.createInputStream();
			FileOutputStream fos = new FileOutputStream(newSoundFile);
			// Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte clip is
			// written as 1024, 1024 and 452 bytes.
			int i = fis.read(readData);
			
			while (i != -1)
			{
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}
			
			fos.close();
			fis.close();
			soundFile.close();
			
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, ringtoneNameSelected);
			// Read after the output stream is closed, so the length covers all copied bytes.
			values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.ARTIST, "");
			// A fixed duration value rather than one measured from the clip.
			values.put(MediaStore.Audio.Media.DURATION, 200);
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
			// Removes any earlier media store row for the same file path, so the insert below
			// leaves a single row for the fixed file.
			getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + newSoundFile.getAbsolutePath() + "\"", null);
			Uri newUri = getContentResolver().insert(uri, values);
			
			if (newUri != null) {
	            // Points the system default ringtone at the new media store row.
	            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
	            android.provider.Settings.System.putString(getContentResolver(), android.provider.Settings.System.RINGTONE, newUri.toString());
	          
	        }
			return newUri != null;
		}catch(FileNotFoundException e){
			return false;
		}catch(IOException e){
			return false;
		}
	}
	
	/**
	 * Releases any remaining player, whether or not it is playing.
	 */
	protected void onDestroy() {
		super.onDestroy();
		
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * Stops and releases only a playing player; an idle one that is still set stays until
	 * onDestroy. Exceptions from the player are ignored, because the superclass call has already
	 * run.
	 */
	protected void onPause() {
		super.onPause();
		
		try{
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}catch(Exception e){
		}
	}
	/**
	 * Fills each list row with a clip name and a set button that starts disabled and installs the
	 * selected clip when pressed.
	 */
	public class RingtoneListAdapter extends ArrayAdapter<String>{
		
		public RingtoneListAdapter(Context context, int textViewResourceId, ArrayList<String> objects ) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View row;
			
			// First let's verify the convertView is not null
			if (convertView == null) {
				// This a new view we inflate the new layout
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent; the ListView attaches the returned row itself.
				row = inflater.inflate(R.layout.ringtone_list_item, null);
			} else {
				row = convertView;
			}

			// Now we can fill the layout with the right values
			TextView ringtoneName = row.findViewById(R.id.ringtone_name);
			Button setButton  = row.findViewById(R.id.setButton);
			// A focusable button inside a list row keeps the row from receiving item clicks, so
			// turning focus off lets OnItemClickListener still fire.
			setButton.setFocusable(false);
			// Every bound row, recycled ones included, starts with its button off, so a button
			// only becomes active through onItemClick.
			setButton.setEnabled(false);
			// Uses currentSelectedIndex, not position: each bind resets the field to the last
			// tapped row's name, or to the first name before any tap.
			ringtoneNameSelected =  ringtoneNameList.get(currentSelectedIndex);
			
			setButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The field is read when the button is pressed, so whichever of getView or
					// onItemClick wrote it last decides the clip installed.
					boolean set = settingAsRingtoneWith(ringtoneNameSelected);
					// Only the last tapped row's button is enabled, so activeSetButton is the
					// button just pressed; turning it off prevents a second install until the row
					// is tapped again.
					activeSetButton.setEnabled(false);
					log = set ? Constants.STR_COMPLETE_RINGTONE : "Your Ringtone could not be set on your Phone!";
					// log is written on the line above first, because the handler shows the
					// field's current text when the LOG message arrives.
					Utility.requestUI(handler, Constants.LOG, 0);
				}
			});
			ringtoneName.setText(getItem(position));
			return row;
		}
	}
	
	public class OnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
			// The name is stored before playback so the set button in this row installs the clip
			// just heard.
			ringtoneNameSelected = ringtoneNameList.get(position);
			ringWith(ringtoneNameSelected);
			// Remembered so later getView calls fill ringtoneNameSelected from this row.
			currentSelectedIndex = position;
			// view is the tapped row, so this is that row's own set button.
			Button setButton  = view.findViewById(R.id.setButton);
			setButton.setEnabled(true);
			// Keeps at most one set button enabled: the previously tapped row's button is switched
			// off, unless it is this same row's button.
			if(activeSetButton != null && activeSetButton != setButton)
				activeSetButton.setEnabled(false);
			activeSetButton = setButton;
		}	
	}
}
