/*
 * Helpers that scene screens use to draw scene icons, open scene editor pages and turn stored
 * scene actions into display text, for both the newer ScenePro model and the older Scene model.
 * isScenePro reads the user flag on each call, and every compat method uses it to decide whether
 * an untyped scene is cast to ScenePro or to Scene, so callers must pass objects of the type that
 * matches the current flag. Icon rendering goes through bindGradientIcon, which either loads a URL
 * through Glide or looks up a bundled drawable and tints it on the shared drawImageScope.
 * Remote-control actions go through getRemotePathAndOptID, which maps an integer code to a route
 * path and an option id.
 */
package com.valvodor.scenepro.utlis

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.facebook.react.bridge.ReadableMap
import com.milebex.ui.toast.SBToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.GradientIconView
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.enableChange
import com.valvodor.common.util.getScreenWidth
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.SceneAutoChildIconArrowBinding
import com.valvodor.device.databinding.SceneAutoChildIconBinding
import com.valvodor.device.databinding.SceneAutoMoreItemBinding
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.ui.BulbPresetBaseActivity
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneLog
import com.valvodor.device.scene.data.getIconResId
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.util.navigateToRN
import com.valvodor.device.widget.WidgetObject
import com.valvodor.scenepro.bean.HomeSceneRender
import com.valvodor.scenepro.bean.SceneAutoEntityItem
import com.valvodor.scenepro.bean.SceneHelpObj
import com.valvodor.scenepro.bean.ScenePro
import com.valvodor.scenepro.bean.SceneProIcon
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.bean.value1
import com.valvodor.scenepro.bean.value2
import com.valvodor.scenepro.bean.value3
import com.valvodor.scenepro.bean.value5
import com.tuya.smart.activator.ui.kit.utils.dp2Int
import kotlinx.coroutines.MainScope
import org.json.JSONObject

object SceneProTools {

    /**
     * Main-thread coroutine scope passed to every GradientIconView tint call; nothing in this
     * object cancels it, so tint jobs from all callers share it for the life of the object.
     */
    private val drawImageScope = MainScope()

    /**
     * 处理自动化折叠场景的图标
     */
    fun handleSceneAutoImage(
        context: Context,
        linearLayout: LinearLayoutCompat, entity: SceneAutoEntityItem
    ) {
        // Clearing first lets the same layout be bound again without the icons from an earlier
        // call staying in it.
        linearLayout.removeAllViews()
        // Children appear in the order they are added: trigger icons, then the arrow, then action
        // icons.
        addImageChild(context, entity.scene.triggerConditions, linearLayout) //添加触发设备
        val sceneAutoBinding = SceneAutoChildIconArrowBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        linearLayout.addView(sceneAutoBinding.root) //添加箭头图片
        addImageChild(context, entity.scene.actions, linearLayout) //添加任务设备
    }

    /**
     * Shows at most two icons followed by a "+N" badge for the rest. For example, five icons give
     * icons 0 and 1 and then a badge reading "+3"; two icons give just two icon slots.
     */
    private fun addImageChild(
        context: Context,
        icons: List<SceneHelpObj>,
        linearLayout: LinearLayoutCompat
    ) {
        // The first slot is added even for an empty list, so an empty side still takes up one
        // unbound icon slot.
        val child1 = SceneAutoChildIconBinding.inflate(LayoutInflater.from(context), null, false)
        linearLayout.addView(child1.root)
        if (icons.isNotEmpty()) {
            bindGradientIcon(child1.image, icons[0].icon, child1.helpImage)
        }
        if (icons.size > 1) {
            val child2 = SceneAutoChildIconBinding.inflate(LayoutInflater.from(context), null, false)
            linearLayout.addView(child2.root)
            if (icons.isNotEmpty()) {
                bindGradientIcon(child2.image, icons[1].icon, child2.helpImage)
            }
        }
        if (icons.size > 2) {
            val child3 =
                SceneAutoMoreItemBinding.inflate(LayoutInflater.from(context), null, false)
            // The badge counts everything past the first two, so a list of four shows "+2".
            child3.textView.text = "+" + (icons.size - 2).toString()
            linearLayout.addView(child3.root)
        }
    }

