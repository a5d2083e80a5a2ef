/*
 * Binds the fragment_remote_smart_test layout to typed references to twenty-two child entries and
 * its ConstraintLayout root. One of those entries, layoutAir, is not stored as a view; it is
 * wrapped in its own nested binding. The inflate overloads inflate the layout, optionally attach
 * it, and hand it to bind. bind resolves each child by id in declaration order and returns the
 * filled binding only if every lookup succeeds; if one fails, it throws and names that id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.valvodor.common.widget.CircleImageview;

/**
 * An instance holds only view references and one nested binding. Holding it keeps the whole
 * inflated tree reachable.
 */
public final class FragmentRemoteSmartTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundFrameLayout bgAir;

  @NonNull
  public final QMUIRoundFrameLayout bgRemote;

  /**
   * This is a ConstraintLayout Group: a helper that sets visibility on the views it references,
   * not a container of them. It must still be present under rootView, or bind fails.
   */
  @NonNull
  public final Group groupRespon;

  /**
   * The declared type is LottieAnimationView, not an ImageView, so the Lottie animation API is
   * available without a cast.
   */
  @NonNull
  public final LottieAnimationView ivGuide;

  @NonNull
  public final CircleImageview ivSignNor;

  @NonNull
  public final CircleImageview ivSignSel;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  /**
   * This field is a nested binding, not a view. It wraps the subtree found at R.id.layoutAir, so
   * its children are reached as layoutAir's own fields.
   */
  @NonNull
  public final LayoutTestAirStateBinding layoutAir;

  @NonNull
  public final ConstraintLayout layoutOther;

  /**
   * This is a plain Space, which draws nothing. It is bound like the other children and must exist
   * for bind to succeed.
   */
  @NonNull
  public final Space spaceSwitch;

  @NonNull
  public final AppCompatTextView tvResponsive;

  @NonNull
  public final AppCompatTextView tvSchemeContent;

  @NonNull
  public final AppCompatTextView tvSchemeName;

  @NonNull
  public final AppCompatTextView tvUnresponsive;

  /**
   * The fields view1 through view4 are rounded frame layouts, and view5 through view7 are
   * CircleImageview. The two groups have different types, so code must not treat them
   * interchangeably without a cast.
   */
  @NonNull
  public final QMUIRoundFrameLayout view1;

  @NonNull
  public final QMUIRoundFrameLayout view2;

  @NonNull
  public final QMUIRoundFrameLayout view3;

  @NonNull
  public final QMUIRoundFrameLayout view4;

  @NonNull
  public final CircleImageview view5;

  @NonNull
  public final CircleImageview view6;

  @NonNull
  public final CircleImageview view7;

  /**
   * The constructor is private and has 23 parameters: the root, then the twenty-two children in
   * the order bind finds them. The return statement in bind must keep exactly this order.
   */
  private FragmentRemoteSmartTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundFrameLayout bgAir, @NonNull QMUIRoundFrameLayout bgRemote,
      @NonNull Group groupRespon, @NonNull LottieAnimationView ivGuide,
      @NonNull CircleImageview ivSignNor, @NonNull CircleImageview ivSignSel,
      @NonNull AppCompatImageView ivSwitch, @NonNull AppCompatImageView ivTypeIcon,
      @NonNull LayoutTestAirStateBinding layoutAir, @NonNull ConstraintLayout layoutOther,
      @NonNull Space spaceSwitch, @NonNull AppCompatTextView tvResponsive,
      @NonNull AppCompatTextView tvSchemeContent, @NonNull AppCompatTextView tvSchemeName,
      @NonNull AppCompatTextView tvUnresponsive, @NonNull QMUIRoundFrameLayout view1,
      @NonNull QMUIRoundFrameLayout view2, @NonNull QMUIRoundFrameLayout view3,
      @NonNull QMUIRoundFrameLayout view4, @NonNull CircleImageview view5,
      @NonNull CircleImageview view6, @NonNull CircleImageview view7) {
    this.rootView = rootView;
    this.bgAir = bgAir;
    this.bgRemote = bgRemote;
    this.groupRespon = groupRespon;
    this.ivGuide = ivGuide;
    this.ivSignNor = ivSignNor;
    this.ivSignSel = ivSignSel;
    this.ivSwitch = ivSwitch;
    this.ivTypeIcon = ivTypeIcon;
    this.layoutAir = layoutAir;
    this.layoutOther = layoutOther;
    this.spaceSwitch = spaceSwitch;
    this.tvResponsive = tvResponsive;
    this.tvSchemeContent = tvSchemeContent;
    this.tvSchemeName = tvSchemeName;
    this.tvUnresponsive = tvUnresponsive;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSmartTestBinding inflate(@NonNull LayoutInflater inflater) {
    // It forwards a null parent and false, so the returned tree is detached and the root's layout_
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSmartTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It passes false so the inflater returns the layout root, not parent; when asked, the view is
    // then added by hand. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_remote_smart_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSmartTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so when a break leaves the block, id names the child that was
    // not found.
    missingId: {
      id = R.id.bgAir;
      QMUIRoundFrameLayout bgAir = ViewBindings.findChildViewById(rootView, id);
      if (bgAir == null) {
        break missingId;
      }

      id = R.id.bgRemote;
      QMUIRoundFrameLayout bgRemote = ViewBindings.findChildViewById(rootView, id);
      if (bgRemote == null) {
        break missingId;
      }

      id = R.id.groupRespon;
      Group groupRespon = ViewBindings.findChildViewById(rootView, id);
      if (groupRespon == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      LottieAnimationView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivSignNor;
      CircleImageview ivSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivSignNor == null) {
        break missingId;
      }

      id = R.id.ivSignSel;
      CircleImageview ivSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSel == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivTypeIcon;
      AppCompatImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.layoutAir;
      // This lookup uses plain View because the child is handed to a nested binding, not stored
      // directly.
      View layoutAir = ViewBindings.findChildViewById(rootView, id);
      if (layoutAir == null) {
        break missingId;
      }
      // The nested bind runs before layoutOther and the later ids are checked. Any exception it
      // throws leaves this method at once, and the outer missing-id message is never built.
      LayoutTestAirStateBinding binding_layoutAir = LayoutTestAirStateBinding.bind(layoutAir);

      id = R.id.layoutOther;
      ConstraintLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.spaceSwitch;
      Space spaceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (spaceSwitch == null) {
        break missingId;
      }

      id = R.id.tvResponsive;
      AppCompatTextView tvResponsive = ViewBindings.findChildViewById(rootView, id);
      if (tvResponsive == null) {
        break missingId;
      }

      id = R.id.tvSchemeContent;
      AppCompatTextView tvSchemeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeContent == null) {
        break missingId;
      }

      id = R.id.tvSchemeName;
      AppCompatTextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tvUnresponsive;
      AppCompatTextView tvUnresponsive = ViewBindings.findChildViewById(rootView, id);
      if (tvUnresponsive == null) {
        break missingId;
      }

      // The seven view-numbered lookups run last. A missing view1 is reported only if every
      // earlier child, including layoutAir, was found.
      id = R.id.view1;
      QMUIRoundFrameLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      QMUIRoundFrameLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      QMUIRoundFrameLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      QMUIRoundFrameLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      CircleImageview view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      CircleImageview view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      CircleImageview view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        // For example, if view6 and view7 are both absent, this break is never reached: the view6
        // check breaks first, so id holds R.id.view6 and the message names view6.
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twenty-two lookups and the nested bind
      // succeed. A root of another type then throws ClassCastException here.
      return new FragmentRemoteSmartTestBinding((ConstraintLayout) rootView, bgAir, bgRemote,
          groupRespon, ivGuide, ivSignNor, ivSignSel, ivSwitch, ivTypeIcon, binding_layoutAir,
          layoutOther, spaceSwitch, tvResponsive, tvSchemeContent, tvSchemeName, tvUnresponsive,
          view1, view2, view3, view4, view5, view6, view7);
    }
    // getResourceName resolves the stored id to its full package:type/entry name, so the
    // NullPointerException message names the child as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
