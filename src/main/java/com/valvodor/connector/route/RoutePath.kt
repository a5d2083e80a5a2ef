/*
 * Holds the app's navigation route strings as compile-time constants in one stateless singleton,
 * grouped by feature area, with nested objects for some device families. Almost every value is a
 * slash path whose first segment (user, space, device, app, scene, scene3, react, open or
 * sceneAppModule) names a group, followed by one or more segments naming the target. Nothing here
 * runs logic or keeps state, so there is no call order; callers read a constant and pass the
 * string on to their navigation code. Because each entry is a const val, its text is copied into
 * every call site at compile time, and it may also be used as an annotation argument.
 */
package com.valvodor.connector.route

/**
 * As an object, RoutePath has one instance and no mutable state. Nested objects further down are
 * reached as RoutePath.Scene3.x, RoutePath.Keypad.y and so on, which lets short names such as
 * deviceAdd or alarm live there without clashing with top-level names.
 */
object RoutePath {

    /**
     * Unlike every other constant in this object, this value is a dotted fully qualified class
     * name rather than a slash path, so it follows a different format from the route strings below
     * and from appMainPage.
     */
    const val indexName = "com.valvodor.milebex.index.ui.MainActivity"

    /**
     * Paths starting with /user appear in several separate blocks of this object: login, the
     * shopify binding pages, the daylight-saving pages, most feedback pages and the settings block
     * near the end. To find every member of that group, search by prefix rather than by position.
     */
    const val userLogin = "/user/login"

    /**
     * The /space constants form one contiguous block. The last segment does not always repeat the
     * constant name: spaceFamilyList ends in familyList, and spaceDataService ends in data. The
     * path text, not the Kotlin name, is the value callers pass on.
     */
    const val spaceSelectOrCreateRoom = "/space/spaceSelectOrCreateRoom"
    const val spaceFamilyEdit = "/space/spaceFamilyEdit"
    const val spaceFamilyList = "/space/familyList"
    const val invateFamilyMemberInfo = "/space/invateFamilyMemberInfo"
    /**
     * globalDialog sits in the /space group even though its name carries no space prefix, so any
     * code that groups targets by first segment treats it as a space entry.
     */
    const val globalDialog = "/space/globalDialog"
    const val spaceFamilyMemberInfo = "/space/spaceFamilyMemberInfo"
    const val createFamily = "/space/createFamily"
    const val spaceManagerRoomInfo = "/space/spaceManagerRoomInfo"
    const val spaceCreateRoomSetName = "/space/spaceCreateRoomSetName"
    /**
     * This, deviceService, appService and userService share the Service suffix but are plain
     * strings like the page paths. Nothing in this object marks which strings name screens and
     * which name other kinds of target.
     */
    const val spaceDataService = "/space/data"

    const val deviceService = "/device/deviceService"

    const val deviceWifiSetting = "/device/deviceWifiSetting"

    const val deviceSetWifiSetupBaseInfo = "/device/deviceSetWifiSetupBaseInfo"

    /**
     * The four debug paths share the /device group with the regular device pages; only their last
     * segment sets them apart.
     */
    const val deviceDebug = "/device/debug"
    const val deviceDebugOTA = "/device/debugOTA"
    const val deviceDebugCmd = "/device/debugCmd"
    const val deviceDebugDetail = "/device/debugDetail"

    const val appService = "/app/service"
    /**
     * The scene page is filed under /app, not under /scene like the scene editing and action paths
     * further down.
     */
    const val appScenePage = "/app/appScenePage"

    const val deviceSetContactSensorBaseInfo = "/device/deviceSetContactSensorBaseInfo"

    const val deviceSetCurtainBaseInfo = "/device/deviceSetCurtainBaseInfo"

    /**
     * The value's last segment is the generic setBaseInfo, with no device name in it. It is a
     * different string from deviceEditBaseInfo and the other deviceSet...BaseInfo paths, so those
     * cannot be swapped for one another.
     */
    const val deviceSetBotBaseInfo = "/device/setBaseInfo"

    const val deviceSetMeterBaseInfo = "/device/deviceSetMeterBaseInfo"
    const val deviceMeterExport = "/device/deviceMeterExport"

    /**
     * The motion sensor block runs through deviceMotionSensorCreate. Each page has its own full
     * string; no constant is built from another, so renaming one does not move the rest.
     */
    const val deviceSetMotionSensorBaseInfo = "/device/deviceSetMotionSensorBaseInfo"
    const val deviceMotionSensorLog = "/device/deviceMotionSensorLog"
    const val deviceMotionSensorDeviceInfo = "/device/deviceMotionSensorDeviceInfo"
    const val deviceMotionSensorTrigger = "/device/deviceMotionSensorTrigger"
    const val deviceMotionSensorSetting = "/device/deviceMotionSensorSetting"
    const val deviceMotionSensorLightSensor = "/device/deviceMotionSensorLightSensor"
    const val deviceMotionSensorSceneList = "/device/deviceMotionSensorSceneList"
    const val deviceMotionSensorSceneCondition = "/device/deviceMotionSensorSceneCondition"
    const val deviceMotionSensorTimerSetting = "/device/deviceMotionSensorTimerSetting"
    const val deviceMotionSensorAddCondition = "/device/deviceMotionSensorAddCondition"
    const val deviceMotionSensorCreate = "/device/deviceMotionSensorCreate"

    /**
     * These status pages belong to the motion sensor flow. They are separate strings from the
     * deviceSensorAdd...Status paths in the sensor block further down, even where the device type
     * matches.
     */
    const val deviceMotionSensorAddBotStatus = "/device/deviceMotionSensorAddBotStatus"
    const val deviceMotionSensorAddPlugMiniStatus = "/device/deviceMotionSensorAddPlugMiniStatus"
    const val deviceMotionSensorAddCurtainStatus = "/device/deviceMotionSensorAddCurtainStatus"
    const val deviceMotionSensorAddCeilingStatus = "/device/deviceMotionSensorAddCeilingStatus"
    const val deviceMotionSensorDistanceTest = "/device/deviceMotionSensorDistanceTest"

    // contact sensor
    const val deviceContactSensorLog = "/device/deviceContactSensorLog"
    /**
     * The contact sensor block mirrors the motion sensor one. deviceContactSceneCondition drops
     * "Sensor" in both its name and its value, so its text does not follow the
     * deviceContactSensor... pattern used by its neighbours.
     */
    const val deviceContactSensorTrigger = "/device/deviceContactSensorTrigger"
    const val deviceContactSensorSetting = "/device/deviceContactSensorSetting"
    const val deviceContactSensorLightSensor = "/device/deviceContactSensorLightSensor"
    const val deviceContactSensorSceneList = "/device/deviceContactSensorSceneList"
    const val deviceContactSceneCondition = "/device/deviceContactSceneCondition"
    const val deviceContactSensorAddCondition = "/device/deviceContactSensorAddCondition"
    const val deviceContactSensorCreate = "/device/deviceContactSensorCreate"
    const val deviceContactSensorDoorSite = "/device/deviceContactSensorDoorSite"
    const val deviceContactSensorGoOutMode = "/device/deviceContactSensorGoOutMode"
    const val deviceContactSensorNotCloseTime = "/device/deviceContactSensorNotCloseTime"

