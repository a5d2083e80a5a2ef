/*
 * Builds a dropdown PopupWindow that lists camera event types and reports the chosen row's index
 * through a SelectEventTypeCallBack. The popup and its rows are inflated once, in the constructor.
 * openType shows the popup at an anchor view, reveals a background view and switches the trigger
 * view's arrow to the up icon. The dismiss listener undoes both changes, using the views saved by
 * the most recent openType call. setEventTypeMode shows or hides the pet row for a given device
 * type and can be called at any time after construction.
 */
package com.valvodor.device.impl.camshare.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RadioButton

import cn.valvodor.milebex.R

import com.milebex.ui.utils.setDrawableRight
import com.valvodor.connector.abs.DeviceType

class CamEventTypeView(context: Context) {
    /**
     * Used to inflate the layout and by setBackgroundAlpha, which casts it to Activity.
     */
    private val mContext: Context
    /**
     * Rows are kept as fields so setEventTypeMode can change their visibility later. Only vLine2
     * changes after setup, always together with the pet row.
     */
    private lateinit var rbPersonType: View
    private lateinit var rbPetType: View
    private lateinit var rbOtherType: View
    private lateinit var vLine1: View
    private lateinit var vLine2: View
    private lateinit var vLine3: View

    init {
        mContext = context
        // initView runs in the constructor, so the lateinit views are set before any public method
        // can reach them.
        initView()
    }

    interface SelectEventTypeCallBack {
        /**
         * @param eventType
         * 0:all type, 1:person, 2:pet,3: Other
         */
        fun onSelect(eventType: Int)
    }

    /**
     * While this is null, row clicks do nothing.
     */
    private var eventTypeCallBack: SelectEventTypeCallBack? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Both views are stored by openType and read by the dismiss listener. Until openType runs, the
     * listener has nothing to change.
     */
    private var vCamWindowBg: View? = null
    private var vCurViewTop: View? = null

    fun setSelectCallBack(callBack: SelectEventTypeCallBack?) {
        eventTypeCallBack = callBack
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        val inflater = LayoutInflater.from(mContext)
        val viewContent: View = inflater.inflate(R.layout.view_event_type_list, null)
        val rbAllType: RadioButton = viewContent.findViewById(R.id.rbAllType)
        rbPersonType = viewContent.findViewById(R.id.rbPersonType)
        rbPetType = viewContent.findViewById(R.id.rbPetType)
        rbOtherType = viewContent.findViewById(R.id.rbOtherType)
        vLine1 = viewContent.findViewById(R.id.vLine1)
        vLine2 = viewContent.findViewById(R.id.vLine2)
        vLine3 = viewContent.findViewById(R.id.vLine3)
        // A click only reports the index. The popup stays open unless the callback calls
        // closeType.
        rbAllType.setOnClickListener {
            eventTypeCallBack?.onSelect(0)
        }
        rbPersonType.setOnClickListener {
            eventTypeCallBack?.onSelect(1)
        }
        rbPetType.setOnClickListener {
            eventTypeCallBack?.onSelect(2)
        }
        rbOtherType.setOnClickListener {
            eventTypeCallBack?.onSelect(3)
        }
        // Measuring with unspecified specs computes the content's natural size before it is
        // wrapped in the popup.
        viewContent.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        popupWindow = PopupWindow(
            viewContent,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // With a background set, focusable and outside-touchable let an outside touch or the back
        // key dismiss the popup, which fires the listener below.
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true

        // This runs on every dismissal, whether from closeType, an outside touch or the back key.
        // It hides the background view and restores the down arrow.
        popupWindow?.setOnDismissListener {
            vCamWindowBg?.visibility = View.GONE
            vCurViewTop?.setDrawableRight(R.mipmap.cam_down_icon)
            vCurViewTop?.isSelected = false
        }

    }

    fun openType(v: View?, camViewBg: View?, vCurViewTop: View?) {
        vCamWindowBg = camViewBg
        this.vCurViewTop = vCurViewTop
        // If the popup is already showing, this call only replaces the saved views and returns.
        if (popupWindow?.isShowing == true) return
        val loc = IntArray(2)
        // v must not be null. A null anchor throws NullPointerException here.
        v!!.getLocationOnScreen(loc)
        // 设置PopupWindow显示在按钮下方
        popupWindow?.showAsDropDown(v)
        popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + v.width, loc[1])
        vCamWindowBg?.visibility = View.VISIBLE
        vCurViewTop?.setDrawableRight(R.mipmap.cam_up_icon)
        vCurViewTop?.isSelected = true
    }


    /**
     * Dismissing triggers the dismiss listener. When the popup is not showing, this does nothing.
     */
    fun closeType() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param alpha
     */
    fun setBackgroundAlpha(alpha: Float) {
        // This requires mContext to be an Activity, otherwise the cast throws ClassCastException.
        // The alpha applies to the whole window.
        val lp: WindowManager.LayoutParams = (mContext as Activity).window.attributes
        lp.alpha = alpha //0.0-1.0
        (mContext as Activity).window.attributes = lp
    }

    /**
     * For example, the WoCamera code hides the pet row and its separator, and a code in oscCameras
     * shows them again. Any other type leaves their visibility as it was.
     */
    fun setEventTypeMode(deviceType: String?) {
        if (deviceType == DeviceType.WoCamera.code || deviceType == DeviceType.WoPanTiltCam.code || deviceType == DeviceType.WoPanTiltCam3MP.code ||
            DeviceType.kvsCameras.contains(deviceType)
        ) {
            rbPetType.visibility = View.GONE
            vLine2.visibility = View.GONE
        } else if (DeviceType.oscCameras.contains(deviceType)) {
            rbPetType.visibility = View.VISIBLE
            vLine2.visibility = View.VISIBLE
        }
    }
}
