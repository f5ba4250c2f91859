package app.ui.listeners;

/**
 * A resolve request started from one row of the episode list (the row's {@link StreamPickerCallback}):
 * the player-choice and quality listeners reach the row as holder and its list as parent.
 */
public abstract class SourceOwner {
    public final ItemActionHandler.ItemActionOwner holder;
    public final ItemActionHandler parent;

    protected SourceOwner(ItemActionHandler.ItemActionOwner holder) {
        this.holder = holder;
        this.parent = holder.handler;
    }
}
