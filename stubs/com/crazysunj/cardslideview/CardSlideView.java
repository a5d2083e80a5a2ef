// Stand-in for cardslideview's CardSlideView (not served): a horizontal pager of cards on the served
// ViewPager2, one card per data item, made and filled by the bound CardHolder.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class CardSlideView<T> extends FrameLayout {
    private final ViewPager2 pager;
    private float itemRate;
    private List<T> data = new ArrayList<>();
    private OnPageChangeListener listener;

    public CardSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onPageSelected(position);
            }
        });
    }

    /** Width to height of each card; 0 keeps the card's own height. Set before bind. */
    public void setItemRate(float itemRate) {
        this.itemRate = itemRate;
    }

    public void bind(List<T> data, @NonNull CardHolder<T> holder) {
        bind(data, holder, false);
    }

    /** Each bind starts over with a new adapter, so resetting the holder is always done. */
    public void bind(List<T> data, @NonNull CardHolder<T> holder, boolean isResetHolder) {
        this.data = data == null ? new ArrayList<>() : data;
        pager.setAdapter(new Adapter(holder));
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item, true);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public int getItemCount() {
        return data.size();
    }

    /** Whether the user may swipe between cards. */
    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        pager.setUserInputEnabled(canScrollHorizontally);
    }

    private class Adapter extends RecyclerView.Adapter<CardViewHolder> {
        private final CardHolder<T> holder;

        Adapter(CardHolder<T> holder) {
            this.holder = holder;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    View card = getChildAt(0);
                    if (itemRate > 0 && card != null) {
                        card.getLayoutParams().height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / itemRate);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            page.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View card = holder.onCreateView(LayoutInflater.from(parent.getContext()), page);
            LayoutParams params = card.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) card.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            page.addView(card, params);
            return new CardViewHolder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder viewHolder, int position) {
            holder.onBindView(viewHolder, data.get(position), position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
