// Stand-in for the vendor list adapter com.q360.common.module.ui.recycleradapter (not served): rows
// of one layout bound by the subclass; taps go to the item listener.
package com.q360.common.module.ui.recycleradapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.q360.common.module.ui.recycleradapter.base.RecyclerViewHolder;
import com.q360.common.module.ui.recycleradapter.iface.OnItemBindListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final Context context;
    private final List<T> data = new ArrayList<>();
    private OnItemBindListener<T> itemListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this(context, data, false);
    }

    /** Loading more is not offered by this adapter; the flag is kept for the callers' signature. */
    public BaseRecyclerAdapter(Context context, List<T> data, boolean isOpenLoadMore) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);

    public void setItemListener(OnItemBindListener<T> listener) {
        this.itemListener = listener;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final T item = data.get(position);
        convert(holder, item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
