/*
 * Click handler that decides whether tapping an episode plays it, offers ad-unlock, or shows a
 * premium-only or no-links message. The kind picks one of three holder and item pairs, which are
 * stored untyped and cast on click. All three follow the same four-step ladder. Premium media plus
 * a premium user plays after refreshing the interstitial manager. Otherwise an ads-to-unlock
 * setting offers unlock, then free media plays, and anything left shows the premium-only message.
 * Kind 0 reads the episode's own premium flag; the other kinds read the flag of the media
 * currently in the player.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.AdDialogController;
import ads.EpisodeListAdapter;
import ads.SettingsOpenListener;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DismissDialogListener;
import util.MessageHelper;
import episodes.Episode;
import player.controls.PlayerController;

public final class WatchClickListener implements View.OnClickListener {
	/**
	 * The kind picks the expected holder and item types: 0 expects a latest-episodes row, 1
	 * expects an ad-completion handler, and other values expect an episode list row. A mismatched
	 * kind fails with a ClassCastException when the casts in onClick run.
	 */
	public final int kind;
	public final Object holder;
	public final Object item;
	public final int position;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
    case 0:
      ApplovinAdListener.SettingsDialogHolderTwo viewHolder = (ApplovinAdListener.SettingsDialogHolderTwo) this.holder;
	  LatestEpisodes episode = (LatestEpisodes) this.item;
	  int pos = this.position;
					
            // An empty link string stops here with the no-links message; the link must be
            // non-null.
            if (episode.getLink().isEmpty()) {
					  MessageHelper.showNoLinks(viewHolder.listener.context);
            } else {
            // Only the type decides the playback call. Anything other than "anime" plays by
            // episode and position and passes "serie" to the link options. "anime" plays by
            // episode alone and passes "anime".
            if (!episode.getType().equals("anime")) {
					// Step one requires both flags to equal 1. The interstitial manager is
					// refreshed before playback on this step only.
					if (episode.getPremium() == 1 && viewHolder.listener.userSettingsProvider.getUserAuth().getPremium() == 1) {
							viewHolder.listener.interstitialManager.refresh();
							viewHolder.playEpisodeAt(episode, pos);
					} else { 
					// Step two offers ad-unlock only to a non-premium user, for a non-premium
					// episode, when the setting is 1.
					if (viewHolder.listener.appSettingsProvider.getSettings().getWatchAdsToUnlock() == 1 && episode.getPremium() != 1 && viewHolder.listener.userSettingsProvider.getUserAuth().getPremium() == 0) {
							viewHolder.showLinkOptions(episode, pos, "serie");
					} else { 
					// Step three plays free episodes when ad-unlock is turned off.
					if (viewHolder.listener.appSettingsProvider.getSettings().getWatchAdsToUnlock() == 0 && episode.getPremium() == 0) {
							viewHolder.playEpisodeAt(episode, pos);
            } else { 
						// Step four still lets premium users play free episodes while ad-unlock is
						// on. Example: setting 1, episode 0, user 1 fails step two (user is not 0)
						// and step three (setting is 1), then plays here. Setting 0, episode 1,
						// user 0 fails every step and shows premium-only.
						if (viewHolder.listener.userSettingsProvider.getUserAuth().getPremium() == 1 && episode.getPremium() == 0) {
							viewHolder.playEpisodeAt(episode, pos);
            } else {
							MessageHelper.showPremiumOnly(viewHolder.listener.context);
						}
					}
					}
					}
					} else { 
					// This ladder is the same as above, with playEpisode in place of
					// playEpisodeAt.
					if (episode.getPremium() == 1 && viewHolder.listener.userSettingsProvider.getUserAuth().getPremium() == 1) {
						viewHolder.listener.interstitialManager.refresh();
						viewHolder.playEpisode(episode);
					} else { 
					if (viewHolder.listener.appSettingsProvider.getSettings().getWatchAdsToUnlock() == 1 && episode.getPremium() != 1 && viewHolder.listener.userSettingsProvider.getUserAuth().getPremium() == 0) {
						viewHolder.showLinkOptions(episode, pos, "anime");
					} else { 
					if (viewHolder.listener.appSettingsProvider.getSettings().getWatchAdsToUnlock() == 0 && episode.getPremium() == 0) {
						viewHolder.playEpisode(episode);
					} else { 
					if (viewHolder.listener.userSettingsProvider.getUserAuth().getPremium() == 1 && episode.getPremium() == 0) {
						viewHolder.playEpisode(episode);
					} else { 
						MessageHelper.showPremiumOnly(viewHolder.listener.context);
					}
					}			
					}
					}
	}
            }
            break;
    case 1:
      // Kind 1 uses the in-player ad-unlock setting. Its context must be the main player activity,
      // because it is cast to reach the player controller.
      AdDialogController.AdCompletionHandler initialsHolder = (AdDialogController.AdCompletionHandler) this.holder;
	  Episode episodeHolder = (Episode) this.item;
	  int positionHolder = this.position;
					
            // An empty stream-link list stops with the no-links message.
            if (episodeHolder.getStreamLinks().isEmpty()) {
              MessageHelper.showNoLinks(initialsHolder.controller.context);
            } else { 
              // The premium flag belongs to the media the player is showing, not to the tapped
              // episode, and is unboxed from an Integer.
              if (((PlayerController) ((EasyPlexMainPlayer) initialsHolder.controller.context).getPlayerController()).getMediaPremium().intValue() == 1 && initialsHolder.controller.userSettingsProvider.getUserAuth().getPremium() == 1) {
                initialsHolder.controller.interstitialManager.refresh();
                initialsHolder.startPlayback(episodeHolder, positionHolder, initialsHolder.controller.context);
              } else { 
                if (initialsHolder.controller.appSettingsProvider.getSettings().getWatchAdsToUnlockInPlayer() == 1 && ((PlayerController) ((EasyPlexMainPlayer) initialsHolder.controller.context).getPlayerController()).getMediaPremium().intValue() != 1 && initialsHolder.controller.userSettingsProvider.getUserAuth().getPremium() == 0) {
									Context context = initialsHolder.controller.context;
									Dialog dialog = new Dialog(context);
					
									// Feature 1 is FEATURE_NO_TITLE, so the unlock dialog has no
									// title bar.
									dialog.requestWindowFeature(1);
									dialog.setContentView(R.layout.watch_to_unlock);
									// The dialog can't be cancelled with back or an outside tap,
									// so only its three buttons close it.
									dialog.setCancelable(false);
									dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
									WindowManager.LayoutParams params = new WindowManager.LayoutParams();
									params.copyFrom(dialog.getWindow().getAttributes());
									// -2 is WRAP_CONTENT, so the dialog sizes to its layout.
									params.width = -2;
									params.height = -2;
									// The watch-ads button gets the handler, episode and position,
									// so the unlocked episode can start later.
									dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new DialogActionListener3(initialsHolder, context, episodeHolder, positionHolder, dialog, 5));
									dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new SettingsOpenListener(context, dialog, 0));
									dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 8));
									dialog.show();
									// The size params take effect only once they are applied after
									// show().
									dialog.getWindow().setAttributes(params);
              
                } else { 
                  if (initialsHolder.controller.appSettingsProvider.getSettings().getWatchAdsToUnlockInPlayer() == 0 && ((PlayerController) ((EasyPlexMainPlayer) initialsHolder.controller.context).getPlayerController()).getMediaPremium().intValue() == 0) {
                    initialsHolder.startPlayback(episodeHolder, positionHolder, initialsHolder.controller.context);
                  } else { 
                    // Example: in-player setting 1, media flag 0, user 1 fails the unlock step
                    // (user is not 0) and the free step (setting is 1), then plays here.
                    if (initialsHolder.controller.userSettingsProvider.getUserAuth().getPremium() == 1 && ((PlayerController) ((EasyPlexMainPlayer) initialsHolder.controller.context).getPlayerController()).getMediaPremium().intValue() == 0) {
                      initialsHolder.startPlayback(episodeHolder, positionHolder, initialsHolder.controller.context);
                    } else { 
                      MessageHelper.showPremiumOnly(initialsHolder.controller.context);
                    }
                  }
                }
              }
            }
            break;
    default:
      // The default kind repeats the kind 1 logic through an episode list row, reading context,
      // providers and the interstitial manager from its adapter.
      EpisodeListAdapter.EpisodeViewHolder episodesHolder = (EpisodeListAdapter.EpisodeViewHolder) this.holder;
	  Episode mainEpisode = (Episode) this.item;
	  int mainPos = this.position;
					
            if (mainEpisode.getStreamLinks().isEmpty()) {
              MessageHelper.showNoLinks(episodesHolder.adapter.context);
            } else { 
              if (((PlayerController) ((EasyPlexMainPlayer) episodesHolder.adapter.context).getPlayerController()).getMediaPremium().intValue() == 1 && episodesHolder.adapter.userSettingsProvider.getUserAuth().getPremium() == 1) {
                episodesHolder.adapter.interstitialManager.refresh();
                episodesHolder.startPlayback(mainEpisode, mainPos, episodesHolder.adapter.context);
              } else { 
                // Kind 1 and this kind differ only in the trailing ints passed to the dialog
                // listeners.
                if (episodesHolder.adapter.appSettingsProvider.getSettings().getWatchAdsToUnlockInPlayer() == 1 && ((PlayerController) ((EasyPlexMainPlayer) episodesHolder.adapter.context).getPlayerController()).getMediaPremium().intValue() != 1 && episodesHolder.adapter.userSettingsProvider.getUserAuth().getPremium() == 0) {
									Context context = episodesHolder.adapter.context;
									Dialog dialog = new Dialog(context);
					
									dialog.requestWindowFeature(1);
									dialog.setContentView(R.layout.watch_to_unlock);
									dialog.setCancelable(false);
									dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
									WindowManager.LayoutParams params = new WindowManager.LayoutParams();
									params.copyFrom(dialog.getWindow().getAttributes());
									params.width = -2;
									params.height = -2;
									dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new DialogActionListener3(episodesHolder, context, mainEpisode, mainPos, dialog, 6));
									dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new SettingsOpenListener(context, dialog, 1));
									dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 9));
									dialog.show();
									dialog.getWindow().setAttributes(params);
              
                } else { 
                  if (episodesHolder.adapter.appSettingsProvider.getSettings().getWatchAdsToUnlockInPlayer() == 0 && ((PlayerController) ((EasyPlexMainPlayer) episodesHolder.adapter.context).getPlayerController()).getMediaPremium().intValue() == 0) {
                    episodesHolder.startPlayback(mainEpisode, mainPos, episodesHolder.adapter.context);
                  } else { 
                    if (episodesHolder.adapter.userSettingsProvider.getUserAuth().getPremium() == 1 && ((PlayerController) ((EasyPlexMainPlayer) episodesHolder.adapter.context).getPlayerController()).getMediaPremium().intValue() == 0) {
                      episodesHolder.startPlayback(mainEpisode, mainPos, episodesHolder.adapter.context);
                    } else { 
                      MessageHelper.showPremiumOnly(episodesHolder.adapter.context);
                    }
                  }
                }
              }
            }
            break;
          }
        }

	public WatchClickListener(RecyclerView.ViewHolder holder, Object item, int position, int kind) {
		this.kind = kind;
	    this.holder = holder;
      this.item =  item;
      this.position = position;
	}
}
