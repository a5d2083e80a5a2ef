/*
 * Gives typed access to the activity_add_meter_edit_info layout: a button, a name field, a room
 * label, a room row and a top bar. The inflate methods inflate the layout and hand the root to
 * bind. bind checks each of the five children in turn and throws on the first one it cannot find.
 * getRoot returns the LinearLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddMeterEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final EditText etDeviceName;

  /**
   * Typed as a TextView, unlike etDeviceName, which is an EditText.
   */
  @NonNull
  public final TextView etRooName;

  @NonNull
  public final LinearLayout selectRoom;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAddMeterEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull EditText etDeviceName, @NonNull TextView etRooName,
      @NonNull LinearLayout selectRoom, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceName = etDeviceName;
    this.etRooName = etRooName;
    this.selectRoom = selectRoom;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMeterEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMeterEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only informs the root's layout params, and the manual
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_add_meter_edit_info, parent, false);
    // parent must be non-null whenever this is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeterEditInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this block with id set to the ID that was being searched for.
    missingId: {
      // Order matters for the message. If btnNext and selectRoom are both missing, the exception
      // names btnNext, because the search stops there.
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etDeviceName;
      EditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.etRooName;
      TextView etRooName = ViewBindings.findChildViewById(rootView, id);
      if (etRooName == null) {
        break missingId;
      }

      id = R.id.selectRoom;
      LinearLayout selectRoom = ViewBindings.findChildViewById(rootView, id);
      if (selectRoom == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast then requires the root to be a
      // LinearLayout.
      return new ActivityAddMeterEditInfoBinding((LinearLayout) rootView, btnNext, etDeviceName,
          etRooName, selectRoom, topbar);
    }
    // Resolves the failing int ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
