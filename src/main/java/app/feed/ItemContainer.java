/*
 * Holds a list of items in a public final field fixed at construction.
 */
package app.feed;

import playback.PlaybackRequest;

import java.util.List;

public class ItemContainer {

    public final List items;

    public ItemContainer(List items) {
        this.items = items;
    }

    public ItemContainer(String[] strings) {
        items = null;
    }

    public PlaybackRequest getPayload() {
        throw null;
    }
}
