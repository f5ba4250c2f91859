package app.ui.listeners;

import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.EditTextPreference;

import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.home.HomeFragment;
import app.preferences.SettingsFragment;
import app.search.SearchRequest;
import app.text.MinMaxInputFilter;
import app.ui.handlers.ViewerFragment;
import io.reactivex.functions.Predicate;
import timber.log.Timber;
import io.reactivex.functions.Consumer;
import me.drakeet.support.toast.BadTokenListener;

/**
 * Shared callback object; the behaviour of each callback depends on {@link #kind}.
 */
public final class MultiCallback implements OnVideoEnded, Consumer, EditTextPreference.OnBindEditTextListener, OnCompleteListener, BadTokenListener, Predicate {

    /**
     * One shared instance per kind in use, so callers reuse these instead of allocating. No
     * shared instance exists for kind 1.
     */
    public static final MultiCallback videoEndedHandler = new MultiCallback(0);

    public static final MultiCallback errorLogger = new MultiCallback(2);

    public static final MultiCallback stringFilter = new MultiCallback(5);

    public static final MultiCallback completeHandler = new MultiCallback(6);

    public static final MultiCallback toastHandler = new MultiCallback(11);

    public static final MultiCallback filterHandler = new MultiCallback(14);

    // The bad-token listener that AlertToast's error style uses.
    public static final MultiCallback errorStyle = toastHandler;

    // The sign-out task's completion listener.
    public static final MultiCallback ON_SIGN_OUT = completeHandler;
    /**
     * Selects the branch in videoEnded and accept. Every other callback behaves the
     * same for all kinds.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void videoEnded() {
        // Neither branch has any effect.
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                int requestId = ViewerFragment.AdController.REQUEST_CODE;
                break;
            }
        }
    }
    @Override
    public void onBindEditText(EditText item) {
        int requestId = SettingsFragment.REQUEST_CODE;
        // setFilters replaces any filters already on the field with this single range filter, 0 to
        // Integer.MAX_VALUE.
        item.setFilters(new InputFilter[]{new MinMaxInputFilter(0, Integer.MAX_VALUE)});
    }

    @Override
    public void accept(Object value) {
        // Kind 2 expects a Throwable; every other kind does nothing.
        switch (kind) {
            case 2: {
                Throwable caster = (Throwable) value;
                Object[] arguments = {Log.getStackTraceString(caster)};
                Timber.e("Getting info and pieces error: %s", arguments);
                break;
            }
        }
    }


    @Override
    public void onBadTokenCaught(Toast item) {
        int requestId = HomeFragment.REQUEST_CODE;
        Object[] arguments = new Object[0];
        Timber.e("Failed to toast", arguments);
    }

    @Override
    public boolean test(Object value) {
        String item = (String) value;
        int type = SearchRequest.REQUEST_CODE;

        // An empty string fails the test. A null or non-String value throws rather than returning
        // false.
        return item.length() > 0;
    }

    @Override
    public void onComplete(Task item) {
        int requestId = HomeFragment.REQUEST_CODE;
    }
}
