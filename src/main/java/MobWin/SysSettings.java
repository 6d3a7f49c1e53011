package MobWin;

import java.util.Map;

/** Written for this build in place of the MobWin SDK's missing protocol class: the fields its users touch. */
public class SysSettings {
	public boolean isUpdated;
	public long timeStamp;
	public int maxAdViews;
	public float minDisplayRatio;
	public int fileDeletePeriodDays;
	public Map<Integer, String> iconUrls;
	public Map<String, String> imageUrls;

	public int getFileDeletePeriodDays() {
		return fileDeletePeriodDays;
	}
}
