/*
 * Attaches a DownloadClickListener, built on this object, to the download button. Callers set the
 * public download and listener fields after construction, and the view stays final. The
 * constructor also stores the application's own Context in AppContext.context, so that static
 * field never keeps the view's activity.
 */
package app.video.controls;

import android.view.View;

import df.er.sd.video.VideoDownload;

public class VideoControls {
    public interface Listener {
        void notifyClicked();
    }

    public VideoDownload download;
    public Listener listener;
    public final View view;

    public VideoControls(View view, View downloadButton){
        this.view = view;
        AppContext.context = view.getContext().getApplicationContext();
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }
}
