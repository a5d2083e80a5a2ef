/*
 * Holds typed references to the views of the view_tv_layout_content layout, so callers can reach
 * them without doing their own lookups. Either inflate overload turns that layout into a view tree
 * and hands its root to bind. bind searches the tree for each required child by ID and stops at
 * the first one that is absent. Only when every lookup succeeds does bind call the private
 * constructor, which stores all references in final fields and keeps the root privately for
 * getRoot. A missing child ends binding with a NullPointerException naming the resource, so no
 * partly filled binding object is ever returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Meets the ViewBinding contract through getRoot. Because the constructor is private, instances
 * come only from bind, directly or through inflate, and so always have every field filled.
 */
public final class ViewTvLayoutContentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, already cast to LinearLayout there. It is exposed only through
   * getRoot, and the same instance is returned on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ConstraintLayout Guideline found below the root by R.id.guideLeft. Like every public
   * field here, it is final, set once in the constructor, and non-null because bind rejects a
   * missing view before construction.
   */
  @NonNull
  public final Guideline guideLeft;

  /**
   * Bound from R.id.guideRight with the same Guideline-typed lookup as guideLeft. A view of
   * another class under that ID makes bind throw ClassCastException instead of producing a
   * binding.
   */
  @NonNull
  public final Guideline guideRight;

  /**
   * First of 52 RemoteButton fields. Each holds the child that bind found under the matching
   * button ID, such as R.id.iv_Bottom for this one. Field names drop the underscore and adjust
   * case, so the ID cannot be read straight off the field name.
   */
  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

  @NonNull
  public final RemoteButton ivChannelAdd;

  @NonNull
  public final RemoteButton ivChannelDelete;

  /**
   * Bound from R.id.ivDirection, the only button ID in this class written without an underscore
   * after iv.
   */
  @NonNull
  public final RemoteButton ivDirection;

  @NonNull
  public final RemoteButton ivLeft;

  @NonNull
  public final RemoteButton ivRight;

  /**
   * Bound from R.id.iv_TVMenuOff. The three ivTV fields keep an upper-case TV in their IDs, while
   * the ivTv fields use lower-case IDs such as iv_tv_audio.
   */
  @NonNull
  public final RemoteButton ivTVMenuOff;

  @NonNull
  public final RemoteButton ivTVMute;

  @NonNull
  public final RemoteButton ivTVPowerOnOff;

  @NonNull
  public final RemoteButton ivTop;

  @NonNull
  public final RemoteButton ivTvAudio;

  @NonNull
  public final RemoteButton ivTvBack;

  @NonNull
  public final RemoteButton ivTvBlue;

  @NonNull
  public final RemoteButton ivTvBs;

  @NonNull
  public final RemoteButton ivTvCs;

  @NonNull
  public final RemoteButton ivTvData;

  @NonNull
  public final RemoteButton ivTvDisplayChange;

  @NonNull
  public final RemoteButton ivTvDttv;

  @NonNull
  public final RemoteButton ivTvFastForward;

  @NonNull
  public final RemoteButton ivTvFastReverse;

  @NonNull
  public final RemoteButton ivTvFav;

  @NonNull
  public final RemoteButton ivTvGreen;

  @NonNull
  public final RemoteButton ivTvInput;

  @NonNull
  public final RemoteButton ivTvInternet;

  @NonNull
  public final RemoteButton ivTvLast;

  @NonNull
  public final RemoteButton ivTvList;

  @NonNull
  public final RemoteButton ivTvNext;

  /**
   * The twelve numbered buttons ivTvNumber1 to ivTvNumber12 bind R.id.iv_tv_number1 to
   * R.id.iv_tv_number12 with the same number. They are declared in text order, so 10, 11 and 12
   * sit between 1 and 2 here, in the constructor and in bind.
   */
  @NonNull
  public final RemoteButton ivTvNumber1;

  @NonNull
  public final RemoteButton ivTvNumber10;

  @NonNull
  public final RemoteButton ivTvNumber11;

  @NonNull
  public final RemoteButton ivTvNumber12;

  @NonNull
  public final RemoteButton ivTvNumber2;

  @NonNull
  public final RemoteButton ivTvNumber3;

  @NonNull
  public final RemoteButton ivTvNumber4;

  @NonNull
  public final RemoteButton ivTvNumber5;

  @NonNull
  public final RemoteButton ivTvNumber6;

  @NonNull
  public final RemoteButton ivTvNumber7;

  @NonNull
  public final RemoteButton ivTvNumber8;

  @NonNull
  public final RemoteButton ivTvNumber9;

  @NonNull
  public final RemoteButton ivTvPause;

  @NonNull
  public final RemoteButton ivTvPlay;

  @NonNull
  public final RemoteButton ivTvProgramList;

  @NonNull
  public final RemoteButton ivTvRecord;

  @NonNull
  public final RemoteButton ivTvRed;

  @NonNull
  public final RemoteButton ivTvStop;

  @NonNull
  public final RemoteButton ivTvSubtitle;

  @NonNull
  public final RemoteButton ivTvTakeOut;

  @NonNull
  public final RemoteButton ivTvThreeCode;

  @NonNull
  public final RemoteButton ivTvYellow;

  /**
   * Bound from R.id.iv_VolumeAdd. This and ivVolumeDelete use mixed-case IDs, like the channel
   * buttons bound from iv_ChannelAdd and iv_ChannelDelete.
   */
  @NonNull
  public final RemoteButton ivVolumeAdd;

  @NonNull
  public final RemoteButton ivVolumeDelete;

  /**
   * First of twelve container fields, line1 to line12. All are LinearLayout except line7. bind
   * types each lookup with the field's class, so changing a container's class in the layout must
   * be matched by changing its type here.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line10;

  @NonNull
  public final LinearLayout line11;

  @NonNull
  public final LinearLayout line12;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout line5;

  @NonNull
  public final LinearLayout line6;

  /**
   * The only container typed ConstraintLayout. A LinearLayout or any other class under R.id.line7
   * would make bind fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout line7;

  @NonNull
  public final LinearLayout line8;

  @NonNull
  public final LinearLayout line9;

  /**
   * Bound from R.id.llyMenu. This and llyThreeCode keep their field names unchanged as resource
   * IDs, unlike the button and text fields.
   */
  @NonNull
  public final LinearLayout llyMenu;

  @NonNull
  public final LinearLayout llyThreeCode;

  /**
   * First of 46 AppCompatTextView fields. Each text field shares its suffix with a button field,
   * such as tvAudio with ivTvAudio or tvTvData with ivTvData. The six buttons ivTop, ivBottom,
   * ivLeft, ivRight, ivCenter and ivDirection have no text partner. bind looks up every view
   * independently and links none of them to another.
   */
  @NonNull
  public final AppCompatTextView tvAudio;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvBlue;

  @NonNull
  public final AppCompatTextView tvBs;

  @NonNull
  public final AppCompatTextView tvChannelAdd;

  @NonNull
  public final AppCompatTextView tvChannelDelete;

  @NonNull
  public final AppCompatTextView tvCs;

  @NonNull
  public final AppCompatTextView tvDisplayChange;

  @NonNull
  public final AppCompatTextView tvDttv;

  @NonNull
  public final AppCompatTextView tvFastForward;

  @NonNull
  public final AppCompatTextView tvFastReverse;

  @NonNull
  public final AppCompatTextView tvFav;

  @NonNull
  public final AppCompatTextView tvGreen;

  @NonNull
  public final AppCompatTextView tvInternet;

  @NonNull
  public final AppCompatTextView tvLast;

  @NonNull
  public final AppCompatTextView tvList;

  @NonNull
  public final AppCompatTextView tvNext;

  /**
   * The numbered text views follow the same text order as the numbered buttons, with tvNumber1
   * bound from R.id.tv_number1 through tvNumber12 from R.id.tv_number12.
   */
  @NonNull
  public final AppCompatTextView tvNumber1;

  @NonNull
  public final AppCompatTextView tvNumber10;

  @NonNull
  public final AppCompatTextView tvNumber11;

  @NonNull
  public final AppCompatTextView tvNumber12;

  @NonNull
  public final AppCompatTextView tvNumber2;

  @NonNull
  public final AppCompatTextView tvNumber3;

  @NonNull
  public final AppCompatTextView tvNumber4;

  @NonNull
  public final AppCompatTextView tvNumber5;

  @NonNull
  public final AppCompatTextView tvNumber6;

  @NonNull
  public final AppCompatTextView tvNumber7;

  @NonNull
  public final AppCompatTextView tvNumber8;

  @NonNull
  public final AppCompatTextView tvNumber9;

  @NonNull
  public final AppCompatTextView tvPause;

  @NonNull
  public final AppCompatTextView tvPlay;

  @NonNull
  public final AppCompatTextView tvProgramList;

  @NonNull
  public final AppCompatTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRed;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * Bound from R.id.tv_TVMenuOff. As with the buttons, the three TV text fields keep an upper-case
   * TV in their IDs.
   */
  @NonNull
  public final AppCompatTextView tvTVMenuOff;

  @NonNull
  public final AppCompatTextView tvTVMute;

  @NonNull
  public final AppCompatTextView tvTVPowerOnOff;

  @NonNull
  public final AppCompatTextView tvTakeOut;

  @NonNull
  public final AppCompatTextView tvThreeCode;

  @NonNull
  public final AppCompatTextView tvTvData;

  @NonNull
  public final AppCompatTextView tvTvInput;

  @NonNull
  public final AppCompatTextView tvVolumeAdd;

  @NonNull
  public final AppCompatTextView tvVolumeDelete;

  @NonNull
  public final AppCompatTextView tvYellow;

  private ViewTvLayoutContentBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull RemoteButton ivBottom,
      @NonNull RemoteButton ivCenter, @NonNull RemoteButton ivChannelAdd,
      @NonNull RemoteButton ivChannelDelete, @NonNull RemoteButton ivDirection,
      @NonNull RemoteButton ivLeft, @NonNull RemoteButton ivRight,
      @NonNull RemoteButton ivTVMenuOff, @NonNull RemoteButton ivTVMute,
      @NonNull RemoteButton ivTVPowerOnOff, @NonNull RemoteButton ivTop,
      @NonNull RemoteButton ivTvAudio, @NonNull RemoteButton ivTvBack,
      @NonNull RemoteButton ivTvBlue, @NonNull RemoteButton ivTvBs, @NonNull RemoteButton ivTvCs,
      @NonNull RemoteButton ivTvData, @NonNull RemoteButton ivTvDisplayChange,
      @NonNull RemoteButton ivTvDttv, @NonNull RemoteButton ivTvFastForward,
      @NonNull RemoteButton ivTvFastReverse, @NonNull RemoteButton ivTvFav,
      @NonNull RemoteButton ivTvGreen, @NonNull RemoteButton ivTvInput,
      @NonNull RemoteButton ivTvInternet, @NonNull RemoteButton ivTvLast,
      @NonNull RemoteButton ivTvList, @NonNull RemoteButton ivTvNext,
      @NonNull RemoteButton ivTvNumber1, @NonNull RemoteButton ivTvNumber10,
      @NonNull RemoteButton ivTvNumber11, @NonNull RemoteButton ivTvNumber12,
      @NonNull RemoteButton ivTvNumber2, @NonNull RemoteButton ivTvNumber3,
      @NonNull RemoteButton ivTvNumber4, @NonNull RemoteButton ivTvNumber5,
      @NonNull RemoteButton ivTvNumber6, @NonNull RemoteButton ivTvNumber7,
      @NonNull RemoteButton ivTvNumber8, @NonNull RemoteButton ivTvNumber9,
      @NonNull RemoteButton ivTvPause, @NonNull RemoteButton ivTvPlay,
      @NonNull RemoteButton ivTvProgramList, @NonNull RemoteButton ivTvRecord,
      @NonNull RemoteButton ivTvRed, @NonNull RemoteButton ivTvStop,
      @NonNull RemoteButton ivTvSubtitle, @NonNull RemoteButton ivTvTakeOut,
      @NonNull RemoteButton ivTvThreeCode, @NonNull RemoteButton ivTvYellow,
      @NonNull RemoteButton ivVolumeAdd, @NonNull RemoteButton ivVolumeDelete,
      @NonNull LinearLayout line1, @NonNull LinearLayout line10, @NonNull LinearLayout line11,
      @NonNull LinearLayout line12, @NonNull LinearLayout line2, @NonNull LinearLayout line3,
      @NonNull LinearLayout line4, @NonNull LinearLayout line5, @NonNull LinearLayout line6,
      @NonNull ConstraintLayout line7, @NonNull LinearLayout line8, @NonNull LinearLayout line9,
      @NonNull LinearLayout llyMenu, @NonNull LinearLayout llyThreeCode,
      @NonNull AppCompatTextView tvAudio, @NonNull AppCompatTextView tvBack,
      @NonNull AppCompatTextView tvBlue, @NonNull AppCompatTextView tvBs,
      @NonNull AppCompatTextView tvChannelAdd, @NonNull AppCompatTextView tvChannelDelete,
      @NonNull AppCompatTextView tvCs, @NonNull AppCompatTextView tvDisplayChange,
      @NonNull AppCompatTextView tvDttv, @NonNull AppCompatTextView tvFastForward,
      @NonNull AppCompatTextView tvFastReverse, @NonNull AppCompatTextView tvFav,
      @NonNull AppCompatTextView tvGreen, @NonNull AppCompatTextView tvInternet,
      @NonNull AppCompatTextView tvLast, @NonNull AppCompatTextView tvList,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvNumber1,
      @NonNull AppCompatTextView tvNumber10, @NonNull AppCompatTextView tvNumber11,
      @NonNull AppCompatTextView tvNumber12, @NonNull AppCompatTextView tvNumber2,
      @NonNull AppCompatTextView tvNumber3, @NonNull AppCompatTextView tvNumber4,
      @NonNull AppCompatTextView tvNumber5, @NonNull AppCompatTextView tvNumber6,
      @NonNull AppCompatTextView tvNumber7, @NonNull AppCompatTextView tvNumber8,
      @NonNull AppCompatTextView tvNumber9, @NonNull AppCompatTextView tvPause,
      @NonNull AppCompatTextView tvPlay, @NonNull AppCompatTextView tvProgramList,
      @NonNull AppCompatTextView tvRecord, @NonNull AppCompatTextView tvRed,
      @NonNull AppCompatTextView tvStop, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTVMenuOff, @NonNull AppCompatTextView tvTVMute,
      @NonNull AppCompatTextView tvTVPowerOnOff, @NonNull AppCompatTextView tvTakeOut,
      @NonNull AppCompatTextView tvThreeCode, @NonNull AppCompatTextView tvTvData,
      @NonNull AppCompatTextView tvTvInput, @NonNull AppCompatTextView tvVolumeAdd,
      @NonNull AppCompatTextView tvVolumeDelete, @NonNull AppCompatTextView tvYellow) {
    // Stores the root exactly as bind passed it, already narrowed to LinearLayout, so getRoot
    // needs no cast.
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivChannelAdd = ivChannelAdd;
    this.ivChannelDelete = ivChannelDelete;
    this.ivDirection = ivDirection;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTVMenuOff = ivTVMenuOff;
    this.ivTVMute = ivTVMute;
    this.ivTVPowerOnOff = ivTVPowerOnOff;
    this.ivTop = ivTop;
    this.ivTvAudio = ivTvAudio;
    this.ivTvBack = ivTvBack;
    this.ivTvBlue = ivTvBlue;
    this.ivTvBs = ivTvBs;
    this.ivTvCs = ivTvCs;
    this.ivTvData = ivTvData;
    this.ivTvDisplayChange = ivTvDisplayChange;
    this.ivTvDttv = ivTvDttv;
    this.ivTvFastForward = ivTvFastForward;
    this.ivTvFastReverse = ivTvFastReverse;
    this.ivTvFav = ivTvFav;
    this.ivTvGreen = ivTvGreen;
    this.ivTvInput = ivTvInput;
    this.ivTvInternet = ivTvInternet;
    this.ivTvLast = ivTvLast;
    this.ivTvList = ivTvList;
    this.ivTvNext = ivTvNext;
    this.ivTvNumber1 = ivTvNumber1;
    this.ivTvNumber10 = ivTvNumber10;
    this.ivTvNumber11 = ivTvNumber11;
    this.ivTvNumber12 = ivTvNumber12;
    this.ivTvNumber2 = ivTvNumber2;
    this.ivTvNumber3 = ivTvNumber3;
    this.ivTvNumber4 = ivTvNumber4;
    this.ivTvNumber5 = ivTvNumber5;
    this.ivTvNumber6 = ivTvNumber6;
    this.ivTvNumber7 = ivTvNumber7;
    this.ivTvNumber8 = ivTvNumber8;
    this.ivTvNumber9 = ivTvNumber9;
    this.ivTvPause = ivTvPause;
    this.ivTvPlay = ivTvPlay;
    this.ivTvProgramList = ivTvProgramList;
    this.ivTvRecord = ivTvRecord;
    this.ivTvRed = ivTvRed;
    this.ivTvStop = ivTvStop;
    this.ivTvSubtitle = ivTvSubtitle;
    this.ivTvTakeOut = ivTvTakeOut;
    this.ivTvThreeCode = ivTvThreeCode;
    this.ivTvYellow = ivTvYellow;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeDelete = ivVolumeDelete;
    // Containers are assigned in their parameter order, which puts line10, line11 and line12 right
    // after line1, in the same order bind looks them up.
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line12 = line12;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.llyMenu = llyMenu;
    this.llyThreeCode = llyThreeCode;
    // Text views are assigned last, matching the final group of constructor parameters and of
    // bind's lookups.
    this.tvAudio = tvAudio;
    this.tvBack = tvBack;
    this.tvBlue = tvBlue;
    this.tvBs = tvBs;
    this.tvChannelAdd = tvChannelAdd;
    this.tvChannelDelete = tvChannelDelete;
    this.tvCs = tvCs;
    this.tvDisplayChange = tvDisplayChange;
    this.tvDttv = tvDttv;
    this.tvFastForward = tvFastForward;
    this.tvFastReverse = tvFastReverse;
    this.tvFav = tvFav;
    this.tvGreen = tvGreen;
    this.tvInternet = tvInternet;
    this.tvLast = tvLast;
    this.tvList = tvList;
    this.tvNext = tvNext;
    this.tvNumber1 = tvNumber1;
    this.tvNumber10 = tvNumber10;
    this.tvNumber11 = tvNumber11;
    this.tvNumber12 = tvNumber12;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvNumber8 = tvNumber8;
    this.tvNumber9 = tvNumber9;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvProgramList = tvProgramList;
    this.tvRecord = tvRecord;
    this.tvRed = tvRed;
    this.tvStop = tvStop;
    this.tvSubtitle = tvSubtitle;
    this.tvTVMenuOff = tvTVMenuOff;
    this.tvTVMute = tvTVMute;
    this.tvTVPowerOnOff = tvTVPowerOnOff;
    this.tvTakeOut = tvTakeOut;
    this.tvThreeCode = tvThreeCode;
    this.tvTvData = tvTvData;
    this.tvTvInput = tvTvInput;
    this.tvVolumeAdd = tvVolumeAdd;
    this.tvVolumeDelete = tvVolumeDelete;
    this.tvYellow = tvYellow;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * layout's root container without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With no parent, the inflater has no parent to
   * build LayoutParams from, so the root's layout_ attributes in the XML are not turned into
   * LayoutParams until a caller adds the view somewhere.
   */
  @NonNull
  public static ViewTvLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. parent may be null only when
   * attachToParent is false; with true and a null parent, the addView call throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ViewTvLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies LayoutParams here. With
    // true, inflate would return parent rather than the layout's root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.view_tv_layout_content, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If a lookup then fails, root stays attached to parent even
      // though no binding is returned.
      parent.addView(root);
    }
    // bind only searches below root, so the result is the same whether or not root was just added
    // to parent.
    return bind(root);
  }

  /**
   * Binds an existing tree whose root must be a LinearLayout holding all 114 required children.
   * ViewBindings.findChildViewById searches the views below rootView and returns null when nothing
   * carries the ID. The first null ends the search, and later IDs are not checked. The lookups
   * mostly follow the declaration order of the fields, so when several views are absent, that
   * order decides which one is reported.
   */
  @NonNull
  public static ViewTvLayoutContentBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // missingId labels a plain block, not a loop. A break jumps past the return to the statements
    // after the block, where id still holds the last ID tried. For example, if tv_back is the
    // first absent view, id was set to R.id.tv_back just before its lookup returned null, so the
    // exception names that resource.
    missingId: {
      // Each step sets id before its lookup; that is what lets the code after the block name the
      // failing view. Setting id after the null check would report the previous ID instead.
      id = R.id.guideLeft;
      // findChildViewById is generic, so the declared type of the local acts as the cast. A view
      // of another class under this ID throws ClassCastException at this assignment, not through
      // the missing-view path.
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      // Button lookups follow in the order of the RemoteButton fields. Each local is typed
      // RemoteButton, so the layout must use that class or a subclass under every button ID.
      id = R.id.iv_Bottom;
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_ChannelAdd;
      RemoteButton ivChannelAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelAdd == null) {
        break missingId;
      }

      id = R.id.iv_ChannelDelete;
      RemoteButton ivChannelDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelDelete == null) {
        break missingId;
      }

      // This ID has no underscore after iv, unlike every other button ID looked up here.
      id = R.id.ivDirection;
      RemoteButton ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_Left;
      RemoteButton ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_Right;
      RemoteButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_TVMenuOff;
      RemoteButton ivTVMenuOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTVMenuOff == null) {
        break missingId;
      }

      id = R.id.iv_TVMute;
      RemoteButton ivTVMute = ViewBindings.findChildViewById(rootView, id);
      if (ivTVMute == null) {
        break missingId;
      }

      id = R.id.iv_TVPowerOnOff;
      RemoteButton ivTVPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTVPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_Top;
      RemoteButton ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_tv_audio;
      RemoteButton ivTvAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivTvAudio == null) {
        break missingId;
      }

      id = R.id.iv_tv_back;
      RemoteButton ivTvBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTvBack == null) {
        break missingId;
      }

      id = R.id.iv_tv_blue;
      RemoteButton ivTvBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivTvBlue == null) {
        break missingId;
      }

      id = R.id.iv_tv_bs;
      RemoteButton ivTvBs = ViewBindings.findChildViewById(rootView, id);
      if (ivTvBs == null) {
        break missingId;
      }

      id = R.id.iv_tv_cs;
      RemoteButton ivTvCs = ViewBindings.findChildViewById(rootView, id);
      if (ivTvCs == null) {
        break missingId;
      }

      id = R.id.iv_tv_data;
      RemoteButton ivTvData = ViewBindings.findChildViewById(rootView, id);
      if (ivTvData == null) {
        break missingId;
      }

      id = R.id.iv_tv_display_change;
      RemoteButton ivTvDisplayChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTvDisplayChange == null) {
        break missingId;
      }

      id = R.id.iv_tv_dttv;
      RemoteButton ivTvDttv = ViewBindings.findChildViewById(rootView, id);
      if (ivTvDttv == null) {
        break missingId;
      }

      id = R.id.iv_tv_fast_forward;
      RemoteButton ivTvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivTvFastForward == null) {
        break missingId;
      }

      id = R.id.iv_tv_fast_reverse;
      RemoteButton ivTvFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivTvFastReverse == null) {
        break missingId;
      }

      id = R.id.iv_tv_fav;
      RemoteButton ivTvFav = ViewBindings.findChildViewById(rootView, id);
      if (ivTvFav == null) {
        break missingId;
      }

      id = R.id.iv_tv_green;
      RemoteButton ivTvGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivTvGreen == null) {
        break missingId;
      }

      id = R.id.iv_tv_input;
      RemoteButton ivTvInput = ViewBindings.findChildViewById(rootView, id);
      if (ivTvInput == null) {
        break missingId;
      }

      id = R.id.iv_tv_internet;
      RemoteButton ivTvInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivTvInternet == null) {
        break missingId;
      }

      id = R.id.iv_tv_last;
      RemoteButton ivTvLast = ViewBindings.findChildViewById(rootView, id);
      if (ivTvLast == null) {
        break missingId;
      }

      id = R.id.iv_tv_list;
      RemoteButton ivTvList = ViewBindings.findChildViewById(rootView, id);
      if (ivTvList == null) {
        break missingId;
      }

      id = R.id.iv_tv_next;
      RemoteButton ivTvNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNext == null) {
        break missingId;
      }

      // Numbered IDs are checked in text order: 1, then 10, 11 and 12, then 2 to 9. With
      // tv_number2 and tv_number10 both absent, for instance, the message names number10 because
      // it is checked first.
      id = R.id.iv_tv_number1;
      RemoteButton ivTvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber1 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number10;
      RemoteButton ivTvNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber10 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number11;
      RemoteButton ivTvNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber11 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number12;
      RemoteButton ivTvNumber12 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber12 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number2;
      RemoteButton ivTvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber2 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number3;
      RemoteButton ivTvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber3 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number4;
      RemoteButton ivTvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber4 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number5;
      RemoteButton ivTvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber5 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number6;
      RemoteButton ivTvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber6 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number7;
      RemoteButton ivTvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber7 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number8;
      RemoteButton ivTvNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber8 == null) {
        break missingId;
      }

      id = R.id.iv_tv_number9;
      RemoteButton ivTvNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvNumber9 == null) {
        break missingId;
      }

      id = R.id.iv_tv_pause;
      RemoteButton ivTvPause = ViewBindings.findChildViewById(rootView, id);
      if (ivTvPause == null) {
        break missingId;
      }

      id = R.id.iv_tv_play;
      RemoteButton ivTvPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTvPlay == null) {
        break missingId;
      }

      id = R.id.iv_tv_program_list;
      RemoteButton ivTvProgramList = ViewBindings.findChildViewById(rootView, id);
      if (ivTvProgramList == null) {
        break missingId;
      }

      id = R.id.iv_tv_record;
      RemoteButton ivTvRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivTvRecord == null) {
        break missingId;
      }

      id = R.id.iv_tv_red;
      RemoteButton ivTvRed = ViewBindings.findChildViewById(rootView, id);
      if (ivTvRed == null) {
        break missingId;
      }

      id = R.id.iv_tv_stop;
      RemoteButton ivTvStop = ViewBindings.findChildViewById(rootView, id);
      if (ivTvStop == null) {
        break missingId;
      }

      id = R.id.iv_tv_subtitle;
      RemoteButton ivTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTvSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_tv_take_out;
      RemoteButton ivTvTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (ivTvTakeOut == null) {
        break missingId;
      }

      id = R.id.iv_tv_three_code;
      RemoteButton ivTvThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (ivTvThreeCode == null) {
        break missingId;
      }

      id = R.id.iv_tv_yellow;
      RemoteButton ivTvYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivTvYellow == null) {
        break missingId;
      }

      id = R.id.iv_VolumeAdd;
      RemoteButton ivVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_VolumeDelete;
      RemoteButton ivVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDelete == null) {
        break missingId;
      }

      // This ID, like those for line3 and tv_next, is read from another package's R class written
      // out in full rather than from the imported R. The lookup compares only the int value, so it
      // finds the view when that value equals the ID the layout gave the container.
      id = com.tuya.ota.R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line10;
      LinearLayout line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      LinearLayout line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line12;
      LinearLayout line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      LinearLayout line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      // The local is typed ConstraintLayout while the other line containers are typed
      // LinearLayout. This is the lookup that enforces line7's class.
      id = R.id.line7;
      ConstraintLayout line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      LinearLayout line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      LinearLayout line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      // The two lly containers are checked after all twelve line containers and before any text
      // view, again in field order.
      id = R.id.llyMenu;
      LinearLayout llyMenu = ViewBindings.findChildViewById(rootView, id);
      if (llyMenu == null) {
        break missingId;
      }

      id = R.id.llyThreeCode;
      LinearLayout llyThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (llyThreeCode == null) {
        break missingId;
      }

      // Text view lookups come last. Each local is AppCompatTextView, so a view under one of these
      // IDs whose class is neither AppCompatTextView nor a subclass of it fails the cast here.
      id = R.id.tv_audio;
      AppCompatTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      AppCompatTextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_bs;
      AppCompatTextView tvBs = ViewBindings.findChildViewById(rootView, id);
      if (tvBs == null) {
        break missingId;
      }

      id = R.id.tv_ChannelAdd;
      AppCompatTextView tvChannelAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelAdd == null) {
        break missingId;
      }

      id = R.id.tv_ChannelDelete;
      AppCompatTextView tvChannelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelDelete == null) {
        break missingId;
      }

      id = R.id.tv_cs;
      AppCompatTextView tvCs = ViewBindings.findChildViewById(rootView, id);
      if (tvCs == null) {
        break missingId;
      }

      id = R.id.tv_display_change;
      AppCompatTextView tvDisplayChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayChange == null) {
        break missingId;
      }

      id = R.id.tv_dttv;
      AppCompatTextView tvDttv = ViewBindings.findChildViewById(rootView, id);
      if (tvDttv == null) {
        break missingId;
      }

      id = R.id.tv_fast_forward;
      AppCompatTextView tvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (tvFastForward == null) {
        break missingId;
      }

      id = R.id.tv_fast_reverse;
      AppCompatTextView tvFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvFastReverse == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      AppCompatTextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_green;
      AppCompatTextView tvGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tv_internet;
      AppCompatTextView tvInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvInternet == null) {
        break missingId;
      }

      id = R.id.tv_last;
      AppCompatTextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_list;
      AppCompatTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      // As with line1 and line3, the ID for tv_next comes from the fully named R class of another
      // package.
      id = com.tuya.ota.R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      AppCompatTextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number10;
      AppCompatTextView tvNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber10 == null) {
        break missingId;
      }

      id = R.id.tv_number11;
      AppCompatTextView tvNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber11 == null) {
        break missingId;
      }

      id = R.id.tv_number12;
      AppCompatTextView tvNumber12 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber12 == null) {
        break missingId;
      }

      id = R.id.tv_number2;
      AppCompatTextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number3;
      AppCompatTextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number4;
      AppCompatTextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number5;
      AppCompatTextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number6;
      AppCompatTextView tvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number7;
      AppCompatTextView tvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_number8;
      AppCompatTextView tvNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_number9;
      AppCompatTextView tvNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber9 == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      AppCompatTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_play;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_program_list;
      AppCompatTextView tvProgramList = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramList == null) {
        break missingId;
      }

      id = R.id.tv_record;
      AppCompatTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_red;
      AppCompatTextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_TVMenuOff;
      AppCompatTextView tvTVMenuOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTVMenuOff == null) {
        break missingId;
      }

      id = R.id.tv_TVMute;
      AppCompatTextView tvTVMute = ViewBindings.findChildViewById(rootView, id);
      if (tvTVMute == null) {
        break missingId;
      }

      id = R.id.tv_TVPowerOnOff;
      AppCompatTextView tvTVPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTVPowerOnOff == null) {
        break missingId;
      }

      id = R.id.tv_take_out;
      AppCompatTextView tvTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOut == null) {
        break missingId;
      }

      id = R.id.tv_three_code;
      AppCompatTextView tvThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeCode == null) {
        break missingId;
      }

      id = R.id.tv_tv_data;
      AppCompatTextView tvTvData = ViewBindings.findChildViewById(rootView, id);
      if (tvTvData == null) {
        break missingId;
      }

      id = R.id.tv_tv_input;
      AppCompatTextView tvTvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvTvInput == null) {
        break missingId;
      }

      id = R.id.tv_VolumeAdd;
      AppCompatTextView tvVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeAdd == null) {
        break missingId;
      }

      id = R.id.tv_VolumeDelete;
      AppCompatTextView tvVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeDelete == null) {
        break missingId;
      }

      // This is the last of the 114 lookups. Reaching the return below means every required child
      // was found with the expected class.
      id = R.id.tv_yellow;
      AppCompatTextView tvYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvYellow == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after every child was found. A root of
      // another class therefore throws ClassCastException instead of the missing-view error, even
      // if it holds all the children. Arguments are positional and must follow the constructor's
      // order.
      return new ViewTvLayoutContentBinding((LinearLayout) rootView, guideLeft, guideRight,
          ivBottom, ivCenter, ivChannelAdd, ivChannelDelete, ivDirection, ivLeft, ivRight,
          ivTVMenuOff, ivTVMute, ivTVPowerOnOff, ivTop, ivTvAudio, ivTvBack, ivTvBlue, ivTvBs,
          ivTvCs, ivTvData, ivTvDisplayChange, ivTvDttv, ivTvFastForward, ivTvFastReverse, ivTvFav,
          ivTvGreen, ivTvInput, ivTvInternet, ivTvLast, ivTvList, ivTvNext, ivTvNumber1,
          ivTvNumber10, ivTvNumber11, ivTvNumber12, ivTvNumber2, ivTvNumber3, ivTvNumber4,
          ivTvNumber5, ivTvNumber6, ivTvNumber7, ivTvNumber8, ivTvNumber9, ivTvPause, ivTvPlay,
          ivTvProgramList, ivTvRecord, ivTvRed, ivTvStop, ivTvSubtitle, ivTvTakeOut, ivTvThreeCode,
          ivTvYellow, ivVolumeAdd, ivVolumeDelete, line1, line10, line11, line12, line2, line3,
          line4, line5, line6, line7, line8, line9, llyMenu, llyThreeCode, tvAudio, tvBack, tvBlue,
          tvBs, tvChannelAdd, tvChannelDelete, tvCs, tvDisplayChange, tvDttv, tvFastForward,
          tvFastReverse, tvFav, tvGreen, tvInternet, tvLast, tvList, tvNext, tvNumber1, tvNumber10,
          tvNumber11, tvNumber12, tvNumber2, tvNumber3, tvNumber4, tvNumber5, tvNumber6, tvNumber7,
          tvNumber8, tvNumber9, tvPause, tvPlay, tvProgramList, tvRecord, tvRed, tvStop,
          tvSubtitle, tvTVMenuOff, tvTVMute, tvTVPowerOnOff, tvTakeOut, tvThreeCode, tvTvData,
          tvTvInput, tvVolumeAdd, tvVolumeDelete, tvYellow);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:type/name
    // string for the message. It throws Resources.NotFoundException if the ID has no resource
    // entry in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException whose message ends with the resource
    // name, for instance id/tv_back when that view is absent. No binding object exists after this
    // point, so callers get either a fully bound instance or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
