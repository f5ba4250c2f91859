package device;

import app.util.Constants;

/**
 * Facts about the device that the HTTP clients send along.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The platform's HTTP User-Agent (the system property "http.agent", else the app's default). */
    public static String userAgent() {
        return Constants.USER_AGENT;
    }
}
