/*
 * Binds ptwo_delay_edit_recyclerview_item, a RelativeLayout root with an ImageView, a plain View
 * and a TextView. inflate builds the tree and passes it to bind. bind resolves the three children
 * by ID in order and returns a binding only when all exist; otherwise it throws with the first
 * missing ID's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PtwoDelayEditRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editImage;

  /**
   * Declared as plain View, so the lookup accepts any view type with this ID.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView timeText;

  /**
   * Invoked only by bind after the three lookups succeed.
   */
  private PtwoDelayEditRecyclerviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editImage, @NonNull View lineView, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.lineView = lineView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoDelayEditRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so default layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoDelayEditRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root, while parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.ptwo_delay_edit_recyclerview_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoDelayEditRecyclerviewItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // Lookup order is editImage, lineView, timeText; the first null stops the block.
      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // A rootView that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PtwoDelayEditRecyclerviewItemBinding((RelativeLayout) rootView, editImage,
          lineView, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
