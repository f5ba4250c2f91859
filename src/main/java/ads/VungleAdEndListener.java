/*
 * Vungle play callback bound to one episode pick. The three-argument onAdEnd plays the stored
 * episode at its position through the completion handler. The one-argument onAdEnd and onError do
 * nothing, so only the three-argument end event leads to playback here.
 */
package ads;

import android.content.Context;

import episodes.Episode;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleAdEndListener implements PlayAdCallback {
    public final Episode item;
    public final Context context;
    public final int position;
    public final AdDialogController.AdCompletionHandler handler;

    public VungleAdEndListener(AdDialogController.AdCompletionHandler handler, Episode item, int position, Context context) {
        this.handler = handler;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void creativeId(String s) {

    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean completed, boolean isCTAClicked) {
        // Neither the completed flag nor the call-to-action flag is checked, so a skipped ad still
        // plays the episode.
        handler.playEpisode(item, position, context);
    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {

    }

    @Override
    public void onAdViewed(String s) {

    }
}
