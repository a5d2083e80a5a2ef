/*
 * Turns the fragment_remote_test layout into a set of typed view references. The inflate methods
 * build the view tree, and bind then looks up each required child by id and passes them all to the
 * private constructor. A binding exists only after all nine children were found, so callers can
 * use the public fields without null checks. The view that getRoot returns is the same object that
 * bind received, cast to ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentRemoteTestBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView handPairedSaveTv;

  /**
   * A ConstraintLayout Group passes its visibility on to the views it references. Toggling this
   * field or singleTestGroup therefore shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group multiTestGroup;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final AppCompatTextView previousTv;

  @NonNull
  public final LinearLayout remoteContentLl;

  @NonNull
  public final AppCompatTextView saveTv;

  @NonNull
  public final Group singleTestGroup;

  @NonNull
  public final AppCompatTextView smartPairedTv;

  @NonNull
  public final AppCompatTextView testAlertTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentRemoteTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView handPairedSaveTv, @NonNull Group multiTestGroup,
      @NonNull AppCompatTextView nextTv, @NonNull AppCompatTextView previousTv,
      @NonNull LinearLayout remoteContentLl, @NonNull AppCompatTextView saveTv,
      @NonNull Group singleTestGroup, @NonNull AppCompatTextView smartPairedTv,
      @NonNull AppCompatTextView testAlertTv) {
    this.rootView = rootView;
    this.handPairedSaveTv = handPairedSaveTv;
    this.multiTestGroup = multiTestGroup;
    this.nextTv = nextTv;
    this.previousTv = previousTv;
    this.remoteContentLl = remoteContentLl;
    this.saveTv = saveTv;
    this.singleTestGroup = singleTestGroup;
    this.smartPairedTv = smartPairedTv;
    this.testAlertTv = testAlertTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build LayoutParams from parent, and the
    // inflated root itself is returned. With true, the inflater would return parent instead, and
    // bind would look up the children of the wrong view.
    View root = inflater.inflate(R.layout.fragment_remote_test, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // Each lookup stores its id before searching, so after a break the variable id holds the one
    // that failed. For example, if next_tv is absent, handPairedSaveTv and multiTestGroup were
    // found but are dropped, and the message names next_tv.
    missingId: {
      id = R.id.hand_paired_save_tv;
      AppCompatTextView handPairedSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (handPairedSaveTv == null) {
        break missingId;
      }

      id = R.id.multi_test_group;
      Group multiTestGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiTestGroup == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.previous_tv;
      AppCompatTextView previousTv = ViewBindings.findChildViewById(rootView, id);
      if (previousTv == null) {
        break missingId;
      }

      id = R.id.remote_content_ll;
      LinearLayout remoteContentLl = ViewBindings.findChildViewById(rootView, id);
      if (remoteContentLl == null) {
        break missingId;
      }

      id = R.id.save_tv;
      AppCompatTextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.single_test_group;
      Group singleTestGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleTestGroup == null) {
        break missingId;
      }

      id = R.id.smart_paired_tv;
      AppCompatTextView smartPairedTv = ViewBindings.findChildViewById(rootView, id);
      if (smartPairedTv == null) {
        break missingId;
      }

      id = R.id.test_alert_tv;
      AppCompatTextView testAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (testAlertTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRemoteTestBinding((ConstraintLayout) rootView, handPairedSaveTv,
          multiTestGroup, nextTv, previousTv, remoteContentLl, saveTv, singleTestGroup,
          smartPairedTv, testAlertTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception text
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
