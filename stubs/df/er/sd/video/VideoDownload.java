// Stand-in for the ad SDK's video ad data: the download that an ad offers.
package df.er.sd.video;

public class VideoDownload {
	public String url;
	public String fileName;
}
