package android.support.v4.media;

import android.app.Dialog;
import android.view.WindowManager;

import java.util.ArrayList;

import quality.QualityOption;

/** App helpers: a string builder started with a text, a one-entry quality list, showing a dialog. */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder c(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    /** A list holding one quality option with the given url and label. */
    public static ArrayList<QualityOption> d(String url, String label) {
        ArrayList<QualityOption> options = new ArrayList<>();
        QualityOption option = new QualityOption();
        option.label = label;
        option.url = url;
        options.add(option);
        return options;
    }

    public static void e(Dialog dialog, WindowManager.LayoutParams params) {
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }
}
