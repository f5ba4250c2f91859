/*
 * Lists the download links of one media item and runs the download flow when a link's button is
 * pressed. Callers fill items, media, context and presenter directly through public fields.
 * onBindViewHolder hands each link to an action listener. The row holder offers two steps that
 * listeners and the quality callbacks use. showDownloadOptions is a bottom sheet with three ways
 * to download a chosen URL. startDownload opens the add-download dialog with prefilled parameters,
 * builds a Download record from media, then queues a background task. Along the way it writes the
 * shared genre, downloadFragment and download fields.
 */
package app.ui.adapters;

import io.reactivex.schedulers.Schedulers;
import app.misc.DebugHelpers;

import app.util.ViewUtils;
import app.util.WindowUtils;
import app.util.PreferenceFlags;

import ad.DialogAnimator;

import app.util.RxUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;

import links.MediaLink;

import app.ui.dialog.AddDownloadFragment;

import resolver.LinkResolver;


import app.repository.ContentRepository;

import app.ui.bookmarks.DialogClickListener;

import app.databinding.ItemDownloadBinding;

import app.click.DialogActionListener;

import app.ui.listeners.ActionClickListener3;



import io.reactivex.disposables.CompositeDisposable;

import app.settings.RepositoryProvider;

import settings.SettingsProvider;


import app.tasks.ClearHistoryTask;
import app.settings.DownloadSettings;
import app.settings.DownloadSettingsImpl;

import java.util.List;
import java.util.Objects;
import io.reactivex.Completable;

public class DownloadAdapter extends RecyclerView.Adapter {
    public SettingsProvider presenter;
    public List<MediaLink> items;
    /**
     * Set by startDownload to the name of the media's last genre. If the media has no genres, it
     * keeps its previous value, which is null at first.
     */
    public String genre;
    public Context context;
    /**
     * Must be set before startDownload runs. Its id, type, title and details fill both the dialog
     * parameters and the Download record.
     */
    public Media media;
    public ContentRepository downloadHelper;
    /**
     * Replaced with a new record on every startDownload call.
     */
    public Download download;
    /**
     * Holds the dialog that the last startDownload call either found by its tag or created.
     */
    public AddDownloadFragment downloadFragment;
    /**
     * Collects the subscriptions started in startDownload. Disposing it cancels any that are still
     * running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LinkResolver qualityFetcher;


    @Override
    public int getItemCount() {
        // A null items list gives zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        final MediaLink Media = items.get(position);
        downloadViewHolder.binding.title.setText(Media.getLabel());
        // Only the label is bound. The listener receives the holder, the link and the code 8.
        downloadViewHolder.binding.button.setOnClickListener(new ActionClickListener3(downloadViewHolder, Media, 8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDownloadBinding itemBinding = ItemDownloadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DownloadViewHolder(itemBinding);
    }


    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ItemDownloadBinding binding;
        /**
         * These three fields all refer to the same enclosing adapter instance.
         */
        public final DownloadAdapter adapter = DownloadAdapter.this;
        public final DownloadAdapter outer = DownloadAdapter.this;
        public final DownloadAdapter parent = DownloadAdapter.this;