    //加载普通用图片
    fun loadImageView(
        context: Context,
        imageView: ImageView,
        url: String,
        defaultImage: Int = R.mipmap.icon_32pt_scene3_placeholder,
        placeholder: Int = 0
    ) {
        // When the load fails, defaultImage is shown; fitCenter scales the image to fit inside the
        // view bounds.
        Glide.with(context).load(url).placeholder(placeholder).error(defaultImage)
            .fitCenter()
            .into(imageView)
    }

    //加载推荐列表用宽图
    fun loadRecommendImageView(
        context: Context,
        imageView: ImageView,
        url: String,
        defaultImage: Int = R.mipmap.icon_32pt_scene3_placeholder,
        placeholder: Int = 0
    ) {
        // The decoded size is fixed to the full screen width by 280dp whatever the view's own size
        // is, and the width is read from the application instance rather than the passed context.
        Glide.with(context).load(url).placeholder(placeholder).error(defaultImage)
            .override(getScreenWidth(DeviceApp.getInstance()), dp2Int(280f))
            .into(imageView)
    }

    // Icon 相关处理
    fun bindGradientIcon(
        imageView: GradientIconView,
        sceneProIcon: SceneProIcon, bottomBg: GradientIconView? = null
    ) {
        // The background copy is hidden first and made visible only at the end of the drawable
        // branch, so the URL and empty-css paths both leave it hidden.
        bottomBg?.visibility = View.GONE
        // css holds either an image URL or an icon key; any value containing "http" is treated as
        // a URL.
        if (isIconUrl(sceneProIcon.css)) {
            loadImageView(
                imageView.context,
                imageView,
                sceneProIcon.css,
                placeholder = R.mipmap.icon_32pt_scene3_placeholder
            )
            return
        }

        // An empty key falls back to a mode-dependent default drawable with no tint.
        if (sceneProIcon.css.isNullOrEmpty()) {
            imageView.setImageResource(if (isScenePro()) R.mipmap.icon_32pt_scene3_exception else R.mipmap.icon_32pt_scene_default)
            return
        }

        // The key is resolved to a bundled drawable; the tint is applied only when a colour is
        // set, otherwise the drawable keeps its own colours.
        imageView.setImageResource(getIconResId(sceneProIcon.css))
        if (sceneProIcon.color.isNotEmpty()) {
            imageView.setIconSingColor(sceneProIcon.color, drawImageScope)
        }

        // The optional background view gets the same drawable with a fixed near-white tint instead
        // of the icon colour.
        bottomBg?.apply {
            visibility = View.VISIBLE
            setImageResource(getIconResId(sceneProIcon.css))
            setIconColor("#fefefe", drawImageScope)
        }
    }

    /**
     * 跳转RN页面
     */
    fun startRnActivity(
        context: Context,
        page: String,
        sceneID: String? = null,
        isOldData: Boolean? = null,
        homeVisible: Boolean? = null,
        isRecommend: Boolean? = null,
        sceneType: String? = null,
        suggestId: String? = null,
        isSceneIntelComponent: Boolean? = null
    ) {
        // Builds a payload of the form {"detail": {...}}. Optional arguments are written only when
        // non-null; groupID is always written with the current family id.
        val bundle = JSONObject()
        val detail = JSONObject()
        homeVisible?.let { detail.put("homeVisible", it) }
        detail.put("groupID", FamilyManager.getCurFamilyId())
        sceneID?.let { detail.put("sceneID", it) }
        // The nullable Boolean goes through JSONObject.put(String, Object), which drops the key
        // for null, so a missing isOldData is left out just like the guarded fields.
        detail.put("isOldData", isOldData)
        isRecommend?.let { detail.put("isRecommend", it) }
        sceneType?.let { detail.put("sceneType", it) }
        suggestId?.let { detail.put("suggestId", it) }
        isSceneIntelComponent?.let { detail.put("isSceneIntelComponent", it) }
        bundle.put("detail", detail)
        // The page name picks the screen inside the "Scene" module; the payload is passed
        // unchanged.
        ARouterUtil.navigateToRN(context, "Scene", page, bundle)
    }

