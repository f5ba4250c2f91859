/*
 * Turns a changed value into screen updates, choosing the branch by type. Case 0 and the last two
 * branches show or hide a resume progress bar and remaining-time label, for the anime history
 * panel or for an episode row. They show progress only when the saved resume matches the expected
 * media or episode id and was recorded on this device. Case 1 loads new comments into the
 * activity's comments adapter and attaches it to the given list. Owner and extra must match the
 * casts of the branch that type selects.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import ads.EpisodeListAdapter;
import app.ads.callbacks.CommentSubmitListener;
import episodes.Episode;
import responses.CommentsResponse;
import app.util.ImageLoader;

public final class ResumeProgressObserver2 implements androidx.lifecycle.Observer {
    /**
     * 0 is the anime history panel, 1 the comments list, 2 and any other value episode rows; the
     * row branches differ only in where they get the context.
     */
    public final int type;
    /**
     * Activity, comment submit listener or episode view holder, depending on type.
     */
    public final Object owner;
    public final Object extra;

    public ResumeProgressObserver2(Object obj, Object obj2, int type) {
        this.type = type;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.owner;
                History history = (History) this.extra;
                Resume resume = (Resume) obj;
                // A null resume hides the bar and label, resets progress to 0 and hides the resume
                // layout (8 is View.GONE).
                if (resume != null) {
                    // The null checks run before equals so a missing id or position hides progress
                    // without throwing. A resume saved under another media id or another device id
                    // is hidden too.
                    if (resume.getMediaId() == null || resume.getPosition() == null || !resume.getMediaId().equals(history.mediaId) || !ImageLoader.getDeviceId(animeDetailsActivity).equals(resume.getDeviceId())) {
                        animeDetailsActivity.binding.resumeProgressBar.setProgress(0);
                        animeDetailsActivity.binding.resumeProgressBar.setVisibility(8);
                        animeDetailsActivity.binding.timeRemaining.setVisibility(8);
                        animeDetailsActivity.binding.resumeLayout.setVisibility(8);
                        return;
                    }
                    // Percent watched, truncated to an int; for example a position of 1500 and a
                    // duration of 6000 give 25.0, so the bar shows 25.
                    double progress = (resume.getPosition().intValue() * 100.0d) / resume.getDuration().intValue();
                    animeDetailsActivity.binding.resumeLayout.setVisibility(0);
                    animeDetailsActivity.binding.resumeProgressBar.setVisibility(0);
                    animeDetailsActivity.binding.timeRemaining.setVisibility(0);
                    animeDetailsActivity.binding.resumeProgressBar.setProgress((int) progress);
                    animeDetailsActivity.binding.timeRemaining.setVisibility(0);
                    // The remaining amount passed on is duration minus position; with the numbers
                    // above that is 4500.
                    animeDetailsActivity.binding.timeRemaining.setText(ImageLoader.formatRemainingTime(resume.getDuration().intValue() - resume.getPosition().intValue(), true));
                    return;
                }
                animeDetailsActivity.binding.resumeProgressBar.setProgress(0);
                animeDetailsActivity.binding.resumeProgressBar.setVisibility(8);
                animeDetailsActivity.binding.timeRemaining.setVisibility(8);
                animeDetailsActivity.binding.resumeLayout.setVisibility(8);
                return;
            case 1:
                // Comments branch: obj is the CommentsResponse whose comments are added to the
                // activity's playbackHelper.
                CommentSubmitListener commentSubmitListener = (CommentSubmitListener) this.owner;
                RecyclerView recyclerView = (RecyclerView) this.extra;
                CommentsResponse commentsResponse = (CommentsResponse) obj;
                commentSubmitListener.activity.playbackHelper.addToContent(commentsResponse.getComments(), commentSubmitListener.activity, commentSubmitListener.activity.adManager, commentSubmitListener.activity.appSettings);
                // The scroll target comes from whichever adapter is attached before the swap
                // below, as its last position.
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                // Attaching playbackHelper and then notifying makes the list rebind with the
                // comments just added.
                recyclerView.setAdapter(commentSubmitListener.activity.playbackHelper);
                commentSubmitListener.activity.playbackHelper.notifyDataSetChanged();
                return;
            case 2:
                EpisodeListAdapter.EpisodeViewHolder adCompletionHandler = (EpisodeListAdapter.EpisodeViewHolder) this.owner;
                Episode episode = (Episode) this.extra;
                Resume resume2 = (Resume) obj;
                if (resume2 != null) {
                    // Same check as case 0, but the saved media id is compared with the episode id
                    // as a string and the device id comes from the controller's context.
                    if (resume2.getMediaId() == null || resume2.getPosition() == null || !resume2.getMediaId().equals(String.valueOf(episode.getId())) || !ImageLoader.getDeviceId(adCompletionHandler.controller.context).equals(resume2.getDeviceId())) {
                        adCompletionHandler.binding.resumeProgressBar.setProgress(0);
                        adCompletionHandler.binding.resumeProgressBar.setVisibility(8);
                        adCompletionHandler.binding.timeRemaining.setVisibility(8);
                        return;
                    }
                    // Same percent formula as case 0; rows have no resume layout, so only the bar
                    // and label are toggled.
                    double progress2 = (resume2.getPosition().intValue() * 100.0d) / resume2.getDuration().intValue();
                    adCompletionHandler.binding.resumeProgressBar.setVisibility(0);
                    adCompletionHandler.binding.timeRemaining.setVisibility(0);
                    adCompletionHandler.binding.resumeProgressBar.setProgress((int) progress2);
                    adCompletionHandler.binding.timeRemaining.setVisibility(0);
                    adCompletionHandler.binding.timeRemaining.setText(ImageLoader.formatRemainingTime(resume2.getDuration().intValue() - resume2.getPosition().intValue(), true));
                    return;
                }
                adCompletionHandler.binding.resumeProgressBar.setProgress(0);
                adCompletionHandler.binding.resumeProgressBar.setVisibility(8);
                adCompletionHandler.binding.timeRemaining.setVisibility(8);
                return;
            default:
                // Reached for type 2's sibling values, 3 and above or negative; it reads the
                // context through the holder's adapter instead of its controller.
                EpisodeListAdapter.EpisodeViewHolder episodeViewHolder = (EpisodeListAdapter.EpisodeViewHolder) this.owner;
                Episode episode2 = (Episode) this.extra;
                Resume resume3 = (Resume) obj;
                if (resume3 != null) {
                    // A match needs the episode id as a string and this device's id, exactly as in
                    // case 2.
                    if (resume3.getMediaId() == null || resume3.getPosition() == null || !resume3.getMediaId().equals(String.valueOf(episode2.getId())) || !ImageLoader.getDeviceId(episodeViewHolder.adapter.context).equals(resume3.getDeviceId())) {
                        episodeViewHolder.binding.resumeProgressBar.setProgress(0);
                        episodeViewHolder.binding.resumeProgressBar.setVisibility(8);
                        episodeViewHolder.binding.timeRemaining.setVisibility(8);
                        return;
                    }
                    double progress3 = (resume3.getPosition().intValue() * 100.0d) / resume3.getDuration().intValue();
                    episodeViewHolder.binding.resumeProgressBar.setVisibility(0);
                    episodeViewHolder.binding.timeRemaining.setVisibility(0);
                    episodeViewHolder.binding.resumeProgressBar.setProgress((int) progress3);
                    episodeViewHolder.binding.timeRemaining.setVisibility(0);
                    episodeViewHolder.binding.timeRemaining.setText(ImageLoader.formatRemainingTime(resume3.getDuration().intValue() - resume3.getPosition().intValue(), true));
                    return;
                }
                episodeViewHolder.binding.resumeProgressBar.setProgress(0);
                episodeViewHolder.binding.resumeProgressBar.setVisibility(8);
                episodeViewHolder.binding.timeRemaining.setVisibility(8);
                return;
        }
    }
}
