package app.ads;

import com.google.android.gms.ads.AdRequest;

/** Builds a plain ad request. */
public final class AdRequests {
    private AdRequests() {
    }

    public static AdRequest newDefault() {
        return new AdRequest.Builder().build();
    }
}
