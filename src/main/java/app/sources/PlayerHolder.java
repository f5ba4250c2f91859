package app.sources;

import org.jsoup.Connection;

/** Holds the last page fetched by DoodStreamResolver. */
public class PlayerHolder {
    /**
     * Static and shared. Each DoodStreamResolver response overwrites it, and it is null before the
     * first.
     */
    public static Connection.Response player;
}
