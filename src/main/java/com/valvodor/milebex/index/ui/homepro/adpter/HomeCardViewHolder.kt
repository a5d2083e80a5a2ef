/*
 * Renders one home-screen device card inside a RecyclerView grid and keeps it up to date while it
 * is visible. On each render, handlerCacheLayout returns the previous card binding to a pool
 * shared through cacheList and keyed by a device-type tag. It then reuses a pooled binding or
 * inflates a new one, and pairs it with the card class chosen by device type. onRender attaches
 * that binding, binds the card and installs the click, slide and long-press listener. Between
 * onShow and onHide the holder subscribes to DeviceDataBus and, for dm types, to
 * DeviceEventCenter; both callbacks rebind the card and binding cached by the last render.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.dp2px
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.onlineStatusData
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dm.DmRefreshManager
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoDevicePropertyUpdateListener
import com.valvodor.milebex.databinding.BaseDeviceCardBinding
import com.valvodor.milebex.databinding.BotDeviceCardBinding
import com.valvodor.milebex.databinding.BulbDeviceCardBinding
import com.valvodor.milebex.databinding.ControlDeviceCardBinding
import com.valvodor.milebex.databinding.HomeProCardBlockBinding
import com.valvodor.milebex.databinding.MeterDeviceCardBinding
import com.valvodor.milebex.databinding.RemoteAirCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.card.DeviceBaseCard
import com.valvodor.milebex.index.ui.homepro.card.DeviceBotCard
import com.valvodor.milebex.index.ui.homepro.card.DeviceBulbCard
import com.valvodor.milebex.index.ui.homepro.card.DeviceCameraCard
import com.valvodor.milebex.index.ui.homepro.card.DeviceControlCard
import com.valvodor.milebex.index.ui.homepro.card.DeviceMeterCard
import com.valvodor.milebex.index.ui.homepro.card.RemoteAirCard
import com.valvodor.milebex.index.ui.homepro.card.ThermostatCard
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import java.util.LinkedList

/**
 * 首页列表卡片
 */
class HomeCardViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    val cacheList: HashMap<String, LinkedList<ViewBinding>>,
) : HomeBaseViewHolder<HomeProCardBlockBinding, HomeViewCardItem>(
    HomeProCardBlockBinding.inflate(layoutInflater, parent, false),
), DeviceObserver, WoDevicePropertyUpdateListener {
    /**
     * Card and binding from the last onRender, which sets the two together. The data and property
     * callbacks rebind these, and they skip while both are still null.
     */
    private var cardCache: DeviceBaseCard? = null
    private var viewBindingCache: ViewBinding? = null
    /**
     * Slider progress colors for bulb cards, resolved once per holder; onRender applies one of
     * them on every render according to the current dark-mode state.
     */
    private val lightColor = resIdToColor(R.color.light_slider_light_bg)
    private val darkColor = resIdToColor(R.color.light_slider_dark_bg)
    override fun onRender(data: HomeViewCardItem) {
        // 卡片四周留 5dp 间距
        (mBinding.root.layoutParams as GridLayoutManager.LayoutParams).run {
            leftMargin = dp2px(mBinding.root.context, 5)
            rightMargin = dp2px(mBinding.root.context, 5)
            topMargin = dp2px(mBinding.root.context, 5)
            bottomMargin = dp2px(mBinding.root.context, 5)
        }

        // Must run before addView. It empties frameContent by returning the old child to the pool,
        // so the container ends up holding only the new card binding.
        val cardItem = handlerCacheLayout(data)
        val dataBinding = cardItem.first
        val card = cardItem.second
        mBinding.frameContent.addView(dataBinding.root)
        // While the item is LOAD_ING the card stays opaque even if the device reports offline:
        // offline and loading gives 1f, offline and not loading gives 0.4f.
        mBinding.frameContent.children.forEach {
            // 在线正常显示，离线半透明显示
            it.alpha = if (card.card.cardDisplay.isDeviceOnline() || data.loadState == HomeViewBaseItem.LoadStatus.LOAD_ING) 1f else 0.4f
        }
        if (dataBinding is BulbDeviceCardBinding) {
            if (DarkModeUtils.isDarkMode()) {
                dataBinding.slider.setProgressColor(darkColor)
            } else {
                dataBinding.slider.setProgressColor(lightColor)
            }
        }
        // onRenderStart runs before bindView, and notifyHandle runs after it, so disState reflects
        // the freshly bound card; the later data and property callbacks repeat onRenderStart and
        // bindView but leave disState as it is.
        card.card.cardDisplay.onRenderStart()
        // 绑定卡片的数据、交互的监听等。
        card.bindView(dataBinding)
        card.card.disState = card.card.cardDisplay.notifyHandle()
        // The highlight shows only when the item is checked and the family role is at least
        // ONWNER, so a checked item seen by a lower role stays unselected.
        mBinding.root.isSelected = data.isCheck && FamilyManager.isAtLeastRole(FamilyRole.ONWNER)
        cardCache = card
        viewBindingCache = dataBinding
        mBinding.frameContent.homeCardActionListener = object : HomeCardActionListener {
            override fun onClick() {
                // In edit mode a click only toggles the check and reports it through onEditAction,
                // and NearByBots items ignore it. Outside edit mode the click goes to onAction
                // with the layout type and frameContent's id.
                if (data.isEdit) {
                    if (data.type != "NearByBots") {
                        // 编辑模式切换选中状态
                        data.isCheck = !data.isCheck
                        this@HomeCardViewHolder.onEditAction(data.isCheck, data)
                    }
                } else {
                    this@HomeCardViewHolder.onAction(data.layoutType, mBinding.frameContent.id, data)
                }
            }

            override fun onSliding(progress: Int) {
                // Reads the holder's current item, not the captured one, to decide edit mode;
                // while editing, a slide neither moves the slider nor sends a command.
                if (this@HomeCardViewHolder.data.isEdit) return
                /**
                 * 灯卡片的滚动效果
                 */
                if (HomeTools.isSlideLightType(data.device) && HomeTools.lightCanSlider(data.device)) {
                    // Only moves the slider on screen; no command goes out until onSlideFinish.
                    bulbBind?.slider?.setProgress(progress)
                }
            }

            // Sends the final progress through executeDevice, under the same light-type and slider
            // checks as onSliding.
            override fun onSlideFinish(progress: Int) {
                if (this@HomeCardViewHolder.data.isEdit) return
                // 灯卡片的滑动结束
                if (HomeTools.isSlideLightType(data.device) && HomeTools.lightCanSlider(data.device)) {
                    (listener as HomeViewListener).executeDevice(data, 2, progress)
                }
            }

            override fun onLongPress() {
                this@HomeCardViewHolder.longClickCase()
            }
        }
    }

    /**
     * Long press enters edit mode with this item already checked. It is ignored while editing and
     * for NearByBots items, matching the click rules.
     */
    private fun longClickCase() {
        if (data.isEdit || data.type == "NearByBots") {
            return
        }
        data.isCheck = true
        (listener as HomeViewListener).enterEdit(
            data.layoutType,
            itemView.id,
            data,
        )
    }

    /**
     * The pool key is "remoteAir" for WoRemote devices whose sub type is in remoteAirTypes, and
     * the raw devType otherwise, so air remotes and plain remotes never share bindings of
     * different layouts.
     */
    fun handlerCacheLayout(data: HomeViewCardItem): Pair<ViewBinding, DeviceBaseCard> {
        val device = data.device
        val deviceType = if (device.devType == DeviceType.WoRemote.code && DeviceType.remoteAirTypes.contains(device.subDeviceType())) {
            "remoteAir"
        } else {
            device.devType
        }
        // The old child goes to the tail of the pool named by its tag, and its binding is read
        // from the R.id.home_cache_card tag. Both tags are set at the end of this method, so every
        // child that onRender adds carries them.
        if (mBinding.frameContent.childCount != 0) {
            val childAt = mBinding.frameContent.getChildAt(0)
            var cacheV = cacheList[childAt.tag as String]
            if (cacheV == null) {
                cacheV = LinkedList()
                cacheList[childAt.tag as String] = cacheV
            }
            val cacheBinding = childAt.getTag(R.id.home_cache_card) as ViewBinding
            cacheV.run {
                add(cacheBinding)
            }
            mBinding.frameContent.removeAllViews()
        }

        // poll takes from the head, so the oldest binding is reused first. For example, with an
        // empty "X" pool, re-rendering an X card pushes its own binding and polls it straight
        // back. A key always maps to one layout below, so a pooled binding matches the branch that
        // reuses it.
        val localCache = cacheList[deviceType]
        val findDataBinding = if (localCache != null && !localCache.isNullOrEmpty()) {
            localCache.poll()
        } else {
            null
        }
        // Chooses by devType, not by the pool key, and the first matching branch wins. Bindings
        // inflate with a null parent and are attached to frameContent in onRender.
        val result = when (device.devType) {
            in DeviceType.meterTypes -> {
                val dataBinding = findDataBinding ?: MeterDeviceCardBinding.inflate(
                    LayoutInflater.from(mBinding.frameContent.context),
                    null,
                    false,
                )
                dataBinding to DeviceMeterCard(data, listener)
            }

            in DeviceType.allCameras -> {
                val dataBinding = findDataBinding ?: BaseDeviceCardBinding.inflate(
                    LayoutInflater.from(mBinding.frameContent.context),
                    null,
                    false,
                )
                dataBinding to DeviceCameraCard(data, listener)
            }

            in DeviceType.ceilingTypes, DeviceType.WoStrip.code, DeviceType.WoBulb.code -> {
                val dataBinding = findDataBinding ?: BulbDeviceCardBinding.inflate(
                    LayoutInflater.from(mBinding.frameContent.context),
                    null,
                    false,
                )
                dataBinding to DeviceBulbCard(data, listener)
            }

            DeviceType.WoHand.code -> {
                val dataBinding = findDataBinding
                    ?: BotDeviceCardBinding.inflate(
                        LayoutInflater.from(mBinding.frameContent.context),
                        null,
                        false,
                    )
                dataBinding to DeviceBotCard(data, listener)
            }

            in DeviceType.vacummRobot, in DeviceType.plugMiniTypes, DeviceType.WoFan2.code, DeviceType.WoSweeperOrigin.code, DeviceType.WoPlug.code, DeviceType.WoHumi.code, DeviceType.WoLockPro.code, DeviceType.WoHumi2.code, DeviceType.WoHumi2Plus.code, DeviceType.WoLock.code, DeviceType.WoLockPro.code -> {
                val dataBinding = findDataBinding ?: ControlDeviceCardBinding.inflate(
                    LayoutInflater.from(mBinding.frameContent.context),
                    null,
                    false,
                )
                dataBinding to DeviceControlCard(data, listener)
            }

            // Reuses the control layout with its own card class. Its pool key is its own devType,
            // so it never receives a binding pooled by another control device.
            DeviceType.WoThermostat.code -> {
                val dataBinding = findDataBinding ?: ControlDeviceCardBinding.inflate(
                    LayoutInflater.from(mBinding.frameContent.context),
                    null,
                    false,
                )
                dataBinding to ThermostatCard(data, listener)
            }

            DeviceType.WoRemote.code -> {
                // Repeats the sub type check that built the pool key, which keeps every
                // RemoteAirCardBinding under "remoteAir".
                if (DeviceType.remoteAirTypes.contains(device.subDeviceType())) {
                    val dataBinding = findDataBinding ?: RemoteAirCardBinding.inflate(
                        LayoutInflater.from(mBinding.frameContent.context),
                        null,
                        false,
                    )
                    dataBinding to RemoteAirCard(data, listener)
                } else {
                    val dataBinding = findDataBinding ?: BaseDeviceCardBinding.inflate(
                        LayoutInflater.from(mBinding.frameContent.context),
                        null,
                        false,
                    )
                    dataBinding to DeviceBaseCard(data, listener)
                }
            }

            else -> {
                val dataBinding = findDataBinding ?: BaseDeviceCardBinding.inflate(
                    LayoutInflater.from(mBinding.frameContent.context),
                    null,
                    false,
                )
                dataBinding to DeviceBaseCard(data, listener)
            }
        }
        // Tags the root with its pool key and its own binding so the next call can return it to
        // the right pool.
        result.first.root.run {
            tag = deviceType
            setTag(R.id.home_cache_card, result.first)
        }
        // isSlideLightType must be true only for types routed to the bulb branch, or this cast
        // fails; for any other type bulbBind keeps its old value.
        if (HomeTools.isSlideLightType(device)) {
            bulbBind = result.first as BulbDeviceCardBinding
        }
        return result
    }

    /**
     * Subscriptions are keyed by data.deviceId. For dm types the property listener is added for
     * every mac from refreshMacs, or for the device id when that list is empty; onHide undoes
     * both, so the calls must stay paired.
     */
    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        DeviceDataBus.subscribe(data.deviceId, this)
        cardCache?.onShow(holder)
        // pro类型订阅监听。
        if (DeviceType.dmTypes.contains(cardCache?.device?.devType)) {
            val macs = DmRefreshManager.getIProRefresh(cardCache?.device!!).refreshMacs()
            if (macs.isNotEmpty()) {
                macs.forEach {
                    DeviceEventCenter.addPropertyUpdateListener(it, this)
                }
            } else {
                DeviceEventCenter.addPropertyUpdateListener(data.deviceId, this)
            }
        }
    }

    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        DeviceDataBus.unsubscribe(data.deviceId, this)
        cardCache?.onHide(holder)
        // pro类型取消订阅监听。
        if (DeviceType.dmTypes.contains(cardCache?.device?.devType)) {
            // Removes this holder in a single call, without the macs or the id used in onShow.
            DeviceEventCenter.removePropertyUpdateListener(this)
        }
    }

    var bulbBind: BulbDeviceCardBinding? = null

    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        // Precedence makes this (not executing and not loading) or lock-charging data. While the
        // card is EXECUTE_ING an ordinary update is skipped, but WO_LOCK_BLOCK_CHARGING still
        // rebinds.
        val notExecute = cardCache?.card?.status != HomeViewCardItem.CardStatus.EXECUTE_ING && data.loadState != HomeViewBaseItem.LoadStatus.LOAD_ING || (dataType == RunDataType.WO_LOCK_BLOCK_CHARGING)
        if (data.deviceId == deviceId && cardCache != null && viewBindingCache != null && notExecute) {
            cardCache?.card?.cardDisplay?.onRenderStart()
            cardCache?.bindView(viewBindingCache!!)
            // 在线状态的数据通知
            if (onlineStatusData.contains(dataType)) {
                mBinding.frameContent.children.forEach {
                    // 在线正常显示，离线半透明显示
                    it.alpha = if (DeviceController.isOnline(deviceId)) 1f else 0.4f
                }
            }
        }
    }

    override fun getModuleIdentify(): String {
        // Type "A" with roomId "3" gives "A-3"; a holder with no bound item returns "unKnown".
        return if (mData != null) {
            "${data.type}-${data.roomId}"
        } else {
            "unKnown"
        }
    }

    /**
     * DM监听
     */
    override fun onPropertyUpdate(deviceId: String, properties: List<DeviceProperty>) {
        // Filters only by property id against the device's refreshPros and never compares
        // deviceId; one matching property is enough to log and rebind.
        if (cardCache != null && properties.any { i -> DmRefreshManager.getIProRefresh(cardCache?.device!!).refreshPros().contains(i.propertyId) }) {
            Logger.e(
                "HomeCardViewHolder",
                "onPropertyUpdate: " + properties.joinToString { it.propertyId + "--" + it.value },
            )
            // 扫地机收到 1010 属性时清除临时状态
            if (cardCache!!.device.devType == DeviceType.WoSweeperOrigin.code) {
                // A 1010 property on a WoSweeperOrigin clears the HomeExecuteUtils temp state
                // before the rebind below.
                properties.firstOrNull { i -> i.propertyId == "1010" }?.run {
                    HomeExecuteUtils.removeTempState(cardCache!!.device)
                }
            }
            // viewBindingCache is set together with cardCache in onRender, so the cardCache check
            // above also covers this !!.
            cardCache!!.card.cardDisplay.onRenderStart()
            cardCache!!.bindView(viewBindingCache!!)
        }
    }
}
