package com.soldanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Main menu: one button for each actor list of RingtoneListModel, in its order. A button's text is
 * the actor name that Ringtone expects in its "actor" extra.
 */
public class Podapanni1 extends Activity {

	public static final int[] actorButtonIds = {
		R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
		R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,
		R.id.button10, R.id.button11, R.id.button12, R.id.button13, R.id.button14
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		AdView ad = findViewById(R.id.adView);
		ad.loadAd(new AdRequest());

		View.OnClickListener openActor = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Podapanni1.this, Ringtone.class);
				intent.putExtra("actor", ((Button)view).getText().toString());
				startActivity(intent);
			}
		};
		for (int id : actorButtonIds)
			findViewById(id).setOnClickListener(openActor);
	}
}
