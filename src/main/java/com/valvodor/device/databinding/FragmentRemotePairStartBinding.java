/*
 * Binds the fragment_remote_pair_start layout to typed references to its five child views and its
 * ConstraintLayout root. Both inflate overloads inflate without attaching, optionally add the view
 * to a parent, and then call bind. bind resolves the children in order and either returns a
 * complete binding or throws for the first id it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentRemotePairStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clWaitSign;

  @NonNull
  public final AppCompatImageView ivSmartLearnPairIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvResultNext;

  /**
   * This constructor is reached only from bind, which passes views it has already checked for
   * null, so every public field is non-null once construction finishes.
   */
  private FragmentRemotePairStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clWaitSign,
      @NonNull AppCompatImageView ivSmartLearnPairIcon, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvResultNext) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clWaitSign = clWaitSign;
    this.ivSmartLearnPairIcon = ivSmartLearnPairIcon;
    this.tvContent = tvContent;
    this.tvResultNext = tvResultNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemotePairStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no layout params until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemotePairStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always passes false, so the call returns the layout root itself; when asked, the next
    // step adds that root to parent. A null parent together with true fails on that addView call.
    View root = inflater.inflate(R.layout.fragment_remote_pair_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemotePairStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id set before each lookup is the one that is still in place if that lookup breaks out.
    // The throw after the block relies on this.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clWaitSign;
      ConstraintLayout clWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (clWaitSign == null) {
        break missingId;
      }

      id = R.id.ivSmartLearnPairIcon;
      AppCompatImageView ivSmartLearnPairIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartLearnPairIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvResultNext;
      AppCompatTextView tvResultNext = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNext == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-id error.
      return new FragmentRemotePairStartBinding((ConstraintLayout) rootView, cardView, clWaitSign,
          ivSmartLearnPairIcon, tvContent, tvResultNext);
    }
    // Only the first absent view in lookup order is named. Others that are also missing go
    // unreported until that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
