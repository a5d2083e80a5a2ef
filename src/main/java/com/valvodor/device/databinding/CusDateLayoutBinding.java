/*
 * Binds the cus_date_layout layout to its ConstraintLayout root and six identified children, among
 * them a CalendarView from the project's common widget package. inflate inflates the layout and
 * then calls bind. bind finds each child by ID in a fixed order and either builds the instance or
 * throws a NullPointerException naming the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.calendarview.CalendarView;

public final class CusDateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurEventLeft;

  @NonNull
  public final AppCompatImageView ivCurEventRight;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final TextView tvCurEventDate;

  /**
   * This CalendarView is the type imported from the project's calendarview widget package, not
   * android.widget.CalendarView, so the layout must declare that class under vCalendarView.
   */
  @NonNull
  public final CalendarView vCalendarView;

  private CusDateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCurEventLeft, @NonNull AppCompatImageView ivCurEventRight,
      @NonNull AppCompatImageView ivRefresh, @NonNull TextView todayTv,
      @NonNull TextView tvCurEventDate, @NonNull CalendarView vCalendarView) {
    this.rootView = rootView;
    this.ivCurEventLeft = ivCurEventLeft;
    this.ivCurEventRight = ivCurEventRight;
    this.ivRefresh = ivRefresh;
    this.todayTv = todayTv;
    this.tvCurEventDate = tvCurEventDate;
    this.vCalendarView = vCalendarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CusDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CusDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.cus_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CusDateLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Image views are checked first, so if ivCurEventLeft and vCalendarView are both absent, the
      // error names ivCurEventLeft.
      id = R.id.ivCurEventLeft;
      AppCompatImageView ivCurEventLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCurEventLeft == null) {
        break missingId;
      }

      id = R.id.ivCurEventRight;
      AppCompatImageView ivCurEventRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCurEventRight == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.todayTv;
      TextView todayTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTv == null) {
        break missingId;
      }

      id = R.id.tvCurEventDate;
      TextView tvCurEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurEventDate == null) {
        break missingId;
      }

      id = R.id.vCalendarView;
      CalendarView vCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (vCalendarView == null) {
        break missingId;
      }

      // Runs only once all six lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new CusDateLayoutBinding((ConstraintLayout) rootView, ivCurEventLeft, ivCurEventRight,
          ivRefresh, todayTv, tvCurEventDate, vCalendarView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
