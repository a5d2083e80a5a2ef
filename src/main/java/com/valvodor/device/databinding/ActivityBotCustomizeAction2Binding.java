/*
 * Gives typed access to the nine required child views of the activity_bot_customize_action2
 * layout, whose root is a LinearLayout. inflate creates the tree and delegates to bind. bind finds
 * each child by id and throws on the first absent one; otherwise it builds an instance holding
 * final references that are never reassigned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBotCustomizeAction2Binding implements ViewBinding {
  /**
   * Private root, exposed as a LinearLayout through getRoot and set from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final ImageView leftBackIcon;

  @NonNull
  public final RecyclerView rvActionList;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSubTitle;

  private ActivityBotCustomizeAction2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAdd, @NonNull TextView btnSave, @NonNull TextView btnStop,
      @NonNull TextView btnTest, @NonNull ImageView leftBackIcon,
      @NonNull RecyclerView rvActionList, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvPageTitle, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.btnStop = btnStop;
    this.btnTest = btnTest;
    this.leftBackIcon = leftBackIcon;
    this.rvActionList = rvActionList;
    this.topbar = topbar;
    this.tvPageTitle = tvPageTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBotCustomizeAction2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching, so the root gets no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBotCustomizeAction2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the parent only informs LayoutParams, and attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_bot_customize_action2, parent, false);
    // Requires a non-null parent when true; the root is added before bind runs, so a bind failure
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBotCustomizeAction2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btnTest;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // The XML id is snake_case while the field is camelCase; renaming the id in the layout
      // changes the name of the R.id constant this line needs.
      id = R.id.left_back_icon;
      ImageView leftBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftBackIcon == null) {
        break missingId;
      }

      id = R.id.rvActionList;
      RecyclerView rvActionList = ViewBindings.findChildViewById(rootView, id);
      if (rvActionList == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null views; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ActivityBotCustomizeAction2Binding((LinearLayout) rootView, btnAdd, btnSave,
          btnStop, btnTest, leftBackIcon, rvActionList, topbar, tvPageTitle, tvSubTitle);
    }
    // id holds the failing lookup. For example, with btnSave missing, btnAdd passes, id is
    // R.id.btnSave and the message ends in id/btnSave, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
