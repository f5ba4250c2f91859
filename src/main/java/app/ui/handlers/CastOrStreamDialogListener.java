/*
 * Handles a pick from a stream list dialog: the clicked index selects a link or quality, and the
 * choice goes to casting, a player or a download. Mode 0 serves the featured holder, reading the
 * Media link at that index and a CastSession given at construction. Any other mode serves a stream
 * item holder with a QualityOption list, looking up the cast session at click time. In stream mode
 * 1 it opens a bottom dialog of player options whose listeners get the same host, media, list and
 * index.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import app.util.Constants;
import app.util.ImageLoader;
import quality.QualityOption;
import app.ui.listeners.DialogActionListener2;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DismissClickListener3;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PlayerOptionClickListener;

import java.util.ArrayList;

public final class CastOrStreamDialogListener implements DialogInterface.OnClickListener {
	public final Object host;
	public final Media media;
	public final Object extra;
	public final int mode;
	/**
	 * host, extra and mode must agree: mode 0 expects a FeaturedHolder and a CastSession, which
	 * may be null, and any other mode expects a StreamItemHolder and an ArrayList of
	 * QualityOption; a mismatch throws ClassCastException in onClick.
	 */
	public CastOrStreamDialogListener(Object host, Media media, Object extra, int mode) {
		this.mode=mode;
		this.host=host;
		this.media=media;
		this.extra
			=extra;
	}
	
	@Override
	public void onClick(DialogInterface p1, int p2) {
		switch(this.mode){
			case 0:{
					DetailScreen.FeaturedHolder host=(DetailScreen.FeaturedHolder)this.host;
					Media media=this.media;
					CastSession castSession=(CastSession)extra;
					// p2 is the clicked row's index, so it must lie within media.getLinks() or
					// every get below throws IndexOutOfBoundsException.
					int which_index=p2;
					// Referer and user agent go into the static Constants fields only when
					// non-empty, so a link without them leaves whatever an earlier choice stored.
					if (media.getLinks().get(which_index).getReferer() != null && !media.getLinks().get(which_index).getReferer().isEmpty()) {
						Constants.referer = media.getLinks().get(which_index).getReferer();
					}
					if (media.getLinks().get(which_index).getUserAgent() != null && !media.getLinks().get(which_index).getUserAgent().isEmpty()) {
						Constants.userAgent = media.getLinks().get(which_index).getUserAgent();
					}
					// A link of type 1 goes straight to playDirect even while a cast session is
					// connected; only other types consider casting.
					if(media.getLinks().get(which_index).getType()==1){
						host.playDirect(media.getLinks().get(which_index).getLink());
					}
					else if (castSession != null && castSession.isConnected()) {
						host.castMedia(media, media.getLinks().get(which_index).getLink());
					} else {
						// Stream mode 1 passes the whole link to playWithSettings; any other mode
						// opens it through ImageLoader.openMediaLink with the outer context.
						if (host.outer.settingsProvider.getSettings().getStreamMode() == 1) {
							host.playWithSettings(media, media.getLinks().get(which_index).getLink(), media.getLinks().get(which_index).getTitle(), media.getLinks().get(which_index));
						} else {

							ImageLoader.openMediaLink(host.outer.context, media, media.getLinks().get(which_index).getLink(), media.getLinks().get(which_index));
						}
					}
					
				}break;
			default:{
					MediaScreen.CastMediaHandler.StreamItemHolder host=(MediaScreen.CastMediaHandler.StreamItemHolder)this.host;
					Media media=this.media;
					ArrayList<QualityOption> list=(ArrayList<QualityOption>)this.extra;
					int position=p2;
					int which_quality = position;
					// Unlike mode 0, the session comes from the shared CastContext at click time,
					// so a session connected after the dialog opened is used.
					CastContext castContext = CastContext.getSharedInstance(host.enclosing.outer.context);
					CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
					if (castSession != null && castSession.isConnected()) {
						host.enclosing.castMedia(media,list.get(which_quality).url);
					} else {
						if (host.enclosing.outer.settings.getSettings().getStreamMode() == 1) {
							Dialog playerFrag = new Dialog(host.enclosing.outer.context);
							playerFrag.requestWindowFeature(Window.FEATURE_NO_TITLE);

							playerFrag.setContentView(R.layout.dialog_bottom_stream);
							// With cancelable off, back presses and outside touches do not close
							// the player sheet; bt_close gets its own listener below.
							playerFrag.setCancelable(false);
							playerFrag.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							// The params copy the window's current attributes and change only
							// gravity and size to fill the screen from the bottom; they are
							// applied after show.
							WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
							lp.copyFrom(playerFrag.getWindow().getAttributes());
							lp.gravity = Gravity.BOTTOM;
							lp.width = WindowManager.LayoutParams.MATCH_PARENT;
							lp.height = WindowManager.LayoutParams.MATCH_PARENT;

							LinearLayout vlc = playerFrag.findViewById(R.id.vlc);
							LinearLayout mx_player = playerFrag.findViewById(R.id.mxPlayer);
							LinearLayout easyplex_player = playerFrag.findViewById(R.id.easyplexPlayer);
							LinearLayout webcast = playerFrag.findViewById(R.id.webCast);

							vlc.setOnClickListener( new DialogActionListener2(host, media, which_quality, playerFrag,4));
							mx_player.setOnClickListener(new DialogActionListener3(host, list, which_quality,  media,  playerFrag, 8));
							webcast.setOnClickListener(new PlayerOptionClickListener(host, list,which_quality , media,  playerFrag, 7));
							easyplex_player.setOnClickListener(new OptionClickListener( host,media,list,which_quality, playerFrag,4));
							
							

							playerFrag.show();
							playerFrag.getWindow().setAttributes(lp);
							playerFrag.findViewById(R.id.bt_close).setOnClickListener( new DismissClickListener3(playerFrag, 10));
							playerFrag.show();
							playerFrag.getWindow().setAttributes(lp);

						} else
							if (castSession != null && castSession.isConnected()) {
								host.enclosing.castMedia(media,list.get(which_quality).url);
							} else {
								// With no stream mode 1 and no connected session, the chosen
								// quality's URL goes to startDownload together with the media's
								// backdrop path.
								host.enclosing.startDownload(media,list.get(which_quality).url,media.getBackdropPath());
							}
					}
					
				}
		}
	}
}
