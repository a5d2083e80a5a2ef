/*
 * Binds the activity_scene3_recommend_guide layout to typed view references. Either inflate method
 * builds the view tree from the layout resource and passes its root to bind. bind looks up six
 * required child views by id and stores them, with the FrameLayout root, in final fields. Both
 * paths end in the private constructor, so an instance exists only when every required view was
 * found. A missing view raises a NullPointerException that names its resource id; no partly filled
 * binding is ever returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.roundrecyclerview.RoundCircleRecyclerView;

public final class ActivityScene3RecommendGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView nextBto;

  @NonNull
  public final LinearLayoutCompat nextLayout;

  @NonNull
  public final RoundCircleRecyclerView recyclerview;

  private ActivityScene3RecommendGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull View maskView, @NonNull TextView nextBto, @NonNull LinearLayoutCompat nextLayout,
      @NonNull RoundCircleRecyclerView recyclerview) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.maskView = maskView;
    this.nextBto = nextBto;
    this.nextLayout = nextLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScene3RecommendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScene3RecommendGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and addView
    // below does the attaching. This means parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scene3_recommend_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScene3RecommendGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.nextBto;
      TextView nextBto = ViewBindings.findChildViewById(rootView, id);
      if (nextBto == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      LinearLayoutCompat nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups. The recycler view in the
      // layout must carry that id, or this lookup returns null and bind throws.
      id = com.qihoo.sweeper_map.R.id.recyclerview;
      RoundCircleRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityScene3RecommendGuideBinding((FrameLayout) rootView, closeIcon,
          contentLayout, maskView, nextBto, nextLayout, recyclerview);
    }
    // Converts the numeric id into its full resource name, so the exception message shows which
    // view the layout lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
