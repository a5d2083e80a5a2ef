/*
 * Holds the view tree built from the activity_curtain_linkage layout and exposes each required
 * child as a final field, typed with the widget class found in that layout. Creation follows one
 * path. The inflate overloads build the tree from the layout resource and hand its root to bind,
 * or a caller passes an existing root straight to bind. bind looks up every child under the root,
 * one by one, in a fixed order. The first null result stops the process with an exception naming
 * that id. If all lookups succeed, the private constructor stores the views, and the object never
 * changes after that. The radio buttons and their group are looked up separately, each found under
 * the root without checking how they are nested.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.loadingbutton.customViews.CircularProgressButton;

public final class ActivityCurtainLinkageBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; callers attach this ConstraintLayout, for example as an
   * activity's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCurtainTitle;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * Typed as the project's CircularProgressButton, so the view under btnNext in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final CircularProgressButton btnNext;

  @NonNull
  public final AppCompatTextView checkCurtainPositionContent;

  @NonNull
  public final AppCompatTextView checkCurtainPositionTitle;

  @NonNull
  public final ConstraintLayout clSelectCurtain;

  @NonNull
  public final ConstraintLayout deviceNameCl;

  /**
   * Its id comes from another module's R class. The lookup succeeds only if that id is the one
   * used in this layout.
   */
  @NonNull
  public final AppCompatTextView groupTitle;

  @NonNull
  public final LinearLayoutCompat haveCurtainLl;

  @NonNull
  public final AppCompatTextView haveCurtainTitleTv;

  @NonNull
  public final ConstraintLayout haveNoCurtainLl;

  @NonNull
  public final AppCompatImageView ivAddCurtain;

  @NonNull
  public final AppCompatImageView ivCurtain1;

  @NonNull
  public final AppCompatImageView ivCurtain2;

  @NonNull
  public final AppCompatImageView ivSwitchPosition;

  /**
   * leftRadio, rightRadio and positionRadioGroup are held as separate fields. A caller reading the
   * checked button goes through the group, while the buttons can also be set directly.
   */
  @NonNull
  public final RadioButton leftRadio;

  @NonNull
  public final NestedScrollView openTwoSideLl;

  @NonNull
  public final RadioGroup positionRadioGroup;

  @NonNull
  public final RadioButton rightRadio;

  @NonNull
  public final LinearLayout toolMan2;

  @NonNull
  public final AppCompatImageView toolMan3;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAddCurtainLinkage;

  @NonNull
  public final AppCompatTextView tvDevice1Name;

  @NonNull
  public final AppCompatTextView tvDevice2Name;

  @NonNull
  public final AppCompatTextView tvPairDeviceName;

  /**
   * Private, so instances come only from bind. Argument order must match the field order used by
   * the call in bind, because several parameters share a type and a swap would still compile.
   */
  private ActivityCurtainLinkageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addCurtainTitle, @NonNull AppCompatImageView arrowIv,
      @NonNull CircularProgressButton btnNext,
      @NonNull AppCompatTextView checkCurtainPositionContent,
      @NonNull AppCompatTextView checkCurtainPositionTitle,
      @NonNull ConstraintLayout clSelectCurtain, @NonNull ConstraintLayout deviceNameCl,
      @NonNull AppCompatTextView groupTitle, @NonNull LinearLayoutCompat haveCurtainLl,
      @NonNull AppCompatTextView haveCurtainTitleTv, @NonNull ConstraintLayout haveNoCurtainLl,
      @NonNull AppCompatImageView ivAddCurtain, @NonNull AppCompatImageView ivCurtain1,
      @NonNull AppCompatImageView ivCurtain2, @NonNull AppCompatImageView ivSwitchPosition,
      @NonNull RadioButton leftRadio, @NonNull NestedScrollView openTwoSideLl,
      @NonNull RadioGroup positionRadioGroup, @NonNull RadioButton rightRadio,
      @NonNull LinearLayout toolMan2, @NonNull AppCompatImageView toolMan3,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvAddCurtainLinkage,
      @NonNull AppCompatTextView tvDevice1Name, @NonNull AppCompatTextView tvDevice2Name,
      @NonNull AppCompatTextView tvPairDeviceName) {
    this.rootView = rootView;
    this.addCurtainTitle = addCurtainTitle;
    this.arrowIv = arrowIv;
    this.btnNext = btnNext;
    this.checkCurtainPositionContent = checkCurtainPositionContent;
    this.checkCurtainPositionTitle = checkCurtainPositionTitle;
    this.clSelectCurtain = clSelectCurtain;
    this.deviceNameCl = deviceNameCl;
    this.groupTitle = groupTitle;
    this.haveCurtainLl = haveCurtainLl;
    this.haveCurtainTitleTv = haveCurtainTitleTv;
    this.haveNoCurtainLl = haveNoCurtainLl;
    this.ivAddCurtain = ivAddCurtain;
    this.ivCurtain1 = ivCurtain1;
    this.ivCurtain2 = ivCurtain2;
    this.ivSwitchPosition = ivSwitchPosition;
    this.leftRadio = leftRadio;
    this.openTwoSideLl = openTwoSideLl;
    this.positionRadioGroup = positionRadioGroup;
    this.rightRadio = rightRadio;
    this.toolMan2 = toolMan2;
    this.toolMan3 = toolMan3;
    this.topbar = topbar;
    this.tvAddCurtainLinkage = tvAddCurtainLinkage;
    this.tvDevice1Name = tvDevice1Name;
    this.tvDevice2Name = tvDevice2Name;
    this.tvPairDeviceName = tvPairDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attach false, so the root's layout attributes are not resolved
   * against any parent and the view is left unattached.
   */
  @NonNull
  public static ActivityCurtainLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root, which bind requires.
    // Attaching is then done by hand with addView. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_curtain_linkage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainLinkageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the view that was not
    // found. For example, if ivCurtain2 were absent, the lookups from add_curtain_title through
    // ivCurtain1 succeed. id is then set to R.id.ivCurtain2, the null check breaks out, and the
    // message ends in id/ivCurtain2. No later view, such as left_radio, is looked up.
    missingId: {
      id = R.id.add_curtain_title;
      AppCompatTextView addCurtainTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCurtainTitle == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // Id names appear in both camelCase (btnNext) and snake_case (arrow_iv). In both cases the
      // field name is the camelCase form, so renaming an id in the layout changes the field name
      // callers use.
      id = R.id.btnNext;
      CircularProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.check_curtain_position_content;
      AppCompatTextView checkCurtainPositionContent = ViewBindings.findChildViewById(rootView, id);
      if (checkCurtainPositionContent == null) {
        break missingId;
      }

      id = R.id.check_curtain_position_title;
      AppCompatTextView checkCurtainPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkCurtainPositionTitle == null) {
        break missingId;
      }

      id = R.id.clSelectCurtain;
      ConstraintLayout clSelectCurtain = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCurtain == null) {
        break missingId;
      }

      id = R.id.device_name_cl;
      ConstraintLayout deviceNameCl = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameCl == null) {
        break missingId;
      }

      // Unlike the other lookups, this one uses an id from another module's R class. If that id is
      // missing from this layout, bind fails here.
      id = com.tuya.ota.R.id.group_title;
      AppCompatTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.have_curtain_ll;
      LinearLayoutCompat haveCurtainLl = ViewBindings.findChildViewById(rootView, id);
      if (haveCurtainLl == null) {
        break missingId;
      }

      id = R.id.have_curtain_title_tv;
      AppCompatTextView haveCurtainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (haveCurtainTitleTv == null) {
        break missingId;
      }

      id = R.id.have_no_curtain_ll;
      ConstraintLayout haveNoCurtainLl = ViewBindings.findChildViewById(rootView, id);
      if (haveNoCurtainLl == null) {
        break missingId;
      }

      id = R.id.ivAddCurtain;
      AppCompatImageView ivAddCurtain = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCurtain == null) {
        break missingId;
      }

      id = R.id.ivCurtain1;
      AppCompatImageView ivCurtain1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtain1 == null) {
        break missingId;
      }

      id = R.id.ivCurtain2;
      AppCompatImageView ivCurtain2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtain2 == null) {
        break missingId;
      }

      id = R.id.ivSwitchPosition;
      AppCompatImageView ivSwitchPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPosition == null) {
        break missingId;
      }

      // Each lookup checks only that some view with the id exists under the root, and that its
      // type matches the declared local variable's type. It does not check where in the tree the
      // view sits.
      id = R.id.left_radio;
      RadioButton leftRadio = ViewBindings.findChildViewById(rootView, id);
      if (leftRadio == null) {
        break missingId;
      }

      id = R.id.open_two_side_ll;
      NestedScrollView openTwoSideLl = ViewBindings.findChildViewById(rootView, id);
      if (openTwoSideLl == null) {
        break missingId;
      }

      id = R.id.position_radio_group;
      RadioGroup positionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (positionRadioGroup == null) {
        break missingId;
      }

      id = R.id.right_radio;
      RadioButton rightRadio = ViewBindings.findChildViewById(rootView, id);
      if (rightRadio == null) {
        break missingId;
      }

      id = R.id.tool_man_2;
      LinearLayout toolMan2 = ViewBindings.findChildViewById(rootView, id);
      if (toolMan2 == null) {
        break missingId;
      }

      id = R.id.tool_man_3;
      AppCompatImageView toolMan3 = ViewBindings.findChildViewById(rootView, id);
      if (toolMan3 == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAddCurtainLinkage;
      AppCompatTextView tvAddCurtainLinkage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCurtainLinkage == null) {
        break missingId;
      }

      id = R.id.tvDevice1Name;
      AppCompatTextView tvDevice1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice1Name == null) {
        break missingId;
      }

      id = R.id.tvDevice2Name;
      AppCompatTextView tvDevice2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice2Name == null) {
        break missingId;
      }

      id = R.id.tvPairDeviceName;
      AppCompatTextView tvPairDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPairDeviceName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast throws ClassCastException
      // if bind was given a root that is not a ConstraintLayout.
      return new ActivityCurtainLinkageBinding((ConstraintLayout) rootView, addCurtainTitle,
          arrowIv, btnNext, checkCurtainPositionContent, checkCurtainPositionTitle, clSelectCurtain,
          deviceNameCl, groupTitle, haveCurtainLl, haveCurtainTitleTv, haveNoCurtainLl, ivAddCurtain,
          ivCurtain1, ivCurtain2, ivSwitchPosition, leftRadio, openTwoSideLl, positionRadioGroup,
          rightRadio, toolMan2, toolMan3, topbar, tvAddCurtainLinkage, tvDevice1Name,
          tvDevice2Name, tvPairDeviceName);
    }
    // Converts the stored id into its full package:type/entry resource name for the message. A
    // NullPointerException is thrown rather than returning null, so a caller can never receive a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
