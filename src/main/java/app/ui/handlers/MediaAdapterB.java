package app.ui.handlers;

import app.databinding.RowItemChoosedBinding;

/**
 * The chosen-titles row under the name the long-press handler uses for its kind 1;
 * the row itself is MediaAdapter2, and ItemViewHolder is its card.
 */
public class MediaAdapterB extends MediaAdapter2 {

    public class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(RowItemChoosedBinding binding) {
            super(binding);
        }
    }
}
