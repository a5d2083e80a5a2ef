/*
 * RemoteDevice holds one remote-control record, with Gson field names, that also serves as an
 * IDevice and IRemoteDevice. An instance is built in one of three ways: from a BasicRemoteItem,
 * from an HTTP ItemsBean whose Base64 strings are decoded and given fallback values, or from
 * explicit arguments. setDataByDB then copies locally stored codes, key lists and flags onto it.
 * Run data lives in the concurrent map mData. Reads go straight to that map through
 * RunDataStore.getValue. Writes go through RunDataStore with remoteID passed as the key, so
 * remoteID should be final before any run data is written.
 */
package com.valvodor.device.abs.type

import android.text.TextUtils
import android.util.Base64
import com.google.gson.annotations.SerializedName
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.IRemoteDevice
import com.valvodor.device.abs.store.RunDataStore
import com.valvodor.device.impl.remote.bean.HttpGetRespondBean
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.repo.DeviceRepo
import java.util.concurrent.ConcurrentHashMap

class RemoteDevice() : IDevice, IRemoteDevice {
    override var order: Int = Int.MIN_VALUE

    @SerializedName("serial")
    var serial: Int = 0

    @SerializedName("deviceType")
    var deviceType: Int = 0

    @SerializedName("codeType")
    var codeType = ""

    @SerializedName("remoteName")
    var remoteName = ""

    @SerializedName("parentHubMac")
    var parentMac = ""

    @SerializedName("userName")
    var uName = ""

    @SerializedName("priority")
    var priority = ""

    @SerializedName("createTime")
    var createTime = ""

    @SerializedName("remoteID")
    var remoteID =  ""

    /**
     * Stays null until a source supplies it; a failed decode in the HTTP constructor also leaves
     * it null.
     */
    @SerializedName("code")
    var code: ByteArray? = null

    @SerializedName("userID")
    var uID = ""

    @SerializedName("brandCn")
    var brandCn = ""

    @SerializedName("brandEn")
    var brandEn = ""

    @SerializedName("KEY_MAP")
    var keyMap:MutableList<KeyMap> = mutableListOf()

    @SerializedName("acType")
    var acType = ""

    @SerializedName("dbVersion")
    var dbVersion = 0

    @SerializedName("sn")
    var sn = ""

    @SerializedName("type")
    var type = 0

    @SerializedName("keyDetail")
    var keyDetail: MutableList<KeyDetail> = mutableListOf()

    @SerializedName("zipCodeVersion")
    var zipCodeVersion = 0

    @SerializedName("hxdIndex")
    var hxdIndex = ""

    @SerializedName("unLearnKeyEnable")
    var unLearnKeyEnable = false

    @SerializedName("remoteVibration")
    var remoteVibration = false

    @SerializedName("environmentDataEnable")
    var environmentDataEnable = false

    @SerializedName("offLineCommandEnable")
    var offLineCommandEnable = false

    /**
     * Has no SerializedName, so Gson uses the property name itself as the JSON key.
     */
    var infraredAnalysisEnable = false

    @SerializedName("groupID")
    var groupID = ""

    @SerializedName("roomID")
    var roomID = ""

    /**
     * The "no_model" and "no_pinyin" defaults match the fallbacks used by the BasicRemoteItem
     * constructor, but the argument constructor overwrites them with its own default of "".
     */
    @SerializedName("model")
    var model = "no_model"

    @SerializedName("pinyin")
    var pinyin = "no_pinyin"

    @SerializedName("remoteLastStatus")
    var remoteLastStatus = ""

    @SerializedName("deviceName")
    var deviceName = ""

    @SerializedName("matchMethod")
    var matchMethod = -1

    @SerializedName("groupName")
    var groupName = ""

    @SerializedName("roomName")
    var roomName = ""

    /**
     * ConcurrentHashMap refuses null keys and values; setRunAnyValue skips null values before they
     * reach this map.
     */
    private val mData = ConcurrentHashMap<RunDataType, Any>(0)

    /**
     * remoteID is also the key handed to RunDataStore on every write, so the identity and the
     * run-data key are the same value.
     */
    override fun uniqueId(): String {
        return remoteID;
    }

    override val devName: String
        get() = deviceName

    /**
     * Every instance reports the WoRemote code here; the finer kind comes from subDeviceType,
     * which returns the numeric type field.
     */
    override val devType: String
        get() = DeviceType.WoRemote.code

    override fun subDeviceType(): Int {
        return type;
    }

    // The getter returns the live map, so callers see every later write. The store is keyed by
    // remoteID, so remoteID must be set before run data is written.
    override var runData: Map<RunDataType, Any>
        get() = mData
        set(data) = RunDataStore.setAllRunData(remoteID, mData, data)

