package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class AppSettings {
	public boolean isUpdated;
	public long timeStamp;
	public int playStatusOption;
	public AppRefreshSetting refreshSetting;
	public AppModeSetting modeSetting;
	public AppColorsSetting colorsSetting;
}
