/*
 * Holds the string constants for the native side of the React Native integration: route paths, the
 * names under which native modules, views and events are exposed to JS, data keys, page names,
 * hot-update folders and files, and module identifiers. Other code matches most of these values as
 * exact strings, so changing a value changes what that code looks up or what JS must ask for. The
 * object also holds one mutable list, subscribeMacList, which every caller shares for the life of
 * the process.
 */
package com.valvodor.common.rn

object RNConst {

    /**
     * RN_HEADER ends with a slash and NATIVE_HEADER does not, which matters to any code that joins
     * either one to, or matches either one against, a longer path.
     */
    const val RN_HEADER = "/rn/"
    const val NATIVE_HEADER = "/native"
    const val NATIVE_MAP_KEY = "NativeMap"


    /**
     * 线上  ReactNativeHost JS启动名字
     */
    const val JS_MAIN_MODULE_PATH = "index"
    /**
     * 本地调试用  ReactNativeHost JS启动名字
     */
    const val JS_MAIN_MODULE_PATH_DEBUG = "DebugEntry"


    /**
     * Path-style route strings, each beginning with a slash.
     */
    const val reactActivity = "/react/reactActivity"
    const val devicePlayBack = "/device/playback"
    const val deviceFaq = "/device/deviceFAQ"

    /**
     * RN 向 native 发 module
     */
    object NativeModule {
        /**
         * React Native exposes each native module to JS under the string its getName returns, so
         * each value must match both the module and the JS caller exactly, case included.
         * ReactNativeEvent returns woReactNativeEvent, so JS reaches it as "NativeEvent", and
         * woRNNetworkModule is reached as "WoRnNetWorkModule".
         */
        const val woRNDeviceModule = "WoRnDeviceModule"
        const val woRNNetworkModule = "WoRnNetWorkModule"
        const val woNfcModule = "woNfcModule"
        const val WoRemoteModule = "WoRemoteModule"
        const val woReactNativeEvent = "NativeEvent"
        const val woReactUserModule = "WoUserModule"
        const val woReactMapModule = "SweeperMap"
        const val woReactSystemInfo = "SystemInfo"
        const val woReactMqttModule = "WoRnMqttModule"
        const val woReactBridgeModule = "WoPropertyModule"
        const val woReactAsyncStorage = "AsyncStorage"
        const val woReactRouterModule = "WoRouterModule"
        const val WoIAPModule = "WoIAPModule"
        const val woSceneModule = "WoSceneModule"
        const val woCommunicationModule = "WoCommunicationModule"
        const val woLogModule = "WoLogModule"
        const val rnUtil = "RNUtil"
        const val woOtaModule = "woOtaModule"
        const val WoDMModule = "PMServiceBridgeModule"
        const val WoSweeperModule = "WoSweeperModule"
        const val SweeperBridgeModule = "SweeperBridgeModule"
        const val Curtain3BridgeModule = "Curtain3BridgeModule"
        const val woGatherModule = "WoGatherModule"
        const val Hub2BridgeModule = "Hub2BridgeModule"
        const val WoExceptionsManagerModule = "WoExceptionsManagerModule"
        const val ButtonBridgeModule = "WoButtonBridgeModule"

    }

    /**
     * Names for native view components, which JS refers to by the same strings.
     */
    object NativeViewModule {
        const val WoCameraRNView = "WoCameraRNView"
        const val woMapViewModule = "woMapViewModule"
        const val woGifViewModule = "woGifViewModule"

    }


