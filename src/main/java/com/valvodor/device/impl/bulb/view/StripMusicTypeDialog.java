/*
 * Bottom dialog that offers two music modes for a light strip and reports the choice through
 * TypeCallBack. Each mode row passes its fixed code, 3 or 4, to the callback if one was given and
 * then dismisses. The cancel text only dismisses.
 */
package com.valvodor.device.impl.bulb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.BottomDialog;

/**
 * 彩灯的音乐类型选择弹窗
 */
public class StripMusicTypeDialog extends BottomDialog {
    private static final String TAG = "StripModeTypeDialog";
    private TextView tvMusicMode1;
    private TextView tvMusicMode2;
    private TextView cancelText;

    private TypeCallBack mDialogCallBack;

    public StripMusicTypeDialog(Context context, TypeCallBack mDialogCallBack) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_strip_music_type, null);
        // The views are looked up after addView so that they are found in the dialog.
        addView(dialogView);
        tvMusicMode1 = findViewById(R.id.tvMusicMode1);
        tvMusicMode2 = findViewById(R.id.tvMusicMode2);
        cancelText = findViewById(R.id.cancelText);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvMusicMode1.setOnClickListener(v -> {
            if (mDialogCallBack != null) {
                // The first row sends mode code 3, and a null callback simply skips the report.
                mDialogCallBack.stripMusicMode(3);
            }
            dismiss();
        });
        tvMusicMode2.setOnClickListener(v -> {
            if (mDialogCallBack != null) {
                // The second row sends mode code 4 and dismisses the same way.
                mDialogCallBack.stripMusicMode(4);
            }
            dismiss();
        });
        cancelText.setOnClickListener(v -> dismiss());
    }

    /**
     * Implemented by the caller to receive the selected mode code, which is 3 or 4.
     */
    public interface TypeCallBack {
        public void stripMusicMode(int mode);
    }
}
