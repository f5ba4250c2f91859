/*
 * Hosts the edit-bookmark dialog. It passes the bookmark from its starting intent to the dialog as
 * an argument. When the dialog reports back through either callback, it sets the matching activity
 * result with the dialog's intent and closes.
 */
package com.dordalia.ui.downloadmanager.ui.browser.bookmarks;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;

import app.callbacks.FragmentCallback;
import app.ui.bookmarks.EditBookmarkDialog;
import common.DialogResultListener;

/**
 * Hosts the edit-bookmark dialog for the bookmark in the "bookmark" extra and passes the dialog's
 * result intent back to the caller.
 */
public class EditBookmarkActivity extends AppCompatActivity implements FragmentCallback, DialogResultListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created only when none with its tag exists. After recreation the fragment
        // manager restores the dialog already shown, so this check prevents a second one.
        if (getSupportFragmentManager().findFragmentByTag(EditBookmarkDialog.TAG) == null) {
            BrowserBookmark bookmark = getIntent().getParcelableExtra("bookmark");
            EditBookmarkDialog dialog = new EditBookmarkDialog();
            Bundle args = new Bundle();
            args.putParcelable("bookmark", bookmark);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), EditBookmarkDialog.TAG);
        }
    }

    @Override
    public void onFragmentFinished(Intent intent, ResultCode code) {
        // Any code other than OK is reported to the caller as cancelled, still carrying the
        // dialog's intent.
        setResult(code == ResultCode.OK ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onDialogResult(Intent intent, DialogResult result) {
        // Same mapping as onFragmentFinished: only OK becomes RESULT_OK.
        setResult(result == DialogResult.OK ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
