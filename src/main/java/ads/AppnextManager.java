package ads;

/**
 * Appnext ad bookkeeping read by the Appnext listeners.
 */
public final class AppnextManager {
    private AppnextManager() {
    }

    public static final class AdEventIds {
        // id of the ad event in progress
        public static int current;

        private AdEventIds() {
        }
    }
}
