package device;

/**
 * Facts about the device that the HTTP clients send along.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The platform's HTTP User-Agent (the system property "http.agent"). */
    public static String userAgent() {
        return System.getProperty("http.agent");
    }
}
