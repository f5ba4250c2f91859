package androidx.compose.ui.platform;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.x_2;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.consumers.GenresDataConsumer;

/** App helpers: shows a prepared dialog with a close view (see {@link x_2}); a live-data poster. */
public final class m_2 {
    private m_2() {
    }

    public static void e(Dialog dialog, int kind, View closeView, WindowManager.LayoutParams params) {
        x_2.c(dialog, kind, closeView, params);
    }

    public static GenresDataConsumer b(MutableLiveData checked, MutableLiveData target, int kind) {
        return com.adcolony.sdk.i1_2.b(checked, target, kind);
    }
}
