package app.choices;

import android.content.DialogInterface;

import com.dordalia.ui.settings.SettingsActivity;

import java.util.ArrayList;

/**
 * Handles a pick in a settings chooser; `which` indexes `options`. Kind 2 is the player aspect
 * ratio chooser of SettingsActivity (app.listeners.DialogClickListener kind 6): the chosen label
 * is stored under "aspect_ratio". Other kinds do nothing.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final ArrayList options;
    public final int kind;

    public ChoiceClickListener(Object owner, ArrayList options, int kind) {
        this.owner = owner;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            SettingsActivity activity = (SettingsActivity) owner;
            activity.editor.putString("aspect_ratio", String.valueOf(options.get(which))).apply();
            dialog.dismiss();
        }
    }
}
