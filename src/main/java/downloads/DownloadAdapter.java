package downloads;

import android.content.Context;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

import settings.SettingsProvider;

/**
 * The download rows as the quality dialogs reach them: a download holder's parent is the row's
 * card, whose owner gives the context and settings a download starts with.
 */
public class DownloadAdapter {
    public Context context;
    public SettingsProvider settingsProvider;

    public class DownloadViewHolder {
        public final DownloadAdapter owner = DownloadAdapter.this;

        /** Downloads the media from the picked quality's url (OptionClickListener mode 4); the id is the media's own. */
        public void startDownload(Media media, String url, String id) {
            ImageLoader.downloadMedia(owner.context, url, media, owner.settingsProvider);
        }

        public class DownloadHolder {
            public final DownloadViewHolder parent = DownloadViewHolder.this;
            /** The row card once more, under the name OptionClickListener reads. */
            public final DownloadViewHolder holder = DownloadViewHolder.this;
        }
    }

    /** The holders under the names the quality dialogs import. */
    public static class Holders {
        public static class DownloadHolderOne {
            public DownloadViewHolder parent;
        }
    }
}
