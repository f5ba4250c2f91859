/*
 * Handles clicks for six different buttons with one class. The constructor's kind picks a branch
 * in onClick, and that branch casts host, item and extra to the types it expects, so a caller must
 * pass objects that match the kind or the cast throws ClassCastException. Kind 0 decides whether a
 * media item plays at once, needs the watch-ads dialog, or gets a premium-required message, using
 * the media's premium flag, the user's premium flag and the watch-ads setting. Kind 1 sends a
 * profile update with the typed name and observes the result, kind 3 cancels a subscription by
 * payment method, and the other kinds start a stream and hide their dialog.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.home.HomeFragment;
import app.playback.DialogAdapterA;
import app.playback.DialogAdapterB;
import app.settings.listeners.SubscriptionEndCallback;
import app.settings.listeners.SubscriptionEndObserver;
import app.ui.handlers.ViewerFragment;
import sources.MediaSourceGroup;
import app.media.paging.MediaPage;
import links.MediaLink;
import app.util.ImageLoader;
import util.MessageHelper;

import java.util.Objects;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 each have a case, and any other value runs the default
     * branch, which expects a DialogAdapterB host and a MediaSourceGroup item.
     */
    public final int kind;
    public final Object host;
    public final Object item;
    public final Object extra;

    public ActionClickListener4(Object host, Object item, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnimeDetailsActivity past = (AnimeDetailsActivity) host;
                Media media = (Media) item;
                History history = (History) extra;
                int past2 = AnimeDetailsActivity.INIT_FLAG;
                Objects.requireNonNull(past);
                // The checks run in order and the first match wins. Premium media with a premium
                // user plays after the playback helper is prepared; non-premium media with a free
                // user and watch-ads set to 1 gets the unlock dialog; free media plays when
                // watch-ads is 0 or the user is premium. For example, premium media (1) with a
                // free user (0) matches none of these and gets the premium-required message.
                if (media.getPremium() == 1 && past.userManager.getUserInfo().getPremium().intValue() == 1) {
                    past.playbackHelper.prepare();
                    past.playMedia(history, media);
                    return;
                } else if (past.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && media.getPremium() != 1 && past.userManager.getUserInfo().getPremium().intValue() == 0) {
                    // Dialog without a title bar (feature 1 is FEATURE_NO_TITLE), not cancelable
                    // so only its own buttons close it, over a transparent background.
                    Dialog subscribeDialog = new Dialog(past);
                    subscribeDialog.requestWindowFeature(1);
                    subscribeDialog.setContentView(R.layout.dialog_subscribe);
                    subscribeDialog.setCancelable(false);
                    subscribeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(subscribeDialog.getWindow().getAttributes());
                    // Gravity 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the sheet fills the
                    // window from the bottom.
                    layoutParams.gravity = 80;
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    subscribeDialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new ads.SettingsOpenListener(past, subscribeDialog, 0));
                    subscribeDialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new AdChoiceClickListener(past, history, media, subscribeDialog, 0));
                    subscribeDialog.findViewById(R.id.bt_close).setOnClickListener(new CloseClickListener(subscribeDialog, 0));
                    subscribeDialog.show();
                    // The layout params copied before show() are applied afterwards to the
                    // now-shown window.
                    subscribeDialog.getWindow().setAttributes(layoutParams);
                    return;
                } else if (past.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && media.getPremium() == 0) {
                    past.playMedia(history, media);
                    return;
                } else if (past.userManager.getUserInfo().getPremium().intValue() == 1 && media.getPremium() == 0) {
                    past.playMedia(history, media);
                    return;
                } else {
                    MessageHelper.showPremiumRequired(past);
                    return;
                }
            case 1:
                HomeFragment past3 = (HomeFragment) host;
                EditText nameInput = (EditText) item;
                Dialog dialog = (Dialog) extra;
                int past4 = HomeFragment.INIT_FLAG;
                Objects.requireNonNull(past3);
                nameInput.getText();
                // Nothing is sent when the field's text is null; an empty but non-null text is
                // still submitted.
                if (!(nameInput.getText() == null)) {
                    // The first argument to updateProfile is the stored name, else the stored
                    // email, else the literal "User"; for example, an empty name with a set email
                    // sends updateProfile(email, typedText).
                    String trim = past3.userManager.getUserInfo().getName();
                    String trim2 = past3.userManager.getUserInfo().getEmail();
                    if (!TextUtils.isEmpty(trim)) {
                        past3.viewModel.updateProfile(trim, nameInput.getText().toString());
                        // The fragment is the lifecycle owner, and any earlier callback it holds is
                        // removed first, so only one stays registered until the fragment is destroyed.
                        past3.viewModel.profileResult.removeObservers(past3);
                        past3.viewModel.profileResult.observe(past3, new ObserverCallback(past3, dialog, 3));
                        return;
                    } else if (!TextUtils.isEmpty(trim2)) {
                        past3.viewModel.updateProfile(trim2, nameInput.getText().toString());
                        past3.viewModel.profileResult.removeObservers(past3);
                        past3.viewModel.profileResult.observe(past3, new ObserverCallback(past3, dialog, 3));
                        return;
                    } else {
                        past3.viewModel.updateProfile("User", nameInput.getText().toString());
                        past3.viewModel.profileResult.removeObservers(past3);
                        past3.viewModel.profileResult.observe(past3, new ObserverCallback(past3, dialog, 3));
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                ViewerFragment.AdController past5 = (ViewerFragment.AdController) host;
                LatestEpisodes episode = (LatestEpisodes) item;
                Dialog episodeDialog = (Dialog) extra;
                // Starts the episode's stream from its link using the outer fragment's context and
                // settings, then hides the dialog rather than dismissing it.
                ImageLoader.startEpisodeStream(past5.outer.context, episode.getLink(), episode, past5.outer.settingsManager);
                episodeDialog.hide();
                return;
            case 3:
                SettingsActivity past6 = (SettingsActivity) host;
                MediaPage page = (MediaPage) item;
                Dialog paymentDialog = (Dialog) extra;
                int past7 = SettingsActivity.INIT_FLAG;
                Objects.requireNonNull(past6);
                // Only the two exact payment-method strings checked here start a cancellation;
                // null, empty or any other value cancels nothing, but the dialog is still
                // dismissed below.
                if (page.getPaymentMethod() != null && !page.getPaymentMethod().isEmpty() && page.getPaymentMethod().equals("paypal")) {
                    // The cancellation request runs on the IO scheduler and its result is
                    // delivered on the main thread to an observer holding the activity.
                    past6.subscriptionRepository.cancelPaypalSubscription().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionEndObserver(past6));
                } else if (page.getPaymentMethod() != null && !page.getPaymentMethod().isEmpty() && page.getPaymentMethod().equals("stripe")) {
                    past6.subscriptionRepository.cancelStripeSubscription().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionEndCallback(past6));
                }
                paymentDialog.dismiss();
                return;
            case 4:
                StreamingetailsActivity past8 = (StreamingetailsActivity) host;
                String link = (String) item;
                Dialog streamDialog = (Dialog) extra;
                ImageLoader.playMediaWithMxPlayer(past8, link, past8.movie, past8.settings);
                streamDialog.hide();
                return;
            case 5:
                DialogAdapterA past9 = (DialogAdapterA) host;
                Media media2 = (Media) item;
                Dialog videoDialog = (Dialog) extra;
                // Only the first video is used; an empty video list throws
                // IndexOutOfBoundsException before the dialog is hidden.
                ImageLoader.startMediaStream(past9.parent.outer.context, media2.getVideos().get(0).getLink(), media2, past9.parent.outer.downloadSettings);
                MediaLink firstVideo = media2.getVideos().get(0);
                videoDialog.hide();
                return;
            default:
                DialogAdapterB past10 = (DialogAdapterB) host;
                MediaSourceGroup mediaGroup = (MediaSourceGroup) item;
                Dialog groupDialog = (Dialog) extra;
                // Streams the first item of the first group and passes that group along; an empty
                // groups or items list throws before the dialog hides.
                ImageLoader.startGroupStream(past10.parent.outer.context, mediaGroup.getGroups().get(0).getItems().get(0).getLink(), mediaGroup.getGroups().get(0), past10.parent.outer.downloadSettings);
                groupDialog.hide();
                return;
        }
    }
}