    const val deviceComCamSettings = "/device/deviceComCamSettings"

    const val deviceEventList = "/device/deviceEventList"

    const val deviceExecLog = "/device/deviceExecLog"

    /**
     * The last segment here is importantUpgrade with no device prefix, unlike most /device paths,
     * which repeat "device" at the start of the last segment.
     */
    const val deviceImportantUpgrade = "/device/importantUpgrade"

    /**
     * The three binding pages are in the /user group, while shopifyDeviceWeb at the end of this
     * run belongs to /app and its value ends in shopifyShop, not shopifyDeviceWeb.
     */
    const val shopifyBindAccount = "/user/shopifyBindAccount"
    const val shopifyBindCode = "/user/shopifyBindCode"
    const val shopifyBindSite = "/user/shopifyBindSite"
    const val shopifyDeviceWeb = "/app/shopifyShop"

    const val lockLatchSettings = "/device/lockLatchSettings"
    const val lockBlockedTips = "/device/lockBlockedTips"

    // NFC
    const val nfcSetting = "/device/nfc/nfcSetting"
    const val nfcCurtainAction = "/device/nfcCurtainAction"
    // camera
    const val deviceCamCommonShow = "/device/deviceBatteryCamShow"
    const val deviceCamCloudPlayBack = "/device/deviceCamCloudPlayBack"
    const val deviceCamWarn = "/device/deviceCamWarn"
    const val deviceCamBaseFunction = "/device/deviceCamBaseFunction"
    const val deviceCamNightMode = "/device/deviceCamNightMode"
    const val deviceCamOtaNormal = "/device/deviceCamOtaNormal"
    const val deviceCamAlbumPreview = "/device/deviceCamAlbumPreview"
    const val deviceCamElectric = "/device/deviceCamElectric"
    const val deviceCamOta = "/device/deviceCamOta"
    /**
     * The battery-cam detection settings page and the two Osc detection pages that follow are
     * plain /device paths. They are defined here and not inside the Osc2k object below.
     */
    const val deviceBatteryCamDetectionSettings = "/device/deviceBatteryCamDetectionSettings"
    const val deviceOscDeteMode = "/device/deviceOscDeteMode"
    const val deviceOscDetectionSettings = "/device/deviceOscDetectionSettings"

    /*
     * 场景日志列表
     * */
    const val sceneLog = "/scene/sceneLog"
    /**
     * Although this follows the scene log entry, its value sits under /device, not /scene.
     * sceneLog on the line above is under /scene.
     */
    const val sceneCloudSetting = "/device/sceneCloudSetting"

    // 秘钥锁
    const val deviceLockConnectHub = "/device/deviceLockConnectHub"
    /**
     * The lock block runs to deviceLockBasicSettings. The group-pairing pages (SetName, Tip,
     * SelectSlave, Pairing, AutoTest) are independent strings, so a flow through them has to name
     * each step itself.
     */
    const val deviceLockSettings = "/device/deviceLockSettings"
    const val deviceLockDelayTime = "/device/deviceLockDelayTime"
    const val deviceLockAutoLock = "/device/deviceLockAutoLock"
    const val deviceLockControl = "/device/deviceLockControl"
    const val deviceLockFirmware = "/device/deviceLockFirmware"
    const val deviceLockUpgradeTips = "/device/deviceLockUpgradeTips"
    const val deviceLockLog = "/device/deviceLockLog"
    const val deviceLockGoogleAssistant = "/device/deviceLockGoogleAssistant"
    const val deviceLockAlert = "/device/deviceLockAlert"
    const val deviceLockUpgrade = "/device/deviceLockUpgrade"
    const val deviceLockGroupInfo = "/device/deviceLockGroupInfo"
    const val deviceLockSetPinCode = "/device/deviceLockSetPinCode"
    const val deviceLockCalibrateTest = "/device/deviceLockCalibrateTest"
    const val deviceLockAddLock = "/device/deviceLockAddLock"
    const val deviceLockEmergency = "/device/deviceLockEmergency"
    const val deviceLockReCalibrate = "/device/deviceLockReCalibrate"
    const val deviceLockGroupDeviceInfo = "/device/deviceLockGroupDeviceInfo"
    const val deviceLockGroupView = "/device/deviceLockGroupView"
    const val deviceLockGroupPairSetName = "/device/deviceLockGroupPairSetName"
    const val deviceLockGroupPairTip = "/device/deviceLockGroupPairTip"
    const val deviceLockGroupSelectSlave = "/device/deviceLockGroupSelectSlave"
    const val deviceLockGroupPairing = "/device/deviceLockGroupPairing"
    const val deviceLockGroupAutoTest = "/device/deviceLockGroupAutoTest"
    const val deviceLockGuideStart = "/device/deviceLockGuideStart"
    const val deviceLockGuideStep = "/device/deviceLockGuideStep"
    const val deviceLockBasicSettings = "/device/deviceLockBasicSettings"

    /**
     * The firmware page path has three segments, with an ota level between /device and the page
     * name.
     */
    const val deviceCommonFirmwareOta = "/device/ota/deviceCommonFirmwareOta"

    /**
     * The name starts with deviceLock, but the value is in the /scene group. Grouping by first
     * segment therefore puts it with the scene pages, not with the lock pages above.
     */
    const val deviceLockSceneCondition = "/scene/deviceLockSceneCondition"

    const val deviceUnifiedGuide = "/device/deviceUnifiedGuide"
    /**
     * The four add-bot guide paths all start with the text of deviceAddBot (/device/addBot)
     * followed by one more segment. Each is still its own complete string, and none is built from
     * deviceAddBot.
     */
    const val botInstallGuideMethodPage = "/device/addBot/installGuideMethod"
    const val botVideoGuidePage = "/device/addBot/videoGuide"
    const val botPicGuidePage = "/device/addBot/picGuide"
    const val addBotLinkHubPage = "/device/addBot/linkHub"
    const val deviceAddBot = "/device/addBot"
    const val deviceAddContactSensor = "/device/deviceAddContactSensor"
    const val deviceAddMotionSensor = "/device/deviceAddMotionSensor"
    const val deviceAddCurtain = "/device/deviceAddCurtain"
    /**
     * deviceAddCurtain3 differs from deviceAddCurtain only by the trailing 3, in both name and
     * value, so the two are easy to swap by mistake.
     */
    const val deviceAddCurtain3 = "/device/deviceAddCurtain3"
    const val deviceAddMeter = "/device/deviceAddMeter"

