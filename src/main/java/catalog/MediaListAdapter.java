package catalog;

import android.content.Context;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;
import links.MediaLink;

import settings.SettingsProvider;

/**
 * A list of titles whose cards open or cast a title's links; the link handlers reach a card as
 * CastMediaHandler and the list through its outer or owner.
 */
public class MediaListAdapter {
    public Context context;
    public SettingsProvider settingsProvider;

    public class CastMediaHandler {
        public static final int INIT_FLAG = 0;
        public final MediaListAdapter outer = MediaListAdapter.this;
        public final MediaListAdapter owner = MediaListAdapter.this;

        /** Sends the picked link of the title to the connected cast device. */
        public void selectStream(Media media, int index, MediaLink link) {
            ImageLoader.castMedia(context, link.getLink(), media, settingsProvider);
        }
    }

    /** A card as the long-press toasts reach it; the list is its adapter. */
    public class MediaViewHolder extends CastMediaHandler {
        public final MediaListAdapter adapter = MediaListAdapter.this;
    }

    /** The card's marker as the ad callbacks read it. */
    public class MediaListViewHolder extends MediaViewHolder {
        public static final int ID = 0;
    }
}
