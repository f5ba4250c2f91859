/*
 * LiveData observer whose construction mode picks its job. Mode 0 fills the genres spinner from a
 * GenresByID. Any other mode applies a saved Resume position to the ExoPlayer.
 */
package app.player.callbacks;

import androidx.lifecycle.Observer;

import com.dordalia.data.model.genres.Genre;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.player.activities.GenreSelectedListener;

import player.controls.PlayerController;
import app.util.ImageLoader;

import java.util.List;
import java.util.Objects;

public final class PlayerDataObserver implements Observer {
    public final int mode;
    public final EasyPlexMainPlayer player;

    public PlayerDataObserver(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:

                EasyPlexMainPlayer mainPlayer = this.player;
                GenresByID genresByID = (GenresByID) obj;

                int defaultMode = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(mainPlayer);
                List<Genre> genres = genresByID.getGenres();

                // An empty genre list leaves the spinner untouched. Otherwise the first genre is
                // selected before GenreSelectedListener is attached.
                if (!genres.isEmpty()) {
                    mainPlayer.binding.genresSpinner.setItem(genres);
                    mainPlayer.binding.genresSpinner.setSelection(0);
                    mainPlayer.binding.genresSpinner.setOnItemSelectedListener(new GenreSelectedListener(mainPlayer));
                }

                break;
            default:

                EasyPlexPlayerActivity playerActivity = (EasyPlexPlayerActivity) this.player;
                Resume resumeFeed = (Resume) obj;

                int defaultMode2 = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(playerActivity);
                // A null Resume skips seeking, keeping the current position.
                if (resumeFeed != null) {
                    // The saved position is used only when its tmdb id equals the controller's
                    // referer and its device id matches this device. Any mismatch restarts at 0.
                    if (resumeFeed.getTmdb() != null && resumeFeed.getTmdb().equals(((PlayerController) playerActivity.getPlayerController()).getReferer()) && ImageLoader.getDeviceId(playerActivity).equals(resumeFeed.getDeviceId())) {
                        // A negative saved position counts as 0: -1 seeks to 0, while 90000 seeks
                        // to 90000 ms.
                        if (resumeFeed.getResumePosition().intValue() < 0) {

                            playerActivity.exoPlayer.seekTo(0L);
                        } else {
                            playerActivity.exoPlayer.seekTo(resumeFeed.getResumePosition().intValue());
                        }
                    } else {
                        playerActivity.exoPlayer.seekTo(0L);
                    }
                }

                break;
        }
    }
}
