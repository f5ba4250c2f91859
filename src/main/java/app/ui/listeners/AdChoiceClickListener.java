/*
 * Routes a dialog button click to one of five actions chosen by mode, casting the untyped host,
 * data and media fields back to the types that mode expects. Mode 0 reads the rewarded ad network
 * from settings, shows an ad from that network for a history item, then dismisses the dialog.
 * Modes 1 to 3 start playback of a chosen stream through ImageLoader, and any other mode sends a
 * URL to the web caster. The caller must pass objects that match the mode, because a mismatch
 * raises ClassCastException only when the button is clicked.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;

import app.ui.handlers.QualityPickerCallback;
import app.ui.handlers.DetailScreen.FeaturedHolder;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.util.ImageLoader;
import quality.QualityOption;

/**
 * Unified click listener for dialog buttons.
 * Handles the ad provider choice and the first quality option of a stream.
 */
public final class AdChoiceClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the ad choice, 1 a latest episode, 2 a featured stream
     * URL, 3 the first quality of featured media, and any other value the web cast.
     */
    public final int mode;
    /**
     * Owner of the click, whose runtime type depends on mode, for example AnimeDetailsActivity for
     * mode 0 or StreamingetailsActivity for the default branch.
     */
    public final Object host;
    public final Object data;
    public final Object media;
    public final Dialog dialog;

    public AdChoiceClickListener(Object host, Object data, Object media, Dialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.data = data;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
            AnimeDetailsActivity activity = (AnimeDetailsActivity) host;
            History item = (History) data;
            Media movie = (Media) media;
            Dialog dlg = dialog;

            // Each network name is compared with equals called on the constant, so a null or
            // unknown setting matches no branch, shows no ad and only dismisses the dialog.
            String adType = activity.settingsManager.getSettings().getRewardedAdNetwork();
            if ("StartApp".equals(adType)) {
                // No StartApp handler: fails with a NullPointerException
                throw null;
            } else if ("UnityAds".equals(adType)) {
                // The placement id comes from the same settings object as the network name, and
                // the listener gets the same history item and media as the other networks.
                UnityAds.show(activity, activity.settingsManager.getSettings().getUnityRewardPlacementId(),
                        new UnityAdShowListener(activity, item, movie));
            } else if ("Admob".equals(adType)) {
                activity.showAdmobAd(item, movie);
            } else if ("Facebook".equals(adType)) {
                activity.showFacebookAd(item, movie);
            } else if ("Appodeal".equals(adType)) {
                Appodeal.show(activity, 128);
                Appodeal.setRewardedVideoCallbacks(new AnimeAppodealRewardListener(activity, item, movie));
            } else if ("Auto".equals(adType)) {
                // nextInt(3) + 1 yields 1 to 3: 1 Unity, 2 AdMob and 3
                // Facebook. Appodeal is never chosen on Auto.
                int rand = new Random().nextInt(3) + 1;
                switch (rand) {
                    case 0:
                        throw null;
                    case 1:
                        UnityAds.show(activity, activity.settingsManager.getSettings().getUnityRewardPlacementId(),
                                new UnityAdShowListener(activity, item, movie));
                        break;
                    case 2:
                        activity.showAdmobAd(item, movie);
                        break;
                    default:
                        activity.showFacebookAd(item, movie);
                        break;
                }
            }
            // Every branch reaches this dismiss except StartApp, which throws before it.
            dlg.dismiss();
            break;

        case 1:
            QualityPickerCallback qp = (QualityPickerCallback) host;
            ArrayList<QualityOption> q1 = (ArrayList<QualityOption>) data;
            LatestEpisodes ep1 = (LatestEpisodes) media;
            Dialog d1 = dialog;
            // Mode 1 uses only index 0 of the quality list, so an empty list throws
            // IndexOutOfBoundsException; the context and settings come from the callback's
            // owner.outer.
            ImageLoader.startLatestEpisode(qp.owner.outer.context, q1.get(0).url, ep1, qp.owner.outer.settingsManager);
            // Modes 1 to 3 and the default call hide rather than dismiss, so the dialog is hidden
            // but not dismissed.
            d1.hide();
            break;

        case 2:
            FeaturedHolder fh = (FeaturedHolder) host;
            String q2 = (String) data;
            Media e2 = (Media) media;
            Dialog d2 = dialog;
            // In mode 2 data is already a URL string; the episode is the first one in the first
            // source group, so media with no groups or episodes throws IndexOutOfBoundsException.
            ImageLoader.startEpisodeStream(fh.outer.context, q2, e2.getSourceGroups().get(0).getEpisodes().get(0),
                    fh.outer.settingsManager);
            d2.hide();
            break;

        case 3:
            MediaHolder mh = (MediaHolder) host;
            ArrayList<QualityOption> q3 = (ArrayList<QualityOption>) data;
            Media m3 = (Media) media;
            Dialog d3 = dialog;
            // Mode 3 pairs the first quality URL with the same first episode of the first source
            // group and uses playEpisodeStream, not the startEpisodeStream of mode 2.
            ImageLoader.playEpisodeStream(mh.parent.outer.context, q3.get(0).url,
                    m3.getSourceGroups().get(0).getEpisodes().get(0), mh.parent.outer.settingsManager);
            d3.hide();
            break;
        default:
            StreamingetailsActivity main = (StreamingetailsActivity) host;
            String episode = (String) data;
            Dialog optdialog = dialog;
            // The default branch reads data as the URL and ignores media, passing the activity's
            // own movie and settings instead.
            ImageLoader.castToWebCaster(main, episode, main.movie, main.settings);
            optdialog.hide();
            break;
    }
}
}
