/*
 * A second integer-coded click handler; onClick casts target and payload for the chosen code. It
 * then opens a popup menu, opens a details or settings screen, or shows the comments dialog. Some
 * codes instead load an entity on a background thread and hand the result to an observer on the
 * main thread. The comments case depends on the signed-in state. With a token, the dialog opens
 * and observes the view model's comments until it is dismissed. Without one, a login snackbar
 * appears whose button is another instance of this class with code 7. Codes without a case label
 * do nothing.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.download.callback.ActionDispatcher;
import app.download.callback.DetailsCallback;
import app.ads.callbacks.CommentsObserver;
import app.streaming.BannerHost;
import app.ui.handlers.EpisodeRowAdapter;
import app.ui.handlers.ViewerFragment;
import app.ui.handlers.SettingsResultObserver;
import app.ui.handlers.DetailScreen;
import app.ui.handlers.PlayChoiceObserver;
import app.ui.handlers.PinnedMediaAdapter;
import app.ui.handlers.MediaOpenObserver;
import app.ui.handlers.MediaDetailsObserver;
import app.ui.listeners.DialogDismissListener;
import chat.ChatAdapter;
import app.util.SpacingItemDecoration;
import app.util.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Like ActionClickListener, all three fields are final and set once, so an instance always
 * performs the same action.
 */
public final class MenuClickListener implements View.OnClickListener {

    // Tags which identify the type of this click listener
    public final int actionType;

    /**
     * The object acted on, such as a holder or an activity; its required type depends on
     * actionType.
     */
    public final Object target;
    /**
     * The data for the action, such as a media item, an episode, a dialog or a snackbar.
     */
    public final Object payload;

