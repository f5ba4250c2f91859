/*
 * One click listener whose kind picks among seven unrelated actions, casting target to the type
 * that action needs; a kind outside 0 to 6 does nothing and a mismatched target throws
 * ClassCastException. The actions include closing the bookmark dialog, restarting at the splash
 * screen, forwarding clicks, starting sign-in and resetting the search screen.
 */
package app.ui.bookmarks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.browse.DetailsObserver;
import app.browse.GenreFilterFragment;
import app.browse.GenresFragment;
import app.callbacks.FragmentCallback;
import com.dordalia.ui.splash.SplashActivity;
import app.pages.PageFragment;
import app.search.SearchRequest;

import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Negative button of the edit-bookmark dialog: follows the back key path but reports
            // CANCEL, dismissing first and then calling the host activity, which must implement
            // FragmentCallback.
            case 0: {
                EditBookmarkDialog dialogFragment = (EditBookmarkDialog) target;
                Intent intent = new Intent();
                FragmentCallback.ResultCode code = FragmentCallback.ResultCode.CANCEL;
                dialogFragment.dialog.dismiss();
                ((FragmentCallback) dialogFragment.activity).onFragmentFinished(intent, code);
                break;
            }
            case 1: {
                Fragment fragment = (PageFragment) target;
                Intent intent = new Intent(fragment.getActivity().getApplicationContext(), SplashActivity.class);
                // CLEAR_TOP finishes activities above an existing splash instance in the task, so
                // the app restarts from the splash screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(intent);
                break;
            }
            // Cases 2, 3 and 5 call performClick on another button in the target's binding, so
            // that button's own listener does the work.
            case 2:
                ((GenreFilterFragment) target).binding.actionButton.performClick();
                break;
            case 3:
                ((GenresFragment) target).binding.actionButton.performClick();
                break;
            case 4: {
                LoginActivity loginActivity = (LoginActivity) target;
                // The sign-in result comes back to the login activity's onActivityResult tagged
                // with request code 9002.
                loginActivity.startActivityForResult(loginActivity.googleSignInClient.getSignInIntent(), 9002);
                break;
            }
            case 5: {
                EasyPlexPlayerActivity player = (EasyPlexMainPlayer) target;
                player.binding.controlButton.performClick();
                break;
            }
            case 6: {
                // Resets the search screen: input cleared, suggestions and history shown, results,
                // not-found, loading and error views hidden, then data reloaded and its result
                // observed again for this view.
                SearchRequest search = (SearchRequest) target;
                if (search.binding.clearButton.getVisibility() == View.VISIBLE) {
                    search.binding.clearButton.setVisibility(View.GONE);
                }
                search.binding.resultsLayout.setVisibility(View.GONE);
                search.binding.searchInput.setText("");
                search.binding.suggestionsLayout.setVisibility(View.VISIBLE);
                search.binding.notFoundLayout.setVisibility(View.GONE);
                search.binding.historyLayout.setVisibility(View.VISIBLE);
                search.binding.loadingView.setVisibility(View.GONE);
                search.binding.errorLayout.setVisibility(View.GONE);
                search.viewModel.load();
                search.viewModel.result.observe(search.getViewLifecycleOwner(), new DetailsObserver(search, 5));
                break;
            }
        }
    }
}
