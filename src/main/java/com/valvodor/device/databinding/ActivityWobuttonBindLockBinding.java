/*
 * Gives typed access to the views of the activity_wobutton_bind_lock layout under a LinearLayout
 * root: a TextView, an ImageView and four StepView instances named step1 to step4. inflate builds
 * the layout and passes its root to bind; bind can also wrap a root the caller already has. A
 * binding is returned only if all six ids resolve, and otherwise a NullPointerException names the
 * first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.button.view.StepView;

public final class ActivityWobuttonBindLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivBindLockImg;

  @NonNull
  public final StepView step1;

  @NonNull
  public final StepView step2;

  @NonNull
  public final StepView step3;

  @NonNull
  public final StepView step4;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityWobuttonBindLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivBindLockImg, @NonNull StepView step1,
      @NonNull StepView step2, @NonNull StepView step3, @NonNull StepView step4) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivBindLockImg = ivBindLockImg;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonBindLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonBindLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind must
    // receive. parent still supplies layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_wobutton_bind_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonBindLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches in the order btnRetry, ivBindLockImg, step1 to step4. If step2 is absent, id holds
    // R.id.step2 at the break, step3 and step4 are not searched, and the message names step2.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivBindLockImg;
      ImageView ivBindLockImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBindLockImg == null) {
        break missingId;
      }

      id = R.id.step1;
      StepView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      StepView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      StepView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      StepView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityWobuttonBindLockBinding((LinearLayout) rootView, btnRetry, ivBindLockImg,
          step1, step2, step3, step4);
    }
    // Reached only after a break; the id is converted to its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
