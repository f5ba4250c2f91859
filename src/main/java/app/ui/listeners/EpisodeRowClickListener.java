/*
 * Handles a tap on an episode row in one of two setups chosen by kind. Kind 0 opens a popup menu
 * for an Episode whose item clicks go to MenuItemHandler. Any other kind treats the row as a
 * LatestEpisodes under a ViewerFragment.AdController and walks an ordered chain of checks (missing
 * links, premium access, web-view mode, subscribe mode) to play the episode, show a countdown or
 * subscribe dialog, or report it unavailable. The first matching branch wins, so the order of the
 * checks is part of the behaviour.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;

import app.click.MenuClickListener;
import app.ui.handlers.EpisodeCountDownTimer;
import app.ui.handlers.RewardAdClickListener;
import app.ui.handlers.ViewerFragment;
import episodes.Episode;
import util.MessageHelper;

public final class EpisodeRowClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final int position;
    public final int kind;

    public EpisodeRowClickListener(RecyclerView.ViewHolder holder, Object episode, int position, int kind) {
        this.owner = holder;
        this.data = episode;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ItemActionHandler.ItemActionOwner owner = (ItemActionHandler.ItemActionOwner) this.owner;
                Episode episode = (Episode) this.data;
                int pos = this.position;
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.inflate(R.menu.episode_item_popup);
                // The comments entry is shown for any commentsMode other than 0.
                popupMenu.getMenu().findItem(R.id.episode_comments).setVisible(owner.handler.settings.getSettings().getCommentsMode() != 0 ? true : false);
                ((MenuBuilder) popupMenu.getMenu()).setOptionalIconsVisible(true);
                popupMenu.setOnMenuItemClickListener(new MenuItemHandler(owner, episode, pos));
                popupMenu.show();
                break;

            default:
                ViewerFragment.AdController controller = (ViewerFragment.AdController) this.owner;
                LatestEpisodes allItem = (LatestEpisodes) this.data;
                int counter = this.position;

                // An episode with no links stops here, before any access or mode check.
                if (allItem.getLinks().isEmpty()) {
                    MessageHelper.showNoLinks(controller.viewer.context);
                } else if (allItem.getRequiresAccess() == 1 && controller.viewer.userSession.getUser().getPremiumFlag() == 1) {
                    controller.viewer.userSession.prepare();
                    controller.playEpisode(allItem, counter);
                } else if (controller.viewer.settings.getSettings().getWebViewMode() == 1) {
                    final Dialog dialog = new Dialog(controller.viewer.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.episode_webview);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The layout params are copied from the window, then set to bottom gravity and
                    // full width and height; they are applied only after dialog.show() at the end
                    // of the branch.
                    WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                    wlp.copyFrom(dialog.getWindow().getAttributes());
                    wlp.gravity = Gravity.BOTTOM;
                    wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // start a new timer here
                    controller.viewer.countDownTimer = new EpisodeCountDownTimer(controller, 10000L, 1000L, dialog, allItem, counter).start();
                    dialog.show();
                    dialog.getWindow().setAttributes(wlp);
                } else if (controller.viewer.settings.getSettings().getSubscribeMode() == 1 && allItem.getRequiresAccess() != 1
                        && controller.viewer.userSession.getUser().getPremiumFlag() == 0) {
                    final Dialog dialog = new Dialog(controller.viewer.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_subscribe);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                    wlp.copyFrom(dialog.getWindow().getAttributes());
                    wlp.gravity = Gravity.BOTTOM;
                    wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Watch ads to play
                    dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new RewardAdClickListener(controller, allItem, counter, dialog, 1));
                    dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new MenuClickListener(controller, dialog, 5));
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 8));
                    dialog.show();
                    dialog.getWindow().setAttributes(wlp);
                } else if (controller.viewer.settings.getSettings().getSubscribeMode() == 0 && allItem.getRequiresAccess() == 0) {
                    controller.playEpisode(allItem, counter);
                } else if (controller.viewer.userSession.getUser().getPremiumFlag() == 1 && allItem.getRequiresAccess() == 0) {
                    controller.playEpisode(allItem, counter);
                } else {
                    MessageHelper.showUnavailable(controller.viewer.context);
                }
                break;
        }
    }
}
