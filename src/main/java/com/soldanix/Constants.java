/*
 * Holds shared constant values: a message code for setting a ringtone, a log tag and level number,
 * and the texts that confirm setting a ringtone.
 */
package com.soldanix;

public class Constants {

	//Click Types
	public static final int MSG_SET_RINGTONE = 0x10;
	
	//Log type
	public static final String LOGCAT = "podapanni";
	public static final int LOG = 6;
	
	//Ringtone
	public static final String STR_CONFIRM = "Confirm";
	public static final String STR_COMPLETE_RINGTONE = "Your Ringtone is successfully set on your Phone!";
	public static final String STR_SET_RINGTONE = "Really, Would you like to set this sound as your Phone Ringtone?";
		

}
