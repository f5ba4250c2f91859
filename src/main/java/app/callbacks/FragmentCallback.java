package app.callbacks;

import android.content.Intent;

/** Host of a dialog fragment that reports how it was closed. */
public interface FragmentCallback {

    enum ResultCode {
        OK,
        CANCEL,
        BACK
    }

    void onFragmentFinished(Intent intent, ResultCode code);
}
