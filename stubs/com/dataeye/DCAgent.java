/*
 * Stand-in for the DataEye analytics SDK's agent (outside code, not served). It keeps the values it
 * is given, counts each session from resume to pause and logs, under tag "DCAgent", the report it
 * would send.
 */
package com.dataeye;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class DCAgent {

	private static final String TAG = "DCAgent";
	private static int reportMode;
	private static String appId = "";
	private static String channelId = "";
	private static String customLabel = "";
	private static int sessions;
	private static long resumedAt = -1;

	public static void setReportMode(int mode) {
		reportMode = mode;
		Log.i(TAG, "setReportMode " + mode);
	}

	public static void setAppId(String id) {
		appId = id;
		Log.i(TAG, "setAppId " + id);
	}

	public static void setChannelId(String id) {
		channelId = id;
		Log.i(TAG, "setChannelId " + id);
	}

	public static void setCustomLabel(String label) {
		customLabel = label;
		Log.i(TAG, "setCustomLabel " + label);
	}

	public static void onResume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
	}

	public static void onPause(Context context) {
		if (resumedAt < 0) {
			return;
		}
		sessions++;
		Log.i(TAG, "report session " + sessions + " of " + context.getPackageName() + ": "
				+ (SystemClock.elapsedRealtime() - resumedAt) + " ms, mode " + reportMode + ", app " + appId
				+ ", channel " + channelId + ", label " + customLabel);
		resumedAt = -1;
	}
}
