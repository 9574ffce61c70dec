package com.soldanix;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

public class SplashScreen extends Activity {
	
	protected volatile boolean _active = true;
	/**
	 * Time is in milliseconds. In 100 ms steps the wait loop runs at most 50 times.
	 */
	protected int _splashTime = 5000;
	public MediaPlayer mediaPlayer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.poda_panni_splash);
		// When playback ends the player is released and the field is nulled, so onPause skips it.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

		});
		mediaPlayer.start();
		
		// Waits up to _splashTime (paused while touched) and then opens the main screen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// A touch clears _active, which ends this loop at the next 100 ms check, so
					// the main screen opens early.
					while (_active && (waited < _splashTime)) {
						sleep(100);
							if (_active) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						// do nothing
					} finally {
						// Reached on a normal finish and on interrupt; unless the user has left the
						// splash, the main screen opens with any launch extras passed on.
						if (!isFinishing()) {
						Intent intent = new Intent(SplashScreen.this,Podapanni1.class);
				        Bundle extras = getIntent().getExtras();
				        if (extras != null) {
				            intent.putExtras(extras);
				        }
				        startActivity(intent);
				        finish();
						}
					}
			}
		};
		splashTread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		// Returning true consumes every touch event, not only ACTION_DOWN.
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {

		}
	}
}
