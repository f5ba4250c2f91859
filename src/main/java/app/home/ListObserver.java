/*
 * One observer type serves three callers, and the mode fixes how target, extra and the emitted
 * value are cast. Modes 0 and 1 bind a paged list into a RecyclerView owned by the home fragment.
 * Mode 0 shows it as a vertical list with the fragment's list adapter, and mode 1 as a
 * three-column grid with its grid adapter. Any other mode checks an access-code response for a
 * login activity. A "match" status stores the code in preferences and reveals the login form;
 * anything else shows a short toast.
 */
package app.home;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.login.LoginActivity;

import app.model.status.WatchlistResponse;
import app.util.Constants;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import java.util.Objects;
import androidx.paging.PagedList;

public final class ListObserver implements Observer<Object> {
   public final Object target;

   public final Object extra;

   /**
    * Chooses the branch. Any value other than 0 or 1 takes the login branch, which casts target to
    * LoginActivity and throws ClassCastException for any other type.
    */
   public final int mode;

   public ListObserver(Object target, Object extra, int mode) {
      this.mode = mode;
      this.target = target;
      this.extra = extra;
   }

  @Override
  public final void onChanged(Object result) {
        switch (mode) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) target;
                RecyclerView recyclerView = (RecyclerView) extra;
                PagedList mediaList = (PagedList) result;
                int requestCode = HomeFragment.REQUEST_CODE;
                Objects.requireNonNull(homeFragment);
                // A null list leaves the RecyclerView untouched instead of clearing it.
                if (mediaList != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(homeFragment.getActivity()));
                    // The decoration is added only when none exists, so repeated emissions do not
                    // stack spacing.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.getDivider(homeFragment.requireActivity(), 0), true));
                    }
                    recyclerView.setHasFixedSize(true);
                    // The list is submitted before setAdapter, and the same fragment-owned adapter
                    // instance is reused on every emission.
                    homeFragment.listAdapter.submitList(mediaList);
                    recyclerView.setAdapter(homeFragment.listAdapter);
                }
                break;

            case 1:
                homeFragment = (HomeFragment) target;
                recyclerView = (RecyclerView) extra;
                mediaList = (PagedList) result;
                requestCode = HomeFragment.REQUEST_CODE;
                Objects.requireNonNull(homeFragment);
                if (mediaList != null) {
                    // The 3 spans here match the 3 passed to the spacing decoration below, so
                    // change both together.
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.getDivider(homeFragment.requireActivity(), 0), true));
                    }
                    homeFragment.adapter.submitList(mediaList);
                    recyclerView.setAdapter(homeFragment.adapter);
                }
                break;

            default:
                LoginActivity loginActivity = (LoginActivity) target;
                String accessCode = (String) extra;
                WatchlistResponse watchlistResponse = (WatchlistResponse) result;
                requestCode = LoginActivity.REQUEST_CODE;
                Objects.requireNonNull(loginActivity);
                // Only the status "match" unlocks the form. A null response or any other status
                // shows the toast.
                if (watchlistResponse != null && watchlistResponse.getStatus().equals("match")) {
                    loginActivity.editor = loginActivity.prefs.edit();
                    loginActivity.editor.putString(Constants.ACCESS_CODE_KEY, accessCode);
                    // apply() writes the preference asynchronously.
                    loginActivity.editor.apply();
                    // Visibility 8 is GONE and 0 is VISIBLE, so the access-code prompt hides and
                    // the form appears.
                    loginActivity.code_access_enable.setVisibility(8);
                    loginActivity.formContainer.setVisibility(0);
                } else {
                    Toast.makeText(loginActivity, R.string.access_code, 0).show();
                }
                break;
        }
    }
}
