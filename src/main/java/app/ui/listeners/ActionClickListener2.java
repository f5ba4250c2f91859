/*
 * Routes one click to one of seven actions, with kind deciding both the action and the type target
 * is cast to. Most kinds make a single call on the owner: pressing back, re-clicking a button,
 * starting sign-in, hiding a player overlay or confirming a dialog. Kind 1 checks the bookmark
 * dialog's name and url fields and builds an edited bookmark from the dialog's "bookmark"
 * argument. It then saves that bookmark on the io scheduler and delivers the result on the main
 * thread.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.ui.bookmarks.BookmarkSaveMapper;
import app.ui.bookmarks.BrowserViewModel;
import app.ui.bookmarks.EditBookmarkDialog;
import app.ui.dialog.CommentPoster;
import cast.CastAvailability;
import confirm.ConfirmDialog;
import com.dordalia.R;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.Objects;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * One listener for unrelated screens. kind selects the target type, and any unlisted kind does
 * nothing.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Cast in onClick to the type kind requires, for example EditBookmarkDialog for kind 1; a
     * mismatch throws ClassCastException only when the view is clicked.
     */
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind=kind;
        this.target = target;
    }
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                AnimeDetailsActivity owner = (AnimeDetailsActivity) this.target;

                owner.onBackPressed();
                CastAvailability.update(owner);
                return;
            }

            case 1: {
                EditBookmarkDialog owner2 = (EditBookmarkDialog) this.target;

                // Both fields are checked even when the first is empty, so each shows its own
                // error; the flags hold 1 for filled and 0 for empty. When both are empty, the url
                // layout requests focus last and keeps it.
                boolean flag = TextUtils.isEmpty(owner2.binding.name.getText());
                int e;

                if (flag) {

                    owner2.binding.layoutName.setErrorEnabled(true);
                    EditBookmarkDialog editbookmarkdialog = owner2;

                    Resources resources = editbookmarkdialog.getResources();
                    String emptyNameError = resources.getString(R.string.browser_bookmark_error_empty_name);
                    TextInputLayout tin = owner2.binding.layoutName;
                    tin.setError((CharSequence) emptyNameError);
                    owner2.binding.layoutName.requestFocus();
                    e = 0;

                } else {

                    owner2.binding.layoutName.setErrorEnabled(false);
                    owner2.binding.layoutName.setError((CharSequence) null);
                    e = 1;
                }

                boolean flag1 = TextUtils.isEmpty(owner2.binding.url.getText());
                int urlFlag;

                if (flag1) {

                    owner2.binding.layoutUrl.setErrorEnabled(true);
                    EditBookmarkDialog editbookmarkdialog = owner2;

                    Resources resources1 = editbookmarkdialog.getResources();
                    String comments = resources1.getString(R.string.browser_bookmark_error_empty_url);
                    TextInputLayout tin = owner2.binding.layoutUrl;
                    tin.setError((CharSequence) comments);
                    owner2.binding.layoutUrl.requestFocus();
                    urlFlag = 0;

                } else {

                    owner2.binding.layoutUrl.setErrorEnabled(false);
                    owner2.binding.layoutUrl.setError((CharSequence) null);
                    urlFlag = 1;
                }

                // The bitwise AND is nonzero only when both flags are 1: a filled name with an
                // empty url gives 1 & 0 = 0, and the click only shows the error.
                if ((e & urlFlag) != 0) {
                    BrowserBookmark browserbookmark = (owner2.getArguments()).getParcelable("bookmark");

                    // Without a bookmark argument nothing is saved, though the field errors are
                    // still set or cleared.
                    if (browserbookmark != null) {
                        // Edits go into this new object, so the original keeps its url for the
                        // comparison below and is the one passed to deleteBookmarks.
                        BrowserBookmark browserbookmark1 = new BrowserBookmark(browserbookmark);
                        Editable name = owner2.binding.name.getText();

                        if (name != null) {
                            browserbookmark1.name = name.toString();
                        }

                        Editable uri = owner2.binding.url.getText();

                        if (uri != null) {
                            browserbookmark1.url = uri.toString();
                        }

                        CompositeDisposable d = owner2.disposables;
                        BrowserViewModel callback1 = owner2.viewModel;
                        // Fails with NullPointerException before any Single is built if the dialog
                        // has no view model.
                        Objects.requireNonNull(callback1);

                        Single saveSingle;

                        // a changed url drops the old bookmark before saving the edited one
                        if (!browserbookmark.url.equals(browserbookmark1.url)) {

                            Single deleteSingle = callback1.repository.deleteBookmarks(Collections.singletonList(browserbookmark));
                            BookmarkSaveMapper ssl = new BookmarkSaveMapper(callback1, browserbookmark1, 0);

                            Objects.requireNonNull(deleteSingle);
                            // flatMap hands the delete result to BookmarkSaveMapper, so the edited
                            // bookmark is saved only after the delete succeeds; a failed delete
                            // reaches the error callback without saving.
                            saveSingle = deleteSingle.flatMap(ssl);

                        } else {

                            // Same url: the edited bookmark is updated in place through the DAO.
                            Single updateSingle = ((AppDatabase) callback1.repository.db).browserBookmarkDao().updateBookmark(browserbookmark1);
                            Objects.requireNonNull(updateSingle);
                            saveSingle = updateSingle;
                        }

                        // CommentPoster (kind 1) takes the success value and CallbackDispatcher
                        // (kind 2) the error; both hold the dialog and the edited bookmark.
                        CommentPoster maybearrayadapter = new CommentPoster(owner2, browserbookmark1, 1);
                        CallbackDispatcher z1 = new CallbackDispatcher(owner2, browserbookmark1, 2);
                        Disposable param2 = saveSingle.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(maybearrayadapter, z1);
                        // Kept in the dialog's CompositeDisposable, so disposing that container
                        // also disposes the pending save.
                        d.add(param2);
                    }
                }
            }
            return;

            case 3: {
                MovieDetailsActivity owner3 = (MovieDetailsActivity) this.target;

                // Runs whatever click listener actionButton has, as if the user tapped it.
                owner3.binding.actionButton.performClick();
            }
            return;
            case 2: {
                LoginActivity owner4 = (LoginActivity) this.target;

                // The sign-in result comes back to the activity's onActivityResult with request
                // code 9002.
                owner4.startActivityForResult(owner4.googleSignInClient.getSignInIntent(), 9002);
            }
            return;
            case 4: {
                EasyPlexMainPlayer owner5 = (EasyPlexMainPlayer) this.target;

                owner5.binding.overlayLayout.setVisibility(View.GONE);
            }
            return;
            case 5: {
                EasyPlexPlayerActivity owner6 = (EasyPlexPlayerActivity) this.target;

                owner6.onBackPressed();
            }
            return;
            case 6: {
                ConfirmDialog owner7 = (ConfirmDialog) this.target;

                // Passes -1, the value of DialogInterface.BUTTON_POSITIVE, to the dialog's
                // listener before dismissing, so the listener runs while the dialog is still
                // shown.
                owner7.listener.onClick(owner7.getDialog(), -1);
                owner7.dismiss();
                return;
            }
        }
    }

}
