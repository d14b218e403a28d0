/*
 * Keeps one application Context in a static field, filled in by VideoControls's constructor.
 */
package app.video.controls;

import android.content.Context;

class AppContext {
    static Context context;
}
