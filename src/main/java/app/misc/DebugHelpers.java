/*
 * Unrelated static one-step helpers for arithmetic, StringBuilder appends, registering an
 * algorithm with a Bouncy Castle provider, parcel writes, dialog window attributes and debug
 * logging; they share no state.
 */
package app.misc;

import android.app.Dialog;
import android.os.Parcel;
import android.util.Log;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class DebugHelpers {

    public static int multiplyAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /**
     * The result is everything sb held before plus the list's toString and suffix, and sb keeps
     * the appended text.
     */
    public static String joinListToString(StringBuilder sb, List list, String suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The algorithm key is sb's earlier content plus prefix; the returned builder is new and holds
     * only suffix.
     */
    public static StringBuilder registerAlgorithm(StringBuilder sb, String prefix, ConfigurableProvider provider, String className, String suffix) {
        sb.append(prefix);
        provider.addAlgorithm(sb.toString(), className);
        return new StringBuilder().append(suffix);
    }

    /**
     * The count is written first, so the caller must then write exactly that many elements from
     * the returned iterator.
     */
    public static Iterator writeSizeAndIterate(Set set, Parcel parcel) {
        parcel.writeInt(set.size());
        return set.iterator();
    }

    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        params.copyFrom(dialog.getWindow().getAttributes());
    }

    public static void logDebug(String tag, String msg, String format) {
        Log.d(format, tag + msg);
    }

}
