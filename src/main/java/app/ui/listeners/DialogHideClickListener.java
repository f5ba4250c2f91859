/*
 * Click handler for a choice dialog that starts playback of a stream and then hides the dialog.
 * The int code picks which shape the untyped fields hold: code 0 expects an ItemActionOwner with
 * an Episode, and any other code a FeaturedHolder with a Media. The casts rely on the creator
 * pairing the code with matching objects; a mismatch throws ClassCastException.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

import app.ui.handlers.DetailScreen;
import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;
import app.util.ImageLoader;

public final class DialogHideClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final int position;
    public final Dialog dialog;
    public final int code;

    public DialogHideClickListener(RecyclerView.ViewHolder owner, Object data,
                                   int counter, Dialog dialog, int code) {
        this.owner = owner;
        this.data = data;
        this.position = counter;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                ItemActionHandler.ItemActionOwner owner = (ItemActionHandler.ItemActionOwner) this.owner;
                Episode streamInfo = (Episode) this.data;
                int counter = this.position;
                Dialog dialog = this.dialog;

                // Code 0 always plays the first stream of the episode, passing both its URL and
                // the link itself; position is forwarded unchanged, and an episode with no streams
                // throws IndexOutOfBoundsException.
                owner.playStream(streamInfo, counter,
                        ((StreamLink) streamInfo.getStreams().get(0)).getUrl(),
                        (StreamLink) streamInfo.getStreams().get(0));
                dialog.hide();
                break;

            default:
                DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) this.owner;
                Media media = (Media) this.data;
                int counter1 = this.position;
                Dialog dialog1 = this.dialog;

                // Here position indexes the stream list of the first episode of the first season,
                // e.g. position 2 plays the third link of that episode.
                ImageLoader.startStream(holder.screen.context,
                        ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(counter1)).getUrl(),
                        (Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0),
                        holder.screen.adHelper);
                dialog1.hide();
                break;
        }
    }
}
