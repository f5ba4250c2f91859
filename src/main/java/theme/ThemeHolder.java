package theme;

/**
 * The player's theme holder, one per application. The dependency graph makes it; no member of it is read yet.
 */
public class ThemeHolder {
}
