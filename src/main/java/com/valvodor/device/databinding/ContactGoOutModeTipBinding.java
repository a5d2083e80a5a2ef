/*
 * Binds the contact_go_out_mode_tip layout to typed references for its fourteen identified child
 * views and its ConstraintLayout root. Both inflate overloads inflate the layout and pass the
 * result to bind. bind resolves every child by resource ID and hands them to the private
 * constructor, so callers get an instance only through inflate or bind. Resolution stops at the
 * first absent ID and throws a NullPointerException naming that resource, so an instance never
 * holds a null view. The instance keeps no state beyond these final references, which callers read
 * through the public fields and getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ContactGoOutModeTipBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed only through getRoot, whose return
   * type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbMention;

  @NonNull
  public final RelativeLayout clWaitSign;

  @NonNull
  public final NestedScrollView nsvGoOutMode;

  @NonNull
  public final RelativeLayout rlShowAgain;

  @NonNull
  public final AppCompatTextView tvGoOutContent1;

  @NonNull
  public final AppCompatTextView tvGoOutContent2;

  @NonNull
  public final AppCompatTextView tvGoOutModeOK;

  @NonNull
  public final AppCompatTextView tvGoOutTip;

  @NonNull
  public final AppCompatTextView tvGoOutTip1;

  @NonNull
  public final AppCompatTextView tvSettingLedTip;

  @NonNull
  public final AppCompatTextView tvShowNext;

  @NonNull
  public final AppCompatImageView tvTipIcon;

  @NonNull
  public final AppCompatImageView tvTipIcon1;

  private ContactGoOutModeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CheckBox cbMention, @NonNull RelativeLayout clWaitSign,
      @NonNull NestedScrollView nsvGoOutMode, @NonNull RelativeLayout rlShowAgain,
      @NonNull AppCompatTextView tvGoOutContent1, @NonNull AppCompatTextView tvGoOutContent2,
      @NonNull AppCompatTextView tvGoOutModeOK, @NonNull AppCompatTextView tvGoOutTip,
      @NonNull AppCompatTextView tvGoOutTip1, @NonNull AppCompatTextView tvSettingLedTip,
      @NonNull AppCompatTextView tvShowNext, @NonNull AppCompatImageView tvTipIcon,
      @NonNull AppCompatImageView tvTipIcon1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbMention = cbMention;
    this.clWaitSign = clWaitSign;
    this.nsvGoOutMode = nsvGoOutMode;
    this.rlShowAgain = rlShowAgain;
    this.tvGoOutContent1 = tvGoOutContent1;
    this.tvGoOutContent2 = tvGoOutContent2;
    this.tvGoOutModeOK = tvGoOutModeOK;
    this.tvGoOutTip = tvGoOutTip;
    this.tvGoOutTip1 = tvGoOutTip1;
    this.tvSettingLedTip = tvSettingLedTip;
    this.tvShowNext = tvShowNext;
    this.tvTipIcon = tvTipIcon;
    this.tvTipIcon1 = tvTipIcon1;
  }

  /**
   * Returns the same view object that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, nothing supplies layout params for the
   * root and nothing is attached.
   */
  @NonNull
  public static ContactGoOutModeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater lets parent supply layout params for the root without adding
   * the view during inflation; any attaching is done afterwards by addView.
   */
  @NonNull
  public static ContactGoOutModeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_go_out_mode_tip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so a bind failure throws with the root already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every ID below, but the view itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ContactGoOutModeTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed. Control reaches the end of the block only through a break,
    // because its last statement returns.
    missingId: {
      // Lookups run in a fixed order, so if cardView and, say, tvShowNext are both absent, the
      // error names cardView.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbMention;
      CheckBox cbMention = ViewBindings.findChildViewById(rootView, id);
      if (cbMention == null) {
        break missingId;
      }

      id = R.id.clWaitSign;
      RelativeLayout clWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (clWaitSign == null) {
        break missingId;
      }

      id = R.id.nsvGoOutMode;
      NestedScrollView nsvGoOutMode = ViewBindings.findChildViewById(rootView, id);
      if (nsvGoOutMode == null) {
        break missingId;
      }

      id = R.id.rlShowAgain;
      RelativeLayout rlShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (rlShowAgain == null) {
        break missingId;
      }

      id = R.id.tvGoOutContent1;
      AppCompatTextView tvGoOutContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutContent1 == null) {
        break missingId;
      }

      id = R.id.tvGoOutContent2;
      AppCompatTextView tvGoOutContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutContent2 == null) {
        break missingId;
      }

      id = R.id.tvGoOutModeOK;
      AppCompatTextView tvGoOutModeOK = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutModeOK == null) {
        break missingId;
      }

      id = R.id.tvGoOutTip;
      AppCompatTextView tvGoOutTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutTip == null) {
        break missingId;
      }

      id = R.id.tvGoOutTip1;
      AppCompatTextView tvGoOutTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutTip1 == null) {
        break missingId;
      }

      id = R.id.tvSettingLedTip;
      AppCompatTextView tvSettingLedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLedTip == null) {
        break missingId;
      }

      // The field tvShowNext is looked up under the resource ID tv_show_next, so renaming that ID
      // in the layout means changing this line.
      id = R.id.tv_show_next;
      AppCompatTextView tvShowNext = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNext == null) {
        break missingId;
      }

      id = R.id.tvTipIcon;
      AppCompatImageView tvTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTipIcon == null) {
        break missingId;
      }

      id = R.id.tvTipIcon1;
      AppCompatImageView tvTipIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipIcon1 == null) {
        break missingId;
      }

      // The cast runs only after all fourteen children were found; a root of any other type fails
      // here with ClassCastException, not with the missing-view error.
      return new ContactGoOutModeTipBinding((ConstraintLayout) rootView, cardView, cbMention,
          clWaitSign, nsvGoOutMode, rlShowAgain, tvGoOutContent1, tvGoOutContent2, tvGoOutModeOK,
          tvGoOutTip, tvGoOutTip1, tvSettingLedTip, tvShowNext, tvTipIcon, tvTipIcon1);
    }
    // getResourceName gives the qualified name (package, type and entry) of the ID left in id by
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block to
    // compile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
