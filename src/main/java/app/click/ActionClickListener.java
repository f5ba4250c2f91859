/*
 * A click handler whose behaviour is chosen by an integer action code fixed at construction.
 * onClick casts the stored target and payload to the types that code expects. It then opens a
 * details screen, shows a confirmation dialog, starts a download, plays or gates a live stream, or
 * clears a list. Callers must pair each code with matching target and payload types, because a
 * mismatch throws ClassCastException on the first click. Several branches build dialogs whose
 * buttons get further listeners carrying the same target and data, so one click can chain into the
 * next handler.
 */
package app.click;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import ads.LiveTvAdapter;

import app.home.HomeFragment;
import app.playback.AdEvents;
import app.streaming.CloseClickListener;
import app.ui.bookmarks.DialogClickListener;
import app.ui.handlers.MediaAdapter2;
import app.ui.handlers.DetailScreen;
import app.ui.handlers.NavigationHost;
import app.ui.handlers.MultiActionClickListener2;
import app.ui.handlers.SerieNavigationHost;
import app.ui.listeners.DismissClickListener;
import app.ui.listeners.DismissClickListener4;
import app.ui.listeners.DismissDialogListener;
import app.ui.adapters.DownloadAdapter;
import app.ui.prompts.SettingsPromptAdapter;
import links.MediaLink;
import app.media.paging.MediaPage;
import util.MessageHelper;
import app.util.ImageLoader;

