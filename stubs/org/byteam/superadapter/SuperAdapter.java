// Stand-in for org.byteam.superadapter.SuperAdapter (not served by any registry): a RecyclerView adapter over the
// caller's own list; each row is inflated from the given layout and handed to onBind with its item.
package org.byteam.superadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item of the caller's own list in a row inflated from the one layout, unless that list
 * is null, in which case a new list is used; addAll, remove and clear change that same list and
 * then notify the RecyclerView.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private final LayoutInflater mInflater;
    private final List<T> mData;
    private final int mLayoutResId;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mInflater = LayoutInflater.from(context);
        mData = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(mInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBind(holder, getItemViewType(position), position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(T item) {
        int i = mData.indexOf(item);
        if (i < 0) return;
        mData.remove(i);
        notifyItemRemoved(i);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
