package selection;

import android.view.ActionMode;

/**
 * The download list's selection bar (an action mode); finish ends the selection.
 */
public class SelectionMode {
    public final ActionMode actionMode;

    public SelectionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public void finish() {
        actionMode.finish();
    }
}
