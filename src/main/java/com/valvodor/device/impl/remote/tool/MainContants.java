/*
 * Gathers app-wide constants into one class: preference and intent extra keys, device type names,
 * activity request codes, event-bus message codes, device run states and a few addresses. Almost
 * every field is static final. The exception is FIRST_SORT_USER, a mutable static flag that every
 * reader shares. Several number groups are only unique within their own group, so a value means
 * something only in the context where it is read.
 */
package com.valvodor.device.impl.remote.tool;

public class MainContants {
    /**
     * The value is 30 × 60 × 1000 = 1,800,000 milliseconds, which is 30 minutes. The
     * multiplication is done in int and then widened to long. The result is far below the int
     * limit, but a much larger factor would overflow before the widening.
     */
    public static final long SCAN_PERIOD = 30 * 60 * 1000;// 扫描时间
    public static final String ROOM_POSITION = "room_position";// 房间在sharepreference存的位置
    public static final String DEFAULT_ROOM_NAME = "defaultRoom";
    public static final String DEFAULT_ROOM_ID = "default_room_id";
    /**
     * Generic argument keys with no device-specific meaning in the value itself.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String SELECT_ROOM_NAME = "select_room_name";
    public static final String SELECT_DEVICE_NUMBER = "select_number";
    public static final String DEVICE_NUMBER = "device_number";
    public static final String GROUP_MOVE_DEVICE = "group_move_device";




    /**
     * Every SETTING_ value starts with "INTENT.". The AWS and WiFi status keys use a dot after
     * SETTING where the others use an underscore, so anything built from these must match them
     * exactly.
     */
    public static final String SETTING_DEVLIST = "INTENT.SETTING_DEVICELIST";
    public static final String SETTING_DEVICE = "INTENT.SETTING_DEVICE";
    public static final String SETTING_DIDFU = "INTENT.SETTING_DIDFU";
    public static final String SETTING_CONTENT = "INTENT.SETTING_CONTENT";
    public static final String SETTING_ADDRESS = "INTENT.SETTING_ADDRESS";
    public static final String SETTING_TYPE = "INTENT.SETTING_TYPE";
    public static final String SETTING_AWS_STATUS = "INTENT.SETTING.AWSSTATUS";
    public static final String SETTING_WIFI_STATUS = "INTENT.SETTING.WIFISTATUS";
    /**
     * The field name ends in TOPIK but the value ends in PUBTOPIC. The value is what goes into an
     * intent.
     */
    public static final String SETTING_PUBTOPIK = "INTENT.SETTING_PUBTOPIC";
    public static final String SETTING_SUBTOPIC = "INTENT.SETTING_SUBTOPIC";
    public static final String SETTING_SERDATA = "INTENT.SETTING_SERVICEDATA";
    public static final String SETTING_IS_IOT_CONNECT = "INTENT.SETTING_IS_IOT_CONNECT";
    public static final String SETTING_PARENT_DEVICE = "INTENT.SETTING_PARENT_DEVICE";
    //接口用的wohand设备
    public static final String WOHAND_TYPE = "WoHand";//蓝牙设备
    public static final String WOBULB_WIFI_TYPE = "WoBulb_WiFi";//灯泡Wiifi
    public static final String WO_BULB_TYPE = "WoBulb";//灯泡ble
    public static final String WOPLUG_TYPE = "WoPlug";//插座
    public static final String WOLINK_TYPE = "WoLink";
    public static final String WOLINK_MINI_TYPE = "WoLinkMini";

    public static final String WOLINK_PLUS_TYPE = "WoLinkPlus";

    public static final String WOHUMIDIFIER_TYPE = "WoHumi";//加湿器
    public static final String WOLINK_WIFI_TYPE = "WoLink_WiFi";//wolinkWIFI
    /**
     * The suffix here is spelled _WiFI with a capital I, unlike the _WiFi of the other WiFi types.
     * A suffix match on _WiFi does not include this type.
     */
    public static final String WOLINK_PLUS_WIFI_TYPE = "WoLinkPlus_WiFI";

