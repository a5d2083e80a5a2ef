/*
 * Wraps a ConstraintLayout screen so that sixteen child views become typed final fields. Two of
 * those fields are included layouts held as their own bindings, and the rest are a fragment
 * container, a constraint Group, image buttons, a divider, a RecyclerView, a save button in a
 * frame, a top bar and text views. inflate creates the tree from the layout resource and then
 * calls bind. bind is also usable on its own, resolves every child in declaration order and raises
 * an exception naming the first ID it cannot find. Callers get the root through getRoot and every
 * other view through the public fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityRemoteCustomLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A ConstraintLayout Group is still a View, so it is found by ID like any other child and
   * exposed as a reference here.
   */
  @NonNull
  public final Group groupOther;

  @NonNull
  public final AppCompatImageView ivAddExpandButton;

  @NonNull
  public final AppCompatImageView ivAddOtherButton;

  @NonNull
  public final AppCompatImageView ivCircleSignNor;

  @NonNull
  public final AppCompatImageView ivCircleSignSel;

  /**
   * Held as a nested binding, so views inside the included guide layout are reached as layoutGuide
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutRemoteCustomKeyGuideBinding layoutGuide;

  /**
   * Typed as plain View, so the lookup does no cast to a subclass and any view type with this ID
   * is accepted.
   */
  @NonNull
  public final View lineExtensive;

  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final TextView saveButton;

  /**
   * The save button and the frame around it are separate lookups, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout saveButtonLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAddOtherTip;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final TextView tvLearnTip;

  /**
   * This is a second nested binding, built from the include with ID viewQuestPart in the same way
   * as layoutGuide.
   */
  @NonNull
  public final ViewQuestPartBinding viewQuestPart;

  /**
   * Private, so a binding exists only after bind has found all sixteen children.
   */
  private ActivityRemoteCustomLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Group groupOther,
      @NonNull AppCompatImageView ivAddExpandButton, @NonNull AppCompatImageView ivAddOtherButton,
      @NonNull AppCompatImageView ivCircleSignNor, @NonNull AppCompatImageView ivCircleSignSel,
      @NonNull LayoutRemoteCustomKeyGuideBinding layoutGuide, @NonNull View lineExtensive,
      @NonNull RecyclerView rvExtensiveButton, @NonNull TextView saveButton,
      @NonNull FrameLayout saveButtonLayout, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvAddOtherTip, @NonNull AppCompatTextView tvEdit,
      @NonNull TextView tvLearnTip, @NonNull ViewQuestPartBinding viewQuestPart) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.groupOther = groupOther;
    this.ivAddExpandButton = ivAddExpandButton;
    this.ivAddOtherButton = ivAddOtherButton;
    this.ivCircleSignNor = ivCircleSignNor;
    this.ivCircleSignSel = ivCircleSignSel;
    this.layoutGuide = layoutGuide;
    this.lineExtensive = lineExtensive;
    this.rvExtensiveButton = rvExtensiveButton;
    this.saveButton = saveButton;
    this.saveButtonLayout = saveButtonLayout;
    this.topbar = topbar;
    this.tvAddOtherTip = tvAddOtherTip;
    this.tvEdit = tvEdit;
    this.tvLearnTip = tvLearnTip;
    this.viewQuestPart = viewQuestPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, which leaves the root detached and
   * without parent layout params.
   */
  @NonNull
  public static ActivityRemoteCustomLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCustomLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout params, and the explicit addView
    // below runs only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_custom_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCustomLearnBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.groupOther;
      Group groupOther = ViewBindings.findChildViewById(rootView, id);
      if (groupOther == null) {
        break missingId;
      }

      id = R.id.ivAddExpandButton;
      AppCompatImageView ivAddExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddExpandButton == null) {
        break missingId;
      }

      id = R.id.ivAddOtherButton;
      AppCompatImageView ivAddOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOtherButton == null) {
        break missingId;
      }

      id = R.id.ivCircleSignNor;
      AppCompatImageView ivCircleSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignNor == null) {
        break missingId;
      }

      id = R.id.ivCircleSignSel;
      AppCompatImageView ivCircleSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignSel == null) {
        break missingId;
      }

      id = R.id.layoutGuide;
      // The include root is fetched untyped, and only its presence is checked before it is handed
      // to the nested binding.
      View layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }
      // The guide binding is created immediately, so its subtree is bound before lookups continue
      // with lineExtensive.
      LayoutRemoteCustomKeyGuideBinding binding_layoutGuide = LayoutRemoteCustomKeyGuideBinding.bind(layoutGuide);

      id = R.id.lineExtensive;
      View lineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (lineExtensive == null) {
        break missingId;
      }

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveButtonLayout;
      FrameLayout saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAddOtherTip;
      AppCompatTextView tvAddOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOtherTip == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLearnTip;
      TextView tvLearnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnTip == null) {
        break missingId;
      }

      id = R.id.viewQuestPart;
      View viewQuestPart = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestPart == null) {
        break missingId;
      }
      // This is bound last, after every plain-view lookup above has succeeded.
      ViewQuestPartBinding binding_viewQuestPart = ViewQuestPartBinding.bind(viewQuestPart);

      // Casting the root assumes the layout's top element is a ConstraintLayout; a different root
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityRemoteCustomLearnBinding((ConstraintLayout) rootView, fragmentContainer,
          groupOther, ivAddExpandButton, ivAddOtherButton, ivCircleSignNor, ivCircleSignSel,
          binding_layoutGuide, lineExtensive, rvExtensiveButton, saveButton, saveButtonLayout,
          topbar, tvAddOtherTip, tvEdit, tvLearnTip, binding_viewQuestPart);
    }
    // id still holds the ID of the lookup that broke out. For example, a missing saveButtonLayout
    // after a present saveButton reports saveButtonLayout's package:id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
