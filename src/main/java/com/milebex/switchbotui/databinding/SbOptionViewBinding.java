/*
 * Holds typed references to a linear layout's start and end images, a segment view and a title
 * text view. The layout is either inflated through one of the two inflate methods or supplied to
 * bind as an existing root, and both paths finish in bind. That method resolves the four children
 * by id in a fixed order, casts the root to LinearLayout and builds the instance only when every
 * child is present. A missing child ends in a NullPointerException whose message carries that
 * child's resource name.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View Binding
 * <p>Layout: R.layout.sb_option_view</p>
 */
@SuppressWarnings("all")
public final class SbOptionViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind's cast means the root it receives must be a LinearLayout or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final View segmentView;

  @NonNull
  public final TextView tvTitle;

  private SbOptionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEndIcon,
      @NonNull ImageView ivStartIcon, @NonNull View segmentView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.segmentView = segmentView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params; attaching is
    // left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sb_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbOptionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a break leaves the labeled block it names the
    // first absent view, checked as ivEndIcon, ivStartIcon, segmentView, tvTitle.
    missingId: {
      id = R.id.ivEndIcon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.ivStartIcon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      // segmentView is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.segmentView;
      View segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four children are found.
      return new SbOptionViewBinding((LinearLayout) rootView, ivEndIcon, ivStartIcon, segmentView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