    const val deviceLockKitKeypadGuide = "/device/deviceLockKitKeypadGuide"
    const val deviceKitAdded = "/device/deviceKitAdded"

    const val deviceHubControl = "/device/deviceHubControl"
    const val deviceAddHub = "/device/deviceAddHub"
    const val deviceAddHubSetupWifi = "/device/deviceAddHubSetupWifi"

    // 扫地机
    const val deviceVacuumInfo = "/device/deviceVacuumInfo"
    const val deviceVacuumFirmware = "/device/deviceVacuumFirmware"
    const val deviceVacuumGuideStep1 = "/device/deviceVacuumGuideStep1"
    const val deviceVacuumGuideStep2 = "/device/deviceVacuumGuideStep2"
    const val deviceVacuumGuideStep3 = "/device/deviceVacuumGuideStep3"
    const val deviceVacuumGuideStep4 = "/device/deviceVacuumGuideStep4"
    const val deviceVacuumGuideRename = "/device/devuceVacuumGuideRename"
    const val deviceVacuumSchedule = "/device/deviceVacuumSchedule"
    const val deviceVacuumScheduleEdit = "/device/deviceVacuumScheduleEdit"
    const val deviceVacuumCollectDust = "/device/deviceVacuumCollectDust"
    const val deviceVacuumSetting = "/device/deviceVacuumSetting"

    /**
     * The main app page is the slash path /app/mainIndex. It is a different string, in a different
     * format, from indexName at the top.
     */
    const val appMainPage = "/app/mainIndex"
    const val deviceAddSuccess = "/device/deviceAddSuccess"
    /**
     * The common edit-info page has three segments, with an add level between /device and the page
     * name.
     */
    const val deviceAddCommonEditInfo = "/device/add/commonEditInfo"
    const val deviceAlreadyBindTip = "/device/deviceAlreadyBindTip"

    // react native
    const val reactActivity = "/react/activity"
    const val reactContainerActivity = "/react/container/activity"

    // alexa
    const val alexaLink = "/device/alexaLink"

    // climate
    const val climateSelect = "/app/climateSelect"

    // 遥控器
    const val remoteEdit = "/device/remoteEdit"
    /**
     * The remote block runs to remoteClearCache. The two custom-learn pages differ only by AIR in
     * the name and the value, so both must be kept in step when one is renamed.
     */
    const val remoteUse = "/device/remoteUse"
    const val remoteSetting = "/device/remoteSetting"
    const val remoteCustomLearn = "/device/remoteCustomLearn"
    const val remoteCustomAIRLearn = "/device/remoteCustomAIRLearn"
    const val remoteWizardsType = "/device/remoteWizardsType"
    const val remoteSmartLearn = "/device/remoteSmartLearn"
    const val remotePairStart = "/device/remotePairStart"
    const val remoteOtherCourse = "/device/remoteOtherCourse"
    const val remoteSmartTest = "/device/remoteSmartTest"
    const val remoteAddInfo = "/device/remoteAddInfo"
    const val remoteClearCache = "/device/remoteClearCache"

    const val deviceTimePlan = "/device/deviceTimePlan"
    const val deviceTimePlanDetail = "/device/deviceTimePlanDetail"
    const val deviceScheduleList = "/device/deviceScheduleList"

    /**
     * The bot pages run to deviceBotScheduleEdit. These are two-segment /device paths, unlike the
     * three-segment /device/addBot/... guide paths above.
     */
    const val deviceBotCustomizeAction = "/device/deviceBotCustomizeAction"
    const val deviceBotSettings = "/device/deviceBotSettings"
    const val deviceBotAdvancedSettings = "/device/deviceBotAdvancedSettings"
    const val deviceBotGuideIndex = "/device/deviceBotGuideIndex"
    const val deviceBotPasswordEdit = "/device/deviceBotPasswordEdit"
    const val deviceBotSelectMode = "/device/deviceBotSelectMode"
    const val deviceBotPairRemote = "/device/deviceBotPairRemote"
    const val deviceBotScheduleEdit = "/device/deviceBotScheduleEdit"

    const val deviceAddBatteryCam = "/device/deviceAddBatteryCam"
    const val deviceAddCamOscBle = "/device/deviceAddCamOscBle"
    const val deviceAddCameraError = "/device/deviceAddCameraError"
    const val deviceAddCameraStep1 = "/device/deviceAddCameraStep1"
    const val deviceAddCameraStep2 = "/device/deviceAddCameraStep2"
    const val deviceAddCameraStep3 = "/device/deviceAddCameraStep3"
    const val deviceAddCameraEditInfo = "/device/deviceAddCameraEditInfo"
    /**
     * deviceAddKvsEditInfo and deviceKvsOta are top-level entries, while the other Kvs pages live
     * in the nested Kvs object. Both forms are referenced differently: RoutePath.deviceKvsOta
     * versus RoutePath.Kvs.deviceKvsShow.
     */
    const val deviceAddKvsEditInfo = "/device/deviceAddKvsEditInfo"
    const val deviceKvsOta = "/device/deviceKvsOta"

    // daylight saving time
    const val dstSwitch = "/user/daylightSwitch"
    const val dstSearch = "/user/searchDst"
    const val dstFamilyList = "/user/dstFamilyList"

    // 反馈
    const val helpAndFeedback = "/app/helpAndFeedback"
    const val contactUs = "/app/contactUs"
    const val submitAttachment = "/user/submitAttachment"
    const val feedbackList = "/user/feedbackList"
    const val emailValidate = "/user/emailValidate"
    const val submitFeedback = "/user/submitFeedback"
    const val feedbackComment = "/user/feedbackComment"
    const val feedbackDetail = "/user/feedbackDetail"
    const val unbindApply = "/user/feedbackUnbindApply"

    const val deviceShowStripLight = "/device/deviceShowStripLight"
    const val deviceAddIndex = "/device/addIndex"

    const val deviceSensorSceneProList = "/device/deviceSensorSceneProList"
    const val deviceSensorAddBulbStatus = "/device/deviceSensorAddBulbStatus"
    const val deviceSensorAddStripStatus = "/device/deviceSensorAddStripStatus"
    /**
     * The value's last segment is SensorAddHumi2Status, which starts with a capital S and has no
     * device prefix. It differs from its neighbours, which all begin deviceSensorAdd.
     */
    const val deviceSensorAddHumi2Status = "/device/SensorAddHumi2Status"
    const val deviceAllSensorAddAction = "/device/deviceAllSensorAddAction"

