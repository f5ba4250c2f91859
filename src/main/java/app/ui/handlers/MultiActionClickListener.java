/*
 * Handles one click kind per instance, chosen by kind. The fields owner, extra, payload and target
 * hold that kind's objects as plain Objects, and onClick casts them back. Kinds 0, 4, 5 and the
 * default start a download of the first quality's url for the first episode, kind 1 opens a media
 * link, kind 2 posts a comment, and kind 3 shows the history ad details. Every kind except 2 then
 * hides the dialog held in target. The objects passed in must match the kind, or the casts throw
 * ClassCastException.
 */
package app.ui.handlers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.listeners2.CommentSubmitObserver;
import app.listeners2.CommentsLoadObserver;
import responses.CommentsResponse;
import episodes.Episode;
import links.MediaLink;
import quality.QualityOption;
import sources.MediaSourceGroup;
import app.playback.AdEvents;
import app.playback.QualityListCallback;
import app.playback.SourceSelectionCallback;
import app.playback.StreamSourceCallback;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
  /**
   * Holds the sources list for the download kinds, the publisher id String for kind 1, the
   * EditText for kind 2, or the History for kind 3.
   */
  public final Object extra;

  public final Object payload;

  public final Object owner;

  public final Object target;

  /**
   * Selects the branch in onClick: 0 to 5 have cases, and any other value takes the default
   * download branch.
   */
  public final int kind;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        MediaOwner owner;
        ArrayList sources;
        Media media;
        Dialog dialog;
        owner = (MediaOwner) this.owner;
        sources = (ArrayList) this.extra;
        media = (Media) payload;
        dialog = (Dialog) target;
        // Takes index 0 of the quality list, of the source groups and of their episodes, so each
        // must hold at least one entry or get(0) throws.
        ImageLoader.startDownload(owner.host.outer.context,((QualityOption)sources.get(0)).url, (Episode)((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), owner.host.outer.settings);
        dialog.hide();
        return;
      case 1:
        MovieNotificationLaunchActivity activity;
        String pubId;
        MediaLink item2;
        Dialog dialog2;
        activity = (MovieNotificationLaunchActivity) this.owner;
        pubId = (String) this.extra;
        item2 = (MediaLink) payload;
        dialog2 = (Dialog) target;
        // Kind 1 passes the activity's own media, not the payload, together with the tapped link.
        ImageLoader.openLink(activity, pubId, activity.media, item2);
        dialog2.hide();
        return;
      case 2:
        CommentsLoadObserver observer=(CommentsLoadObserver)this.owner;
        EditText editText=(EditText)extra;
        Integer id=(Integer)payload;
        RecyclerView commentAdapter=(RecyclerView)target;
        Objects.requireNonNull(observer);
            // An empty comment is never sent; it only shows a toast.
            if (!TextUtils.isEmpty(editText.getText())) {
              CommentSubmitObserver listener = new CommentSubmitObserver(observer, editText, id, commentAdapter);
              // The post runs on the io scheduler, and its result is delivered on the main thread
              // to CommentSubmitObserver, which is given the text box, the id and the
              // RecyclerView.
              observer.parent.contentRepository.apiManager.postComment(editText.getText().toString(), String.valueOf(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
            } else {
              Toast.makeText(observer.parent.context, "Type a word to able to comment !", Toast.LENGTH_SHORT).show();
            }
        return;
      case 3:
        AdEvents.AdEventDetails.DialogAdapterA adapter;
        Media m;
        History h;
        Dialog dialog3;
        adapter = (AdEvents.AdEventDetails.DialogAdapterA) this.owner;
        m = (Media) payload;
        h = (History) this.extra;
        dialog3 = (Dialog) target;
        // Shows the ad details at position 0 with the id of the media's first link, so the media
        // must have at least one link.
        AdEvents.AdEventDetails.show(adapter.holder, m, 0, h, ((MediaLink) m.getLinks().get(0)).getLinkId());
        dialog3.hide();
        return;
      case 4:
        StreamSourceCallback callback = (StreamSourceCallback) this.owner;
        ArrayList sources2 = (ArrayList) this.extra;
        CommentsResponse response = (CommentsResponse) payload;
        Dialog dialog4 = (Dialog) target;
        // Kinds 4, 5 and the default read the episode from the first item of a CommentsResponse
        // payload. They differ in which download helper they call and which owner chain supplies
        // the context and settings.
        ImageLoader.startFileDownload(callback.parent.holder.outer.context,((QualityOption) sources2.get(0)).url, (Episode) response.getItems().get(0), callback.parent.holder.outer.settings);
        dialog4.hide();
        return;
      case 5:
        QualityListCallback callback2 = (QualityListCallback) this.owner;
        ArrayList sources3 = (ArrayList) this.extra;
        CommentsResponse response2 = (CommentsResponse) payload;
        Dialog dialog5 = (Dialog) target;
        ImageLoader.startSeriesDownload(callback2.parentHolder.holder.outer.context, ((QualityOption) sources3.get(0)).url, (Episode) response2.getItems().get(0), callback2.parentHolder.holder.outer.settings);
        dialog5.hide();
        return;
      default:
        SourceSelectionCallback callback3 = (SourceSelectionCallback) this.owner;
        ArrayList sources4 = (ArrayList) this.extra;
        CommentsResponse response3 = (CommentsResponse) payload;
        Dialog dialog6 = (Dialog) target;
        ImageLoader.startSeriesDownload(callback3.parent.holder.outer.context, ((QualityOption) sources4.get(0)).url, (Episode) response3.getItems().get(0), callback3.parent.holder.outer.settings);
        dialog6.hide();
        return;
    }
  }

  public MultiActionClickListener(Object owner, Object extra, Object payload, Object target, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.extra = extra;
    this.payload = payload;
    this.target = target;
  }

  /**
   * Shortcut for kind 3 that takes the typed owner, media, history and dialog.
   */
  public MultiActionClickListener(AdEvents.AdEventDetails.DialogAdapterA owner, Media payload, History extra, Dialog target) {
    this.kind = 3;
    this.owner = owner;
    this.payload = payload;
    this.extra = extra;
    this.target = target;
  }

}