    /**
     * Event name strings; an event reaches a listener only when the sender and the listener use
     * the identical value.
     */
    object EventName {
        const val rnMqttEvent = "WoRnMqttEvent"
        const val changeHomeInfo = "_CHANGE_HOMEINFO"
        const val changeCloudService = "_CHANGE_CLOUDSERVICEABLE"
        const val changeCalibration = "_CHANGE_CALIBRATION"
        const val changeBleVer = "_CHANGE_BLE_VERSION"
        const val changePosition = "_CHANGE_POSITION"
        const val changeDelay = "_CHANGE_DELAY"
        const val changeTimer = "_CHANGE_TIMER"
        const val changeUpgrade = "_CHANGE_UPGRADE"
        const val updateRemoteList = "UPDATE_REMOTE_LIST"
        const val SWEEPER_STATION_UPGRADE_EVENT = "SWEEPER_STATION_UPGRADE_EVENT"

        // 场景
        const val sceneLocationSearch = "SCENE_LOCATION_FENCE_PLACES_SEARCH"
        const val backPressed = "woHardwareBackPress"

    }

    /**
     * Keys for passed data. Several values differ from their constant names, for example
     * languageCode is "LanguageCode" and colorMode is "ColorScheme", and only the value is ever
     * compared.
     */
    object DataKey {
        const val moduleName = "moduleName"
        const val common = "common"
        const val bundle = "bundle"

        const val requestUrl: String = "requestUrl"
        const val routeName = "routeName"
        const val extra = "extra"
        const val deviceId = "deviceId"
        const val deviceType = "deviceType"
        const val languageCode = "LanguageCode"
        const val colorMode = "ColorScheme"

        const val path: String = "path"
        const val host: String = "host"
        const val query: String = "query"
        const val method: String = "method"
        const val handler: String = "handler"
        const val detail: String = "detail"
        const val methodPara: String = "methodPara"
        const val device: String = "device"
        const val deviceMac: String = "deviceMac"
        const val fromReact: String = "fromReact"

        const val basePath: String = "basePath"
        const val appId: String = "appId"
        const val RNBigObjectParams = "RNBigObjectParams"
        const val isBigObjectParams = "isBigObjectParams"
        const val repeat = "repeat"
        const val geometry = "geometry"
        const val pointStep = "pointStep"
        const val width = "width"
        const val height = "height"

        const val inPath = "inPath"
        const val outPath = "outPath"

        const val tryMarket: String = "tryMarket"
        const val estimatedArea = "estimatedArea"
        const val cleanArea = "cleanArea"
        const val cleanTime = "cleanTime"
        const val clean = "clean"

        const val topic = "topic"

        const val params: String = "params"
        const val screen: String = "screen"

    }

    /**
     * Field names for device, home and user data. As with DataKey, only the value is matched.
     */
    object BridgeDataName {
        const val sn = "sn"
        const val isScanned = "isScanned"
        const val businessName = "businessName"
        const val clientID = "clientID"
        const val deviceType = "deviceType"
        const val subTopic = "subTopic"
        const val pubTopic = "pubTopic"
        const val uniqueID = "uniqueID"
        const val ownerUserID = "ownerUserID"
        const val groupID = "groupID"
        const val cloudServiceAble = "cloudServiceAble"
        const val currentUserSub = "currentUserSub"
        const val groupName = "groupName"
        const val secretKey = "secretKey"
        const val wifiVersion = "wifiVersion"
        const val bleVersion = "bleVersion"
        const val role = "role"
        const val deviceMac = "deviceMac"
        const val deviceGroupName = "deviceGroupName"
        const val deviceName = "deviceName"
        const val lockMac = "lockMac"
        const val sdStatus: String = "sdStatus"
        const val deviceHubSignalList = "deviceHubSignalList"
        const val moveDeviceToRoom = "moveDeviceToRoom"
        const val moveDeviceToHome = "moveDeviceToHome"
        const val deviceIsGroupForServer = "deviceIsGroupForServer"
        const val camSetPrivacy = "camSetPrivacy"
        const val camCloudStorage = "camCloudStorage"
        const val botRegion = "botRegion"
        const val iotConnect = "iotConnect"
        const val subDevices = "subDevices"
        const val allDeviceInfo = "allDeviceInfo"
        const val curRoomList = "curRoomList"
        const val roomName = "roomName"
        const val roomId = "roomId"
        const val curFamilyRole = "curFamilyRole"
        const val allFamilyList = "allFamilyList"
        const val is24HourFormat = "is24HourFormat"
        const val tempUnit = "tempUnit"

