/*
 * Binds the children of the view_dvd_layout_content layout to final fields, so callers reach each
 * view without searching the hierarchy again. Either inflate overload creates the hierarchy from
 * that layout, may add it to a parent, and then hands the root to bind. bind looks up each
 * required child by ID and passes them all to the private constructor. An instance exists only if
 * every listed child was found; otherwise bind throws a NullPointerException naming the first
 * absent ID. The fields are set once in the constructor and never change.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Holds the root LinearLayout and its named children as public final fields. The constructor is
 * private, so instances come only from bind, or from inflate, which calls bind.
 */
public final class ViewDvdLayoutContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the view it receives to
   * that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.btnMenu. Callers use this public field directly, for example to attach
   * listeners, instead of calling findViewById.
   */
  @NonNull
  public final LinearLayout btnMenu;

  @NonNull
  public final LinearLayout btnVolumeUp;

  /**
   * Guideline views are invisible positioning helpers inside a ConstraintLayout. bind still
   * requires them, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * The directional buttons ivBottom, ivCenter, ivLeft, ivRight, ivTop and ivDirection have no
   * matching tv field. Most of the ivDVDTag buttons that follow pair with a tvDVDTag text view of
   * the same tag name.
   */
  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

  @NonNull
  public final RemoteButton ivDVDTagBack;

  @NonNull
  public final RemoteButton ivDVDTagFastForward;

  @NonNull
  public final RemoteButton ivDVDTagFastReverse;

  @NonNull
  public final RemoteButton ivDVDTagLast;

  @NonNull
  public final RemoteButton ivDVDTagList;

  @NonNull
  public final RemoteButton ivDVDTagMenu;

  @NonNull
  public final RemoteButton ivDVDTagMute;

  @NonNull
  public final RemoteButton ivDVDTagNext;

  @NonNull
  public final RemoteButton ivDVDTagPause;

  @NonNull
  public final RemoteButton ivDVDTagPlay;

  /**
   * Like every RemoteButton field here, this is looked up through the generic findChildViewById
   * and cast to RemoteButton at the assignment in bind.
   */
  @NonNull
  public final RemoteButton ivDVDTagPower;

  @NonNull
  public final RemoteButton ivDVDTagStop;

  @NonNull
  public final RemoteButton ivDVDTagThreeCode;

  @NonNull
  public final RemoteButton ivDVDTagVolumeAdd;

  @NonNull
  public final RemoteButton ivDVDTagVolumeDelete;

  @NonNull
  public final RemoteButton ivDirection;

  /**
   * Its text counterpart is named tvDVDTagTakeOut, not tvDvdTakeOut. The two fields must be
   * matched by their IDs, not by a shared spelling.
   */
  @NonNull
  public final RemoteButton ivDvdTakeOut;

  @NonNull
  public final RemoteButton ivLeft;

  @NonNull
  public final RemoteButton ivRight;

  @NonNull
  public final RemoteButton ivTop;

  /**
   * bind resolves line1 and line3 through an ID from a different R class than the other children.
   * The layout's element IDs must therefore match that class's values.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  /**
   * line7 is the only ConstraintLayout field. By their types, the Guideline fields are positioned
   * within a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout line7;

  /**
   * The AppCompatTextView fields run in the same tag order as the RemoteButton fields.
   * tvDVDTagTakeOut is placed alphabetically among them, not after ivDvdTakeOut.
   */
  @NonNull
  public final AppCompatTextView tvDVDTagBack;

  @NonNull
  public final AppCompatTextView tvDVDTagFastForward;

  @NonNull
  public final AppCompatTextView tvDVDTagFastReverse;

  @NonNull
  public final AppCompatTextView tvDVDTagLast;

  @NonNull
  public final AppCompatTextView tvDVDTagList;

  @NonNull
  public final AppCompatTextView tvDVDTagMenu;

  @NonNull
  public final AppCompatTextView tvDVDTagMute;

  @NonNull
  public final AppCompatTextView tvDVDTagNext;

  @NonNull
  public final AppCompatTextView tvDVDTagPause;

  @NonNull
  public final AppCompatTextView tvDVDTagPlay;

  @NonNull
  public final AppCompatTextView tvDVDTagPower;

  @NonNull
  public final AppCompatTextView tvDVDTagStop;

  @NonNull
  public final AppCompatTextView tvDVDTagTakeOut;

  @NonNull
  public final AppCompatTextView tvDVDTagThreeCode;

  @NonNull
  public final AppCompatTextView tvDVDTagVolumeAdd;

  @NonNull
  public final AppCompatTextView tvDVDTagVolumeDelete;

  /**
   * Private and called only from bind. Many parameters share a type, so swapping two RemoteButton
   * arguments at the call in bind would still compile but would bind the wrong views. The argument
   * order there must follow this parameter list exactly.
   */
  private ViewDvdLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMenu, @NonNull LinearLayout btnVolumeUp,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull RemoteButton ivBottom,
      @NonNull RemoteButton ivCenter, @NonNull RemoteButton ivDVDTagBack,
      @NonNull RemoteButton ivDVDTagFastForward, @NonNull RemoteButton ivDVDTagFastReverse,
      @NonNull RemoteButton ivDVDTagLast, @NonNull RemoteButton ivDVDTagList,
      @NonNull RemoteButton ivDVDTagMenu, @NonNull RemoteButton ivDVDTagMute,
      @NonNull RemoteButton ivDVDTagNext, @NonNull RemoteButton ivDVDTagPause,
      @NonNull RemoteButton ivDVDTagPlay, @NonNull RemoteButton ivDVDTagPower,
      @NonNull RemoteButton ivDVDTagStop, @NonNull RemoteButton ivDVDTagThreeCode,
      @NonNull RemoteButton ivDVDTagVolumeAdd, @NonNull RemoteButton ivDVDTagVolumeDelete,
      @NonNull RemoteButton ivDirection, @NonNull RemoteButton ivDvdTakeOut,
      @NonNull RemoteButton ivLeft, @NonNull RemoteButton ivRight, @NonNull RemoteButton ivTop,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout line3,
      @NonNull ConstraintLayout line7, @NonNull AppCompatTextView tvDVDTagBack,
      @NonNull AppCompatTextView tvDVDTagFastForward, @NonNull AppCompatTextView tvDVDTagFastReverse,
      @NonNull AppCompatTextView tvDVDTagLast, @NonNull AppCompatTextView tvDVDTagList,
      @NonNull AppCompatTextView tvDVDTagMenu, @NonNull AppCompatTextView tvDVDTagMute,
      @NonNull AppCompatTextView tvDVDTagNext, @NonNull AppCompatTextView tvDVDTagPause,
      @NonNull AppCompatTextView tvDVDTagPlay, @NonNull AppCompatTextView tvDVDTagPower,
      @NonNull AppCompatTextView tvDVDTagStop, @NonNull AppCompatTextView tvDVDTagTakeOut,
      @NonNull AppCompatTextView tvDVDTagThreeCode, @NonNull AppCompatTextView tvDVDTagVolumeAdd,
      @NonNull AppCompatTextView tvDVDTagVolumeDelete) {
    // Plain field assignments with no checks. Non-null values are guaranteed only because bind
    // breaks out before reaching the constructor call when any lookup returns null.
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnVolumeUp = btnVolumeUp;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivDVDTagBack = ivDVDTagBack;
    this.ivDVDTagFastForward = ivDVDTagFastForward;
    this.ivDVDTagFastReverse = ivDVDTagFastReverse;
    this.ivDVDTagLast = ivDVDTagLast;
    this.ivDVDTagList = ivDVDTagList;
    this.ivDVDTagMenu = ivDVDTagMenu;
    this.ivDVDTagMute = ivDVDTagMute;
    this.ivDVDTagNext = ivDVDTagNext;
    this.ivDVDTagPause = ivDVDTagPause;
    this.ivDVDTagPlay = ivDVDTagPlay;
    this.ivDVDTagPower = ivDVDTagPower;
    this.ivDVDTagStop = ivDVDTagStop;
    this.ivDVDTagThreeCode = ivDVDTagThreeCode;
    this.ivDVDTagVolumeAdd = ivDVDTagVolumeAdd;
    this.ivDVDTagVolumeDelete = ivDVDTagVolumeDelete;
    this.ivDirection = ivDirection;
    this.ivDvdTakeOut = ivDvdTakeOut;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line7 = line7;
    this.tvDVDTagBack = tvDVDTagBack;
    this.tvDVDTagFastForward = tvDVDTagFastForward;
    this.tvDVDTagFastReverse = tvDVDTagFastReverse;
    this.tvDVDTagLast = tvDVDTagLast;
    this.tvDVDTagList = tvDVDTagList;
    this.tvDVDTagMenu = tvDVDTagMenu;
    this.tvDVDTagMute = tvDVDTagMute;
    this.tvDVDTagNext = tvDVDTagNext;
    this.tvDVDTagPause = tvDVDTagPause;
    this.tvDVDTagPlay = tvDVDTagPlay;
    this.tvDVDTagPower = tvDVDTagPower;
    this.tvDVDTagStop = tvDVDTagStop;
    this.tvDVDTagTakeOut = tvDVDTagTakeOut;
    this.tvDVDTagThreeCode = tvDVDTagThreeCode;
    this.tvDVDTagVolumeAdd = tvDVDTagVolumeAdd;
    this.tvDVDTagVolumeDelete = tvDVDTagVolumeDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, after the LinearLayout cast. For an inflate
    // call with attachToParent true, this is the inflated view, not the parent.
    return rootView;
  }

  @NonNull
  public static ViewDvdLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is detached. Its layout_ attributes are not
    // resolved against any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDvdLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. That keeps root as the inflated view
    // itself, which is what bind needs. The parent, when given, still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.view_dvd_layout_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView below is called on it
    // without a check.
    if (attachToParent) {
      // addView with one argument appends root after the parent's existing children.
      parent.addView(root);
    }
    // Inflating and then binding keeps a single lookup path. A layout missing any required ID
    // fails here, the same way a direct bind call would.
    return bind(root);
  }

  /**
   * For example, if every lookup before iv_Center succeeds but iv_Center is absent, id still holds
   * R.id.iv_Center when control breaks out. The exception message then ends with that ID's full
   * resource name, in the package:id/iv_Center form.
   */
  @NonNull
  public static ViewDvdLayoutContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported in the exception below.
    int id;
    missingId: {
      // The lookups run in a fixed order. When several children are missing, only the first in
      // this order is reported, and the rest go undetected until it is added.
      id = R.id.btnMenu;
      // findChildViewById returns null when no descendant has the ID, which triggers the break. A
      // view found with that ID but of a different class fails at this assignment's cast with a
      // ClassCastException, not with the missing-view message.
      LinearLayout btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnVolumeUp;
      LinearLayout btnVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeUp == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      // Guidelines are required like visible views. A null result here breaks out just as a
      // missing button would.
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_Bottom;
      // The RemoteButton lookups start here and run through ivTop. Each one reuses id, so a break
      // always reports the lookup that failed.
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagBack;
      RemoteButton ivDVDTagBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagBack == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagFastForward;
      RemoteButton ivDVDTagFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagFastForward == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagFastReverse;
      RemoteButton ivDVDTagFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagFastReverse == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagLast;
      RemoteButton ivDVDTagLast = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagLast == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagList;
      RemoteButton ivDVDTagList = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagList == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagMenu;
      RemoteButton ivDVDTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagMenu == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagMute;
      RemoteButton ivDVDTagMute = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagMute == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagNext;
      RemoteButton ivDVDTagNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagNext == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagPause;
      RemoteButton ivDVDTagPause = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagPause == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagPlay;
      RemoteButton ivDVDTagPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagPlay == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagPower;
      RemoteButton ivDVDTagPower = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagPower == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagStop;
      RemoteButton ivDVDTagStop = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagStop == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagThreeCode;
      RemoteButton ivDVDTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagThreeCode == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagVolumeAdd;
      RemoteButton ivDVDTagVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_DVDTagVolumeDelete;
      RemoteButton ivDVDTagVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDVDTagVolumeDelete == null) {
        break missingId;
      }

      id = R.id.ivDirection;
      RemoteButton ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_dvd_take_out;
      RemoteButton ivDvdTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (ivDvdTakeOut == null) {
        break missingId;
      }

      id = R.id.iv_Left;
      RemoteButton ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_Right;
      RemoteButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_Top;
      RemoteButton ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // This ID comes from a different R class. If its value matches no view in this layout, the
      // lookup returns null and the error names whatever resource that value resolves to.
      id = com.tuya.ota.R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line7;
      // The only lookup typed as ConstraintLayout. The layout element with this ID must be that
      // class or a subclass, or the cast fails.
      ConstraintLayout line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagBack;
      // The text view lookups run from here to tvDVDTagVolumeDelete. They follow the same
      // break-on-null rule, so the layout must keep every one of these IDs.
      AppCompatTextView tvDVDTagBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagBack == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagFastForward;
      AppCompatTextView tvDVDTagFastForward = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagFastForward == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagFastReverse;
      AppCompatTextView tvDVDTagFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagFastReverse == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagLast;
      AppCompatTextView tvDVDTagLast = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagLast == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagList;
      AppCompatTextView tvDVDTagList = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagList == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagMenu;
      AppCompatTextView tvDVDTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagMenu == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagMute;
      AppCompatTextView tvDVDTagMute = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagMute == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagNext;
      AppCompatTextView tvDVDTagNext = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagNext == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagPause;
      AppCompatTextView tvDVDTagPause = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagPause == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagPlay;
      AppCompatTextView tvDVDTagPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagPlay == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagPower;
      AppCompatTextView tvDVDTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagPower == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagStop;
      AppCompatTextView tvDVDTagStop = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagStop == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagTakeOut;
      // This lookup is placed alphabetically between Stop and ThreeCode, so a missing take-out
      // label is reported only after all earlier text views are found.
      AppCompatTextView tvDVDTagTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagTakeOut == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagThreeCode;
      AppCompatTextView tvDVDTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagThreeCode == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagVolumeAdd;
      AppCompatTextView tvDVDTagVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagVolumeAdd == null) {
        break missingId;
      }

      id = R.id.tv_DVDTagVolumeDelete;
      AppCompatTextView tvDVDTagVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDVDTagVolumeDelete == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to LinearLayout
      // happens last, so a root of another class throws a ClassCastException only after all
      // children were found.
      return new ViewDvdLayoutContentBinding((LinearLayout) rootView, btnMenu, btnVolumeUp,
          guideLeft, guideRight, ivBottom, ivCenter, ivDVDTagBack, ivDVDTagFastForward,
          ivDVDTagFastReverse, ivDVDTagLast, ivDVDTagList, ivDVDTagMenu, ivDVDTagMute,
          ivDVDTagNext, ivDVDTagPause, ivDVDTagPlay, ivDVDTagPower, ivDVDTagStop,
          ivDVDTagThreeCode, ivDVDTagVolumeAdd, ivDVDTagVolumeDelete, ivDirection, ivDvdTakeOut,
          ivLeft, ivRight, ivTop, line1, line2, line3, line7, tvDVDTagBack, tvDVDTagFastForward,
          tvDVDTagFastReverse, tvDVDTagLast, tvDVDTagList, tvDVDTagMenu, tvDVDTagMute,
          tvDVDTagNext, tvDVDTagPause, tvDVDTagPlay, tvDVDTagPower, tvDVDTagStop,
          tvDVDTagTakeOut, tvDVDTagThreeCode, tvDVDTagVolumeAdd, tvDVDTagVolumeDelete);
    }
    // Runs only after a break, so id holds the ID whose lookup failed. getResourceName turns that
    // number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used even though nothing was dereferenced. It signals a missing
    // required view, and callers catching this type will also catch this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
