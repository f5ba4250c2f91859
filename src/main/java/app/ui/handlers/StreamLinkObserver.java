/*
 * Reacts to the stream links fetched for a latest-episode card and decides how the episode is
 * played. If the server-selection setting is 1, it lists the servers in a dialog whose clicks go
 * to QualityDialogClickListener. Otherwise an embed flag of "1" opens EmbedActivity, and anything
 * else plays the episode through EpisodeAdapter.EpisodeActionHandler. A failed request, or a
 * response with no stream links, shows the generic error message.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EmbedActivity;

import util.MessageHelper;
import responses.CommentsResponse;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class StreamLinkObserver implements Observer {
    public final EpisodeAdapter.EpisodeActionHandler owner;
    /**
     * Used only when the episode is an embed, where it becomes the "link" extra for EmbedActivity.
     */
    public final String link;
    public final LatestEpisodes episode;

    public StreamLinkObserver(EpisodeAdapter.EpisodeActionHandler owner, LatestEpisodes episode, String link) {
        this.owner = owner;
        this.episode = episode;
        this.link = link;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(@NotNull Object data) {

        // The response must hold at least one episode, because get(0) is read before the
        // stream-link check.
        CommentsResponse comments = (CommentsResponse) data;
        if (comments.getEpisodes().get(0).getStreamLinks() != null && !comments.getEpisodes().get(0).getStreamLinks().isEmpty()) {
            if (owner.outer.settings.getSettings().getServerSelection() == 1) {
                final String[] dialogList = new String[comments.getEpisodes().get(0).getStreamLinks().size()];
                // Each server name goes through String.valueOf, so a null server appears as "null"
                // rather than throwing. List positions line up with stream-link indexes.
                for (int i = 0; i < comments.getEpisodes().get(0).getStreamLinks().size(); i++) {
                    dialogList[i] = String.valueOf(comments.getEpisodes().get(0).getStreamLinks().get(i).getServer());
                }

                final AlertDialog.Builder builder1 = new AlertDialog.Builder(owner.outer.context, R.style.MyAlertDialogTheme);
                builder1.setTitle(R.string.source_quality);
                builder1.setCancelable(true);
                builder1.setItems(dialogList, new QualityDialogClickListener(this, episode, comments, 0));

                builder1.show();
            } else if (episode.getEmbed().equals("1")) {

                Intent intent = new Intent(owner.outer.context, EmbedActivity.class);
                intent.putExtra("link", link);
                owner.outer.context.startActivity(intent);
            } else {
                // A play mode of 1 lets playEpisode choose the link. Any other value plays the
                // episode's own link field, not the link passed to this observer.
                if (episode.getPlayMode() == 1) {
                    EpisodeAdapter.EpisodeActionHandler.playEpisode(owner, episode);
                } else {
                    EpisodeAdapter.EpisodeActionHandler.playEpisodeWithLink(owner, episode, episode.getLink());
                }
            }
        } else {
            MessageHelper.showErrorMessage(owner.outer.context);
        }
    }

    /**
     * Network and parsing errors lead to the same message as an empty link list, so the user
     * cannot tell the two apart.
     */
    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(owner.outer.context);
    }

    @Override
    public void onComplete() {

    }
}