        public DownloadViewHolder(ItemDownloadBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public static void showDownloadOptions(DownloadAdapter.DownloadViewHolder holder, MediaLink media, String url) {
            // Fails with NullPointerException before any dialog is built, since the dialog's
            // context comes from the holder's adapter.
            Objects.requireNonNull(holder);
            final Dialog bo = new Dialog(holder.getAdapter().context);
            // The helpers set up the dialog window with the options layout and return the layout
            // parameters that are adjusted below.
            final WindowManager.LayoutParams layoutParams = ViewUtils.setBackgroundColor(0,
                    WindowUtils.configureWindow(bo, 1, R.layout.dialog_download_options, false));

            DebugHelpers.copyWindowAttributes(bo, layoutParams);
            // 80 is bottom gravity and -1 is match-parent, so the sheet sits at the bottom and
            // fills the window.
            layoutParams.gravity = 80;
            layoutParams.width = -1;
            layoutParams.height = -1;

            final LinearLayout linearLayout09 = (LinearLayout) bo.findViewById(R.id.withAdm);
            final LinearLayout linearLayout2 = (LinearLayout) bo.findViewById(R.id.withApp);
            final LinearLayout linearLayout10 = (LinearLayout) bo.findViewById(R.id.with1DM);
            // Only the in-app row's listener also receives the media link. The other two rows get
            // just the URL and the dialog.
            linearLayout09.setOnClickListener(new DialogClickListener(holder, url, bo, /* ADM Download */ 5));
            linearLayout10.setOnClickListener(new app.ui.handlers.DialogClickListener(holder, url, bo, /* 1DM Download  */ 1));
            linearLayout2.setOnClickListener(new DialogActionListener(holder, media, url, bo,   /* In-app download */ 5));
            bo.show();
            bo.getWindow().setAttributes(layoutParams);
            DialogAnimator.bindCloseButton(bo, 6, bo.findViewById(R.id.bt_close), layoutParams);
        }

        /**
         * Opens the add-download dialog unless one tagged "add_download_dialog" is already in the
         * fragment manager. Either way, it then builds a fresh Download record for media and hands
         * a background task the holder. The quality argument becomes the download URL when the
         * parameters carry none.
         */
        public final void startDownload(MediaLink custom_media, String quality) {

            // Keeps the name of the media's last genre.
            for (Genre genre : media.getGenres()) {
                DownloadAdapter.this.genre = genre.getName();
            }

            // context must be a FragmentActivity, otherwise this throws ClassCastException.
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            downloadFragment = (AddDownloadFragment) supportFragmentManager.findFragmentByTag("add_download_dialog");
            // If the dialog already exists, no parameters are built and that dialog stays as it
            // is. The record below is still rebuilt.
            if (downloadFragment == null) {
                AddInitParams init = null;
                Intent intent = ((FragmentActivity) context).getIntent();
                if (intent != null) {
                    // Values passed in the "init_params" intent extra win. Each field below is
                    // filled only while still null, so link values, media values and stored
                    // preferences only fill gaps.
                    init = (AddInitParams) intent.getParcelableExtra("init_params");
                }
                if (init == null) {
                    init = new AddInitParams();
                }
                DownloadAdapter downloadCategoryRecyclerAdapter = DownloadAdapter.this;
                DownloadSettings downloadSettings = RepositoryProvider.getDownloadSettings(context);
                SharedPreferences isReplace = PreferenceManager.getDefaultSharedPreferences(context);
                if (init.url == null) {
                    init.url = quality;
                }
                // User agent and referer are copied only when non-empty, so an empty string on the
                // link leaves the field null.
                if (custom_media.getUserAgent() != null && !custom_media.getUserAgent().isEmpty() && init.userAgent == null) {
                    init.userAgent = custom_media.getUserAgent();
                }

                if (custom_media.getReferer() != null && !custom_media.getReferer().isEmpty() && init.referer == null) {
                    init.referer = custom_media.getReferer();
                }
                if (init.status == null) {
                    // The record built below also gets this same status string, "0".
                    init.status = "0";
                }
                if (init.mediaId == null) {
                    init.mediaId = downloadCategoryRecyclerAdapter.media.getId();
                }
                if (init.fileName == null) {
                    // Drops every character except letters, digits, underscore and hyphen, so "My
                    // Film: Part 2" becomes "MyFilmPart2". A title made only of other characters
                    // gives an empty name.
                    init.fileName = downloadCategoryRecyclerAdapter.media.getTitle().replaceAll("[^a-zA-Z0-9_-]", "");
                }
                if (init.mediaName == null) {
                    init.mediaName = downloadCategoryRecyclerAdapter.media.getTitle();
                }
                if (init.mediaType == null) {
                    init.mediaType = downloadCategoryRecyclerAdapter.media.getMediaType();
                }
                if (init.dirPath == null) {
                    // The settings object must be a DownloadSettingsImpl for this cast to hold.
                    // Its save path string is parsed as a URI.
                    init.dirPath = Uri.parse(((DownloadSettingsImpl) downloadSettings).getSaveDirPath());
                }
                if (init.retry == null) {
                    // The three flags are read through PreferenceFlags from the default shared
                    // preferences. True is passed for retry, and false for the replace-file and
                    // unmetered-only flags.
                    init.retry = PreferenceFlags.read(downloadCategoryRecyclerAdapter.context, R.string.add_download_retry_flag, isReplace, true);
                }
                if (init.replaceFile == null) {
                    init.replaceFile = PreferenceFlags.read(downloadCategoryRecyclerAdapter.context, R.string.add_download_replace_file_flag, isReplace, false);
                }
                if (init.unmeteredConnectionsOnly == null) {
                    init.unmeteredConnectionsOnly = PreferenceFlags.read(downloadCategoryRecyclerAdapter.context, R.string.add_download_unmetered_only_flag, isReplace, false);
                }
                if (init.numPieces == null) {
                    // The piece count falls back to 1 when the preference is unset.
                    init.numPieces = isReplace.getInt(downloadCategoryRecyclerAdapter.context.getString(R.string.add_download_num_pieces), 1);
                }
                DownloadAdapter.this.downloadFragment = AddDownloadFragment.newInstance(init);
                DownloadAdapter.this.downloadFragment.show(supportFragmentManager, "add_download_dialog");
            }
            // Both of the first two arguments take the media id.
            download = new Download(DownloadAdapter.this.media.getId(),
                    DownloadAdapter.this.media.getId(),
                    DownloadAdapter.this.media.getMediaType(),
                    DownloadAdapter.this.media.getTitle(),
                    "");
            download.status = "0";
            download.setBackdropPath(media.getBackdropPath());
            download.setOverview(media.getOverview());
            download.setReleaseDate(media.getReleaseDate());
            download.externalId = media.getExternalId();
            download.setLinkType(custom_media.getLinkType());
            // Takes the genre found by the loop above. This can be null, or left over from an
            // earlier call, when media has no genres.
            download.genre = genre;
            download.setRating(media.getRating());
            // Hands ClearHistoryTask, built with this holder and code 5, to RxUtils.execute along
            // with the io scheduler and the disposables container.
            RxUtils.execute(Completable.fromAction(new ClearHistoryTask(this, 5)), Schedulers.io(), disposables);
        }

        /**
         * Gives the static helper and the quality callbacks access to the adapter's context and
         * fields.
         */
        public DownloadAdapter getAdapter() {
            return DownloadAdapter.this;
        }
    }
}
