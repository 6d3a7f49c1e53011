package MobWin;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class Cell {
	public int cellId, lac;
	public short mcc, mnc;

	public void setCellId(int cellId) { this.cellId = cellId; }
	public void setLac(int lac) { this.lac = lac; }
	public void setMcc(short mcc) { this.mcc = mcc; }
	public void setMnc(short mnc) { this.mnc = mnc; }
}
