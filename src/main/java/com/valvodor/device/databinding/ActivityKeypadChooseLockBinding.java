/*
 * Binds the activity_keypad_choose_lock layout, whose root is a FrameLayout, to nine typed
 * child-view fields. Callers get an instance only through inflate or bind, and inflate always
 * routes through bind. bind checks ids in field order and throws on the first absent one, so every
 * field of a returned binding is non-null. All nine views, including both layoutContent and
 * layoutEmpty, must be present in the tree together; a view's visibility does not affect whether
 * the lookup finds it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadChooseLockBinding implements ViewBinding {
  /**
   * Declared as FrameLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnSkip2;

  @NonNull
  public final ImageView ivAddFlowImage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  /**
   * Only the widget is bound; this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLockList;

  @NonNull
  public final TextView tvBuyLink;

  @NonNull
  public final TextView tvSelectTips;

  /**
   * Private, so the null checks in bind cannot be bypassed.
   */
  private ActivityKeypadChooseLockBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull TextView btnSkip2, @NonNull ImageView ivAddFlowImage,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView rvLockList, @NonNull TextView tvBuyLink,
      @NonNull TextView tvSelectTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.btnSkip2 = btnSkip2;
    this.ivAddFlowImage = ivAddFlowImage;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.rvLockList = rvLockList;
    this.tvBuyLink = tvBuyLink;
    this.tvSelectTips = tvSelectTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadChooseLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadChooseLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attachment happens separately below, so bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_keypad_choose_lock, parent, false);
    // A true flag with a null parent leads to addView being called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadChooseLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so the failing id survives the break.
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSkip2;
      TextView btnSkip2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip2 == null) {
        break missingId;
      }

      id = R.id.ivAddFlowImage;
      ImageView ivAddFlowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFlowImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      // The lookup result is assigned to LinearLayout, so the view with this id must be one;
      // otherwise ClassCastException is thrown rather than the missing-view error.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvLockList;
      RecyclerView rvLockList = ViewBindings.findChildViewById(rootView, id);
      if (rvLockList == null) {
        break missingId;
      }

      id = R.id.tvBuyLink;
      TextView tvBuyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLink == null) {
        break missingId;
      }

      id = R.id.tvSelectTips;
      TextView tvSelectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the field and getRoot's return type.
      return new ActivityKeypadChooseLockBinding((FrameLayout) rootView, btnNext, btnSkip, btnSkip2,
          ivAddFlowImage, layoutContent, layoutEmpty, rvLockList, tvBuyLink, tvSelectTips);
    }
    // Example: if btnNext, btnSkip and btnSkip2 are found but ivAddFlowImage is not, id is
    // R.id.ivAddFlowImage, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