    /**
     * The JVM name is changed because the View extension enableChange declared further down in
     * this object takes the same View and Boolean parameters.
     */
    @JvmName("enableChangeOf")
    fun enableChange(view: View, enable: Boolean) = view.enableChange(enable)

    // 判断是否新场景
    fun isScenePro(): Boolean {
         // The flag is read on every call and not cached, so results from the compat methods can
         // change if the user flag changes between calls.
         return UserUtil.getSceneEnable()
    }

    // 新旧场景统一, 兼容
    fun getCompatIds(scenes : List<*>) : List<String> {
        // Each element must match the current mode: ScenePro when the flag is set, Scene
        // otherwise. A mixed list fails with a ClassCastException.
        return if (isScenePro()) {
            scenes.map { (it as ScenePro).sceneID }
        } else {
            scenes.map { (it as Scene).itemID }
        }
    }
    fun getCompatId(scene : Any) : String {
        return if (isScenePro()) (scene as ScenePro).sceneID else (scene as Scene).itemID
    }

    /**
     * The old model's icon value is wrapped in a SceneProIcon, so both models reach the view as
     * the same render object and can share bindGradientIcon.
     */
    fun getComCatSceneRender(scene: Any): HomeSceneRender {
        return if (isScenePro()) {
            val scenePro = scene as ScenePro
            HomeSceneRender(scenePro.sceneID, scenePro.name, scenePro.icon)
        } else {
            val oldScene = scene as Scene
            HomeSceneRender(oldScene.itemID, oldScene.name, SceneProIcon(oldScene.icon))
        }
    }

    /**
     * Keeps the scenes whose own device check matches the given device id list; the check is
     * ScenePro.actionsHasDevice or Scene.haveDeviceId, depending on mode.
     */
    fun getComCatRoomScene(devices: List<String>, scene: List<Any>): List<Any> {
        return if (isScenePro()) {
            scene.filter { (it as ScenePro).actionsHasDevice(devices) }
        } else {
            scene.filter { (it as Scene).haveDeviceId(devices) }
        }
    }

    /**
     * The new model takes the owner from the signed-in user, the old model from the scene's stored
     * userID. Both need a token, because getToken() is force-unwrapped.
     */
    fun getComCatWidgetScene(scene: Any) : WidgetObject {
        return if (isScenePro()) {
            val s = scene as ScenePro
            WidgetObject(0, s.sceneID, UserUtil.getUserId(), "widget_type_scene", s.name, UserUtil.getToken()!!, WidgetObject.createSceneAction(s.sceneID))
        }else {
            val s = scene as Scene
            WidgetObject(0, s.itemID, s.userID, "widget_type_scene", s.name, UserUtil.getToken()!!, WidgetObject.createSceneAction(s.itemID))
        }
    }

    /**
     * New scenes open the React Native manual-scene page with the scene id and old-data flag. Old
     * scenes are passed through ARouterUtil memory data under "scene" and open the native editor.
     */
    fun openComCatManualScene(context: Context, sceneEntity: Any) {
        if (isScenePro()) {
            val scenePro = sceneEntity as ScenePro
            startRnActivity(context, "ManualScenePage", sceneID = scenePro.sceneID, isOldData = scenePro.isOldData, homeVisible =  true)
        } else {
            val oldScene = ToolUtil.copyObject(sceneEntity)
            // When copyObject yields null, no memory data is put before navigation.
            oldScene?.let { ARouterUtil.putMemData("scene", it) }
            ARouterUtil.navigation(context, "/scene/sceneEdit")
        }
    }