    // 灯带
    const val deviceStripInfo = "/device/deviceStripInfo"
    const val deviceStripSetting = "/device/deviceStripSetting"
    const val deviceStripPowerLoss = "/device/deviceStripPowerLoss"
    const val deviceStripSchedule = "/device/deviceStripSchedule"
    const val deviceStripSetDelay = "/device/deviceStripSetDelay"
    const val deviceStripFirmware = "/device/deviceStripFirmware"
    const val deviceStripWifi = "/device/deviceStripWifi"

    const val deviceAddPanTilt = "/device/deviceAddPanTilt"
    /**
     * The pan-tilt preset and cruise pages are two-segment /device paths. They are separate from
     * the Kvs cruise pages in the nested Kvs object, which have their own values.
     */
    const val devicePanTiltPresetPoints = "/device/devicePanTiltPresetPoints"
    const val devicePanTiltPresetPointEdit = "/device/devicePanTiltPresetPointEdit"
    const val devicePanTiltCruiseList = "/device/devicePanTiltCruiseList"
    const val devicePanTiltCruiseEdit = "/device/devicePanTiltCruiseEdit"
    const val devicePanTiltCruiseSettings = "/device/devicePanTiltCruiseSettings"

    // 窗帘
    const val deviceCurtainControl = "/device/deviceCurtainControl"
    const val deviceCurtainLinkage = "/device/deviceCurtainLinkage"
    const val deviceCurtainDelay = "/device/deviceCurtainDelay"
    const val deviceCurtainSettings = "/device/deviceCurtainSettings"
    const val deviceCurtainFirmwareInfo = "/device/deviceCurtainFirmwareInfo"
    const val deviceCurtainManualCali = "/device/deviceCurtainManualCali"
    const val deviceCurtainTrackList = "/device/deviceCurtainTrackList"
    const val deviceCurtainCaliSuccess = "/device/deviceCurtainCaliSuccess"
    const val deviceCurtainStyleList = "/device/deviceCurtainStyleList"
    const val deviceCurtainLightPeriod = "/device/deviceCurtainLightPeriod"
    const val deviceCurtainSensitive = "/device/deviceCurtainSensitive"
    const val deviceCurtainScheduleEdit = "/device/deviceCurtainScheduleEdit"
    const val deviceCurtainOpenDirection = "/device/deviceCurtainOpenDirection"
    const val deviceCurtainOpenMode = "/device/deviceCurtainOpenMode"
    const val deviceCurtainCalibration = "/device/deviceCurtainCalibration"
    const val deviceCurtainCalibrationCheck = "/device/deviceCurtainCalibrationCheck"
    const val deviceCurtainLinkageCalibration = "/device/deviceCurtainLinkageCalibration"
    const val deviceCurtainLinkageCalibrationCheck = "/device/deviceCurtainLinkageCalibrationCheck"
    const val deviceCurtainAutoCali = "/device/deviceCurtainAutoCali"
    const val deviceCurtainAutoCalibrated = "/device/deviceCurtainAutoCalibrated"
    const val deviceCurtainGroupAdd = "/device/deviceCurtainGroupAdd"
    const val deviceCurtainGroupEdit = "/device/deviceCurtainGroupEdit"
    const val deviceCurtainSelectCaliType = "/device/deviceCurtainSelectCaliType"
    const val deviceCurtainLightActionEdit = "/device/deviceCurtainLightActionEdit"
    const val deviceCurtainAdvancedSettings = "/device/deviceCurtainAdvancedSettings"
    const val deviceCurtainGuideList = "/device/deviceCurtainGuideList"
    const val deviceCurtainInstDirect = "/device/deviceCurtainInstDirect"
    const val deviceCurtainRodGuide = "/device/deviceCurtainRodGuide"
    const val deviceCurtainRodPageGuide = "/device/deviceCurtainRodPageGuide"
    /**
     * The value's last segment starts with a capital C and has no device prefix
     * (CurtainIRailGuide). Path text is compared with its exact case, so the casing must be kept
     * as written.
     */
    const val deviceCurtainIRailGuide = "/device/CurtainIRailGuide"
    const val deviceCurtainInstallGuide = "/device/deviceCurtainInstallGuide"
    const val deviceCurtainPairing = "/device/deviceCurtainPairing"
    const val deviceCurtainURailVersionList = "/device/deviceCurtainURailVersionList"
    /**
     * The name is deviceCurtainGuide, but the value ends in deviceCurtainCaliGuide. It is a
     * different string from deviceCurtainGuideList and deviceCurtainInstallGuide.
     */
    const val deviceCurtainGuide = "/device/deviceCurtainCaliGuide"
    const val deviceCurtainResetGuide = "/device/deviceCurtainResetGuide"

    // 风扇
    const val deviceFanControl = "/device/deviceFanControl"
    const val deviceFanSettings = "/device/deviceFanSettings"
    const val deviceFanHelp = "/device/deviceFanHelp"
    const val deviceFanFactoryReset = "/device/deviceFanFactoryReset"
    const val deviceFanScheduleEdit = "/device/deviceFanScheduleEdit"
    /**
     * The add-fan path ends in addFan, without the device prefix that the other fan pages carry.
     * deviceAddHumidifier below follows the same shorter form.
     */
    const val deviceAddFan = "/device/addFan"

    // 加湿器
    const val deviceHumidifierControl = "/device/deviceHumidifierControl"
    const val deviceHumidifierSettings = "/device/deviceHumidifierSettings"
    const val deviceHumidifierHelp = "/device/deviceHumidifierHelp"
    const val deviceHumidifierFactoryReset = "/device/deviceHumidifierFactoryReset"
    const val deviceHumidifierScheduleEdit = "/device/deviceHumidifierScheduleEdit"
    const val deviceHumidifierDelay = "/device/deviceHumidifierDelay"
    const val deviceAddHumidifier = "/device/addHumidifier"

    const val deviceHubLightSettings = "/device/deviceHubLightSettings"

    // mini
    const val deviceHubMiniLight = "/device/deviceHubMiniLight"
    const val deviceHubMiniAdvanced = "/device/deviceHubMiniAdvanced"
    const val deviceHubMiniControl = "/device/deviceHubMiniControl"
    const val deviceHubMiniSettings = "/device/deviceHubMiniSettings"
    const val deviceAddHubMini = "/device/deviceAddHubMini"
    const val deviceAddHubMiniSetupWifi = "/device/deviceAddHubMiniSetupWifi"

