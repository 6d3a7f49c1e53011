package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class UserLocation {
	public GPS gps;
	public Cell cell;

	public void setGps(GPS gps) { this.gps = gps; }
	public void setCell(Cell cell) { this.cell = cell; }
}
