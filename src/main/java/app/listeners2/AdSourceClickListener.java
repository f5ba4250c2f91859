/*
 * Handles a tap on one stream source in a dialog: it hands the episode, its position and the
 * chosen link to the ad controller's loadStream, then hides the dialog.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import episodes.Episode;
import episodes.StreamLink;

public final class AdSourceClickListener implements View.OnClickListener {
   public final SerieDetailsPresenter.AdController controller;
   public final Episode episode;
   public final int position;
   public final int linkIndex;
   public final Dialog dialog;

   public AdSourceClickListener(SerieDetailsPresenter.AdController controller, Episode episode, int position, int linkIndex, Dialog dialog) {
      this.controller = controller;
      this.episode = episode;
      this.position = position;
      this.linkIndex = linkIndex;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // linkIndex must be a valid index into episode.getLinks(); the list is read twice, once for
      // the URL string and once for the whole StreamLink.
      controller.loadStream(
         episode,
         position,
         ((StreamLink) episode.getLinks().get(linkIndex)).getLink(),
         (StreamLink) episode.getLinks().get(linkIndex));
      dialog.hide();
   }
}
