package com.tencent.mobwin.core;

/**
 * Written for this build in place of the MobWin SDK's missing class: the SDK
 * version, and the app id, channel id and test mode that the embedding app sets.
 */
public class SdkInfo {
	private static final String SDK_VERSION = "1.0.0";

	public static String appId = "";
	public static String channelId = "";
	public static boolean testMode;

	public static String getSdkVersion() {
		return SDK_VERSION;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static boolean isTestMode() {
		return testMode;
	}
}
