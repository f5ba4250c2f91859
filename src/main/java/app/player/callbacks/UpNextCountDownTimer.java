/*
 * Drives the "up next" countdown on the player screen for one episode of a fetched episode list.
 * Each tick fills the up-next panel with the countdown, season, the episode's name, rating,
 * number, title and images, then makes the panel visible. When the timer ends, it asks the player
 * to play that episode. The player, its bindings and the episode list are reached through the
 * PlaybackObserver given at construction.
 */
package app.player.callbacks;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import episodes.Episode;
import images.ImageRequests;
import player.controls.PlayerController;
import responses.CommentsResponse;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

public class UpNextCountDownTimer extends CountDownTimer {
    /**
     * The observer gives access to the player activity whose bindings every tick writes to.
     */
    public final PlaybackObserver parent;
    /**
     * Holds the episode list; index selects the entry the panel shows and onFinish plays. It must
     * be a valid position in getItems(), or every tick throws.
     */
    public final CommentsResponse episodes;
    public final int index;

    @Override
    public void onFinish() {
        // The static helper receives the player, the list and the index and decides how to play
        // that episode.
        EasyPlexMainPlayer.playEpisodeWithChecks(parent.player, episodes, index);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9500 ms left shows "Up Next in : 9 s".
        parent.player.binding.upNextCountdownText.setText("Up Next in : " + (millisUntilFinished / 1000L) + " s");
        parent.player.binding.seasonsText.setText("Seasons: " + ((PlayerController) parent.player.getController()).getCurrentSeason());
        // A null name is replaced with "" on the shared episode object itself, so the name label
        // below gets empty text.
        if (((Episode) episodes.getItems().get(index)).getName() == null) {
            ((Episode) episodes.getItems().get(index)).setName("");
        }
        if (((Episode) episodes.getItems().get(index)).getRating() != null) {
            // The rating string is parsed and halved for the star bar, so "8.4" shows 4.2 stars
            // and the raw "8.4" as text. A non-numeric string throws NumberFormatException.
            parent.player.binding.episodeRating.setRating(Float.parseFloat(((Episode) episodes.getItems().get(index)).getRating()) / 2.0f);
            parent.player.binding.episodeRatingText.setText(String.valueOf(((Episode) episodes.getItems().get(index)).getRating()));
        } else {
            // A missing rating shows zero stars and the text "0".
            parent.player.binding.episodeRating.setRating(Float.parseFloat(String.valueOf(0)) / 2.0f);
            parent.player.binding.episodeRatingText.setText(String.valueOf(0));
        }
        parent.player.binding.episodeNameText.setText(((Episode) episodes.getItems().get(index)).getName());
        // Both image views load the episode image when its URL is non-empty, or the settings'
        // default image otherwise. Only the thumbnail gets the placeholder and the cross-fade.
        if (((Episode) episodes.getItems().get(index)).getImageUrl() != null && !((Episode) episodes.getItems().get(index)).getImageUrl().isEmpty()) {
            ImageRequests.with(parent.player.getApplicationContext()).asBitmap().load(((Episode) episodes.getItems().get(index)).getImageUrl()).centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade()).into(parent.player.binding.episodeThumbnail);
            ImageRequests.with(parent.player.getApplicationContext()).asBitmap().load(((Episode) episodes.getItems().get(index)).getImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(parent.player.binding.episodeBackground);
        } else {
            ImageRequests.with(parent.player.getApplicationContext()).asBitmap().load(parent.player.settings.getPrefs().getDefaultImage()).centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade()).into(parent.player.binding.episodeThumbnail);
            ImageRequests.with(parent.player.getApplicationContext()).asBitmap().load(parent.player.settings.getPrefs().getDefaultImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(parent.player.binding.episodeBackground);
        }
        // Gives text such as "EP3 : Pilot" from the episode number and title.
        parent.player.binding.episodeNumberText.setText("EP" + ((Episode) episodes.getItems().get(index)).getNumber() + " : " + ((Episode) episodes.getItems().get(index)).getTitle());
        // The hidden variants are cleared and the visible panel is shown on every tick, so the
        // panel stays up while the countdown runs.
        parent.player.binding.upNextHiddenPanel.setVisibility(View.GONE);
        parent.player.binding.upNextHiddenView.setVisibility(View.GONE);
        parent.player.binding.upNextPanel.setVisibility(View.VISIBLE);
        parent.player.binding.upNextView.setVisibility(View.VISIBLE);
    }

    /**
     * millisInFuture is the total countdown and countDownInterval the spacing between onTick
     * calls, both passed unchanged to CountDownTimer.
     */
    public UpNextCountDownTimer(PlaybackObserver parent, long millisInFuture, long countDownInterval, CommentsResponse episodeResponse,
                          int index) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
        this.episodes = episodeResponse;
        this.index = index;
    }
}
