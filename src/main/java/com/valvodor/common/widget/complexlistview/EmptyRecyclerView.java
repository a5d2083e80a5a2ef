/*
 * Adds nothing to RecyclerView. Both constructors pass straight through, so XML inflation, which
 * uses the two-argument form, behaves as it does for a plain RecyclerView.
 */
package com.valvodor.common.widget.complexlistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the add-camera panels.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
