/*
 * Routes each LiveData emission to one of nine screen updates, chosen by the kind that is fixed at
 * construction together with the target it updates. onChanged casts the target and the emitted
 * value to the pair that its case expects. It then rebuilds a list adapter, submits a paged list,
 * shows a password result dialog, seeks the player to a saved position, opens a language picker or
 * draws watch progress. Each case reads and writes only the fields of its own target, and no state
 * carries over between emissions. A target of the wrong type for its kind is not caught at
 * construction; it fails on the first emission.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.R;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.login.PasswordForget;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.List;
import java.util.Objects;

import adapters.ItemsAdapter;
import app.browse.CastListFragment;
import app.browse.PlayerFragment;
import app.browse.ProfileHolder;
import app.player.callbacks.OptionClickListener;
import app.ui.adapters.CastAdapter;
import app.ui.listeners.CloseClickListener;
import castdetails.CastDetailsState;
import app.data.model.Language;
import login.GetCodeClickListener;
import app.http.interceptor.PaymentResult2;
import app.playback.AdEvents;
import player.controls.PlayerController;
import responses.CommentsResponse;
import app.util.ImageLoader;
import util.MessageHelper;
import app.util.SpacingItemDecoration;
import androidx.paging.PagedList;

// kind selects which screen this observer updates
public final  class MultiObserver implements Observer<Object> {
    /**
     * Each kind from 0 to 8 has its own case, and any other value does nothing. target must have
     * the type its case casts to, or onChanged throws ClassCastException.
     */
    public final int kind;
    /**
     * The screen or holder that the case for kind updates; the constructor stores it without any
     * check, so a mismatch only shows up inside onChanged.
     */
    public final Object target;

    public MultiObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onChanged(Object obj) {
        // Dispatch depends only on kind; the runtime type of obj is never tested, so the casts in
        // each case are what tie a kind to its source of data.
        switch (this.kind) {
            case 0:
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.target;
                CommentsResponse simParams = (CommentsResponse) obj;
                int r = AnimeDetailsActivity.requestCode;
                Objects.requireNonNull(animeDetailsActivity);
                // A new ItemsAdapter is built on every emission and replaces the one the recycler
                // held, so the row always shows just the latest items.
                ItemsAdapter itemsAdapter = new ItemsAdapter();
                itemsAdapter.items = simParams.getItems();
                itemsAdapter.notifyDataSetChanged();
                animeDetailsActivity.binding.itemsRecycler.setAdapter(itemsAdapter);
                animeDetailsActivity.binding.itemsRecycler.setHasFixedSize(true);
                animeDetailsActivity.binding.itemsRecycler.setNestedScrollingEnabled(false);
                // Orientation 0 is horizontal and the layout is not reversed, giving one sideways
                // row.
                animeDetailsActivity.binding.itemsRecycler.setLayoutManager(new LinearLayoutManager(animeDetailsActivity, 0, false));
                // The decoration is set up for a single span, with a spacing of 0 dp converted to
                // pixels for this activity.
                animeDetailsActivity.binding.itemsRecycler.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(animeDetailsActivity, 0), true));
                // Checked after the adapter holds the new list: an empty getItems result shows
                // itemsEmptyView, and one or more items hide it.
                if (itemsAdapter.getItemCount() == 0) {
                    animeDetailsActivity.binding.itemsEmptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    animeDetailsActivity.binding.itemsEmptyView.setVisibility(View.GONE);
                    return;
                }
            // Cases 1 to 3 pass the emitted PagedList to submitList on the owner's adapter.
            case 1:
                ((ProfileHolder) this.target).owner.adapter.submitList((PagedList) obj);
                return;
            case 2:
                ((PlayerFragment) this.target).owner.adapter.submitList((PagedList) obj);
                return;
            case 3:
                ((CastListFragment) this.target).owner.adapter.submitList((PagedList) obj);
                return;
            case 4:
                PasswordForget passwordForget = (PasswordForget) this.target;
                PaymentResult2 paymentResult = (PaymentResult2) obj;
                int r2 = PasswordForget.requestCode;
                Objects.requireNonNull(passwordForget);
                // Only SUCCESS opens the confirmation dialog; every other status falls through to
                // restore the token input and report an error.
                if (paymentResult.status == PaymentResult2.ResultStatus.SUCCESS) {
                    Dialog dialog = new Dialog(passwordForget);
                    // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before
                    // setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_password_updated);
                    dialog.setCancelable(true);
                    // Color 0 gives the window a transparent background, so only the layout's own
                    // shapes are drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    // -2 is WRAP_CONTENT for both width and height, so the dialog takes the size
                    // of its layout.
                    layoutParams.width = -2;
                    layoutParams.height = -2;
                    dialog.findViewById(R.id.bt_getcode).setOnClickListener(new GetCodeClickListener(passwordForget,0));
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new CloseClickListener(passwordForget, 3));
                    dialog.show();
                    // The attributes copied from the window keep every other setting, and only the
                    // size changes when they are applied here after show.
                    dialog.getWindow().setAttributes(layoutParams);
                    return;
                }
                // On failure, hiding the loader and showing tokenEnter returns the form to the
                // user before the error message appears.
                passwordForget.loader.setVisibility(View.GONE);
                passwordForget.tokenEnter.setVisibility(View.VISIBLE);
                MessageHelper.showError(passwordForget);
                return;
            case 5:
                // The target is cast to EasyPlexMainPlayer but held as EasyPlexPlayerActivity, the
                // type that supplies exoPlayer and getController.
                EasyPlexPlayerActivity easyPlexMainPlayer = (EasyPlexMainPlayer) this.target;
                Resume resume = (Resume) obj;
                int r3 = EasyPlexMainPlayer.requestCode;
                Objects.requireNonNull(easyPlexMainPlayer);
                // A null resume leaves the player where it is; a resume with no source key, or one
                // whose keys do not match, restarts playback from 0.
                if (resume != null) {
                    if (resume.getSourceKey() != null) {
                        // Resumes only when the saved source key equals the controller's referer
                        // and the saved server key equals the current profile id, so a position
                        // saved for another source or profile is never applied.
                        if (resume.getSourceKey().equals(((PlayerController) easyPlexMainPlayer.getController()).getReferer()) && ImageLoader.getProfileId(easyPlexMainPlayer).equals(resume.getServerKey())) {
                            // A negative saved position is clamped: -5 seeks to 0, while 90000
                            // seeks to 90000.
                            if (resume.getPosition().intValue() < 0) {
                                easyPlexMainPlayer.exoPlayer.seekTo(0L);
                                return;
                            } else {
                                easyPlexMainPlayer.exoPlayer.seekTo(resume.getPosition().intValue());
                                return;
                            }
                        }
                        easyPlexMainPlayer.exoPlayer.seekTo(0L);
                        return;
                    }
                    easyPlexMainPlayer.exoPlayer.seekTo(0L);
                    return;
                }
                return;
            case 6:
                SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
                CastDetailsState listingDetailsState = (CastDetailsState) obj;
                // Builds a fresh CastAdapter on each emission from the activity's settings manager
                // and useLocalCast flag, and stores it on the activity in place of the old one.
                serieDetailsActivity.castAdapter =  new CastAdapter(serieDetailsActivity.settingsManager, serieDetailsActivity, serieDetailsActivity.useLocalCast);
                // casts is set before notifyDataSetChanged, so the adapter reports the emitted
                // list from the start.
                serieDetailsActivity.castAdapter.casts = listingDetailsState.getCasts();
                serieDetailsActivity.castAdapter.notifyDataSetChanged();
                serieDetailsActivity.binding.castRecycler.setAdapter(serieDetailsActivity.castAdapter);
                return;
            case 7:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                List<Language> list = (List) obj;
                int r4 = SettingsActivity.requestCode;
                Objects.requireNonNull(settingsActivity);
                // Names are copied in list order, so the index tapped in the dialog is also the
                // index of that Language in list, which OptionClickListener receives whole.
                String[] strArr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    strArr[i] = String.valueOf(list.get(i).getEnglishName());
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.MyAlertDialogTheme);
                builder.setTitle(R.string.default_lang_substitles);
                builder.setCancelable(true);
                builder.setItems(strArr, new OptionClickListener(settingsActivity, list, 2));
                builder.show();
                return;
            case 8:
                AdEvents.AdEventDetails eventDetails = (AdEvents.AdEventDetails) this.target;
                Resume resume2 = (Resume) obj;
                // Progress is shown only when the resume exists with a position, the signed-in
                // user id equals its user resume id and its server key equals the current profile
                // id; if any check fails, timeRemaining is hidden.
                if (resume2 != null && resume2.getPosition() != null && eventDetails.outer.authManager.getUserInfo().getId() != null && eventDetails.outer.authManager.getUserInfo().getId().intValue() == resume2.getUserResumeId() && resume2.getServerKey().equals(ImageLoader.getProfileId(eventDetails.outer.context))) {
                    // Percent watched: a position of 300 out of a duration of 1200 gives 300 *
                    // 100.0 / 1200 = 25.0, and the int cast below sets the progress to 25.
                    double intValue = (resume2.getPosition().intValue() * 100.0d) / resume2.getDuration().intValue();
                    eventDetails.binding.progressLayout.setVisibility(View.VISIBLE);
                    eventDetails.binding.timeRemaining.setVisibility(View.VISIBLE);
                    eventDetails.binding.progressBar.setProgress((int) intValue);
                    // The remaining time is duration minus position, 1200 - 300 = 900 in the
                    // example, formatted by ImageLoader.formatTime.
                    eventDetails.binding.timeRemaining.setText(ImageLoader.formatTime(resume2.getDuration().intValue() - resume2.getPosition().intValue(), true));
                    return;
                }
                eventDetails.binding.timeRemaining.setVisibility(View.GONE);
                return;
        }
    }
}
