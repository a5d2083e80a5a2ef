/*
 * Inflates a bubble layout into itself and tints its image with every colour the picker reports
 * through onRefresh, so the bubble always shows the current pick.
 */
package com.valvodor.common.widget.colorpickerview.flag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;

import com.valvodor.common.databinding.FlagBubbleColorpickerviewSkydovesBinding;
import com.valvodor.common.widget.colorpickerview.ColorEnvelope;

/**
 * Flag drawn as a bubble filled with the picked color.
 */
public class BubbleFlag extends FlagView {
    private final FlagBubbleColorpickerviewSkydovesBinding binding;

    public BubbleFlag(Context context) {
        super(context);
        binding = FlagBubbleColorpickerviewSkydovesBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        // The single-colour tint list applies to every state and replaces the image's own colours
        // with the picked ARGB, alpha included.
        binding.bubble.setImageTintList(ColorStateList.valueOf(colorEnvelope.getColor()));
    }
}
