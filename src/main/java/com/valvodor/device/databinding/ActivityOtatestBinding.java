/*
 * Binds the four views of the activity_otatest layout, a top bar and three text views, into final
 * fields under a ConstraintLayout root. The inflate overloads build the layout and pass its root
 * to bind, which looks up each id in turn and throws on the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityOtatestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvStart;

  private ActivityOtatestBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvCount, @NonNull TextView tvLog,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.tvCount = tvCount;
    this.tvLog = tvLog;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, without attaching, so the returned view is
    // the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_otatest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtatestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // This id is read from a different R class than the other three lookups. The view is found
      // only if the layout's tvStart carries that same id value.
      id = com.tuya.ota.R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new ActivityOtatestBinding((ConstraintLayout) rootView, topbar, tvCount, tvLog,
          tvStart);
    }
    // Reached only through a break, with id still set to the lookup that failed, for example
    // R.id.tvLog if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
