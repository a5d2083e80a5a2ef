/*
 * Binds the activity_keypad_add_passwrod_name layout, rooted in a LinearLayoutCompat, to a save
 * button and a name field. The inflate overloads inflate without attaching, add the view to the
 * parent on request, and then call bind. bind finds btnSave before editName and throws, naming
 * whichever is missing first.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadAddPasswrodNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editName;

  private ActivityKeypadAddPasswrodNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnSave, @NonNull EditText editName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editName = editName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddPasswrodNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView; with false, parent is only passed to
   * the inflater.
   */
  @NonNull
  public static ActivityKeypadAddPasswrodNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_add_passwrod_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAddPasswrodNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnSave is missing, the error names btnSave even when editName is missing too, because
    // the first failed lookup breaks out at once.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayoutCompat or the cast
      // throws.
      return new ActivityKeypadAddPasswrodNameBinding((LinearLayoutCompat) rootView, btnSave,
          editName);
    }
    // The resource name replaces the bare integer id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
