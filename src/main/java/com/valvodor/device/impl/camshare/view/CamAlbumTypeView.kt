/*
 * Shows a drop-down picker with three radio choices and reports the chosen one as a number through
 * SelectCallBack. The popup is built once when the object is created and reused on every open.
 * openType shows it, reveals a backdrop view and flips the header view to its up arrow and
 * selected state. Dismissal, by closeType or by a touch outside, is handled in the single dismiss
 * listener, which undoes those three changes.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import cn.valvodor.milebex.R
import com.milebex.ui.utils.setDrawableRight

class CamAlbumTypeView(private val mContext: Context) {
    private var popupWindow: PopupWindow? = null
    private var vCamWindowBg: View? = null
    private var vCurViewTop: View? = null

    private var selectCallBack: SelectCallBack? = null
    /**
     * Only one listener is kept; a later call replaces it, and null stops the reports.
     */
    fun setSelectCallBack(colorCallBack: SelectCallBack?) {
        selectCallBack = colorCallBack
    }

    init {
        initView()
    }

    private fun initView() {
        val popCustomView = LayoutInflater.from(mContext).inflate(R.layout.view_album_type_list, null)
        val rbAllType = popCustomView.findViewById<RadioButton>(R.id.rbAllType)
        val rbPicType = popCustomView.findViewById<RadioButton>(R.id.rbPicType)
        val rbVideoType = popCustomView.findViewById<RadioButton>(R.id.rbVideoType)
        // 0 = all, 1 = pictures, 2 = videos
        rbAllType.setOnClickListener {
            // The numbers sent are fixed here and nowhere else: 0 for all, 1 for pictures, 2 for
            // videos.
            selectCallBack?.onSelect(0)
        }
        rbPicType.setOnClickListener {
            selectCallBack?.onSelect(1)
        }
        rbVideoType.setOnClickListener {
            selectCallBack?.onSelect(2)
        }
        popCustomView.measure(0, 0)
        popupWindow = PopupWindow(popCustomView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        // With a background set, focus and outside touches enabled, a tap outside the popup or the
        // back key closes it and runs the dismiss listener.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true


        // Acts on the views stored by the latest openType call, so a dismissal before any open
        // changes nothing.
        popupWindow!!.setOnDismissListener {
            vCamWindowBg?.visibility = View.GONE
            vCurViewTop?.setDrawableRight(R.mipmap.cam_down_icon)
            vCurViewTop?.isSelected = false
        }
    }


    fun openType(v: View?, camViewBg: View?, vCurViewTop: View?) {
        vCamWindowBg = camViewBg
        // The views are stored before the showing check, so an open request while already open
        // still redirects what the next dismissal resets.
        this.vCurViewTop = vCurViewTop
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        val offset = IntArray(2)
        v!!.getLocationOnScreen(offset)
        popupWindow!!.showAsDropDown(v)
        popupWindow!!.showAtLocation(v, Gravity.NO_GRAVITY, offset[0] + v.width, offset[1])
        vCamWindowBg?.visibility = View.VISIBLE
        vCurViewTop?.setDrawableRight(R.mipmap.cam_up_icon)
        vCurViewTop?.isSelected = true
    }

    fun closeType() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    fun setBackgroundAlpha(alpha: Float) {
        // Casts the context to Activity, so a non-Activity context throws ClassCastException;
        // alpha is the whole window's opacity, from 0 to 1.
        val params =
            (mContext as Activity).window.attributes
        params.alpha = alpha
        (mContext as Activity).window.attributes = params
    }

    interface SelectCallBack {
        fun onSelect(type: Int)
    }

}
