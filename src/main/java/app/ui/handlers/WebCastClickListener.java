package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.util.ImageLoader;

/**
 * The "web cast" row of a player chooser. On the stream details screen (kind 2) the stream's
 * link is handed to the app's web-cast launcher with the screen's settings; the chooser then hides.
 */
public final class WebCastClickListener implements View.OnClickListener {
    public final Object target;
    public final String url;
    public final Dialog dialog;
    public final int kind;

    public WebCastClickListener(StreamingetailsActivity activity, String url, Dialog dialog, int kind) {
        this.target = activity;
        this.url = url;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        StreamingetailsActivity activity = (StreamingetailsActivity) target;
        ImageLoader.startWithSettings(activity, url, activity.movie, activity.settings);
        dialog.hide();
    }
}
