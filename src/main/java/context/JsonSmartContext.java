package context;

import config.ParserConfig;

/** The settings the JSON parser reads when none are given. */
public class JsonSmartContext {
    public static final JsonSmartContext DEFAULT = new JsonSmartContext(new ParserConfig());

    public final Object config;

    public JsonSmartContext(Object config) {
        this.config = config;
    }
}
