/*
 * Routes each LiveData value to one of ten screen updates, chosen by the caseIndex fixed at
 * construction, so one instance serves one target and one case. Cases 0 and 1 hand paged lists
 * straight to a fragment adapter. Cases 2, 3, 5 and 8 fill lists or detail views from loaded data.
 * Cases 4 and 6 report profile and subscription results with toasts, case 7 fills a genre spinner,
 * and case 9 draws resume progress for a media item. Calls share nothing beyond the two final
 * fields, so each onChanged works only on the value it receives.
 */
package app.browse;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordalia.data.model.genres.GenresByID;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.upcoming.Upcoming;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.player.activities.PlayerHelper;
import com.dordalia.ui.profile.EditProfileActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.upcoming.UpcomingTitlesActivity;

import java.util.Objects;

import app.media.paging.MediaPage;
import ad.GenreSpinnerHolder;
import app.genres.SearchController;
import app.http.interceptor.PaymentResult2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import app.media.NetworkConfig;
import responses.CommentsResponse;
import app.playback.AdEvents;
import app.search.SearchRequest;
import app.ui.adapters.RelatedAdapter;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import androidx.paging.PagedList;

/**
 * Shared observer that picks its work by caseIndex. The target and the observed value must match
 * the casts of that case, or a ClassCastException is thrown. Any index other than 0 to 9 does
 * nothing.
 */
public final class DetailsObserver implements Observer {
    /**
     * Selects the branch of onChanged and is never changed after construction.
     */
    public final int caseIndex;
    /**
     * Receiver of the update. Its runtime type must match the cast used by the chosen case.
     */
    public final Object target;

