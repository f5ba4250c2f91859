package androidx.fragment.app;

import com.google.android.gms.ads.AdRequest;

/** App helper: builds a plain ad request. */
public final class y_2 {
    private y_2() {
    }

    public static AdRequest b() {
        return new AdRequest.Builder().build();
    }
}
