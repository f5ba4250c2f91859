package app.logging.base;

/** What a logger writes under and from which level, as it stands when asked. */
public class LogConfig {
    public final String name;
    public final int level;
    public final boolean enabled;

    public LogConfig(String name, int level, boolean enabled) {
        this.name = name;
        this.level = level;
        this.enabled = enabled;
    }
}
