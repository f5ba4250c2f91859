/*
 * Countdown to the next anime episode. Every tick fills the player's up-next card from the episode
 * at index 1 of the item's list. On finish it starts playback through playAnimeEpisodeWithChecks
 * and clears the player's stored timer. The constructor's position argument is not stored.
 */
package app.player.callbacks;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import player.controls.PlayerController;
import images.ImageRequests;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import episodes.Episode;
import responses.CommentsResponse;

public class UpNextTimer extends CountDownTimer {

    public final CommentsResponse item;
    public final EasyPlexMainPlayer player;


    public UpNextTimer(EasyPlexMainPlayer player, long millisInFuture, long countDownInterval, CommentsResponse item, int position) {
        super(millisInFuture, countDownInterval);
        this.player = player;
        this.item = item;
    }


    @Override
    public void onFinish() {
        // Playback is requested for the item with position 1.
        EasyPlexMainPlayer.playAnimeEpisodeWithChecks(player, item, 1);
        // Whatever timer the player holds is cancelled and cleared after playback is requested.
        if (player.countDownTimer != null) {
            player.countDownTimer.cancel();
            player.countDownTimer = null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        player.binding.upNextTimerText.setText("Up Next in : " + millisUntilFinished / 1000 + " s");
        // The info line shows the controller's season count instead of a year.
        player.binding.upNextInfoText.setText("Seasons: " + ((PlayerController) player.getPlayerController()).getSeasons());
        // The list must hold at least two episodes, and the vote average must be a parsable number
        // string. "8.4" parses and halves to a rating of 4.2.
        player.binding.upNextRating.setRating(Float.parseFloat(((Episode) item.getEpisodes().get(1)).getVoteAverage()) / 2f);
        player.binding.upNextRatingText.setText(String.valueOf(((Episode) item.getEpisodes().get(1)).getVoteAverage()));
        player.binding.upNextOverview.setText(((Episode) item.getEpisodes().get(1)).getOverview());
        ImageRequests.with(player.getApplicationContext()).asBitmap().load(((Episode) item.getEpisodes().get(1)).getStillPath())
                .centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(BitmapTransitionOptions.withCrossFade())
                .into(player.binding.upNextCover);
        ImageRequests.with(player.getApplicationContext()).asBitmap().load(((Episode) item.getEpisodes().get(1)).getStillPath())
                .centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(DiskCacheStrategy.ALL).into(player.binding.upNextBackdrop);
        // The title reads "EP" plus the episode number, " : " and the name, for example "EP3 :
        // Pilot".
        player.binding.upNextTitle.setText("EP" + ((Episode) item.getEpisodes().get(1)).getEpisodeNumber() + " : " + ((Episode) item.getEpisodes().get(1)).getName());
        // The genre line is hidden for episodes.
        player.binding.upNextGenre.setVisibility(View.GONE);
        player.binding.upNextProgress.setVisibility(View.GONE);
        player.binding.upNextCard.setVisibility(View.VISIBLE);
        player.binding.upNextLayout.setVisibility(View.VISIBLE);


    }
}
