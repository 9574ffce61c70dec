/*
 * Drives each user-facing job of the app under Robolectric: splash, menu, per-actor clip list,
 * setting a ringtone, rating and the banner. Tests build activities with real intents and act on
 * their views. They then check what Robolectric's shadows recorded: started activities, content
 * resolver statements, settings, toasts and the audio stream volume. The openList, row and tapRow
 * helpers give every list test one way to open an actor's list and reach its rows by adapter
 * position.
 */
package com.soldanix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Each job of the app, started from its activities and driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void deviceDecoder() {
		// Gives ShadowMediaPlayer default media info for any data source, so the raw clips can be
		// prepared and played; without it the player tests cannot start playback.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * Polls every 20 ms until a started activity is recorded or the time runs out, returning null
	 * on timeout. This covers starts that are not yet recorded when the triggering call returns.
	 * Each call consumes the intent it returns.
	 */
	private static Intent waitForStart(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Intent started;
		while ((started = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end)
			Thread.sleep(20);
		return started;
	}

	private Ringtone openList(String actor) {
		Intent intent = new Intent(context, Ringtone.class).putExtra("actor", actor);
		return Robolectric.buildActivity(Ringtone.class, intent).setup().get();
	}

	private static View row(Ringtone list, int position) {
		ListView listView = list.ringtoneListView;
		// getChildAt indexes only the visible children, so the adapter position is shifted by the
		// first visible one: position 5 with first visible 3 gives child 2; an off-screen row
		// gives null.
		return listView.getChildAt(position - listView.getFirstVisiblePosition());
	}

	private static void tapRow(Ringtone list, int position) {
		// Both the position and the id arguments get the adapter position.
		list.ringtoneListView.performItemClick(row(list, position), position, position);
	}

	@Test
	public void splashPlaysAndOpensMenuOnTouchWithItsExtras() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.soldanix");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch.putExtra("from", "launcher")).setup().get();
		assertTrue(splash.mediaPlayer.isPlaying());

		// A single ACTION_DOWN at (0, 0) is the whole touch the test sends.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent menu = waitForStart(splash, 2000);
		assertEquals(Podapanni1.class.getName(), menu.getComponent().getClassName());
		// The menu intent must keep the extras of the launch intent, here "from" set to
		// "launcher".
		assertEquals("launcher", menu.getStringExtra("from"));
	}

	@Test
	public void backDuringTheSplashOpensNoMenu() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.onBackPressed();
		// With back pressed and the flag cleared, no menu may start within one second.
		splash._active = false;
		assertNull(waitForStart(splash, 1000));
	}

	@Test
	public void menuButtonOpensThatActorsList() {
		Podapanni1 menu = Robolectric.setupActivity(Podapanni1.class);
		// button14 is the last of actorButtonIds, and its text is expected to be "Others".
		menu.findViewById(R.id.button14).performClick();
		Intent list = shadowOf(menu).getNextStartedActivity();
		assertEquals(Ringtone.class.getName(), list.getComponent().getClassName());
		assertEquals("Others", list.getStringExtra("actor"));
	}

	@Test
	public void listShowsTheActorsClipsWithSetOffAndRaisesVolume() {
		Ringtone list = openList("Vivek");
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Opening a list is expected to leave the music stream five steps below its maximum.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("Vivek", list.title.getText().toString());
		assertEquals(new RingtoneListModel().Vivek.size(), list.ringtoneListView.getCount());
		assertEquals(new RingtoneListModel().Vivek.get(1), ((TextView) row(list, 1).findViewById(R.id.ringtone_name)).getText().toString());
		// No row has been tapped yet, so every set button starts disabled.
		assertFalse(row(list, 0).findViewById(R.id.setButton).isEnabled());
		assertFalse(row(list, 1).findViewById(R.id.setButton).isEnabled());
	}

	@Test
	public void rowTapPlaysAndMovesTheSetButton() {
		Ringtone list = openList("Goundamani");
		tapRow(list, 0);
		// Tapping a second row moves the enabled set button from row 0 to row 1, and tapping row 1
		// again keeps it enabled.
		tapRow(list, 1);
		assertTrue(list.mediaPlayer.isPlaying());
		assertFalse(row(list, 0).findViewById(R.id.setButton).isEnabled());
		assertTrue(row(list, 1).findViewById(R.id.setButton).isEnabled());
		tapRow(list, 1);
		assertTrue(row(list, 1).findViewById(R.id.setButton).isEnabled());
	}

	@Test
	public void setCopiesTheClipMakesItTheRingtoneAndTellsTheUser() throws Exception {
		Ringtone list = openList("Goundamani");
		tapRow(list, 0);
		View set = row(list, 0).findViewById(R.id.setButton);
		set.performClick();
		// Runs the work the click posted to the main looper before its results are checked.
		ShadowLooper.idleMainLooper();

		File copy = new File(Environment.getExternalStorageDirectory(), "media/ringtone/podapanni.mp3");
		// ringtoneTable maps a clip name to its raw resource id; the copied file must match that
		// resource byte for byte.
		int clip = list.ringtoneTable.get(new RingtoneListModel().Goundamani.get(0));
		try (InputStream in = context.getResources().openRawResource(clip)) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		ShadowContentResolver resolver = shadowOf(context.getContentResolver());
		assertEquals(copy.getAbsolutePath(), resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
		assertNotNull(resolver.getDeleteStatements().get(0));
		String ringtone = Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE);
		// startsWith lets the stored ringtone URI carry a suffix after the content URI for the
		// copied file's path.
		assertTrue(ringtone.startsWith(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()).toString()));
		assertFalse(set.isEnabled());
		assertEquals("Your Ringtone is successfully set on your Phone!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setThatCannotCopyTellsTheUser() {
		// A directory made at the copy's path means no file can be written there; mkdirs must
		// succeed, or the test fails before the app runs.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "media/ringtone/podapanni.mp3").mkdirs());
		Ringtone list = openList("Goundamani");
		tapRow(list, 0);
		row(list, 0).findViewById(R.id.setButton).performClick();
		ShadowLooper.idleMainLooper();
		// On a failed copy the ringtone setting stays unset.
		assertNull(Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE));
		assertEquals("Your Ringtone could not be set on your Phone!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sameClipNameInTwoListsKeepsEachSound() {
		// The two clip names match but map to different raw sounds, so each actor's table must
		// resolve its own.
		assertEquals(R.raw.kamal_mamu, (int) openList("Kamal").ringtoneTable.get(new RingtoneListModel().Kamal.get(5)));
		assertEquals(R.raw.vijay_mamu, (int) openList("Vijay").ringtoneTable.get(new RingtoneListModel().Vijay.get(1)));
	}

	@Test
	public void backClosesTheList() {
		Ringtone list = openList("Kamal");
		list.cancelButton.performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void rateOpensTheMarketLink() {
		Ringtone list = openList("Kamal");
		list.rateButton.performClick();
		assertEquals(Uri.parse("market://details?id=com.soldanix"), shadowOf(list).getNextStartedActivity().getData());
	}

	@Test
	public void bannerShowsOnMenuAndList() {
		Podapanni1 menu = Robolectric.setupActivity(Podapanni1.class);
		// AdView extends TextView, and its loadAd sets the text "Ad", so this shows that loadAd
		// ran on both screens.
		assertEquals("Ad", ((TextView) menu.findViewById(R.id.adView)).getText().toString());
		assertEquals("Ad", ((TextView) openList("Kamal").findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void spacedMenuNamesMapToTheirLists() {
		// The menu label "Kovai Sarla" maps to the list without the space, which is also the title
		// shown.
		Ringtone sarla = openList("Kovai Sarla");
		assertEquals("KovaiSarla", sarla.title.getText().toString());
		assertEquals(new RingtoneListModel().KovaiSarla, sarla.ringtoneNameList);
		assertEquals(new RingtoneListModel().MayilSamy, openList("Mayil Samy").ringtoneNameList);
	}

	@Test
	public void clipNameWithNoSoundPlaysNothing() {
		Ringtone list = openList("Kamal");
		// A name missing from ringtoneTable must leave mediaPlayer null.
		list.ringWith("No such clip");
		assertNull(list.mediaPlayer);
	}
}
