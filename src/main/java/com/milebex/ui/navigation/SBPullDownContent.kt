/*
 * Builds a popup with three radio choices and reports clicks as indices 0, 1 and 2 through
 * SelectItemCallBack. The popup is created once in the constructor. openType shows it, reveals a
 * background view and switches the header view's arrow to up; the dismiss listener undoes those
 * three changes. Because openType stores both views in fields, a dismiss resets whichever views
 * the latest openType call passed.
 */
package com.milebex.ui.navigation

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

class SBPullDownContent(context: Context) {
    private var mContext: Context = context

    private var popupWindow: PopupWindow? = null

    /**
     * Set by openType and read by the dismiss listener; while null, the listener leaves them
     * alone.
     */
    private var vCurViewTop: View? = null
    private var vCamWindowBg: View? = null

    private var selectItemCallBack: SelectItemCallBack? = null

    interface SelectItemCallBack {
        fun onSelect(item: Int)
    }

    init {
        initView()
    }

    private fun initView() {
        val popWindowContentView = LayoutInflater.from(mContext).inflate(R.layout.sb_pull_down_content_view, null)
        val rbButton1 = popWindowContentView.findViewById<RadioButton>(R.id.rbButton1)
        val rbButton2 = popWindowContentView.findViewById<RadioButton>(R.id.rbButton2)
        val rbButton3 = popWindowContentView.findViewById<RadioButton>(R.id.rbButton3)

        // The callback is read at click time, so one set after construction still gets clicks;
        // with none set, clicks are ignored.
        rbButton1.setOnClickListener{
            selectItemCallBack?.onSelect(0)
        }

        rbButton2.setOnClickListener{
            selectItemCallBack?.onSelect(1)
        }

        rbButton3.setOnClickListener{
            selectItemCallBack?.onSelect(2)
        }

        popWindowContentView.measure(0, 0)
        popupWindow = PopupWindow(
            popWindowContentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A background plus outside touchability lets a touch outside the popup dismiss it, which
        // runs the dismiss listener.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setOnDismissListener {

            vCamWindowBg?.visibility = View.GONE
            vCurViewTop?.setDrawableRight(R.mipmap.sb_down_arrow)
            vCurViewTop?.isSelected = false
        }

    }

    /**
     * 打开下拉列表弹窗
     */
    fun openType(v: View?, camViewBg: View?, vCurViewTop: View?) {
        this.vCamWindowBg = camViewBg
        this.vCurViewTop = vCurViewTop
        // The views are stored before this check, so calling again while showing swaps which views
        // the later dismiss resets.
        if (popupWindow != null && popupWindow!!.isShowing) return
        val location = IntArray(2)
        // A null anchor throws here.
        v!!.getLocationOnScreen(location)

        popupWindow!!.showAsDropDown(v)
        popupWindow!!.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width, location[1])

        vCamWindowBg?.visibility = View.VISIBLE
        if (vCurViewTop != null) {
            vCurViewTop.setDrawableRight(R.mipmap.sb_up_arrow)
        }
        vCurViewTop?.isSelected = true
    }

    /**
     * 关闭下拉列表弹窗
     */
    fun closeType() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * 设置背景灰色
     */
    fun setBackgroundAlpha(alpha: Float) {
        // The context must be an Activity or the cast throws; 0.5f dims the window and 1f restores
        // it.
        val lp = (mContext as Activity).window.attributes
        lp.alpha = alpha
        (mContext as Activity).window.attributes = lp
    }

    fun setSelectItemCallBack(callBack: SelectItemCallBack?) {
        selectItemCallBack = callBack
    }

}
