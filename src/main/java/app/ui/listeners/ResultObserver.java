/*
 * Observer for four LiveData results that switches on kind: a report submission, downloaded items,
 * an access-code check, and a posted comment. target and payload carry the screen or repository
 * and the extra value that each branch needs. Values of kind outside 0 to 3 fall through the
 * switch, and nothing happens.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.model.report.Report;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;
import com.dordalia.ui.login.LoginActivity;

import java.util.List;

import app.download.tasks.DownloadRepository;
import app.listeners2.CommentSentObserver;
import responses.CommentsResponse;
import app.util.Constants;
import app.model.status.WatchlistResponse;

/**
 * One Observer for four observed values. kind decides how target, payload and the observed value
 * are cast, so an instance built with mismatched types throws ClassCastException.
 */
public final class ResultObserver implements Observer {
    public final Object target;
    public final Object payload;
    // Selects which observed value this instance handles
    public final int kind;

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            // A null report leaves the dialog open and shows no toast.
            case 0: {
                AnimeDetailsActivity activity = (AnimeDetailsActivity) target;
                Dialog dialog = (Dialog) payload;
                Report report = (Report) o;
                if (report != null) {
                    dialog.dismiss();
                    Toast.makeText(activity, "Your report has been submitted successfully", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // The list is forwarded only after the database's created flag holds a value;
            // postValue lets this run off the main thread.
            case 1: {
                DownloadRepository repo = (DownloadRepository) target;
                AppDatabase db = (AppDatabase) payload;
                List list = (List) o;
                if (db.databaseCreated.getValue() != null) {
                    repo.liveItems.postValue(list);
                }
                break;
            }
            // For a "match" status, a stored access token sends the user on to BaseActivity and
            // closes the login screen. Without one, the code is saved under
            // Constants.accessCodeKey and the login form is shown. A null response or any other
            // status brings back the code-entry view.
            case 2: {
                LoginActivity activity = (LoginActivity) target;
                String code = (String) payload;
                WatchlistResponse response = (WatchlistResponse) o;
                if (response != null && response.getStatus().equals("match")) {
                    if (activity.authManager.getUserInfo().getAccessToken() != null) {
                        activity.code_access_enable.setVisibility(View.GONE);
                        activity.startActivity(new Intent(activity, BaseActivity.class));
                        activity.finish();
                    } else {
                        activity.sharedPreferencesEditor = activity.sharedPreferences.edit();
                        activity.sharedPreferencesEditor.putString(Constants.accessCodeKey, code);
                        activity.sharedPreferencesEditor.apply();
                        activity.loader.setVisibility(View.GONE);
                        activity.code_access_enable.setVisibility(View.GONE);
                        activity.formContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.loader.setVisibility(View.GONE);
                    activity.code_access_enable.setVisibility(View.VISIBLE);
                    activity.formContainer.setVisibility(View.GONE);
                }
                break;
            }
            // The scroll target is taken from the adapter attached before setAdapter, so with 5
            // items it is position 4.
            case 3: {
                CommentSentObserver obs = (CommentSentObserver) target;
                RecyclerView commentsRv = (RecyclerView) payload;
                CommentsResponse response = (CommentsResponse) o;
                obs.activity.commentsAdapter.setComments(response.getComments(), obs.activity, obs.activity.authManager, obs.activity.mediaRepository);
                commentsRv.scrollToPosition(commentsRv.getAdapter().getItemCount() - 1);
                // The adapter is re-set and notified after its comments are replaced, so the list
                // redraws with the new data.
                commentsRv.setAdapter(obs.activity.commentsAdapter);
                obs.activity.commentsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public ResultObserver(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