    const val deviceBulbSchedule = "/device/deviceBulbSchedule"
    const val deviceBulbScheduleEdit = "/device/deviceBulbScheduleEdit"
    const val deviceBulbAdd = "/device/deviceBulbAdd"
    const val deviceBulbControl = "/device/deviceBulbControl"
    /**
     * The bulb block runs to deviceBulbDynamicActionCheck. The four ...ActionCheck pages differ
     * only by one word, Color, White or Dynamic, or by none at all.
     */
    const val deviceBulbControlAbandon = "/device/deviceBulbControlAbandon"
    const val deviceBulbDelay = "/device/deviceBulbDelay"
    const val deviceBulbSetting = "/device/deviceBulbSetting"
    const val deviceBulbGroupInfo = "/device/deviceBulbGroupInfo"
    const val deviceBulbCreateGroup = "/device/deviceBulbCreateGroup"
    const val deviceBulbUsage = "/device/deviceBulbUsage"
    const val deviceBulbActionCheck = "/device/deviceBulbActionCheck"
    const val deviceBulbColorActionCheck = "/device/deviceBulbColorActionCheck"
    const val deviceBulbWhiteActionCheck = "/device/deviceBulbWhiteActionCheck"
    const val deviceBulbDynamicActionCheck = "/device/deviceBulbDynamicActionCheck"

    // MA PLUG
    const val plugInfo = "/device/plugInfo"
    const val plugSchedule = "/device/plugSchedule"
    const val plugSetting = "/device/plugSetting"
    const val plugDelaySetting = "/device/plugDelaySetting"
    const val plugFirmwareUpgrade = "/device/plugFirmwareUpgrade"
    const val plugTip = "/device/plugTip"
    const val plugAddStep = "/device/plugAddStep"
    const val plugUserElectric = "/device/plugUserElectric"
    const val plugUserElectricDetails = "/device/plugUserElectricDetails"

    // 智能插座Plus Mini
    const val devicePlugMiniAdd = "/device/devicePlugMiniAdd"
    const val devicePlugMiniControl = "/device/devicePlugMiniControl"
    const val devicePlugMiniSetting = "/device/devicePlugMiniSetting"
    const val devicePlugMiniSchedule = "/device/devicePlugMiniSchedule"
    const val devicePlugMiniElec = "/device/devicePlugMiniElec"
    const val devicePlugMiniElecChart = "/device/devicePlugMiniElecChart"
    const val devicePlugMiniSetDelay = "/device/devicePlugMiniSetDelay"
    const val devicePlugMiniDelay = "/device/devicePlugMiniDelay"
    const val devicePlugMiniSetLight = "/device/devicePlugMiniSetLight"

    // meter
    const val deviceMeterSettings = "/device/deviceMeterSettings"
    const val deviceMeterCalibrationItem = "/device/deviceMeterCalibrationItem"
    const val deviceMeterCalibrationAction = "/device/deviceMeterCalibrationAction"
    const val deviceMeterCalibrationGuide = "/device/deviceMeterCalibrationGuide"
    const val deviceMeterPlusComfort = "/device/deviceMeterPlusComfort"

    // 摄像机
    const val deviceCameraInfo = "/device/deviceCameraInfo"
    const val deviceCameraAlbum = "/device/deviceCameraAlbum"
    const val deviceCameraDeteRegionSettings = "/device/deviceCameraDeteRegionSettings"
    /**
     * The 2K detection-region page differs from the one above only by 2K in the name and the
     * value.
     */
    const val deviceCamera2KDeteRegionSettings = "/device/deviceCamera2KDeteRegionSettings"
    const val deviceCameraStorageSettings = "/device/deviceCameraStorageSettings"
    const val deviceCameraVideoSettings = "/device/deviceCameraVideoSettings"
    const val deviceCameraPlayBack = "/device/deviceCameraPlayBack"

    // 遥控锁
    const val deviceAddLock = "/device/deviceAddLock"
    const val deviceAddLockEditInfo = "/device/deviceAddLockEditInfo"
    /**
     * deviceAddLockKit and deviceEditLockKit are distinct pages. deviceLockKitKeypadGuide and
     * deviceKitAdded, defined further up, belong to the same kit flow but are separate strings.
     */
    const val deviceAddLockKit = "/device/deviceAddLockKit"
    const val deviceEditLockKit = "/device/deviceEditLockKit"

    const val deviceAddSensorHub = "/device/deviceAddSensorHub"

    // 万能红外
    const val deviceAddIR = "/device/deviceAddIR"

    const val deviceAddStripLight = "/device/deviceAddStripLight"
    const val deviceAddStripEditBaseInfo = "/device/deviceAddStripEditBaseInfo"
    const val deviceShowMotionSensor = "/device/deviceShowMotionSensor"
    const val deviceShowContactSensor = "/device/deviceShowContactSensor"
    const val deviceSetStripWifi = "/device/deviceSetStripWifi"
    const val deviceSetDisplayType = "/device/deviceSetDisplayType"

    // ceiling light
    const val deviceAddCeilingLight = "/device/deviceAddCeilingLight"
    const val deviceCeilingHub = "/device/deviceCeilingHub"
    const val deviceCeilingLightSetting = "/device/deviceCeilingLightSetting"
    const val deviceCeilingSchedule = "/device/deviceCeilingSchedule"
    const val deviceCeilingInfo = "/device/deviceCeilingInfo"
    const val deviceCeilingLightControl = "/device/deviceCeilingLightControl"
    const val deviceCeilingActionCustomLight = "/device/deviceCeilingActionCustomLight"
    const val deviceCeilingActionSun = "/device/deviceCeilingActionSun"
    const val deviceCeilingAutoSetting = "/device/deviceCeilingAutoSetting"

    const val deviceEditBaseInfo = "/device/deviceEditBaseInfo"
    const val deviceGroupEditBaseInfo = "/device/deviceGroupEditBaseInfo"
    const val deviceFirmwareInfo = "/device/deviceFirmwareInfo"
    const val deviceGroupFirmwareInfo = "/device/deviceGroupFirmwareInfo"
    const val deviceMacInfo = "/device/deviceMacInfo"
    /**
     * The name has a device prefix, but the value ends in botMacInfo. It is a separate string from
     * deviceMacInfo on the line above.
     */
    const val deviceBotMacInfo = "/device/botMacInfo"
    const val deviceCloudSetting = "/device/deviceCloudSetting"
    const val deviceCloudBaidu = "/device/deviceCloudBaidu"
    const val deviceBootloaderRecover = "/device/deviceBootloaderRecover"

    const val sceneEdit = "/scene/sceneEdit"
    const val sceneEditIcon = "/scene/sceneEditIcon"
    const val sceneActionSetting = "/scene/sceneActionSetting"
    const val sceneConditionSetting = "/scene/sceneConditionSetting"

