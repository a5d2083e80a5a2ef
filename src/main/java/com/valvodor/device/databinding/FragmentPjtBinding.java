/*
 * Holds typed references to the views of an inflated layout rooted at a NestedScrollView: several
 * AppCompatTextViews, a Guideline, a RecyclerView and a group of AppCompatImageViews. Instances
 * come only from bind, reached directly or through either inflate overload. inflate inflates the
 * layout without attaching it, optionally adds the root to the parent, and then binds. bind looks
 * up every child by ID in a fixed order, stopping at the first absent one and throwing a
 * NullPointerException whose message carries that ID's resource name. One of those IDs comes from
 * a library package's R class rather than the app's.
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

public final class FragmentPjtBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView centerTv;

  /**
   * Its ID is resolved from a different package's R class than the other fields; see the lookup in
   * bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView offTv;

  @NonNull
  public final AppCompatTextView onTv;

  @NonNull
  public final AppCompatTextView pjtPictureTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView studyDesTv;

  @NonNull
  public final AppCompatImageView textPjtDown;

  @NonNull
  public final AppCompatImageView textPjtLeft;

  @NonNull
  public final AppCompatImageView textPjtPause;

  @NonNull
  public final AppCompatImageView textPjtPictureIn;

  @NonNull
  public final AppCompatImageView textPjtPictureOut;

  @NonNull
  public final AppCompatImageView textPjtPlay;

  @NonNull
  public final AppCompatImageView textPjtPlayOrPause;

  @NonNull
  public final AppCompatImageView textPjtRight;

  @NonNull
  public final AppCompatImageView textPjtUp;

  @NonNull
  public final AppCompatImageView textPjtVolAdd;

  @NonNull
  public final AppCompatImageView textPjtVolSub;

  @NonNull
  public final AppCompatTextView volumePjt;

  /**
   * Private and reached only from bind once all lookups have succeeded; argument order matches the
   * order of the lookups in bind, so adding a view means changing both places together.
   */
  private FragmentPjtBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView centerTv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView offTv, @NonNull AppCompatTextView onTv,
      @NonNull AppCompatTextView pjtPictureTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView studyDesTv, @NonNull AppCompatImageView textPjtDown,
      @NonNull AppCompatImageView textPjtLeft, @NonNull AppCompatImageView textPjtPause,
      @NonNull AppCompatImageView textPjtPictureIn, @NonNull AppCompatImageView textPjtPictureOut,
      @NonNull AppCompatImageView textPjtPlay, @NonNull AppCompatImageView textPjtPlayOrPause,
      @NonNull AppCompatImageView textPjtRight, @NonNull AppCompatImageView textPjtUp,
      @NonNull AppCompatImageView textPjtVolAdd, @NonNull AppCompatImageView textPjtVolSub,
      @NonNull AppCompatTextView volumePjt) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.centerTv = centerTv;
    this.guideline = guideline;
    this.offTv = offTv;
    this.onTv = onTv;
    this.pjtPictureTv = pjtPictureTv;
    this.recyclerView = recyclerView;
    this.studyDesTv = studyDesTv;
    this.textPjtDown = textPjtDown;
    this.textPjtLeft = textPjtLeft;
    this.textPjtPause = textPjtPause;
    this.textPjtPictureIn = textPjtPictureIn;
    this.textPjtPictureOut = textPjtPictureOut;
    this.textPjtPlay = textPjtPlay;
    this.textPjtPlayOrPause = textPjtPlayOrPause;
    this.textPjtRight = textPjtRight;
    this.textPjtUp = textPjtUp;
    this.textPjtVolAdd = textPjtVolAdd;
    this.textPjtVolSub = textPjtVolSub;
    this.volumePjt = volumePjt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPjtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPjtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachRoot false returns the layout root itself rather than the parent; when
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_pjt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPjtBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. For
    // example, if center_tv is present but the guideline is not, id holds the guideline's ID, and
    // none of the views after it are searched.
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.center_tv;
      AppCompatTextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      // The ID is read from a library package's R class rather than the app's R, so the lookup
      // matches only if the guideline in the layout carries that same ID value.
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

      id = R.id.pjt_picture_tv;
      AppCompatTextView pjtPictureTv = ViewBindings.findChildViewById(rootView, id);
      if (pjtPictureTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches all descendants of the root, so the RecyclerView may be nested
      // at any depth under the NestedScrollView, but not be the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.study_des_tv;
      AppCompatTextView studyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (studyDesTv == null) {
        break missingId;
      }

      id = R.id.text_pjt_down;
      AppCompatImageView textPjtDown = ViewBindings.findChildViewById(rootView, id);
      if (textPjtDown == null) {
        break missingId;
      }

      id = R.id.text_pjt_left;
      AppCompatImageView textPjtLeft = ViewBindings.findChildViewById(rootView, id);
      if (textPjtLeft == null) {
        break missingId;
      }

      id = R.id.text_pjt_pause;
      AppCompatImageView textPjtPause = ViewBindings.findChildViewById(rootView, id);
      if (textPjtPause == null) {
        break missingId;
      }

      id = R.id.text_pjt_picture_in;
      AppCompatImageView textPjtPictureIn = ViewBindings.findChildViewById(rootView, id);
      if (textPjtPictureIn == null) {
        break missingId;
      }

      id = R.id.text_pjt_picture_out;
      AppCompatImageView textPjtPictureOut = ViewBindings.findChildViewById(rootView, id);
      if (textPjtPictureOut == null) {
        break missingId;
      }

      id = R.id.text_pjt_play;
      AppCompatImageView textPjtPlay = ViewBindings.findChildViewById(rootView, id);
      if (textPjtPlay == null) {
        break missingId;
      }

      id = R.id.text_pjt_play_or_pause;
      AppCompatImageView textPjtPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (textPjtPlayOrPause == null) {
        break missingId;
      }

      id = R.id.text_pjt_right;
      AppCompatImageView textPjtRight = ViewBindings.findChildViewById(rootView, id);
      if (textPjtRight == null) {
        break missingId;
      }

      id = R.id.text_pjt_up;
      AppCompatImageView textPjtUp = ViewBindings.findChildViewById(rootView, id);
      if (textPjtUp == null) {
        break missingId;
      }

      id = R.id.text_pjt_vol_add;
      AppCompatImageView textPjtVolAdd = ViewBindings.findChildViewById(rootView, id);
      if (textPjtVolAdd == null) {
        break missingId;
      }

      id = R.id.text_pjt_vol_sub;
      AppCompatImageView textPjtVolSub = ViewBindings.findChildViewById(rootView, id);
      if (textPjtVolSub == null) {
        break missingId;
      }

      id = R.id.volume_pjt;
      AppCompatTextView volumePjt = ViewBindings.findChildViewById(rootView, id);
      if (volumePjt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentPjtBinding((NestedScrollView) rootView, appCompatTextView2,
          appCompatTextView3, centerTv, guideline, offTv, onTv, pjtPictureTv, recyclerView,
          studyDesTv, textPjtDown, textPjtLeft, textPjtPause, textPjtPictureIn, textPjtPictureOut,
          textPjtPlay, textPjtPlayOrPause, textPjtRight, textPjtUp, textPjtVolAdd, textPjtVolSub,
          volumePjt);
    }
    // Converts the failing ID into its full resource name, in the form package:id/entry; for the
    // guideline this is the library's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
