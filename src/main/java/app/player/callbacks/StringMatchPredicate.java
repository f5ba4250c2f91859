/*
 * Predicate matching a SubtitleServer whose language equals the expected string. Both mode
 * branches run the same test, so the mode never changes the result.
 */
package app.player.callbacks;

import app.data.model.SubtitleServer;

import java.util.function.Predicate;

public final class StringMatchPredicate implements Predicate<Object> {
    public final int mode;
    public final String expected;


    public StringMatchPredicate(String str, int i) {
        this.mode = i;
        this.expected = str;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                String str = this.expected;
                SubtitleServer subtitleServer = (SubtitleServer) obj;
                // equals is called on getLang(), so a server with a null language throws, while a
                // null expected value simply yields false.
                return subtitleServer.getLang().equals(str);
            default:

                String str2 = this.expected;
                SubtitleServer subtitleServer2 = (SubtitleServer) obj;
                return subtitleServer2.getLang().equals(str2);
        }
    }
}