    /**
     * The scene condition pages run through sceneSearchLocation. The last four use deeper
     * /scene/condition/... paths instead of the two-segment form.
     */
    const val sceneConditionLight = "/scene/sceneConditionLight"
    const val sceneConditionIOSensor = "/scene/sceneConditionIOSensor"
    const val sceneTimerSetting = "/scene/sceneTimerSetting"
    const val sceneConditionTimer = "/scene/sceneConditionTimer"
    const val sceneConditionCamera = "/scene/sceneConditionCamera"
    const val sceneConditionCamOsc = "/scene/sceneConditionCamOsc"
    const val sceneConditionCam3mp = "/scene/sceneConditionCam3mp"
    const val sceneConditionMeter = "/scene/sceneConditionMeter"
    const val sceneConditionVacuum = "/scene/sceneConditionVacuum"
    const val sceneConditionPlugMini = "/scene/sceneConditionPlugMini"
    /**
     * The name says LinkPro, but the value ends in condition/hub2. Searching the code for the path
     * text will not turn up this constant by name.
     */
    const val sceneConditionLinkPro = "/scene/condition/hub2"
    const val sceneConditionGeofence = "/scene/condition/geofence"
    /**
     * This four-segment path, /scene/condition/geofence/map, is distinct from
     * Scene3.sceneGeofenceMap, which has the same Kotlin name but the value /scene/geoFencingMap.
     * Always qualify the nested one.
     */
    const val sceneGeofenceMap = "/scene/condition/geofence/map"
    const val sceneSearchLocation = "/scene/condition/searchLocation"

    /**
     * The scene action pages run to sceneActionPlugMiniDelay. The remote-type suffixes (AIR, TV,
     * STB and so on) are written with the same casing in each name and its value.
     */
    const val sceneActionBot = "/scene/sceneActionBot"
    const val sceneActionBulb = "/scene/sceneActionBulb"
    const val sceneActionCeilingCheck = "/scene/sceneActionCeilingCheck"
    const val sceneActionCurtain = "/scene/sceneActionCurtain"
    const val sceneActionCurtain3 = "/scene/sceneActionCurtain3"
    const val sceneActionBlindTilt = "/scene/sceneActionBlindTilt"
    const val sceneActionRemoteAIR = "/scene/sceneActionRemoteAIR"
    const val sceneActionRemoteAIR3 = "/scene/sceneActionRemoteAIR3"
    const val sceneActionRemoteTv = "/scene/sceneActionRemoteTv"
    const val sceneActionRemoteROBOT = "/scene/sceneActionRemoteROBOT"
    const val sceneActionRemoteIPTV = "/scene/sceneActionRemoteIPTV"
    const val sceneActionRemoteSTB = "/scene/sceneActionRemoteSTB"
    const val sceneActionRemoteCUSTOM = "/scene/sceneActionRemoteCUSTOM"
    const val sceneActionRemoteDVD = "/scene/sceneActionRemoteDVD"
    const val sceneActionRemotePJT = "/scene/sceneActionRemotePJT"
    const val sceneActionRemoteFan = "/scene/sceneActionRemoteFan"
    const val sceneActionRemoteLIGHT = "/scene/sceneActionRemoteLIGHT"
    const val sceneActionRemoteAUDIO = "/scene/sceneActionRemoteAUDIO"
    const val sceneActionRemoteAP = "/scene/sceneActionRemoteAP"
    const val sceneActionRemoteDC = "/scene/sceneActionRemoteDC"
    const val sceneActionRemoteHW = "/scene/sceneActionRemoteHW"
    const val sceneActionRemoteAIRCUSTOM = "/scene/sceneActionRemoteAIRCUSTOM"
    const val sceneActionCamera = "/scene/sceneActionCamera"
    const val sceneActionCamOsc = "/scene/sceneActionCamOsc"
    const val sceneActionPlug = "/scene/sceneActionPlug"
    const val sceneActionStrip = "/scene/sceneActionStrip"
    const val sceneActionHumidifier = "/scene/sceneActionHumidifier"
    const val sceneActionFan = "/scene/sceneActionFan"
    const val sceneActionFan2 = "/scene/sceneActionFan2"
    const val sceneActionVacuum = "/scene/sceneActionVacuum"
    /**
     * The notification action uses a three-segment /scene/action/... path, unlike the two-segment
     * sceneAction... entries around it.
     */
    const val sceneActionNotification = "/scene/action/notification"
    const val sceneActionOscSelectVoice = "/scene/sceneActionOscSelectVoice"
    const val sceneActionPlugMini = "/scene/sceneActionPlugMini"
    const val sceneActionPlugMiniDelay = "/scene/sceneActionPlugMiniDelay"

    /**
     * This is the only path in the /open group.
     */
    const val openControl = "/open/openControl"

    /**
     * The four home tab paths are in the /app group, next to appMainPage, and not in /scene or
     * /device.
     */
    const val homeRoom = "/app/homeRoom"
    const val homeLight = "/app/homeLight"
    const val homeScene = "/app/homeScene"
    const val homeCamera = "/app/homeCamera"

    const val deviceSelectHome = "/device/deviceSelectHome"
    const val deviceSelectRoom = "/device/deviceSelectRoom"

    const val deviceSensorFirmware = "/device/deviceSensorFirmware"

    /**
     * Button paths come in two forms: /device/button/x, as here, and /device/buttonX, as in
     * buttonSetting, buttonAdvanceSetting, buttonPairDevice, buttonControl and buttonAdd. Code
     * that matches on the /device/button/ prefix would miss the second form.
     */
    const val buttonHelp = "/device/button/help"
    const val buttonSave = "/device/button/save"
    const val buttonSetCurtainAction = "/device/button/setCurtainAction"
    const val buttonSetSceneAction = "/device/button/setSceneAction"
    const val buttonLostUnBind = "/device/button/lostUnBind"
    const val buttonSetting = "/device/buttonSetting"

