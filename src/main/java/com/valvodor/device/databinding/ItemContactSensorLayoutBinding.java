/*
 * Binds the item_contact_sensor_layout layout, a CardView root holding a device row with icon,
 * name, battery and signal images, two sensor texts, an upgrade image, a divider and a
 * checked-state background. Either inflate overload creates the tree and passes its root to bind.
 * bind resolves the ten children by id in a fixed order and throws a NullPointerException naming
 * the first one not found. On success it hands all of them to the private constructor, so every
 * public field is non-null and fixed for the binding's lifetime.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemContactSensorLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout checkedBackgroundCl;

  @NonNull
  public final ConstraintLayout clDeviceItem;

  /**
   * The field name is used as spelled and must match the R.id.ivBaterry resource entry that bind
   * looks up.
   */
  @NonNull
  public final AppCompatImageView ivBaterry;

  @NonNull
  public final AppCompatImageView ivSignal;

  /**
   * Typed as ImageView even though its name starts like the text fields; bind finds it through
   * R.id.tvDeviceIcon.
   */
  @NonNull
  public final ImageView tvDeviceIcon;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final TextView tvSensorMove;

  @NonNull
  public final TextView tvSensorTime;

  @NonNull
  public final ImageView upgradeImage;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewLine;

  private ItemContactSensorLayoutBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout checkedBackgroundCl, @NonNull ConstraintLayout clDeviceItem,
      @NonNull AppCompatImageView ivBaterry, @NonNull AppCompatImageView ivSignal,
      @NonNull ImageView tvDeviceIcon, @NonNull AppCompatTextView tvDeviceName,
      @NonNull TextView tvSensorMove, @NonNull TextView tvSensorTime,
      @NonNull ImageView upgradeImage, @NonNull View viewLine) {
    this.rootView = rootView;
    this.checkedBackgroundCl = checkedBackgroundCl;
    this.clDeviceItem = clDeviceItem;
    this.ivBaterry = ivBaterry;
    this.ivSignal = ivSignal;
    this.tvDeviceIcon = tvDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvSensorMove = tvSensorMove;
    this.tvSensorTime = tvSensorTime;
    this.upgradeImage = upgradeImage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSensorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactSensorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. The view is attached below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_sensor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout lacking any of the ten ids fails here.
    return bind(root);
  }

  @NonNull
  public static ItemContactSensorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the view that was absent. The
    // checks run from checked_background_cl to view_line; if tvSensorMove and upgrade_image were
    // both absent, the message names only tvSensorMove.
    missingId: {
      id = R.id.checked_background_cl;
      RelativeLayout checkedBackgroundCl = ViewBindings.findChildViewById(rootView, id);
      if (checkedBackgroundCl == null) {
        break missingId;
      }

      id = R.id.clDeviceItem;
      ConstraintLayout clDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceItem == null) {
        break missingId;
      }

      id = R.id.ivBaterry;
      AppCompatImageView ivBaterry = ViewBindings.findChildViewById(rootView, id);
      if (ivBaterry == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tvDeviceIcon;
      ImageView tvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSensorMove;
      TextView tvSensorMove = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorMove == null) {
        break missingId;
      }

      id = R.id.tvSensorTime;
      TextView tvSensorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorTime == null) {
        break missingId;
      }

      id = R.id.upgrade_image;
      ImageView upgradeImage = ViewBindings.findChildViewById(rootView, id);
      if (upgradeImage == null) {
        break missingId;
      }

      // The divider id comes from another module's R class under the name view_line, unlike the
      // viewLine id from this app's R used in the cloud provider item.
      id = com.tuya.ota.R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views. The cast throws ClassCastException if the
      // root is not a CardView.
      return new ItemContactSensorLayoutBinding((CardView) rootView, checkedBackgroundCl,
          clDeviceItem, ivBaterry, ivSignal, tvDeviceIcon, tvDeviceName, tvSensorMove, tvSensorTime,
          upgradeImage, viewLine);
    }
    // Runs only after a break, turning the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
