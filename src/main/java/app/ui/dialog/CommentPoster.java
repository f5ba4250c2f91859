package app.ui.dialog;

import android.content.Intent;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import app.transfer.TransferState;
import app.ui.bookmarks.EditBookmarkDialog;
import common.DialogResultListener;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Kind 1: the edit-bookmark dialog's save went through. The dialog closes and its activity gets
 * the "apply changes" result with the saved bookmark.
 * Kind 0 (run, on a background scheduler): a folder row of the add-download dialog was removed; its
 * entry leaves the folder list's database.
 */
public final class CommentPoster implements Consumer<Object>, Action {
    public final Object owner;
    public final Object data;
    public final int kind;

    public CommentPoster(Object owner, Object data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        EditBookmarkDialog dialog = (EditBookmarkDialog) owner;
        Intent intent = new Intent("result_action_apply_changes");
        intent.putExtra("bookmark", (BrowserBookmark) data);
        dialog.dialog.dismiss();
        // The activity must implement DialogResultListener, or the cast throws.
        ((DialogResultListener) dialog.activity).onResult(intent, DialogResultListener.DialogResult.OK);
    }

    @Override
    public void run() {
        CommentsRepository repository = (CommentsRepository) owner;
        repository.database.transferStateDao().delete((TransferState) data);
    }
}
