package app.dispatch3;

import android.os.Bundle;

/**
 * Describes a route discovery request: a route selector and whether to scan actively.
 *
 * */
public final class DiscoveryRequest {
    public final Bundle extras;
    /**
     * Null when built from a bundle; ensureSelector() fills it in on first use.
     */
    public androidx.mediarouter.media.g_2 selector;

    /**
     * Creates a route discovery request.
     *
     * @param selector The route selector for request routes. May not be null.
     * @param activeScan True to perform active scanning.
     *
     */
    public DiscoveryRequest(androidx.mediarouter.media.g_2 selector, boolean activeScan) {
        if (selector == null) {
            throw new IllegalArgumentException("selector must not be null");
        } else {
            // extras mirrors both arguments so an equal request can be rebuilt from the bundle
            // alone.
            extras = new Bundle();
            this.selector = selector;
            extras.putBundle("selector", selector.a);
            extras.putBoolean("activeScan", activeScan);
        }
    }

    public final void ensureSelector() {
        if (selector == null) {
            // If the bundle yields no selector, g_2.c is used, so selector is non-null after this
            // method.
            selector = androidx.mediarouter.media.g_2.b(extras.getBundle("selector"));
            if (selector == null) {
                selector = androidx.mediarouter.media.g_2.c;
            }
        }
    }

    /**
     * @return True if active scanning is requested.
     */
    public boolean isActiveScan() {
        return extras.getBoolean("activeScan");
    }

    /**
     * @return True if the selector holds no null entries.
     */
    public boolean isValid() {
        // isValid, equals, hashCode and toString all call ensureSelector first because a
        // bundle-built request starts with a null selector.
        ensureSelector();
        selector.a();
        return !selector.b.contains(null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DiscoveryRequest)) {
            return false;
        } else {
            DiscoveryRequest request = (DiscoveryRequest)o;
            ensureSelector();
            request.ensureSelector();
            return selector.equals(request.selector) && isActiveScan() == request.isActiveScan();
        }
    }

    @Override
    public int hashCode() {
        ensureSelector();
        // XOR with 0 or 1 keeps hashCode consistent with equals, which compares exactly the
        // selector and the activeScan flag.
        return selector.hashCode() ^ (isActiveScan() ? 1 : 0);
    }

    @Override
    public String toString() {
        ensureSelector();
        StringBuilder sb = new StringBuilder("DiscoveryRequest{ selector=");
        sb.append(selector);
        sb.append(", activeScan=");
        sb.append(isActiveScan());
        sb.append(", isValid=");
        sb.append(isValid());
        sb.append(" }");
        return sb.toString();
    }

    /**
     * Keeps the bundle as given; selector stays null until ensureSelector runs.
     */
    public DiscoveryRequest(Bundle extrasBundle) { extras = extrasBundle; }
}
