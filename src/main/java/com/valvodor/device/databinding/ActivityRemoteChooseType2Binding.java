/*
 * Binds activity_remote_choose_type2 to four final fields: a LinearLayout named cvCopyRemote, two
 * images and a RecyclerViewEmptySupport list. Instances come only from bind, which inflate also
 * ends in. bind checks each id in turn and throws at the first missing one, so a returned binding
 * never holds null views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityRemoteChooseType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so the view with id cvCopyRemote must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cvCopyRemote;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final ImageView ivCopyRemote;

  /**
   * Typed as RecyclerViewEmptySupport rather than a plain RecyclerView, so the layout must use
   * that class, or a subclass, for rvAddDeviceList.
   */
  @NonNull
  public final RecyclerViewEmptySupport rvAddDeviceList;

  private ActivityRemoteChooseType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cvCopyRemote, @NonNull AppCompatImageView endIcon,
      @NonNull ImageView ivCopyRemote, @NonNull RecyclerViewEmptySupport rvAddDeviceList) {
    this.rootView = rootView;
    this.cvCopyRemote = cvCopyRemote;
    this.endIcon = endIcon;
    this.ivCopyRemote = ivCopyRemote;
    this.rvAddDeviceList = rvAddDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteChooseType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteChooseType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below, so that bind
    // receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_remote_choose_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteChooseType2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.cvCopyRemote;
      LinearLayout cvCopyRemote = ViewBindings.findChildViewById(rootView, id);
      if (cvCopyRemote == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.ivCopyRemote;
      ImageView ivCopyRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRemote == null) {
        break missingId;
      }

      id = R.id.rvAddDeviceList;
      RecyclerViewEmptySupport rvAddDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddDeviceList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityRemoteChooseType2Binding((ConstraintLayout) rootView, cvCopyRemote,
          endIcon, ivCopyRemote, rvAddDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
