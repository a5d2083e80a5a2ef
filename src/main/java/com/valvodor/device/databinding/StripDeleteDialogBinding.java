/*
 * Binds a delete-confirmation dialog layout whose root is a LinearLayoutCompat, exposing three
 * TextViews and one plain view. inflate creates the layout detached, attaches it to the parent
 * only on request and passes the root to bind. bind finds the four children in field order and
 * builds the binding only when every one is present; otherwise it throws with the name of the
 * first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class StripDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field and its id R.id.tvCancle share this spelling, so renaming one requires changing the
   * other to keep the lookup working.
   */
  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View vItemTop;

  private StripDeleteDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvCancle, @NonNull TextView tvDelete, @NonNull TextView tvDialogTitle,
      @NonNull View vItemTop) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvDelete = tvDelete;
    this.tvDialogTitle = tvDialogTitle;
    this.vItemTop = vItemTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StripDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the layout's own root the returned view, which
    // bind needs to find the children beneath it.
    View root = inflater.inflate(R.layout.strip_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripDeleteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.vItemTop;
      View vItemTop = ViewBindings.findChildViewById(rootView, id);
      if (vItemTop == null) {
        break missingId;
      }

      // All four children are known non-null here; the cast requires the dialog's top element to
      // be a LinearLayoutCompat.
      return new StripDeleteDialogBinding((LinearLayoutCompat) rootView, tvCancle, tvDelete,
          tvDialogTitle, vItemTop);
    }
    // getResourceName maps the failing integer id to its package:type/entry name, e.g. a layout
    // missing tvDelete reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
