/*
 * Binds the views of the widget_config_act layout, whose root is a ConstraintLayout, to typed,
 * final fields. inflate creates the layout and hands its root to bind. bind checks four required
 * child views by id and throws, naming the first missing one, if any lookup returns null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class WidgetConfigActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout topbarAddBot;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RelativeLayout widgetEmptyView;

  @NonNull
  public final RecyclerView widgetSceneCardView;

  /**
   * Private, so only bind creates instances, and only after all four views have been found.
   */
  private WidgetConfigActBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout topbarAddBot, @NonNull TextView tvTips,
      @NonNull RelativeLayout widgetEmptyView, @NonNull RecyclerView widgetSceneCardView) {
    this.rootView = rootView;
    this.topbarAddBot = topbarAddBot;
    this.tvTips = tvTips;
    this.widgetEmptyView = widgetEmptyView;
    this.widgetSceneCardView = widgetSceneCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params from the parent
    // without attaching it. Attaching is done by the next lines, which need a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_config_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break here leaves the failing id in place for the
    // error message.
    missingId: {
      id = R.id.topbarAddBot;
      QMUITopBarLayout topbarAddBot = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddBot == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.widgetEmptyView;
      RelativeLayout widgetEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmptyView == null) {
        break missingId;
      }

      id = R.id.widgetSceneCardView;
      RecyclerView widgetSceneCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSceneCardView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means bind throws ClassCastException for a root of
      // any other type.
      return new WidgetConfigActBinding((ConstraintLayout) rootView, topbarAddBot, tvTips,
          widgetEmptyView, widgetSceneCardView);
    }
    // Only the first missing id, in the order topbarAddBot, tvTips, widgetEmptyView,
    // widgetSceneCardView, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