    public static final String WOLINK_MINI_WIFI_TYPE = "WoLinkMini_WiFi";//WoLinkMiniWiFi
    public static final String WOHUMIDIFIER_WIFI_TYPE = "WoHumi_WiFi";//加湿器Wifi
    /**
     * DFU types end in _D, but the base part is not always the full device name. Curtain becomes
     * WoCtn_D and button becomes WoBtn_D.
     */
    public static final String WOHUMIDIFIER_DFU_TYPE = "WoHumi_D";//加湿器

    public static final String WOFAN_TYPE = "WoFan";//空气循环器
    public static final String WOFAN_WIFI_TYPE = "WoFan_WiFi";//空气循环器WiFi

    public static final String WOCURTAIN_TYPE = "WoCurtain";//智能窗帘Mesh
    public static final String WOLINK_DFU_TYPE = "WoLink_D";//WoLink DFU
    public static final String WOHAND_DFU_TYPE = "WoHand_D";//WoHand DFU
    public static final String WOCURTAIN_DFU_TYPE = "WoCtn_D";//窗帘
    public static final String WOBUTTON_DFU_TYPE = "WoBtn_D";//遥控器





    public static final String WOBUTTON_TYPE = "WoButton";

    public static final String WOMETER_TYPE = "WoMeter";//MileBex 温湿度计

    public static final String WOCAMERA_TYPE = "WoCamera";

    /**
     * Starts with the same text as WOMETER_TYPE, so a startsWith("WoMeter") check matches both
     * types.
     */
    public static final String WOSENSOR_ADD_TYPE = "WoMeter_T";

    public static final String WO_MOTIONSENSOR_TYPE = "WoPresence";//MileBex 人体传感器 WoPresence

    public static final String WO_CONTACTSENSOR_TYPE = "WoContact";//MileBex 门磁 WoContact
    /**
     * An absolute address with the command already in its query string, unlike the relative log
     * paths.
     */
    public static final String SET_STATE_URL = "http://api.vendor.example/wolink/device/app_command?command=set_state";
    /**
     * Request codes run from 1 to 24 with no constant at 10. Each value in this group is distinct,
     * so a result callback can tell the requests apart by code alone.
     */
    public static final int REQUEST = 1;
    public static final int REQUEST_ENABLE_BT = 2;// 打开蓝牙设置
    public static final int REQUEST_SETTING = 3;// 跳转设置界面
    public static final int REQUEST_OPEN_LBE = 4;// 请求开启BLE
    public static final int REQUEST_FINE_LOCATION = 5;// 权限--请求定位
    public static final int REQUEST_ADD_LIKER = 6;// 发请求关注
    public static final int REQUEST_PHONE_STATUS = 7;// 发请求获取手机状态
    public static final int REQUEST_READ_LOGS = 8;// 发请求读取log
    public static final int REQUEST_HUB_SETTING = 9;// 发请求跳转至wifi配置界面
    public static final int REQUEST_ADD_HUB_STEP = 11;// 添加Hub引导界面
    public static final int REQUEST_SIGNIN = 12;// 跳转Login界面
    public static final int REQUEST_DEVICE_LIST=13;//默认房间设备列表
    public static final int REQUEST_PARIE_PLUG=14;//配对WoPlug
    public static final int REQUEST_PLUG_SETTING=15;//WoLinkPlus与WoPlug界面进行切换
    public static final int REQUEST_PREFERENCE=16;
    public static final int REQUEST_FAN_SETTING=17;
    public static final int REQUEST_FAN_CONTROL=18;
    public static final int REQUEST_HUMIDIFIER_SETTING=19;
    public static final int REQUEST_HUMIDIFIER_CONTROL=20;
    public static final int REQUEST_SCENE_RESULT=21;// 选择场景结果请求码
    public static final int REQUEST_METER_SETTING=22;
    public static final int REQUEST_REMOTE_SETTING=23;//wobutton界面
    public static final int REQUEST_BACK = 24;// 按两次返回才退出

    /**
     * These result and control codes sit at 100 and 110, outside the 1 to 24 request range.
     */
    public static final int CHANGE_LANGUAGE = 100;// 切换语言
    public static final int RESULT_DELETE = 110;
 
    // EventBus param
    public static final int EVENT_SORT_DEVICE = 200;// 点击排序
    /**
     * Event codes run from 200 to 236 with no constant at 201, then continue from 300 to 332. A
     * receiver that switches on these numbers must keep them distinct from each other.
     */
    public static final int EVENT_SORT_DEVICE_OK = 202;// 点击排序完成
    public static final int EVENT_EXIT_SORT = 203;// 退出排序

