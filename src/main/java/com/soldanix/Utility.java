package com.soldanix;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class Utility {

	/**
	 * Sends the handler a message with the given what and arg1, so that it is handled on the
	 * handler's own (UI) thread.
	 */
	public static void requestUI(Handler handler, int what, int arg1) {
		handler.sendMessage(handler.obtainMessage(what, arg1, 0));
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
