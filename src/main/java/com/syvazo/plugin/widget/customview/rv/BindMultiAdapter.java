package com.syvazo.plugin.widget.customview.rv;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are RecyclerViewItems: each row's layout is inflated through data binding
 * and handed to the row to fill. A tap goes to the row's onDo, then to the item click listener if
 * the row did not handle it. An empty list shows the empty view, if one is set.
 */
public class BindMultiAdapter<T extends RecyclerViewItem> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Row type of the empty view; no row's getLayoutID may return this value.
     */
    private static final int EMPTY_VIEW = -1;
    private final List<T> data = new ArrayList<>();
    private View emptyView;
    private ItemClickListener<T> itemClickListener;

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after the next call. A null list throws.
     */
    public void setNewData(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The live list; changes made through it show only after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // No rows plus an empty view gives one position holding that view; no rows and no empty
        // view shows nothing.
        return data.isEmpty() && emptyView != null ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's layout id doubles as the view type, and onCreateViewHolder inflates it
        // directly.
        return data.isEmpty() ? EMPTY_VIEW : data.get(position).getLayoutID();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            // The same empty view instance is reused each time this type is created.
            return new BaseViewHolder(emptyView);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BaseViewHolder(binding.getRoot());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (data.isEmpty()) {
            // The empty view is shown as given; there is nothing to bind.
            return;
        }
        T item = data.get(position);
        // Finds the binding that DataBindingUtil.inflate attached to this row's root in
        // onCreateViewHolder.
        item.convert(holder, DataBindingUtil.getBinding(holder.itemView));
        // A new listener on every bind, so a recycled view reports the row now bound to it.
        holder.itemView.setOnClickListener(v -> {
            if (!item.onDo(v) && itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }
}
