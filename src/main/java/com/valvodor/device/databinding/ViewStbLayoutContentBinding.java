/*
 * Holds typed references to the views of the view_stb_layout_content layout, so callers can reach
 * each button, label, guideline and container without doing their own id lookups. Callers get an
 * instance from inflate, which inflates the layout and can add it to a parent, or from bind when
 * they already have the inflated root; both routes end in bind. bind looks up every required id
 * beneath the root in a fixed order and calls the private constructor only once all of them are
 * found, so every public field of a returned instance is non-null. If any id is absent, no
 * instance is made, and a NullPointerException names the first missing id. The object keeps no
 * other state, and its fields never change after construction.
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

public final class ViewStbLayoutContentBinding implements ViewBinding {
    /**
     * Each public field is final and set once by the private constructor. bind reaches that
     * constructor only after every lookup returned non-null, so code holding an instance can
     * dereference any field without a null check. Most field names drop the underscore of the
     * layout id they come from; for example, ivBottom is found under R.id.iv_Bottom. Renaming an
     * id in the layout therefore means changing its lookup in bind as well.
     */
    @NonNull
    public final LinearLayout btnMenu;
    @NonNull
    public final LinearLayout btnVolumeUp;
    /**
     * guideLeft and guideRight must exist in the layout with exactly the Guideline type. If either
     * is replaced with another view class, the cast in bind throws ClassCastException instead of
     * the missing-view error.
     */
    @NonNull
    public final Guideline guideLeft;
    @NonNull
    public final Guideline guideRight;
    /**
     * The RemoteButton fields, from ivBottom through ivTop, each come from a cast in bind. A
     * layout view with the matching id but a different class fails that cast rather than producing
     * null.
     */
    @NonNull
    public final RemoteButton ivBottom;
    @NonNull
    public final RemoteButton ivCenter;
    @NonNull
    public final RemoteButton ivDirection;
    @NonNull
    public final RemoteButton ivLeft;
    @NonNull
    public final RemoteButton ivPowerOff;
    @NonNull
    public final RemoteButton ivPowerOn;
    @NonNull
    public final RemoteButton ivRight;
    @NonNull
    public final RemoteButton ivSTBTagBack;
    @NonNull
    public final RemoteButton ivSTBTagChannelAdd;
    @NonNull
    public final RemoteButton ivSTBTagChannelDelete;
    @NonNull
    public final RemoteButton ivSTBTagFav;
    @NonNull
    public final RemoteButton ivSTBTagList;
    @NonNull
    public final RemoteButton ivSTBTagMenu;
    @NonNull
    public final RemoteButton ivSTBTagMute;
    @NonNull
    public final RemoteButton ivSTBTagPower;
    @NonNull
    public final RemoteButton ivSTBTagTVOff;
    @NonNull
    public final RemoteButton ivSTBTagTVOn;
    @NonNull
    public final RemoteButton ivSTBTagTVPower;
    @NonNull
    public final RemoteButton ivSTBTagThreeCode;
    @NonNull
    public final RemoteButton ivSTBTagVolumeAdd;
    @NonNull
    public final RemoteButton ivSTBTagVolumeDelete;
    @NonNull
    public final RemoteButton ivTop;
    /**
     * line1 and line3 are looked up with id constants from an R class in another package, while
     * line2 uses the R class imported here; see the lookups in bind.
     */
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final LinearLayout line2;
    @NonNull
    public final LinearLayout line3;
    /**
     * line7 is the only ConstraintLayout reference; the other container fields, including the
     * root, are LinearLayouts.
     */
    @NonNull
    public final ConstraintLayout line7;
    /**
     * rootView is private and reachable only through getRoot. It is the very view passed to bind,
     * cast to LinearLayout, so the layout's top-level element has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The AppCompatTextView fields, tvPowerOff through tvSTBTagVolumeDelete, share name stems with
     * the RemoteButton fields. Nothing in this class links a label to a button, so any such
     * pairing is up to the code that uses the binding.
     */
    @NonNull
    public final AppCompatTextView tvPowerOff;
    @NonNull
    public final AppCompatTextView tvPowerOn;
    @NonNull
    public final AppCompatTextView tvSTBTagBack;
    @NonNull
    public final AppCompatTextView tvSTBTagChannelAdd;
    @NonNull
    public final AppCompatTextView tvSTBTagChannelDelete;
    @NonNull
    public final AppCompatTextView tvSTBTagFav;
    @NonNull
    public final AppCompatTextView tvSTBTagList;
    @NonNull
    public final AppCompatTextView tvSTBTagMenu;
    @NonNull
    public final AppCompatTextView tvSTBTagMute;
    @NonNull
    public final AppCompatTextView tvSTBTagPower;
    @NonNull
    public final AppCompatTextView tvSTBTagTVOff;
    @NonNull
    public final AppCompatTextView tvSTBTagTVOn;
    /**
     * The field name follows its layout id, R.id.tv_STBTagTVPowe, letter for letter. A rename on
     * either side has to be made on both, and also in the lookup and constructor call in bind.
     */
    @NonNull
    public final AppCompatTextView tvSTBTagTVPowe;
    @NonNull
    public final AppCompatTextView tvSTBTagThreeCode;
    @NonNull
    public final AppCompatTextView tvSTBTagVolumeAdd;
    @NonNull
    public final AppCompatTextView tvSTBTagVolumeDelete;

    private ViewStbLayoutContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnMenu, @NonNull LinearLayout btnVolumeUp, @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull RemoteButton ivBottom, @NonNull RemoteButton ivCenter, @NonNull RemoteButton ivDirection, @NonNull RemoteButton ivLeft, @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn, @NonNull RemoteButton ivRight, @NonNull RemoteButton ivSTBTagBack, @NonNull RemoteButton ivSTBTagChannelAdd, @NonNull RemoteButton ivSTBTagChannelDelete, @NonNull RemoteButton ivSTBTagFav, @NonNull RemoteButton ivSTBTagList, @NonNull RemoteButton ivSTBTagMenu, @NonNull RemoteButton ivSTBTagMute, @NonNull RemoteButton ivSTBTagPower, @NonNull RemoteButton ivSTBTagTVOff, @NonNull RemoteButton ivSTBTagTVOn, @NonNull RemoteButton ivSTBTagTVPower, @NonNull RemoteButton ivSTBTagThreeCode, @NonNull RemoteButton ivSTBTagVolumeAdd, @NonNull RemoteButton ivSTBTagVolumeDelete, @NonNull RemoteButton ivTop, @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout line3, @NonNull ConstraintLayout line7, @NonNull AppCompatTextView tvPowerOff, @NonNull AppCompatTextView tvPowerOn, @NonNull AppCompatTextView tvSTBTagBack, @NonNull AppCompatTextView tvSTBTagChannelAdd, @NonNull AppCompatTextView tvSTBTagChannelDelete, @NonNull AppCompatTextView tvSTBTagFav, @NonNull AppCompatTextView tvSTBTagList, @NonNull AppCompatTextView tvSTBTagMenu, @NonNull AppCompatTextView tvSTBTagMute, @NonNull AppCompatTextView tvSTBTagPower, @NonNull AppCompatTextView tvSTBTagTVOff, @NonNull AppCompatTextView tvSTBTagTVOn, @NonNull AppCompatTextView tvSTBTagTVPowe, @NonNull AppCompatTextView tvSTBTagThreeCode, @NonNull AppCompatTextView tvSTBTagVolumeAdd, @NonNull AppCompatTextView tvSTBTagVolumeDelete) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.btnVolumeUp = btnVolumeUp;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.ivBottom = ivBottom;
        this.ivCenter = ivCenter;
        this.ivDirection = ivDirection;
        this.ivLeft = ivLeft;
        this.ivPowerOff = ivPowerOff;
        this.ivPowerOn = ivPowerOn;
        this.ivRight = ivRight;
        this.ivSTBTagBack = ivSTBTagBack;
        this.ivSTBTagChannelAdd = ivSTBTagChannelAdd;
        this.ivSTBTagChannelDelete = ivSTBTagChannelDelete;
        this.ivSTBTagFav = ivSTBTagFav;
        this.ivSTBTagList = ivSTBTagList;
        this.ivSTBTagMenu = ivSTBTagMenu;
        this.ivSTBTagMute = ivSTBTagMute;
        this.ivSTBTagPower = ivSTBTagPower;
        this.ivSTBTagTVOff = ivSTBTagTVOff;
        this.ivSTBTagTVOn = ivSTBTagTVOn;
        this.ivSTBTagTVPower = ivSTBTagTVPower;
        this.ivSTBTagThreeCode = ivSTBTagThreeCode;
        this.ivSTBTagVolumeAdd = ivSTBTagVolumeAdd;
        this.ivSTBTagVolumeDelete = ivSTBTagVolumeDelete;
        this.ivTop = ivTop;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line7 = line7;
        this.tvPowerOff = tvPowerOff;
        this.tvPowerOn = tvPowerOn;
        this.tvSTBTagBack = tvSTBTagBack;
        this.tvSTBTagChannelAdd = tvSTBTagChannelAdd;
        this.tvSTBTagChannelDelete = tvSTBTagChannelDelete;
        this.tvSTBTagFav = tvSTBTagFav;
        this.tvSTBTagList = tvSTBTagList;
        this.tvSTBTagMenu = tvSTBTagMenu;
        this.tvSTBTagMute = tvSTBTagMute;
        this.tvSTBTagPower = tvSTBTagPower;
        this.tvSTBTagTVOff = tvSTBTagTVOff;
        this.tvSTBTagTVOn = tvSTBTagTVOn;
        this.tvSTBTagTVPowe = tvSTBTagTVPowe;
        this.tvSTBTagThreeCode = tvSTBTagThreeCode;
        this.tvSTBTagVolumeAdd = tvSTBTagVolumeAdd;
        this.tvSTBTagVolumeDelete = tvSTBTagVolumeDelete;
    }

    /**
     * getRoot satisfies ViewBinding by returning the root that was passed to bind. When the
     * instance comes from inflate, that is the newly inflated layout and not the parent, even when
     * attachToParent is true. A caller that later adds this root to a container itself must have
     * used attachToParent false: adding a view that already has a parent makes ViewGroup.addView
     * throw IllegalStateException.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * This overload is shorthand for the three-argument inflate with no parent and no attaching.
     * The returned root has no parent. With a null root, LayoutInflater ignores the layout_
     * attributes on the top element, so they take effect only through whatever LayoutParams the
     * root gets when added to a container.
     */
    @NonNull
    public static ViewStbLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false together with the null parent is required here. With true, the
        // three-argument inflate would call addView on the null parent and throw
        // NullPointerException.
        return inflate(inflater, null, false);
    }

    /**
     * This overload inflates R.layout.view_stb_layout_content and binds it. A non-null parent lets
     * LayoutInflater build LayoutParams for the root from the parent's type, even when the root is
     * not attached. Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static ViewStbLayoutContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach. With true,
        // LayoutInflater.inflate returns the parent instead of the inflated layout, and bind would
        // then search the parent and cast it to LinearLayout. Passing false keeps root pointing at
        // the layout's own top view while still using parent to build its LayoutParams.
        View root = inflater.inflate(R.layout.view_stb_layout_content, parent, false);
        // Attaching is done by hand after inflation so that the same root reference can then be
        // handed to bind. addView with no index places the root after the parent's existing
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, bind runs only after addView. If bind throws because an id
        // is missing, the inflated root stays inside parent and no binding is returned to the
        // caller.
        return bind(root);
    }

    /**
     * bind builds a binding from an already inflated view, such as one created by inflate above or
     * found elsewhere by the caller. The ids are checked strictly one after another, each lookup
     * nested inside the success of the previous one. The first absent id therefore ends the
     * search, and later ids are never looked up. Only when all 46 lookups succeed does control
     * reach the constructor; otherwise execution falls out of the nesting to the single throw at
     * the end.
     */
    @NonNull
    public static ViewStbLayoutContentBinding bind(@NonNull View view) {
        // i tracks the id being looked up so a missing view can be reported by name
        int i = R.id.btnMenu;
        // Each lookup goes through ViewBindings.findChildViewById on the given view. The result is
        // cast to the field's type before the null test. Casting null is legal in Java, so an
        // absent id reaches the null test, while a view of the wrong class throws
        // ClassCastException at this cast and never reaches the missing-view message.
        LinearLayout btnMenu = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnMenu);
        // Each if admits the next step only on success, and there is no else branch. On failure,
        // control skips every remaining lookup and lands at the throw, with i still holding the id
        // just tried.
        if (btnMenu != null) {
            i = R.id.btnVolumeUp;
            LinearLayout btnVolumeUp = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnVolumeUp);
            if (btnVolumeUp != null) {
                // Worked case: say btnMenu and btnVolumeUp are present but guideLeft is not. Then
                // i goes from R.id.btnMenu to R.id.btnVolumeUp to R.id.guideLeft. That lookup
                // returns null, the if below fails, and the message names guideLeft, even though
                // guideRight and all later views were never checked.
                i = R.id.guideLeft;
                Guideline guideLeft = (Guideline) ViewBindings.findChildViewById(view, R.id.guideLeft);
                if (guideLeft != null) {
                    i = R.id.guideRight;
                    Guideline guideRight = (Guideline) ViewBindings.findChildViewById(view, R.id.guideRight);
                    if (guideRight != null) {
                        // From here on, most resource ids carry an underscore (iv_Bottom) while
                        // the field and local drop it (ivBottom). The lookup id, not the field
                        // name, is what has to match the layout.
                        i = R.id.iv_Bottom;
                        RemoteButton ivBottom = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_Bottom);
                        if (ivBottom != null) {
                            i = R.id.iv_Center;
                            RemoteButton ivCenter = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_Center);
                            if (ivCenter != null) {
                                // ivDirection is the one RemoteButton whose resource id has no
                                // underscore. Copying the iv_ pattern from the neighbouring
                                // lookups would point at a different id.
                                i = R.id.ivDirection;
                                RemoteButton ivDirection = (RemoteButton) ViewBindings.findChildViewById(view, R.id.ivDirection);
                                if (ivDirection != null) {
                                    i = R.id.iv_Left;
                                    RemoteButton ivLeft = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_Left);
                                    if (ivLeft != null) {
                                        i = R.id.iv_PowerOff;
                                        RemoteButton ivPowerOff = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_PowerOff);
                                        if (ivPowerOff != null) {
                                            i = R.id.iv_PowerOn;
                                            RemoteButton ivPowerOn = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_PowerOn);
                                            if (ivPowerOn != null) {
                                                i = R.id.iv_Right;
                                                RemoteButton ivRight = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_Right);
                                                if (ivRight != null) {
                                                    // The fourteen iv_STBTag ids are checked in the same
                                                    // order in which their fields are declared and the
                                                    // constructor takes them. That keeps the final
                                                    // constructor call easy to compare with the
                                                    // parameter list when one is added or removed.
                                                    i = R.id.iv_STBTagBack;
                                                    RemoteButton ivSTBTagBack = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagBack);
                                                    if (ivSTBTagBack != null) {
                                                        i = R.id.iv_STBTagChannelAdd;
                                                        RemoteButton ivSTBTagChannelAdd = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagChannelAdd);
                                                        if (ivSTBTagChannelAdd != null) {
                                                            i = R.id.iv_STBTagChannelDelete;
                                                            RemoteButton ivSTBTagChannelDelete = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagChannelDelete);
                                                            if (ivSTBTagChannelDelete != null) {
                                                                i = R.id.iv_STBTagFav;
                                                                RemoteButton ivSTBTagFav = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagFav);
                                                                if (ivSTBTagFav != null) {
                                                                    i = R.id.iv_STBTagList;
                                                                    RemoteButton ivSTBTagList = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagList);
                                                                    if (ivSTBTagList != null) {
                                                                        i = R.id.iv_STBTagMenu;
                                                                        RemoteButton ivSTBTagMenu = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagMenu);
                                                                        if (ivSTBTagMenu != null) {
                                                                            i = R.id.iv_STBTagMute;
                                                                            RemoteButton ivSTBTagMute = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagMute);
                                                                            if (ivSTBTagMute != null) {
                                                                                i = R.id.iv_STBTagPower;
                                                                                RemoteButton ivSTBTagPower = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagPower);
                                                                                if (ivSTBTagPower != null) {
                                                                                    i = R.id.iv_STBTagTVOff;
                                                                                    RemoteButton ivSTBTagTVOff = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagTVOff);
                                                                                    if (ivSTBTagTVOff != null) {
                                                                                        i = R.id.iv_STBTagTVOn;
                                                                                        RemoteButton ivSTBTagTVOn = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagTVOn);
                                                                                        if (ivSTBTagTVOn != null) {
                                                                                            i = R.id.iv_STBTagTVPower;
                                                                                            RemoteButton ivSTBTagTVPower = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagTVPower);
                                                                                            if (ivSTBTagTVPower != null) {
                                                                                                i = R.id.iv_STBTagThreeCode;
                                                                                                RemoteButton ivSTBTagThreeCode = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagThreeCode);
                                                                                                if (ivSTBTagThreeCode != null) {
                                                                                                    i = R.id.iv_STBTagVolumeAdd;
                                                                                                    RemoteButton ivSTBTagVolumeAdd = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagVolumeAdd);
                                                                                                    if (ivSTBTagVolumeAdd != null) {
                                                                                                        i = R.id.iv_STBTagVolumeDelete;
                                                                                                        RemoteButton ivSTBTagVolumeDelete = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_STBTagVolumeDelete);
                                                                                                        if (ivSTBTagVolumeDelete != null) {
                                                                                                            // ivTop is looked up last among the buttons. Lookup
                                                                                                            // order only decides which id is reported when
                                                                                                            // several are absent; it has no effect on how views
                                                                                                            // are wired into fields.
                                                                                                            i = R.id.iv_Top;
                                                                                                            RemoteButton ivTop = (RemoteButton) ViewBindings.findChildViewById(view, R.id.iv_Top);
                                                                                                            if (ivTop != null) {
                                                                                                                // Both i and the lookup use the line1 constant from
                                                                                                                // an R class in another package rather than the
                                                                                                                // imported R. The layout's line1 view must carry
                                                                                                                // that constant's value, otherwise the lookup
                                                                                                                // returns null and bind throws naming this id. i and
                                                                                                                // the lookup must keep using the same constant so
                                                                                                                // the message matches what was searched for.
                                                                                                                i = com.tuya.ota.R.id.line1;
                                                                                                                LinearLayout line1 = (LinearLayout) ViewBindings.findChildViewById(view, com.tuya.ota.R.id.line1);
                                                                                                                if (line1 != null) {
                                                                                                                    // Unlike line1 and line3, line2 is resolved through
                                                                                                                    // the R class imported at the top of the file.
                                                                                                                    i = R.id.line2;
                                                                                                                    LinearLayout line2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.line2);
                                                                                                                    if (line2 != null) {
                                                                                                                        // As with line1, the id comes from the other
                                                                                                                        // package's R class, and i is set from that same
                                                                                                                        // constant so that a failure here reports the id
                                                                                                                        // that was actually searched for.
                                                                                                                        i = com.tuya.ota.R.id.line3;
                                                                                                                        LinearLayout line3 = (LinearLayout) ViewBindings.findChildViewById(view, com.tuya.ota.R.id.line3);
                                                                                                                        if (line3 != null) {
                                                                                                                            // line7 is cast to ConstraintLayout. If the layout
                                                                                                                            // gives this id to a LinearLayout or any other
                                                                                                                            // class, this cast throws ClassCastException.
                                                                                                                            i = R.id.line7;
                                                                                                                            ConstraintLayout line7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.line7);
                                                                                                                            if (line7 != null) {
                                                                                                                                // The label lookups start here. tv_PowerOff and
                                                                                                                                // tv_PowerOn are checked before the tv_STBTag
                                                                                                                                // labels, which mirrors the order of the fields and
                                                                                                                                // constructor parameters.
                                                                                                                                i = R.id.tv_PowerOff;
                                                                                                                                AppCompatTextView tvPowerOff = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_PowerOff);
                                                                                                                                if (tvPowerOff != null) {
                                                                                                                                    i = R.id.tv_PowerOn;
                                                                                                                                    AppCompatTextView tvPowerOn = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_PowerOn);
                                                                                                                                    if (tvPowerOn != null) {
                                                                                                                                        i = R.id.tv_STBTagBack;
                                                                                                                                        AppCompatTextView tvSTBTagBack = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagBack);
                                                                                                                                        if (tvSTBTagBack != null) {
                                                                                                                                            i = R.id.tv_STBTagChannelAdd;
                                                                                                                                            AppCompatTextView tvSTBTagChannelAdd = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagChannelAdd);
                                                                                                                                            if (tvSTBTagChannelAdd != null) {
                                                                                                                                                i = R.id.tv_STBTagChannelDelete;
                                                                                                                                                AppCompatTextView tvSTBTagChannelDelete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagChannelDelete);
                                                                                                                                                if (tvSTBTagChannelDelete != null) {
                                                                                                                                                    i = R.id.tv_STBTagFav;
                                                                                                                                                    AppCompatTextView tvSTBTagFav = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagFav);
                                                                                                                                                    if (tvSTBTagFav != null) {
                                                                                                                                                        i = R.id.tv_STBTagList;
                                                                                                                                                        AppCompatTextView tvSTBTagList = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagList);
                                                                                                                                                        if (tvSTBTagList != null) {
                                                                                                                                                            i = R.id.tv_STBTagMenu;
                                                                                                                                                            AppCompatTextView tvSTBTagMenu = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagMenu);
                                                                                                                                                            if (tvSTBTagMenu != null) {
                                                                                                                                                                i = R.id.tv_STBTagMute;
                                                                                                                                                                AppCompatTextView tvSTBTagMute = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagMute);
                                                                                                                                                                if (tvSTBTagMute != null) {
                                                                                                                                                                    i = R.id.tv_STBTagPower;
                                                                                                                                                                    AppCompatTextView tvSTBTagPower = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagPower);
                                                                                                                                                                    if (tvSTBTagPower != null) {
                                                                                                                                                                        i = R.id.tv_STBTagTVOff;
                                                                                                                                                                        AppCompatTextView tvSTBTagTVOff = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagTVOff);
                                                                                                                                                                        if (tvSTBTagTVOff != null) {
                                                                                                                                                                            i = R.id.tv_STBTagTVOn;
                                                                                                                                                                            AppCompatTextView tvSTBTagTVOn = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagTVOn);
                                                                                                                                                                            if (tvSTBTagTVOn != null) {
                                                                                                                                                                                // This lookup uses R.id.tv_STBTagTVPowe, and the
                                                                                                                                                                                // matching button above uses R.id.iv_STBTagTVPower.
                                                                                                                                                                                // Each string must match its own view in the layout
                                                                                                                                                                                // exactly, or that lookup returns null.
                                                                                                                                                                                i = R.id.tv_STBTagTVPowe;
                                                                                                                                                                                AppCompatTextView tvSTBTagTVPowe = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagTVPowe);
                                                                                                                                                                                if (tvSTBTagTVPowe != null) {
                                                                                                                                                                                    i = R.id.tv_STBTagThreeCode;
                                                                                                                                                                                    AppCompatTextView tvSTBTagThreeCode = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagThreeCode);
                                                                                                                                                                                    if (tvSTBTagThreeCode != null) {
                                                                                                                                                                                        i = R.id.tv_STBTagVolumeAdd;
                                                                                                                                                                                        AppCompatTextView tvSTBTagVolumeAdd = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagVolumeAdd);
                                                                                                                                                                                        if (tvSTBTagVolumeAdd != null) {
                                                                                                                                                                                            i = R.id.tv_STBTagVolumeDelete;
                                                                                                                                                                                            AppCompatTextView tvSTBTagVolumeDelete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_STBTagVolumeDelete);
                                                                                                                                                                                            // Passing this last test means every lookup above
                                                                                                                                                                                            // returned non-null. This is the only path in bind
                                                                                                                                                                                            // that produces a binding.
                                                                                                                                                                                            if (tvSTBTagVolumeDelete != null) {
                                                                                                                                                                                                // The root itself is cast to LinearLayout only now,
                                                                                                                                                                                                // after every child has been found. A root of
                                                                                                                                                                                                // another class therefore throws ClassCastException
                                                                                                                                                                                                // here, not at the start of bind. The argument order
                                                                                                                                                                                                // must match the constructor's parameter order
                                                                                                                                                                                                // exactly, since same-typed arguments can be swapped
                                                                                                                                                                                                // without any compile error.
                                                                                                                                                                                                return new ViewStbLayoutContentBinding((LinearLayout) view, btnMenu, btnVolumeUp, guideLeft, guideRight, ivBottom, ivCenter, ivDirection, ivLeft, ivPowerOff, ivPowerOn, ivRight, ivSTBTagBack, ivSTBTagChannelAdd, ivSTBTagChannelDelete, ivSTBTagFav, ivSTBTagList, ivSTBTagMenu, ivSTBTagMute, ivSTBTagPower, ivSTBTagTVOff, ivSTBTagTVOn, ivSTBTagTVPower, ivSTBTagThreeCode, ivSTBTagVolumeAdd, ivSTBTagVolumeDelete, ivTop, line1, line2, line3, line7, tvPowerOff, tvPowerOn, tvSTBTagBack, tvSTBTagChannelAdd, tvSTBTagChannelDelete, tvSTBTagFav, tvSTBTagList, tvSTBTagMenu, tvSTBTagMute, tvSTBTagPower, tvSTBTagTVOff, tvSTBTagTVOn, tvSTBTagTVPowe, tvSTBTagThreeCode, tvSTBTagVolumeAdd, tvSTBTagVolumeDelete);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached whenever any lookup returned null. getResourceName turns i into the
        // package:type/entry form of the id, so the message names the layout id rather than a raw
        // integer. Only the first missing id is named; ids later in the chain were never checked
        // and may be absent too. If i did not resolve to a resource, getResourceName would throw
        // Resources.NotFoundException before this NullPointerException is created.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
