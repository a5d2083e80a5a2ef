/*
 * Shows every light-type device from the home configuration's rooms in a two-column grid, with
 * buttons that switch them all on or off at once. Each onResume rebuilds the shared list from the
 * room modules: a title item, then one card per light device. A room with no lights adds nothing,
 * and if no room has lights the activity finishes. A bulk action runs from a button, through an
 * optional confirmation, to getExcutedDevices and then executeAction. executeAction hands the
 * chosen cards to MultiControlTools, whose callbacks set temporary display states, lock `enable`
 * and reset each card when it is done. The device bus subscription made in onInit is released in
 * onDestroy, and its callbacks keep the lights-on count current.
 */
package com.valvodor.milebex.index.ui.homepro.light

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.GradientTopBarActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.Entity
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.device.util.BotDataStore
import com.valvodor.milebex.databinding.ActivityHomeLightBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewTitleItem
import com.valvodor.milebex.index.ui.homepro.climate.ClimateAdapter
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.listener.dispaly.ControlDisplayBase
import com.valvodor.milebex.index.ui.homepro.utilis.HomeAdhesive
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.index.ui.homepro.utilis.MultiControlCallBack
import com.valvodor.milebex.index.ui.homepro.utilis.MultiControlTools
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under RoutePath.homeLight, so other modules open this screen by that
 * path.
 */
@Route(path = RoutePath.homeLight)
class HomeLightActivity : GradientTopBarActivity<ActivityHomeLightBinding>(), DeviceObserver {
    /**
     * The visible title is set later in onInit with setPageTitle, not taken from this return
     * value.
     */
    override fun pageTitle(): Int {
        return 0
    }

    /**
     * Assigned in initRecyclerView, which onInit calls before anything else reads the adapter.
     */
    lateinit var adapter: ClimateAdapter
    /**
     * Built in onInit once the adapter exists; the delayed scan and the grid's click listener both
     * go through it.
     */
    private lateinit var homeAdhesive: HomeAdhesive
    val TAG = "javaClass"
    /**
     * One list backs the adapter, the span lookup and HomeAdhesive, so it is only cleared and
     * refilled in place, never replaced. Items with layoutType 5 are device cards; the others are
     * room titles.
     */
    val list = ArrayList<HomeViewBaseItem>()
    /**
     * False between MultiControlCallBack.start and end. While false, both bulk actions only show a
     * toast, so two batches never overlap.
     */
    var enable = true

