package app.player.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import player.controls.PlayerController;

import java.util.ArrayList;
import java.util.Objects;

public final
class ExternalPlayerClickListener
implements DialogInterface.OnClickListener {
    /**
     * Provides the stream data, the settings, and the context used to start activities.
     */
    public final
    EasyPlexMainPlayer player;
    /**
     * Labels in dialog order, so the click position indexes this list directly.
     */
    public final
    ArrayList candidates;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        EasyPlexMainPlayer easyPlexMainPlayer = this.player;
        ArrayList<String> arrayList = this.candidates;
        int mode = EasyPlexMainPlayer.defaultMode;
        Objects.requireNonNull(easyPlexMainPlayer);
        // Labels are compared exactly and case-sensitively with equals on the constant.
        if ("VLC".equals(arrayList.get(n))) {
            // This branch reads the URL, title and poster from mediaSource, while the other two
            // branches read them from the PlayerController.
            String videoUrl = String.valueOf(easyPlexMainPlayer.mediaSource.getMediaUrl());
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(videoUrl), "video/*");
            intent.setPackage("org.videolan.vlc");
            intent.putExtra("title", easyPlexMainPlayer.mediaSource.title);
            // The Bundle returned here becomes the header set, and the user agent is added to it
            // on the next line.
            Bundle bundle = ExternalPlayerHeaders.putExtraAndStartHeaders(intent, "poster", easyPlexMainPlayer.mediaSource.poster);
            bundle.putString("User-Agent", easyPlexMainPlayer.settings.getSettings().getUserAgent());
            // The same Bundle goes under the platform HTTP headers extra and under a plain headers
            // key, so a player reading either key finds it.
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent.putExtra("headers", bundle);
            intent.putExtra("secure_uri", true);
            try {
                easyPlexMainPlayer.startActivity(intent);
                // Dismissed only after a successful launch.
                dialogInterface.dismiss();
            }
            catch (ActivityNotFoundException e) {
                // If no app handles the market URI either, nothing opens and the dialog stays up.
                intent = new Intent("android.intent.action.VIEW");
                // Points the store at the same package the first intent targeted.
                intent.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                try {
                    easyPlexMainPlayer.startActivity(intent);
                }
                catch (ActivityNotFoundException e2) {
                }
            }
        } else if ("MX PLAYER".equals(arrayList.get(n))) {
            // In this branch the stream URL comes from getThumbUri, the title from getServerName
            // and the poster from getShareUri.
            String videoUrl = String.valueOf(((PlayerController)easyPlexMainPlayer.getPlayerController()).getThumbUri());
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setDataAndType(Uri.parse(videoUrl), "video/*");
            intent2.setPackage("com.mxtech.videoplayer.ad");
            intent2.putExtra("title", ((PlayerController)easyPlexMainPlayer.getPlayerController()).getServerName());
            intent2.putExtra("poster", ((PlayerController)easyPlexMainPlayer.getPlayerController()).getShareUri());
            // A new Bundle that holds only the user agent.
            Bundle bundle = new Bundle();
            bundle.putString("User-Agent", easyPlexMainPlayer.settings.getSettings().getUserAgent());
            intent2.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent2.putExtra("headers", bundle);
            intent2.putExtra("secure_uri", true);
            try {
                easyPlexMainPlayer.startActivity(intent2);
                dialogInterface.dismiss();
            }
            catch (ActivityNotFoundException e) {
                intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
                try {
                    easyPlexMainPlayer.startActivity(intent2);
                }
                catch (ActivityNotFoundException e2) {
                }
            }
        } else if ("Web Video Caster".equals(arrayList.get(n))) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(String.valueOf(((PlayerController)easyPlexMainPlayer.getPlayerController()).getThumbUri())), "video/*");
            intent.setPackage("com.instantbits.cast.webvideo");
            intent.putExtra("title", ((PlayerController)easyPlexMainPlayer.getPlayerController()).getServerName());
            intent.putExtra("poster", ((PlayerController)easyPlexMainPlayer.getPlayerController()).getShareUri());
            Bundle bundle = new Bundle();
            // Only this branch adds a Referer header, taken from the settings.
            ExternalPlayerHeaders.putReferer(easyPlexMainPlayer.settings, bundle, "Referer");
            bundle.putString("User-Agent", easyPlexMainPlayer.settings.getSettings().getUserAgent());
            intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
            intent.putExtra("headers", bundle);
            intent.putExtra("secure_uri", true);
            // Unlike the other branches, this one does not dismiss the dialog after a successful
            // launch.
            try {
                easyPlexMainPlayer.startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                try {
                    easyPlexMainPlayer.startActivity(intent);
                }
                catch (ActivityNotFoundException e2) {
                }
            }
        }
    }

    public ExternalPlayerClickListener(EasyPlexMainPlayer easyPlexMainPlayer, ArrayList arrayList) {
        this.player = easyPlexMainPlayer;
        this.candidates = arrayList;
    }

}
