/*
 * Feeds LiveData emissions into one of nine screens, picked by kind together with the target given
 * at construction. onChanged casts both the target and the emitted value to what its case expects.
 * It then rebuilds the cast row, submits paged lists, tracks browser page state, shows watch
 * progress, filters favourites, reports payment results, binds comments or warns that a
 * subscription has ended. Each case touches only fields of its own target and keeps nothing
 * between emissions apart from what it writes there.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserViewModel;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.payment.Payment;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.List;
import java.util.Objects;

import app.browse.PlayerFragment;
import app.ui.adapters.CastAdapter;
import clicks.StartWatchingListener;
import app.databinding.EmptyStateBinding;
import castdetails.CastDetailsState;
import app.http.interceptor.PaymentResult2;
import app.media.paging.MediaPage;
import responses.CommentsResponse;
import app.util.ImageLoader;
import util.MessageHelper;
import app.util.SpacingItemDecoration;
import app.ui.watchlist.FavouriteAdapter;
import app.ui.watchlist.FavouriteMoviesFragment;
import androidx.paging.PagedList;

// kind selects which screen this observer updates
public final  class ScreenObserver implements Observer<Object> {
    /**
     * Each kind from 0 to 8 has its own case, and any other value does nothing. target must have
     * the type its case casts to, or onChanged throws ClassCastException.
     */
    public final int kind;
    /**
     * The screen, fragment or listener that the case for kind updates; its type is checked only by
     * the cast inside onChanged.
     */
    public final Object target;

    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.target;
                CastDetailsState listingDetailsState = (CastDetailsState) obj;
                // A fresh CastAdapter is built per emission from the activity's settingsProvider
                // and internalCast flag and stored back on the activity, replacing the earlier
                // one.
                animeDetailsActivity.castAdapter = new CastAdapter(animeDetailsActivity.settingsProvider, animeDetailsActivity, animeDetailsActivity.internalCast);
                animeDetailsActivity.castAdapter.casts = listingDetailsState.getCasts();
                animeDetailsActivity.castAdapter.notifyDataSetChanged();
                animeDetailsActivity.binding.castRecycler.setAdapter(animeDetailsActivity.castAdapter);
                animeDetailsActivity.binding.castRecycler.setHasFixedSize(true);
                animeDetailsActivity.binding.castRecycler.setNestedScrollingEnabled(false);
                // Orientation 0 is horizontal and not reversed, so the cast shows as one sideways
                // row with 0 dp spacing.
                animeDetailsActivity.binding.castRecycler.setLayoutManager(new LinearLayoutManager(animeDetailsActivity, 0, false));
                animeDetailsActivity.binding.castRecycler.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(animeDetailsActivity, 0), true));
                return;
            case 1:
                ItemSelectionListener adapterItemSelectionListener = (ItemSelectionListener) this.target;
                // The listener's onItemSelectionHandler owns the adapter that receives each
                // emitted page list.
                adapterItemSelectionListener.onItemSelectionHandler.adapter.submitList((PagedList) obj);
                return;
            case 2:
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                BrowserViewModel.PageState progressEvent = (BrowserViewModel.PageState) obj;
                // Every state clears loading and rebuilds the options menu against it; only
                // PAGE_FINISHED also calls onPageFinished.
                browserActivity.loading = false;
                browserActivity.invalidateOptionsMenu();
                if (progressEvent == BrowserViewModel.PageState.PAGE_FINISHED) {
                    browserActivity.onPageFinished();
                    return;
                }
                return;
            case 3:
                ((PlayerFragment) this.target).owner.adapter.submitList((PagedList) obj);
                return;
            case 4:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
                Resume resume = (Resume) obj;
                if (resume != null) {
                    // resumeLayout is shown whenever a resume arrives.
                    movieDetailsActivity.binding.resumeLayout.setVisibility(View.VISIBLE);
                    // Full progress needs a position, a signed-in user id equal to the resume's
                    // user resume id, and a server key equal to the current profile id. For
                    // example, a position of 1800 out of 3600 gives 50.0 and a progress of 50, and
                    // 1800 goes to formatTime as the remaining time.
                    if (resume.getPosition() != null && movieDetailsActivity.userSession.get().getUserId() != null && movieDetailsActivity.userSession.get().getUserId().intValue() == resume.getUserResumeId() && resume.getServerKey().equals(ImageLoader.getProfileId(movieDetailsActivity))) {
                        double intValue = (resume.getPosition().intValue() * 100.0d) / resume.getDuration().intValue();
                        movieDetailsActivity.binding.resumeTitle.setText(movieDetailsActivity.media.getTitle());
                        movieDetailsActivity.binding.timeRemaining.setText(ImageLoader.formatTime(resume.getDuration().intValue() - resume.getPosition().intValue(), true));
                        movieDetailsActivity.binding.resumeProgressBar.setProgress((int) intValue);
                    } else {
                        // Resets the bar to 0 and hides it, leaving resumeTitle and timeRemaining
                        // as they were.
                        movieDetailsActivity.binding.resumeProgressBar.setProgress(0);
                        movieDetailsActivity.binding.resumeProgressBar.setVisibility(View.GONE);
                    }
                    // Repeats the checks without the profile match, so when only the profile
                    // differs, the bar hidden above is shown again at progress 0.
                    if (resume.getPosition() != null && movieDetailsActivity.userSession.get().getUserId() != null && movieDetailsActivity.userSession.get().getUserId().intValue() == resume.getUserResumeId()) {
                        movieDetailsActivity.binding.resumeProgressBar.setVisibility(View.VISIBLE);
                        movieDetailsActivity.binding.timeRemaining.setVisibility(View.VISIBLE);
                        movieDetailsActivity.binding.resumeProgressLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    movieDetailsActivity.binding.resumeProgressBar.setVisibility(View.GONE);
                    movieDetailsActivity.binding.timeRemaining.setVisibility(View.GONE);
                    movieDetailsActivity.binding.resumeProgressLayout.setVisibility(View.GONE);
                    return;
                }
                // With no resume, the whole block is hidden, including resumeLayout.
                movieDetailsActivity.binding.resumeProgressBar.setVisibility(View.GONE);
                movieDetailsActivity.binding.timeRemaining.setVisibility(View.GONE);
                movieDetailsActivity.binding.resumeProgressLayout.setVisibility(View.GONE);
                movieDetailsActivity.binding.resumeLayout.setVisibility(View.GONE);
                return;
            case 5:
                FavouriteMoviesFragment favouriteMoviesFragment = (FavouriteMoviesFragment) this.target;
                MediaPage paginationData = (MediaPage) obj;
                FavouriteAdapter favouriteAdapter = favouriteMoviesFragment.mediaAdapter;
                // removeIf below needs getMedia to return a mutable list; an unmodifiable one
                // would throw UnsupportedOperationException.
                List<Media> mediaList = paginationData.getMedia();
                // The tab lists the movies and series; the animes and streams have their own tabs.
                mediaList.removeIf(m -> "anime".equals(m.getType()) || "streaming".equals(m.getType()));
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the page arrives.
                FragmentActivity context = favouriteMoviesFragment.requireActivity();
                // The adapter's list and context are replaced before notifyDataSetChanged, so the
                // redraw uses the filtered items.
                favouriteAdapter.mediaList = mediaList;
                favouriteAdapter.context = context;
                favouriteAdapter.notifyDataSetChanged();
                favouriteMoviesFragment.binding.recyclerView.setAdapter(favouriteMoviesFragment.mediaAdapter);
                EmptyStateBinding emptyBinding = favouriteMoviesFragment.binding;
                emptyBinding.recyclerView.setEmptyView(emptyBinding.emptyView);
                return;
            case 6:
                Payment payment = (Payment) this.target;
                PaymentResult2 paymentResult = (PaymentResult2) obj;
                int r = Payment.requestCode;
                Objects.requireNonNull(payment);
                // Only SUCCESS hides the form and opens the success dialog; any other status
                // brings the form back, stops the loader and shows a payment error.
                if (paymentResult.status == PaymentResult2.ResultStatus.SUCCESS) {
                    payment.formContainer.setVisibility(View.GONE);
                    payment.loader.setVisibility(View.GONE);
                    Dialog dialog = new Dialog(payment);
                    // Feature 1 is Window.FEATURE_NO_TITLE, requested before the content view is
                    // set.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_success_payment);
                    // setCancelable(false) blocks back presses and taps outside the dialog,
                    // leaving btn_start_watching as the way on.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    // -2 is WRAP_CONTENT, and the size is applied after show on top of the
                    // window's own attributes, which are copied in first.
                    layoutParams.width = -2;
                    layoutParams.height = -2;
                    dialog.findViewById(R.id.btn_start_watching).setOnClickListener(new StartWatchingListener(payment, 2));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                    return;
                }
                payment.formContainer.setVisibility(View.VISIBLE);
                payment.loader.setVisibility(View.GONE);
                MessageHelper.showPaymentError(payment);
                return;
            case 7:
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
                CommentsResponse paginationData2 = (CommentsResponse) obj;
                // castHelper receives the comment list together with the activity, auth manager
                // and media repository it binds with.
                serieDetailsActivity.castHelper.bind(paginationData2.getComments(), serieDetailsActivity, serieDetailsActivity.authManager, serieDetailsActivity.mediaRepository);
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                MediaPage paginationData3 = (MediaPage) obj;
                int r2 = SettingsActivity.requestCode;
                Objects.requireNonNull(settingsActivity);
                // Any non-null page triggers the subscription-ended toast without its contents
                // being read; a null page shows nothing.
                if (paginationData3 != null) {
                    Toast.makeText(settingsActivity, "You Subscription has ended !", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
