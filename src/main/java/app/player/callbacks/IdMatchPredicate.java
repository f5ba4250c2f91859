/*
 * Tests whether a subtitle server's language string equals the stored value. The comparison uses
 * getLang(), whatever the field name says.
 */
package app.player.callbacks;

import java.util.function.Predicate;

import app.data.model.SubtitleServer;

public final class IdMatchPredicate implements Predicate<Object> {
    public final String targetId;

    public IdMatchPredicate(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Object obj) {
        String targetId = this.targetId;
        // Throws if the object is not a SubtitleServer or if its language is null.
        return ((SubtitleServer) obj).getLang().equals(targetId);
    }
}
