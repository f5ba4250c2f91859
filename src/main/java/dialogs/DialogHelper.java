package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;

import app.repository.ContentRepository;
import app.util.WindowUtils;
import episodes.Episode;

import app.misc.DebugHelpers;

import util.MessageHelper;

/** Messages the detail and launch screens show before playback; each delegates to MessageHelper. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void showNoStreamDialog(Context context) {
        MessageHelper.showNoStreamAvailable(context);
    }

    public static void showPremiumDialog(Context context) {
        MessageHelper.showPremiumDialog(context);
    }

    public static void showError(Context context) {
        MessageHelper.showError(context);
    }

    /** Starts the params from the dialog window's current attributes. */
    public static void applyParams(Dialog dialog, WindowManager.LayoutParams params) {
        DebugHelpers.copyWindowAttributes(dialog, params);
    }

    /** The dialog setup of WindowUtils.configureWindow, under the name the episode menu calls. */
    public static Window setup(Dialog dialog, int feature, int layout, boolean cancelable) {
        return WindowUtils.configureWindow(dialog, feature, layout, cancelable);
    }

    /** The episode's resume state, as WindowUtils.getLiveData. */
    public static LiveData getResume(Episode episode, ContentRepository repository) {
        return WindowUtils.getLiveData(episode, repository);
    }
}
