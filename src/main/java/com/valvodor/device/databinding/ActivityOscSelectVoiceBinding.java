/*
 * Binds the views of the activity_osc_select_voice layout into final fields so callers reach them
 * without repeated lookups. Callers get an instance from either inflate overload, which builds the
 * layout and hands its root to bind, or by calling bind on a root that is already inflated. bind
 * resolves each required child id in a fixed order. It either returns a binding with every field
 * filled or throws, so no instance exists with a null field. The constructor is private, which
 * leaves bind as the only place that checks the views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityOscSelectVoiceBinding implements ViewBinding {
  /**
   * Held privately and returned only through getRoot. In this layout it is the same object as
   * clMenuContent, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final QMUIButton btSave;

  @NonNull
  public final ConstraintLayout clMenuContent;

  @NonNull
  public final ConstraintLayout clPart1;

  @NonNull
  public final ConstraintLayout clPart2;

  @NonNull
  public final RadioButton rbVoice1;

  @NonNull
  public final RadioButton rbVoice2;

  @NonNull
  public final RadioButton rbVoice3;

  @NonNull
  public final RadioButton rbVoiceSize1;

  @NonNull
  public final RadioButton rbVoiceSize2;

  @NonNull
  public final RadioButton rbVoiceSize3;

  @NonNull
  public final RadioGroup rgVoiceSize;

  @NonNull
  public final RadioGroup rgVoiceType;

  @NonNull
  public final TextView tvVoiceSize;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ActivityOscSelectVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull QMUIButton btSave,
      @NonNull ConstraintLayout clMenuContent, @NonNull ConstraintLayout clPart1,
      @NonNull ConstraintLayout clPart2, @NonNull RadioButton rbVoice1,
      @NonNull RadioButton rbVoice2, @NonNull RadioButton rbVoice3,
      @NonNull RadioButton rbVoiceSize1, @NonNull RadioButton rbVoiceSize2,
      @NonNull RadioButton rbVoiceSize3, @NonNull RadioGroup rgVoiceSize,
      @NonNull RadioGroup rgVoiceType, @NonNull TextView tvVoiceSize, @NonNull TextView tvVoiceTitle,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btSave = btSave;
    this.clMenuContent = clMenuContent;
    this.clPart1 = clPart1;
    this.clPart2 = clPart2;
    this.rbVoice1 = rbVoice1;
    this.rbVoice2 = rbVoice2;
    this.rbVoice3 = rbVoice3;
    this.rbVoiceSize1 = rbVoiceSize1;
    this.rbVoiceSize2 = rbVoiceSize2;
    this.rbVoiceSize3 = rbVoiceSize3;
    this.rgVoiceSize = rgVoiceSize;
    this.rgVoiceType = rgVoiceType;
    this.tvVoiceSize = tvVoiceSize;
    this.tvVoiceTitle = tvVoiceTitle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityOscSelectVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOscSelectVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToParent is
    // false here, so the call returns the layout's own root rather than parent, and attaching
    // happens on the next lines instead. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_osc_select_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure. If btSave were absent, id would still hold R.id.btSave when
   * the block is left, and the message names that entry.
   */
  @NonNull
  public static ActivityOscSelectVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block and skips the return. Control reaches the throw only
    // when a lookup came back null, and id then holds the id that failed.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btSave;
      QMUIButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // There is no lookup here: clMenuContent is the root itself. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout clMenuContent = (ConstraintLayout) rootView;

      id = R.id.clPart1;
      ConstraintLayout clPart1 = ViewBindings.findChildViewById(rootView, id);
      if (clPart1 == null) {
        break missingId;
      }

      id = R.id.clPart2;
      ConstraintLayout clPart2 = ViewBindings.findChildViewById(rootView, id);
      if (clPart2 == null) {
        break missingId;
      }

      id = R.id.rbVoice1;
      RadioButton rbVoice1 = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice1 == null) {
        break missingId;
      }

      id = R.id.rbVoice2;
      RadioButton rbVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice2 == null) {
        break missingId;
      }

      id = R.id.rbVoice3;
      RadioButton rbVoice3 = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice3 == null) {
        break missingId;
      }

      id = R.id.rbVoiceSize1;
      RadioButton rbVoiceSize1 = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceSize1 == null) {
        break missingId;
      }

      id = R.id.rbVoiceSize2;
      RadioButton rbVoiceSize2 = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceSize2 == null) {
        break missingId;
      }

      id = R.id.rbVoiceSize3;
      RadioButton rbVoiceSize3 = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceSize3 == null) {
        break missingId;
      }

      id = R.id.rgVoiceSize;
      RadioGroup rgVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (rgVoiceSize == null) {
        break missingId;
      }

      id = R.id.rgVoiceType;
      RadioGroup rgVoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rgVoiceType == null) {
        break missingId;
      }

      id = R.id.tvVoiceSize;
      TextView tvVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.tvVoiceTitle;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new ActivityOscSelectVoiceBinding((ConstraintLayout) rootView, appbar, btSave,
          clMenuContent, clPart1, clPart2, rbVoice1, rbVoice2, rbVoice3, rbVoiceSize1, rbVoiceSize2,
          rbVoiceSize3, rgVoiceSize, rgVoiceType, tvVoiceSize, tvVoiceTitle, vLine1, vLine2);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/rbVoice2, so the exception text identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
