/*
 * One class serves as several callback interfaces, and its int type changes behaviour only in
 * test. apply uses the type-0 instance to drop finished downloads from a list. onBindEditText
 * fixes the filters of a preference's edit field, get builds an HTTP client, and videoEnded does
 * nothing.
 */
package app.support;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import app.callbacks.Check;
import app.callbacks.Transform;
import app.download.filter.InfoAndPiecesPredicate;
import io.reactivex.Observable;
import app.input.RangeInputFilter;
import app.status.StatusCode;

import com.appnext.core.callbacks.OnVideoEnded;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;

import java.util.List;
import java.util.Objects;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class HandlerType implements Provider,
        Transform,
        Check,
        InfoAndPiecesPredicate,
        EditTextPreference.OnBindEditTextListener,
        OnVideoEnded {
    public static final HandlerType handlerTypeZero = new HandlerType(0);
    public static final HandlerType handlerTypeTwo = new HandlerType(2);
    public static final HandlerType handlerTypeFour = new HandlerType(4);
    public static final HandlerType handlerTypeFive = new HandlerType(5);
    public static final HandlerType handlerTypeSix = new HandlerType(6);
    public static final HandlerType handlerTypeSeven = new HandlerType(7);
    public static final HandlerType handlerTypeEight = new HandlerType(8);
    public static final HandlerType handlerTypeNine = new HandlerType(9);
    public static final HandlerType handlerTypeTen = new HandlerType(10);
    public static final HandlerType handlerTypeEleven = new HandlerType(11);
    public static final HandlerType handlerTypeTwelve = new HandlerType(12);
    public static final HandlerType handlerTypeThirteen = new HandlerType(13);

    /**
     * test reads this: 2 means a non-null check, and any other value means an unfinished-download
     * check.
     */
    public final int type;

    public HandlerType(int type) {
        this.type = type;
    }

    @Override
    public void onBindEditText(EditText editText) {
        // Replaces any filters already on the field with a single RangeInputFilter bounded by 0
        // and Integer.MAX_VALUE.
        editText.setFilters(new InputFilter[]{new RangeInputFilter(0, Integer.MAX_VALUE)});
    }

    @Override
    public Object apply(Object books) {
        List list = (List) books;
        // A null list fails here, and a non-List argument already fails the cast above.
        Objects.requireNonNull(list, "source is null");
        // handlerTypeZero takes test's default branch, so every element must be an InfoAndPieces;
        // only those whose status is not finished pass.
        Observable stream = Observable.fromIterable(list).filter(handlerTypeZero);

        // Returns the deferred toList result, which gathers the kept items only when subscribed.
        return stream.toList();
    }

    @Override
    public boolean test(Object param) {
        switch (type) {
            case 2:
                return param != null;

            default:
                // The param needs a non-null info, or this throws.
                InfoAndPieces pair = (InfoAndPieces) param;
                return !StatusCode.isStatusFinished(pair.info.statusCode);
        }
    }

    @Override
    public Object get() {
        // Each call returns a new client; nothing is shared between calls.
        return new OkHttpClient();
    }

    @Override
    public void videoEnded() {
        // Nothing to do when the video ends.
    }
}
