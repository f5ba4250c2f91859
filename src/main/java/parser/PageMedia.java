package parser;

/**
 * Media found in a fetched page.
 */
public class PageMedia {
    public String imageUrl;
}
