package app.cast;

import app.databinding.MediaItemBinding;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import app.util.ImageLoader;
import app.util.ViewUtils;
import app.util.WindowUtils;
import com.dordalia.R;
import com.dordalia.ui.player.activities.EmbedActivity;
import compat.WindowParams;
import links.MediaLink;
import com.dordalia.data.local.entity.Media;
import app.ui.handlers.DetailScreen;

/**
 * The home featured carousel under the name the cast and history handlers use; the carousel itself
 * is DetailScreen, CastMediaHandler is its card and MediaCallback a card's link request.
 */
public class CastController extends DetailScreen {

    public class CastMediaHandler extends FeaturedHolder {
        public final CastController outer = CastController.this;
        public final CastController this$0 = CastController.this;
        public final CastController host = CastController.this;

        public CastMediaHandler(MediaItemBinding binding) {
            super(binding);
        }

        /** Plays the title from the picked quality in the app's player, which restores the saved position itself. */
        public void playMediaWithStart(Media media, String url, int resumePosition) {
            ImageLoader.openInPlayer(context, url, media, settings);
        }

        /** Sends the title's picked quality to the connected cast device. */
        public void playMedia(Media media, String url) {
            ImageLoader.castMedia(context, url, media, settings);
        }

        /** Sends the title's picked video to the connected cast device. */
        public void startCast(Media media, String url) {
            playMedia(media, url);
        }

        public void castMedia(Media media, String url) {
            playMedia(media, url);
        }

        /** The card's quality sheet; handler names the card. */
        public class MediaHolder {
            public final CastMediaHandler handler = CastMediaHandler.this;

            /** Plays the title from the picked quality in the app's player; the server name is not needed. */
            public static void playMedia(CastMediaHandler handler, Media media, String url, String server) {
                ImageLoader.openInPlayer(handler.host.context, url, media, handler.host.settings);
            }

            /** The quality picker of the card's sheet; handler names the card. */
            public class QualityCallback {
                public final CastMediaHandler handler = CastMediaHandler.this;
            }
        }

        /** Plays the picked stream of the title in the app's player (no cast session, no chooser). */
        public void startPlayer(Media media, String url, int mediaType) {
            ImageLoader.openInPlayer(context, url, media, settings);
        }

        /** Plays the title from the quality picked in its player sheet in the app's player. */
        public void onStreamSelected(Media media, String url, String streamId) {
            ImageLoader.openInPlayer(context, url, media, settings);
        }

        /** Sends the title's picked quality to the connected cast device; the media type is not needed. */
        public void streamMedia(Media media, String url, int mediaType) {
            playMedia(media, url);
        }

        /** The card's quality request as the cast option of its player sheet sees it. */
        public class CastMediaHolder {
            public final CastMediaHandler parent = CastMediaHandler.this;
        }

        /** The card's series request as the web-cast option of its player sheet sees it. */
        public class DownloadHolder {
            public final CastMediaHandler parent = CastMediaHandler.this;
        }

        /** Opens an embedded video's page in the in-app web player. */
        public void openEmbed(String url) {
            Intent intent = new Intent(context, EmbedActivity.class);
            intent.putExtra("link", url);
            context.startActivity(intent);
        }

        /**
         * The player bottom sheet for one video: an outside player, Web Video Cast or the app's
         * player; each choice hides the sheet.
         */
        public void showPlayerChooser(Media media, String url, String streamType, MediaLink link) {
            Dialog dialog = new Dialog(context);
            WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0,
                    WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
            WindowParams.copyWindowAttributes(dialog, params);
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.findViewById(R.id.vlc).setOnClickListener(v -> {
                ImageLoader.playMediaWithVlc(context, url, media, settings);
                dialog.hide();
            });
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(v -> {
                ImageLoader.launchMediaExternal(context, url, media, settings);
                dialog.hide();
            });
            dialog.findViewById(R.id.webCast).setOnClickListener(v -> {
                ImageLoader.castToWebCaster(context, url, media, settings);
                dialog.hide();
            });
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(v -> {
                ImageLoader.launchMainPlayer(context, media, url, streamType, link);
                dialog.hide();
            });
            dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }

        public class MediaCallback {
            public final CastMediaHandler this$1 = CastMediaHandler.this;
        }
    }
}
