/*
 * Starts playback of a chosen quality of an episode when a dialog item is tapped. The constructor
 * captures the episode list, the episode's index in it, the QualityOption tracks and the stream
 * details. onClick combines these with values read from the player's PlayerController into a
 * PlaybackRequest, stores it as currentPlayback and starts it. The tapped position picks the
 * track, so tracks must be in the same order as the dialog items.
 */
package app.player.callbacks;

import android.content.DialogInterface;

import episodes.Episode;
import responses.CommentsResponse;
import quality.QualityOption;
import playback.PlaybackRequest;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import player.controls.PlayerController;

import java.util.ArrayList;

public final
class SubtitleChoiceListener
implements DialogInterface.OnClickListener {
    /**
     * QualityOption entries in dialog order; only the url of the tapped entry is used.
     */
    public final
    ArrayList tracks;
    public final
    EasyPlexMainPlayer.QualitySelectionHandler playerCallback;
    public final
    String userAgent;
    public final
    String language;
    public final
    int duration;
    public final
    String title;
    /**
     * Position of the episode in sourceInfo's data; that episode supplies the name, id, image and
     * rating.
     */
    public final
    int index;
    public final
    String referer;
    public final
    String format;
    public final
    int width;
    public final
    int flags;
    /**
     * Episode list response, which must hold an Episode at index or the click throws.
     */
    public final
    CommentsResponse sourceInfo;
    public final
    String label;
    public final
    int height;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        EasyPlexMainPlayer.QualitySelectionHandler qualitySelectionListener = this.playerCallback;
        String label = this.label;
        String language = this.language;
        String format = this.format;
        ArrayList tracks = this.tracks;
        CommentsResponse sourceInfo = this.sourceInfo;
        int sourceIndex = this.index;
        String title = this.title;
        int width = this.width;
        int height = this.height;
        int duration = this.duration;
        String referer = this.referer;
        String userAgent = this.userAgent;
        int flags = this.flags;
        EasyPlexMainPlayer easyPlexMainPlayer = qualitySelectionListener.player;
        // The rating goes through Float.parseFloat, so a null rating throws NullPointerException
        // and non-numeric text throws NumberFormatException before playback starts. The series id
        // and the episode id are each passed in two argument positions.
        qualitySelectionListener.player.currentPlayback = PlaybackRequest.create(((PlayerController)easyPlexMainPlayer.getPlayerController()).getMediaKey(), null, label, language, format, ((QualityOption)tracks.get(n)).url, ((Episode)sourceInfo.getData().get(sourceIndex)).getName(), null, ((Episode)sourceInfo.getData().get(sourceIndex)).getId(), ((PlayerController)qualitySelectionListener.player.getPlayerController()).getSeriesId(), String.valueOf(((Episode)sourceInfo.getData().get(sourceIndex)).getId()), title, ((Episode)sourceInfo.getData().get(sourceIndex)).getImage(), ((PlayerController)qualitySelectionListener.player.getPlayerController()).getSeriesId(), sourceIndex, String.valueOf(((Episode)sourceInfo.getData().get(sourceIndex)).getId()), ((PlayerController)qualitySelectionListener.player.getPlayerController()).getSeriesName(), width, null, ((PlayerController)qualitySelectionListener.player.getPlayerController()).getEpisodeUrl(), ((PlayerController)qualitySelectionListener.player.getPlayerController()).getSourceName(), height, duration, ((PlayerController)qualitySelectionListener.player.getPlayerController()).getErrorMessage(), ((PlayerController)qualitySelectionListener.player.getPlayerController()).getLinkId(), Float.parseFloat(((Episode)sourceInfo.getData().get(sourceIndex)).getRating()), referer, userAgent, flags);
        // Passes the field that was just assigned, so currentPlayback and the request being played
        // are the same object.
        qualitySelectionListener.player.startPlayback(qualitySelectionListener.player.currentPlayback);
    }

    public SubtitleChoiceListener(EasyPlexMainPlayer.QualitySelectionHandler qualitySelectionListener, String label, String language, String format, ArrayList tracks, CommentsResponse commentsResponse, int index, String title, int width, int height, int duration, String referer, String userAgent, int flags) {
        this.playerCallback = qualitySelectionListener;
        this.label = label;
        this.language = language;
        this.format = format;
        this.tracks = tracks;
        this.sourceInfo = commentsResponse;
        this.index = index;
        this.title = title;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.referer = referer;
        this.userAgent = userAgent;
        this.flags = flags;
    }

}
