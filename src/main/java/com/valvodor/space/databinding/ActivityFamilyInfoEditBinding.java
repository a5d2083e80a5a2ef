/*
 * Binds the views of the activity_family_info_edit layout. Its LinearLayout root holds a top bar,
 * a scroll view, several info sections, three divider views, a recycler view and four
 * SettingItemView rows. Every instance is built through bind, either called directly on a root
 * view or reached via inflate. bind checks sixteen child ids before creating the object. Any
 * missing id stops binding with an exception naming that id, so a returned binding never holds a
 * null field.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivityFamilyInfoEditBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addMemberIv;

  @NonNull
  public final LinearLayout clExtInfo;

  @NonNull
  public final LinearLayout clHomeInfo;

  @NonNull
  public final LinearLayout clMemberInfo;

  /**
   * The three divider fields map to the distinct ids divide_view, divide_view2 and divide_view3,
   * and each must exist in the layout or bind fails.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final View divideView2;

  @NonNull
  public final View divideView3;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SettingItemView sivDevices;

  /**
   * Typed as RelativeLayout, unlike the neighbouring siv fields that are SettingItemView, so
   * SettingItemView methods are not available on it.
   */
  @NonNull
  public final RelativeLayout sivFamilyMember;

  @NonNull
  public final SettingItemView sivName;

  @NonNull
  public final SettingItemView sivRemark;

  @NonNull
  public final SettingItemView sivRooms;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private constructor; all seventeen views arrive from bind already checked against null.
   */
  private ActivityFamilyInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addMemberIv, @NonNull LinearLayout clExtInfo,
      @NonNull LinearLayout clHomeInfo, @NonNull LinearLayout clMemberInfo,
      @NonNull View divideView, @NonNull View divideView2, @NonNull View divideView3,
      @NonNull AppCompatTextView nameTv, @NonNull NestedScrollView nsView,
      @NonNull RecyclerView recycleview, @NonNull SettingItemView sivDevices,
      @NonNull RelativeLayout sivFamilyMember, @NonNull SettingItemView sivName,
      @NonNull SettingItemView sivRemark, @NonNull SettingItemView sivRooms,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.addMemberIv = addMemberIv;
    this.clExtInfo = clExtInfo;
    this.clHomeInfo = clHomeInfo;
    this.clMemberInfo = clMemberInfo;
    this.divideView = divideView;
    this.divideView2 = divideView2;
    this.divideView3 = divideView3;
    this.nameTv = nameTv;
    this.nsView = nsView;
    this.recycleview = recycleview;
    this.sivDevices = sivDevices;
    this.sivFamilyMember = sivFamilyMember;
    this.sivName = sivName;
    this.sivRemark = sivRemark;
    this.sivRooms = sivRooms;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment: the returned root is detached, and the
    // caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent afterwards. A
    // true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_family_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyInfoEditBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups follow, each recording its id first; the label lets a single exit path build
    // the error message instead of repeating it for every view.
    missingId: {
      id = R.id.add_member_iv;
      AppCompatImageView addMemberIv = ViewBindings.findChildViewById(rootView, id);
      if (addMemberIv == null) {
        break missingId;
      }

      id = R.id.clExtInfo;
      LinearLayout clExtInfo = ViewBindings.findChildViewById(rootView, id);
      if (clExtInfo == null) {
        break missingId;
      }

      id = R.id.clHomeInfo;
      LinearLayout clHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clHomeInfo == null) {
        break missingId;
      }

      id = R.id.clMemberInfo;
      LinearLayout clMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMemberInfo == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.divide_view2;
      View divideView2 = ViewBindings.findChildViewById(rootView, id);
      if (divideView2 == null) {
        break missingId;
      }

      id = R.id.divide_view3;
      View divideView3 = ViewBindings.findChildViewById(rootView, id);
      if (divideView3 == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.sivDevices;
      SettingItemView sivDevices = ViewBindings.findChildViewById(rootView, id);
      if (sivDevices == null) {
        break missingId;
      }

      // The declared type of the variable drives the generic cast inside findChildViewById. If the
      // view with this id is not a RelativeLayout, the assignment fails with ClassCastException.
      id = R.id.sivFamilyMember;
      RelativeLayout sivFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (sivFamilyMember == null) {
        break missingId;
      }

      id = R.id.sivName;
      SettingItemView sivName = ViewBindings.findChildViewById(rootView, id);
      if (sivName == null) {
        break missingId;
      }

      id = R.id.sivRemark;
      SettingItemView sivRemark = ViewBindings.findChildViewById(rootView, id);
      if (sivRemark == null) {
        break missingId;
      }

      id = R.id.sivRooms;
      SettingItemView sivRooms = ViewBindings.findChildViewById(rootView, id);
      if (sivRooms == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Views of the same type, such
      // as the three View dividers or the four SettingItemView rows, would still compile if
      // swapped.
      return new ActivityFamilyInfoEditBinding((LinearLayout) rootView, addMemberIv, clExtInfo,
          clHomeInfo, clMemberInfo, divideView, divideView2, divideView3, nameTv, nsView,
          recycleview, sivDevices, sivFamilyMember, sivName, sivRemark, sivRooms, topbar);
    }
    // Only reached via break; the id left by the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
