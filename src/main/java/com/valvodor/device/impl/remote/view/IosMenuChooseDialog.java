/*
 * Builds a modal menu dialog with a title and three text options, each routed to its own listener.
 * Builder collects the texts, the listeners and an outside-touch flag. build() inflates the
 * layout, fills in the texts, wires the clicks and returns a new dialog on each call. A listener
 * receives the dialog and must dismiss it itself, while an option without a listener just
 * dismisses the dialog.
 */
package com.valvodor.device.impl.remote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.alibaba.android.arouter.utils.TextUtils;

public class IosMenuChooseDialog extends Dialog {
    public IosMenuChooseDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme id goes straight to Dialog; build() uses R.style.IosDialog, while the one-argument
     * constructor passes 0 so Dialog falls back to its default theme.
     */
    public IosMenuChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;

        private String menu1Text;
        private String menu2Text;
        private String menu3Text;

        private Menu1ClickListener mMenu1ClickListener;
        private Menu2ClickListener mMenu2ClickListener;
        private Menu3ClickListener mMenu3ClickListener;

        /**
         * Defaults to true, so the dialog closes on an outside touch unless
         * setCanCancelOutside(false) is called.
         */
        private boolean closeOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMenu1Text(String menu1Text) {
            this.menu1Text = menu1Text;
            return this;
        }

        public Builder setMenu2Text(String menu2Text) {
            this.menu2Text = menu2Text;
            return this;
        }

        public Builder setMenu3Text(String menu3Text) {
            this.menu3Text = menu3Text;
            return this;
        }

        public Builder setMenu1CickListener(Menu1ClickListener menu1CickListener) {
            mMenu1ClickListener = menu1CickListener;
            return this;
        }

        public Builder setMenu2CickListener(Menu2ClickListener menu2CickListener) {
            mMenu2ClickListener = menu2CickListener;
            return this;
        }

        public Builder setMenu3CickListener(Menu3ClickListener menu3CickListener) {
            mMenu3ClickListener = menu3CickListener;
            return this;
        }

        public Builder setCanCancelOutside(boolean canCancelOutside) {
            this.closeOnTouchOutside = canCancelOutside;
            return this;
        }

        public IosMenuChooseDialog build() {
            final IosMenuChooseDialog tipDialog = new IosMenuChooseDialog(context, R.style.IosDialog);
            // Inflated without a parent; setContentView below attaches the view to the dialog's
            // window.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios_menu, null);
            TextView tvTip = view.findViewById(R.id.tvIosTip);
            TextView tvMenu1 = view.findViewById(R.id.tvIosMenu1);
            TextView tvMenu2 = view.findViewById(R.id.tvIosMenu2);
            TextView tvMenu3 = view.findViewById(R.id.tvIosMenu3);
            // Null or empty texts leave whatever the layout defines for that view, so only the
            // items that were set are overwritten.
            if (!TextUtils.isEmpty(title)) {
                tvTip.setText(title);
            }
            if (!TextUtils.isEmpty(menu1Text)) {
                tvMenu1.setText(menu1Text);
            }
            if (!TextUtils.isEmpty(menu2Text)) {
                tvMenu2.setText(menu2Text);
            }
            if (!TextUtils.isEmpty(menu3Text)) {
                tvMenu3.setText(menu3Text);
            }
            // The click handlers read the Builder's listener fields at click time, so a listener
            // set on the Builder after build() still applies to a dialog that is already built.
            tvMenu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenu1ClickListener != null) {
                        // The dialog is handed over and not dismissed here, so closing it is left
                        // to the listener.
                        mMenu1ClickListener.onMenu1Click(tipDialog);
                    } else {
                        tipDialog.dismiss();
                    }
                }
            });
            tvMenu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenu2ClickListener != null) {
                        mMenu2ClickListener.onMenu2Click(tipDialog);
                    } else {
                        tipDialog.dismiss();
                    }
                }
            });
            tvMenu3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenu3ClickListener != null) {
                        mMenu3ClickListener.onMenu3Click(tipDialog);
                    } else {
                        tipDialog.dismiss();
                    }
                }
            });
            // Applied together with the content view just before the dialog is returned unshown;
            // callers still have to call show().
            tipDialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            tipDialog.setContentView(view);
            return tipDialog;
        }
    }

    /**
     * One interface per menu item, so each option gets its own single-method callback.
     */
    public interface Menu1ClickListener {
        void onMenu1Click(IosMenuChooseDialog dialog);
    }

    public interface Menu2ClickListener {
        void onMenu2Click(IosMenuChooseDialog dialog);
    }

    public interface Menu3ClickListener {
        void onMenu3Click(IosMenuChooseDialog dialog);
    }
}
