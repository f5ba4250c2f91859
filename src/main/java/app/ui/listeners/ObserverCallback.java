/*
 * One LiveData Observer class serves several screens. Type chooses the branch, target is the
 * screen or row holder, item is extra context such as an adapter, dialog, view, episode or media,
 * and onChanged receives the new value. Branches fill paged lists, confirm sent suggestions and
 * reports, refresh the watchlist, show per-episode resume progress, and set up a series' resume
 * panel. Two fields keep state across emissions: whether cast details are already observed, and
 * the resume LiveData currently observed, so that a new history value drops the old observers
 * before adding one.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.media.Resume;
import com.dordalia.data.model.report.Report;
import com.dordalia.data.model.suggestions.Suggest;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import java.util.List;
import java.util.Objects;

import app.databinding.EmptyStateBinding;
import episodes.Episode;
import app.home.HomeFragment;
import app.listeners2.DownloadController;
import app.listeners2.ResumeProgressObserver2;
import app.observers.ChangeDispatcher;
import app.observers.FilmographieAdapter;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import app.ui.watchlist.WatchlistAdapter;
import app.ui.watchlist.WatchlistFragment;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import androidx.paging.PagedListAdapter;
import androidx.paging.PagedList;

public final class ObserverCallback implements Observer {
    /**
     * Values 0 to 5 pick named cases; every other value runs the default series branch, which
     * expects a SerieDetailsActivity target.
     */
    public final int type;
    public final Object target;
    public final Object item;
    /**
     * Guards the one-time castDetail subscription in case 1. The flag is per instance, so a new
     * callback subscribes again.
     */
    private boolean castDetailObserved;
    /**
     * Resume LiveData observed by the series branch, kept so its observers can be removed before
     * switching to another id.
     */
    private androidx.lifecycle.LiveData resumeData;

    public ObserverCallback(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                CastDetailsActivity castDetailsActivity = (CastDetailsActivity) this.target;
                PagedListAdapter filmographieAdapter = (FilmographieAdapter) this.item;
                PagedList mediaList = (PagedList) obj;
                // The first list emission also starts observing castDetails, with this activity as
                // lifecycle owner.
                if (!castDetailObserved) {
                    castDetailObserved = true;
                    castDetailsActivity.viewModel.castDetailLiveData.observe(castDetailsActivity, new ChangeDispatcher(castDetailsActivity, 0));
                }
                // submitList hands the page to the paged adapter, which diffs it against the
                // current list.
                filmographieAdapter.submitList(mediaList);
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                RecyclerView recyclerView = (RecyclerView) this.item;
                PagedList mediaList2 = (PagedList) obj;
                int homeFlag = HomeFragment.DEFAULT_FLAG;
                Objects.requireNonNull(homeFragment);
                // A null list leaves the RecyclerView untouched.
                if (mediaList2 != null) {
                    // A three-column grid and a spacing decoration of 0 dp are installed before
                    // the adapter is attached.
                    recyclerView.setLayoutManager(new GridLayoutManager(homeFragment.requireActivity(), 3));
                    recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(homeFragment.requireActivity(), 0), true));
                    homeFragment.pagedAdapter.submitList(mediaList2);
                    recyclerView.setAdapter(homeFragment.pagedAdapter);
                    return;
                }
                return;
            case 3:
                HomeFragment homeFragment2 = (HomeFragment) this.target;
                Dialog dialog = (Dialog) this.item;
                Suggest suggest = (Suggest) obj;
                int homeFlag2 = HomeFragment.DEFAULT_FLAG;
                Objects.requireNonNull(homeFragment2);
                // A null result leaves the dialog open and shows no toast; only a returned Suggest
                // confirms success.
                if (suggest != null) {
                    dialog.dismiss();
                    ImageLoader.showToast(homeFragment2.requireActivity(), homeFragment2.requireActivity().getString(R.string.suggest_success));
                    return;
                }
                return;
            case 4:
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
                Dialog dialog2 = (Dialog) this.item;
                Report report = (Report) obj;
                int movieDetailsFlag = MovieDetailsActivity.DEFAULT_FLAG;
                Objects.requireNonNull(movieDetailsActivity);
                if (report != null) {
                    dialog2.dismiss();
                    ImageLoader.showToast(movieDetailsActivity.getApplicationContext(), movieDetailsActivity.getString(R.string.report_sent));
                    return;
                }
                return;
            case 5:
                WatchlistFragment watchlistFragment = (WatchlistFragment) this.target;
                WatchlistAdapter watchlistAdapter = (WatchlistAdapter) this.item;
                List list = (List) obj;
                int watchlistFlag = WatchlistFragment.DEFAULT_FLAG;
                FragmentActivity requireActivity = watchlistFragment.requireActivity();
                // The adapter's list and context are replaced directly, then notifyDataSetChanged
                // redraws every row before the adapter and empty view are attached.
                watchlistAdapter.items = list;
                watchlistAdapter.context = requireActivity;
                watchlistAdapter.notifyDataSetChanged();
                watchlistFragment.binding.recyclerView.setAdapter(watchlistAdapter);
                EmptyStateBinding emptyStateBinding = watchlistFragment.binding;
                emptyStateBinding.recyclerView.setEmptyView(emptyStateBinding.emptyView);
                return;
            case 6:
                DownloadController.InterstitialAdTask interstitialAdTask = (DownloadController.InterstitialAdTask) this.target;
                Episode episode = (Episode) this.item;
                Resume resume = (Resume) obj;
                int adTaskViewType = DownloadController.InterstitialAdTask.VIEW_TYPE;
                Objects.requireNonNull(interstitialAdTask);
                // A null resume, a missing field, an episode id that differs from String.valueOf
                // of this episode's id, or a record from another device hides the bar and resets
                // it to 0.
                if (resume != null) {
                    if (resume.getEpisodeId() != null && resume.getPosition() != null && resume.getEpisodeId().equals(String.valueOf(episode.getId())) && ImageLoader.getDeviceId(interstitialAdTask.outer.context).equals(resume.getDeviceId())) {
                        // Percent watched: position 450 of duration 1800 gives 25.0, shown as 25.
                        // The label formats duration minus position, here 1350.
                        double intValue = (((double) resume.getPosition().intValue()) * 100.0d) / ((double) resume.getDuration().intValue());
                        interstitialAdTask.binding.resumeProgress.setVisibility(0);
                        interstitialAdTask.binding.resumeProgress.setProgress((int) intValue);
                        interstitialAdTask.binding.timeRemaining.setVisibility(0);
                        interstitialAdTask.binding.timeRemaining.setText(ImageLoader.formatDuration(resume.getDuration().intValue() - resume.getPosition().intValue(), true));
                        return;
                    }
                    interstitialAdTask.binding.resumeProgress.setProgress(0);
                    interstitialAdTask.binding.resumeProgress.setVisibility(8);
                    interstitialAdTask.binding.timeRemaining.setVisibility(8);
                    return;
                }
                interstitialAdTask.binding.resumeProgress.setProgress(0);
                interstitialAdTask.binding.resumeProgress.setVisibility(8);
                interstitialAdTask.binding.timeRemaining.setVisibility(8);
                return;
            default:
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
                Media media = (Media) this.item;
                History history = (History) obj;
                if (history != null) {
                    serieDetailsActivity.binding.resumeLayout.setVisibility(0);
                    serieDetailsActivity.binding.resumeTitle.setText(history.getTitle());
                    String mediaId;
                    // Resume mode 1 with a media id observes locally stored resume data. Otherwise
                    // the resume is fetched from the repository on Schedulers.io and delivered on
                    // the main thread. When mediaId is null, this else path passes the text "null"
                    // from String.valueOf as the id.
                    if (serieDetailsActivity.settingsManager.getSettings().getResumeMode() == 1 && (mediaId = history.mediaId) != null) {
                        // Earlier resume observers owned by this activity are removed first, so
                        // each history emission leaves only one subscription.
                        if (resumeData != null) resumeData.removeObservers(serieDetailsActivity);
                        // parseInt throws NumberFormatException if the stored id is not a decimal
                        // integer.
                        resumeData = serieDetailsActivity.viewModel.getResumeById(Integer.parseInt(mediaId));
                        resumeData.observe(serieDetailsActivity, new ResumeReportObserver(serieDetailsActivity, history, 1));
                    } else {
                        SerieDetailViewModel viewModel = serieDetailsActivity.viewModel;
                        String historyId = String.valueOf(history.mediaId);
                        String apiKey = serieDetailsActivity.settingsManager.getSettings().apiKey;
                        viewModel.repository.getResume(historyId, apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeProgressObserver2(serieDetailsActivity, history));
                    }
                    // The play button is rebound on each non-null history, capturing the current
                    // media and history.
                    serieDetailsActivity.binding.resumePlayButton.setOnClickListener(new PlayOptionClickListener(serieDetailsActivity, media, history, 3));
                    return;
                }
                // No history hides the whole resume panel.
                serieDetailsActivity.binding.resumeLayout.setVisibility(8);
                return;
            case 0:
                ItemActionHandler.ItemActionOwner itemActionOwner = (ItemActionHandler.ItemActionOwner) this.target;
                Episode episode2 = (Episode) this.item;
                Resume resume2 = (Resume) obj;
                Objects.requireNonNull(itemActionOwner);
                if (resume2 != null) {
                    // Same checks and arithmetic as case 6, but for a row owned by
                    // ItemActionHandler. Ids are compared as strings here, not through
                    // ResumeCheck.
                    if (resume2.getEpisodeId() != null && resume2.getPosition() != null && resume2.getEpisodeId().equals(String.valueOf(episode2.getId())) && ImageLoader.getDeviceId(itemActionOwner.outer.context).equals(resume2.getDeviceId())) {
                        double intValue2 = (((double) resume2.getPosition().intValue()) * 100.0d) / ((double) resume2.getDuration().intValue());
                        itemActionOwner.binding.resumeProgress.setVisibility(0);
                        itemActionOwner.binding.resumeProgress.setProgress((int) intValue2);
                        itemActionOwner.binding.timeRemaining.setVisibility(0);
                        itemActionOwner.binding.timeRemaining.setText(ImageLoader.formatDuration(resume2.getDuration().intValue() - resume2.getPosition().intValue(), true));
                        return;
                    }
                    itemActionOwner.binding.resumeProgress.setProgress(0);
                    itemActionOwner.binding.resumeProgress.setVisibility(8);
                    itemActionOwner.binding.timeRemaining.setVisibility(8);
                    return;
                }
                itemActionOwner.binding.resumeProgress.setProgress(0);
                itemActionOwner.binding.resumeProgress.setVisibility(8);
                itemActionOwner.binding.timeRemaining.setVisibility(8);
                return;
        }
    }
}
