/*
 * An ArrayAdapter that filters its items by case-insensitive substring match on each item's
 * toString. It keeps the full list apart from the currently visible one. getCount and getItem read
 * only the visible list, which the Filter replaces after each query.
 */
package app.ui.filter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterArrayAdapter<T> extends ArrayAdapter<T> {

    public final List<T> allItems;
    public List<T> filteredItems;
    public Context context;

    public FilterArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        // Both fields start out as the same list, so before any filtering every item is visible.
        allItems = objects;
        filteredItems = objects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null visible list reports zero rows instead of throwing.
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Reads from the filtered list, so a position refers to the visible row, not the item's
        // index in the full list.
        return filteredItems != null ? filteredItems.get(position) : null;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String query = constraint != null ? constraint.toString() : null;

                List<T> filtered;
                // A null or empty query shows the full list again instead of an empty one.
                if (query == null || query.isEmpty()) {
                    filtered = allItems;
                } else {
                    List<T> filteredList = new ArrayList<>();
                    for (T item : allItems) {

                        // Both sides are lowercased, so the query "eng" matches an item whose
                        // toString is "English". A null item would throw here.
                        if (item.toString().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                    filtered = filteredList;
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so the visible list is swapped and the view refreshed on the UI thread.
                filteredItems = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
