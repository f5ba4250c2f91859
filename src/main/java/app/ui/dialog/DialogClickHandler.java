/*
 * Deletes the bookmark passed in the dialog's arguments, then closes the dialog and tells the host
 * activity how it went. The delete runs on the io scheduler, and its result is handled on the main
 * thread, where the dialog can be dismissed. Success and failure both report OK and differ only in
 * the intent action.
 */
package app.ui.dialog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import java.util.Collections;

import app.ui.bookmarks.EditBookmarkDialog;
import common.DialogResultListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Delete button of the edit-bookmark dialog (kind 1): deletes the bookmark, closes the dialog
 * and reports "result_action_delete_bookmark" (or "..._failed") to the host.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final EditBookmarkDialog owner;

    public DialogClickHandler(EditBookmarkDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BrowserBookmark bookmark = owner.getArguments().getParcelable("bookmark");
        // Without a bookmark argument, the click does nothing.
        if (bookmark == null) {
            return;
        }
        owner.disposables.add(owner.viewModel.repository.deleteBookmarks(Collections.singletonList(bookmark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> finish("result_action_delete_bookmark", bookmark), error -> {
                    Log.e(EditBookmarkDialog.TAG, Log.getStackTraceString(error));
                    finish("result_action_delete_bookmark_failed", bookmark);
                }));
    }

    /**
     * The dialog is dismissed before the host is told; the host activity must implement
     * DialogResultListener, or the cast throws.
     */
    private void finish(String action, BrowserBookmark bookmark) {
        Intent intent = new Intent(action);
        intent.putExtra("bookmark", bookmark);
        owner.dialog.dismiss();
        ((DialogResultListener) owner.activity).onDialogResult(intent, DialogResultListener.DialogResult.OK);
    }
}
