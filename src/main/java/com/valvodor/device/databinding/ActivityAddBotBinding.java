/*
 * Binds the activity_add_bot layout to typed fields for its button, close icon, bot list, refresh
 * layout, tip area and top bar. inflate builds the tree detached and attaches it only when asked.
 * bind resolves all six views by id and returns a binding only if every one is found; otherwise it
 * throws, naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddBotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnAddBotNext;

  @NonNull
  public final AppCompatImageView ivTipClose;

  @NonNull
  public final RecyclerView rcvBots;

  @NonNull
  public final SwipeRefreshLayout srlRefreshBot;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAddBotBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton
      btnAddBotNext, @NonNull AppCompatImageView ivTipClose, @NonNull RecyclerView rcvBots, @NonNull
      SwipeRefreshLayout srlRefreshBot, @NonNull ConstraintLayout tipLayout, @NonNull
      QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnAddBotNext = btnAddBotNext;
    this.ivTipClose = ivTipClose;
    this.rcvBots = rcvBots;
    this.srlRefreshBot = srlRefreshBot;
    this.tipLayout = tipLayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no parent to resolve against, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view separately keeps the layout root as the view passed
    // to bind.
    View root = inflater.inflate(R.layout.activity_add_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup break to one error path; id holds the last id
    // tried, so the message names the view that was absent.
    missingId: {
      id = R.id.btnAddBotNext;
      QMUIButton btnAddBotNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBotNext == null) {
        break missingId;
      }

      id = R.id.ivTipClose;
      AppCompatImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.rcvBots;
      RecyclerView rcvBots = ViewBindings.findChildViewById(rootView, id);
      if (rcvBots == null) {
        break missingId;
      }

      id = R.id.srlRefreshBot;
      SwipeRefreshLayout srlRefreshBot = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshBot == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      // findChildViewById searches the root's descendants by id, so these views may sit at any
      // depth below it.
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, which matches the private root field and getRoot.
      return new ActivityAddBotBinding((ConstraintLayout) rootView, btnAddBotNext, ivTipClose,
          rcvBots, srlRefreshBot, tipLayout, topbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