        /**
         * The value is snake case and unlike the constant's name, so a lookup by "KvsCpuVersion"
         * would not find this field.
         */
        const val KvsCpuVersion: String = "cpu_version"


        /**
         * RemoteCode is stored under the short key "code".
         */
        const val RemoteCode = "code"
        const val device = "device"
        const val nfcActions = "nfcActions"
        const val doActions = "doActions"
        const val wifiMac = "wifiMac"
    }


    /**
     * Page name strings. Some values repeat: LOCK_PRO_ROOT and SWEEPER_ROOT are both "HomePage",
     * and WO_BLIND_TILT_ROOT equals WO_HOME. A comparison against the string alone therefore
     * cannot tell which of these constants produced it.
     */
    const val WO_HOME_ROOT = "AddDevicePage"
    const val LOCK_PRO_ROOT = "HomePage"
    const val LOCK_PRO_GUIDE = "GroupGuidePage"
    const val LOCK_PRO_KIT = "ConnectLockKitPage"
    const val LOCK_PRO_FIRMWARE = "LockProFirmBatteryPage"
    const val LOCK_PRO_CALIBRATION = "CalibrationPage"
    const val LOCK_PRO_EMERGENCY_UNLOCK = "EmergencyUnlockPage"
    const val LOCK_PRO_EMERGENCY_RESUME = "BlockedPage"
    const val WO_THERMOSTAT_ROOT = "ThermostatPage"
    const val WO_HUMI2_ROOT = "DeviceControlPage"
    const val WO_SCENE_MANUAL_LIST = "ManualSceneListPage"
    const val WO_SCENE_MANUAL = "ManualScenePage"
    const val WO_SCENE_AUTOMATIC = "AutomaticScenePage"
    const val WO_SCENE_LOG: String = "WoSceneLogListPage"
    const val SWEEPER_ROOT = "HomePage"
    const val WO_BATTERY_ROOT = "OSCPartsPageGuide"
    const val WO_CLOUD_DETAIL_PAGE = "CloudDetailPage"
    const val WO_CLOUD_ORDER_PAGE = "CloudStorageOrderPage"
    const val LINKMATTER_ROOT = "LinkMatterPage"
    const val WO_FAN2_ROOT = "Fan2Page"
    const val WO_WATERDETECTOR_DETAIL = "WaterDetectorPage"
    const val WO_BLIND_TILT_ROOT = "Home"
    const val WO_BLIND_TILT_GUIDE = "GuideHome"
    const val WO_HUB2_ROOT = "Hub2Page"
    const val WO_BUZCOMMON_FIRMWARE: String = "FirmwareBatteryPage"
    const val WO_BUZCOMMON_WIFI: String = "StripWifPage"
    const val NOTIFICATION_ROOT = "NotificationPage"
    const val NOTIFICATION_LIST = "NotificationListPage"
    const val NOTIFICATION_SETTING = "NotifyAppSetPage"
    const val NOTIFICATION_DEVICE_LIST_SETTING = "NotifyDeviceListSetPage"
    const val NOTIFICATION_DEVICE_DETAIL_SETTING = "NotifyDeviceDetailSetPage"
    const val EMAIL_NOTIFICATION_SETTING = "NotifyEmailSetPage"


    /**
     * Same value as WO_HOME_APP_ID and WO_BLIND_TILT_ROOT.
     */
    const val WO_HOME = "Home"

    /**
     * Relative folders, each made of the HOT_UPDATE prefix and a name. PlugConfigBean resolves a
     * folderPathName like these against filesDir, so HUB2_FOLDER_PATH would become
     * <filesDir>/HotUpload/Hub2.
     */
    const val THERMOSTAT_FOLDER_PATH = "HotUpload/Thermostat"
    const val HUB2_FOLDER_PATH = "HotUpload/Hub2"