    /**
     * Reads data.data.deviceID from the nested map, loads the remote device and uses its type as
     * the IR code and its codeType to pick the page. A missing level, an unknown device or any
     * thrown error is logged and gives "".
     */
    fun handleRemoteActionPath(readableMap: ReadableMap): String{
        return runCatching {
            val deviceID = readableMap.getMap("data")?.getMap("data")?.getString("deviceID")
            val device = DeviceRepo.loadOneRemoteDevice(deviceID!!)!!
            getRemotePathAndOptID(device.type, device.codeType).first
        }.onFailure {
            Logger.d("handleRemoteActionPath error:${it.message}")
        }.getOrElse { "" }
    }

    /**
     * Tries the in-memory device, then the stored remote device, then the stored physical device
     * without an owner filter. As a last step it builds a placeholder PhysicalDevice with the id
     * as its MAC and an unknown type, so the result is never null.
     */
    fun getDevice(deviceId: String): IDevice {
        return DeviceUtil.getDevice(deviceId)
            ?: (DeviceRepo.loadOneRemoteDevice(deviceId)
                ?: (DeviceRepo.loadPhysicalByIdWithOutOwnerUserId(deviceId)
                    ?: PhysicalDevice(0, deviceMac = deviceId, deviceType = DeviceType.UnKnown.code)
                        ))
    }

    /**
     * Builds a dynamic bulb preset from edit-state values: value1 is the rate (0 when absent or
     * not an Int), value3 the colon-separated mode indices, and value5 the '+'-separated preset
     * segments.
     */
    fun handlerDynamicPresetBean(
        checkActivity: BulbPresetBaseActivity<*>,
        value: Value
    ): BulbDynamicPresetBean {
        // 解析编辑态的数据构造BulbDynamicPresetBean
        var dynamicPresetBean: BulbDynamicPresetBean? = null
        var rate = value.value1 as? Int
        if (rate == null) rate = 0
        val mode = value.value2 as? Int ?: -1
        val index = value.value3 as? String ?: "0"
        val modeSelect: MutableList<Int> = ArrayList()
        // Indices are stored zero-based and shifted by one, so "0:2" becomes [1, 3]. A non-numeric
        // piece throws NumberFormatException to the caller.
        for (modeIndex in index.split(":")) {
            modeSelect.add(modeIndex.toInt() + 1)
        }
        // When value5 is not a String, a built-in three-segment default is used.
        val rgb = value.value5 as? String ?: "100:255:0:0:0+100:0:0:0:2700+100:0:0:255:3056"
        val presets: MutableList<BulbPresetBean> = ArrayList()
        // '+' is escaped because split with a Regex treats it as a quantifier. A string without
        // '+' becomes a single preset.
        if (rgb.contains("+")) {
            val preset = rgb.split("\\+".toRegex()).toTypedArray()
            for (rgbValue in preset) {
                presets.add(BulbCommonUtils.forDynamicPara(rgbValue, checkActivity))
            }
        } else {
            presets.add(BulbCommonUtils.forDynamicPara(rgb, checkActivity))
        }
        dynamicPresetBean = BulbDynamicPresetBean(0)
        dynamicPresetBean.rate = rate
        dynamicPresetBean.mode = modeSelect
        dynamicPresetBean.presetBeans = presets
        return dynamicPresetBean
    }

    /**
     * 获取color对应的rgb
     */
    fun getColorRgb(color: Int): String {
        // Joins the channels with colons and drops alpha; for example, 0xFF102030 gives
        // "16:32:48".
        return Color.red(color).toString() + ":" + Color.green(color) + ":" + Color.blue(color)
    }

