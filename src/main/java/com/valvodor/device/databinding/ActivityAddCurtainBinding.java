/*
 * Binds the curtain add screen to typed references. Four included layouts each get their own
 * binding, and the fifth child is a top bar. Both inflate overloads build the tree from
 * activity_add_curtain and pass it to bind. bind finds each include by id and wraps it
 * immediately, then builds the instance. The class only holds references and does not choose which
 * of the four layouts is visible.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The Class ActivityAddCurtainBinding.
 *
 * ViewBinding class for activity_add_curtain.xml
 *
 */
public final class ActivityAddCurtainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four layout fields are nested bindings for included layouts, each wrapping the view found
   * under its own id.
   */
  @NonNull
  public final LayoutAddCurtainSecondBinding layoutAddPreGroup;

  @NonNull
  public final LayoutAddCurtainNormalBinding layoutCommon;

  @NonNull
  public final LayoutAddCurtainFailLessNBinding layoutFail;

  @NonNull
  public final LayoutAddCurtainFailNBinding layoutFailFinal;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so the nested bindings and top bar are supplied only by bind.
   */
  private ActivityAddCurtainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddCurtainSecondBinding layoutAddPreGroup,
      @NonNull LayoutAddCurtainNormalBinding layoutCommon,
      @NonNull LayoutAddCurtainFailLessNBinding layoutFail,
      @NonNull LayoutAddCurtainFailNBinding layoutFailFinal, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.layoutAddPreGroup = layoutAddPreGroup;
    this.layoutCommon = layoutCommon;
    this.layoutFail = layoutFail;
    this.layoutFailFinal = layoutFailFinal;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below does it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCurtainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // id is updated before every lookup so a break leaves the missing child's id in it, for
      // example R.id.layoutFail if that include is absent.
      id = R.id.layoutAddPreGroup;
      View layoutAddPreGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPreGroup == null) {
        break missingId;
      }
      // Wrapped before the next lookup, so anything this bind call throws surfaces ahead of a
      // later missing id.
      LayoutAddCurtainSecondBinding binding_layoutAddPreGroup = LayoutAddCurtainSecondBinding.bind(layoutAddPreGroup);

      id = R.id.layoutCommon;
      View layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }
      LayoutAddCurtainNormalBinding binding_layoutCommon = LayoutAddCurtainNormalBinding.bind(layoutCommon);

      id = R.id.layoutFail;
      View layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }
      LayoutAddCurtainFailLessNBinding binding_layoutFail = LayoutAddCurtainFailLessNBinding.bind(layoutFail);

      id = R.id.layoutFailFinal;
      View layoutFailFinal = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailFinal == null) {
        break missingId;
      }
      LayoutAddCurtainFailNBinding binding_layoutFailFinal = LayoutAddCurtainFailNBinding.bind(layoutFailFinal);

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root passed to bind must be a
      // ConstraintLayout or the cast throws.
      return new ActivityAddCurtainBinding((ConstraintLayout) rootView, binding_layoutAddPreGroup,
          binding_layoutCommon, binding_layoutFail, binding_layoutFailFinal, topbar);
    }
    // The failing id is resolved to a name like package:id/layoutCommon and added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
