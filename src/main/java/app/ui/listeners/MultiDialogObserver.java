/*
 * Case 0 shows the last watched entry with a play button and a resume progress indicator, taken
 * from local storage or the network as the settings dictate. Case 1 closes the suggestion dialog
 * once a suggestion comes back and confirms it with a toast. The fields below carry state between
 * successive changes on the history path.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.suggestions.Suggest;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import app.home.HomeFragment;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Observer shared by the anime history panel (type 0) and the suggestion dialog (type 1); other
 * types do nothing. target and extra must match the branch's casts.
 */
public final class MultiDialogObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;
    public final Object extra;
    /**
     * Resume source observed for the current history entry, kept so the next entry can detach its
     * observer first.
     */
    private androidx.lifecycle.LiveData resumeLiveData;
    /**
     * Observer attached to resumeLiveData, held so that exact instance can be removed.
     */
    private androidx.lifecycle.Observer resumeObserver;

    public MultiDialogObserver(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.target;
                Media media = (Media) this.extra;
                History history = (History) obj;
                // A null history hides the whole history panel (8 is View.GONE).
                if (history != null) {
                    animeDetailsActivity.binding.historyLayout.setVisibility(0);
                    animeDetailsActivity.binding.historyTitle.setText(history.getTitle());
                    // 1 reads resume progress from the local repository; any other value fetches
                    // it from the API with the user token.
                    if (animeDetailsActivity.settingsManager.getSettings().getResumeOffline() == 1) {
                        // Detaching the previous observer keeps a single resume source driving the
                        // progress views when history changes again.
                        if (this.resumeLiveData != null) {
                            this.resumeLiveData.removeObserver(this.resumeObserver);
                        }
                        // history.mediaId must parse as an int here, or Integer.parseInt throws
                        // NumberFormatException.
                        this.resumeLiveData = animeDetailsActivity.repository.getResumeById(Integer.parseInt(history.mediaId));
                        this.resumeObserver = new ResumeProgressObserver2(animeDetailsActivity, history, 0);
                        this.resumeLiveData.observe(animeDetailsActivity, this.resumeObserver);
                    } else {
                        ContentRepository contentRepository = animeDetailsActivity.repository;
                        // The request runs on the IO scheduler and ResumeObserver receives the
                        // result on the main thread.
                        contentRepository.apiService.getResume(String.valueOf(history.mediaId), animeDetailsActivity.settingsManager.getSettings().userToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeObserver(animeDetailsActivity, history));
                    }
                    // The play button is rebound on every non-null history change, so it always
                    // uses the latest entry and this observer's media.
                    animeDetailsActivity.binding.historyPlayButton.setOnClickListener(new ActionClickListener4(animeDetailsActivity, media, history, 0));
                    return;
                }
                animeDetailsActivity.binding.historyLayout.setVisibility(8);
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Dialog dialog = (Dialog) this.extra;
                Suggest suggest = (Suggest) obj;
                // A null suggestion leaves the dialog open and shows nothing.
                if (suggest != null) {
                    dialog.dismiss();
                    ImageLoader.showToast(homeFragment.requireActivity(), homeFragment.requireActivity().getString(R.string.suggest_success));
                    return;
                }
                return;
        }
    }
}
