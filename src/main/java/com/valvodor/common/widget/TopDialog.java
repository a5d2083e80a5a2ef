/*
 * Dialog pinned to the top of the window, shown as soon as it is built, whose content is sized to
 * the full screen width.
 */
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

public class TopDialog extends AlertDialog {
    protected View.OnClickListener l;
    protected Context context;

    public TopDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        Window win = getWindow();
        win.setGravity(Gravity.TOP);
        show();
    }

    //以屏幕宽度设置内容视图
    public void addView(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        if(context==null){
            // Falls back to the application context so the display metrics can still be read.
            context= CommonApp.instance;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Width comes from the default display's pixel width and height wraps the view, e.g. a
        // 1080 px wide screen gives 1080 px wide content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(v, params);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        l = listener;
    }
}
