/*
 * Gives typed access to the views of the activity_timer_delay layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up five child views by id, stops at the
 * first absent one and throws an exception that names it. The object keeps only final references
 * to the root and those views, so it is built once per inflated tree and then read through its
 * fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityTimerDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView delayDesTv;

  @NonNull
  public final AppCompatEditText delayEdt;

  @NonNull
  public final AppCompatTextView desTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed a
   * null check there.
   */
  private ActivityTimerDelayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView delayDesTv, @NonNull AppCompatEditText delayEdt,
      @NonNull AppCompatTextView desTv, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.delayDesTv = delayDesTv;
    this.delayEdt = delayEdt;
    this.desTv = desTv;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent, when given, only supplies layout
    // params for the root; addView does the attaching, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_timer_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerDelayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it still holds the id that was not found,
    // and the later lookups are skipped. For example, if delay_edt and des_tv are both absent, the
    // exception names only delay_edt.
    missingId: {
      id = R.id.delay_des_tv;
      AppCompatTextView delayDesTv = ViewBindings.findChildViewById(rootView, id);
      if (delayDesTv == null) {
        break missingId;
      }

      id = R.id.delay_edt;
      AppCompatEditText delayEdt = ViewBindings.findChildViewById(rootView, id);
      if (delayEdt == null) {
        break missingId;
      }

      id = R.id.des_tv;
      AppCompatTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class, so the toolbar in the
      // layout must use that id.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityTimerDelayBinding((LinearLayout) rootView, delayDesTv, delayEdt, desTv,
          toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