    /**
     * 通过rgb获取对应的color
     */
    fun getColorFromRgb(colorStr: String): Int {
        // Parses "r:g:b" and returns the colour with alpha cleared. "16:32:48" gives 0xFF102030
        // from Color.rgb; subtracting 0xFF000000 as a Long and narrowing gives 0x00102030
        // (1056816). Fewer than three fields or a non-numeric field throws.
        val strings = colorStr.split(":")
        val integers: MutableList<Int> = ArrayList()
        for (s in strings) {
            integers.add(s.toInt())
        }
        // 去掉alpha通道
        return (Color.rgb(integers[0], integers[1], integers[2]) - 0xFF000000).toInt()
    }

    /**
     * index0 is the remote code and index1 the state. A null value becomes the text "null" here,
     * fails toIntOrNull and gives "".
     */
    fun getRemoteActionDesc(value: Value): String {
        val index0 = "${value.index0}".toIntOrNull() ?: return ""
        val state = "${value.index1}".toIntOrNull() ?: return ""

        val context = DeviceApp.getInstance()
        return runCatching {
            val cmdInfo = "${value.index2}"
            var actionDesc = cmdInfo
            when (index0) {
                // For these two codes, state 0 reads as on and any other state as off. When
                // index2's first comma field is non-blank, the fourth field decides instead, and
                // "on" adds the remaining fields through RemoteAirUtil. Fewer than four fields
                // throws and ends in "".
                1, 15 -> {
                    val controlName = if (state == 0)
                        context.getString(R.string.scene_action_on) else context.getString(R.string.scene_action_off)
                    actionDesc = if (cmdInfo.split(",").toTypedArray()[0].isBlank()) controlName else {
                        val tempInfo = cmdInfo.split(",").toTypedArray()
                        val tempControlName = if (tempInfo[3] == "on") context.getString(R.string.scene_action_on) else context.getString(R.string.scene_action_off)
                        if (tempInfo[3] == "on") RemoteAirUtil.getAirDescByArray(tempControlName, tempInfo) else tempControlName
                    }
                }
                // For these codes, state 3 keeps index2 as it is; any other state looks up the key
                // name and description, and a null description gives "".
                2, 3,
                4, 5,
                6, 7,
                8, 10,
                11, 12,
                13, 14,
                16, 17,
                18, 19,
                20, 21,
                22, 23,
                24, 25,
                26, 27 -> {
                    if (state != 3) {
                        actionDesc = SceneDataUtils.getRemoteActionDes(context,index0.toString(),cmdInfo, SceneDataUtils.getKeyNameByKey(context, index0, cmdInfo)) ?: ""
                    }
                }
                // Code 9 returns index2 unchanged as the description.
                9 -> {

                }
                else -> {
                    // Codes not listed here have no description.
                    actionDesc = ""
                }
            }
            actionDesc
        }.onFailure {
            Logger.d("getRemoteActionDesc err:${it.message}")
        }.getOrDefault("")
    }


