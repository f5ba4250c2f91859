/*
 * Handles the per-episode popup menu in the series episode list by building one of three
 * bottom-anchored full-screen dialogs: a report form, a comments view or a mini player with resume
 * progress. The holder is cast to an InterstitialAdTask, whose controller supplies the context,
 * series name, current season, repositories, tokens and login state; the episode object is cast to
 * Episode. Comments are fetched on an IO thread and delivered on the main thread to an observer
 * that fills the dialog's list. The mini player's resume record arrives through an observe call
 * bound to the series details activity.
 */
package app.listeners2;

import app.util.DialogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import app.browse.ClickHandler;
import chat.ChatAdapter;
import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.DialogClickListener3;
import app.ui.listeners.DismissDialogListener2;
import images.ImageRequests;
import episodes.Episode;
import app.util.WindowUtils;
import text.StringBuilderUtils;
import dialogs.DialogHelper;
import app.util.ViewUtils;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The menu handler treats the fields as an InterstitialAdTask and an Episode.
 */
public final class EpisodeMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Only passed on to the play button's listener; the menu item ID, not this value, chooses
     * which dialog opens.
     */
    public final int menuAction;
    /**
     * Typed as Object but always cast to DownloadController.InterstitialAdTask in onMenuItemClick,
     * so any other type fails with ClassCastException on the first click.
     */
    public final Object holder;
    public final Object episode;

    public EpisodeMenuListener(Object obj, Object obj2, int i) {
        this.holder = obj;
        this.episode = obj2;
        this.menuAction = i;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DownloadController.InterstitialAdTask interstitialAdTask = (DownloadController.InterstitialAdTask) this.holder;
        Episode episode2 = (Episode) this.episode;
        int i = this.menuAction;
        TextView textView;
        ImageView imageView;
        TextView textView3;
        ProgressBar progressBar;
        LinearLayout linearLayout;
        TextView textView4;
        LinearLayout linearLayout2;
        LinearLayout linearLayout3;
        String string;

        // Throws NullPointerException for a missing task before any dialog is created.
        Objects.requireNonNull(interstitialAdTask);
        int itemId = menuItem.getItemId();

        if (itemId == R.id.report_menu) {
            Dialog dialog2 = new Dialog(interstitialAdTask.controller.context);
            WindowManager.LayoutParams attributes = ViewUtils.getLayoutParams(0, DialogHelper.setup(dialog2, 1, R.layout.dialog_report, false));
            WindowUtils.applyLayout(dialog2, attributes);
            // Gravity 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the dialog fills the screen
            // anchored at the bottom; the same values are used for all three dialogs.
            attributes.gravity = 80;
            attributes.width = -1;
            attributes.height = -1;
            EditText editText = (EditText) dialog2.findViewById(R.id.et_post);
            textView = (TextView) dialog2.findViewById(R.id.movietitle);
            imageView = (ImageView) dialog2.findViewById(R.id.image_movie_poster);
            StringBuilder stringBuilder2 = new StringBuilder();
            StringBuilderUtils.append(stringBuilder2, interstitialAdTask.controller.serieName, " : ", "S0");
            // The resulting label becomes the dialog title and is also handed to the report
            // button's listener, so the submitted report carries the same series, season and
            // episode text the user sees.
            string = ViewUtils.buildInfoString(stringBuilder2, interstitialAdTask.controller.currentSeason, "E", episode2, " : ");
            textView.setText(string);
            ImageLoader.loadImage(interstitialAdTask.controller.context, imageView, episode2.getImagePath());
            dialog2.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener2(dialog2, 12));
            dialog2.findViewById(R.id.view_report).setOnClickListener(new DialogClickListener3(interstitialAdTask, editText, string, dialog2, 5));
            dialog2.show();
            // The attributes are applied again after show(), when the dialog's window is
            // displayed, so the full-screen bottom sizing holds on the visible window.
            dialog2.getWindow().setAttributes(attributes);
            DialogUtils.setupCloseButton(dialog2, 7, dialog2.findViewById(R.id.bt_close), attributes);

        } else {
            if (itemId == R.id.episode_comments) {
                // Comments require a logged-in user, judged by a non-null user ID. Otherwise a
                // short toast is shown and the menu event is still consumed.
                if (interstitialAdTask.controller.authManager.getUserInfo().getId() != null) {
                    DownloadController downloadController = interstitialAdTask.controller;
                    Integer episodeId = episode2.getId();
                    Objects.requireNonNull(downloadController);
                    // Each opening gives the controller a fresh adapter, so the callback wired
                    // below is tied to this episode's ID rather than to an earlier dialog.
                    downloadController.commentsAdapter = new ChatAdapter();
                    Dialog dialog3 = new Dialog(downloadController.context);
                    WindowManager.LayoutParams attributes2 = ViewUtils.getLayoutParams(0, DialogHelper.setup(dialog3, 1, R.layout.dialog_comments, false));
                    WindowUtils.applyLayout(dialog3, attributes2);
                    attributes2.width = -1;
                    attributes2.height = -1;
                    attributes2.gravity = 80;
                    TextView textView5 = (TextView) dialog3.findViewById(R.id.comment_total);
                    FloatingActionButton floatingActionButton = (FloatingActionButton) dialog3.findViewById(R.id.add_comment_btn);
                    EditText editText2 = (EditText) dialog3.findViewById(R.id.comment_message);
                    LinearLayout linearLayout4 = (LinearLayout) dialog3.findViewById(R.id.no_comment_found);
                    RecyclerView recyclerView = (RecyclerView) dialog3.findViewById(R.id.rv_comments);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(downloadController.context, 1, false));
                    recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(downloadController.context, 0), true));
                    downloadController.commentsAdapter.listener = new CallbackDispatcher(downloadController, episodeId, 6);
                    // The request runs on the IO scheduler and its result is delivered on the main
                    // thread, where the observer can update the list, empty-state layout, count
                    // text, send button and input it was given. The access token is read at click
                    // time.
                    downloadController.mediaRepository.getComments(episodeId, downloadController.tokenManager.getToken().accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentsLoadObserver(downloadController, recyclerView, linearLayout4, textView5, floatingActionButton, editText2, episodeId));
                    dialog3.show();
                    dialog3.getWindow().setAttributes(attributes2);
                    DialogUtils.setupCloseButton(dialog3, 16, dialog3.findViewById(R.id.bt_close), attributes2);
                    return true;
                }
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(interstitialAdTask.controller.context, "You need to login to able to add a comment !", 0).show();
                return true;

            } else if (itemId == R.id.play_menu) {
                Dialog dialog4 = new Dialog(interstitialAdTask.controller.context);
                WindowManager.LayoutParams attributes3 = ViewUtils.getLayoutParams(0, DialogHelper.setup(dialog4, 1, R.layout.dialog_mini_play, false));
                WindowUtils.applyLayout(dialog4, attributes3);
                attributes3.gravity = 80;
                attributes3.width = -1;
                attributes3.height = -1;
                AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) dialog4.findViewById(R.id.rating_bar);
                textView3 = (TextView) dialog4.findViewById(R.id.text_view_video_next_release_date);
                TextView textView6 = (TextView) dialog4.findViewById(R.id.view_movie_rating);
                TextView textView7 = (TextView) dialog4.findViewById(R.id.text_overview_label);
                ImageView imageView2 = (ImageView) dialog4.findViewById(R.id.next_cover_media);
                ProgressBar progressBar2 = (ProgressBar) dialog4.findViewById(R.id.resume_progress_bar);
                progressBar = progressBar2;
                linearLayout = (LinearLayout) dialog4.findViewById(R.id.resumePlayProgress);
                textView4 = (TextView) dialog4.findViewById(R.id.timeRemaning);
                TextView textView8 = (TextView) dialog4.findViewById(R.id.mseason);
                TextView textView9 = (TextView) dialog4.findViewById(R.id.epResumeTitle);
                linearLayout2 = (LinearLayout) dialog4.findViewById(R.id.resumeLinear);
                Button button = (Button) dialog4.findViewById(R.id.PlayButtonIcon);
                ImageView imageView3 = (ImageView) dialog4.findViewById(R.id.episodeDownload);
                LinearLayout linearLayout5 = linearLayout2;
                // The mini player's download icon is handled by the task itself.
                imageView3.setOnClickListener(new ClickHandler(interstitialAdTask, 5));
                // The play button gets the episode, menuAction and this dialog, so its action
                // refers to the episode the menu was opened for.
                ButtonClickListener clickListener = new ButtonClickListener(interstitialAdTask, episode2, i, dialog4, 1);
                button.setOnClickListener(clickListener);
                linearLayout3 = linearLayout5;
                ResumeProgressObserver observer = new ResumeProgressObserver(interstitialAdTask, episode2, progressBar, linearLayout, textView4, linearLayout3);
                // Resume state is observed with the controller's context cast to
                // SerieDetailsActivity as the owner, so that context must be that activity or the
                // cast throws ClassCastException.
                DialogHelper.getResume(episode2, interstitialAdTask.controller.mediaRepository).observe((SerieDetailsActivity) interstitialAdTask.controller.context, observer);
                textView3.setText(episode2.getName());
                // The vote average is a string that is parsed and halved for the bar, e.g. "7.4"
                // shows 3.7; a non-numeric value throws NumberFormatException.
                appCompatRatingBar.setRating(Float.parseFloat(episode2.getVoteAverage()) / 2.0F);
                textView6.setText(String.valueOf(episode2.getVoteAverage()));
                textView9.setText(episode2.getName());
                textView8.setText("Seasons: " + interstitialAdTask.controller.currentSeason);
                textView3.setText(episode2.getName());
                textView7.setText(episode2.getOverview());
                ImageRequests.with(interstitialAdTask.controller.context).load(episode2.getImagePath()).centerCrop().apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imageView2);
                DialogUtils.setupCloseButton(dialog4, 13, dialog4.findViewById(R.id.bt_close), attributes3);
            }



        }
        // Every path returns true, so the menu event is consumed even for item IDs none of the
        // branches handle.
        return true;
    }
}