    const val BLIND_TILE_FOLDER_PATH = "HotUpload/BlindTilt"
    /**
     * HOT_UPDATE ends with a slash, so a name can be appended directly: HOT_UPDATE + "Hub2" equals
     * HUB2_FOLDER_PATH.
     */
    const val HOT_UPDATE = "HotUpload/"
    const val HOT_UPDATE_TEST_PATH = "HotUpload/TEST"
    const val BUNDLE_ZIP_NAME = "bundle.zip"
    /**
     * The file name React Native conventionally gives a packaged Android JS bundle.
     */
    const val BUNDLE_ASSET_NAME = "index.android.bundle"
    /**
     * PlugConfigBean.getFolderVersion reads this JSON file from the plugin folder and returns its
     * version field. It returns "" when the file is missing or cannot be parsed.
     */
    const val BUNDLE_CONFIG_NAME = "bundle.config.json"
    const val JSON_CONFIG_NAME = "app.config.json"

    /**
     * Application ids, names and reverse-domain module names. Within one device several of these
     * are the same string, as WO_HUB2_APP_ID and HUB2_NAME are.
     */
    const val WO_HOME_APP_ID = "Home"
    const val WO_HOME_MODULE_NAME = "com.switch.bot.home"
    const val WO_THERMOSTAT_APP_ID = "Thermostat"
    const val THERMOSTAT_NAME = "Thermostat"
    const val WO_THERMOSTAT_MODULE_NAME = "com.switch.bot.thermostat"

    const val LOCK_PRO_NAME = "LockPro"
    const val WO_LOCK_PRO_MODULE_NAME = "com.switch.bot.lockPro"
    const val SWEEPER_NAME = "Sweeper"
    const val SWEEPER_MODULE_NAME = "com.switch.bot.sweeper"
    const val SWEEPER_FIRMWAREINFOPAGE = "FirmwareInfoPage"

    const val WO_BATTERY_APP_ID = "BatteryCam"
    const val WO_BATTERY_MODULE_NAME = "com.switch.bot.batteryCam"
    const val BLIND_TILT_NAME = "BlindTilt"
    const val WO_BLIND_TILT_APP_ID = "BlindTilt"
    const val WO_BLIND_TILT_MODULE_NAME = "com.switch.bot.blindTilt"
    const val CURTAIN3_MODULE_NAME = "com.switch.bot.curtain3"
    const val CURTAIN3_NAME = "Curtain3"
    const val WATERDETECTOR_NAME = "WaterDetector"
    const val WO_WATERDETECTOR_MODULE_NAME = "com.switch.bot.waterDetector"
    const val HUB2_NAME = "Hub2"
    const val WO_HUB2_APP_ID = "Hub2"
    const val WO_HUB2_MODULE_NAME = "com.switch.bot.hub2"
    const val FAN2_NAME = "Fan2"
    const val WO_FAN2_MODULE_NAME = "com.switch.bot.fan2"

    const val WO_HUMI2_NAME = "Humi2"
    const val WO_HUMI2_APP_ID = "Humi2"
    const val WO_HUMI2_MODULE_NAME = "com.switch.bot.humi2"

    const val NOTIFICATION_NAME = "Notification"
    const val NOTIFICATION_MODULE_NAME = "com.switch.bot.notification"


    const val LINKMATTER_NAME = "LinkMatter"
    const val LINKMATTER_MODULE_NAME = "com.switch.bot.linkMatter"

    const val WO_SCENE = "Scene"
    const val WO_SCENE_MODULE_NAME = "com.switch.bot.scene"

    /**
     * A plain mutable list held by the singleton object, so its contents last for the process and
     * every caller sees them. Nothing in this file adds to it or clears it.
     */
    val subscribeMacList = mutableListOf<String>()

}
