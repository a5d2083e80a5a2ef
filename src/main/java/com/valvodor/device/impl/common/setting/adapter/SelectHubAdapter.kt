/*
 * Shows hubs as a single-select list and reports the tapped hub to selectedListener. selectedIndex
 * holds the chosen row position; a tap updates it and redraws every row so only that row shows the
 * check mark. When codeType is given, a row is enabled only if the hub is online and
 * isCanChangeHub accepts it; otherwise it is dimmed and shows a reason text. setList with resort
 * keeps the mark on the same hub when the list order changes.
 */
package com.valvodor.device.impl.common.setting.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milebex.ui.list.SBTableView
import com.milebex.ui.utils.childrenAlpha
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.remote.tool.RemoteTool

class SelectHubAdapter(
    selectedHub: Int?,
    val codeType:String? = null,  //编码类型，不符合此编码类型的hub显示为不可用
    selectedListener: (PhysicalDevice) -> Unit
) : BaseQuickAdapter<PhysicalDevice, BaseViewHolder>(R.layout.item_dialog_select_hub) {
    /**
     * Null marks no row; a position not in the list, such as -1, also marks none.
     */
    private var selectedIndex = selectedHub
    private var device:PhysicalDevice? = null
    private var mIsShowOfflineText = false
    init {
        setOnItemClickListener { _, _, position ->
            selectedListener(data[position])
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    fun setList(list: List<PhysicalDevice>, device:PhysicalDevice?=null, resort:Boolean=false){
        this.device = device
        if (resort){
            // The selected hub is looked up in the new list. Before any list is set (data is
            // empty) the index is kept, as it is a position in this first list.
            selectedIndex?.let {
                // Example: data [A, B, C] with index 1 and new list [C, B] gives index 1; if B is
                // missing, indexOf gives -1.
                if (it < data.size){
                    val item = data[selectedIndex!!]
                    selectedIndex = list.indexOf(item)
                }
            }
            super.setList(list)
        }else{
            super.setList(list)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PhysicalDevice) {
        with(holder.itemView as SBTableView) {
            setTitle(item.deviceName)
            setDescTextSingleLine(true)
            setTitleSingleLine(true)
            if(codeType==null){
                //没有codeType，不用考虑，直接显示
                showHubItemEnable(this)
            }else{
                if (item.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) && isCanChangeHub(codeType, item)) {
                    //hub在线，处于可被使用情况，显示可以使用的情况
                    showHubItemEnable(this)
                } else {
                    //hub不在线，或者hub版本无法使用此设备，显示不可被使用的情况
                    isEnabled = false
                    this.childrenAlpha(0.5f)
                    setStartIcon(R.mipmap.icon_3232_cloud_offline)
                    // The unsupported text wins over the offline text, so a hub that is both
                    // offline and unsupported shows the version message.
                    if(!isCanChangeHub(codeType, item)){
                        setDescText(R.string.sw_remote_version_not_support)
                    }else{
                        setDescText(com.qihoo.sweeper_map.R.string.offline)
                    }
                }
            }
            if (holder.layoutPosition == selectedIndex) {
                setEndIcon(R.mipmap.app_item_selected_icon)
            } else {
                setEndIcon(null)
            }
        }
    }

    /**
     * Resets the icon, enabled state, alpha and text that the disabled branch sets, since row
     * views are reused for other hubs.
     */
    private fun showHubItemEnable(itemView: SBTableView){
        itemView.setStartIcon(R.mipmap.icon_3232_cloud)
        itemView.isEnabled = true
        itemView.childrenAlpha(1f)
        itemView.setDescText(null)
    }

    private fun isCanChangeHub(codeType:String?, device: PhysicalDevice):Boolean{
        if(codeType == null) {
            return true
        }else if(codeType == "1"){
            return false
        }else{
            return RemoteTool.canDeviceSendTimeCode(device)
        }
    }

    fun setShowOfflineText(isNeed: Boolean) {
        mIsShowOfflineText = isNeed
    }
}
