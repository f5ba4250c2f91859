package actions;

import android.view.View;

import app.observers.ActionClickListener;

/**
 * The dialog-action click listener under the name the live TV rows use; clicks go to
 * ActionClickListener with the same host, item and action code.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final ActionClickListener target;

    public DialogActionListener(Object host, Object item, int action) {
        this.target = new ActionClickListener(host, item, action);
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