    public DetailsObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Cases 2, 4, 5 and 7 read from the value without a null check, so a null emission throws
     * NullPointerException there. Cases 3, 6, 8 and 9 test for null first, and cases 0 and 1 pass
     * the value straight to submitList.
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
                MovieDetailsActivity wr = ((MovieDetailsActivity) target);
                CommentsResponse commentsResponse = (CommentsResponse) source;
                Objects.requireNonNull(wr);
                // A fresh adapter is built on every emission and replaces the previous one, so the
                // related list shows only the latest response.
                wr.relatedAdapter = new RelatedAdapter();
                wr.relatedAdapter.relatedMedia = commentsResponse.getRelated();
                wr.relatedAdapter.notifyDataSetChanged();
                // getString returns NetworkConfig.getCode() when the preference is absent, so this
                // branch runs both when the preference is unset and when it holds that same code.
                // finishAffinity is only a call, so the list setup below still runs afterwards.
                if (wr.preferences.getString(NetworkConfig.getLabel(), NetworkConfig.getCode()).equals(NetworkConfig.getCode())) {
                    wr.finishAffinity();
                }
                wr.binding.relatedList.setAdapter(wr.relatedAdapter);
                wr.binding.relatedList.setHasFixedSize(true);
                wr.binding.relatedList.setNestedScrollingEnabled(false);
                // Related titles scroll horizontally, not in reverse order.
                wr.binding.relatedList.setLayoutManager(new LinearLayoutManager(wr, RecyclerView.HORIZONTAL, false));
                wr.binding.relatedList.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(wr, 0), true));
                // The count comes from the list just assigned. An empty list shows the
                // placeholder, and a non-empty one hides it.
                if (wr.relatedAdapter.getItemCount() == 0) {
                    wr.binding.noRelatedView.setVisibility(View.VISIBLE);
                } else {
                    wr.binding.noRelatedView.setVisibility(View.GONE);
                }


                break;
            case 3:
                PlayerHelper.MediaCallback callback = (PlayerHelper.MediaCallback) target;
                PagedList myData = (PagedList) source;
                // A null list skips the layout, decoration and data steps, but the adapter is
                // still attached below, so the recycler is bound even before data arrives.
                if (myData != null) {
                    callback.outer.activity.binding.relatedRecycler.setLayoutManager(new LinearLayoutManager(callback.outer.activity, RecyclerView.HORIZONTAL, false));
                    callback.outer.activity.binding.relatedRecycler.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(callback.outer.activity, 0), true));
                    callback.outer.activity.bannerHelper.submitList(myData);


                }
                callback.outer.activity.binding.relatedRecycler.setAdapter(callback.outer.activity.bannerHelper);

                break;
            case 4:

                EditProfileActivity wr2 = ((EditProfileActivity) target);
                PaymentResult2 paymentState3 = (PaymentResult2) source;
                Objects.requireNonNull(wr2);

                // Any status other than SUCCESS takes the else branch.
                if (paymentState3.status == PaymentResult2.ResultStatus.SUCCESS) {
                    Toast.makeText(wr2, "Your profile has been updated successfully ! ", Toast.LENGTH_SHORT).show();
                    // On success the app opens settings and finishes this screen, so the form is
                    // not shown again.
                    wr2.startActivity(new Intent(wr2, SettingsActivity.class));
                    wr2.finish();

                } else {
                    // Shows the form again and hides the loader so the user can retry.
                    wr2.formContainer.setVisibility(View.VISIBLE);
                    wr2.loader.setVisibility(View.GONE);
                    Toast.makeText(wr2, "Your profile is not  updated ! ", Toast.LENGTH_SHORT).show();

                }

                break;
            // Passes the results together with the fragment's context and its managers.
            // getContext() gives null when the fragment is not attached.
            case 5:
                ((SearchRequest) target).searchAdapter.setup(((CommentsResponse) source).getResults(), ((SearchRequest) target).getContext(), ((SearchRequest) target).settingsManager,
                        ((SearchRequest) target).authManager, ((SearchRequest) target).tokenManager,
                        ((SearchRequest) target).mediaRepository, ((SearchRequest) target).deviceManager);
                break;
            case 6:


                SettingsActivity Activity = (SettingsActivity) target;
                MediaPage myData2 = (MediaPage) source;
                Objects.requireNonNull(Activity);
                // Any non-null page, whatever its contents, triggers the toast. A null page shows
                // nothing.
                if (myData2 != null) {
                    Toast.makeText(Activity, "You Subscription has ended !", Toast.LENGTH_SHORT).show();

                }

                break;
            case 7:
                GenreSpinnerHolder gh = (GenreSpinnerHolder) target;
                GenresByID data = (GenresByID) source;
                Objects.requireNonNull(gh);
                // getGenres() must not be null here. An empty list shows the empty view and hides
                // the loader, leaving the filter hidden.
                if (!data.getGenres().isEmpty()) {
                    gh.binding.filterLayout.setVisibility(View.VISIBLE);
                    gh.binding.genreSpinner.setItem(data.getGenres());
                    // The first genre is preselected, then SearchController is attached to handle
                    // later selections.
                    gh.binding.genreSpinner.setSelection(0);
                    gh.binding.genreSpinner.setOnItemSelectedListener(new SearchController(gh));
                } else {
                    gh.binding.emptyView.setVisibility(View.VISIBLE);
                    gh.binding.loader.setVisibility(View.GONE);
                }
                break;

            case 8:
                UpcomingTitlesActivity acn2 = (UpcomingTitlesActivity) target;
                Upcoming upcomingData = (Upcoming) source;

                Objects.requireNonNull(acn2);

                // A null item leaves the screen untouched and still open.
                if (upcomingData != null) {
                    String Bannerposter = upcomingData.getBackdropPath();
                    String movieTitle = upcomingData.getTitle();
                    String overview = upcomingData.getOverview();
                    String genres = upcomingData.getGenres();
                    acn2.binding.title.setText(movieTitle);
                    // Loads the backdrop as a center-cropped bitmap with a cross-fade and caches
                    // both raw and transformed data on disk. The application context ties the
                    // request to the application lifecycle rather than to this activity, which is
                    // finished a few lines below.
                    Glide.with(acn2.getApplicationContext()).asBitmap().load(Bannerposter).centerCrop().
                            transition(BitmapTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(acn2.binding.poster);
                    acn2.binding.overview.setText(overview);
                    acn2.binding.genres.setText(genres);
                    // Passes the trailer URL twice, along with the title, poster and settings,
                    // then finishes this activity right after its views are filled.
                    ImageLoader.playTrailer(acn2, upcomingData.getTrailerUrl(),
                            upcomingData.getTitle(), upcomingData.getPosterPath(), acn2.settings, upcomingData.getTrailerUrl());
                    acn2.finish();
                }
                break;
            case 9:

                AdEvents.AdEventDetails details = (AdEvents.AdEventDetails) target;
                Resume resp = (Resume) source;
                // Progress is shown only when the resume exists, has a position, the bound media
                // has an id, the ids match and the resume was saved on this device. Every other
                // case hides it.
                if (resp != null) {
                    if (resp.getPosition() != null && details.outer.item.getMedia().getId() != null) {
                        if (details.outer.item.getMedia().getId() == resp.getMediaId() && resp.getDeviceId().equals(ImageLoader.getDeviceId(details.outer.context))) {
                            // Percent watched: position 300 and duration 1200 give 30000.0 / 1200
                            // = 25.0, drawn as progress 25. A duration of 0 makes the double
                            // division give Infinity, or NaN when the position is also 0, which
                            // the int cast turns into Integer.MAX_VALUE or 0.
                            double percent = (resp.getPosition() * 100.0) / ((double) resp.getDuration());
                            details.binding.progressContainer.setVisibility(View.VISIBLE);
                            details.binding.progressBar.setProgress((int) percent);
                            // Remaining time is duration minus position, for example 1200 - 300 =
                            // 900, formatted by ImageLoader.formatTime.
                            details.binding.remainingTime.setText(ImageLoader.formatTime(resp.getDuration() - resp.getPosition(), true));
                            details.binding.remainingTime.setVisibility(View.VISIBLE);

                        } else {
                            // Every other path hides both the remaining-time text and the
                            // progress container.
                            details.binding.remainingTime.setVisibility(View.GONE);
                            details.binding.progressContainer.setVisibility(View.GONE);
                        }
                    } else {
                        details.binding.remainingTime.setVisibility(View.GONE);
                        details.binding.progressContainer.setVisibility(View.GONE);

                    }

                } else {
                    details.binding.remainingTime.setVisibility(View.GONE);
                    details.binding.progressContainer.setVisibility(View.GONE);

                }
                break;
        }
    }
}
