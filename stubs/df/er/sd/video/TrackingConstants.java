// Stand-in for the ad SDK's video tracking constants.
package df.er.sd.video;

public class TrackingConstants {
	public static final int SAVE_EVENT = 3;
}
