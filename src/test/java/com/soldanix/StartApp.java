package com.soldanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its host does (run it with `mvn -q test -Dtest=StartApp`): launches the
 * manifest's launcher activity, lets the splash end, and prints the labels of the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The device's decoder: Robolectric needs media info to play the raw sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = start(launch);
		Intent next = null;
		for (long end = System.currentTimeMillis() + 6000; next == null && System.currentTimeMillis() < end; Thread.sleep(100))
			next = shadowOf(screen).getNextStartedActivity();
		print(start(next).getWindow().getDecorView());
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void print(View view) {
		if (view instanceof Button)
			System.out.println(((Button) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
