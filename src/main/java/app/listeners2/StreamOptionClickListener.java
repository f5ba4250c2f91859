package app.listeners2;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsHost;

import java.util.ArrayList;
import quality.QualityOption;
import responses.CommentsResponse;

/**
 * Bottom-sheet option that starts the built-in stream for the quality picked earlier, then dismisses
 * the sheet.
 */
public final class StreamOptionClickListener implements View.OnClickListener {
   public final SerieDetailsHost host;
   public final ArrayList qualities;
   public final int position;
   public final History history;
   public final CommentsResponse response;
   public final Media media;
   public final Dialog dialog;

   public StreamOptionClickListener(SerieDetailsHost host, ArrayList qualities, int position, History history, CommentsResponse response, Media media, Dialog dialog) {
      this.host = host;
      this.qualities = qualities;
      this.position = position;
      this.history = history;
      this.response = response;
      this.media = media;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The position comes from the quality dialog, so qualities must still hold that index when
      // this runs.
      SerieDetailsActivity.startStream(
         host.owner.this$0, ((QualityOption) qualities.get(position)).url, history, response, media);
      // dismiss() detaches the dialog window so it does not outlive the activity.
      dialog.dismiss();
   }
}
