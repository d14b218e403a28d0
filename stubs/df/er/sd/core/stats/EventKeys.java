// Stand-in for the ad SDK's statistics event keys.
package df.er.sd.core.stats;

public class EventKeys {
	public static String saveEvent() {
		return "save";
	}
}
