/*
 * Implements RxJava's Function, a toast bad-token listener, an AppLovin revenue listener and a
 * Play services task continuation in one class. Callers pick one of the shared constants instead
 * of constructing their own.
 */
package app.ui.bookmarks;

import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;
import io.reactivex.functions.Function;
import me.drakeet.support.toast.BadTokenListener;

/**
 * A single class serving many single-method interfaces. Only apply depends on kind; every other
 * method behaves the same for all instances. The shared constants cover kinds
 * 0 to 12.
 */
public final class CallbackSwitch implements Function, BadTokenListener, MaxAdRevenueListener, Continuation {

    public static final CallbackSwitch CALLBACK_0 = new CallbackSwitch(0);

    public static final CallbackSwitch CALLBACK_1 = new CallbackSwitch(1);

    public static final CallbackSwitch CALLBACK_2 = new CallbackSwitch(2);

    public static final CallbackSwitch CALLBACK_3 = new CallbackSwitch(3);

    public static final CallbackSwitch CALLBACK_4 = new CallbackSwitch(4);

    public static final CallbackSwitch CALLBACK_5 = new CallbackSwitch(5);

    public static final CallbackSwitch CALLBACK_6 = new CallbackSwitch(6);

    public static final CallbackSwitch CALLBACK_7 = new CallbackSwitch(7);

    public static final CallbackSwitch CALLBACK_8 = new CallbackSwitch(8);

    public static final CallbackSwitch CALLBACK_9 = new CallbackSwitch(9);

    public static final CallbackSwitch CALLBACK_10 = new CallbackSwitch(10);

    public static final CallbackSwitch CALLBACK_11 = new CallbackSwitch(11);

    public static final CallbackSwitch CALLBACK_12 = new CallbackSwitch(12);

    /** The download list's mapping step (InfoAndPieces to DownloadItem), as the download list names it. */
    public static final CallbackSwitch INSTANCE = CALLBACK_1;

    /**
     * Selects apply's mapping: 0 reads a bookmark's url and any other value builds a DownloadItem.
     * So kinds 1 to 12 all map the same way, and INSTANCE is one of them.
     */
    public final int kind;

    public CallbackSwitch(int okHttpCallbackKind) {
        super();
        kind = okHttpCallbackKind;
    }

    @Override
    public Object apply(Object p0) {
        // The input's type must match the kind, or the cast throws ClassCastException. For
        // example, CALLBACK_0 given an InfoAndPieces fails.
        switch(kind) {
            case 0: {
                BrowserBookmark bookmark = (BrowserBookmark) p0;
                return bookmark.url;
            }
            default: return new DownloadItem((InfoAndPieces) p0);
        }
    }

    /**
     * Only logs; the toast that could not be shown is dropped.
     */
    @Override
    public void onBadTokenCaught(Toast p0) {
        Timber.e("Failed to toast");
    }

    /**
     * Ignores the task, even a failed one, and always yields the Integer 403.
     */
    @Override
    public Object then(Task p0) {
        return 403;
    }

    @Override
    public void onAdRevenuePaid(MaxAd p0) {
        // Ad revenue is not tracked.
    }
}
