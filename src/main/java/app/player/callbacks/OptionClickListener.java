/*
 * Handles a tap in a list dialog and picks its branch from mode. The tapped index, which, selects
 * a subtitle to download and queue, a media link to open, resolve or play, or a default subtitle
 * language to save. Each branch casts owner and data to the types its caller passes, and on the
 * link path it writes shared static request settings.
 */
package app.player.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.settings.SettingsActivity;

import ads.MediaAdapter;
import ads.StreamQualityCallback;
import app.data.model.SubtitleInfo;
import app.misc.SsaSubtitleTask;
import app.misc.VttSubtitleTask;
import links.MediaLink;
import resolver.LinkResolver;
import app.util.Constants;
import util.SubtitleDownloader;
import playback.PlaybackRequest;

import java.util.List;

/**
 * A DialogInterface.OnClickListener that dispatches on the mode:
 *   0 - subtitle picker: download the chosen subtitle, queue loading it, dismiss
 *   1 - media link picker: open, resolve or play the chosen link
 *   other - default subtitle language selector in the settings
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    /**
     * The mode fixes the casts. 0 expects a SubtitlePickerSubscriber and a List of SubtitleInfo, 1
     * a MediaAdapter and a Media, and any other value a SettingsActivity and a List. A mismatched
     * pair fails with ClassCastException.
     */
    public final int mode;
    public final Object owner;
    public final Object data;

    public OptionClickListener(Object owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                EasyPlexMainPlayer player = ((SubtitlePickerSubscriber)owner).player;
                List<SubtitleInfo> subtitles = (List<SubtitleInfo>)data;
                SubtitlePickerSubscriber self = ((SubtitlePickerSubscriber)owner);
                SubtitleDownloadCallback callback = new SubtitleDownloadCallback(self, subtitles, which);
                // The archive is saved as subs.zip under the activity's external files directory,
                // with the chosen entry's zip link as the download URL. The callback gets the same
                // list and index so that it can build the matching load task.
                new SubtitleDownloader(player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip", callback).execute(new String[] { subtitles.get(which).getZipDownloadLink() });
                // The toast text is "The " plus the language name plus the ready_5sec string; for
                // "English" it starts "The English".
                Toast.makeText(player, "The " + subtitles.get(which).getLanguageName() + player.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                ((EasyPlexMainPlayer) player.playerCallback).hideWaitOverlay(true);
                // Only srt, vtt and ssa schedule a load task. Any other format is downloaded but
                // never loaded. The callback runs the load on the main looper once the archive is
                // unpacked, after this click returns (so the task set here is in time), rather than on a fixed delay
                // that is not tied to when the download finishes.
                if ("srt".equals(subtitles.get(which).getSubFormat())) {
                    callback.task = new SubtitleLoadTask(self, subtitles, which);
                } else if ("vtt".equals(subtitles.get(which).getSubFormat())) {
                    callback.task = new VttSubtitleTask(self, subtitles, which);
                } else if ("ssa".equals(subtitles.get(which).getSubFormat())) {
                    callback.task = new SsaSubtitleTask(self, subtitles, which);
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                MediaAdapter ma = (MediaAdapter)owner;
                final Media movie = (Media)data;
                // The global referer is overwritten only when the chosen link has a non-empty one.
                // Otherwise the value left by an earlier selection stays in Constants.referer.
                if (((MediaLink) movie.getLinks().get(which)).getReferer() != null && !((MediaLink) movie.getLinks().get(which)).getReferer().isEmpty()) {
                    Constants.referer = ((MediaLink) movie.getLinks().get(which)).getReferer();
                }
                // The same rule applies to the global user agent: an empty or null value keeps the
                // previous one.
                if (((MediaLink) movie.getLinks().get(which)).getUserAgent() != null && !((MediaLink) movie.getLinks().get(which)).getUserAgent().isEmpty()) {
                    Constants.userAgent = ((MediaLink) movie.getLinks().get(which)).getUserAgent();
                }
                // After the loop genreName holds the last genre's name, so [Action, Drama] gives
                // "Drama". With no genres the adapter keeps whatever name it held before.
                for (Genre g : movie.getGenres()) ma.genreName = g.getName();
                // Type 1 links open in EmbedActivity with the raw link and the whole Media as
                // extras.
                if (((MediaLink) movie.getLinks().get(which)).getType() == 1) {
                    Intent intent = new Intent(ma.context, EmbedActivity.class);
                    intent.putExtra("link", ((MediaLink) movie.getLinks().get(which)).getLink());
                    intent.putExtra("movie", movie);
                    ma.context.startActivity(intent);
                } else if (((MediaLink) movie.getLinks().get(which)).getResolver() == 1) {
                    final LinkResolver resolver = new LinkResolver(ma.context);
                    if (ma.settings.getPrefs().getToken() != null && !ma.settings.getPrefs().getToken().isEmpty()) {
                        LinkResolver.apiKey = ma.settings.getPrefs().getToken();
                    }
                    LinkResolver.userAgent = Constants.userAgent;
                    resolver.listener = new StreamQualityCallback(ma, movie, which);
                    resolver.resolve(((MediaLink) movie.getLinks().get(which)).getLink());
                } else {
                    // Any other link is played directly. The request combines movie fields with
                    // the link's quality, URL, server, headers, cookies and media key, and is kept
                    // on the adapter. The adapter's context must be the EasyPlexMainPlayer for the
                    // cast on the next line to succeed.
                    ma.playbackRequest = PlaybackRequest.create(movie.getId(), null, ((MediaLink) movie.getLinks().get(which)).getQuality(), "0", movie.getName(), ((MediaLink) movie.getLinks().get(which)).getLink(), movie.getOverview(), null, null, null, null, null, null, null, null, null, movie.getRating(), ((MediaLink) movie.getLinks().get(which)).getServer(), null, movie.getYear(), movie.getDuration(), movie.getLanguage(), movie.getImdbId(), ma.genreName, null, movie.getUpdated(), ((MediaLink) movie.getLinks().get(which)).getHeaders(), ((MediaLink) movie.getLinks().get(which)).getCookies(), ((MediaLink) movie.getLinks().get(which)).getMediaKey());
                    ((EasyPlexMainPlayer)ma.context).startPlayback(ma.playbackRequest);
                }
                break;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity)owner;
                List strings = (List)data;
                // String.valueOf stores any element type as text, and a null element becomes
                // "null".
                settingsActivity.prefsEditor.putString("subs_default_lang", String.valueOf(strings.get(which))).apply();
                settingsActivity.prefs.getString("subs_default_lang", "English");
                // The label is rebuilt from the stored preference and falls back to "English" when
                // the key is absent.
                settingsActivity.binding.defaultLangText.setText((CharSequence)String.format(settingsActivity.getString(R.string.current_default_lang2), new Object[] { settingsActivity.prefs.getString("subs_default_lang", "English") }));
                dialog.dismiss();
                break;
            }
        }
    }
}