    /**
     * These getters cast with as?, so a stored value of another type yields defVal instead of
     * being converted. For example, Int 5 stored and read by getRunLongValue returns defVal, not
     * 5L.
     */
    override fun getRunIntValue(dataType: RunDataType, defVal: Int):Int  {
        return (RunDataStore.getValue(mData, dataType) as? Int) ?: defVal;
    }

    override fun getRunLongValue(dataType: RunDataType, defVal: Long):Long  {
        return (RunDataStore.getValue(mData, dataType) as? Long) ?: defVal;
    }

    override fun getRunBoolValue(dataType: RunDataType, defVal: Boolean):Boolean  {
        return (RunDataStore.getValue(mData, dataType) as? Boolean) ?: defVal;
    }

    override fun getRunFloatValue(dataType: RunDataType, defVal: Float):Float  {
        return (RunDataStore.getValue(mData, dataType) as? Float) ?: defVal;
    }

    override fun getRunStringValue(dataType: RunDataType, defVal: String):String  {
        return (RunDataStore.getValue(mData, dataType) as? String) ?: defVal;
    }

    override fun getRunAnyValue(dataType: RunDataType): Any?  {
        return RunDataStore.getValue(mData, dataType);
    }

    override fun setRunIntValue(dataType: RunDataType, value: Int) {
        RunDataStore.setValue(remoteID, mData, dataType, value);
    }

    override fun setRunLongValue(dataType: RunDataType, value: Long) {
        RunDataStore.setValue(remoteID, mData, dataType, value);
    }

    override fun setRunBoolValue(dataType: RunDataType, value: Boolean) {
        RunDataStore.setValue(remoteID, mData, dataType, value);
    }

    override fun setRunFloatValue(dataType: RunDataType, value: Float) {
        RunDataStore.setValue(remoteID, mData, dataType, value);
    }

    override fun setRunStringValue(dataType: RunDataType, value: String) {
        RunDataStore.setValue(remoteID, mData, dataType, value);
    }

    /**
     * A null value returns early, so the earlier entry for dataType is kept rather than removed.
     */
    override fun setRunAnyValue(dataType: RunDataType, value: Any?) {
        RunDataStore.setValue(remoteID, mData, dataType, value ?: return);
    }

    /**
     * Both overloads merge into mData under remoteID; one takes a list of RunData entries and the
     * other a map.
     */
    override fun updateRunData(data: List<RunData>) {
        RunDataStore.updateAllRunData(remoteID, mData, data);
    }

    override fun updateRunData(data: Map<RunDataType, Any>) {
        RunDataStore.updateAllRunData(remoteID, mData, data);
    }

    override val groupId: String
        get() = groupID

    /**
     * Only roomId is writable through the interface; groupId, userName and userID are read-only
     * views of their fields.
     */
    override var roomId: String
        get() = roomID
        set(roomId) {
            roomID = roomId
        }

    override val userName: String
        get() = uName

    override val userID: String
        get() = uID

    override val itemType: Int
        get() = DeviceType.type(DeviceType.WoRemote.code)

    override fun getParentHubMac(): String {
        return parentMac;
    }

    /**
     * Returns the live keyDetail list, so changes made by a caller change this device.
     */
    override fun getKeyList(): MutableList<KeyDetail> {
        return keyDetail;
    }

    override fun getRemoteCode(): ByteArray? {
        return code;
    }

    /**
     * A null item yields a device with every default, including an empty remoteID. A non-null item
     * gets a fresh ID from RemoteTool.getFormatRemoteID instead of keeping one of its own. Empty
     * brand, model, pinyin and hxdIndex values become "no_..." placeholders.
     */
    constructor(item: BasicRemoteItem?) : this(){
        if (item != null) {
            brandCn = if(RemoteTool.isEmpty(item.brandCn)) "no_brandCn" else item.brandCn
            brandEn = if(RemoteTool.isEmpty(item.brandEn)) "no_brandEn" else item.brandEn
            code = item.code
            model = if (RemoteTool.isEmpty(item.model)) "no_model" else item.model
            pinyin = if (RemoteTool.isEmpty(item.pinyin)) "no_pinyin" else item.pinyin
            serial = item.getSerial()
            remoteID = RemoteTool.getFormatRemoteID()
            hxdIndex = if (RemoteTool.isEmpty(item.hxdIndex)) "no_hxdindex" else item.hxdIndex
            acType = item.acType
            codeType = item.codeType
            priority = item.priority
            if (item.keyMap != null) {
                // Each entry is copied into a new KeyMap, with the item's code going into
                // byteCode, so the two lists share no KeyMap objects.
                for (map in item.keyMap) {
                    val map1 = KeyMap()
                    map1.key = map.key
                    map1.startIndex = map.startIndex
                    map1.keyLength = map.keyLength
                    map1.byteCode = map.code
                    keyMap.add(map1)
                }
            }

            code = item.code
        }
    }

