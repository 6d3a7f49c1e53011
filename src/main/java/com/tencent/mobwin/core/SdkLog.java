package com.tencent.mobwin.core;

import android.util.Log;

/** Written for this build in place of the MobWin SDK's missing class: its log, to android.util.Log. */
public class SdkLog {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
