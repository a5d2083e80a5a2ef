// Stand-in for cardslideview (not served): creates a card's view and fills it for a position.
package com.crazysunj.cardslideview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface CardHolder<T> {
    View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    void onBindView(@NonNull CardViewHolder holder, T data, int position);
}
