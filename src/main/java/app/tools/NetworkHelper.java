package app.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The device's connection: whether there is one, and whether it goes over mobile data rather than
 * Wi-Fi (the "wifi_check" setting keeps streams and trailers to Wi-Fi). Extra names delegate.
 */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return null;
        }
        return manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    public static boolean isConnected(Context context) {
        NetworkCapabilities capabilities = capabilities(context);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isMobileConnection(Context context) {
        NetworkCapabilities capabilities = capabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isOnMobileData(Context context) {
        return isMobileConnection(context);
    }

    public static boolean isWifiUnavailable(Context context) {
        return isMobileConnection(context);
    }
}