    const val buttonAdvanceSetting = "/device/buttonAdvanceSetting"
    const val buttonSetLockAction = "/device/button/setLockAction"
    const val buttonPairDevice = "/device/buttonPairDevice"
    const val buttonControl = "/device/buttonControl"
    const val buttonDeviceList = "/device/button/deviceList"
    const val buttonLockList = "/device/button/lockList"
    const val buttonBindLock = "/device/button/bindLock"
    const val buttonManageForLock = "/device/button/manageForLock"
    const val buttonManageForLockPro = "/device/button/manageForLockPro"
    const val buttonChooseRemote = "/device/button/chooseRemote"
    const val buttonSetCellingLightAction = "/device/button/setCellingLightAction"
    const val buttonSetBotAction = "/device/button/setBotAction"
    const val buttonSetSwitchAction = "/device/button/setSwitchAction"
    /**
     * The last segment repeats the button word (/device/button/buttonSetHumi2Action), unlike its
     * /device/button/set... neighbours.
     */
    const val buttonSetHumi2Action = "/device/button/buttonSetHumi2Action"
    const val buttonChangeLockAction = "/device/button/changeLockAction"
    const val buttonLost = "/device/button/lost"
    const val buttonBoundDevice = "/device/button/boundDevice"
    const val buttonAdd = "/device/buttonAdd"
    const val buttonSetSceneActionV2 = "/device/button/setSceneActionV2"
    const val buttonFirmware = "/device/button/firmware"
    const val buttonSetBlindTiltAction = "/device/button/setBlindTiltAction"

    const val deviceCeilingColorSceneEdit = "/device/deviceCeilingColorSceneEdit"
    const val deviceCeilingSceneAction = "/device/deviceCeilingSceneAction"
    const val deviceCeilingDelayEdit = "/device/deviceCeilingDelayEdit"

    // setting
    const val userLegalInfo = "/user/userLegalInfo"
    const val userAccountSecurity = "/user/accountSecurity"
    const val userNightTheme = "/user/userNightTheme"
    const val userPreference = "/user/userPreference"
    const val userService = "/user/userService"
    const val userPermissionSettings = "/user/userPermissionSettings"
    const val userResetPassword = "/user/resetPassword"
    const val userNickname = "/user/nickname"
    const val userLoginDeviceManager = "/user/userLoginDeviceManager"
    const val userOperateAccountByEmail = "/user/userRegisterAccountByEmail"
    const val userResetPasswordByEmail = "/user/userChangePasswordByEmail"
    const val userOpenApi = "/user/userOpenApi"
    const val userAccountDestroyVerify = "/user/userAccountDestroyVerify"
    const val userAccountDestroy = "/user/userAccountDestroy"
    const val userAccountDestroyRevocation = "/user/userAccountDestroyRevocation"

    /**
     * Scene3 paths use three different first segments: /scene, /scene3 and /sceneAppModule. Its
     * sceneGeofenceMap shadows the top-level name of the same spelling, so inside this object the
     * unqualified name refers to the nested value.
     */
    object Scene3 {
        const val sceneGeofenceMap = "/scene/geoFencingMap"
        const val scene3SearchLocation = "/scene/geoFencingPlacesSearch"

        const val geofenceMapSetting = "/scene/geoFencingMapSetting"
        const val scene3RecommendGuide = "/scene3/scene3RecommendGuide"

        /**
         * These reuse the last segments of the top-level sceneActionRemote... paths but sit under
         * /scene3, so each pair is two different strings. scene3ActionRemoteTv is the exception,
         * as its last segment itself begins with scene3.
         */
        const val scene3ActionRemoteAIR = "/scene3/sceneActionRemoteAIR"
        const val scene3ActionRemoteAIR3 = "/scene3/sceneActionRemoteAIR3"
        const val scene3ActionRemoteTv = "/scene3/scene3ActionRemoteTv"
        const val scene3ActionRemoteROBOT = "/scene3/sceneActionRemoteROBOT"
        const val scene3ActionRemoteIPTV = "/scene3/sceneActionRemoteIPTV"
        const val scene3ActionRemoteSTB = "/scene3/sceneActionRemoteSTB"
        const val scene3ActionRemoteCUSTOM = "/scene3/sceneActionRemoteCUSTOM"
        const val scene3ActionRemoteDVD = "/scene3/sceneActionRemoteDVD"
        const val scene3ActionRemotePJT = "/scene3/sceneActionRemotePJT"
        const val scene3ActionRemoteFan = "/scene3/sceneActionRemoteFan"
        const val scene3ActionRemoteLIGHT = "/scene3/sceneActionRemoteLIGHT"
        const val scene3ActionRemoteAUDIO = "/scene3/sceneActionRemoteAUDIO"
        const val scene3ActionRemoteAP = "/scene3/sceneActionRemoteAP"
        const val scene3ActionRemoteDC = "/scene3/sceneActionRemoteDC"
        const val scene3ActionRemoteHW = "/scene3/sceneActionRemoteHW"
        const val scene3ActionRemoteAIRCUSTOM = "/scene3/sceneActionRemoteAIRCUSTOM"

        /**
         * The device-action pages use three-segment /scene/deviceAction/... paths.
         * scene3ActionHumidifier's value ends in humidity, and scene3CeilingCustomAction on a
         * nearby line is under /scene3 instead.
         */
        const val scene3ActionBulb = "/scene/deviceAction/bulb"
        const val scene3ActionBlindTilt = "/scene/deviceAction/blindTilt"
        const val scene3ActionHumidifier = "/scene/deviceAction/humidity"
        const val scene3ActionCeiling = "/scene/deviceAction/ceilingLight"
        const val scene3ActionCurtain = "/scene/deviceAction/curtain"
        const val scene3ActionStrip = "/scene/deviceAction/stripLight"
        const val scene3CeilingCustomAction = "/scene3/scene3CeilingCustomAction"
        const val scene3RemoteAction = "/scene/deviceAction/remote"
        const val scene3CommonActionEdit = "/scene/deviceAction/scene3CommonActionEdit"
        const val scene3CommonLight = "/scene/deviceAction/scene3CommonLight"

        const val sceneNfcWrite = "/scene3/sceneNfcWrite"
        /**
         * This is the only path in the /sceneAppModule group.
         */
        const val scene3Guide = "/sceneAppModule/sceneGuide"
    }

    /**
     * Thermostat holds a single path and is reached as RoutePath.Thermostat.deviceThermostatAdd.
     */
    object Thermostat {
        const val deviceThermostatAdd = "/device/deviceThermostatAdd"
    }

    object IOSensor {
        /**
         * The names say IOSensor, but the add and data values say OutdoorSensor. The other three
         * entries follow neither word pattern, so search the exact values when you trace a route.
         */
        const val deviceAddIOSensor = "/device/deviceAddOutdoorSensor"
        const val deviceIOSensorAlarm = "/device/deviceIOSensorAlarm"
        const val kitSelect = "/device/ioSensorKitSelect"
        const val calibrationSelect = "/device/ioSensorCalibrationSelect"
        const val deviceIOSensorData = "/device/deviceOutdoorSensorData"
    }

    object Osc2k {
        /**
         * Both Osc2k paths are plain two-segment /device strings. The object only adds a qualifier
         * to the name and does not change the path text.
         */
        const val osc2kGateWay = "/device/osc2kGateWay"
        const val osc2kBaseFunction = "/device/osc2kBaseFunction"
    }

