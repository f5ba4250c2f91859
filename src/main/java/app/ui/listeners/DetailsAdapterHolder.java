package app.ui.listeners;

/** The episode list's row holders under the names the player-choice listeners use. */
public final class DetailsAdapterHolder {
    private DetailsAdapterHolder() {
    }

    public static final class ItemViewHolder {
        private ItemViewHolder() {
        }

        /** A resolve request started from one row, as SourceOwner: holder is the row, parent its list. */
        public abstract static class AdapterOwner extends SourceOwner {
            protected AdapterOwner(ItemActionHandler.ItemActionOwner holder) {
                super(holder);
            }
        }
    }
}
