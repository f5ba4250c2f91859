/*
 * One observer class for three results, chosen by kind. Kind 0 refreshes the comment list after a
 * comment is posted. Kind 1 shows or hides the resume bar on the series details screen from a
 * saved playback position. Any other kind closes a report dialog once the report comes back. owner
 * and data are untyped and cast per kind, so whoever constructs it must pair them with the
 * matching kind.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import responses.CommentsResponse;
import app.util.ImageLoader;

public final class ResumeReportObserver implements Observer {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ResumeReportObserver(Object owner, Object data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                CommentAddedCallback callback = (CommentAddedCallback) this.owner;
                RecyclerView commentsList = (RecyclerView) this.data;
                CommentsResponse commentsResponse = (CommentsResponse) o;

                callback.activity.chatAdapter.setComments(commentsResponse.getComments(), callback.activity,
                        callback.activity.adConfig, callback.activity.repository);
                // The scroll target comes from the adapter already attached to the list, before
                // setAdapter runs, e.g. an item count of 5 scrolls to position 4; the list must
                // already hold an adapter here.
                commentsList.scrollToPosition(commentsList.getAdapter().getItemCount() - 1);
                commentsList.setAdapter(callback.activity.chatAdapter);
                // notifyDataSetChanged after setAdapter redraws the list with the comments set
                // above.
                callback.activity.chatAdapter.notifyDataSetChanged();
                break;

            case 1:
                SerieDetailsActivity activity = (SerieDetailsActivity) this.owner;
                History history = (History) this.data;
                Resume resumeCallback = (Resume) o;

                // A null result and a result that fails any check below both reset and hide the
                // bar, so the two else branches carry the same steps and must be changed together.
                if (resumeCallback != null) {
                    activity.refreshProgress();
                    // The bar shows only when the record belongs to this history's media and to
                    // the active profile; a null mediaId or position counts as no record.
                    if (resumeCallback.getMediaId() != null
                            && resumeCallback.getPosition() != null
                            && resumeCallback.getMediaId().equals(history.mediaId)
                            && ImageLoader.getActiveProfile(activity).equals(resumeCallback.getProfileId())) {

                        // Progress is a percentage of the duration, e.g. position 30 with duration
                        // 120 gives 25.0, shown as 25, and the text shows the remaining 90
                        // formatted by ImageLoader.formatTime.
                        double progress = resumeCallback.getPosition() * 100.0 / resumeCallback.getDuration();
                        activity.binding.resumeContainer.setVisibility(View.VISIBLE);
                        activity.binding.resumeProgress.setVisibility(View.VISIBLE);
                        activity.binding.resumeProgress.setProgress((int) progress);
                        activity.binding.resumeText.setText(ImageLoader.formatTime(resumeCallback.getDuration() - resumeCallback.getPosition(), true));
                    } else {
                        activity.binding.resumeProgress.setProgress(0);
                        activity.binding.resumeProgress.setVisibility(View.GONE);
                        activity.binding.resumeText.setVisibility(View.GONE);
                        activity.binding.resumeContainer.setVisibility(View.GONE);
                    }
                } else {
                    activity.binding.resumeProgress.setProgress(0);
                    activity.binding.resumeProgress.setVisibility(View.GONE);
                    activity.binding.resumeText.setVisibility(View.GONE);
                    activity.binding.resumeContainer.setVisibility(View.GONE);
                }
                break;

            default:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.owner;
                Dialog reportDialog = (Dialog) this.data;
                Report report = (Report) o;

                // A null report leaves the dialog open and shows no message.
                if (report != null) {
                    reportDialog.dismiss();
                    Toast.makeText(streamingetailsActivity, "Your report has been submitted successfully", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
        }
    }
}
