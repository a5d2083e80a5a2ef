/*
 * Binds the pop_bulb_guide layout: a ConstraintLayout root holding a LinearLayoutCompat, two
 * TextViews and an ImageView. inflate creates the tree and passes it to bind. bind resolves the
 * four children by ID in field order and returns a binding only when all of them exist; otherwise
 * it throws with the name of the first absent one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PopBulbGuideBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat commonLayout;

  @NonNull
  public final TextView okBto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView triangleIcon;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private PopBulbGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat commonLayout, @NonNull TextView okBto,
      @NonNull TextView titleText, @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.commonLayout = commonLayout;
    this.okBto = okBto;
    this.titleText = titleText;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBulbGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBulbGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root; attaching, if requested, happens
    // on the next line.
    View root = inflater.inflate(R.layout.pop_bulb_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBulbGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // commonLayout is checked first, so if it is absent no later view is looked up.
      id = R.id.commonLayout;
      LinearLayoutCompat commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.okBto;
      TextView okBto = ViewBindings.findChildViewById(rootView, id);
      if (okBto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.triangleIcon;
      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new PopBulbGuideBinding((ConstraintLayout) rootView, commonLayout, okBto, titleText,
          triangleIcon);
    }
    // id names the lookup that failed; getResourceName expands it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
