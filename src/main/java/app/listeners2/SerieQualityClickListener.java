/*
 * Sends the quality picked from a list down one of three routes. If a cast session is connected,
 * the picked link is cast. If the player setting is 1, a bottom sheet of player buttons opens.
 * Otherwise the link plays in the app's player. The constructor's values are passed on unchanged
 * to whichever route runs.
 */
package app.listeners2;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.listeners.ListItemClickListener;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PlayerOptionClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsHost;
import com.google.android.gms.cast.framework.Session;

import dialogs.DialogHelper;
import java.util.ArrayList;
import quality.QualityOption;
import responses.CommentsResponse;

/**
 * Handles a pick from the quality list on the series screen. The which argument is the index into
 * qualities, and every later branch reuses it.
 */
public final class SerieQualityClickListener implements DialogInterface.OnClickListener {
   public final SerieDetailsHost host;
   public final CommentsResponse response;
   public final ArrayList qualities;
   public final History history;
   /**
    * History and media are read only by the last sheet button's listener and by the app's own
    * player start.
    */
   public final Media media;

   public SerieQualityClickListener(SerieDetailsHost host, CommentsResponse response, ArrayList qualities, History history, Media media) {
      this.host = host;
      this.response = response;
      this.qualities = qualities;
      this.history = history;
      this.media = media;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      // A connected cast session takes priority over the player setting. The chosen link goes to
      // the cast device, and no sheet or local player opens.
      Session session = host.owner.this$0.castSession;
      if (session != null && session.isConnected()) {
         host.owner.castStream(response, ((QualityOption) qualities.get(which)).url);
      } else if (host.owner.this$0.settings.getSettings().getPlayerChoice() == 1) {
         Dialog dialog = new Dialog(host.owner.this$0);
         // The params come from the dialog's window once it is set up with the stream-sheet
         // layout; the lines below change them to fill the screen from the bottom.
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
            .setOnClickListener(new ListItemClickListener(host, response, qualities, which, dialog, 9));
         vlc.setOnClickListener(new OptionClickListener(host, response, qualities, which, dialog, 8));
         mxPlayer.setOnClickListener(new PlayerOptionClickListener(host, response, qualities, which, dialog));
         easyplexPlayer.setOnClickListener(
            new StreamOptionClickListener(host, qualities, which, history, response, media, dialog));
         dialog.show();
         // Attributes are applied after show(), once the dialog window exists, so gravity and size
         // take effect.
         dialog.getWindow().setAttributes(params);
         // The close button is wired with the same params after the dialog is showing.
         DialogUtils.setupCloseButton(dialog, 12, dialog.findViewById(R.id.bt_close), params);
      } else {
         // The picked quality's url plays in the app's player, with history and media passed
         // along.
         SerieDetailsActivity.startStream(
            host.owner.this$0, ((QualityOption) qualities.get(which)).url, history, response, media);
      }
   }
}
