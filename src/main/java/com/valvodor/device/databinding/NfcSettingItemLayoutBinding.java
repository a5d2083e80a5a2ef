/*
 * Wraps the nfc_setting_item_layout layout, whose root is a single SettingItemView with no
 * children to look up. The inflate overloads inflate the layout and call bind, which casts the
 * root and stores it twice, as rootView and as nfcItem.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.SettingItemView;

/**
 * The binding's two fields refer to the same SettingItemView.
 */
public final class NfcSettingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  /**
   * Same object as rootView; it gives callers the layout's view under this field name.
   */
  @NonNull
  public final SettingItemView nfcItem;

  private NfcSettingItemLayoutBinding(@NonNull SettingItemView rootView,
      @NonNull SettingItemView nfcItem) {
    this.rootView = rootView;
    this.nfcItem = nfcItem;
  }

  @Override
  @NonNull
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nfc_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcSettingItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null argument is the only failure
    // reported by name, as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a SettingItemView.
    SettingItemView nfcItem = (SettingItemView) rootView;

    return new NfcSettingItemLayoutBinding((SettingItemView) rootView, nfcItem);
  }
}
