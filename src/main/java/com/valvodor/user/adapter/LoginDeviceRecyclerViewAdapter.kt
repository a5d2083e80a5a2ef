/*
 * Shows logged-in devices below one fixed header row: position 0 is the header and each later
 * position p shows deviceBeans[p - 1]. Device rows show the name, phoneBranch and a "recently"
 * time text. Their button either labels the master device and takes no clicks, or passes that
 * device to logoutListener as a sign-out request.
 */
package com.valvodor.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.onClick
import com.valvodor.user.UserApp
import com.valvodor.user.bean.LoginDeviceBean

class LoginDeviceRecyclerViewAdapter(
    private val context: Context,
    private var deviceBeans: List<LoginDeviceBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type values pick the layout in onCreateViewHolder and the holder type in
     * onBindViewHolder.
     */
    private val TOP_TYPE: Int = 1

    private val ITEM_TYPE: Int = 2

    /**
     * Called with the device whose sign-out button was tapped, and when null, taps do nothing.
     */
    var logoutListener: ((LoginDeviceBean) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TOP_TYPE
        } else {
            ITEM_TYPE
        }
    }

    override fun getItemCount(): Int {

        // One extra row for the header, so 3 devices give 4 rows and an empty list still shows the
        // header.
        return deviceBeans.size + 1
    }

    inner class TopHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var textView: TextView

        init {
            textView = itemView.findViewById(R.id.textView)
        }

        /**
         * Nothing is bound to the header row.
         */
        fun bindView() {

        }

    }

    inner class ItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var deviceName: TextView

        var deviceNo: TextView

        var timeText: TextView

        var loginOutBto: TextView

        init {
            deviceName = itemView.findViewById(R.id.deviceName)
            deviceNo = itemView.findViewById(R.id.deviceNo)
            timeText = itemView.findViewById(R.id.timeText)
            loginOutBto = itemView.findViewById(R.id.loginOutBto)
        }

        fun bindView(deviceBean: LoginDeviceBean) {

            deviceName.text = deviceBean.phoneName
            deviceNo.text = deviceBean.phoneBranch
            timeText.text =
                UserApp.instance.resources.getString(R.string.login_device_manage_recently) + " " + DateUtils.getAccountManageTimeText(
                    deviceBean.lastLoginTime
                )

            // The default label and color are set again on every bind because holders are
            // recycled, and a holder last used for the master device would otherwise keep its
            // master label and color.
            loginOutBto.setText(R.string.sign_out_tittle)
            loginOutBto.setTextColor(UserApp.instance.resources.getColor(R.color.c1))

            if (deviceBean.equipmentType == "master") {

                loginOutBto.setText(R.string.login_device_master)
                loginOutBto.setTextColor(UserApp.instance.resources.getColor(R.color.default_blue_light))
                // The click handler is cleared so that a recycled holder cannot send a sign-out
                // for the master device.
                loginOutBto.setOnClickListener(null)
            } else {
                loginOutBto.onClick {
                    logoutListener?.invoke(deviceBean)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The header layout is used only for TOP_TYPE, which getItemViewType returns only for
        // position 0.
        if (viewType == TOP_TYPE) {
            val inflater = LayoutInflater.from(parent.context)
            //获取自定义的布局
            val contactView = inflater
                .inflate(R.layout.login_device_manage_recyclerview_top, parent, false)

            //为布局生成ViewHolder，即get控件
            holder = TopHolder(contactView)
            return holder
        } else {
            val inflater = LayoutInflater.from(parent.context)
            //获取自定义的布局
            val contactView = inflater
                .inflate(R.layout.login_device_manage_recyclerview_item, parent, false)
            //为布局生成ViewHolder，即get控件
            holder = ItemHolder(contactView)
            return holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TopHolder) {
            holder.bindView()
        } else if (holder is ItemHolder) {
            // The position is shifted by one to skip the header, so position 1 maps to
            // deviceBeans[0].
            holder.bindView(deviceBeans[position - 1])
        }
    }

}
