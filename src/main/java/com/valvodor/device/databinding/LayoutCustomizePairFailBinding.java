/*
 * Binds the customize-pair failure layout, an image view and four text views under a
 * ConstraintLayout root, to typed fields. inflate creates the layout and hands its root to bind.
 * bind takes the root as clResultSign, then finds each child in order, returning a filled binding
 * or throwing with the first missing id. Because clResultSign is taken by cast before any lookup,
 * a root that is not a ConstraintLayout fails before any child is looked up.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutCustomizePairFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clResultSign;

  @NonNull
  public final AppCompatImageView ivResultIcon;

  @NonNull
  public final AppCompatTextView tvResultTryRemote;

  @NonNull
  public final AppCompatTextView tvSmartlearnFailContent;

  @NonNull
  public final AppCompatTextView tvSmartlearnFailTitle;

  @NonNull
  public final AppCompatTextView tvTalkButton;

  private LayoutCustomizePairFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultSign, @NonNull AppCompatImageView ivResultIcon,
      @NonNull AppCompatTextView tvResultTryRemote,
      @NonNull AppCompatTextView tvSmartlearnFailContent,
      @NonNull AppCompatTextView tvSmartlearnFailTitle,
      @NonNull AppCompatTextView tvTalkButton) {
    this.rootView = rootView;
    this.clResultSign = clResultSign;
    this.ivResultIcon = ivResultIcon;
    this.tvResultTryRemote = tvResultTryRemote;
    this.tvSmartlearnFailContent = tvSmartlearnFailContent;
    this.tvSmartlearnFailTitle = tvSmartlearnFailTitle;
    this.tvTalkButton = tvTalkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizePairFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() in a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizePairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attaching is done separately by
    // addView because inflating with attach true would return the parent rather than this layout's
    // root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_customize_pair_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizePairFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Unlike the lookups that follow, the cast below sets no id, so id is first assigned at
    // R.id.ivResultIcon. Java's definite assignment rule is still met, because every break comes
    // after an assignment.
    missingId: {
      ConstraintLayout clResultSign = (ConstraintLayout) rootView;

      id = R.id.ivResultIcon;
      AppCompatImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.tvResultTryRemote;
      AppCompatTextView tvResultTryRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTryRemote == null) {
        break missingId;
      }

      id = R.id.tvSmartlearnFailContent;
      AppCompatTextView tvSmartlearnFailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartlearnFailContent == null) {
        break missingId;
      }

      id = R.id.tvSmartlearnFailTitle;
      AppCompatTextView tvSmartlearnFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartlearnFailTitle == null) {
        break missingId;
      }

      id = R.id.tvTalkButton;
      AppCompatTextView tvTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkButton == null) {
        break missingId;
      }

      return new LayoutCustomizePairFailBinding((ConstraintLayout) rootView, clResultSign,
          ivResultIcon, tvResultTryRemote, tvSmartlearnFailContent, tvSmartlearnFailTitle,
          tvTalkButton);
    }
    // If, say, every view up to tvSmartlearnFailTitle exists but tvTalkButton does not, the
    // exception carries the resource name of R.id.tvTalkButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
