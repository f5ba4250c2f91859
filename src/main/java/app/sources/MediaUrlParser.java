/*
 * Pulls the first quoted file: "..." URL ending in .mp4 or .m3u8 out of page text. It returns the
 * raw capture with escapes kept, or null when nothing matches.
 */
package app.sources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaUrlParser {

    public static String findMp4Url(String body) {
        Matcher matcher = Pattern.compile("file:\\s*\"((?:\\\\.|[^\"\\\\])*.mp4)\"", Pattern.MULTILINE)
                .matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String findM3u8Url(String body) {
        Matcher matcher = Pattern.compile("file:\\s*\"((?:\\\\.|[^\"\\\\])*.m3u8)\"", Pattern.MULTILINE)
                .matcher(body);
        if (matcher.find()) return matcher.group(1);
        return null;
    }
}
