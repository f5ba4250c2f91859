/*
 * Rewrites a page URL into its embed form. A URL that already contains "embed-" is returned
 * unchanged, and so is one with no "com/" segment.
 */
package app.sources;

import app.util.Texts;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mp4UploadUrls {

    public static String toEmbedUrl(String url) {
        if (!url.contains("embed-")) {
            Matcher matcher = Pattern.compile("com\\/([^']*)").matcher(url);

            if (matcher.find()) {
                String rawPageId = matcher.group(1);
                String cleanedId;

                // Keeps the text before the last "/", so "abc123/clip.mp4" becomes abc123 and
                // yields embed-abc123.html; url must be non-null.
                if (rawPageId.contains("/")) {
                    cleanedId = rawPageId.substring(0, rawPageId.lastIndexOf("/"));
                } else {
                    cleanedId = rawPageId;
                }

                url = Texts.join(
                        "https://www.mp4upload.com/embed-",
                        cleanedId,
                        ".html"
                );
            }
        }
        return url;
    }
}