    public MenuClickListener(Object target, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // There is no default branch, so an unknown code makes the click a no-op.
        switch (actionType) {
            case 0: {
                DownloadListAdapter.DownloadCallback target = (DownloadListAdapter.DownloadCallback) this.target;
                DownloadItem item = (DownloadItem) this.payload;
                // The popup anchors to the clicked view; choosing an item goes to a dispatcher
                // with code 3 that holds the same callback and download item.
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.inflate(R.menu.download_item_popup);
                popup.setOnMenuItemClickListener(new ActionDispatcher(target, item, 3));
                popup.show();
                break;
            }
            case 1: {
                EpisodeRowAdapter.SettingsDialogHolder target = (EpisodeRowAdapter.SettingsDialogHolder) this.target;
                LatestEpisodes episode = (LatestEpisodes) this.payload;
                // The episode id is turned into a string for the repository. The query runs on the
                // IO scheduler, and its result reaches SettingsResultObserver on the main thread,
                // where it may touch views.
                target.outer.repository.fetchById(String.valueOf(episode.getEpisodeId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SettingsResultObserver(target));


                break;
            }
            case 2: {
                ViewerFragment.AdController target = (ViewerFragment.AdController) this.target;
                LatestEpisodes episode = (LatestEpisodes) this.payload;

                int TYPE = ViewerFragment.AdController.TYPE;

                // Only the "anime" and "serie" types are loaded, each through its own repository
                // and observer; any other type string does nothing.
                if (episode.getType().equals("anime")) {
                    target.outer.animeRepository.fetchAnime(String.valueOf(episode.getEpisodeId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MediaOpenObserver(target));
                } else if (episode.getType().equals("serie")) {
                    target.outer.serieRepository.fetchSerie(String.valueOf(episode.getEpisodeId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MediaDetailsObserver(target));
                }

                break;
            }
            case 3: {
                DetailScreen.FeaturedHolder target = (DetailScreen.FeaturedHolder) this.target;
                Featured featured = (Featured) this.payload;

                // cache() replays the single fetched result to later subscribers instead of
                // fetching again; only PlayChoiceObserver subscribes here.
                target.outer.repository.fetchFeatured(String.valueOf(featured.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .cache()
                        .subscribe(new PlayChoiceObserver(target));
                break;
            }
            case 4: {
                PinnedMediaAdapter.PinnedViewHolder target = (PinnedMediaAdapter.PinnedViewHolder) this.target;
                Media video = (Media) this.payload;


                int type = PinnedMediaAdapter.PinnedViewHolder.VIEW_TYPE;

                // Opens anime details with the item under the "movie" extra, as the other details
                // branches do.
                Intent detailsPageIntent = new Intent(target.outer.context, AnimeDetailsActivity.class);
                detailsPageIntent.putExtra("movie", video);
                target.outer.context.startActivity(detailsPageIntent);
                break;
            }
            case 5: {
                ViewerFragment.AdController target = (ViewerFragment.AdController) this.target;
                Dialog dialog = (Dialog) this.payload;

                // Settings opens first, then the dialog that offered it closes.
                target.outer.activity.startActivity(new Intent(target.outer.activity, SettingsActivity.class));
                dialog.dismiss();
                break;
            }
            case 6: {
                MovieDetailsActivity target = (MovieDetailsActivity) this.target;
                Media media = (Media) this.payload;

                // A non-null auth token counts as signed in; only then is the comments dialog
                // built.
                if (target.adManager.getAuth().getToken() != null) {
                    String movieId = media.getId();
                    // A fresh ChatAdapter is stored on the activity on each click; its callback,
                    // set below, gets the activity, the movie id and code 1.
                    target.playbackHelper = new ChatAdapter();

                    final Dialog dialog = new Dialog(target);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_comments);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final android.view.WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;

                    // Set the recyclerview
                    RecyclerView rv = dialog.findViewById(R.id.rv_comments);
                    rv.setHasFixedSize(true);
                    rv.setNestedScrollingEnabled(false);
                    rv.setLayoutManager(new LinearLayoutManager(target, RecyclerView.VERTICAL, false));
                    rv.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(target, 0), true));

                    TextView total = dialog.findViewById(R.id.comment_total);
                    FloatingActionButton btSend = dialog.findViewById(R.id.add_comment_btn);
                    EditText txComment = dialog.findViewById(R.id.comment_message);
                    LinearLayout no_comment_found = dialog.findViewById(R.id.no_comment_found);


                    target.playbackHelper.callback = new DetailsCallback(target, movieId, 1);

                    // parseInt needs a numeric id. The fetch starts before the observer is
                    // attached, and LiveData delivers its latest value once the activity is at
                    // least started.
                    target.movieViewModel.fetchComments(Integer.parseInt(movieId));
                    final CommentsObserver commentsObserver = new CommentsObserver(target, rv, no_comment_found, total, btSend, txComment, movieId);
                    target.movieViewModel.comments.observe(target, commentsObserver);
                    // The observer is bound to the activity's lifecycle, not the dialog's. Without
                    // this removal, each opened dialog would leave an observer updating views of a
                    // closed dialog.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            target.movieViewModel.comments.removeObserver(commentsObserver);
                        }
                    });


                    dialog.show();
                    dialog.getWindow().setAttributes(lp);
                    //close feature dialog popup
                    View close = dialog.findViewById(R.id.bt_close);
                    // The close button dismisses through a handler with code 9, which also
                    // triggers the observer removal above.
                    close.setOnClickListener(new DialogDismissListener(dialog, 9));

                    dialog.show();
                    dialog.getWindow().setAttributes(lp);
                } else {

                    // Without a token, a long snackbar with empty text is anchored to the
                    // binding's anchor view. Its background and padding are cleared so that only
                    // the inflated login layout shows.
                    final Snackbar snackbar = Snackbar.make(target.binding.snackbarAnchor, "", Snackbar.LENGTH_LONG);

                    //inflate view
                    View customSnackView = target.getLayoutInflater().inflate(R.layout.snackbar_login, null);

                    // set background color
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

                    snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

                    snackbarLayout.setPadding(0, 0, 0, 0);
                    // add the custom snack bar layout to snackbar layout
                    snackbarLayout.addView(customSnackView, 0);

                    // The login button uses this class with code 7, which receives the snackbar so
                    // it can dismiss it.
                    customSnackView.findViewById(R.id.tv_undo).setOnClickListener(new MenuClickListener(target, snackbar, 7));

                    snackbar.show();
                }


                break;
            }
            case 7: {
                MovieDetailsActivity target = (MovieDetailsActivity) this.target;
                Snackbar snackbar = (Snackbar) this.payload;

                int DEFAULT_FLAG = MovieDetailsActivity.DEFAULT_FLAG;
                // Dismisses the snackbar, opens login and finishes the details screen, so going
                // back from login does not return here.
                snackbar.dismiss();

                target.startActivity(new Intent(target, LoginActivity.class));
                target.finish();
                break;
            }
            case 8: {
                BannerHost.StreamingHolder target = (BannerHost.StreamingHolder) this.target;
                Media media = (Media) this.payload;

                // The adapter's context must be an Activity for this cast. The current screen is
                // finished and a new streaming details screen starts, so details screens are
                // replaced rather than stacked.
                Activity activity = (Activity) target.outer.context;
                activity.finish();
                Intent detailsPageIntent = new Intent(target.outer.context, StreamingetailsActivity.class);
                detailsPageIntent.putExtra("movie", media);
                target.outer.context.startActivity(detailsPageIntent);
                break;
            }
        }
    }
}
