package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class AppInfo {
	public String appType, appId, channelId, packageName, signature, versionName, extra, sdkVersion;
	public int forMarket;

	public void setAppType(String appType) { this.appType = appType; }
	public void setAppId(String appId) { this.appId = appId; }
	public void setChannelId(String channelId) { this.channelId = channelId; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	public void setSignature(String signature) { this.signature = signature; }
	public void setVersionName(String versionName) { this.versionName = versionName; }
	public void setExtra(String extra) { this.extra = extra; }
	public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
	public void setForMarket(int forMarket) { this.forMarket = forMarket; }
}
