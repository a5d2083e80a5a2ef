/*
 * Gives every item, the last one included, the same bottom offset in pixels, so a gap of that size
 * follows each row; the other sides are left unchanged.
 */
package com.valvodor.device.impl.remote.tool;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) below every item of a list.
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BottomSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