    public static final int EVENT_TOP_DEVICE = 204;// 置顶


    public static final int EVENT_DELETE_DEVICE = 205;// 删除

    public static final int EVENT_ENTER_SORT_DEVICE = 206;// 进入排序模式

    public static final int EVENT_GET_SEVERVICE_DATA = 207;// 从服务器同步到数据

    public static final int EVENT_GET_GROUP_FROM_DB = 208;// 从本地更新群组数据

    public static final int EVENT_SORT_ROOM = 209;// 整理房间控件

    public static final int EVENT_CREAT_ROOM_NAME = 210;// 创建房间

    public static final int EVENT_CREAT_HOME_NAME = 211;// 创建家庭
    public static final int EVENT_ADD_BLE_DEVICE = 212;// 添加设备

    public static final int EVENT_UPDATE_CURTAIN = 213;// 更新窗帘，刷新列表

    public static final int EVENT_SELECT_ALL = 214;// 群组选择列表点击全选

    public static final int EVENT_GET_DATA_SUCCESS = 215;// 从数据库或网络更新数据成功

    public static final int EVENT_SELECT_ALL_DEVICE = 216;// 全选设备

    public static final int EVENT_CHANGE_SELECT_ITEMS = 217;// 改变选择设备的数量

    public static final int EVENT_GET_DATA_FROM_SETVICE = 218;// 从服务端同步完数据

    public static final int EVENT_CHANGE_DEVICE_NAME = 219;// 更改设备名称

    public static final int EVENT_DELETE_DEVICE_FOR_ROOM = 220;// 在房间下删除设备

    public static final int EVENT_UPDATE_DEVICE_ITEM = 221;// 更新设备列表成功，刷新列表

    public static final int EVENT_SORT_DEVICE_BY_ROOMID = 222;// 按照房间id把设备排列好

    public static final int EVENT_GET_DA_DEVICE_DATA = 223;// 从服务器获取DA设备数据，更改数据库

    public static final int EVENT_UPDATE_DEVICE_GROUP = 224;// 刷新群组

    public static final int EVENT_GET_ROOM_BY_SELECTID = 225;// 根据选择的设备id返回房间列表

    public static final int EVENT_PLUG_CONNECT = 226;//  灯泡api下发命令
    /**
     * Shares the same Chinese description as EVENT_UPDATE_DEVICE_GROUP (224) but has its own
     * value, 227, so the two are separate events.
     */
    public static final int EVENT_DELETE_UPDATE_DEVICE_GROUP = 227;// 刷新群组

    public static final int EVENT_GET_DA_DEVICE_LIST_DATA = 228;// 刷新da设备列表

    public static final int EVENT_DEVICE_LIST_DATA = 229;// 刷新列表数据

    public static final int EVENT_GET_DATA = 230;// 获取List数据

    public static final int EVENT_GET_GROUP_ROOM_FROM_DB = 231;// 获取房间ID列表

    public static final int EVENT_GET_ALL_ROOM_INFO = 232;// 获取所有房间信息

    public static final int EVENT_UPDATE_REMOTE_DEVICE_DATA = 233;// 更新红外设备的数据


    public static final int EVENT_UNION_ACTIVITY_RESULT_SUCCESS = 234;// 获取HomeFragment onActivityResult消息


    public static final int EVENT_UPDATE_PLUG_DEVICE_ITEM = 235;


    public static final int EVENT_UPDATE_BCD_COMMAND_ITEM = 236;

    /**
     * Tip and motion events start a second block at 300. New codes can be added after 332 without
     * touching the first block.
     */
    public static final int EVENT_PLUG_ALERT_TIP = 300;// Plug过热提示

    public static final int EVENT_PLUG_UPDATE_TIP = 301;// Wiifi Plug过热提示

