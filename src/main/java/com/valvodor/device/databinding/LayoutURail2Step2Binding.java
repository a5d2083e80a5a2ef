/*
 * Binds a scrolling step layout holding a TextView with id btnHowTo, two dot images, a main image
 * and four text views. inflate creates the tree and passes it to bind, which checks eight required
 * ids in field order and throws naming the first missing one. Otherwise the references stay fixed
 * in final fields for the binding's lifetime. getRoot returns the root as a ScrollView.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutURail2Step2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, so a Button or other TextView subclass under this id passes the cast in
   * bind, while any other view class throws ClassCastException.
   */
  @NonNull
  public final TextView btnHowTo;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescItem1;

  @NonNull
  public final TextView tvDescItem2;

  @NonNull
  public final TextView tvTitle;

  private LayoutURail2Step2Binding(@NonNull ScrollView rootView, @NonNull TextView btnHowTo,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivPic,
      @NonNull TextView tvDesc, @NonNull TextView tvDescItem1, @NonNull TextView tvDescItem2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHowTo = btnHowTo;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvDescItem1 = tvDescItem1;
    this.tvDescItem2 = tvDescItem2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutURail2Step2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutURail2Step2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the ScrollView root itself rather than the parent. A
    // true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_u_rail2_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutURail2Step2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters only for which id is reported. With both ivDot2 and tvTitle missing, the block
    // breaks at ivDot2 and the message names ivDot2, not tvTitle.
    missingId: {
      id = R.id.btnHowTo;
      TextView btnHowTo = ViewBindings.findChildViewById(rootView, id);
      if (btnHowTo == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescItem1;
      TextView tvDescItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem1 == null) {
        break missingId;
      }

      id = R.id.tvDescItem2;
      TextView tvDescItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views exist here. The root is cast, not looked up, so a layout whose top element
      // is not a ScrollView fails with ClassCastException.
      return new LayoutURail2Step2Binding((ScrollView) rootView, btnHowTo, ivDot1, ivDot2, ivPic,
          tvDesc, tvDescItem1, tvDescItem2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
