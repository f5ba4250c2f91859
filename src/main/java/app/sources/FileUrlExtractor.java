/*
 * Static helper returning group 1 of the first file: "…v.mp4" match in a text, so file: "/x/v.mp4"
 * gives /x/v.mp4, or null when nothing matches; the dot before mp4 matches any character.
 */
package app.sources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUrlExtractor {
    public static String extractFileUrl(String response) {
        String file = null;
        String regex = "file:\\s*\"((?:\\\\.|[^\"\\\\])*v.mp4)\"";
        final Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        final Matcher matcher = pattern.matcher(response);
        if (matcher.find()) file = matcher.group(1);
        return file;
    }
}