    public static final int EVENT_PLUG_LIGHT_UPDATE_TIP = 302;
    public static final int EVENT_HUMI_UPDATE_TIP = 303;// 加湿器亮灯统计
    public static final int EVENT_HOME_LIST_UPDATE_TIP = 304;
    public static final int EVENT_EXTEN_BUTTON_UPDATE = 305;// 删除按钮关联设备后，更新开启左右按键亮灯状态 但未保存状态
    public static final int EVENT_REMOTE_UNLEARN_BUTTON_STATUS_UPDATE = 306;// 删除按钮关联设备后，更新WoButton注销按键的状态
    public static final int EVENT_REMOTE_NAME_UPDATE = 307;// 更新Wobutton DA设备的名称
    public static final int EVENT_DEVICE_NAME_UPDATE = 308;

    public static final int EVENT_ROOM_SORT_UPDATE = 309;// 刷新传POSITION，改变
    public static final int EVENT_DELETE_HOME_UPDATE = 310;
    public static final int EVENT_PLUG_IOT_UPDATE = 311;
    public static final int EVENT_BCD_IOT_UPDATE = 312;
    public static final int EVENT_BUS_TAG = 313;
    public static final int EVENT_MOTION_Condition_UPDATE = 314;
    public static final int EVENT_MOTION_ACTION_UPDATE = 315;
    public static final int EVENT_MOTION_VALID_PERIOD =316;
    public static final int EVENT_MOTION_UPDATE_ACTION_LIST=317;
    public static final int EVENT_MOTION_UPDATE_ACTION_NUM=318;
    public static final int EVENT_MOTION_UPDATE_STATUS=319;
    public static final int EVENT_MOTION_CLOUD_SERVICE_UPDATE_STATUS=320;
    public static final int EVENT_MOTION_IOT_UPDATE_STATUS=321;

    public static final int EVENT_UPDATE_GROUP=322;

    public static final int EVENT_MOTION_UPDATE_VERSION = 323;

    public static final int EVENT_CONTACT_TIMEOUT_SITE_SETTING = 324;// 人体contact设置页面，超时时长动态显示
    public static final int EVENT_CONTACT_GO_OUT_SETTING = 325;// 人体contact，GOOUT状态用于设置
    public static final int EVENT_CONTACT_UPDATE_DATA = 326;// 批量设备编辑完成，刷新爬行线程更新数据

    public static final int EVENT_CURTAIN_ISLINKAGE= 327;// 窗帘text

    public static final int EVENT_SENSOR_DELETE_HOME_LIST = 328;// sensor在删除home变换home的时候，更新内存数据并且stop 爬行时间线程

    public static final int EVENT_NFC_DEVICE_LIST_FULL = 329;// 当用户点击INPUT，而搜索设备没有
    public static final int EVENT_ITEM_DELETE_HOME_LIST = 330;// 推送成功，如果有多出设备，需要删除
    public static final int EVENT_BULB_GRAP_USAGE = 331;
    public static final int EVENT_UPDATE_CAM_CLICK = 332;



    public static final String MAC_LIST = "mac_list";// mac地址列表

    /**
     * Run states 28, 29 and 30 form their own group and do not overlap the request codes, which
     * stop at 24.
     */
    public static final int RUN_DEVICE_CONNECT = 28;

    public static final int RUN_DEVICE_DISCONNECT = 29;

    public static final int RUN_DEVICE_NULL = 30;

    //获取URL
    public static final String GET_URL = "INTENT.GET_URL";
    /**
     * The release and debug addresses differ only in one path segment. The caller chooses which
     * one to fetch.
     */
    public static final String RELEASE_JSON_URL = "http://www.vendor.example/version/app/release.json";
    public static final String DEBUG_JSON_URL = "http://www.vendor.example/version/appdebug/release.json";
    public static final String RESPONSE = "response";

    /**
     * The values 1, 2 and 3 are reused from REQUEST, REQUEST_ENABLE_BT and REQUEST_SETTING. They
     * can only be told apart by where they are read.
     */
    public static final int ADDTYPE_DEVICE = 1;
    public static final int ADDTYPE_REMOTE = 2;
    public static final int UPDATETYPE_DEVICE = 3;

    public static final String GROUP_MANAGE_ROOM = "group_manage_room";
    public static final String GROUP_SORT_DEVICE = "group_sort_device";

    /**
     * Not final, so this is one shared flag for the whole class loader. It starts as false when
     * the class loads and then holds whatever value was last assigned to it.
     */
    public static boolean FIRST_SORT_USER = false;


}
