package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class UserInfo {
	public String brand, model, osVersion, imei, meid, imsi, mac, language, ip;
	public long phoneNumber;
	public short screenWidth, screenHeight;
	public int networkType;

	public void setBrand(String brand) { this.brand = brand; }
	public void setModel(String model) { this.model = model; }
	public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
	public void setImei(String imei) { this.imei = imei; }
	public void setMeid(String meid) { this.meid = meid; }
	public void setImsi(String imsi) { this.imsi = imsi; }
	public void setPhoneNumber(long phoneNumber) { this.phoneNumber = phoneNumber; }
	public void setMac(String mac) { this.mac = mac; }
	public void setLanguage(String language) { this.language = language; }
	public void setScreenWidth(short screenWidth) { this.screenWidth = screenWidth; }
	public void setScreenHeight(short screenHeight) { this.screenHeight = screenHeight; }
	public void setNetworkType(int networkType) { this.networkType = networkType; }
	public void setIp(String ip) { this.ip = ip; }
}
