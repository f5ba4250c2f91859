/*
 * Handles two separate events with one set of fields: clicks on the episode popup menu and the end
 * of a subtitle archive download. For the menu, the item id picks a comments dialog, a report
 * dialog or a mini-player dialog for the episode. Each is a full-size dialog at the bottom, built
 * from its layout and wired to listeners made here. The comments dialog puts a fresh adapter on
 * the owner before subscribing CommentsObserver, which reads that adapter when the request
 * returns. For downloads, the chosen subtitle is extracted from the archive under a fixed file
 * name.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.os.Environment;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.google.android.exoplayer2.util.Log;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.comments.CommentItemCallback;
import episodes.Episode;
import app.data.model.SubtitleInfo;
import app.misc.DebugHelpers;
import text.StringBuilderUtils;
import app.player.callbacks.SubtitleListObserver;
import chat.ChatAdapter;
import app.util.DialogUtils;
import app.download.FileDownloader;
import app.util.ImageLoader;
import images.ImageRequests;
import app.util.SpacingItemDecoration;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.util.SubtitleFiles;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Serves two roles with the same fields. As a popup menu handler, host is
 * ItemActionHandler.ItemActionOwner and data is an Episode. As a download listener, host is a
 * SubtitleListObserver and data is the subtitle list. Which role is valid depends on the arguments
 * given at construction.
 */
