package com.tencent.mobwin.utils;

import android.content.Context;

import com.qq.jce.wup.WupHexUtil;

import java.security.MessageDigest;

/** Written for this build in place of the MobWin SDK's missing class: the helpers its users call. */
public class CommonUtils {
    public static int parseInt( String str, int fallback ) {
        try {
            return Integer.parseInt( str );
        } catch ( NumberFormatException ex ) {
            return fallback;
        }
    }

    public static long parseLong( String str, long fallback ) {
        try {
            return Long.parseLong( str );
        } catch ( NumberFormatException ex ) {
            return fallback;
        }
    }

    public static short parseShort( String str, short fallback ) {
        try {
            return Short.parseShort( str );
        } catch ( NumberFormatException ex ) {
            return fallback;
        }
    }

    public static int getScreenWidth( Context context ) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight( Context context ) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 字符串的 MD5,十六进制 */
    public static String hash( String str ) {
        try {
            return WupHexUtil.toHexString( MessageDigest.getInstance( "MD5" ).digest( str.getBytes( "UTF-8" ) ) );
        } catch ( Exception ex ) {
            return "-";
        }
    }
}
