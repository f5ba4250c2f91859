/*
 * Routes a LiveData change to one of four screens, chosen by the type given at construction; the
 * target must be of the class that branch casts it to. Type 0 passes an episode PagedList to the
 * season adapter. Type 1 fills the cast details screen and starts its filmography and details
 * loads. Type 2 stores a link's values in preferences. Type 3 picks how to play a media's trailer
 * and binds the rest of the trailer screen. Any other type is ignored, since the switch has no
 * default.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.credits.Cast;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.splash.SplashActivity;
import com.dordalia.ui.trailer.TrailerPreviewActivity;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;

import app.ads.CallbackDispatcher;
import app.observers.ChangeDispatcher;
import app.observers.FilmographieAdapter;
import app.feed.ClickableLink;
import managers.PreferenceStore;
import app.repository.ContentRepository;
import castdetails.CastDetailsState;
import app.util.ImageLoader;
import util.MessageHelper;
import app.util.SpacingItemDecoration;
import app.dispatch2.MediaGenrePostConsumer;
import viewmodels.MovieDetailFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.lifecycle.LiveData;

public final class DispatchingObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in onChanged; it also fixes what class target and the changed value must
     * be.
     */
    public final int type;
    /**
     * EpisodeSelectionListener, CastDetailsActivity, SplashActivity or TrailerPreviewActivity,
     * depending on type.
     */
    public final Object target;

    public DispatchingObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // Pages go to whatever adapter the fragment holds at delivery time, which is the one
            // the selection listener set just before observing.
            case 0:
                ((AnimeEpisodesFragment.EpisodeSelectionListener) this.target).fragment.episodesAdapter.submitList((PagedList) obj);
                return;
            case 1:
                CastDetailsActivity castDetailsActivity = (CastDetailsActivity) this.target;
                Cast cast = (Cast) obj;
                String name = cast.getName();
                castDetailsActivity.binding.castName.setText(name);
                String profilePath = cast.getProfilePath();
                ImageLoader.loadImage(castDetailsActivity, castDetailsActivity.binding.castImage, profilePath);
                String bio = cast.getBio();
                String birthday = cast.getBirthday();
                int gender = cast.getGender();
                castDetailsActivity.binding.castBio.setText(bio);
                // A gender value of 1 shows "Actress"; every other value, including 0, shows
                // "Actor".
                if (gender == 1) {
                    castDetailsActivity.binding.castGender.setText("Actress");
                } else {
                    castDetailsActivity.binding.castGender.setText("Actor");
                }
                castDetailsActivity.binding.castBirthday.setText(birthday);
                int castId = cast.getId();
                FilmographieAdapter filmographieAdapter = new FilmographieAdapter(castDetailsActivity);
                castDetailsActivity.binding.filmographyRecyclerView.setHasFixedSize(true);
                castDetailsActivity.binding.filmographyRecyclerView.setNestedScrollingEnabled(false);
                // 0 is the horizontal orientation, so filmography items scroll sideways and are
                // laid out left to right.
                castDetailsActivity.binding.filmographyRecyclerView.setLayoutManager(new LinearLayoutManager(castDetailsActivity, 0, false));
                castDetailsActivity.binding.filmographyRecyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(castDetailsActivity, 0), true));
                castDetailsActivity.binding.filmographyRecyclerView.setAdapter(filmographieAdapter);
                // The cast id is set before the switchMap below is observed, so its first load
                // uses this id; ObserverCallback type 1 then feeds the results to
                // filmographieAdapter.
                castDetailsActivity.viewModel.castIdLiveData.setValue(String.valueOf(castId));
                MovieDetailViewModel movieDetailViewModel = castDetailsActivity.viewModel;
                MovieDetailFunction movieDetailFunction = new MovieDetailFunction(movieDetailViewModel, 1);
                androidx.lifecycle.Transformations.switchMap(movieDetailViewModel.castIdLiveData, input -> (LiveData) movieDetailFunction.apply(input)).observe(castDetailsActivity, new ObserverCallback(castDetailsActivity, filmographieAdapter, 1));
                int detailsCastId = cast.getId();
                MovieDetailViewModel movieDetailViewModel2 = castDetailsActivity.viewModel;
                CompositeDisposable compositeDisposable = movieDetailViewModel2.disposables;
                ContentRepository contentRepository = movieDetailViewModel2.repository;
                // The request runs on the IO scheduler and delivers on the main thread; cache()
                // makes it run once and replay its result to any later subscriber.
                Observable detailsRequest = contentRepository.apiService.getCastDetails(detailsCastId, contentRepository.settingsProvider.getSettings().getApiKey()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                MutableLiveData<CastDetailsState> castDetailLiveData = movieDetailViewModel2.castDetailLiveData;
                // Results go to castDetailLiveData through MediaGenrePostConsumer and errors to
                // CallbackDispatcher; completion and subscription callbacks do nothing.
                LambdaObserver subscriber = new LambdaObserver(new MediaGenrePostConsumer(castDetailLiveData, 1), new CallbackDispatcher(movieDetailViewModel2, 8), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                detailsRequest.subscribe(subscriber);
                // Adding the subscriber to the view model's CompositeDisposable lets it be
                // disposed with the view model's other subscriptions.
                compositeDisposable.add(subscriber);
                // ChangeDispatcher type 0 reacts to the details state posted by the request above,
                // scoped to the activity's lifecycle.
                castDetailsActivity.viewModel.castDetailLiveData.observe(castDetailsActivity, new ChangeDispatcher(castDetailsActivity, 0));
                int views = cast.getViews();
                // The "%s%s" format joins the views label and the formatted count with no
                // separator.
                castDetailsActivity.binding.castViews.setText(String.format("%s%s", castDetailsActivity.getString(R.string.views), ImageLoader.formatCount(Integer.valueOf(views))));
                return;
            case 2:
                SplashActivity splashActivity = (SplashActivity) this.target;
                ClickableLink clickableLink = (ClickableLink) obj;
                PreferenceStore preferenceStore = splashActivity.preferenceStore;
                // The link and click-through URL are stored under "link" and "clickThroughUrl" for
                // later reads from the same preferences.
                preferenceStore.editor.putString("link", clickableLink.getLink()).commit();
                preferenceStore.editor.putString("clickThroughUrl", clickableLink.getClickThroughUrl()).commit();
                preferenceStore.editor.apply();
                return;
            case 3:
                TrailerPreviewActivity trailerPreviewActivity = (TrailerPreviewActivity) this.target;
                Media media = (Media) obj;
                // Source "All" plays both trailers. "Youtube" plays the YouTube trailer only when
                // it is non-empty, otherwise the trailer URL is tried. For example, source
                // "Youtube" with an empty YouTube trailer and a set trailer URL reaches the last
                // branch and plays the URL with false.
                if (trailerPreviewActivity.settingsManager.getSettings().getTrailerSource().equals("All")) {
                    trailerPreviewActivity.playAllTrailers(media.getYoutubeTrailer(), media.getTitle(), media.getBackdropPath(), media.getTrailerUrl());
                } else if (trailerPreviewActivity.settingsManager.getSettings().getTrailerSource().equals("Youtube") && media.getYoutubeTrailer() != null && !media.getYoutubeTrailer().isEmpty()) {
                    trailerPreviewActivity.playTrailer(media.getYoutubeTrailer(), media.getTitle(), media.getBackdropPath(), true);
                } else if (media.getTrailerUrl() == null || media.getTrailerUrl().isEmpty()) {
                    MessageHelper.showNoTrailerMessage(trailerPreviewActivity);
                } else {
                    trailerPreviewActivity.playTrailer(media.getTrailerUrl(), media.getTitle(), media.getBackdropPath(), false);
                }
                // Runs whichever trailer branch was taken, so poster, title, genres, overview,
                // actions and toolbar are bound even when no trailer plays.
                trailerPreviewActivity.showPoster(media.getPosterPath());
                trailerPreviewActivity.showTitle(media.getTitle());
                trailerPreviewActivity.showGenres(media.getGenres());
                trailerPreviewActivity.showOverview(media.getOverview());
                trailerPreviewActivity.initActions();
                trailerPreviewActivity.initToolbar();
                trailerPreviewActivity.bindMedia(media);
                return;
        }
    }
}
