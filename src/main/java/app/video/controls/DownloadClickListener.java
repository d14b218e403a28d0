/*
 * Click handler that acts only when the controls hold a download: it reports the download to
 * Stats, picks a second Stats call by file name, notifies any registered listener, hides the
 * controls view and sends a save event to VideoAdManager.
 */
package app.video.controls;

import android.view.View;

import df.er.sd.core.stats.Stats;
import df.er.sd.core.stats.EventKeys;
import df.er.sd.video.VideoAdManager;
import df.er.sd.video.TrackingConstants;

class DownloadClickListener implements View.OnClickListener{
    final VideoControls videoControls;

    DownloadClickListener(VideoControls videoControls){
        this.videoControls = videoControls;
    }

    @Override
    public void onClick(View view) {
        if(videoControls.download!=null){
            Stats.record(AppContext.context, videoControls.download, 1);
            // A file name containing ".apk" anywhere gets the record call with code 24; any other
            // name records the URL and file name.
            if(videoControls.download.fileName.contains(".apk"))
                Stats.record(AppContext.context, videoControls.download, videoControls.download.fileName, 24);
            else
                Stats.record(AppContext.context,videoControls.download.url,videoControls.download.fileName);
            if(videoControls.listener!=null){
                videoControls.listener.notifyClicked();
            }
            // Hidden only after the listener has been notified.
            videoControls.view.setVisibility(View.GONE);

            VideoAdManager.getInstance(AppContext.context).trackSave(EventKeys.saveEvent(), TrackingConstants.SAVE_EVENT);
        }
    }
}
