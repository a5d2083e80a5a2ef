/*
 * Binds the log entry inflated from scene_log_layout_item: a ConstraintLayout root with image
 * views, text views, plain line views and a nested LinearLayoutCompat, all held as final fields.
 * Callers use either inflate overload or call bind on an existing root. bind resolves every child
 * in a fixed order inside one labeled block; the first lookup that returns null jumps to a throw
 * naming that id, so a returned binding always has all its views set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneLogLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * bottomLine, divideLine and topLine are typed as plain View, so any view class with their ids
   * passes the lookup.
   */
  @NonNull
  public final View bottomLine;

  /**
   * A LinearLayoutCompat nested below the root, separate from the root's own layout.
   */
  @NonNull
  public final LinearLayoutCompat childLayout;

  @NonNull
  public final AppCompatTextView deviceMode;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView point;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final View topLine;

  @NonNull
  public final AppCompatTextView tvTime;

  private SceneLogLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull View bottomLine,
      @NonNull LinearLayoutCompat childLayout, @NonNull AppCompatTextView deviceMode,
      @NonNull View divideLine, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView point, @NonNull AppCompatTextView resultText,
      @NonNull View topLine, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.bottomLine = bottomLine;
    this.childLayout = childLayout;
    this.deviceMode = deviceMode;
    this.divideLine = divideLine;
    this.nameText = nameText;
    this.point = point;
    this.resultText = resultText;
    this.topLine = topLine;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLogLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLogLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the step below; parent then must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.scene_log_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneLogLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below, and the first failure wins: with both point and tvTime
    // missing, the message names point, since it is looked up first.
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.childLayout;
      LinearLayoutCompat childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.deviceMode;
      AppCompatTextView deviceMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceMode == null) {
        break missingId;
      }

      id = R.id.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.point;
      AppCompatImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.resultText;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new SceneLogLayoutItemBinding((ConstraintLayout) rootView, arrowImage, bottomLine,
          childLayout, deviceMode, divideLine, nameText, point, resultText, topLine, tvTime);
    }
    // id holds the id of the failed lookup; getResourceName turns it into its package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
