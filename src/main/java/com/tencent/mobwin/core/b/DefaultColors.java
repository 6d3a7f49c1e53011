package com.tencent.mobwin.core.b;

/** Written for this build in place of the MobWin SDK's missing class: the banner's default colours (ARGB) and opacity (0-255). */
public class DefaultColors {
	public static final int TITLE_COLOR = 0xFFFFFFFF;
	public static final int WORDS_COLOR = 0xFFCCCCCC;
	public static final int BANNER_BG_COLOR = 0xFF000000;
	public static final int BANNER_BG_OPACITY = 204;
}