    override fun onInit() {
        // Both bulk buttons stay disabled until initData in onResume works out their real state.
        setAllBtnState(false)
        // The key carries the user id, so each user keeps their own flag. It defaults to true, and
        // only the dialog's yes button stores false, so the notice keeps appearing until that
        // button is pressed.
        if (SpAccessor.getBool("NEED_SHOW_LIGHT_GUID_DIALOG${UserUtil.getUserId()}", true)) {
            SBAlertDialog.Builder(this)
                .setCancelable(false)
                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                .setTitle(resIdToString(R.string.bot_attention))
                .setContent(resIdToString(R.string.home_pro_lights_page_tips))
                .addButton(resIdToString(R.string.dialog_yes)) { dialog, which ->
                    SpAccessor.put(
                        "NEED_SHOW_LIGHT_GUID_DIALOG${UserUtil.getUserId()}",
                        false
                    )
                }
                .show()
        }
        setPageTitle(R.string.home_pro_lights)
        // The left toolbar icon becomes a text label that acts like the back button.
        mToolbar.replaceLeftImage2LeftIconText(
            this,
            resIdToString(R.string.left_home_title)
        ) {
            onBackPressed()
        }
        setEndIcon(R.mipmap.icon_28pt_help_default) {
            AppUtil.openUrl(this, resIdToString(R.string.home_pro_light_faq))
        }
        initRecyclerView()
        // HomeAdhesive gets the same list and adapter instances, so changes it makes show up in
        // this grid. It needs the adapter, so this must come after initRecyclerView.
        homeAdhesive = HomeAdhesive(this, list, binding.recyclerView, adapter, null)
        // The block is suspended whenever the lifecycle is below RESUMED, and it waits 500 ms
        // before the scan starts.
        lifecycleScope.launchWhenResumed {
            delay(500)
            homeAdhesive.startScan()
        }
        // A dual-mode encrypted Bot with no stored password is skipped by isEnableAll, so the user
        // is asked to confirm before the batch runs without it.
        binding.tvAllOff.clickWithTrigger {
            if (list.any { isFirstEncryptBot(it) }) {
                showComfirmBotDialog(false)
            } else allOffAction()
        }
        binding.tvAllOn.clickWithTrigger {
            if (list.any { isFirstEncryptBot(it) }) {
                showComfirmBotDialog(true)
            } else {
                allOnAction()
            }
        }
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
            setSupportsChangeAnimations(false)
        }
        // With no item animator at all, the per-card notifyItemChanged calls made during a batch
        // redraw in place.
        binding.recyclerView.itemAnimator = null
        // Every device's data changes now reach onDeviceDataChanged until onDestroy unsubscribes.
        DeviceDataBus.subscribeAllDevice(this)
    }

    /**
     * Only the positive button carries a listener that runs the chosen action. The dialog cannot
     * be dismissed by tapping outside it.
     */
    private fun showComfirmBotDialog(isAllOn: Boolean) {
        SBAlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.home_pro_light_all_on_tips)
            .setNegativeButton(
                Button().apply {
                    setText(resIdToString(R.string.dialog_cancel))
                    setTextColor(ContextCompat.getColor(this@HomeLightActivity, R.color.cc4))
                }
            ).setPositiveButton(
                Button().apply {
                    setText(resIdToString(R.string.dialog_yes))
                    setTextColor(ContextCompat.getColor(this@HomeLightActivity, R.color.sb_blue))
                    setTextStyle(Typeface.BOLD)
                    setOnClickListener { dialog, which ->
                        if (isAllOn) {
                            allOnAction()
                        } else {
                            allOffAction()
                        }
                    }
                }
            ).show()
    }

    /**
     * The guard rejects a tap while a batch is running. A list with nothing to switch off returns
     * silently, with no toast.
     */
    private fun allOffAction() {
        if (!enable) {
            SBToast.showToast(
                this@HomeLightActivity,
                resIdToString(R.string.connecting_device)
            )
            return
        }

        val controlList = getExcutedDevices(false)
        if (controlList.isEmpty()) return
        executeAction(false, controlList)
    }

    /**
     * Same flow as allOffAction, but while a batch is running it shows the executing message
     * instead of the connecting one.
     */
    private fun allOnAction() {
        if (!enable) {
            SBToast.showToast(
                this@HomeLightActivity,
                resIdToString(R.string.home_pro_device_executeing)
            )
            return
        }

        val controlList = getExcutedDevices(true)
        if (controlList.isEmpty()) return
        executeAction(true, controlList)
    }

    // layout type 5 is a device card
    private fun getExcutedDevices(isAllOn: Boolean) = arrayListOf<HomeViewCardItem>().apply {
        list.filter { it.layoutType == 5 }.filterIsInstance<HomeViewCardItem>().forEach {
            if (isEnableAll(it, isAllOn)) add(it)
        }
    }

    /**
     * True only for a WoHand card whose run data marks it dual-mode and encrypted and whose
     * uniqueId has an empty stored password. Every other item returns false.
     */
    private fun isFirstEncryptBot(
        item: HomeViewBaseItem
    ): Boolean {
        if (item.layoutType == 5) {
            val device = (item as HomeViewCardItem).device
            if (device.devType == DeviceType.WoHand.code
                && device.getRunBoolValue(RunDataType.WO_HAND_IS_DUAL_MODE)
                && device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)
                && BotDataStore.getPassword(device.uniqueId()).isEmpty()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * MultiControlTools drives the batch. start fires once, indexEnd fires once per finished card,
     * and end clears the lock.
     */
    private fun executeAction(isOn: Boolean, controlList: List<HomeViewCardItem>) {
        MultiControlTools.startControl(
            lifecycleScope, isOn, controlList,
            object : MultiControlCallBack {
                override fun start() {
                    startAnim(controlList, isOn)
                    enable = false
                }

                // A card that did not reach EXECUTE_SUCCESS loses its temporary state and falls
                // back to its real run data. notifyItemChanged only schedules a rebind, so the
                // card is redrawn after its status is already reset to DEFAULT.
                override fun indexEnd(card: HomeViewCardItem) {
                    lifecycleScope.launch {
                        if (card.status != HomeViewCardItem.CardStatus.EXECUTE_SUCCESS)
                            HomeExecuteUtils.removeTempState(card.device)
                        adapter.notifyItemChanged(list.indexOf(card))
                        card.status = HomeViewCardItem.CardStatus.DEFAULT
                    }
                }

                override fun end() {
                    enable = true
                }
            })
    }

    /**
     * Marks each card EXECUTE_ING and registers a pair of state maps for its type: first the
     * present values, then the requested ones. Bulbs, ceilings and strips read their present
     * values from the device and keep brightness or colour unchanged in both maps. For WoHand and
     * plugs, the present value is inferred from isSwitchOn, because isEnableAll only passed cards
     * in the opposite state. Example: all-on for a Bot gives {SWITCH_OFF=true} then
     * {SWITCH_OFF=false}.
     */
    private fun startAnim(controlList: List<HomeViewCardItem>, isSwitchOn: Boolean) {
        controlList.forEach {
            it.status = HomeViewCardItem.CardStatus.EXECUTE_ING
            val device = it.device
            val type = device.devType
            when {
                type == DeviceType.WoHand.code -> {
                    HomeExecuteUtils.addTempState(
                        device,
                        HomeExecuteStateData(
                            mutableMapOf<RunDataType, Boolean>(RunDataType.WO_HAND_SWITCH_OFF to isSwitchOn),
                            mutableMapOf<RunDataType, Boolean>(RunDataType.WO_HAND_SWITCH_OFF to !isSwitchOn)
                        )
                    )
                }
                type == DeviceType.WoBulb.code -> {
                    HomeExecuteUtils.addTempState(
                        device,
                        HomeExecuteStateData(
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_BULB_SWITCH_STATUS to device.getRunBoolValue(
                                    RunDataType.WO_BULB_SWITCH_STATUS
                                ),
                                RunDataType.WO_BULB_AL to device.getRunIntValue(RunDataType.WO_BULB_AL)
                            ),
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_BULB_SWITCH_STATUS to isSwitchOn,
                                RunDataType.WO_BULB_AL to device.getRunIntValue(RunDataType.WO_BULB_AL)
                            )
                        )
                    )
                }
                DeviceType.ceilingTypes.contains(type) -> {
                    HomeExecuteUtils.addTempState(
                        device,
                        HomeExecuteStateData(
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_CEILING_SWITCH_STATUS to device.getRunIntValue(
                                    RunDataType.WO_CEILING_SWITCH_STATUS
                                ), RunDataType.WO_CEILING_CW to device.getRunIntValue(
                                    RunDataType.WO_CEILING_CW
                                ), RunDataType.WO_CEILING_BRI to device.getRunIntValue(
                                    RunDataType.WO_CEILING_BRI
                                )
                            ),
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_CEILING_SWITCH_STATUS to isSwitchOn,
                                RunDataType.WO_CEILING_CW to device.getRunIntValue(
                                    RunDataType.WO_CEILING_CW
                                ), RunDataType.WO_CEILING_BRI to device.getRunIntValue(
                                    RunDataType.WO_CEILING_BRI
                                )
                            )
                        )
                    )
                }
                type == DeviceType.WoStrip.code -> {
                    HomeExecuteUtils.addTempState(
                        device, HomeExecuteStateData(
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_STRIP_SWITCH_STATUS to device.getRunBoolValue(
                                    RunDataType.WO_STRIP_SWITCH_STATUS
                                ), RunDataType.WO_STRIP_LIGHT_LEVEL to device.getRunIntValue(
                                    RunDataType.WO_STRIP_LIGHT_LEVEL
                                )
                            ), mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_STRIP_SWITCH_STATUS to isSwitchOn,
                                RunDataType.WO_STRIP_LIGHT_LEVEL to device.getRunIntValue(
                                    RunDataType.WO_STRIP_LIGHT_LEVEL
                                )
                            )
                        )
                    )
                }
                type == DeviceType.WoPlug.code -> {
                    HomeExecuteUtils.addTempState(
                        device, HomeExecuteStateData(
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_PLUG_STATUS_IS_ON to !isSwitchOn
                            ), mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_PLUG_STATUS_IS_ON to isSwitchOn
                            )
                        )
                    )
                }
                DeviceType.plugMiniTypes.contains(type) -> {
                    HomeExecuteUtils.addTempState(
                        device,
                        HomeExecuteStateData(
                            mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_PLUG_MINI_SWITCH_STATUS to !isSwitchOn
                            ), mutableMapOf<RunDataType, Any>(
                                RunDataType.WO_PLUG_MINI_SWITCH_STATUS to isSwitchOn
                            )
                        )
                    )
                }
            }
            // The list index is the adapter position, because the adapter is built on this same
            // list.
            val indexOf = list.indexOf(it)
            adapter.notifyItemChanged(indexOf)
        }
    }

    // a card is controllable only when online and not already in the requested state
    private fun isEnableAll(card: HomeViewCardItem, isOn: Boolean): Boolean {
        if (!card.cardDisplay.isDeviceOnline()) return false
        if (card.cardDisplay !is ControlDisplayBase) return false
        val device = card.device
        val type = device.devType
        when {
            type == DeviceType.WoHand.code -> {
                return WoHandDevice(device as PhysicalDevice).isSwitchMode()
                        && !(device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)
                        && BotDataStore.getPassword(device.uniqueId()).isEmpty())
                        && device.getCacheRunData(RunDataType.WO_HAND_SWITCH_OFF, false) == isOn
            }
            type == DeviceType.WoBulb.code -> {
                return device.getCacheRunData(RunDataType.WO_BULB_SWITCH_STATUS, false) != isOn
            }
            DeviceType.plugMiniTypes.contains(type) -> {
                return device.getCacheRunData(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, false) != isOn
            }
            type == DeviceType.WoPlug.code -> {
                return device.getCacheRunData(RunDataType.WO_PLUG_STATUS_IS_ON, false) != isOn
            }
            type == DeviceType.WoStrip.code -> {
                return device.getCacheRunData(RunDataType.WO_STRIP_SWITCH_STATUS, false) != isOn
            }
            DeviceType.ceilingTypes.contains(type) -> {
                return device.getCacheRunData(RunDataType.WO_CEILING_SWITCH_STATUS, false) != isOn
            }
        }
        return true
    }

    /**
     * The list is rebuilt each time the screen returns to the foreground, so room or device
     * changes made elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * The buttons are first enabled, then updateAllBtnState may disable them again once the new
     * cards are known.
     */
    private fun initData() {
        list.clear()
        setAllBtnState(true)
        // Only modules whose type is "Room" or "DefaultRoom" count; any other module type is
        // ignored.
        HomeConfigUtils.getHomeConfig().modules.filter {
            it.type == "Room" || it.type == "DefaultRoom"
        }.forEach {
            addRoomLightData(it)
        }
        refreshOnNumText()
        updateAllBtnState()
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) finish()
    }

    /**
     * A device id that tryGetDevice cannot resolve returns false and is dropped. The title item is
     * added only when at least one light card follows it.
     */
    private fun addRoomLightData(room: Entity) {
        val cards = room.data
            .filter { HomeTools.tryGetDevice(it).run { HomeTools.isLightDevice(this ?: return@run false) } }
            .map { HomeViewCardItem(room.type, it, room.id) }
        if (cards.isNotEmpty()) {
            list.add(HomeViewTitleItem(room).apply {
                isEdit = true
            })
            list.addAll(cards)
        }
    }

    /**
     * Only the pair's second value is used. When it is null or empty the label turns INVISIBLE,
     * which keeps its layout space.
     */
    private fun refreshOnNumText() {
        val devices = list.filter { it.layoutType == 5 }
            .filterIsInstance<HomeViewCardItem>()
            .map { it.device }
        val onInfo = HomeTools.getLightInfo(devices)
        binding.tvLightsOnNum.text = onInfo.second
        binding.tvLightsOnNum.visibility =
            if (onInfo.second.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Both buttons are disabled only when every card is uncontrollable. Example: 3 cards with 3
     * uncontrollable gives 3 != 3, which is false, so the buttons are disabled.
     */
    private fun updateAllBtnState() {
        val cards = list.filter { it.layoutType == 5 }
        val controls = cards.filterIsInstance<HomeViewCardItem>()
            .filter { HomeTools.isUnControlDevice(it.device) }
        setAllBtnState(controls.size != cards.count())
    }

    /**
     * Two columns. Each item's span comes from its layoutType, read from the list by position, so
     * the list and the adapter must always agree.
     */
    private fun initRecyclerView() {
        adapter = ClimateAdapter(list)

        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return HomeViewBaseItem.getSpan(list[position].layoutType)
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : HomeViewListener {
            override fun executeDevice(cardItem: HomeViewCardItem, action: Int, data: Any?) {
                homeAdhesive.handleExecuteDevice(this@HomeLightActivity, cardItem, action, data)
            }

            // Only action 5 is handled, and it treats data as a card; other actions are ignored.
            override fun onItemAction(action: Int, viewId: Int, data: Any) {
                if (action == 5) {
                    homeAdhesive.handleCardClick(this@HomeLightActivity, (data as HomeViewCardItem))
                }
            }

            override fun enterEdit(action: Int, viewId: Int, data: Any) {

            }

            override fun onEditItemAction(isCheck: Boolean, data: Any) {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription made at the end of onInit.
        DeviceDataBus.unsubscribeAllDevice(this)
    }

    /**
     * Sets both bulk buttons together, so they are always enabled or disabled as a pair.
     */
    private fun setAllBtnState(isEnable: Boolean) {
        HomeTools.enableChange(binding.tvAllOn, isEnable)
        HomeTools.enableChange(binding.tvAllOff, isEnable)
    }

    /**
     * Only the lights-on count is refreshed, and only when the device has a card on this page. The
     * cards and the button states are left unchanged here.
     */
    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        val card = list.filter {
            it.layoutType == 5
        }.filterIsInstance<HomeViewCardItem>().firstOrNull {
            it.deviceId == deviceId
        }
        if (card != null) {
            refreshOnNumText()
        }
    }
}
