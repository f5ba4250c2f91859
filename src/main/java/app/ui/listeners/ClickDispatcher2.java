package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.credits.Cast;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.material.snackbar.Snackbar;

import ads.EpisodeAdapter;
import ads.SettingsOpenListener;
import app.home.AdClickListener;
import app.tools.NetworkHelper;
import app.ui.handlers.CastAdapter;
import app.util.DialogUtils;
import app.util.ImageLoader;
import util.MessageHelper;

/**
 * Shared click listener; kind picks the action and the types target and payload must have:
 * 4 a cast card opens the cast member's screen (CastViewHolder, Cast), 7 an episode row's play
 * button plays the title or gates it behind an ad or premium (EpisodeAdapter.MediaViewHolder,
 * Media), 9 the series screen's trailer (SerieDetailsActivity, Media), 10 the login snackbar's
 * action on the series screen (SerieDetailsActivity, Snackbar).
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher2(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                CastAdapter.CastViewHolder holder = (CastAdapter.CastViewHolder) target;
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, CastDetailsActivity.class);
                intent.putExtra("cast", (Cast) payload);
                context.startActivity(intent);
                return;
            }
            case 7: {
                EpisodeAdapter.MediaViewHolder holder = (EpisodeAdapter.MediaViewHolder) target;
                Media media = (Media) payload;
                EpisodeAdapter adapter = holder.adapter;
                // The same unlock rules as the other title rows: a premium user plays premium
                // titles, watch-to-unlock offers an ad for free titles, free titles play, and
                // anything else asks for premium.
                if (media.getVideos().isEmpty()) {
                    MessageHelper.showError(adapter.context);
                } else if (media.getPremium() == 1 && DialogUtils.getItemLimit(adapter.appConfig) == 1) {
                    adapter.playMedia(media);
                } else if (adapter.settings.getSettings().getWatchAdsToUnlock() == 1 && media.getPremium() != 1 && DialogUtils.getItemLimit(adapter.appConfig) == 0) {
                    Dialog dialog = new Dialog(adapter.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.watch_to_unlock);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new AdClickListener(holder, media, dialog, 2));
                    dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new SettingsOpenListener(adapter.context, dialog, 0));
                    dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
                    dialog.show();
                    dialog.getWindow().setAttributes(params);
                } else if (adapter.settings.getSettings().getWatchAdsToUnlock() == 0 && media.getPremium() == 0) {
                    adapter.playMedia(media);
                } else if (DialogUtils.getItemLimit(adapter.appConfig) == 1 && media.getPremium() == 0) {
                    adapter.playMedia(media);
                } else {
                    MessageHelper.showPremiumRequired(adapter.context);
                }
                return;
            }
            case 9: {
                SerieDetailsActivity activity = (SerieDetailsActivity) target;
                Media media = (Media) payload;
                // Same rules as the movie screen's trailer.
                if (media.getTrailerUrl() == null) {
                    ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.trailer_not_found));
                } else if (activity.sharedPreferences.getBoolean("wifi_check", false) && NetworkHelper.isMobileConnection(activity)) {
                    MessageHelper.showWifiWarning(activity);
                } else {
                    ImageLoader.playTrailer(activity, media.getTrailerUrl(), media.getName(), media.getBackdropPath(), activity.settings, media.getTrailerSource());
                }
                return;
            }
            default: {
                SerieDetailsActivity activity = (SerieDetailsActivity) target;
                ((Snackbar) payload).dismiss();
                // Login opens and this screen is finished, so back from login does not return here.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        }
    }
}
