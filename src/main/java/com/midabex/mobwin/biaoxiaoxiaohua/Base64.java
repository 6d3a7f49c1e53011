package com.midabex.mobwin.biaoxiaoxiaohua;

import java.io.UnsupportedEncodingException;

/**
 * Base64 编码,交给 android.util.Base64
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data,
				android.util.Base64.NO_WRAP);
	}

	public static byte[] decode(String data)
			throws UnsupportedEncodingException {
		return android.util.Base64.decode(data.getBytes("US-ASCII"),
				android.util.Base64.DEFAULT);
	}
}
