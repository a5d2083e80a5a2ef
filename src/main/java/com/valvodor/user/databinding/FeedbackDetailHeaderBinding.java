/*
 * Binds feedback_detail_header: nine field views that are each wrapped in a nested
 * FeedbackFieldViewBinding, an attachments RecyclerView, a contact tip, a date, three
 * icon-and-label pairs, two divider views and a ConstraintLayout. bind walks twenty-one children
 * in alphabetical order of their names. It wraps each of the nine field views in its own binding
 * as soon as it is found, and throws naming the first missing ID. The inflate overloads inflate
 * the layout, optionally attach it, and hand the result to bind.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FeedbackDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine FeedbackFieldViewBinding fields hold bindings, not views; the underlying view is
   * reached through the nested binding, which FeedbackFieldViewBinding.bind built from the child
   * found under that ID.
   */
  @NonNull
  public final FeedbackFieldViewBinding appIssuesType;

  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final FeedbackFieldViewBinding consult;

  @NonNull
  public final TextView contactTips;

  @NonNull
  public final FeedbackFieldViewBinding description;

  /**
   * finishIv/finishTv, pendingIv/pendingTv and pendingAfterIv/pendingAfterTv form three
   * image-and-text pairs, all required children of the root.
   */
  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final TextView finishTv;

  /**
   * line and statusLine are typed as plain View, so only View methods apply; line resolves through
   * another package's R class, while statusLine uses the app's R.id.status_line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FeedbackFieldViewBinding orderNumber;

  @NonNull
  public final ImageView pendingAfterIv;

  @NonNull
  public final TextView pendingAfterTv;

  @NonNull
  public final ImageView pendingIv;

  @NonNull
  public final TextView pendingTv;

  @NonNull
  public final FeedbackFieldViewBinding productType;

  @NonNull
  public final FeedbackFieldViewBinding purchaseChannel;

  @NonNull
  public final FeedbackFieldViewBinding purchaseDate;

  @NonNull
  public final FeedbackFieldViewBinding questionType;

  @NonNull
  public final View statusLine;

  @NonNull
  public final FeedbackFieldViewBinding ticketId;

  @NonNull
  public final ConstraintLayout ticketStatusLayout;

  @NonNull
  public final TextView tvDate;

  /**
   * Takes twenty-two arguments, root first and then the children in field order. bind must pass
   * them in exactly this order, and because neighbours often share a type, such as the TextView
   * and ImageView pairs, a swap would still compile.
   */
  private FeedbackDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackFieldViewBinding appIssuesType, @NonNull RecyclerView attachments,
      @NonNull FeedbackFieldViewBinding consult, @NonNull TextView contactTips,
      @NonNull FeedbackFieldViewBinding description, @NonNull ImageView finishIv,
      @NonNull TextView finishTv, @NonNull View line,
      @NonNull FeedbackFieldViewBinding orderNumber, @NonNull ImageView pendingAfterIv,
      @NonNull TextView pendingAfterTv, @NonNull ImageView pendingIv, @NonNull TextView pendingTv,
      @NonNull FeedbackFieldViewBinding productType,
      @NonNull FeedbackFieldViewBinding purchaseChannel,
      @NonNull FeedbackFieldViewBinding purchaseDate,
      @NonNull FeedbackFieldViewBinding questionType, @NonNull View statusLine,
      @NonNull FeedbackFieldViewBinding ticketId, @NonNull ConstraintLayout ticketStatusLayout,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.appIssuesType = appIssuesType;
    this.attachments = attachments;
    this.consult = consult;
    this.contactTips = contactTips;
    this.description = description;
    this.finishIv = finishIv;
    this.finishTv = finishTv;
    this.line = line;
    this.orderNumber = orderNumber;
    this.pendingAfterIv = pendingAfterIv;
    this.pendingAfterTv = pendingAfterTv;
    this.pendingIv = pendingIv;
    this.pendingTv = pendingTv;
    this.productType = productType;
    this.purchaseChannel = purchaseChannel;
    this.purchaseDate = purchaseDate;
    this.questionType = questionType;
    this.statusLine = statusLine;
    this.ticketId = ticketId;
    this.ticketStatusLayout = ticketStatusLayout;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root takes no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the return value as the layout's own top view, which bind
    // casts; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feedback_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup break to one shared error path with id set to
    // the ID being searched. Because lookups run in a fixed order, only the first absent child is
    // reported: with both consult and tvDate missing, the message names consult.
    missingId: {
      id = R.id.appIssuesType;
      View appIssuesType = ViewBindings.findChildViewById(rootView, id);
      if (appIssuesType == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before the remaining lookups,
      // so anything its bind throws ends this method before later children are checked.
      FeedbackFieldViewBinding binding_appIssuesType = FeedbackFieldViewBinding.bind(appIssuesType);

      id = R.id.attachments;
      // attachments is kept directly as a RecyclerView with no nested binding, unlike the field
      // views around it.
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.consult;
      View consult = ViewBindings.findChildViewById(rootView, id);
      if (consult == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_consult = FeedbackFieldViewBinding.bind(consult);

      id = R.id.contactTips;
      TextView contactTips = ViewBindings.findChildViewById(rootView, id);
      if (contactTips == null) {
        break missingId;
      }

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_description = FeedbackFieldViewBinding.bind(description);

      id = R.id.finishIv;
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.finishTv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      View orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_orderNumber = FeedbackFieldViewBinding.bind(orderNumber);

      id = R.id.pendingAfterIv;
      ImageView pendingAfterIv = ViewBindings.findChildViewById(rootView, id);
      if (pendingAfterIv == null) {
        break missingId;
      }

      id = R.id.pendingAfterTv;
      TextView pendingAfterTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingAfterTv == null) {
        break missingId;
      }

      id = R.id.pendingIv;
      ImageView pendingIv = ViewBindings.findChildViewById(rootView, id);
      if (pendingIv == null) {
        break missingId;
      }

      id = R.id.pendingTv;
      TextView pendingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.productType;
      View productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_productType = FeedbackFieldViewBinding.bind(productType);

      id = R.id.purchaseChannel;
      View purchaseChannel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseChannel == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_purchaseChannel = FeedbackFieldViewBinding.bind(purchaseChannel);

      id = R.id.purchaseDate;
      View purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_purchaseDate = FeedbackFieldViewBinding.bind(purchaseDate);

      id = R.id.questionType;
      View questionType = ViewBindings.findChildViewById(rootView, id);
      if (questionType == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_questionType = FeedbackFieldViewBinding.bind(questionType);

      // The field is statusLine but the resource ID is status_line, so a rename on either side
      // must keep this lookup in step.
      id = R.id.status_line;
      View statusLine = ViewBindings.findChildViewById(rootView, id);
      if (statusLine == null) {
        break missingId;
      }

      id = R.id.ticketId;
      View ticketId = ViewBindings.findChildViewById(rootView, id);
      if (ticketId == null) {
        break missingId;
      }
      FeedbackFieldViewBinding binding_ticketId = FeedbackFieldViewBinding.bind(ticketId);

      id = R.id.ticketStatusLayout;
      ConstraintLayout ticketStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reaching this point means all twenty-one lookups succeeded; the cast requires the layout's
      // top view to be a LinearLayout.
      return new FeedbackDetailHeaderBinding((LinearLayout) rootView, binding_appIssuesType,
          attachments, binding_consult, contactTips, binding_description, finishIv, finishTv, line,
          binding_orderNumber, pendingAfterIv, pendingAfterTv, pendingIv, pendingTv,
          binding_productType, binding_purchaseChannel, binding_purchaseDate, binding_questionType,
          statusLine, binding_ticketId, ticketStatusLayout, tvDate);
    }
    // The message is built from id, which holds the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
