/*
 * Builds a horizontal row in code from three children: an EditText that takes the spare width,
 * then two 24 dp icons with 8 dp start margins. The hint and input type written on this layout in
 * XML are copied onto the inner EditText. Callers reach the children through the getters, and the
 * text accessors go straight to the EditText.
 */
package com.valvodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Input row: the real EditText (with the layout's hint and input type), a clear button that empties it (hidden until shown) and a right
 * image with its own click listener (hidden until an image is set).
 */
public class StrengthenEditText extends LinearLayout {

    private final AppCompatEditText realEditText;
    private final AppCompatImageView clearImage;
    private final AppCompatImageView rightImage;

    public StrengthenEditText(@NonNull Context context) {
        this(context, null);
    }

    public StrengthenEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrengthenEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Pixel sizes from dp, truncated by the int cast; at density 2.75, 24 dp gives 66 px and 8
        // dp gives 22 px.
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        int iconMargin = (int) (8 * getResources().getDisplayMetrics().density);

        realEditText = new AppCompatEditText(context);
        // No background, so the row's own background shows behind the field.
        realEditText.setBackground(null);
        realEditText.setSingleLine(true);
        // Indexes 0 and 1 follow the order of this array: hint, then inputType.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        realEditText.setHint(a.getText(0));
        // Applied only when the attribute is given, so the EditText otherwise keeps its default
        // type.
        if (a.hasValue(1)) realEditText.setInputType(a.getInt(1, 0));
        a.recycle();
        // Width 0 with weight 1 gives the field all the width left after the icons.
        addView(realEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearImage = new AppCompatImageView(context);
        clearImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Nothing in this class shows it; a caller does so through getClearImage.
        clearImage.setVisibility(GONE);
        // Empties the field; the button's own visibility is left as it is.
        clearImage.setOnClickListener(v -> realEditText.setText(""));
        LayoutParams clearParams = new LayoutParams(iconSize, iconSize);
        clearParams.setMarginStart(iconMargin);
        addView(clearImage, clearParams);

        rightImage = new AppCompatImageView(context);
        rightImage.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(iconSize, iconSize);
        rightParams.setMarginStart(iconMargin);
        addView(rightImage, rightParams);
    }

    public EditText getRealEditText() {
        return realEditText;
    }

    public ImageView getClearImage() {
        return clearImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    /**
     * Returns the EditText's live Editable, so edits to it show in the field.
     */
    public Editable getText() {
        return realEditText.getText();
    }

    public void setText(@Nullable CharSequence text) {
        realEditText.setText(text);
    }

    /**
     * Setting an image also shows the view, which starts hidden.
     */
    public void setRightImage(@DrawableRes int res) {
        rightImage.setImageResource(res);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImageClickListener(@Nullable View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }
}