    object Kvs {
        /**
         * All Kvs entries are two-segment /device paths whose last segment begins deviceKvs or
         * deviceCamKvs. Kvs-related pages also exist at the top level (deviceAddKvsEditInfo,
         * deviceKvsOta), outside this object.
         */
        const val deviceKvsShow = "/device/deviceKvsShow"
        const val deviceCamKvsDetect = "/device/deviceCamKvsDetect"
        const val deviceCamKvsInfo = "/device/deviceCamKvsInfo"
        const val deviceKvsBasicFunction = "/device/deviceKvsBasicFunction"
        const val deviceKvsEventList = "/device/deviceKvsEventList"
        const val deviceKvsSdPlayBack = "/device/deviceKvsSdPlayBack"
        const val deviceKvsWifiSetting = "/device/deviceKvsWifiSetting"
        const val deviceKvsCloudPlayBack = "/device/deviceKvsCloudPlayBack"
        const val deviceKvsCruiseList = "/device/deviceKvsCruiseList"
        const val deviceKvsCruiseEdit = "/device/deviceKvsCruiseEdit"
        const val deviceKvsCruiseSettings = "/device/deviceKvsCruiseSettings"
        const val deviceKvsStorageSettings = "/device/deviceKvsStorageSettings"
        const val deviceKvsNightMode = "/device/deviceKvsNightMode"
        const val deviceKvsCamSettings = "/device/deviceKvsCamSettings"
        const val deviceKvsVideoSetting = "/device/deviceKvsVideoSetting"
    }

    object Hub2 {
        /**
         * The short names deviceAdd, alarm, deviceChart and exportData only make sense when
         * qualified as RoutePath.Hub2; each value carries the hub2 marker at the start of its last
         * segment.
         */
        const val deviceAdd = "/device/hub2Add"
        const val alarm = "/device/hub2Alarm"
        const val deviceChart = "/device/hub2Chart"
        const val exportData = "/device/hub2ExportData"
    }

    object Keypad {
        /**
         * Keypad names use PascalCase with a Page suffix, except LockProChooseKeypad at the end.
         * The values sit under /device/keypad/, and the Setting pages go one level deeper under
         * /device/keypad/setting/.
         */
        const val DetailPage = "/device/keypad/detail"
        const val DetailEmptyPage = "/device/keypad/detailEmpty"
        const val LogsPage = "/device/keypad/logs"
        const val AddNFCPage = "/device/keypad/addNFC"
        const val AddNFCNamePage = "/device/keypad/addNFCName"
        const val BoundLockInfoPage = "/device/keypad/boundLockInfo"
        const val AddNFCTimePage = "/device/keypad/addNFCTime"
        const val AddPasswordPage = "/device/keypad/addPassword"
        const val AddPasswordNamePage = "/device/keypad/addPasswordName"
        const val AddPasswordTimePage = "/device/keypad/addPasswordTime"
        const val AddFingerPage = "/device/keypad/addFinger"
        const val AddFingerNamePage = "/device/keypad/addFingerName"
        const val AddFingerTimePage = "/device/keypad/addFingerTime"
        const val AddDevicePage = "/device/keypad/addDevice"
        const val AddDeviceNamePage = "/device/keypad/addDeviceName"
        /**
         * The last segment starts with a capital A, unlike most keypad paths. String comparison is
         * case-sensitive, so the casing is part of the value.
         */
        const val AddDeviceKeySuccPage = "/device/keypad/AddDeviceKeySucc"
        const val EditPasswordTimePage = "/device/keypad/editPasswordTime"
        const val EditNFCTimePage = "/device/keypad/editNFCTime"
        const val EditFingerTimePage = "/device/keypad/editFingerTime"
        const val SuccessPage = "/device/keypad/success"
        const val EditEmailPage = "/device/keypad/editEmail"
        const val SettingPage = "/device/keypad/setting"
        const val FirmwareBatteryPage = "/device/keypad/setting/firmwareBattery"
        const val AlarmSettingPage = "/device/keypad/setting/alarm"
        const val LockButtonSettingPage = "/device/keypad/setting/lockButton"
        const val KeyboardSettingPage = "/device/keypad/setting/keyboard"
        const val LightAndSoundSettingPage = "/device/keypad/setting/lightAndSound"
        const val UninstallPage = "/device/keypad/uninstall"
        const val BindLockPage = "/device/keypad/bindLock"
        const val BindKeypadEmptyPage = "/device/keypad/bindKeypadEmpty"
        const val TestLockPage = "/device/keypad/testLock"
        const val AddFingerGuidePage = "/device/keypad/addFingerGuide"
        const val RegisterLostPage = "/device/keypad/registerLost"
        const val ChooseLockPage = "/device/keypad/chooseLock"
        const val InstallBatteryPage = "/device/keypad/installBattery" // 安装电池图示
        const val FingerDetailPage = "/device/keypad/fingerDetail"
        const val PasswordDetailPage = "/device/keypad/passwordDetail"
        /**
         * NFCDetail keeps uppercase NFC in the path, while the add and copy pages use NFC inside
         * camelCase segments such as addNFC and copyNFC. Each value must be matched exactly as
         * written.
         */
        const val NFCDetailPage = "/device/keypad/NFCDetail"
        const val CopyNFCPage = "/device/keypad/copyNFC"
        const val EditPasswordPage = "/device/keypad/editPassword"
        const val CopyNFCListPage = "/device/keypad/copyNFCList"
        const val RegisterLostStatePage = "/device/keypad/registerLostState"
        const val InstallGuidePage = "/device/keypad/installGuide"
        const val InstallGuideIndexPage = "/device/keypad/installGuideIndex"
        const val EnhanceFprintDetailPage = "/device/keypad/enhanceFprintDetail"
        const val EnhanceFprintDescPage = "/device/keypad/enhanceFprintDesc"
        const val LockProChooseKeypad = "/device/keypad/lockProChooseKeypad"
    }

    object BlindTilt {
        /**
         * BlindTilt paths do not share one layout. The add page is a two-segment path, while
         * delaySetting puts the device type last (/device/delaySetting/blindTilt). scheduleEdit
         * puts it in the middle, and the light pages have blindTilt as a prefix of the last
         * segment.
         */
        const val deviceBlindTiltAdd = "/device/deviceBlindTiltAdd"
        const val scheduleEdit = "/device/blindTilt/scheduleEdit"
        const val delaySetting = "/device/delaySetting/blindTilt"
        const val lightSensitive = "/device/blindTiltLightSensor"
        const val lightSensitiveEdit = "/device/blindTiltLightSensitiveEdit"
        const val lightPeriod = "/device/blindTiltLightPeriod"
    }
}
