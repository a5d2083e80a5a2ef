/*
 * Gives typed access to the views of the activity_add_plug_tip layout. Either inflate overload
 * creates the layout and passes its root to bind, or a caller can pass an already inflated root to
 * bind directly. bind builds the holder only when every required child is found; otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddPlugTipBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public rootLl field refers to the same LinearLayout object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout addBar;

  @NonNull
  public final ConstraintLayout clAddPlug;

  @NonNull
  public final RelativeLayout contentCl;

  @NonNull
  public final AppCompatTextView next2Bt;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final AppCompatImageView textPlugIcon;

  @NonNull
  public final QMUIAlphaTextView tvPlugTip;

  private ActivityAddPlugTipBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBarLayout addBar, @NonNull ConstraintLayout clAddPlug,
      @NonNull RelativeLayout contentCl, @NonNull AppCompatTextView next2Bt,
      @NonNull LinearLayout rootLl, @NonNull AppCompatImageView textPlugIcon,
      @NonNull QMUIAlphaTextView tvPlugTip) {
    this.rootView = rootView;
    this.addBar = addBar;
    this.clAddPlug = clAddPlug;
    this.contentCl = contentCl;
    this.next2Bt = next2Bt;
    this.rootLl = rootLl;
    this.textPlugIcon = textPlugIcon;
    this.tvPlugTip = tvPlugTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlugTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlugTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params can be applied to the root, but always with attach false.
    // Attaching is done by hand below, so bind always receives the layout's own root View. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_plug_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPlugTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Views are checked in this order. If both addBar and tvPlugTip are absent, the break happens
    // at addBar, so that is the id reported.
    missingId: {
      id = R.id.addBar;
      QMUITopBarLayout addBar = ViewBindings.findChildViewById(rootView, id);
      if (addBar == null) {
        break missingId;
      }

      id = R.id.cl_add_plug;
      ConstraintLayout clAddPlug = ViewBindings.findChildViewById(rootView, id);
      if (clAddPlug == null) {
        break missingId;
      }

      id = R.id.content_cl;
      RelativeLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.next_2_bt;
      AppCompatTextView next2Bt = ViewBindings.findChildViewById(rootView, id);
      if (next2Bt == null) {
        break missingId;
      }

      // rootLl is the root itself, not a child lookup, so it can never be missing. The cast throws
      // a ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.text_plug_icon;
      AppCompatImageView textPlugIcon = ViewBindings.findChildViewById(rootView, id);
      if (textPlugIcon == null) {
        break missingId;
      }

      id = R.id.tvPlugTip;
      QMUIAlphaTextView tvPlugTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlugTip == null) {
        break missingId;
      }

      return new ActivityAddPlugTipBinding((LinearLayout) rootView, addBar, clAddPlug, contentCl,
          next2Bt, rootLl, textPlugIcon, tvPlugTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
