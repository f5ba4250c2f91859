/*
 * Handles a tap on one row of a player-choice bottom sheet and opens the chosen stream in the
 * player that `type` selects. `host` and `item` are cast to a different pair of classes in each
 * branch, so the constructor's `type` must match what the caller passed, or the click throws
 * ClassCastException. `position` always picks the row's stream link or starts the stream. Each
 * branch that launches a player then hides `dialog`, which keeps the dialog object rather than
 * dismissing it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.playback.AdEvents;

import app.cast.CastController;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import responses.CommentsResponse;

import episodes.Episode;
import episodes.StreamLink;

import app.util.ImageLoader;

import links.MediaLink;

import sources.MediaSourceGroup;

public final class DialogActionClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick: 0, 1 and 2 have their own cases, and any other value takes the
   * default case.
   */
  public final int type;
  public final Object host;
  public final Dialog dialog;
  /**
   * A Media for types 0 and 1 and a CommentsResponse for every other type.
   */
  public final Object item;
  public final int position;

  public DialogActionClickListener(Object host, Object item, int position, Dialog dialog, int type) {
    this.type = type;
    this.host = host;
    this.item = item;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0: {
        DetailScreen.FeaturedHolder featuredHolder = (DetailScreen.FeaturedHolder) this.host;
        Media media = (Media) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // The URL is always the first media link, whatever `position` is, and an empty link list
        // throws before the dialog is hidden. `position` is still passed on to startStream.
        featuredHolder.startStream(media, position, ((MediaLink) media.getMediaLinks().get(0)).getLink());
        dialog.hide();
        return;
      }
      case 1: {
        CastController.CastMediaHandler handler = (CastController.CastMediaHandler) this.host;
        Media media = (Media) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // The VLC row. `position` indexes the stream links of the first episode in the first source
        // group. Any of those lists being shorter throws IndexOutOfBoundsException.
        ImageLoader.playWithVlc(handler.outer.context, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLink(), (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), handler.outer.settingsProvider);
        dialog.hide();
        return;
      }
      case 2: {
        SerieDetailsActivity.StreamHandler observer = (SerieDetailsActivity.StreamHandler) this.host;
        CommentsResponse response = (CommentsResponse) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // The MX Player row of a serie's resume sheet. An empty episode list opens nothing and leaves the dialog showing.
        for (Episode episode : response.getEpisodes()) {
          // Because of the break, the loop body runs at most once, so `episode` is also the first
          // episode. The link is taken from that first episode at `position`.
          ImageLoader.startMxPlayer(observer.outer, ((StreamLink) ((Episode) response.getEpisodes().get(0)).getStreamLinks().get(position)).getLink(), episode, observer.outer.settingsProvider);
          dialog.hide();
          break;
        }
        return;
      }
      default: {
        AdEvents.AdEventDetails.DialogAdapterC observer = (AdEvents.AdEventDetails.DialogAdapterC) this.host;
        CommentsResponse response = (CommentsResponse) this.item;
        int position = this.position;
        Dialog dialog = this.dialog;
        // `position` indexes the stream links of the response's first episode. An empty episode
        // list throws here, and the dialog then stays showing.
        ImageLoader.openEpisodeLinkDirect(observer.adapter.outer.context, ((StreamLink) ((Episode) response.getEpisodes().get(0)).getStreamLinks().get(position)).getLink(), (Episode) response.getEpisodes().get(0), observer.adapter.outer.settingsProvider);
        dialog.hide();
        return;
      }
    }
  }
}
