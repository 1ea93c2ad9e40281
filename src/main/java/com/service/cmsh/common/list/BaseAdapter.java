/*
 * RecyclerView adapter over a list of BaseItem objects, where each item's layout resource id also
 * serves as its view type. onCreateViewHolder finds the first item with the requested layout and
 * lets it build the holder through reflection. onBindViewHolder hands binding to the item at that
 * position.
 */
package com.service.cmsh.common.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通用列表适配器，每项的布局即其类型
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BaseItem> items = new ArrayList<>();

    public void addItem(BaseItem item, boolean notify) {
        items.add(item);
        if (notify) {
            // The item is added at the end, so its index is size - 1. Callers adding many items
            // pass false and call notifyDataSetChanged once.
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * 移除某类的所有项
     */
    public void remove(Class<? extends BaseItem> clz) {
        // Removal goes through the iterator so elements can be dropped during the loop. No
        // notification is sent, so the caller must refresh the adapter; passing BaseItem.class
        // empties the list.
        Iterator<BaseItem> it = items.iterator();
        while (it.hasNext()) {
            if (clz.isInstance(it.next())) {
                it.remove();
            }
        }
    }

    public BaseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items that share a layout must share a ViewHolder type, because only the first match
        // builds the holder.
        for (BaseItem item : items) {
            if (item.getLayout() == viewType) {
                return item.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            }
        }
        // Thrown when no current item uses the requested layout.
        throw new IllegalStateException("no item for layout " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
