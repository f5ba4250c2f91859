package app.sources;

/** Holds a shared URL. */
public class SharedUrlHolder {
    /**
     * Static and unsynchronized. It is null until assigned, and each write replaces it for all
     * readers.
     */
    public static String url;
}
