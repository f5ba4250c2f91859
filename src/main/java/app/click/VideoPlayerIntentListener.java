package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.Download;

import java.util.Objects;

public final class VideoPlayerIntentListener implements View.OnClickListener {
    public final AdFullScreenListener owner;
    public final String url;
    public final Download download;
    public final Context context;
    public final Dialog dialog;

    public VideoPlayerIntentListener(AdFullScreenListener owner, String url, Download download, Context context, Dialog dialog) {
        this.owner = owner;
        this.url = url;
        this.download = download;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdFullScreenListener me = owner;
        String url = this.url;
        Download download = this.download;
        Context context = this.context;
        Dialog d = dialog;
        // Throws NullPointerException for a null owner before the intent is built.
        Objects.requireNonNull(me);
        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
        Uri videoUri = Uri.parse(url);
        Bundle httpHeaders = new Bundle();
        vlcIntent.setDataAndType(videoUri, "video/*");
        // setPackage sends the intent straight to one player with no chooser; a missing package
        // makes startActivity throw.
        vlcIntent.setPackage("com.mxtech.videoplayer.ad");
        vlcIntent.putExtra("title", download.getTitle());
        vlcIntent.putExtra("poster", download.getPoster());
        // The user agent comes from the owner's download manager preferences, so the player
        // fetches the stream the same way the app does.
        httpHeaders.putString("User-Agent", me.downloadHost.manager.settings.getPreferences().getUserAgent());
        vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", httpHeaders);
        // The same bundle goes under a second key for players that do not read the platform
        // HTTP_HEADERS key.
        vlcIntent.putExtra("headers", httpHeaders);
        vlcIntent.putExtra("secure_uri", true);
        try {
            context.startActivity(vlcIntent);
            // Reached only when startActivity did not throw.
            d.hide();
        } catch (ActivityNotFoundException e) {
            // Fallback when the player is absent: the store page for the same package opens, and
            // the dialog is left up.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException ignored) {
                // No store client is available either; the dialog stays up.
            }
        }
    }
}