public final class MenuItemHandler implements PopupMenu.OnMenuItemClickListener,
        FileDownloader.DownloadCompleteListener {
    /**
     * Cast at the top of each callback to that role's type, so calling the other role's method
     * throws ClassCastException.
     */
    public final Object host;
    public final Object data;
    /**
     * Index into the subtitle list for downloads; for the menu it is passed on to the mini-player
     * listeners.
     */
    public final int position;

    public MenuItemHandler(Object host, Object data, int position) {
        this.host = host;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onDownloadComplete(File file) throws ZipException {
        SubtitleListObserver subtitleHandler = (SubtitleListObserver) host;
        List<SubtitleInfo> subtitleList = (List<SubtitleInfo>) data;
        int index = (int) position;

        Objects.requireNonNull(subtitleHandler);
        Log.i("EasyPlexMainPlayer", "file download completed");
        // A relative "subs.zip" is opened and searched with archiveEntry under "/subs.zip". A
        // returned header is removed from that archive and nothing is extracted; only a null
        // result reaches extraction.
        ZipFile zipHelper = new ZipFile("subs.zip");
        StringBuilder sb = new StringBuilder();
        FileHeader zipEntry = SubtitleFiles.archiveEntry(subtitleHandler.player, sb, "/subs.zip", zipHelper);

        if (zipEntry != null) {
            zipHelper.removeFile(zipEntry);
        } else {
            // Extract the chosen subtitle from the downloaded archive as 1.srt
            ZipFile extractor = new ZipFile(file, null);
            // Extracts the entry named by the subtitle at index into the player's external files
            // directory, renamed 1.srt. The + "" turns the returned File into its path string. An
            // index outside the list throws IndexOutOfBoundsException before extraction.
            extractor.extractFile(
                    subtitleList.get(index).getFileName(),
                    subtitleHandler.player.getExternalFilesDir(
                            Environment.getDataDirectory().getAbsolutePath()
                    ) + "",
                    "1.srt"
            );
            Log.i("EasyPlexMainPlayer", "file unzip completed");
        }
    }



    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ItemActionHandler.ItemActionOwner viewHolder = (ItemActionHandler.ItemActionOwner) host;
        Episode model = (Episode) data;
        int pos = (int) position;
        Objects.requireNonNull(viewHolder);
        // Ids are checked in order: comments first, then any id that is not play_menu, which acts
        // only for report_menu. play_menu opens the mini player, and any other id does nothing.
        int i = item.getItemId();

        if (i == R.id.episode_comments) {
            // Comments need a logged-in user; without one only a toast is shown and no dialog is
            // built.
            if (viewHolder.outer.authManager.get().getUser() != null) {
                Integer episodeId = model.getId();
                // A new adapter replaces any earlier one on the shared owner before the request
                // starts, so CommentsObserver fills this dialog's adapter rather than one left by
                // a previous dialog.
                viewHolder.outer.commentsAdapter = new ChatAdapter();
                Dialog commentsDialog = new Dialog(viewHolder.outer.context);
                WindowManager.LayoutParams params = ViewUtils.getLayoutParams(0,
                        WindowUtils.configureWindow(commentsDialog, 1, R.layout.dialog_comments, false));
                DebugHelpers.copyWindowAttributes(commentsDialog, params);
                // -1 is MATCH_PARENT for both sizes, so the dialog fills the window and sits at
                // the bottom.
                params.width = -1;
                params.height = -1;
                params.gravity = Gravity.BOTTOM;
                viewHolder.outer.commentsAdapter.commentCallback = new CommentItemCallback(viewHolder, episodeId, 1);

                RecyclerView rvComments = commentsDialog.findViewById(R.id.rv_comments);
                rvComments.setHasFixedSize(true);
                rvComments.setNestedScrollingEnabled(false);
                rvComments.setLayoutManager(new LinearLayoutManager(viewHolder.outer.context, LinearLayoutManager.VERTICAL, false));
                rvComments.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(viewHolder.outer.context, 0), true));

                TextView commentsTotal = commentsDialog.findViewById(R.id.comment_total);

                FloatingActionButton addCommentBtn = commentsDialog.findViewById(R.id.add_comment_btn);
                final EditText commentMessage = commentsDialog.findViewById(R.id.comment_message);
                LinearLayout noCommentFound = commentsDialog.findViewById(R.id.no_comment_found);

                // The request runs on the io scheduler and its result is delivered on the main
                // thread, where CommentsObserver touches the views.
                viewHolder.outer.mediaRepository.getEpisodeComments(episodeId, viewHolder.outer.settingsManager.get().apiKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommentsObserver(viewHolder, rvComments, noCommentFound, commentsTotal, addCommentBtn, commentMessage, episodeId));

                // The dialog is shown right after subscribing, so it can appear before the
                // comments arrive; the layout params are applied only after show.
                commentsDialog.show();
                commentsDialog.getWindow().setAttributes(params);
                DialogUtils.bindCloseButton(commentsDialog, 2, commentsDialog.findViewById(R.id.bt_close), params);
            } else {
                Toast.makeText(viewHolder.outer.context, "You need to login to able to add a comment !", Toast.LENGTH_SHORT).show();
            }

        } else if (i != R.id.play_menu) {
            if (i == R.id.report_menu) {

                Dialog reportDialog = new Dialog(viewHolder.outer.context);
                WindowManager.LayoutParams params = ViewUtils.getLayoutParams(0,
                        WindowUtils.configureWindow(reportDialog, 1, R.layout.dialog_report, false));
               DebugHelpers.copyWindowAttributes(reportDialog, params);
                params.gravity = Gravity.BOTTOM;
                params.width = -1;
                params.height = -1;


                final EditText reportDescription = reportDialog.findViewById(R.id.et_post);
                TextView movieTitle = reportDialog.findViewById(R.id.movietitle);
                ImageView moviePoster = reportDialog.findViewById(R.id.image_movie_poster);

                StringBuilder sb = new StringBuilder();
                // The builder starts as the media name, " : " and "S0". buildInfoString then gets
                // it with the season number, "E", the episode and " : ". Its result serves both as
                // the dialog title and as text handed to the report listener.
                StringBuilderUtils.appendAll(sb, viewHolder.outer.mediaName, " : ", "S0");
                String movieDescription = ViewUtils.buildInfoString(sb, viewHolder.outer.seasonNumber, "E", model, " : ");
                movieTitle.setText(movieDescription);

                ImageLoader.loadImage(viewHolder.outer.context, moviePoster, model.getImagePath());

                reportDialog.findViewById(R.id.bt_close).setOnClickListener(new DialogCloseHandler(reportDialog, 0));
                // The report listener receives the description EditText itself rather than its
                // current text, which is empty at this point.
                reportDialog.findViewById(R.id.view_report).setOnClickListener(new DialogActionListener(viewHolder, reportDescription, movieDescription, reportDialog, 0));

                reportDialog.show();
                reportDialog.getWindow().setAttributes(params);
                DialogUtils.bindCloseButton(reportDialog, 1, reportDialog.findViewById(R.id.bt_close), params);


                }
        } else {
            // Open Mini Player

            Dialog miniPlayDialog = new Dialog(viewHolder.outer.context);
            WindowManager.LayoutParams params = ViewUtils.getLayoutParams(0,
                    WindowUtils.configureWindow(miniPlayDialog, 1, R.layout.dialog_mini_play, false));
            DebugHelpers.copyWindowAttributes(miniPlayDialog, params);
            params.gravity = Gravity.BOTTOM;
            params.width = -1;
            params.height = -1;

            // Call the bottom sheet dialog Mini Play
            TextView miniPlayEpisodeReleaseDate = miniPlayDialog.findViewById(R.id.text_view_video_next_release_date);
            TextView miniPlayEpisodeDetails2 = miniPlayDialog.findViewById(R.id.text_overview_label);
            RatingBar ratingBar = (AppCompatRatingBar) miniPlayDialog.findViewById(R.id.rating_bar);
            TextView rating = miniPlayDialog.findViewById(R.id.view_movie_rating);
            ImageView miniPlayEpisodeImageCover = miniPlayDialog.findViewById(R.id.next_cover_media);
            ProgressBar resumeProgressbar = miniPlayDialog.findViewById(R.id.resume_progress_bar);
            TextView resumeTitle = miniPlayDialog.findViewById(R.id.epResumeTitle);
            TextView timeRemaining = miniPlayDialog.findViewById(R.id.timeRemaning);
            LinearLayout resumePlayProgress = miniPlayDialog.findViewById(R.id.resumePlayProgress);
            LinearLayout resumeLinear = miniPlayDialog.findViewById(R.id.resumeLinear);
            ImageView episodeDownload = miniPlayDialog.findViewById(R.id.episodeDownload);
            Button playButtonIcon = miniPlayDialog.findViewById(R.id.PlayButtonIcon);

            // Both buttons get the episode and the menu position; the play listener also gets the
            // dialog.
            episodeDownload.setOnClickListener(new PositionClickListener(viewHolder, model, pos));
            playButtonIcon.setOnClickListener(new EpisodeDialogClickListener(viewHolder, model, pos, miniPlayDialog, 2 ));

           // The observer is tied to the context cast to AnimeDetailsActivity, so the owner's
           // context must be that activity or this throws ClassCastException. The observer gets
           // the progress bar, progress row, remaining-time text and resume row to update.
           WindowUtils.getLiveData(model, viewHolder.outer.mediaRepository).observe((AnimeDetailsActivity) viewHolder.outer.context,  new ResumeProgressObserver(viewHolder, model, resumeProgressbar, resumePlayProgress, timeRemaining,resumeLinear));
            miniPlayEpisodeReleaseDate.setText(model.getTitle());
            // The rating string is parsed and halved for the bar, so "8.4" becomes 4.2. A
            // non-numeric rating throws NumberFormatException, while the text view shows the raw
            // string.
            ratingBar.setRating((Float.parseFloat(model.getRating())) / 2.0F);
            rating.setText(String.valueOf(model.getRating()));
            resumeTitle.setText(model.getTitle());
            miniPlayEpisodeReleaseDate.setText(model.getTitle());
            miniPlayEpisodeDetails2.setText(model.getOverview());
            ImageRequests.with(viewHolder.outer.context).load(model.getImagePath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(miniPlayEpisodeImageCover);

            DialogUtils.bindCloseButton(miniPlayDialog, 3, miniPlayDialog.findViewById(R.id.bt_close), params);
        }
        // Returning true marks every menu click as handled, including ids with no branch.
        return true;
    }
}
