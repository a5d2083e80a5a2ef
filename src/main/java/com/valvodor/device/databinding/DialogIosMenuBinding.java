/*
 * Turns the dialog_ios_menu layout into four TextView references under a RelativeLayout root.
 * inflate creates the tree from that layout and calls bind. bind finds the four text views in
 * order and throws on the first one that is missing. When all four are present, it builds the
 * binding with the root cast to RelativeLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogIosMenuBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind obtains it by casting, so the layout's outer element must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvIosMenu1;

  @NonNull
  public final TextView tvIosMenu2;

  @NonNull
  public final TextView tvIosMenu3;

  @NonNull
  public final TextView tvIosTip;

  private DialogIosMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvIosMenu1,
      @NonNull TextView tvIosMenu2, @NonNull TextView tvIosMenu3, @NonNull TextView tvIosTip) {
    this.rootView = rootView;
    this.tvIosMenu1 = tvIosMenu1;
    this.tvIosMenu2 = tvIosMenu2;
    this.tvIosMenu3 = tvIosMenu3;
    this.tvIosTip = tvIosTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is added separately afterwards.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ios_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break reports the first missing view; for
      // example, a missing tvIosMenu3 is reported even when tvIosTip is also absent.
      id = R.id.tvIosMenu1;
      TextView tvIosMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIosMenu1 == null) {
        break missingId;
      }

      id = R.id.tvIosMenu2;
      TextView tvIosMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIosMenu2 == null) {
        break missingId;
      }

      id = R.id.tvIosMenu3;
      TextView tvIosMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIosMenu3 == null) {
        break missingId;
      }

      id = R.id.tvIosTip;
      TextView tvIosTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIosTip == null) {
        break missingId;
      }

      // This line runs only when all four views were found; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogIosMenuBinding((RelativeLayout) rootView, tvIosMenu1, tvIosMenu2, tvIosMenu3,
          tvIosTip);
    }
    // The message carries the id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
