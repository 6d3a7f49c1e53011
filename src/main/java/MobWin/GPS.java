package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class GPS {
	public int type, latitude, longitude, altitude; // 度 x 1E6

	public void setType(int type) { this.type = type; }
	public void setLatitude(int latitude) { this.latitude = latitude; }
	public void setLongitude(int longitude) { this.longitude = longitude; }
	public void setAltitude(int altitude) { this.altitude = altitude; }
}
