// Stand-in for the vendor UI framework com.q360.middle.viper (not served): an activity that puts a
// CustomToolbar above its content and lets a listener take the key and back events first.
package com.q360.middle.viper.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.q360.middle.toolbar.CustomToolbar;
import com.q360.middle.toolbar.ToolbarBuilder;

public class BaseActivity extends AppCompatActivity {

    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public interface OnBackPressedListener {
        boolean handleBackPressed();
    }

    public interface OnBackListener {
        void onBack();
    }

    private CustomToolbar toolbar;
    private ToolbarBuilder toolbarBuilder;
    private OnKeyDownListener onKeyDownListener;
    private OnBackPressedListener onBackPressedListener;
    private OnBackListener onBackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new CustomToolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        toolbarBuilder = new ToolbarBuilder(toolbar);
        super.setContentView(root);
    }

    /** The toolbar above the content; null before setContentView. */
    public ToolbarBuilder getTitleBar() {
        return toolbarBuilder;
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        onKeyDownListener = listener;
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        onBackListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownListener != null && onKeyDownListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null && onBackPressedListener.handleBackPressed()) {
            return;
        }
        if (onBackListener != null) {
            onBackListener.onBack();
        }
        super.onBackPressed();
    }
}