    /**
     * Needs at least the MANAGER role. New scenes open an empty React Native page chosen by
     * isManual. Old scenes put a default scene named from resources under "scene" before opening
     * the native editor, and the manual case adds the "manualDef" flag.
     */
    fun addSceneEdit(context: Context,isManual:Boolean) {
        //说明无权限
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            SBToast.showToast(context, R.string.role_no_permission_operate)
            return
        }
        if (isScenePro()) {
            //新场景处理,使用RN界面
            if (isManual){
                startRnActivity(context, "ManualScenePage")
            }else {
                startRnActivity(context, "AutomaticScenePage")
            }
        } else {
            // 旧场景逻辑跳转
            val defName = context.getString(cn.valvodor.milebex.R.string.scene_new_default_name)
            ARouterUtil.putMemData("scene", Scene.createDefaultScene(defName))
            if (isManual) {
                ARouterUtil.navigation(context, "/scene/sceneEdit", "manualDef", true)
            } else {
                ARouterUtil.navigation(context, "/scene/sceneEdit")
            }
        }
    }

    fun toAddDevicePage(context: Context) {
        // Both conditions must hold: the role is at least ONWNER and the family is not the
        // ungrouped one. Otherwise only a toast is shown.
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER) && !FamilyManager.isUngroup()) {
            //跳入RN添加设备页面
            ARouterUtil.navigateToRN(context, "Home", "AddDevicePage", JSONObject())
        } else {
            SBToast.showToast(
                context, context.getString(R.string.role_no_permission_operate)
            )
        }
    }

    fun View.enableChange(enable:Boolean) {
        this.isEnabled = enable
        // Disabled views stay visible but are drawn at 40% opacity.
        this.alpha = if (enable) {
            1f
        }else {
            0.4f
        }
    }

    /**
     * Returns 0 when the calibration flag is off, 2 when the lockType meta is "NightLatchLock",
     * and 1 otherwise. The cast to PhysicalDevice is reached only when the flag is on.
     */
    fun getLockCalibrateMode(deviceId: String): Int {
        return getDevice(deviceId).run {
            if (getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)) {
                if ((this as PhysicalDevice).getMeta("lockType", "") == "NightLatchLock") 2 else 1
            } else {
                0
            }
        }
    }

    //获取门磁安装位置
    fun getContactSensorSite(deviceId: String): Int {
        // Reads the stored install-site value of the device found through the getDevice fallback
        // chain.
        return getDevice(deviceId).run {
            getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE)
        }
    }

    fun isIconUrl(str: String): Boolean {
        // A plain substring test, so "https" URLs also match, as does any string with "http"
        // anywhere in it.
        return str.contains("http")
    }

    //保存推荐场景忽略状态
    fun saveRecommendStatus(type: String, isOpen:Boolean) {
        // The key joins a fixed prefix, the user id and the type, so each user keeps a separate
        // flag per recommendation type.
        SpAccessor.put("SCENE_RECOMMEND_SP_KEY"+UserUtil.getUserId() + type ,isOpen)
    }
    //获取推荐场景忽略状态
    fun getRecommendStatus(type: String): Boolean {
        // An unset flag reads as true.
        return SpAccessor.getBool("SCENE_RECOMMEND_SP_KEY"+UserUtil.getUserId() + type, true)
    }

    //获取任务方法描述
    fun getOldSceneActionDesc(childItem: SceneLog?): String {
        // Branches are checked in order: remote devices, then setMode/setAuto for any other type,
        // then blind tilt, setPosition, bulb, ceiling types, and a generic fallback. A blind tilt
        // with a setMode command therefore takes the format branch.
        if (childItem == null || childItem.command == null)return  ""
        var actionDesc: String? = ""
        if (childItem.deviceType == "remote") {
            //红外的离线分享标记
            if (childItem.deviceMode != 0 && childItem.deviceMode == 1) {
                actionDesc = childItem.getIRText(
                    DeviceApp.getInstance(),
                    childItem.command!!.parameter
                )
            } else {
                actionDesc = childItem.getCMDString(
                    DeviceApp.getInstance(),
                    childItem,
                    childItem.command!!.deviceCmd
                )
            }
        } else if (childItem.command!!.deviceCmd == "setMode" || childItem.command!!.deviceCmd == "setAuto") {
            // The command's format string is filled with the raw parameter text.
            actionDesc = String.format(
                SceneDataUtils.getStringDeviceCmd(DeviceApp.getInstance(), childItem.command!!.deviceCmd)!!,
                childItem.command!!.parameter
            )
        } else if (childItem.deviceType == DeviceType.WoBlindTilt.code) {
            val command = childItem.command!!.parameter
            // The form "pos|degree", for example "40|60", gives getDescText(40, 60, false) and
            // returns at once. A field that fails to parse stays 0.
            if (command.contains("|")) {
                val commands = command.split("|").dropLastWhile { it.isEmpty() }
                if (commands.size == 2) {
                    var blindTiltPos = 0
                    var blindTiltDegree = 0
                    val cmdStrings = command.split("|").dropLastWhile { it.isEmpty() }.toTypedArray()
                    try {
                        blindTiltPos = cmdStrings[0].toInt()
                    } catch (e: Throwable) {
                    }
                    try {
                        blindTiltDegree = cmdStrings[1].toInt()
                    } catch (e: Throwable) {
                    }
                    actionDesc = WoBlindTiltDevice.getDescText(blindTiltPos, blindTiltDegree, false)
                    return actionDesc!!
                }
            }
            // Any other value is read as a single position, so "abc" becomes 0, and the text is
            // built with the device id.
            var blindTiltPos = 0
            try {
                blindTiltPos = command.toInt()
            } catch (e: Throwable) {
            }
            actionDesc = WoBlindTiltDevice.getDescText(blindTiltPos, childItem.deviceID, true)
        } else if (childItem.command!!.deviceCmd == "setPosition") {
            var pos = childItem.command!!.parameter
            // "default" is replaced by a single space. That space survives both splits as one
            // field, so the plain command string is used; "a,b,30" fills the format with 30.
            pos = if (pos == "default") " " else childItem.command!!.parameter
            val positionString = pos.split(";").dropLastWhile { it.isEmpty() }
            val lastPositionString = positionString.toTypedArray()
            if (lastPositionString.isNotEmpty()) {
                // Only the first ';' segment is used. When it has three or more comma fields, the
                // third one fills the format string.
                val sliderPositionString = lastPositionString[0].split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                actionDesc = if (sliderPositionString.size > 2) {
                    String.format(
                        SceneDataUtils.getStringDeviceCmd(DeviceApp.getInstance(), childItem.command!!.deviceCmd)!!,
                        sliderPositionString[2].toInt()
                    )
                } else {
                    SceneDataUtils.getStringDeviceCmd(DeviceApp.getInstance(), childItem.command!!.deviceCmd)
                }
            }
        }else if (childItem.deviceType == DeviceType.WoBulb.code) {
            // Bulb and ceiling text is built by their own utilities from the command and
            // parameter.
            actionDesc = ActionsItem.onGetBulbActionDesc(
                childItem.command!!.deviceCmd,
                childItem.command!!.parameter
            )
        } else if (DeviceType.ceilingTypes.contains( childItem.deviceType) ){
            actionDesc = CeilingCommonUtils.onCeilingActionDesc(childItem.deviceID,
                childItem.command!!.deviceCmd,
                childItem.command!!.parameter)
        }else {
            actionDesc =
                SceneDataUtils.getStringDeviceCmd(DeviceApp.getInstance(), childItem.command!!.deviceCmd)
        }
        return actionDesc!!
    }

    /**
     * codeType is left null here; only the option id is returned, and it does not depend on
     * codeType.
     */
    fun getRemoteOptID(irType: Int): String = getRemotePathAndOptID(irType).second

    /**
     * Maps a remote code to a route path and an option id. Codes 2–8 share their pair with the
     * code 14 higher (2 and 16), and codes 10–14 share theirs with the code 13 higher (10 and 23).
     */
    private fun getRemotePathAndOptID(irType: Int, codeType:String? = null): Pair<String, String> {
        var remotePath = ""
        var remoteOptID = ""
        when(irType) {
            1, 15-> {
                if (irType == 1) {
                    // Only code 1 uses codeType: "3" or "4" selects the AIR3 page, and any other
                    // value, including null, selects the plain AIR page.
                    val targetPage = if (codeType== "3" || codeType == "4")  "/scene3/sceneActionRemoteAIR3" else "/scene3/sceneActionRemoteAIR"
                    remotePath = targetPage
                    remoteOptID = "remote_act_control_air"
                }else if(irType == 15) {
                    remotePath = "/scene3/sceneActionRemoteAIRCUSTOM"
                    remoteOptID = "remote_act_control_air"
                }
            }
            2-> {
                remotePath = "/scene3/scene3ActionRemoteTv"
                remoteOptID = "remote_act_control_tv"
            }
            16 -> {
                remotePath = "/scene3/scene3ActionRemoteTv"
                remoteOptID = "remote_act_control_tv"
            }
            3-> {
                remotePath = "/scene3/sceneActionRemoteIPTV"
                remoteOptID = "remote_act_control_iptv"
            }
            17 -> {
                remotePath = "/scene3/sceneActionRemoteIPTV"
                remoteOptID = "remote_act_control_iptv"
            }
            4-> {
                remotePath = "/scene3/sceneActionRemoteSTB"
                remoteOptID = "remote_act_control_tv_box"
            }
            18 -> {
                remotePath = "/scene3/sceneActionRemoteSTB"
                remoteOptID = "remote_act_control_tv_box"
            }
            5-> {
                remotePath = "/scene3/sceneActionRemoteDVD"
                remoteOptID = "remote_act_control_dvd_player"
            }
            19 -> {
                remotePath = "/scene3/sceneActionRemoteDVD"
                remoteOptID = "remote_act_control_dvd_player"
            }
            6-> {
                remotePath = "/scene3/sceneActionRemoteFan"
                remoteOptID = "remote_act_control_fan"
            }
            20 -> {
                remotePath = "/scene3/sceneActionRemoteFan"
                remoteOptID = "remote_act_control_fan"
            }
            7-> {
                remotePath = "/scene3/sceneActionRemotePJT"
                remoteOptID = "remote_act_control_projector"
            }
            21 -> {
                remotePath = "/scene3/sceneActionRemotePJT"
                remoteOptID = "remote_act_control_projector"
            }
            8-> {
                remotePath = "/scene3/sceneActionRemoteDC"
                remoteOptID = "remote_act_control_camera"
            }
            22 -> {
                remotePath = "/scene3/sceneActionRemoteDC"
                remoteOptID = "remote_act_control_camera"
            }
            9 -> {
                remotePath = "/scene3/sceneActionRemoteCUSTOM"
                remoteOptID = "remote_act_control"
            }
            10-> {
                remotePath = "/scene3/sceneActionRemoteAP"
                remoteOptID = "remote_act_control_air_purifier"
            }
            23 -> {
                remotePath = "/scene3/sceneActionRemoteAP"
                remoteOptID = "remote_act_control_air_purifier"
            }
            11-> {
                remotePath = "/scene3/sceneActionRemoteAUDIO"
                remoteOptID = "remote_act_control_sound"
            }
            24 -> {
                remotePath = "/scene3/sceneActionRemoteAUDIO"
                remoteOptID = "remote_act_control_sound"
            }
            12-> {
                remotePath = "/scene3/sceneActionRemoteHW"
                remoteOptID = "remote_act_control_water_heater"
            }
            25 -> {
                remotePath = "/scene3/sceneActionRemoteHW"
                remoteOptID = "remote_act_control_water_heater"
            }
            13-> {
                remotePath = "/scene3/sceneActionRemoteROBOT"
                remoteOptID = "remote_act_control_sweeper"
            }
            26 -> {
                remotePath = "/scene3/sceneActionRemoteROBOT"
                remoteOptID = "remote_act_control_sweeper"
            }
            14-> {
                remotePath = "/scene3/sceneActionRemoteLIGHT"
                remoteOptID = "remote_act_control_light"
            }
            27 -> {
                remotePath = "/scene3/sceneActionRemoteLIGHT"
                remoteOptID = "remote_act_control_light"
            }
            else-> {
                // For an unmatched code both strings stay empty, so callers get "" for the path
                // and the option id.
                Logger.d("handleRemoteActionPath no math IRType:$irType")
            }
        }
        return Pair(remotePath, remoteOptID)
    }
}
