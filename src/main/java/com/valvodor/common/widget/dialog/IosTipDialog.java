/*
 * Builds a modal tip dialog showing a title, a message, and either a cancel/confirm button pair or
 * a single OK button. Builder collects text, colours, visibility flags and listeners. build()
 * inflates the layout, applies these settings, wires the clicks and returns the dialog without
 * showing it, so callers still call show() or showCus(). A button whose listener is unset
 * dismisses the dialog itself. A button whose listener is set leaves dismissal to that listener.
 */
package com.valvodor.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.StatusBarUtil;

@kotlin.Deprecated(message = "使用SwitchBot UI组件库内Dialog")
public class IosTipDialog extends Dialog {

    public IosTipDialog(Context context) {
        // A theme id of 0 makes Dialog fall back to the context's default dialog theme. build()
        // passes R.style.IosDialog instead.
        this(context, 0);
    }

    public IosTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showCus() {
        // The StatusBarUtil calls bracket super.show() on the same window: focusNotAle runs before
        // the dialog appears, while hideNavigationBar and clearFocusNotAle run after it.
        StatusBarUtil.focusNotAle(getWindow());
        super.show();
        StatusBarUtil.hideNavigationBar(getWindow());
        StatusBarUtil.clearFocusNotAle(getWindow());
    }

    /**
     * Receives the dialog so the handler can dismiss it. Once a listener is set, the cancel click
     * no longer dismisses the dialog automatically.
     */
    public interface CancelClickListener {
        void onCancelClick(IosTipDialog dialog);
    }

    /**
     * Also serves the single OK button. Setting it replaces the automatic dismiss on both confirm
     * buttons.
     */
    public interface EnsureClickListener {
        void onEnsureClick(IosTipDialog dialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String cancelString;
        private String ensureString;

        /**
         * A colour of 0 means "keep the layout's colour", so these colour fields cannot apply the
         * ARGB value 0 itself.
         */
        private boolean closeOnTouchOutside = true;
        private int ensureStringColor = 0;
        private int cancelStringColor = 0;
        private CancelClickListener mCancelClickListener;
        private EnsureClickListener mEnsureClickListener;
        private boolean isShowOk = false;
        private boolean cancelable = true;
        /**
         * Controls only the cancel button's visibility in the two-button row.
         */
        private boolean isShow = true;
        private String okText;
        private int okTextColor;

        public Builder(Context context) {
            this.context = context;
            // With a null context the default cancel and confirm labels are not loaded and stay
            // null until setCancelText or setEnsureText is called.
            if (context != null) {
                this.cancelString = this.context.getString(R.string.dialog_cancel);
                this.ensureString = this.context.getString(R.string.str_ok);
            }
        }

        /**
         * When true, build() hides the two-button row and shows only the OK button.
         */
        public Builder setShowOKButton(boolean showOKButton) {
            isShowOk = showOKButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setEnsureText(String ensureString) {
            this.ensureString = ensureString;
            return this;
        }

        public Builder setEnsureTextColor(int ensureStringColor) {
            this.ensureStringColor = ensureStringColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelStringColor) {
            this.cancelStringColor = cancelStringColor;
            return this;
        }

        public Builder setCancelCickListener(CancelClickListener cancelCickListener) {
            this.mCancelClickListener = cancelCickListener;
            return this;
        }

        public Builder setEnsureClickListener(EnsureClickListener ensureClickListener) {
            this.mEnsureClickListener = ensureClickListener;
            return this;
        }

        public Builder setCanCancelOutside(boolean cancelOutside) {
            closeOnTouchOutside = cancelOutside;
            return this;
        }

        public Builder setCancelVisiable(boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setOkTextColor(int okTextColor) {
            this.okTextColor = okTextColor;
            return this;
        }

        /**
         * Each call inflates a fresh layout and creates a new dialog, so one Builder can produce
         * several independent dialogs.
         */
        public IosTipDialog build() {

            final IosTipDialog dialog = new IosTipDialog(context, R.style.IosDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_ios_tip, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tvIosTip);
            TextView tvContent = (TextView) layout.findViewById(R.id.tvIosContent);
            TextView btnCancel = (TextView) layout.findViewById(R.id.btnIosCancel);
            TextView btnEnsure = (TextView) layout.findViewById(R.id.btnIosEnsure);
            LinearLayout btnOK = layout.findViewById(R.id.llIosOKButton);
            TextView tvOK = layout.findViewById(R.id.btnIosOK);
            LinearLayout btnLL = layout.findViewById(R.id.llIosButton);

            // In single-button mode, okText and okTextColor override the layout only when
            // non-empty and non-zero. For example, okText "" keeps the layout's text, and
            // okTextColor 0 keeps its colour.
            if (isShowOk) {
                btnOK.setVisibility(View.VISIBLE);
                btnLL.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(okText)) {
                    tvOK.setText(okText);
                }

                if (okTextColor != 0) {
                    tvOK.setTextColor(okTextColor);
                }
                tvOK.setOnClickListener(v -> {
                    if (mEnsureClickListener != null) {
                        mEnsureClickListener.onEnsureClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
            } else {
                btnOK.setVisibility(View.GONE);
                btnLL.setVisibility(View.VISIBLE);

            }

            // A null or empty title hides the title view rather than showing a blank line.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            // A null or empty message hides the content view.
            if (TextUtils.isEmpty(message)) {
                tvContent.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, (int) context.getResources().getDimension(com.tuya.ota.R.dimen.dp_30), layoutParams.rightMargin, layoutParams.bottomMargin);
                tvContent.setLayoutParams(layoutParams);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(message);
            }
            // The labels are set even in single-button mode, where they sit in the hidden row.
            btnCancel.setText(cancelString);
            btnEnsure.setText(ensureString);
            if (isShow) {
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                btnCancel.setVisibility(View.GONE);
            }

            if (ensureStringColor != 0) {
                btnEnsure.setTextColor(ensureStringColor);
            }
            if (cancelStringColor != 0) {
                btnCancel.setTextColor(cancelStringColor);
            }

            btnCancel.setOnClickListener(v -> {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            btnEnsure.setOnClickListener(v -> {
                if (mEnsureClickListener != null) {
                    mEnsureClickListener.onEnsureClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            // setCancelable runs after setCanceledOnTouchOutside. Because Dialog only cancels on
            // an outside touch while cancelable, cancelable false disables both back-key and
            // outside-touch cancelling, even when closeOnTouchOutside is true.
            dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);

            return dialog;
        }


    }

}
