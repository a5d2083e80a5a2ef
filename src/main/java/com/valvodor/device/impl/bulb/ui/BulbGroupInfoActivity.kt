/*
 * Shows the member devices of a bulb group. It looks up the group device by the MAC passed in the
 * intent, then builds a custom top bar with the group name, a back button and a hidden right text
 * view, and hands those three views to QMUITopBarWrapper. It then lists the group's linked
 * devices. Tapping a row opens the strip info screen for that member, passing its uniqueId as
 * "deviceMac".
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBulbGroupListBinding
import com.valvodor.device.impl.bulb.adapter.BulbGroupListAdapter
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceBulbGroupInfo)
class BulbGroupInfoActivity : BaseActivity<ActivityBulbGroupListBinding>() {

    /**
     * Set only in setup from the device cache; the code later casts it to PhysicalDevice to read
     * meta and links.
     */
    lateinit var device: IDevice

    override fun setup() {
        val mac = intent.getStringExtra("deviceMac")
        // DeviceUtil.getDevice yields null when the MAC is not cached; the !! turns that into a
        // NullPointerException, which is caught, logged with the MAC and all cached keys, and ends
        // setup before any bar or list is built.
        device = try {
            DeviceUtil.getDevice(mac)!!
        } catch (e: NullPointerException) {
            Logger.e("严重错误，设备信息丢失.设备Mac:$mac   缓存设备列表:${DeviceUtil.cacheDevices.keys.joinToString(separator = ",", prefix = "[", postfix = "]")}")
            return
        }
        val layout = binding.appbar
        // The meta default is "", so a missing "groupName" gives an empty visible title; the
        // hidden-view branch below runs only if getMeta itself returns null.
        val groupName = (device as PhysicalDevice).getMeta("groupName", "")
        val activity = this@BulbGroupInfoActivity
        var centerView: TextView? = null
        var leftBackView: QMUIAlphaImageButton? = null
        var rightTextView: QMUIAlphaTextView? = null
        val tv =
            TextView(activity).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                if (groupName != null) {
                    text = groupName
                } else {
                    text = ""
                    visibility = View.GONE
                }
                // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, and it is
                // cut with an ellipsis on one line.
                maxWidth = (activity.getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            }
        // Each with-block stores its view in a local, and the !! on these locals in the
        // QMUITopBarWrapper call relies on all three blocks having run first.
        with(layout) {
            setCenterView(tv)
            centerView = tv
        }
        with(layout) {
            val leftView =
                QMUIAlphaImageButton(activity).apply {
                    // The button is a 40 dp square with 8 dp padding on every side, leaving 24 dp
                    // for the back icon.
                    layoutParams =
                        RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40)).apply {
                            addRule(RelativeLayout.CENTER_VERTICAL)
                        }
                    setImageResource(R.mipmap.common_back_black)
                    setOnClickListener {
                        onBackPressed()
                    }
                    setPadding(
                        activity.dp2px(8),
                        activity.dp2px(8),
                        activity.dp2px(8),
                        activity.dp2px(8)
                    )
                }
            addLeftView(leftView, R.id.left_back_icon)
            leftBackView = leftView
        }
        with(layout) {
            // Added empty and GONE with a no-op click handler, so the right slot exists for the
            // wrapper but shows nothing.
            val rightView =
                QMUIAlphaTextView(activity).apply {
                    setTextColor(ContextCompat.getColor(activity, R.color.cc4))
                    text = ""
                    visibility = View.GONE
                    setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    gravity = Gravity.CENTER_VERTICAL
                    setOnClickListener {
                    }
                }
            // Wraps its width to the text and fills the bar's height, and Gravity.CENTER_VERTICAL
            // keeps the text centred within it.
            val rightParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            addRightView(rightView, R.id.top_bar_right_text, rightParams)
            rightTextView = rightView
        }

        // Any exception from colouring the bar or making the status bar translucent is only
        // printed, and setup carries on.
        try {
            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which suits the white bar set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(
            leftBackView!!,
            centerView!!,
            rightTextView!!,
            layout
        )

        // Rows keep the order returned by getDeviceLinks.
        val list = ArrayList<IDevice>()
        // A linked id that is no longer in the device cache (a removed member) is skipped.
        BulbCommonUtils.getDeviceLinks(device as PhysicalDevice).forEach {
            DeviceUtil.getDevice(it)?.let { member -> list.add(member) }
        }
        val bulbGroupListAdapter = BulbGroupListAdapter(this@BulbGroupInfoActivity, list)
        binding.listview.adapter = bulbGroupListAdapter
        // The position indexes the same list the adapter was built from, so each row maps to its
        // member.
        binding.listview.setOnItemClickListener { parent, view, position, id ->
            val item = list[position]
            ARouterUtil.navigation(activity, "/device/deviceStripInfo", "deviceMac", item.uniqueId())
        }
    }

    /**
     * Inflates the view binding that BaseActivity uses as `binding` in setup.
     */
    override fun binding() = ActivityBulbGroupListBinding.inflate(layoutInflater)

}
