/*
 * Counts down to the next movie and then decides how it starts. PlayerMediaCallback creates and
 * starts the timer with the next Media. Each tick fills the player's up-next card from that media.
 * On finish, checks on available videos, the premium flag, the user's item limit and the
 * watch-ads-to-unlock setting lead to one of three outcomes: the media plays, a watch-to-unlock
 * dialog opens, or a message is shown. The first matching branch wins.
 */
package app.player.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import images.ImageRequests;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import app.ui.listeners.PlayerAdOnClickListener;
import util.MessageHelper;
import app.util.DialogUtils;
import app.util.ViewUtils;
import app.util.MediaTexts;
import windows.DialogWindows;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import timber.log.Timber;

public class MediaCountDownTimer extends CountDownTimer {

    public final PlayerMediaCallback owner;
    public final Media media;


    public MediaCountDownTimer(PlayerMediaCallback owner, long millisInFuture, long countDownInterval, Media media) {

        super(millisInFuture, countDownInterval);

        this.owner = owner;
        this.media = media;
    }


    @Override
    public void onFinish() {

        // With no videos there is nothing to play. The message is shown only while the activity is
        // not finishing.
        if (media.getVideos() == null || media.getVideos().isEmpty()) {
            if (!owner.player.isFinishing()) {
                MessageHelper.showNoStreamAvailable(owner.player);
            }

        } else if (media.getPremium() == 1 && DialogUtils.getItemLimit(owner.player.authManager) == 1) {
            // Premium media plays directly when the item limit is 1. The ad loader is destroyed
            // before playback.
            owner.player.adLoader.destroy();

            EasyPlexMainPlayer.playMediaItem(owner.player, media);
        } else if (owner.player.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && media.getPremium() != 1 && DialogUtils.getItemLimit(owner.player.authManager) == 0) {

            // Non-premium media, with watch-ads-to-unlock on and item limit 0, gets a
            // non-cancellable dialog. It offers going pro or watching ads to play.
            EasyPlexMainPlayer mediaItem = owner.player;
            Media episode = media;

            int defaultMode = EasyPlexMainPlayer.defaultMode;
            Objects.requireNonNull(mediaItem);

            final Dialog dialog = new Dialog(mediaItem);
            // A value of 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.watch_to_unlock);
            dialog.setCancelable(false);

            WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0, dialog.getWindow());
            DialogWindows.copyWindowAttributes(dialog, params);


            // A value of -2 is LayoutParams.WRAP_CONTENT, so the dialog sizes itself to its
            // content.
            params.width = -2;
            params.height = -2;


            // Mode 1 of SettingsClickListener opens the settings screen and dismisses this dialog.
            dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new SettingsClickListener(mediaItem, dialog, 1));


            dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new PlayerAdOnClickListener(mediaItem, episode, dialog, 3));

            DialogUtils.setupCloseButton(dialog, 11, dialog.findViewById(R.id.bt_close), params);

        } else if (owner.player.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && media.getPremium() == 0) {

            // Free media plays when watching ads to unlock is off, after the interstitial when one is loaded.
            if (!owner.player.showMediationInterstitial(new MovieAppLovinInterstitialListener(owner.player, media)))
            EasyPlexMainPlayer.playMediaItem(owner.player, media);
        } else if (DialogUtils.getItemLimit(owner.player.authManager) == 1 && media.getPremium() == 0) {
            // Reached, for example, by free media when watch-ads is 1 and the item limit is 1:
            // earlier branches need limit 0 or watch-ads 0.
            EasyPlexMainPlayer.playMediaItem(owner.player, media);
        } else {
            // For example, premium media with item limit 0 falls through every branch to this
            // message, as does free media with watch-ads 1 and a limit of 2.
            if (!owner.player.isFinishing()) {
                MessageHelper.showPremiumRequired(owner.player);
            }

        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {

        // Remaining time is shown in whole seconds, truncated: 4999 ms shows "4 s".
        owner.player.binding.upNextTimerText.setText("Up Next in : " + millisUntilFinished / 1000 + " s");


        // The vote average is halved for the rating bar, so 7.8 sets a rating of 3.9.
        owner.player.binding.upNextRating.setRating(media.getVoteAverage() / 2.0F);
        MediaTexts.showVoteAverage(media, owner.player.binding.upNextRatingText);

        owner.player.binding.upNextOverview.setText(media.getOverview());

        // On every tick, both image views reload the backdrop path, with full disk caching.
        ImageRequests.with(owner.player.getApplicationContext()).asBitmap().load(media.getBackdropPath()).centerCrop().placeholder(R.drawable.placehoder_episodes)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(owner.player.binding.upNextCover);


        ImageRequests.with(owner.player.getApplicationContext()).asBitmap().load(media.getBackdropPath()).centerCrop().placeholder(R.drawable.placehoder_episodes)
                .diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade()).into(owner.player.binding.upNextBackdrop);


        if (media.getReleaseDate() != null) {
            // Only the year of a yyyy-MM-dd release date is shown. An unparsable date is logged
            // and leaves the info text as it was.
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy");

            try {
                Date date = originalFormat.parse(media.getReleaseDate());
                String formattedDate = targetFormat.format(date);
                owner.player.binding.upNextInfoText.setText(formattedDate);

            } catch (ParseException e) {
                Object[] objArr = new Object[1];
                objArr[0] = Arrays.toString(e.getStackTrace());
                Timber.d("%s", objArr);
            }

        } else {
            owner.player.binding.upNextInfoText.setText("");
        }


        owner.player.binding.upNextTitle.setText(media.getTitle());

        // Each pass replaces the text, so the last genre's name is what remains. An empty list
        // leaves the previous text.
        for (Genre genre : media.getGenres()) {
            owner.player.binding.upNextGenre.setText(genre.getName());

        }

        // The progress view is hidden and the up-next card and layout are shown on every tick.
        owner.player.binding.upNextProgress.setVisibility(View.GONE);
        owner.player.binding.upNextCard.setVisibility(View.VISIBLE);
        owner.player.binding.upNextLayout.setVisibility(View.VISIBLE);

    }
}
