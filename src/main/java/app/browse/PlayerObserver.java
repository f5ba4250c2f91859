/*
 * Dispatches LiveData values to one of ten screen updates chosen by caseIndex. Cases 0 and 1 feed
 * paged lists to fragment adapters, case 2 toggles the favourite button and case 3 fills the
 * watchlist list. Cases 4 and 6 handle payment and profile results, case 5 fills the player's
 * suggested list and case 7 feeds search results. Case 8 reloads subscription data when its value
 * is zero or below, and case 9 draws resume progress. Several cases repeat DetailsObserver's logic
 * with small differences.
 */
package app.browse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.payment.PaymentDetails;
import com.dordalia.ui.player.activities.PlayerMediaTask;
import com.dordalia.ui.profile.EditProfileActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.List;
import java.util.Objects;

import app.account.SubscriptionState;
import app.databinding.EmptyStateBinding;
import watchlist.WatchlistResponse;
import app.filemanager.ActionClickListener;
import app.http.interceptor.PaymentResult2;
import responses.CommentsResponse;
import app.playback.AdEvents;
import app.search.SearchRequest;
import app.ui.listeners.ScreenObserver;
import app.ui.watchlist.MovieAdapter;
import app.ui.watchlist.UpcomingFragment;
import app.util.ImageLoader;
import util.MessageHelper;
import app.util.SpacingItemDecoration;
import androidx.paging.PagedList;

/**
 * Shared observer dispatching on caseIndex. Each case casts target and value to fixed types, so a
 * mismatch throws ClassCastException. Any index other than 0 to 9 does nothing.
 */
public final class PlayerObserver implements Observer {
    /**
     * Chooses the branch of onChanged and stays fixed for the observer's lifetime.
     */
    public final int caseIndex;
    /**
     * Receiver whose runtime type must match the cast in the chosen case.
     */
    public final Object target;

