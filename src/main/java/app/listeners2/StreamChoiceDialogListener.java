/*
 * Handles a pick in the quality list, where which is the tapped item's index into qualities. With
 * a connected cast session it casts that URL. When the settings' player choice is 1 it opens a
 * bottom sheet offering web cast, VLC, MX Player and the built-in player, each holding the same
 * index. Otherwise it starts the built-in stream directly.
 */
package app.listeners2;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.handlers.DialogActionClickListener2;
import app.ui.handlers.MxPlayerListener;
import app.ui.handlers.PlayerActionClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.EpisodeDetailsHost;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.gms.cast.framework.Session;

import dialogs.DialogHelper;
import java.util.ArrayList;
import quality.QualityOption;
import responses.CommentsResponse;

public final class StreamChoiceDialogListener implements DialogInterface.OnClickListener {
   public final EpisodeDetailsHost host;
   public final CommentsResponse response;
   public final ArrayList qualities;
   public final History history;
   public final Media media;

   public StreamChoiceDialogListener(EpisodeDetailsHost host, CommentsResponse response, ArrayList qualities, History history, Media media) {
      this.host = host;
      this.response = response;
      this.qualities = qualities;
      this.history = history;
      this.media = media;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // The cast check comes first, so a connected session overrides the player-choice setting.
      Session session = host.owner.this$0.castSession;
      if (session != null && session.isConnected()) {
         // castStream receives only the comments response and the chosen URL; history and media
         // are not passed.
         host.owner.castStream(response, ((QualityOption) qualities.get(which)).url);
      } else if (host.owner.this$0.settings.getSettings().getPlayerChoice() == 1) {
         Dialog dialog = new Dialog(host.owner.this$0);
         // The params returned from the window setup are still changed after applyParams; those
         // changes reach the window only through setAttributes after show.
         WindowManager.LayoutParams params =
            ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
         DialogHelper.applyParams(dialog, params);
         params.gravity = Gravity.BOTTOM;
         params.width = WindowManager.LayoutParams.MATCH_PARENT;
         params.height = WindowManager.LayoutParams.MATCH_PARENT;
         LinearLayout vlc = dialog.findViewById(R.id.vlc);
         LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
         LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
         ((LinearLayout) dialog.findViewById(R.id.webCast))
            .setOnClickListener(new DialogActionClickListener2(host, response, qualities, which, dialog, 8));
         vlc.setOnClickListener(new PlayerActionClickListener(host, qualities, which, history, dialog, 6));
         mxPlayer.setOnClickListener(new MxPlayerListener(host, qualities, which, history, dialog, 5));
         easyplexPlayer.setOnClickListener(
            new PlayerChoiceClickListener(host, qualities, which, history, response, media, dialog));
         dialog.show();
         // The attributes are set after show(), so the bottom gravity and the MATCH_PARENT width
         // and height apply to the shown window.
         dialog.getWindow().setAttributes(params);
         DialogUtils.setupCloseButton(dialog, 12, dialog.findViewById(R.id.bt_close), params);
      } else {
         // Any player-choice value other than 1 ends here, and the URL at the tapped index is
         // passed to the built-in stream.
         SerieDetailsActivity.startStream(
            host.owner.this$0, ((QualityOption) qualities.get(which)).url, history, response, media);
      }
   }
}
