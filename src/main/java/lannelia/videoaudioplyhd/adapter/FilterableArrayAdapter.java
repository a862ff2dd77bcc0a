/*
 * List adapter over an in-memory list that a text query can narrow, with subclasses supplying the
 * text each item is matched on. It keeps two lists. visibleItems is what getCount and getItem
 * expose, and allItems is a full copy made the first time a filter runs. Before any filtering,
 * addItems appends straight to the visible list; afterwards it appends to the full copy, so new
 * items show only after the next filter pass. Filtering runs on the Filter worker thread and the
 * results are published on the UI thread.
 */
package lannelia.videoaudioplyhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {

    // A copy of the original values
    private ArrayList<T> allItems;

    // The trimmed values
    private ArrayList<T> visibleItems;
    protected LayoutInflater inflater;
    private int layoutId;
    private Filter filter;
    private boolean notifyOnChange = true;

    /**
     * Guards reads and writes of the item lists between adds made on the UI thread and the
     * filter's worker thread.
     */
    private final Object lock = new Object();

    public FilterableArrayAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    public FilterableArrayAdapter(Context context, int layoutId, ArrayList<T> items) {
        this.layoutId = layoutId;
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter.
        this.visibleItems = new ArrayList<>(items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the text an item is matched against; it must not return null, because the filter
     * lower-cases it directly.
     */
    protected abstract String toFilterText(T item);

    public void addItems(Collection<? extends T> newItems) {
        synchronized (lock) {
            if (allItems != null) {
                allItems.addAll(newItems);
            } else {
                visibleItems.addAll(newItems);
            }
        }

        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }

        return filter;
    }

    @Override
    public T getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the visible list, so an item's id changes whenever filtering
        // reorders or shrinks that list.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence pQuery) {
            FilterResults results = new FilterResults();

            if (allItems == null) {
                synchronized (lock) {
                    allItems = new ArrayList<T>(visibleItems);
                }
            }

            int count;
            // A null or empty query restores a copy of every item.
            if (pQuery == null || pQuery.length() == 0) {
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<T>(allItems);
                }
                results.values = list;
                count = list.size();
            }
            else {
                // Matching is case-insensitive: both the query and each item's text are
                // lower-cased with the default locale.
                String query = pQuery.toString().toLowerCase();

                ArrayList<T> values;
                synchronized (lock) {
                    values = new ArrayList<T>(allItems);
                }

                final int total = values.size();
                // A LinkedHashSet keeps the original order and drops duplicates, so an item equal
                // to an earlier one appears only once.
                Set<T> set = new LinkedHashSet<>();

                for (int i=0; i<total; i++) {
                    T value = values.get(i);
                    String text = toFilterText(value).toLowerCase();

                    // Example: the query "ro" matches "Rock Anthem" by prefix and "Hard rock"
                    // through its second word, but not "Baroque".
                    if (text.startsWith(query)) {
                        set.add(value);
                    } else {
                        // Otherwise match when any space-separated word starts with the query
                        for (String word : text.split(" ")) {
                            if (word.startsWith(query)) {
                                set.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = new ArrayList<T>(set);
                count = set.size();
            }

            results.count = count;
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            visibleItems = (ArrayList<T>) results.values;
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
