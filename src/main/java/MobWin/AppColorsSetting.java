package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class AppColorsSetting {
	public boolean isUseSDKDefault;
	public String bannerBgColor;
	public String bannerBgOpacity; // 百分比
	public String titleColor;
	public String wordsColor;
}
