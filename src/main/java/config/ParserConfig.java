package config;

import modes.ParseMode;

/** The JSON parser's settings. */
public class ParserConfig {
    public ParseMode mode = ParseMode.STRICT;
}