/**
 * Holds no mutable state; all three fields are final, so one instance repeats the same action on
 * the same objects every time it is clicked.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Tags which identify the type of this click listener
    public final int actionType;

    /**
     * The object the action works on, such as an adapter holder, a fragment or an activity; its
     * required type depends on actionType.
     */
    public final Object target;
    /**
     * The data for the action, such as a media item, a download item or the dialog to dismiss; it
     * is cast per branch, like target.
     */
    public final Object payload;

    /**
     * No null or range checks happen here; a code without its own case label reaches the default
     * branch, which expects a history entry and its holder.
     */
    public ActionClickListener(Object target, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 11 have their own branches; any other value runs the history-removal dialog
        // at the end.
        switch (actionType) {
            case 0: {
                DownloadListAdapter.DownloadCallback target = (DownloadListAdapter.DownloadCallback) this.target;
                DownloadItem item = (DownloadItem) this.payload;

                // A null callback makes the click do nothing instead of throwing.
                if (target != null) {
                    target.select(item);
                }
                break;
            }
            case 1: {
                HomeFragment target = (HomeFragment) this.target;
                MediaPage media = (MediaPage) this.payload;

                int ID = HomeFragment.REQUEST_CODE;

                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this branch only works while the fragment is on screen.
                final Dialog dialog = new Dialog(target.requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confirm_cancel_subscription);
                dialog.setCancelable(true);
                // The transparent window background lets the layout's own shape show instead of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Copied from the dialog's current attributes so that only the size changes; the
                // copy is applied after show() at the end of this branch.
                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                View btcancel = dialog.findViewById(R.id.bt_getcode);
                // The confirm button passes the fragment, the page and the dialog to another
                // handler with code 3, which decides what confirming does.
                btcancel.setOnClickListener(new DialogClickListener(target, media, dialog, 3));

                View close = dialog.findViewById(R.id.bt_close);
                close.setOnClickListener(new DismissDialogListener(dialog, 2));

                dialog.show();
                dialog.getWindow().setAttributes(lp);

                break;
            }
            case 2: {
                MediaAdapter2.ViewHolder target = (MediaAdapter2.ViewHolder) this.target;
                Media video = (Media) this.payload;


                int type = MediaAdapter2.ViewHolder.viewType;


                // Cases 2, 4 and 5 differ only in the screen they open (anime, movie or serie
                // details); each passes the item under the "movie" extra.
                Intent detailsPageIntent = new Intent(target.outer.context, AnimeDetailsActivity.class);
                detailsPageIntent.putExtra("movie", video);
                target.outer.context.startActivity(detailsPageIntent);
                break;
            }
            case 3: {
                DetailScreen.FeaturedHolder target = (DetailScreen.FeaturedHolder) this.target;
                Featured featured = (Featured) this.payload;

                int type = DetailScreen.FeaturedHolder.viewType;

                // An empty link counts as missing, so only a non-empty link is opened; otherwise a
                // fixed fallback web address is opened. Both branches hand the URI to whatever app
                // handles ACTION_VIEW.
                if (featured.getLink() != null && !featured.getLink().isEmpty() ) {

                    target.outer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(featured.getLink())));

                } else {
                    target.outer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://codecanyon.net/user/sample-author")));

                }
                break;
            }
            case 4: {
                NavigationHost.AnimeNavigator target = (NavigationHost.AnimeNavigator) this.target;
                Media video = (Media) this.payload;


                int type = NavigationHost.AnimeNavigator.viewType;

                Intent detailsPageIntent = new Intent(target.outer.context, MovieDetailsActivity.class);
                detailsPageIntent.putExtra("movie", video);
                target.outer.context.startActivity(detailsPageIntent);
                break;
            }
            case 5: {
                SerieNavigationHost.MediaLongClickHostC target = (SerieNavigationHost.MediaLongClickHostC) this.target;
                Media video = (Media) this.payload;


                int type = SerieNavigationHost.MediaLongClickHostC.viewType;

                Intent detailsPageIntent = new Intent(target.outer.context, SerieDetailsActivity.class);
                detailsPageIntent.putExtra("movie", video);
                target.outer.context.startActivity(detailsPageIntent);
                break;
            }
            case 6: {
                MovieNotificationLaunchActivity target = (MovieNotificationLaunchActivity) this.target;
                Dialog dialog = (Dialog) this.payload;

                int requestCode = MovieNotificationLaunchActivity.REQUEST_CODE;
                // Settings opens first, then the prompt dialog closes.
                target.startActivity(new Intent(target, SettingsActivity.class));
                dialog.dismiss();
                break;
            }
            case 7: {

                DownloadAdapter.DownloadViewHolder target = (DownloadAdapter.DownloadViewHolder) this.target;
                MediaLink postAssetLink = (MediaLink) this.payload;


                // Downloads the chosen link's URL using the media and presenter held by the
                // adapter; the remaining arguments are fixed values.
                ImageLoader.downloadFile(target.outer.context, postAssetLink.getUrl(), true, target.outer.media, target.outer.presenter, null, false);
                break;
            }
            case 8: {
                LiveTvAdapter.LiveTvViewHolder holder = (LiveTvAdapter.LiveTvViewHolder) this.target;
                Media media = (Media) this.payload;

                // Ad mode 1 judges playability by the single stream URL and reads the pre-roll
                // mode. Any other ad mode checks the sources list and reads the post-roll mode.
                // Apart from that, both halves choose the same way.
                if (holder.outer.settingsProvider.get().getAdMode() == 1) {

                    if (media.getStreamUrl() == null || media.getStreamUrl().isEmpty()) {
                        MessageHelper.showEmpty(holder.outer.context);
                    } else {
                        // The first matching rule wins. Kind 1 with config mode 1 resets prefs and
                        // plays. A roll mode of 1 for a non-kind-1 item with config mode 0 shows
                        // the unlock dialog. Kind 0 plays when the roll mode is 0 or the config
                        // mode is 1. Anything else shows an error. For example, kind 2 with config
                        // mode 1 and roll mode 0 matches no rule and gets the error.
                        if (media.getKind() == 1 && holder.outer.adConfig.get().getMode() == 1) {
                            // Prefs are reset only on this path, just before playback.
                            holder.outer.prefs.reset();
                            LiveTvAdapter.playMedia(holder.outer, media);

                        } else if (holder.outer.settingsProvider.get().getPreRollMode() == 1 && media.getKind() != 1 && holder.outer.adConfig.get().getMode() == 0) {
                            holder.showUnlockDialog(media);
                        } else if (holder.outer.settingsProvider.get().getPreRollMode() == 0 && media.getKind() == 0) {
                            LiveTvAdapter.playMedia(holder.outer, media);

                        } else if (holder.outer.adConfig.get().getMode() == 1 && media.getKind() == 0) {
                            LiveTvAdapter.playMedia(holder.outer, media);

                        } else {
                            MessageHelper.showError(holder.outer.context);
                        }
                    }
                } else {
                    // Here an empty sources list stops playback. For example, kind 0 with
                    // post-roll mode 0 plays at the third rule, whatever the config mode is.
                    if (media.getSources().isEmpty()) {
                        MessageHelper.showEmpty(holder.outer.context);
                    } else {
                        if (media.getKind() == 1 && holder.outer.adConfig.get().getMode() == 1) {
                            holder.outer.prefs.reset();
                            LiveTvAdapter.playMedia(holder.outer, media);

                        } else if (holder.outer.settingsProvider.get().getPostRollMode() == 1 && media.getKind() != 1 && holder.outer.adConfig.get().getMode() == 0) {
                            holder.showUnlockDialog(media);
                        } else if (holder.outer.settingsProvider.get().getPostRollMode() == 0 && media.getKind() == 0) {
                            LiveTvAdapter.playMedia(holder.outer, media);

                        } else if (holder.outer.adConfig.get().getMode() == 1 && media.getKind() == 0) {
                            LiveTvAdapter.playMedia(holder.outer, media);

                        } else {
                            MessageHelper.showError(holder.outer.context);
                        }
                    }
                }


            }
            break;
            case 9: {
                SettingsPromptAdapter.ViewHolder target = (SettingsPromptAdapter.ViewHolder) this.target;
                Dialog dialog = (Dialog) this.payload;

                // Same action as case 6, but launched from the adapter's context instead of an
                // activity.
                target.outer.context.startActivity(new Intent(target.outer.context, SettingsActivity.class));
                dialog.dismiss();
            }
            break;
            case 10: {
                SettingsActivity target = (SettingsActivity) this.target;
                Dialog dialog = (Dialog) this.payload;
                // Clears the activity's myList, then confirms with a toast and closes the
                // confirmation dialog.
                target.myList.clear();
                Toast.makeText(target, "My List has been cleared !", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
            break;
            case 11: {
                CloseClickListener.StreamingHolder target = (CloseClickListener.StreamingHolder) this.target;
                Media media = (Media) this.payload;

                int ID = CloseClickListener.StreamingHolder.ID;
                // Opens the streaming details screen with the item under the same "movie" extra
                // used by the other details screens.
                Intent detailsPageIntent = new Intent(target.outer.context, StreamingetailsActivity.class);
                detailsPageIntent.putExtra("movie", media);
                target.outer.context.startActivity(detailsPageIntent);
            }
            break;

            default: {
                AdEvents.AdEventDetails target = (AdEvents.AdEventDetails) this.target;
                History history = (History) this.payload;

                int ID = AdEvents.AdEventDetails.ID;

                // Builds a non-cancelable dialog, so back and outside taps do not close it; only
                // its buttons do.
                final Dialog dialog = new Dialog(target.outer.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_remove_movie_from_history);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                // Bottom gravity with full width and height; these take effect when setAttributes
                // runs after show().
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;


                TextView title = dialog.findViewById(R.id.movietitle);
                TextView description = dialog.findViewById(R.id.text_overview_label);

                // The entry's type ("0" movie, "1" serie, "anime"), as the player stores it. For "1"
                // or "anime" the prefix is prepended, so prefix "S1" and title "Intro" give "S1 :
                // Intro".
                switch (history.type) {
                    case "1":
                    case "anime":
                        title.setText(history.prefix + " : " + history.getTitle());
                        break;
                    default:
                        title.setText(history.getTitle());
                        break;

                }
                // The message joins the question string, a space, the bare title and the trailing
                // string, so the prefix added to the header never appears here.
                description.setText(target.outer.activity.getString(R.string.are_you_sure_to_delete_from_your_watching_history) + " " + history.getTitle() + target.outer.activity.getString(R.string.from_history));


                View bt_purchase = dialog.findViewById(R.id.view_delete_from_history);
                // The delete button forwards the target, the history entry and this dialog with
                // code 6 to another handler.
                bt_purchase.setOnClickListener(new MultiActionClickListener2(target, history, dialog, 6));

                View bt_cancel = dialog.findViewById(R.id.text_view_cancel);

                // Cancel only dismisses the dialog, through a handler with code 10.
                bt_cancel.setOnClickListener(new DismissClickListener4(dialog, 10));

                dialog.show();
                dialog.getWindow().setAttributes(lp);

                //close feature dialog popup
                View close = dialog.findViewById(R.id.bt_close);
                // The close button dismisses through a handler with code 14.
                close.setOnClickListener(new DismissClickListener(dialog, 14));

                dialog.show();
                dialog.getWindow().setAttributes(lp);

            }
            break;
        }
    }
}
