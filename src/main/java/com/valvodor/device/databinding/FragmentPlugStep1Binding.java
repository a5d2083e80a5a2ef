/*
 * Gives typed access to the views of the fragment_plug_step1 layout, whose root is a
 * ConstraintLayout. inflate creates the hierarchy, adds it to a parent when asked, and then
 * delegates to bind. bind finds each of six required children by ID in field order and builds the
 * instance only if all of them are present. If a lookup returns null, bind stops at once and
 * throws an exception naming that view's ID, so a caller gets either every field set or no binding
 * at all.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;

public final class FragmentPlugStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * Guidelines are invisible helpers that other views in a ConstraintLayout are positioned
   * against; here each is looked up and required like any other child.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ConstraintLayout ivContainLl;

  @NonNull
  public final QMUIButton next2Bt;

  @NonNull
  public final AppCompatImageView step1Iv;

  private FragmentPlugStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull ConstraintLayout ivContainLl,
      @NonNull QMUIButton next2Bt, @NonNull AppCompatImageView step1Iv) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivContainLl = ivContainLl;
    this.next2Bt = next2Bt;
    this.step1Iv = step1Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlugStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets matching layout params, but does not attach it;
    // attaching is decided on the next lines.
    View root = inflater.inflate(R.layout.fragment_plug_step1, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugStep1Binding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the return below and leaves id set to the first view, in
    // this order, that findChildViewById did not find.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_contain_ll;
      ConstraintLayout ivContainLl = ViewBindings.findChildViewById(rootView, id);
      if (ivContainLl == null) {
        break missingId;
      }

      id = R.id.next_2_bt;
      QMUIButton next2Bt = ViewBindings.findChildViewById(rootView, id);
      if (next2Bt == null) {
        break missingId;
      }

      id = R.id.step1_iv;
      AppCompatImageView step1Iv = ViewBindings.findChildViewById(rootView, id);
      if (step1Iv == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; a view of another type throws
      // ClassCastException before any instance exists.
      return new FragmentPlugStep1Binding((ConstraintLayout) rootView, appCompatTextView, guideline4,
          guideline5, ivContainLl, next2Bt, step1Iv);
    }
    // getResourceName converts the numeric ID into its package-qualified name, so the exception
    // message reads as a layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
