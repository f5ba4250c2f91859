package app.click;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import app.util.ImageLoader;
import settings.SettingsProvider;

/**
 * Plays a finished download once its record is read: in the app's player, or, when the settings
 * ask for a player choice, from the choice sheet (the app's player, MX Player, VLC, Web Video
 * Cast). The players' listeners reach the settings as downloadHost.manager.settings or
 * holder.owner.settingsManager.
 */
public class AdFullScreenListener implements Observer<Download> {
    public final AdFullScreenListener downloadHost = this;
    public final AdFullScreenListener manager = this;
    public final AdFullScreenListener holder = this;
    public final AdFullScreenListener owner = this;
    /** The download list's listener that asked for the item to be played. */
    public final Object listener;
    public final Context context;
    public final DownloadItem item;
    public final SettingsProvider settings;
    public final SettingsProvider settingsManager;

    public AdFullScreenListener(Object listener, Context context, DownloadItem item) {
        this.listener = listener;
        this.context = context;
        this.item = item;
        this.settings = new SettingsProvider(context);
        this.settingsManager = settings;
    }

    @Override
    public void onChanged(Download download) {
        String url = Uri.withAppendedPath(item.info.dirPath, item.info.fileName).toString();
        if (settings.getSettings().getExternalPlayer() != 1) {
            performAction(download, url);
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_stream);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.findViewById(R.id.vlc).setOnClickListener(new ExternalPlayerClickListener(this, url, download, context, dialog, 1));
        dialog.findViewById(R.id.mxPlayer).setOnClickListener(new VideoPlayerIntentListener(this, url, download, context, dialog));
        dialog.findViewById(R.id.webCast).setOnClickListener(new ExternalPlayerClickListener(this, url, download, context, dialog, 0));
        dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionListener(this, download, url, dialog, 0));
        dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /** Plays the downloaded file in the app's player. */
    public void performAction(Download download, String url) {
        ImageLoader.playWithQuality(context, download.getTitle(), url, null);
    }
}
