/*
 * Sets up a nested RecyclerView inside a list row whenever a paged list arrives. It applies a
 * three-column grid and a spacing decoration, submits the list to the row's paged adapter, then
 * attaches that adapter. Kind 0 expects a NetworksAdapter row holder and uses its contentLoader.
 * Every other kind expects a CategoryAdapter row holder and uses its itemsAdapter.
 */
package app.browse;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.util.SpacingItemDecoration;
import app.util.ImageLoader;
import androidx.paging.PagedList;

public final class GridObserver implements Observer
{
    public final int kind;
    public final Object holder;
    public final RecyclerView list;

    public GridObserver(RecyclerView.ViewHolder holder, RecyclerView list, int kind)
    {
        this.kind = kind;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final void onChanged(Object data)
    {
        switch(kind)
        {
            case 0 :
            {
                NetworksAdapter.NetworkViewHolder networkHolder = (NetworksAdapter.NetworkViewHolder) holder;
                PagedList items = (PagedList) data;
                list.setLayoutManager(new GridLayoutManager(networkHolder.adapter.context, 3));
                // addItemDecoration runs on every change, so each new list adds one more
                // decoration to the same RecyclerView.
                list.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(networkHolder.adapter.context, 0), true));
                // The list is submitted before the adapter is attached, so the adapter already has
                // items when the RecyclerView first binds.
                networkHolder.adapter.contentLoader.submitList(items);
                list.setAdapter(networkHolder.adapter.contentLoader);
                break;
            }
            // Every kind other than 0 lands here and casts the holder to
            // CategoryAdapter.CategoryViewHolder.
            default :
            {
                CategoryAdapter.CategoryViewHolder categoryHolder = (CategoryAdapter.CategoryViewHolder) holder;
                PagedList items = (PagedList) data;
                list.setLayoutManager(new GridLayoutManager(categoryHolder.adapter.context, 3));
                list.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(categoryHolder.adapter.context, 0), true));
                categoryHolder.adapter.itemsAdapter.submitList(items);
                list.setAdapter(categoryHolder.adapter.itemsAdapter);
                break;
            }
        }
    }
}
