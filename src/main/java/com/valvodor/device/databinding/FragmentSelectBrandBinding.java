/*
 * Binds the fragment_select_brand layout: a filter edit box with a search icon, a scrolling
 * RecyclerView with a WaveSideBar beside it, and a custom-button area. inflate builds the view
 * tree, and bind resolves the seven required children by id before calling the private
 * constructor. Two of the field types are the app's own widget classes, so the layout must declare
 * those exact classes at those ids.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.WaveSideBar;
import com.valvodor.device.impl.remote.view.ClearEditText;

public final class FragmentSelectBrandBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView customizeBt;

  @NonNull
  public final RelativeLayout cvCustomButton;

  /**
   * The lookup result is assigned to the ClearEditText type, so a view of another class at this id
   * throws ClassCastException in bind, not NullPointerException. The same applies to sbTVBranch.
   */
  @NonNull
  public final ClearEditText filterEdit;

  @NonNull
  public final FrameLayout rlfilterEdit;

  @NonNull
  public final RecyclerView rvScrollerTVBranch;

  @NonNull
  public final WaveSideBar sbTVBranch;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Private, so only bind creates instances, after confirming all seven references are non-null.
   */
  private FragmentSelectBrandBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView customizeBt, @NonNull RelativeLayout cvCustomButton,
      @NonNull ClearEditText filterEdit, @NonNull FrameLayout rlfilterEdit,
      @NonNull RecyclerView rvScrollerTVBranch, @NonNull WaveSideBar sbTVBranch,
      @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.customizeBt = customizeBt;
    this.cvCustomButton = cvCustomButton;
    this.filterEdit = filterEdit;
    this.rlfilterEdit = rlfilterEdit;
    this.rvScrollerTVBranch = rvScrollerTVBranch;
    this.sbTVBranch = sbTVBranch;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value. Parent, if given, only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_select_brand, parent, false);
    // Attaching is done here and requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBrandBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // The id is set before each search, so a break reports exactly the view that was not found.
    // For example, if rlfilter_edit is absent, the three earlier views are discarded and the
    // message names rlfilter_edit.
    missingId: {
      id = R.id.customize_bt;
      AppCompatTextView customizeBt = ViewBindings.findChildViewById(rootView, id);
      if (customizeBt == null) {
        break missingId;
      }

      id = R.id.cvCustomButton;
      RelativeLayout cvCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomButton == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      ClearEditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.rlfilter_edit;
      FrameLayout rlfilterEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlfilterEdit == null) {
        break missingId;
      }

      id = R.id.rvScrollerTVBranch;
      RecyclerView rvScrollerTVBranch = ViewBindings.findChildViewById(rootView, id);
      if (rvScrollerTVBranch == null) {
        break missingId;
      }

      id = R.id.sbTVBranch;
      WaveSideBar sbTVBranch = ViewBindings.findChildViewById(rootView, id);
      if (sbTVBranch == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout for this cast to
      // pass.
      return new FragmentSelectBrandBinding((LinearLayout) rootView, customizeBt, cvCustomButton,
          filterEdit, rlfilterEdit, rvScrollerTVBranch, sbTVBranch, searchIcon);
    }
    // Gives the exception a readable package:type/entry name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
