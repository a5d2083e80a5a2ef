/*
 * Gives the delay screen's layout typed access to its title bar, three text views and root
 * container, so callers need no repeated ID lookups. Both inflate overloads build the view tree
 * and then pass it to bind. Bind finds each child and builds the binding only when all of them are
 * present. getRoot returns the top view for setContentView or for adding to a parent.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView afterText;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextView cancelBto;

  /**
   * Same object that getRoot returns: bind casts the top view itself instead of looking up a
   * child, so no ID check guards this field.
   */
  @NonNull
  public final LinearLayoutCompat rootLl;

  @NonNull
  public final TextView timeShowText;

  private ActivityPlugminiDelayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView afterText, @NonNull QMUITopBarLayout appbar, @NonNull TextView cancelBto,
      @NonNull LinearLayoutCompat rootLl, @NonNull TextView timeShowText) {
    this.rootView = rootView;
    this.afterText = afterText;
    this.appbar = appbar;
    this.cancelBto = cancelBto;
    this.rootLl = rootLl;
    this.timeShowText = timeShowText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the tree is built without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. The parent is
    // still passed so the root gets layout params suited to it. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_plugmini_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiDelayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the constructor and goes to the error path with id
    // holding the missing view's ID. Reaching the end of the block returns normally.
    missingId: {
      TextView afterText = ViewBindings.findChildViewById(rootView, R.id.afterText);
      if (afterText == null) {
        id = R.id.afterText;
        break missingId;
      }

      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      TextView cancelBto = ViewBindings.findChildViewById(rootView, R.id.cancelBto);
      if (cancelBto == null) {
        id = R.id.cancelBto;
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayoutCompat.
      LinearLayoutCompat rootLl = (LinearLayoutCompat) rootView;

      TextView timeShowText = ViewBindings.findChildViewById(rootView, R.id.timeShowText);
      if (timeShowText == null) {
        id = R.id.timeShowText;
        break missingId;
      }

      return new ActivityPlugminiDelayBinding((LinearLayoutCompat) rootView, afterText, appbar,
          cancelBto, rootLl, timeShowText);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
