/*
 * Binds the activity_keypad_add_nfc_name layout, rooted in a LinearLayoutCompat, to three views: a
 * save button, a clear icon and a name field. Both inflate overloads route through bind, which
 * looks up btnSave, clearText and editName in that order. bind throws, naming the first view it
 * cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadAddNfcNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText editName;

  /**
   * Called only from bind, and only after all three views were found non-null.
   */
  private ActivityKeypadAddNfcNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnSave, @NonNull ImageView clearText, @NonNull EditText editName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clearText = clearText;
    this.editName = editName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddNfcNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityKeypadAddNfcNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_keypad_add_nfc_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAddNfcNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the throw after the block can name the view whose
    // lookup returned null.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a root of another class throws ClassCastException.
      return new ActivityKeypadAddNfcNameBinding((LinearLayoutCompat) rootView, btnSave, clearText,
          editName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
