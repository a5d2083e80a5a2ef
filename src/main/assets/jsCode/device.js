/*
 * 物模型设备脚本（JSExecutor 载入，所有 jsCode/*.js 共用一个运行时）
 * 原生调用: init(info) setGlobalUser(user) rwProperty(req) callDeviceService(req)
 * 回调原生: invokeCallback(requestId, requestType, invokeType, result)
 *   invokeType 1 属性结果 {statusCode, data}，2 服务事件 {data}，3 服务结果 {statusCode, data}
 */
var STATUS_SUCCESS = 200;
var STATUS_WAIT_MQTT = 100;
var ERROR_TIMEOUT = 104;
var ERROR_UNKNOWN = 108;
var PROPERTY_INVOKE = 1;
var SERVICE_EVENT_INVOKE = 2;
var SERVICE_INVOKE = 3;
var SERVICE_BLE_OTA = "804";

var globalInfo = {};

function init(info) {
    globalInfo = {
        platform: info.platform,
        appVersion: info.appVersion,
        userId: info.userId,
        mqttClientId: info.mqttClientId,
        env: info.env,
        region: info.region
    };
    jsLog("device js init platform:" + info.platform + " env:" + info.env);
}

function setGlobalUser(user) {
    globalInfo.userId = user.userId;
    globalInfo.mqttClientId = user.mqttClientId;
}

function simpleMac(deviceId) {
    return String(deviceId).replace(/:/g, "").toUpperCase();
}

// 与 WoDeviceServiceCenter.getResponseTopic 相同的 MQTT 应答主题
function responseTopic() {
    return "v1_1/" + globalInfo.userId + "/" + globalInfo.mqttClientId + "/response";
}

/*
 * 属性读写：读取设备属性缓存，写入后更新缓存
 * 读结果 data 为 {propertyId: value}，写结果 data 为 {"0": 1}
 */
function rwProperty(req) {
    if (req.type === 1) {
        var property = jsGetProperty(req.deviceId, req.propertyId);
        if (property && property.value !== undefined) {
            var data = {};
            data[req.propertyId] = property.value;
            invokeCallback(req.requestId, req.type, PROPERTY_INVOKE, {statusCode: STATUS_SUCCESS, data: data});
        } else {
            invokeCallback(req.requestId, req.type, PROPERTY_INVOKE, {statusCode: ERROR_UNKNOWN, data: "no value of " + req.propertyId});
        }
    } else {
        jsSetProperty(req.deviceId, req.propertyId, req.params, Date.now(), 0);
        invokeCallback(req.requestId, req.type, PROPERTY_INVOKE, {statusCode: STATUS_SUCCESS, data: {"0": 1}});
    }
}

/*
 * 服务调用：蓝牙固件升级走原生 OTA，其余服务经云端下发到设备(/cmd/api/v1/func/invoke)，
 * 设备应答经 MQTT 回到 responseTopic
 * 服务结果 data: 设备回复的 params，"0" 为结果(1 成功，0 失败)
 */
function callDeviceService(req) {
    if (req.serviceId === SERVICE_BLE_OTA) {
        bleOta(req);
        return;
    }
    var requestId = req.requestId;
    var request = {
        url: "/cmd/api/v1/func/invoke",
        method: "POST",
        moduleName: "command",
        requestId: requestId,
        timeout: req.timeOut,
        data: {
            deviceID: simpleMac(req.deviceId),
            functionID: parseInt(req.serviceId, 10),
            params: req.params || {},
            notify: {url: responseTopic(), type: "mqtt"},
            optSrc: "app",
            timeout: req.timeOut,
            requestID: requestId
        }
    };
    jsIoTNetworkRequest(request, function (result) {
        serviceReply(requestId, result);
    });
}

function serviceReply(requestId, result) {
    if (!result || result.statusCode === ERROR_TIMEOUT) {
        invokeCallback(requestId, 0, SERVICE_INVOKE, {statusCode: ERROR_TIMEOUT, data: "timeout"});
        return;
    }
    // 经 MQTT 应答时 data 为整条应答，结果在 payload 中
    var payload = result.data && result.data.payload;
    if (payload) {
        var data = payload.params || {};
        if (data["0"] === undefined) {
            data["0"] = payload.resultCode === 1 ? 1 : 0;
        }
        invokeCallback(requestId, 0, SERVICE_INVOKE, {statusCode: STATUS_SUCCESS, data: data});
    } else if (result.statusCode === STATUS_SUCCESS) {
        invokeCallback(requestId, 0, SERVICE_INVOKE, {statusCode: STATUS_SUCCESS, data: {"0": 1}});
    } else {
        invokeCallback(requestId, 0, SERVICE_INVOKE, {statusCode: result.statusCode, data: String(result.msg)});
    }
}

// 参数 "0" 目标版本，"1" 芯片类型(Nordic/RTK/FRK)；进度以服务事件 {progress} 上报
function bleOta(req) {
    var requestId = req.requestId;
    var params = req.params || {};
    jsBluetoothOTA(req.deviceId, parseInt(params["0"], 10), String(params["1"]),
        function (progress) {
            invokeCallback(requestId, 0, SERVICE_EVENT_INVOKE, {data: {progress: progress}});
        },
        function () {
            invokeCallback(requestId, 0, SERVICE_INVOKE, {statusCode: STATUS_SUCCESS, data: {"0": 1}});
        },
        function () {
            invokeCallback(requestId, 0, SERVICE_INVOKE, {statusCode: STATUS_SUCCESS, data: {"0": 0}});
        });
}
