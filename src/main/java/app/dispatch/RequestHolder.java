/*
 * Groups a key, an item list and a listener as public, mutable fields.
 */
package app.dispatch;

import java.util.List;

public final class RequestHolder {
    public String key;
    public List<Object> items;
    public AppNextErrorCallback.Listener listener;

}
