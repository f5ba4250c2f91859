package modes;

/** How strictly the JSON parser reads its input. */
public enum ParseMode {
    STRICT
}
