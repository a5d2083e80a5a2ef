/*
 * Builds a dialog for entering a Wi-Fi network name and password, configured through a chained
 * Builder whose values are read when build runs. build inflates the layout, fills in the optional
 * network name, chooses between a single OK button row and a cancel plus save row, and wires the
 * click handlers. Both confirm paths hand the listener the dialog and the live text of the
 * password and name fields. A show/hide icon switches the password field between masked and
 * visible input.
 */
package com.valvodor.device.impl.striplight.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.valvodor.milebex.R;

public class EditPassWordDialog extends Dialog {
    public EditPassWordDialog(@NonNull Context context) {
        this(context, 0);
    }

    public EditPassWordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String cancelString;
        private String ensureString;
        private String ssidName;
        private EditPassWordDialog.CancelClickListener mCancelClickListener;
        private EditPassWordDialog.EnsureClickListener mEnsureClickListener;
        private boolean closeOnTouchOutside = true;
        /**
         * Zero means keep the layout's own color, so build only applies a nonzero value.
         */
        private int ensureStringColor = 0;
        /**
         * When true, build shows the single OK button row and hides the cancel and save row.
         */
        private boolean isShowOk = false;
        /**
         * Controls only the cancel button inside the two-button row.
         */
        private boolean isShow = true;

        /**
         * Default button labels come from string resources; with a null context they stay null
         * until setCancelText or setEnsureText is called.
         */
        public Builder(Context context) {
            this.context = context;
            if (context != null) {
                cancelString = context.getString(R.string.dialog_cancel);
                ensureString = context.getString(R.string.save_text);
            }
        }

        public EditPassWordDialog.Builder setShowOKButton(boolean isShowOKButton) {
            this.isShowOk = isShowOKButton;
            return this;
        }

        public EditPassWordDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public EditPassWordDialog.Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public EditPassWordDialog.Builder setEnsureText(String ensureString) {
            this.ensureString = ensureString;
            return this;
        }


        public EditPassWordDialog.Builder setEnsureTextColor(int ensureTextColor) {
            this.ensureStringColor = ensureTextColor;
            return this;
        }

        public EditPassWordDialog.Builder setCancelCickListener(EditPassWordDialog.CancelClickListener cancelCickListener) {
            this.mCancelClickListener = cancelCickListener;
            return this;
        }

        public EditPassWordDialog.Builder setEnsureClickListener(EditPassWordDialog.EnsureClickListener ensureClickListener) {
            this.mEnsureClickListener = ensureClickListener;
            return this;
        }

        public EditPassWordDialog.Builder setCanCancelOutside(boolean canCancelOutside) {
            this.closeOnTouchOutside = canCancelOutside;
            return this;
        }

        public EditPassWordDialog.Builder setCancelVisiable(boolean cancelVisiable) {
            this.isShow = cancelVisiable;
            return this;
        }

        public EditPassWordDialog.Builder setSsidName(String ssidName) {
            this.ssidName = ssidName;
            return this;
        }

        @SuppressLint("SetTextI18n")
        public EditPassWordDialog build() {
            // Each call creates a new dialog. The click handlers read the Builder's listener
            // fields when clicked, so changing a listener on the Builder after build also changes
            // what already built dialogs call.
            final EditPassWordDialog tipDialog = new EditPassWordDialog(context, R.style.IosDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_wifi, null);
            EditText tvIosPasswordEditText = view.findViewById(R.id.etPassword);
            EditText tvIosSSIDNameEditText = view.findViewById(R.id.tvWifiName);
            // A null or empty name leaves the field as the layout defines it; otherwise the name
            // is filled in with the cursor after its last character.
            if (!TextUtils.isEmpty(ssidName)) {
                tvIosSSIDNameEditText.setText(ssidName);
                tvIosSSIDNameEditText.setSelection(tvIosSSIDNameEditText.length());
            }
            TextView btnIosCancel = view.findViewById(R.id.btnIosCancel);
            TextView btnIosEnsure = view.findViewById(R.id.btnIosEnsure);
            AppCompatImageView ivShowPassword = view.findViewById(R.id.ivShowPassword);
            LinearLayout llIosOKButton = view.findViewById(R.id.llIosOKButton);
            TextView btnIosOK = view.findViewById(R.id.btnIosOK);
            LinearLayout llIosButton = view.findViewById(R.id.llIosButton);
            if (isShowOk) {
                llIosOKButton.setVisibility(View.VISIBLE);
                llIosButton.setVisibility(View.GONE);
                // In this mode the dialog is dismissed before the listener runs, so the listener
                // receives an already dismissed dialog, unlike the save button, which leaves
                // dismissing to the listener.
                btnIosOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                        if (mEnsureClickListener != null) {
                            mEnsureClickListener.onEnsureClick(tipDialog, tvIosPasswordEditText.getText(), tvIosSSIDNameEditText.getText());
                        }

                    }
                });
            } else {
                llIosOKButton.setVisibility(View.GONE);
                llIosButton.setVisibility(View.VISIBLE);
            }

            tvIosPasswordEditText.setVisibility(View.VISIBLE);
            tvIosSSIDNameEditText.setVisibility(View.VISIBLE);
            btnIosCancel.setText(cancelString);
            btnIosEnsure.setText(ensureString);
            if (isShow) {
                btnIosCancel.setVisibility(View.VISIBLE);
            } else {
                btnIosCancel.setVisibility(View.GONE);
            }
            // A color of 0 is never applied; any other value, e.g. 0xFF00AA00, replaces the
            // layout's save text color.
            if (ensureStringColor != 0) {
                btnIosEnsure.setTextColor(ensureStringColor);
            }

            btnIosCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancel listener takes over fully: the dialog is not dismissed here, so it
                    // stays open unless the listener calls dismiss.
                    if (mCancelClickListener != null) {
                        mCancelClickListener.onCancelClick(tipDialog);
                    } else {
                        tipDialog.dismiss();
                    }
                }
            });

            btnIosEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open and the listener decides whether to
                    // close it; only with no listener does save simply close it.
                    if (mEnsureClickListener != null) {
                        mEnsureClickListener.onEnsureClick(tipDialog, tvIosPasswordEditText.getText(), tvIosSSIDNameEditText.getText());
                    } else {
                        tipDialog.dismiss();
                    }
                }
            });
            ivShowPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon's selected state tracks whether the password is shown: selected
                    // means visible, so a click while selected masks the text again, and the state
                    // is flipped at the end.
                    if (ivShowPassword.isSelected()) {
                        ivShowPassword.setImageResource(R.mipmap.icon_4848_password_invisual);
                        tvIosPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        ivShowPassword.setImageResource(R.mipmap.icon_4848_password_visual);
                        tvIosPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                    // Moves the cursor back to the end after the input type change, e.g. position
                    // 8 for an eight-character password.
                    tvIosPasswordEditText.setSelection(tvIosPasswordEditText.getText().length());
                    ivShowPassword.setSelected(!ivShowPassword.isSelected());
                }
            });
            tipDialog.setCanceledOnTouchOutside(closeOnTouchOutside);
            tipDialog.setContentView(view);
            return tipDialog;
        }
    }

    public interface EnsureClickListener {
        void onEnsureClick(EditPassWordDialog dialog, CharSequence password, CharSequence ssid);
    }

    public interface CancelClickListener {
        void onCancelClick(EditPassWordDialog dialog);
    }
}
