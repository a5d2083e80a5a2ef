package com.valvodor.device.scene.data;

import com.valvodor.device.scene.utlis.SceneUIUtil;

/**
 * One row of the add-action list: a device, an IR remote or the notification entry.
 */
public class SceneActionShow {
    public String name = "";
    public String roomname = "";
    // 设备类型，remote 时为遥控器类型编号
    public String type = "";
    public String deviceMac = "";
    private boolean remote = false;

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    /**
     * Devices take their type plus "Action"; remotes take the remote action type of their number.
     */
    public String getActionType() {
        return remote ? getRemoteActionType(type) : type + SceneUIUtil.WO_DEVICE_TYPE_PREFIX;
    }

    public static String getRemoteActionType(String remoteType) {
        if (SceneUIUtil.UNION_AIR_TYPE.equals(remoteType)) {
            return SceneUIUtil.UNION_AIR_ACTION_TYPE;
        }
        if (SceneUIUtil.UNION_AIR_CUSTOM_TYPE.equals(remoteType)) {
            return SceneUIUtil.UNION_AIR_CUSTOM_ACTION_TYPE;
        }
        return SceneUIUtil.REMOTE_TYPE_PREFIX + remoteType;
    }
}
