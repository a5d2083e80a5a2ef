/*
 * Binds the activity_nickname layout to its email address and nickname texts, its top bar, and a
 * second reference to its LinearLayout root. Inflation goes through bind, which requires the three
 * looked-up ids. Otherwise bind throws with the name of the first missing one.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final TextView nickname;

  /**
   * The same object as rootView, exposed as a public field, while getRoot returns the private
   * reference.
   */
  @NonNull
  public final LinearLayout nicknameRoot;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailAddress, @NonNull TextView nickname,
      @NonNull LinearLayout nicknameRoot, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.nickname = nickname;
    this.nicknameRoot = nicknameRoot;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the call yields its own root; attaching afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.email_address;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for by id, so no missing-view check
      // applies to it and id still holds the nickname id here. The cast throws ClassCastException
      // for a root that is not a LinearLayout.
      LinearLayout nicknameRoot = (LinearLayout) rootView;

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as nicknameRoot.
      return new ActivityNicknameBinding((LinearLayout) rootView, emailAddress, nickname,
          nicknameRoot, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