    /**
     * Builds a device from a server record. Nullable strings mostly fall back to "", and code and
     * per-key codes are decoded from Base64 and passed through RemoteTool.unzipGzipByteArray.
     */
    constructor(itemsBean: HttpGetRespondBean.ItemsBean) : this() {
        serial = itemsBean.serial
        remoteID = itemsBean.remoteID ?: ""
        brandEn = itemsBean.brandEn ?: ""
        deviceName = itemsBean.remoteName ?: ""
        unLearnKeyEnable = itemsBean.unLearnKeyEnable
        remoteVibration = itemsBean.isRemoteVibration
        environmentDataEnable = itemsBean.environmentDataEnable
        offLineCommandEnable = itemsBean.offLineCommandEnable
        infraredAnalysisEnable = itemsBean.infraredAnalysisEnable
        // A null or empty groupID, roomID, groupName or roomName leaves the field at its default
        // "".
        if (!TextUtils.isEmpty(itemsBean.groupID ?: "")) {
            groupID = itemsBean.groupID

        }
        if (!TextUtils.isEmpty(itemsBean.roomID ?: "")) {
            roomID = itemsBean.roomID

        }
        if (!TextUtils.isEmpty(itemsBean.groupName ?: "")) {
            groupName = itemsBean.groupName

        }
        if (!TextUtils.isEmpty(itemsBean.roomName ?: "")) {
            roomName = itemsBean.roomName

        }
        if (!TextUtils.isEmpty(itemsBean.code)) {//解析code
            val codeString: String = itemsBean.code
            // "no_data" in any letter case means the server has no code, and code stays null.
            if (!codeString.lowercase().equals("no_data")) {
                try {
                    var data = codeString.toByteArray()
                    // The string is Base64-decoded and then unzipped. Any exception is printed and
                    // leaves code unset, so the device is still built.
                    data = Base64.decode(data, Base64.NO_WRAP)
                    data = RemoteTool.unzipGzipByteArray(data)
                    code = data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        dbVersion = itemsBean.dbVersion
        parentMac = itemsBean.parentHubMac ?: ""
        uName = itemsBean.userName ?: ""
        createTime = itemsBean.createTime ?: ""
        type = itemsBean.type
        // Only null becomes "0"; an empty string from the server stays empty.
        acType = itemsBean.acType ?: "0"
        if (acType == null) {
            acType = "0"
        }
        codeType = itemsBean.codeType ?: ""
        // This fallback reads parentMac, so it must run after parentMac is assigned above. An
        // empty codeType with a parent hub becomes "3" if RemoteTool.canDeviceSendTimeCode accepts
        // the hub loaded from DeviceRepo, and "1" if not. With no parent hub it is always "3".
        if (TextUtils.isEmpty(codeType)) {
            codeType = if (!TextUtils.isEmpty(parentMac)) {
                if (RemoteTool.canDeviceSendTimeCode(
                        DeviceRepo.loadOnePhysicalDevice(
                            parentMac
                        )
                    )
                ) {
                    "3"
                } else {
                    "1"
                }
            } else {
                "3"
            }
        }
        priority = itemsBean.priority ?: ""
        // The bean's own list is kept, so the KeyDetail objects edited below are the same ones the
        // bean holds.
        keyDetail = itemsBean.keyDetail ?: mutableListOf()

        keyDetail?.forEach {
            // Only a blank keyType is filled: "text" when type is 9, "key" for every other type.
            // Blank per-key codeType inherits the value settled above, which is why this loop runs
            // after that fallback.
            if (type != 9 && (it.keyType == null || it.keyType == "")) {
                it.keyType = "key"
            } else if (it.keyType == null || it.keyType == "") {
                it.keyType = "text"
            }
            if (it.codeType == null || it.codeType.equals("")) {
                it.codeType = codeType
            }

            // key codes arrive gzipped inside Base64; keep them unzipped, still Base64
            try {
                // The result is still Base64 text but no longer compressed. If decoding or
                // unzipping throws, the key keeps its original string.
                it.code = Base64.encode(
                    RemoteTool.unzipGzipByteArray(
                        Base64.decode(
                            it.code,
                            Base64.NO_WRAP
                        )
                    ),
                    Base64.NO_WRAP
                ).toString(Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The expected format is key:start:length entries joined by ";". For example,
        // "power:0:4;vol:4:2" yields two KeyMaps, (power, 0, 4) and (vol, 4, 2).
        var keymapStr = itemsBean.keyMap
        if (TextUtils.isEmpty(keymapStr) || "nokeymap" == keymapStr.lowercase()) {
            keyMap = mutableListOf()
        } else {
            keyMap = mutableListOf()
            val keymaps = keymapStr.split(";")

            for (str in keymaps) {
                val strs = str.split(":")
                // Segments with fewer than three parts are skipped and extra parts are ignored. A
                // non-numeric start or length throws NumberFormatException out of the constructor,
                // since this loop has no catch. byteCode is not set for these entries.
                if (strs.size >= 3) {
                    val map = KeyMap()
                    map.key = strs[0]
                    map.startIndex = strs[1].toInt()
                    map.keyLength = strs[2].toInt()
                    keyMap.add(map)
                }

            }
        }

        // An empty sn or the text "null" in any case becomes "no_sn".
        if (TextUtils.isEmpty(itemsBean.sn) || "NULL" == itemsBean.sn.uppercase()) {
            sn = "no_sn"
        } else {
            sn = itemsBean.sn ?: ""
        }


    }

    /**
     * code and keyMap have no defaults and must be passed. remoteVibration defaults to true here,
     * unlike the false field default. This sets remoteName but not deviceName, so devName reads ""
     * unless deviceName is set later.
     */
    constructor(
        codeType: String = "",
        remoteName: String = "",
        parentMac: String = "",
        uName: String = "",
        priority: String = "",
        createTime: String = "",
        remoteID: String = "",
        code: ByteArray,
        uID: String = "",
        brandCn: String = "",
        brandEn: String = "",
        keyMap: MutableList<KeyMap>,
        acType: String = "",
        dbVersion: Int = 0,
        sn: String = "",
        serial: Int = 0,
        type: Int = 0,
        keyDetail: MutableList<KeyDetail> = mutableListOf(),
        zipCodeVersion: Int = 0,
        hxdIndex:String="",
        unLearnKeyEnable: Boolean = false,
        remoteVibration: Boolean = true,
        environmentDataEnable: Boolean = false,
        offLineCommandEnable: Boolean = false,
        infraredAnalysisEnable: Boolean = false,
        groupID: String = "",
        roomID: String = "",
        model: String = "",
        pinyin: String = ""
    ): this() {
        this.codeType = codeType
        this.remoteName = remoteName
        this.parentMac = parentMac
        this.uName = uName
        this.priority = priority
        this.createTime = createTime
        this.remoteID = remoteID
        this.code = code
        this.uID = uID
        this.brandCn = brandCn
        this.brandEn = brandEn
        this.keyMap = keyMap
        this.acType = acType
        this.dbVersion = dbVersion
        this.sn = sn
        this.serial = serial
        this.type = type
        this.keyDetail = keyDetail
        this.zipCodeVersion = zipCodeVersion
        this.hxdIndex=hxdIndex
        this.unLearnKeyEnable = unLearnKeyEnable
        this.remoteVibration = remoteVibration
        this.environmentDataEnable = environmentDataEnable
        this.offLineCommandEnable = offLineCommandEnable
        this.infraredAnalysisEnable = infraredAnalysisEnable
        this.groupID = groupID
        this.roomID = roomID
        this.model = model
        this.pinyin = pinyin

    }

    /**
     * Merges a locally stored copy into this one. code, keyMap, keyDetail and sn are taken from
     * localRemote only when non-null or non-empty, so an empty local value keeps the current one.
     * The five feature flags are always copied, so local flags replace any values from the server.
     * Lists are assigned by reference, so both devices share them afterward.
     */
    fun setDataByDB(localRemote: RemoteDevice) {
        localRemote.code?.let {
            code = localRemote.code
        }
        if(localRemote.keyMap.isNotEmpty()){
            keyMap = localRemote.keyMap
        }
        if(localRemote.keyDetail.isNotEmpty()){
            keyDetail = localRemote.keyDetail
        }
        if(localRemote.sn.isNotEmpty()){
            sn = localRemote.sn
        }
        unLearnKeyEnable = localRemote.unLearnKeyEnable
        remoteVibration = localRemote.remoteVibration
        environmentDataEnable = localRemote.environmentDataEnable
        offLineCommandEnable = localRemote.offLineCommandEnable
        infraredAnalysisEnable = localRemote.infraredAnalysisEnable
    }



}
