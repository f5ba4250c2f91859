/*
 * Casts one LiveData observer to one of eight screen-update roles, picked by kind. The roles are:
 * the add-download fetch state, a settings title, two paged lists, a movie list, a series list, a
 * profile form, and a watchlist subscription icon. Each branch casts the stored target and the
 * emitted value to the types its kind expects, writes straight into that target's public fields or
 * bindings, and returns. The observer keeps no state of its own between emissions.
 */
package app.ui.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.profile.EditProfileActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.util.List;

import app.browse.PlayerFragment;
import app.browse.ProfileHolder;
import app.ui.watchlist.FavouriteMoviesFragment;
import app.ui.watchlist.MovieAdapter;
import app.ui.watchlist.SeriesAdapter;
import app.ui.watchlist.UpcomingFragment;
import app.databinding.EmptyStateBinding;
import app.util.Constants;
import exceptions.HttpException;
import images.ImageRequests;
import app.media.paging.MediaPage;
import watchlist.WatchlistResponse;
import widget.ProgressBarRunnable;
import androidx.paging.PagedList;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * kind picks both the target's class and the payload type. A mismatched pair throws
 * ClassCastException at the cast. Every kind above 7 does nothing.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each case returns on its own, so no kind falls through into the next.
        switch (this.kind) {
            case 0:
                AddDownloadFragment addDownloadFragment = (AddDownloadFragment) this.target;
                AddDownloadViewModel.FetchState fetchState = (AddDownloadViewModel.FetchState) obj;
                switch (fetchState.status) {
                    // While a fetch runs, the code clears any earlier URL error, disables the
                    // fetch button so the fetch cannot be started twice, and hides the link
                    // details.
                    case FETCHING: {
                        addDownloadFragment.binding.urlLayout.setErrorEnabled(false);
                        addDownloadFragment.binding.urlLayout.setError(null);
                        addDownloadFragment.binding.fetchButton.setEnabled(false);
                        // 8 is View.GONE, so the link info panel takes up no space while fetching.
                        addDownloadFragment.binding.linkInfoLayout.setVisibility(8);
                        ProgressBar progressBar = addDownloadFragment.binding.fetchProgress;
                        // Showing the progress bar is posted to the bar's message queue instead of
                        // being done inline, so it runs after the current layout pass.
                        progressBar.post(new ProgressBarRunnable(progressBar, 0));
                        return;
                    }
                    case ERROR: {
                        addDownloadFragment.hideFetchProgress();
                        Throwable error = fetchState.error;
                        // An ERROR state that carries no Throwable only hides the progress and
                        // clears the URL error. The fetch button is not re-enabled on this path.
                        if (error == null) {
                            addDownloadFragment.binding.urlLayout.setErrorEnabled(false);
                            addDownloadFragment.binding.urlLayout.setError(null);
                            return;
                        }
                        // The order of the checks matters. MalformedURLException and
                        // ConnectException are both IOExceptions, so they must be tested before
                        // the generic IOException branch. An HttpException with responseCode 0 or
                        // below falls back to the default message built from its text. For
                        // example, code 404 gives the HTTP-response string formatted with 404.
                        String string = error instanceof MalformedURLException ? addDownloadFragment.getString(R.string.fetch_error_invalid_url, error.getMessage()) : error instanceof ConnectException ? addDownloadFragment.getString(R.string.fetch_error_default_fmt, addDownloadFragment.getString(R.string.fetch_error_network_disconnected)) : error instanceof HttpException ? ((HttpException) error).responseCode > 0 ? addDownloadFragment.getString(R.string.fetch_error_http_response, Integer.valueOf(((HttpException) error).responseCode)) : addDownloadFragment.getString(R.string.fetch_error_default_fmt, error.getMessage()) : error instanceof IOException ? addDownloadFragment.getString(R.string.fetch_error_io, error.getMessage()) : addDownloadFragment.getString(R.string.fetch_error_default_fmt, error.getMessage());
                        // The fetch button is re-enabled so the user can retry, and focus moves to
                        // the URL field, where the error is shown.
                        addDownloadFragment.binding.fetchButton.setEnabled(true);
                        addDownloadFragment.binding.urlLayout.setErrorEnabled(true);
                        addDownloadFragment.binding.urlLayout.setError(string);
                        addDownloadFragment.binding.urlLayout.requestFocus();
                        return;
                    }
                    // A successful fetch only hides the progress bar. Any link details are shown
                    // by other code.
                    case FETCHED:
                        addDownloadFragment.hideFetchProgress();
                        return;
                    // Handling for UNKNOWN is delegated entirely to the fragment. Any other status
                    // is ignored.
                    case UNKNOWN:
                        addDownloadFragment.handleUnknownState();
                        return;
                    default:
                        return;
                }
            // Case 1 ignores a null title and also a null titleView, for example before the
            // activity has bound its views.
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                String str = (String) obj;
                TextView textView;
                if (str != null && (textView = settingsActivity.titleView) != null) {
                    textView.setText(str);
                    return;
                }
                return;
            // Cases 2 and 3 hand the new PagedList to the owner's paged adapter, which compares it
            // with the current list and updates only the changed rows.
            case 2:
                ((ProfileHolder) this.target).owner.pagedAdapter.submitList((PagedList) obj);
                return;
            case 3:
                ((PlayerFragment) this.target).owner.pagedAdapter.submitList((PagedList) obj);
                return;
            // Each emission overwrites the adapter's list, context and click listener, refreshes
            // the whole list, and sets the adapter on the recycler again. An empty page therefore
            // shows the binding's empty view.
            case 4:
                UpcomingFragment upcomingFragment = (UpcomingFragment) this.target;
                MediaPage mediaPage = (MediaPage) obj;
                MovieAdapter movieAdapter = upcomingFragment.adapter;
                List<Media> f = mediaPage.getItems();
                FragmentActivity activity = upcomingFragment.requireActivity();
                movieAdapter.movies = f;
                movieAdapter.context = activity;
                movieAdapter.listener = upcomingFragment;
                movieAdapter.notifyDataSetChanged();
                upcomingFragment.binding.recyclerView.setAdapter(upcomingFragment.adapter);
                EmptyStateBinding emptyStateBinding = upcomingFragment.binding;
                emptyStateBinding.recyclerView.setEmptyView(emptyStateBinding.emptyView);
                return;
            // This mirrors case 4 for series, except that no item listener is assigned, so the
            // adapter keeps whatever listener it already had.
            case 5:
                FavouriteMoviesFragment favouriteMoviesFragment = (FavouriteMoviesFragment) this.target;
                List list = (List) obj;
                SeriesAdapter seriesAdapter = favouriteMoviesFragment.adapter;
                FragmentActivity activity2 = favouriteMoviesFragment.requireActivity();
                seriesAdapter.seriesList = list;
                seriesAdapter.context = activity2;
                seriesAdapter.notifyDataSetChanged();
                favouriteMoviesFragment.binding.recyclerView.setAdapter(favouriteMoviesFragment.adapter);
                EmptyStateBinding emptyStateBinding2 = favouriteMoviesFragment.binding;
                emptyStateBinding2.recyclerView.setEmptyView(emptyStateBinding2.emptyView);
                return;
            // A null page leaves the form untouched. Otherwise the avatar URL is the base URL
            // followed by "avatars/image/" and the avatar value. For an avatar value of a.png, the
            // URL is baseUrl + "avatars/image/a.png".
            case 6:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                MediaPage mediaPage2 = (MediaPage) obj;
                if (mediaPage2 != null) {
                    // The image is loaded as a circle-cropped bitmap, cached on disk, with the
                    // memory cache skipped, so each call goes back to the disk cache or the
                    // network instead of reusing an in-memory copy.
                    ImageRequests.with(editProfileActivity.getApplicationContext()).asBitmap().load(Constants.baseUrl + "avatars/image/" + mediaPage2.getAvatar()).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(editProfileActivity.userImaveAvatar);
                    editProfileActivity.editTextName.setText(mediaPage2.getName());
                    editProfileActivity.editTextEmail.setText(mediaPage2.getEmail());
                    return;
                }
                return;
            case 7:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.target;
                WatchlistResponse watchlistResponse = (WatchlistResponse) obj;
                // Only status 1 counts as subscribed. Every other status value sets subscribed to
                // false and shows the add-to-queue icon.
                if (watchlistResponse.getStatus() == 1) {
                    streamingetailsActivity.subscribed = true;
                    streamingetailsActivity.binding.favoriteIcon.setImageResource(R.drawable.ic_in_favorite);
                    return;
                }
                streamingetailsActivity.subscribed = false;
                streamingetailsActivity.binding.favoriteIcon.setImageResource(R.drawable.add_from_queue);
                return;
        }
    }
}
