package com.valvodor.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.valvodor.milebex.R;

import com.valvodor.common.CommonApp;

/**
 * Dialog pinned to the bottom of the screen. Like TopDialog it shows itself in the constructor,
 * and addView sets the screen-wide content.
 */
public class BottomDialog extends AlertDialog {
    protected View.OnClickListener l;
    protected Context context;

    public BottomDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        show();
    }

    //以屏幕宽度设置内容视图
    public void addView(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context == null) {
            context = CommonApp.instance;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(v, params);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        l = listener;
    }
}
