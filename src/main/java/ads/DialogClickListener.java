/*
 * Handles a tap on an item of a list dialog, with kind choosing between two unrelated uses. Kind 0
 * is a Live TV stream picker: which indexes the media's videos, their header and user agent are
 * copied into global constants, and the link then opens in EmbedActivity or goes to the player as
 * a playback request. Any other kind is the subtitle size picker in settings, where which indexes
 * the font size list; the chosen size is saved to preferences and shown on screen.
 */
package ads;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.Constants;
import playback.PlaybackRequest;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object data;
    public final int kind;
    public final Object owner;

    public DialogClickListener(Object owner, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                LiveTvAdapter adapter = (LiveTvAdapter) this.owner;
                Media item = (Media) this.data;
                Objects.requireNonNull(adapter);
                // Only a non-empty header replaces Constants.header, so a null or empty one leaves
                // the value set by an earlier item in place; the user agent below follows the same
                // rule.
                if (!(item.getVideos().get(which).getHeader() == null || item.getVideos().get(which).getHeader().isEmpty()))
                    Constants.header = item.getVideos().get(which).getHeader();
                if (!(item.getVideos().get(which).getUserAgent() == null || item.getVideos().get(which).getUserAgent().isEmpty()))
                    Constants.userAgent = item.getVideos().get(which).getUserAgent();
                // Embed value 1 sends the raw link to EmbedActivity and returns without building a
                // playback request.
                if (item.getVideos().get(which).getEmbed() == 1) {
                    String url1 = item.getVideos().get(which).getLink();
                    Intent i = new Intent(adapter.context, EmbedActivity.class);
                    i.putExtra("link", url1);
                    adapter.context.startActivity(i);
                    return;
                }
                String thumb = item.getPosterPath();
                String type = item.getName();
                String link = item.getVideos().get(which).getLink();
                int reso3 = item.getVideos().get(which).getResolution();
                // Most slots are null here: the media name fills the title slot, the poster fills
                // the image slot, and the DRM settings come from the chosen video.
                PlaybackRequest playbackRequest = PlaybackRequest.create(item.getId(), null, null, "streaming", type, link, thumb, null,
                                null, null, null, null, null, null, null,
                                null, null, reso3, null, null,
                                null, 0, 0, null, null, 0.0f, item.getVideos().get(which).getDrmUuid(), item.getVideos().get(which).getDrmLicenseUri(), item.getVideos().get(which).getDrm());
                ((EasyPlexMainPlayer) adapter.context).startPlayback(playbackRequest);
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                ArrayList subFont = (ArrayList) this.data;

                // apply() saves asynchronously, but the reads that follow already see the new size
                // because the editor updates the in-memory preferences at once.
                activity.editor.putString("subs_size", (String) subFont.get(which)).apply();
                activity.preferences.getString("subs_size", "16f");
                // The label shows the stored size, falling back to 16f when none is saved.
                activity.binding.currentSubtitleSize.setText(String.format(activity.getString(R.string.current_subtitle), activity.preferences.getString("subs_size", "16f")));
                dialog.dismiss();
                return;
            }
        }
    }
}
