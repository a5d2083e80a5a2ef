/*
 * Binds the fragment_plug_step2 layout, whose root is a CustomNestedScrollView, to typed fields
 * for its four required children: two text views, a button and an image view. inflate builds the
 * view tree and passes it to bind. bind checks each child by ID in turn and throws, naming the
 * first missing ID, instead of returning a binding with gaps.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.valvodor.common.widget.CustomNestedScrollView;

public final class FragmentPlugStep2Binding implements ViewBinding {
  @NonNull
  private final CustomNestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final QMUIButton scan2Bt;

  @NonNull
  public final AppCompatImageView step2Iv;

  private FragmentPlugStep2Binding(@NonNull CustomNestedScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView5,
      @NonNull QMUIButton scan2Bt, @NonNull AppCompatImageView step2Iv) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView5 = appCompatTextView5;
    this.scan2Bt = scan2Bt;
    this.step2Iv = step2Iv;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlugStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params until
    // something adds it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plug_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugStep2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null jumps past the return to the exception
    // below.
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView5;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.scan_2_bt;
      QMUIButton scan2Bt = ViewBindings.findChildViewById(rootView, id);
      if (scan2Bt == null) {
        break missingId;
      }

      id = R.id.step2_iv;
      AppCompatImageView step2Iv = ViewBindings.findChildViewById(rootView, id);
      if (step2Iv == null) {
        break missingId;
      }

      // Casting the root requires it to be a CustomNestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentPlugStep2Binding((CustomNestedScrollView) rootView, appCompatTextView2,
          appCompatTextView5, scan2Bt, step2Iv);
    }
    // Turns the failing numeric ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
