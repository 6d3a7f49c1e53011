package MobWin;

import java.util.ArrayList;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class ADInfo {
	public int adId;
	public int adType;
	public ArrayList<String> texts;
}
