/*
 * Binds the views of the activity_remote_smart_learn layout to typed fields, so an activity can
 * use them without repeated lookups. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds each required child by id, wraps the included fail layout in
 * its own binding, and hands everything to the private constructor. A binding is produced only
 * when every listed view exists; otherwise bind throws and names the first id it could not find.
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RoundCircleFrameLayout;

import org.libpag.PAGImageView;

public final class ActivityRemoteSmartLearnBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other view field was found by searching the children of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupStart;

  @NonNull
  public final Group groupWaiting;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final PAGImageView ivWaiting;

  /**
   * A nested binding rather than a plain view; its own fields hold the views inside the included
   * fail layout.
   */
  @NonNull
  public final LayoutRemoteLearnFailBinding layoutFail;

  @NonNull
  public final RoundCircleFrameLayout lyWaiting;

  @NonNull
  public final ProgressBar pbWaiting;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStartText;

  @NonNull
  public final AppCompatTextView tvWaitingSignal;

  @NonNull
  public final AppCompatTextView tvWaitingText;

  /**
   * Private, so instances come only from bind, which has null-checked every view before calling
   * it.
   */
  private ActivityRemoteSmartLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupStart, @NonNull Group groupWaiting, @NonNull AppCompatImageView ivStart,
      @NonNull PAGImageView ivWaiting, @NonNull LayoutRemoteLearnFailBinding layoutFail,
      @NonNull RoundCircleFrameLayout lyWaiting, @NonNull ProgressBar pbWaiting,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStartText, @NonNull AppCompatTextView tvWaitingSignal,
      @NonNull AppCompatTextView tvWaitingText) {
    this.rootView = rootView;
    this.groupStart = groupStart;
    this.groupWaiting = groupWaiting;
    this.ivStart = ivStart;
    this.ivWaiting = ivWaiting;
    this.layoutFail = layoutFail;
    this.lyWaiting = lyWaiting;
    this.pbWaiting = pbWaiting;
    this.topbar = topbar;
    this.tvStart = tvStart;
    this.tvStartText = tvStartText;
    this.tvWaitingSignal = tvWaitingSignal;
    this.tvWaitingText = tvWaitingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteSmartLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, because inflate
   * with attach true would return parent rather than the layout's own root, which bind needs. When
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityRemoteSmartLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_smart_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteSmartLearnBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first, so breaking out of this labeled block leaves id naming the view
    // that was not found. For example, if groupStart and groupWaiting exist but ivStart does not,
    // id equals R.id.ivStart when control reaches the throw.
    missingId: {
      id = R.id.groupStart;
      Group groupStart = ViewBindings.findChildViewById(rootView, id);
      if (groupStart == null) {
        break missingId;
      }

      id = R.id.groupWaiting;
      Group groupWaiting = ViewBindings.findChildViewById(rootView, id);
      if (groupWaiting == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivWaiting;
      PAGImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.layoutFail;
      View layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }
      // The include is found as a plain View and bound only after its null check, so a missing
      // include is reported by its own id here.
      LayoutRemoteLearnFailBinding binding_layoutFail = LayoutRemoteLearnFailBinding.bind(layoutFail);

      id = R.id.lyWaiting;
      RoundCircleFrameLayout lyWaiting = ViewBindings.findChildViewById(rootView, id);
      if (lyWaiting == null) {
        break missingId;
      }

      id = R.id.pbWaiting;
      ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // This id is read from com.tuya.ota.R, not the app's R; findChildViewById compares integers,
      // so the value must equal the id set on this view in the layout.
      id = com.tuya.ota.R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStartText;
      AppCompatTextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      id = R.id.tvWaitingSignal;
      AppCompatTextView tvWaitingSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingSignal == null) {
        break missingId;
      }

      id = R.id.tvWaitingText;
      AppCompatTextView tvWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityRemoteSmartLearnBinding((ConstraintLayout) rootView, groupStart,
          groupWaiting, ivStart, ivWaiting, binding_layoutFail, lyWaiting, pbWaiting, topbar,
          tvStart, tvStartText, tvWaitingSignal, tvWaitingText);
    }
    // getResourceName turns the integer id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
