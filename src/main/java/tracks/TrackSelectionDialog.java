/*
 * Builds a dialog with one radio group per entry in tabFragments, in renderer index order,
 * offering Off, Auto and each track of that renderer. Whoever shows it fills tabFragments and sets
 * titleId and the listeners before onCreateDialog runs, since it reads them there. Checking a
 * button writes straight into that renderer's TrackInfo, so the map always holds the current
 * choices. The OK button passes the dialog to onClickListener, which reads the map; Cancel only
 * closes it.
 */
package tracks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the viewer pick, per renderer (video, audio, text), one track, automatic selection or none.
 * The choices are kept in the renderer's TrackInfo; the OK button hands them to onClickListener.
 */
public class TrackSelectionDialog extends AppCompatDialogFragment {

    /**
     * The tab the dialog opens on (the first).
     */
    public static final int defaultTab = 0;

    /**
     * String resource id used as the dialog title; must be set before the dialog is created.
     */
    public int titleId;
    /**
     * Attached to the OK button; TrackSelectionCallback reads this dialog's tabFragments when it
     * fires.
     */
    public DialogInterface.OnClickListener onClickListener;
    /**
     * May be null; it is called only after the fragment's own dismiss handling.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * The tabs by renderer index.
     */
    public final Map<Integer, TrackInfo> tabFragments = new HashMap<>();
    public final List<Integer> tabTrackTypes = new ArrayList<>();

    /**
     * The choices for one renderer: off, or the overrides (none = automatic selection).
     */
    public static final class TrackInfo {
        /**
         * Source of the renderer type, track groups and per-track support that the tab shows.
         */
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        /**
         * True when Off is chosen; the tab then opens on Off whatever overrides hold.
         */
        public boolean isDisabled;
        /**
         * Must not be null while isDisabled is false, since createTab calls size on it then; an
         * empty list means Auto.
         */
        public List<DefaultTrackSelector.SelectionOverride> overrides;
        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;
    }

    /**
     * A renderer gets a tab when it has tracks and is a video, audio or text renderer.
     */
    public static boolean isRendererSupported(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        if (trackGroupArray.length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        // Other renderer types, such as metadata, get no tab even when they have tracks.
        return trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32 px at the sides and 16 px at the top.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        DefaultTrackNameProvider nameProvider = new DefaultTrackNameProvider(context.getResources());
        List<Integer> rendererIndices = new ArrayList<>(tabFragments.keySet());
        // HashMap keys come in no fixed order, so they are sorted to lay out tabs by renderer
        // index; keys {2, 0} give tab 0, then tab 2.
        Collections.sort(rendererIndices);
        for (int rendererIndex : rendererIndices) {
            content.addView(createTab(context, tabFragments.get(rendererIndex), nameProvider));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        // OK reports the current choices through onClickListener; Cancel has no listener and only
        // closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private View createTab(Context context, TrackInfo trackInfo, DefaultTrackNameProvider nameProvider) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(context);
        header.setText(trackTypeName(trackInfo.mappedTrackInfo.getRendererType(trackInfo.rendererIndex)));
        tab.addView(header);
        // Off and Auto are added first, so the track buttons follow them in the group.
        RadioGroup choices = new RadioGroup(context);
        RadioButton off = new RadioButton(context);
        off.setText("Off");
        choices.addView(off);
        RadioButton auto = new RadioButton(context);
        auto.setText("Auto");
        choices.addView(auto);
        TrackGroupArray trackGroups = trackInfo.mappedTrackInfo.getTrackGroups(trackInfo.rendererIndex);
        // Default check: Off when disabled, otherwise Auto unless a track below matches the single
        // override.
        RadioButton checked = trackInfo.isDisabled ? off : auto;
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                Format format = group.getFormat(trackIndex);
                RadioButton track = new RadioButton(context);
                track.setText(nameProvider.getTrackName(format));
                // Tracks with support other than FORMAT_HANDLED are listed but cannot be chosen.
                track.setEnabled(trackInfo.mappedTrackInfo.getTrackSupport(trackInfo.rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED);
                DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                // The override is kept as the button's tag so the listener can tell which group
                // and track was chosen.
                track.setTag(override);
                choices.addView(track);
                // Only a single override marks a track as checked; with several, Auto stays
                // checked. Overrides [group 1, track 0] check the first track of group 1.
                if (!trackInfo.isDisabled && trackInfo.overrides.size() == 1
                        && trackInfo.overrides.get(0).groupIndex == groupIndex && trackInfo.overrides.get(0).containsTrack(trackIndex)) {
                    checked = track;
                }
            }
        }
        // Checking before the listener is attached keeps this initial state from rewriting
        // trackInfo.
        checked.setChecked(true);
        choices.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id is resolved back to its button, which is then compared by identity
            // with off and auto.
            View choice = group.findViewById(checkedId);
            if (choice == off) {
                trackInfo.isDisabled = true;
                trackInfo.overrides = Collections.emptyList();
            } else if (choice == auto) {
                trackInfo.isDisabled = false;
                trackInfo.overrides = Collections.emptyList();
            } else if (choice != null) {
                trackInfo.isDisabled = false;
                // A one-element list replaces any earlier choice, and the callback applies only
                // that element.
                trackInfo.overrides = Collections.singletonList((DefaultTrackSelector.SelectionOverride) choice.getTag());
            }
        });
        tab.addView(choices);
        return tab;
    }

    /**
     * Any type other than video or audio is named Text; only supported renderers get tabs, so this
     * is the text renderer.
     */
    private static String trackTypeName(int trackType) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return "Video";
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            return "Audio";
        }
        return "Text";
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment finishes its own dismiss before the optional listener is told.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
