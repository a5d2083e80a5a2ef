/*
 * Holds typed references to the views of the activity_submit_feedback layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called directly on a root
 * inflated elsewhere. bind looks up all eighteen required children by id and stops at the first
 * one not found, throwing a NullPointerException that names it. Otherwise it hands every view to
 * the private constructor. The instance only stores those references in final fields; it keeps no
 * other state and does no work of its own.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.valvodor.user.widget.FeedbackAttachmentView;
import com.valvodor.user.widget.FeedbackInputView;
import com.valvodor.user.widget.FeedbackLargeInputView;
import com.valvodor.user.widget.FeedbackSelectView;

public final class ActivitySubmitFeedbackBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind casts the view it receives to LinearLayout, so any
   * other root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedbackAttachmentView attachments;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView cbAgreement;

  @NonNull
  public final FeedbackLargeInputView description;

  @NonNull
  public final FeedbackInputView email;

  @NonNull
  public final FeedbackSelectView enquiryCategory;

  @NonNull
  public final FeedbackSelectView feature;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final FeedbackInputView orderNumber;

  @NonNull
  public final FeedbackSelectView productType;

  @NonNull
  public final FeedbackSelectView purchaseChannel;

  @NonNull
  public final FeedbackSelectView purchaseDate;

  @NonNull
  public final FeedbackSelectView questionType;

  @NonNull
  public final FeedbackInputView routerBrandModel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final QMUISpanTouchFixTextView tvAgreement;

  @NonNull
  public final QMUISpanTouchFixTextView tvPrivacyTips;

  /**
   * Private, so bind is the only way to build an instance. Six parameters share the
   * FeedbackSelectView type and three share FeedbackInputView, so an argument passed in the wrong
   * slot still compiles; the call in bind must keep this exact order.
   */
  private ActivitySubmitFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackAttachmentView attachments, @NonNull FrameLayout bottomLayout,
      @NonNull TextView btnSubmit, @NonNull ImageView cbAgreement,
      @NonNull FeedbackLargeInputView description, @NonNull FeedbackInputView email,
      @NonNull FeedbackSelectView enquiryCategory, @NonNull FeedbackSelectView feature,
      @NonNull LinearLayout llTerms, @NonNull FeedbackInputView orderNumber,
      @NonNull FeedbackSelectView productType, @NonNull FeedbackSelectView purchaseChannel,
      @NonNull FeedbackSelectView purchaseDate, @NonNull FeedbackSelectView questionType,
      @NonNull FeedbackInputView routerBrandModel, @NonNull NestedScrollView scrollView,
      @NonNull QMUISpanTouchFixTextView tvAgreement,
      @NonNull QMUISpanTouchFixTextView tvPrivacyTips) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.bottomLayout = bottomLayout;
    this.btnSubmit = btnSubmit;
    this.cbAgreement = cbAgreement;
    this.description = description;
    this.email = email;
    this.enquiryCategory = enquiryCategory;
    this.feature = feature;
    this.llTerms = llTerms;
    this.orderNumber = orderNumber;
    this.productType = productType;
    this.purchaseChannel = purchaseChannel;
    this.purchaseDate = purchaseDate;
    this.questionType = questionType;
    this.routerBrandModel = routerBrandModel;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from the View type the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ActivitySubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and it returns the layout root. parent is still
    // passed so that the root's layout params are built for that container. Attaching is done
    // separately below so that bind runs on the root itself, not on the parent the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.activity_submit_feedback, parent, false);
    // attachToParent set to true needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitFeedbackBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one leaves the block with its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // null. Example: if attachments through cbAgreement are found but description is not, id is
    // R.id.description at the throw, and the later ids are never checked.
    missingId: {
      id = R.id.attachments;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id but another class throws ClassCastException here instead of breaking
      // on null.
      FeedbackAttachmentView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.description;
      FeedbackLargeInputView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This id constant is read from com.tuya.ota.R rather than the app's R class, as is the
      // scrollView id below. The search compares int values, so it finds whichever child carries
      // that number.
      id = com.tuya.ota.R.id.email;
      FeedbackInputView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.enquiryCategory;
      FeedbackSelectView enquiryCategory = ViewBindings.findChildViewById(rootView, id);
      if (enquiryCategory == null) {
        break missingId;
      }

      id = R.id.feature;
      FeedbackSelectView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      FeedbackInputView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.productType;
      FeedbackSelectView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.purchaseChannel;
      FeedbackSelectView purchaseChannel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseChannel == null) {
        break missingId;
      }

      id = R.id.purchaseDate;
      FeedbackSelectView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.questionType;
      FeedbackSelectView questionType = ViewBindings.findChildViewById(rootView, id);
      if (questionType == null) {
        break missingId;
      }

      id = R.id.routerBrandModel;
      FeedbackInputView routerBrandModel = ViewBindings.findChildViewById(rootView, id);
      if (routerBrandModel == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      QMUISpanTouchFixTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTips;
      QMUISpanTouchFixTextView tvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ActivitySubmitFeedbackBinding((LinearLayout) rootView, attachments, bottomLayout,
          btnSubmit, cbAgreement, description, email, enquiryCategory, feature, llTerms,
          orderNumber, productType, purchaseChannel, purchaseDate, questionType, routerBrandModel,
          scrollView, tvAgreement, tvPrivacyTips);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends with a name
    // such as id/description rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
