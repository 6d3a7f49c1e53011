package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class AppModeSetting {
	public boolean isUseSDKDefault;
	public int appMode;
}
