package parser;

/**
 * Receives what was parsed from a fetched page.
 */
public interface ParseCallback {
}
