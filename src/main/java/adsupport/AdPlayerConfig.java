package adsupport;

/**
 * The player's ad configuration, one per application. The dependency graph makes it; no member of it is read yet.
 */
public class AdPlayerConfig {
}
