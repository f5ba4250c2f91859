/*
 * Holds a mutable list of items in one public field.
 */
package app.dispatch;

import java.util.List;

public final class ItemListHolder {
    public List<Object> items;
}
