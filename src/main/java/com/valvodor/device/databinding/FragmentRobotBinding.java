/*
 * Wraps the fragment_robot layout in a binding with twelve typed child references: a power icon,
 * on/off and center labels, four direction arrows, two more text labels, a RecyclerView and a
 * Guideline. The inflate overloads create the view tree and hand it to bind, which finds every
 * child by id and builds the instance through the private constructor. Any absent child stops bind
 * with a NullPointerException naming the first missing id, so a binding never holds a null field.
 * Most ids come from the app's R class, but the guideline id is read from a different package's R
 * class.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentRobotBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView centerTv;

  /**
   * A Guideline only positions other ConstraintLayout children and draws nothing. It is still
   * required, so bind fails if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView offTv;

  @NonNull
  public final AppCompatTextView onTv;

  @NonNull
  public final AppCompatImageView powerIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * textRobotDown, textRobotLeft, textRobotRight and textRobotUp are image views despite their
   * text prefix. textRobotHc and textRobotYy are text views.
   */
  @NonNull
  public final AppCompatImageView textRobotDown;

  @NonNull
  public final AppCompatTextView textRobotHc;

  @NonNull
  public final AppCompatImageView textRobotLeft;

  @NonNull
  public final AppCompatImageView textRobotRight;

  @NonNull
  public final AppCompatImageView textRobotUp;

  @NonNull
  public final AppCompatTextView textRobotYy;

  /**
   * Private, so instances come only from bind, and all twelve references are known non-null by the
   * time it runs.
   */
  private FragmentRobotBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView centerTv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView offTv, @NonNull AppCompatTextView onTv,
      @NonNull AppCompatImageView powerIv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView textRobotDown, @NonNull AppCompatTextView textRobotHc,
      @NonNull AppCompatImageView textRobotLeft, @NonNull AppCompatImageView textRobotRight,
      @NonNull AppCompatImageView textRobotUp, @NonNull AppCompatTextView textRobotYy) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.guideline = guideline;
    this.offTv = offTv;
    this.onTv = onTv;
    this.powerIv = powerIv;
    this.recyclerView = recyclerView;
    this.textRobotDown = textRobotDown;
    this.textRobotHc = textRobotHc;
    this.textRobotLeft = textRobotLeft;
    this.textRobotRight = textRobotRight;
    this.textRobotUp = textRobotUp;
    this.textRobotYy = textRobotYy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root receives no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value. With true, the inflater would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_robot, parent, false);
    // Attaching happens here instead, and it needs a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // Every lookup writes id first, so when a break leaves the block, id names the failed view.
    // For example, if text_robot_up is missing, the ten views found before it are discarded and
    // the error reports text_robot_up.
    missingId: {
      id = R.id.center_tv;
      AppCompatTextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      // This id is taken from another package's R class rather than the app's. The layout must
      // therefore use that same identifier for the guideline, or this lookup fails.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.off_tv;
      AppCompatTextView offTv = ViewBindings.findChildViewById(rootView, id);
      if (offTv == null) {
        break missingId;
      }

      id = R.id.on_tv;
      AppCompatTextView onTv = ViewBindings.findChildViewById(rootView, id);
      if (onTv == null) {
        break missingId;
      }

      id = R.id.power_iv;
      AppCompatImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_robot_down;
      AppCompatImageView textRobotDown = ViewBindings.findChildViewById(rootView, id);
      if (textRobotDown == null) {
        break missingId;
      }

      id = R.id.text_robot_hc;
      AppCompatTextView textRobotHc = ViewBindings.findChildViewById(rootView, id);
      if (textRobotHc == null) {
        break missingId;
      }

      id = R.id.text_robot_left;
      AppCompatImageView textRobotLeft = ViewBindings.findChildViewById(rootView, id);
      if (textRobotLeft == null) {
        break missingId;
      }

      id = R.id.text_robot_right;
      AppCompatImageView textRobotRight = ViewBindings.findChildViewById(rootView, id);
      if (textRobotRight == null) {
        break missingId;
      }

      id = R.id.text_robot_up;
      AppCompatImageView textRobotUp = ViewBindings.findChildViewById(rootView, id);
      if (textRobotUp == null) {
        break missingId;
      }

      id = R.id.text_robot_yy;
      AppCompatTextView textRobotYy = ViewBindings.findChildViewById(rootView, id);
      if (textRobotYy == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentRobotBinding((NestedScrollView) rootView, centerTv, guideline, offTv, onTv,
          powerIv, recyclerView, textRobotDown, textRobotHc, textRobotLeft, textRobotRight,
          textRobotUp, textRobotYy);
    }
    // Converts the failed numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
