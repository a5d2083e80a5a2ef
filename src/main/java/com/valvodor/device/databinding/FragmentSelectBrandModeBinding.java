/*
 * Inflates or wraps the fragment_select_brand_mode layout and gives callers typed references to
 * its LinearLayout root and five child views. Both inflate overloads end in bind, which looks up
 * each child by ID and throws on the first one it cannot find. Only when every lookup succeeds
 * does bind call the private constructor, so every public field of a returned instance is
 * non-null.
 */
package com.valvodor.device.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.ClearEditText;

public final class FragmentSelectBrandModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView customizeModeBt;

  @NonNull
  public final ClearEditText filterModeEdit;

  @NonNull
  public final FrameLayout rlModeilterEdit;

  @NonNull
  public final RecyclerView rvModeScroll;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Private, so instances come only from bind, after it has found every argument.
   */
  private FragmentSelectBrandModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView customizeModeBt, @NonNull ClearEditText filterModeEdit,
      @NonNull FrameLayout rlModeilterEdit, @NonNull RecyclerView rvModeScroll,
      @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.customizeModeBt = customizeModeBt;
    this.filterModeEdit = filterModeEdit;
    this.rlModeilterEdit = rlModeilterEdit;
    this.rvModeScroll = rvModeScroll;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static FragmentSelectBrandModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBrandModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. The parent still supplies layout params, and the view is attached by
    // hand just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_brand_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentSelectBrandModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    // Lookups run in field order and stop at the first miss. If customize_mode_bt is found but
    // filter_mode_edit is not, id still holds filter_mode_edit when the block exits, and the
    // remaining three views are never searched.
    missingId: {
      id = R.id.customize_mode_bt;
      AppCompatTextView customizeModeBt = ViewBindings.findChildViewById(rootView, id);
      if (customizeModeBt == null) {
        break missingId;
      }

      id = R.id.filter_mode_edit;
      ClearEditText filterModeEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterModeEdit == null) {
        break missingId;
      }

      id = R.id.rlModeilter_edit;
      FrameLayout rlModeilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlModeilterEdit == null) {
        break missingId;
      }

      id = R.id.rvModeScroll;
      RecyclerView rvModeScroll = ViewBindings.findChildViewById(rootView, id);
      if (rvModeScroll == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragmentSelectBrandModeBinding((LinearLayout) rootView, customizeModeBt,
          filterModeEdit, rlModeilterEdit, rvModeScroll, searchIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
