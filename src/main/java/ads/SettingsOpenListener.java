/*
 * Click listener that starts SettingsActivity from the given context and then dismisses the given
 * dialog. Both switch branches run the same steps, so the value stored in $r8$classId does not
 * change what a click does.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordalia.ui.settings.SettingsActivity;

public final class SettingsOpenListener  implements View.OnClickListener {
    public final int $r8$classId;
    public final Context context;
    public final Dialog dialog;

    public SettingsOpenListener(Context context, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.context = context;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.$r8$classId) {
            case 0: {
                Context context = this.context;
                Dialog dialog = this.dialog;
                // No FLAG_ACTIVITY_NEW_TASK is added, so Android requires context to be an
                // Activity for this call. The dialog is dismissed only after the start request has
                // been made.
                context.startActivity(new Intent(context, SettingsActivity.class));
                dialog.dismiss();
                return;
            }
            default: {
                Context context = this.context;
                Dialog dialog = this.dialog;
                // Identical to case 0, so any value other than 0 gives the same result.
                context.startActivity(new Intent(context, SettingsActivity.class));
                dialog.dismiss();
                return;
            }
        }

    }
}