    public PlayerObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Cases 2, 4, 6, 7 and 8 read from the value without a null check, so a null emission throws
     * NullPointerException there. Cases 5 and 9 test for null first.
     */
    @Override
    public final void onChanged(Object source) {
        switch (caseIndex) {
            case 0:
                ((CommentsLoadObserver) target).fragment.adapter.submitList((PagedList) source);

                break;

            case 1:
                ((AdFullScreenListener) target).fragment.adapter.submitList((PagedList) source);


                break;
            case 2:
                MovieDetailsActivity movieDetails = (MovieDetailsActivity) target;
                WatchlistResponse watchlist = (WatchlistResponse) source;
                // Only status 1 counts as being in favourites. Any other status clears the flag
                // and shows the add icon.
                if (watchlist.getStatus() == 1) {
                    movieDetails.inFavorite = true;
                    movieDetails.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
                } else {
                    movieDetails.inFavorite = false;
                    movieDetails.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
                }
                break;
            case 3:
                UpcomingFragment byId = (UpcomingFragment) target;
                List types = (List) source;
                MovieAdapter adapter = byId.adapter;
                FragmentActivity activity = byId.requireActivity();
                // The fields are set directly, then notifyDataSetChanged redraws. The given list
                // object is stored as the adapter's movies.
                adapter.movies = types;
                adapter.context = activity;
                adapter.listener = byId;
                adapter.notifyDataSetChanged();
                byId.binding.list.setAdapter(byId.adapter);
                EmptyStateBinding binding = byId.binding;
                // Links the empty-state view to the list for when the list holds no items.
                binding.list.setEmptyView(binding.emptyView);

                break;
            case 4:
                PaymentDetails wr = ((PaymentDetails) target);
                PaymentResult2 paymentState = (PaymentResult2) source;
                Objects.requireNonNull(wr);
                if (paymentState.status == PaymentResult2.ResultStatus.SUCCESS) {


                    Dialog dialog = new Dialog(wr);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_success_payment);
                    // The dialog is not cancelable, so back presses and outside taps cannot
                    // dismiss it. That leaves the start-watching button's listener to act on it.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    dialog.findViewById(R.id.btn_start_watching).setOnClickListener(new ActionClickListener(wr, 5));
                    dialog.show();
                    // The size attributes are applied only after show(), giving a WRAP_CONTENT
                    // width and height over a transparent background.
                    dialog.getWindow().setAttributes(layoutParams);


                } else {
                    MessageHelper.showError(wr);
                }
                break;
            case 5:

                PlayerMediaTask fragment = (PlayerMediaTask) target;
                PagedList mediaList = (PagedList) source;
                Objects.requireNonNull(fragment);


                // A null list leaves the suggested recycler untouched. Otherwise the layout,
                // decoration, adapter and data are set, in that order, on each emission.
                if (mediaList != null) {
                    fragment.callback.outer.helper.activity.binding.suggestedRecycler.setLayoutManager(new LinearLayoutManager(fragment.callback.outer.helper.activity, RecyclerView.HORIZONTAL, false));
                    fragment.callback.outer.helper.activity.binding.suggestedRecycler.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(fragment.callback.outer.helper.activity, 0), true));
                    fragment.callback.outer.helper.activity.binding.suggestedRecycler.setAdapter(fragment.callback.outer.helper.activity.gestureHelper);
                    fragment.callback.outer.helper.activity.gestureHelper.submitList(mediaList);
                }
                break;
            case 6:

                EditProfileActivity wr2 = ((EditProfileActivity) target);
                PaymentResult2 paymentState3 = (PaymentResult2) source;
                Objects.requireNonNull(wr2);

                if (paymentState3.status == PaymentResult2.ResultStatus.SUCCESS) {
                    Toast.makeText(wr2, "Your profile has been updated successfully ! ", Toast.LENGTH_SHORT).show();
                    wr2.startActivity(new Intent(wr2, SettingsActivity.class));
                    wr2.finish();

                } else {
                    // Shows the form again and hides the loader so the user can retry.
                    wr2.formContainer.setVisibility(View.VISIBLE);
                    wr2.loader.setVisibility(View.GONE);
                    Toast.makeText(wr2, "Your profile is not  updated ! ", Toast.LENGTH_SHORT).show();

                }

                break;

            // Same as the search case in DetailsObserver, but it uses requireActivity(), which
            // throws IllegalStateException when the fragment is not attached instead of passing
            // null.
            case 7:
                ((SearchRequest) target).searchAdapter.setup(((CommentsResponse) source).getResults(), ((SearchRequest) target).requireActivity(), ((SearchRequest) target).settingsManager,
                        ((SearchRequest) target).authManager, ((SearchRequest) target).tokenManager,
                        ((SearchRequest) target).mediaRepository, ((SearchRequest) target).deviceManager);
                break;
            case 8:


                SettingsActivity Activity = (SettingsActivity) target;
                SubscriptionState myData3 = (SubscriptionState) source;
                Objects.requireNonNull(Activity);
                // A value of 0 or below triggers a refresh and a new ScreenObserver on
                // viewModel.data, bound to the activity's lifecycle. Positive values do nothing.
                // Each qualifying emission registers one more observer.
                if (myData3.getValue() <= 0) {
                    Activity.viewModel.refresh();
                    Activity.viewModel.data.observe(Activity, new ScreenObserver(Activity, 8));
                }

                break;

            case 9:

                AdEvents.AdEventDetails details = (AdEvents.AdEventDetails) target;
                Resume resp = (Resume) source;
                if (resp != null) {
                    // Same progress rule and percentage as in DetailsObserver: position 600 of
                    // 2400 gives 25. Only the progress container's visibility is toggled here, and
                    // remainingTime keeps whatever visibility it had.
                    if (resp.getPosition() != null && details.outer.item.getMedia().getId() != null) {
                        if (details.outer.item.getMedia().getId() == resp.getMediaId() && resp.getDeviceId().equals(ImageLoader.getDeviceId(details.outer.context))) {
                            double percent = (resp.getPosition() * 100.0) / ((double) resp.getDuration());
                            details.binding.progressContainer.setVisibility(View.VISIBLE);
                            details.binding.progressBar.setProgress((int) percent);
                            details.binding.remainingTime.setText(ImageLoader.formatTime(resp.getDuration() - resp.getPosition(), true));

                        } else {
                            details.binding.progressContainer.setVisibility(View.GONE);
                        }
                    } else {
                        details.binding.progressContainer.setVisibility(View.GONE);

                    }

                } else {
                    details.binding.progressContainer.setVisibility(View.GONE);

                }
                break;
        }
    }
}
