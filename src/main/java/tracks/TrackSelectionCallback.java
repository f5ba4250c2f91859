/*
 * Turns the per-renderer choices a TrackSelectionDialog keeps into track selector parameters when
 * this listener is the dialog's onClickListener and OK is pressed. The constructor stores the
 * parameters to start from, the mapped track info and the selector. onClick copies the parameters,
 * rewrites each renderer that has a tab, and hands the builder back to the selector.
 */
package tracks;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * Applies the choices of a track selection dialog to the track selector: for every renderer with a
 * tab, whether it is off and which override (if any) it plays.
 */
public class TrackSelectionCallback implements DialogInterface.OnClickListener {
    public final DefaultTrackSelector.Parameters parameters;
    public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public final TrackSelectionDialog dialog;
    public final DefaultTrackSelector selector;

    public TrackSelectionCallback(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                  TrackSelectionDialog dialog, DefaultTrackSelector selector) {
        this.parameters = parameters;
        this.mappedTrackInfo = mappedTrackInfo;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Starting from the stored parameters keeps every setting of renderers without a tab as it
        // was.
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackSelectionDialog.TrackInfo trackInfo = dialog.tabFragments.get(i);
            // Renderers with no tab have no map entry, so get returns null and they are left
            // untouched.
            if (trackInfo == null) {
                continue;
            }
            // Old overrides are cleared first so a renderer set to Auto or Off ends with none;
            // only the first override in the list is applied.
            builder.clearSelectionOverrides(i).setRendererDisabled(i, trackInfo.isDisabled);
            if (!trackInfo.overrides.isEmpty()) {
                builder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), trackInfo.overrides.get(0));
            }
        }
        selector.setParameters(builder);
    }
}
