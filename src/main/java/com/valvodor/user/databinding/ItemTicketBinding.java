package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binding for one row of the ticket list, with a ConstraintLayout root.
 */
public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View botLine;

  @NonNull
  public final TextView botTip;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView ticketStatusTv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull View botLine,
      @NonNull TextView botTip, @NonNull ImageView ivStatusIcon, @NonNull View redPoint,
      @NonNull TextView ticketStatusTv, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.botLine = botLine;
    this.botTip = botTip;
    this.ivStatusIcon = ivStatusIcon;
    this.redPoint = redPoint;
    this.ticketStatusTv = ticketStatusTv;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.botLine;
      View botLine = ViewBindings.findChildViewById(rootView, id);
      if (botLine == null) {
        break missingId;
      }

      id = R.id.botTip;
      TextView botTip = ViewBindings.findChildViewById(rootView, id);
      if (botTip == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.ticketStatusTv;
      TextView ticketStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusTv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTicketBinding((ConstraintLayout) rootView, botLine, botTip, ivStatusIcon,
          redPoint, ticketStatusTv, tvDate, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
