package app.ui;

import android.content.Context;

import me.drakeet.support.toast.BadTokenListener;
import me.drakeet.support.toast.ToastCompat;

/**
 * A toast that survives the window bad-token crash of API 25: it wraps the library's ToastCompat,
 * and the style set on it is the listener told when the system refuses the toast's window.
 */
public final class AlertToast {
    public final ToastCompat dialog;

    private AlertToast(ToastCompat dialog) {
        this.dialog = dialog;
    }

    public static AlertToast make(Context context, CharSequence text, int duration) {
        return new AlertToast(ToastCompat.makeText(context, text, duration));
    }

    public AlertToast setStyle(BadTokenListener style) {
        dialog.setBadTokenListener(style);
        return this;
    }
}
