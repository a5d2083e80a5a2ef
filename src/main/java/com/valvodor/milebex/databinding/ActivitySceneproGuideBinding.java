/*
 * Wraps the activity_scenepro_guide layout and exposes its child views as fields. inflate builds
 * the view tree from that layout and hands it to bind. bind finds eleven required children by id
 * and stores them, with the root ConstraintLayout, in final fields. Callers can also call bind
 * directly on a tree that already exists. bind checks the views one at a time in a fixed order and
 * throws on the first that is absent, so a returned instance never holds a null view.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivitySceneproGuideBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout only after every
   * lookup succeeds, so a tree with another root type passes all lookups and then fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView haloView;

  @NonNull
  public final TabLayout indicatorLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView sceneConfirmBtn;

  @NonNull
  public final TextView welcomeContent;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final ViewPager2 welcomeViewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySceneproGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView btnCancel, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline guideline, @NonNull ImageView haloView, @NonNull TabLayout indicatorLayout,
      @NonNull View maskView, @NonNull TextView sceneConfirmBtn, @NonNull TextView welcomeContent,
      @NonNull TextView welcomeTitle, @NonNull ViewPager2 welcomeViewPager) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.haloView = haloView;
    this.indicatorLayout = indicatorLayout;
    this.maskView = maskView;
    this.sceneConfirmBtn = sceneConfirmBtn;
    this.welcomeContent = welcomeContent;
    this.welcomeTitle = welcomeTitle;
    this.welcomeViewPager = welcomeViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneproGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneproGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching. The parent still supplies layout params for the
    // root, and the method gets back the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_scenepro_guide, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries this layout's ids, not only on one built by inflate. Each
   * child is searched among the root's descendants.
   */
  @NonNull
  public static ActivitySceneproGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it searched for.
    // For example, if barrier and btnCancel are found but contentLayout is not, id is
    // R.id.contentLayout when control reaches the throw below.
    missingId: {
      // The barrier and guideline ids come from a different package's R class than the other ids,
      // so the layout must use those shared ids for these two views.
      id = com.tuya.sdk.scene.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.haloView;
      ImageView haloView = ViewBindings.findChildViewById(rootView, id);
      if (haloView == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      TabLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.sceneConfirmBtn;
      TextView sceneConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (sceneConfirmBtn == null) {
        break missingId;
      }

      id = R.id.welcomeContent;
      TextView welcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContent == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.welcomeViewPager;
      ViewPager2 welcomeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (welcomeViewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivitySceneproGuideBinding((ConstraintLayout) rootView, barrier, btnCancel,
          contentLayout, guideline, haloView, indicatorLayout, maskView, sceneConfirmBtn,
          welcomeContent, welcomeTitle, welcomeViewPager);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name, so the message points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a missing view shows up at bind time rather than later
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
