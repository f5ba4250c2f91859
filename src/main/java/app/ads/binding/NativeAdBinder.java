package app.ads.binding;

/** Another name for {@link app.ads.NativeAdBinder}. */
public final class NativeAdBinder extends app.ads.NativeAdBinder {
    private NativeAdBinder() {
    }
}
