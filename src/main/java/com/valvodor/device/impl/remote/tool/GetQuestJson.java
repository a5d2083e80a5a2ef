/*
 * Builds the JSON request bodies sent for device control, charging, request logs and
 * remote-database update checks, and maps numeric result codes to string resources. Most builders
 * stamp the current time in milliseconds as timeStamp and pass MAC strings through getDeviceId to
 * drop colons. Most also nest a command object that carries cmdType, deviceCmd and parameter. The
 * private helpers getcmd and getCurtainCmd read fixed character positions of a status string to
 * choose the command. Builders catch Exception, print the stack trace and return whatever fields
 * were set before the failure. Three of them read the current_family_id preference for groupID.
 */
package com.valvodor.device.impl.remote.tool;

import android.util.Log;

import cn.valvodor.milebex.R;

import com.google.gson.JsonObject;
import com.valvodor.common.util.SpAccessor;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so nothing needs to be constructed or called first.
 */
public class GetQuestJson {
    //获取调用接口的请求日志Json
    public static String RequestStringToJsonString(HashMap<String, String> map, Long endtime) {
        // Copies each map entry into a flat object of string values. A null map yields an object
        // holding only endTime. For example, a map with api=x and endtime 5 gives api x and
        // endTime 5.
        JSONObject temp = new JSONObject();
        long end = endtime == null ? System.currentTimeMillis() : endtime;
        try {
            if (map != null) {
                Map<String, String> params = new HashMap<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    temp.put(entry.getKey(), entry.getValue());
                }
            }
            // Written after the loop, so this value replaces any endTime key supplied in the map;
            // a null endtime means now.
            temp.put("endTime", end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    //获取充电到服务器的Json描述
    public static String RequestChargeJsonString(String deviceId, String deviceType) {
        // Flat object with deviceType, a colon-free deviceID and the current time. A null deviceId
        // makes getDeviceId throw; that is caught here, so the result then holds only deviceType.
        JSONObject temp = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            temp.put("deviceType", deviceType);
            temp.put("deviceID", getDeviceId(deviceId));
            temp.put("timeStamp", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    //获取bot控制的Json描述
    public static String RequestControlBotString(String deviceName, String deviceType, String deviceId, int statusCode, String status, String parentMac) {
        // Bot command: cmdType and parameter are fixed, and deviceCmd comes from characters 4 and
        // 5 of status via getcmd.
        JSONObject temp = new JSONObject();
        JSONObject cmd = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            cmd.put("cmdType", "command");
            cmd.put("parameter", "default");
            // getcmd throws on a status shorter than 6 characters. The catch below then returns an
            // empty object, because nothing has been added to temp yet.
            cmd.put("deviceCmd", getcmd(status));
            temp.put("command", cmd);
            temp.put("deviceID", getDeviceId(deviceId));
            Log.d("GetQuestJson", "RequestontrolBotString: " + cmd);
            temp.put("deviceName", deviceName);
            temp.put("deviceType", deviceType);
            // parentDevice is added only when a parent MAC is given, so devices without a parent
            // omit the key.
            if (parentMac != null) {
                temp.put("parentDevice", getDeviceId(parentMac));
            }
            temp.put("statusCode", statusCode);
            temp.put("timeStamp", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }


    //获取curtain控制的Json描述
    public static String RequestControlCurtainString(String deviceName, String deviceType, String deviceId, int statusCode, String status, String parentMac) {
        // The command object comes entirely from getCurtainCmd, so whether it is turnOn, turnOff
        // or setPosition depends on status characters 12 to 15.
        JSONObject temp = new JSONObject();
        long time = System.currentTimeMillis();
        Log.d("GetQuestJson", "RequestontrolBotString: " + status);
        try {
            temp.put("command", getCurtainCmd(status));
            temp.put("deviceID", getDeviceId(deviceId));
            Log.d("GetQuestJson", "RequestontrolBotString: " + getCurtainCmd(status).toString());
            temp.put("deviceName", deviceName);
            temp.put("deviceType", deviceType);
            if (parentMac != null) {
                temp.put("parentDevice", getDeviceId(parentMac));
            }
            temp.put("statusCode", statusCode);
            temp.put("timeStamp", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    /**
     * Plug command: status is sent unchanged as deviceCmd, with no parentDevice and no groupID.
     */
    public static String RequestControlPulgString(String deviceName, String deviceType, String deviceId, int statusCode, String status) {
        Log.d("GetQuestJson", "RequestControlPulgString: ");
        JSONObject temp = new JSONObject();
        JSONObject cmd = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            cmd.put("cmdType", "command");
            cmd.put("deviceCmd", status);
            cmd.put("parameter", "default");
            temp.put("command", cmd);
            temp.put("deviceID", getDeviceId(deviceId));
            Log.d("GetQuestJson", "RequestontrolBotString: " + cmd);
            temp.put("deviceName", deviceName);
            temp.put("deviceType", deviceType);
            temp.put("statusCode", statusCode);
            temp.put("timeStamp", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    //获取远程控制的Json描述
    public static JsonObject RequestRemoteCustomizeJsonString(boolean isSetChannel, int remoteId, String status,
                                                              String remoteIDB, String parentDevice, String deviceName, boolean isCustomizeCommand, int deviceType, String parentMac) {
        // remoteId 15 always gets a plain command with status as deviceCmd; other ids take cmdType
        // customize or tag from isCustomizeCommand. Example: remoteId 2, isCustomizeCommand false,
        // isSetChannel true and status 12 give cmdType command, deviceCmd SetChannel and parameter
        // 12.
        JsonObject cmd = new JsonObject();
        JsonObject temp = new JsonObject();
        long time = System.currentTimeMillis();
        try {
            if (remoteId == 15) {
                cmd.addProperty("cmdType", "command");
                cmd.addProperty("deviceCmd", status);
                cmd.addProperty("parameter", "default");
            } else {
                if (isCustomizeCommand) {
                    cmd.addProperty("cmdType", "customize");
                } else {
                    cmd.addProperty("cmdType", "tag");
                }
                // With a null status, deviceCmd is default and no parameter key is written.
                if (status == null) {
                    cmd.addProperty("deviceCmd", "default");
                } else {
                    Log.d("GetQuestJson", "RequestRemoteCustomizeJsonString: " + isSetChannel);
                    if (!isSetChannel) {
                        cmd.addProperty("deviceCmd", status);
                        cmd.addProperty("parameter", "default");
                    } else {
                        // Replaces the customize or tag value set above, because Gson keeps only
                        // the last value added under a property name.
                        cmd.addProperty("cmdType", "command");
                        cmd.addProperty("deviceCmd", "SetChannel");
                        cmd.addProperty("parameter", status);
                    }
                }
            }
            temp.add("command", cmd);
            temp.addProperty("deviceMode", remoteId);
            temp.addProperty("deviceName", deviceName);
            // deviceType is the literal remote; the remote's own mode travels in deviceMode as
            // remoteId.
            temp.addProperty("deviceType", "remote");
            temp.addProperty("deviceID", getDeviceId(parentDevice));
            // parentMac is not null-checked here. A null value throws inside getDeviceId, and the
            // returned object then lacks parentDevice, timeStamp and groupID.
            temp.addProperty("parentDevice", getDeviceId(parentMac));
            temp.addProperty("timeStamp", time);
            // groupID is the stored current_family_id, or an empty string when none is stored.
            temp.addProperty("groupID", SpAccessor.INSTANCE.getString("current_family_id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Generic remote command. deviceID is remoteIDB with its colons kept, while parentDevice goes
     * through getDeviceId. The int deviceType is written as deviceMode.
     */
    public static String RequestRemoteOthersJsonStringan(String status, String remoteIDB, String parentDevice, String deviceName, int deviceType) {
        JSONObject cmd = new JSONObject();
        JSONObject temp = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            cmd.put("cmdType", "command");
            cmd.put("deviceCmd", status);
            cmd.put("parameter", "default");
            temp.put("command", cmd);
            temp.put("deviceMode", deviceType);
            temp.put("deviceName", deviceName);
            temp.put("deviceType", "remote");
            temp.put("deviceID", remoteIDB);
            temp.put("timeStamp", time);
            temp.put("parentDevice", getDeviceId(parentDevice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    //远程AIR调温控制Json
    public static JsonObject RequestRemoteTAGAIRJsonString(String remoteIDB, String parentDevice, int deviceType, String currentStatus, String deviceName, String status, int code) {
        // Cleans the air-conditioner status text into the setAll parameter. First, every character
        // in this class is removed on its own; the class covers ASCII and full-width punctuation
        // plus the two characters ° and uppercase C. Then all whitespace is removed. For example,
        // 26°C, Auto becomes 26, Auto and then 26,Auto, since commas are not in the class.
        String regEx = "[`~!@#$%^&*()+=|{}':;'\\[\\].<>/?~！@#￥%……&*（）——+|{}【】'；：”“’。、？°C]";
        Pattern p = Pattern.compile(regEx);
        // This runs before the try block, so a null currentStatus throws NullPointerException out
        // of the method instead of being caught.
        Matcher m = p.matcher(currentStatus);
        String afterInterceptString = m.replaceAll("").trim();
        Log.i("devtag", "ww正则===" + afterInterceptString);
        String result;
        // \s* also matches empty strings, but replacing those with nothing has no effect, so the
        // net result is that every whitespace run is removed.
        String regEx1 = "\t|\r|\n|\\s*";
        Pattern p1 = Pattern.compile(regEx1);
        Matcher m1 = p1.matcher(afterInterceptString);
        result = m1.replaceAll("");
        Log.i("devtag", "ww正则222===" + result);

        JsonObject cmd = new JsonObject();
        JsonObject temp = new JsonObject();
        long time = System.currentTimeMillis();
        try {
            cmd.addProperty("cmdType", "command");
            cmd.addProperty("deviceCmd", "setAll");
            cmd.addProperty("parameter", result);
            temp.addProperty("deviceMode", deviceType);
            temp.add("command", cmd);
            temp.addProperty("deviceName", deviceName);
            temp.addProperty("deviceType", "remote");
            // deviceID is remoteIDB unchanged, while parentDevice is stripped of colons.
            temp.addProperty("deviceID", remoteIDB);
            temp.addProperty("parentDevice", getDeviceId(parentDevice));
            temp.addProperty("timeStamp", time);
            temp.addProperty("statusCode", code);
            temp.addProperty("groupID", SpAccessor.INSTANCE.getString("current_family_id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    //获取加湿器控制的Json
    public static String RequestControlHumiString(String deviceName, String deviceType, String deviceId, int statusCode, String status, String parameter) {
        // Humidifier command: a null parameter becomes default. Unlike the fan builder, no groupID
        // is added.
        JSONObject temp = new JSONObject();
        JSONObject jsonString = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            temp.put("cmdType", "command");
            temp.put("deviceCmd", status);
            if (parameter != null) {
                temp.put("parameter", parameter);
            } else {
                temp.put("parameter", "default");
            }
            jsonString.put("command", temp);
            jsonString.put("deviceName", deviceName);
            jsonString.put("deviceType", deviceType);
            jsonString.put("deviceID", getDeviceId(deviceId));
            jsonString.put("timeStamp", time);
            jsonString.put("statusCode", statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }

    //获取风扇控制的Json
    public static String RequestControlFanString(String deviceName, String deviceType, String deviceId, String status, int statusCode, String parameter) {
        // Same shape as the humidifier builder plus groupID from the stored current_family_id;
        // status comes before statusCode in this signature.
        JSONObject temp = new JSONObject();
        JSONObject jsonString = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            temp.put("cmdType", "command");
            temp.put("deviceCmd", status);
            if (parameter != null) {
                temp.put("parameter", parameter);
            } else {
                temp.put("parameter", "default");
            }
            jsonString.put("command", temp);
            jsonString.put("deviceName", deviceName);
            jsonString.put("deviceType", deviceType);
            jsonString.put("deviceID", getDeviceId(deviceId));
            jsonString.put("timeStamp", time);
            jsonString.put("statusCode", statusCode);
            jsonString.put("groupID", SpAccessor.INSTANCE.getString("current_family_id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }

    //获取窗帘控制的Json
    private static JSONObject getCurtainCmd(String status) {
        // Reads two-character hex fields from status positions 12 to 13 and 14 to 15. When the
        // fields are equal, one command is built: 64 gives turnOff, 00 gives turnOn, and any other
        // value gives setPosition with parameter 0,ff,<decimal>, so 32 gives 0,ff,50. When the
        // fields differ, both positions are sent: 0A and 14 give 0,ff,10;0,ff,20.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmdType", "command");
            String parmFirst = status.substring(12, 14);
            String parmLast = "";
            if (status.length() > 14) {
                parmLast = status.substring(14, 16);
            }
            if (parmLast.equals(parmFirst)) {
                switch (parmFirst) {
                    case "64":
                        jsonObject.put("parameter", "default");
                        jsonObject.put("deviceCmd", "turnOff");
                        break;
                    case "00":
                        jsonObject.put("parameter", "default");
                        jsonObject.put("deviceCmd", "turnOn");
                        break;
                    default:
                        int parmF = Integer.parseInt(parmFirst, 16);// 将16进制转易读的数字
                        String parmNumF = "0,ff," + parmF;
                        jsonObject.put("parameter", parmNumF);
                        jsonObject.put("deviceCmd", "setPosition");
                        break;
                }
            } else {
                int parmF = Integer.parseInt(parmFirst, 16);// 将16进制转易读的数字
                int parmL = Integer.parseInt(parmLast, 16);
                String parmNumF = "0,ff," + parmF;
                String parmNumL = "0,ff," + parmL;
                jsonObject.put("parameter", parmNumF + ";" + parmNumL);
                Log.d("TAG", "getCurtainCmd: " + jsonObject.getString("parameter"));
                jsonObject.put("deviceCmd", "setPosition");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取mac
    public static String getDeviceId(String deviceMac) {
        // Removes every colon, so 1A:2B:3C becomes 1A2B3C. Input without colons comes back
        // unchanged, and a null input throws NullPointerException.
        String deviceId;
        deviceId = deviceMac.replace(":", "");
        return deviceId;
    }

    //status状态转换
    private static String getcmd(String mcmd) {
        // Looks only at characters 4 and 5 of the status: 01 gives turnOn, 00 gives press, and any
        // other pair gives turnOff. For example, AA5501FF yields turnOn. A status shorter than 6
        // characters throws.
        String powerStatusTx = mcmd.substring(4, 6);
        String stateTx;
        switch (powerStatusTx) {
            case "01":
                stateTx = "turnOn";
                break;
            case "00":
                stateTx = "press";
                break;
            default:
                stateTx = "turnOff";
                break;
        }
        return stateTx;
    }

    /**
     * @param serverVersion   服务器最新版本号
     * @param deviceType      设备类型
     * @param curtainVersion  数据库版本号
     * @param localAppVersion app当前版本号
     * @param deviceVersion   设备型号
     */
    public static String getRemoteCode1(String serverVersion, String deviceType, int curtainVersion, String localAppVersion, int deviceVersion) {
        // Update-check body: serverVersion goes to remoteIndex and curtainVersion to dbVersion;
        // the other keys match their parameters.
        JSONObject object = new JSONObject();
        JSONObject updateJsonObject = new JSONObject();
        String[] split = localAppVersion.split(",");

        try {
            updateJsonObject.put("remoteIndex", serverVersion);
            updateJsonObject.put("deviceVersion", deviceVersion);
            updateJsonObject.put("appVersion", localAppVersion);
            updateJsonObject.put("deviceType", deviceType);
            updateJsonObject.put("dbVersion", curtainVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = updateJsonObject.toString();
        // Turns string values that hold JSON arrays into real arrays. org.json writes the string
        // [1,2] as "[1,2]"; dropping the quotes next to the brackets and then unescaping
        // backslash-quote yields the array [1,2]. The replacements act on the whole text, so any
        // value that starts with [ or ends with ] is changed as well.
        s = s.replace("\"[", "[").replace("]\"", "]").replace("\\\"", "\"").toString();
        return s;
    }

    /**
     * Bulb command: only status 1 gives turnOn; any other value, including 0, gives turnOff. No
     * parentDevice or groupID is added.
     */
    public static String RequestControlBulbString(String deviceName, String deviceType, String deviceId, int statusCode, int status, String parentMac) {
        Log.d("GetQuestJson", "RequestControlBulbString: ");
        JSONObject temp = new JSONObject();
        JSONObject cmd = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            cmd.put("cmdType", "command");
            cmd.put("parameter", "default");
            cmd.put("deviceCmd", status == 1 ? "turnOn" : "turnOff");
            temp.put("command", cmd);
            temp.put("deviceID", getDeviceId(deviceId));
            Log.d("GetQuestJson", "RequestontrolBotString: " + cmd);
            temp.put("deviceName", deviceName);
            temp.put("deviceType", deviceType);
            temp.put("statusCode", statusCode);
            temp.put("timeStamp", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    /**
     * Maps a result code to a string resource id. 100 and each listed code in the 150s, 160s, 170s
     * and 190 get their own log_result resource. Anything else, such as 167, 173 or 0, keeps the
     * starting value log_result_167.
     */
    public static int getErrorMsg(int statusCode) {
        int string = R.string.log_result_167;
        switch (statusCode) {
            case 100:
                string = R.string.log_result_ok;
                break;
            case 150:
                string = R.string.log_result_150;
                break;
            case 151:
                string = R.string.log_result_151;
                break;
            case 152:
                string = R.string.log_result_152;
                break;
            case 160:
                string = R.string.log_result_160;
                break;
            case 161:
                string = R.string.log_result_161;
                break;
            case 162:
                string = R.string.log_result_162;
                break;
            case 163:
                string = R.string.log_result_163;
                break;
            case 164:
                string = R.string.log_result_164;
                break;
            case 165:
                string = R.string.log_result_165;
                break;
            case 166:
                string = R.string.log_result_166;
                break;

            case 168:
                string = R.string.log_result_168;
                break;

            case 169:
                string = R.string.log_result_169;
                break;

            case 170:
                string = R.string.log_result_170;
                break;

            case 171:
                string = R.string.log_result_171;
                break;

            case 172:
                string = R.string.log_result_172;
                break;

            case 174:
                string = R.string.log_result_174;
                break;

            case 190:
                string = R.string.log_result_190;
                break;
            default:
                break;

        }
        return string;
    }
}
