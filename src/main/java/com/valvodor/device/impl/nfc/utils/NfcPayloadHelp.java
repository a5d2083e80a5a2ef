/*
 * Parcelable description of what an NFC tag should do: run a scene, open a device page or send one
 * device action, chosen by type. The static factories fill in the Base64 MD5 of the current user
 * id, the current family id and the type, plus the mac or action that type needs. sceneId is left
 * to the caller, and initSceneAction turns it into a trigger action. writeToParcel and
 * readFromParcel must keep the same field order, since a Parcel is read back by position.
 */
package com.valvodor.device.impl.nfc.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.common.util.UserUtil;
import com.valvodor.connector.util.FamilyManager;
import com.valvodor.device.scene.data.ActionsItem;
import com.valvodor.device.scene.data.SceneActionTriggerRepo;
import com.valvodor.device.scene.data.Value;
import com.tuya.smart.android.common.utils.MD5Util;

public class NfcPayloadHelp implements Parcelable {
    /**
     * Codes stored in type are fixed identifiers that do not follow declaration order
     * (TYPE_SCENCE3 is 4, TYPE_PAGE is 3).
     */
    public static final int TYPE_SCENCE = 1;
    public static final int TYPE_SCENCE3 = 4;
    public static final int TYPE_PAGE = 3;
    public static final int TYPE_ACTION = 2;
    /**
     * Platform name stamped into the actions built by transformAction and initSceneAction.
     */
    public static final String NFC_PLATFORM = "NFC";
    private int type;
    private String sceneId;
    private String userId;
    private String mac;
    private String groupID; //家庭id
    private SceneActionTriggerRepo action;
    /**
     * No factory sets this, so it stays false unless a caller sets it; it is still carried through
     * the parcel.
     */
    private boolean makeReadOnly;

    public boolean isMakeReadOnly() {
        return makeReadOnly;
    }

    public void setMakeReadOnly(boolean makeReadOnly) {
        this.makeReadOnly = makeReadOnly;
    }

    public static final int VERSION = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public SceneActionTriggerRepo getAction() {
        return action;
    }

    public void setAction(SceneActionTriggerRepo action) {
        this.action = action;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public static NfcPayloadHelp createSceneEntity() {
        NfcPayloadHelp mNfcBean = new NfcPayloadHelp();
        String userId = UserUtil.getUserId();
        mNfcBean.setUserId(MD5Util.md5AsBase64(userId));
        String groupID = FamilyManager.INSTANCE.getCurFamilyId("");
        mNfcBean.setGroupID(groupID);
        // sceneId stays null here, and initSceneAction reads it, so it must be set before that
        // call.
        mNfcBean.setType(TYPE_SCENCE);
        return mNfcBean;
    }

    public static NfcPayloadHelp createScene3Entity() {
        NfcPayloadHelp mNfcBean = new NfcPayloadHelp();
        String userId = UserUtil.getUserId();
        mNfcBean.setUserId(MD5Util.md5AsBase64(userId));
        String groupID = FamilyManager.INSTANCE.getCurFamilyId("");
        mNfcBean.setGroupID(groupID);
        mNfcBean.setType(TYPE_SCENCE3);
        return mNfcBean;
    }

    public static NfcPayloadHelp createSecondPageEntity(String mac) {
        NfcPayloadHelp mNfcBean = new NfcPayloadHelp();
        String userId = UserUtil.getUserId();
        mNfcBean.setUserId(MD5Util.md5AsBase64(userId));
        String groupID = FamilyManager.INSTANCE.getCurFamilyId("");
        mNfcBean.setGroupID(groupID);
        mNfcBean.setType(TYPE_PAGE);
        // The page type carries only the device mac, and action stays null.
        mNfcBean.setMac(mac);
        return mNfcBean;
    }

    public static NfcPayloadHelp createSecondActionEntity(ActionsItem actionsItem) {
        // Converted first because the mac comes from the converted action's colon-free device id.
        SceneActionTriggerRepo action = transformAction(actionsItem);
        NfcPayloadHelp mNfcBean = new NfcPayloadHelp();
        mNfcBean.setMac(action.getDeviceID());
        String userId = UserUtil.getUserId();
        mNfcBean.setUserId(MD5Util.md5AsBase64(userId));
        String groupID = FamilyManager.INSTANCE.getCurFamilyId("");
        mNfcBean.setGroupID(groupID);
        mNfcBean.setType(TYPE_ACTION);
        mNfcBean.setAction(action);
        return mNfcBean;
    }

    /**
     * Same as createSecondActionEntity, but it takes an action already in repo form, so its device
     * id is used as given without removing colons.
     */
    public static NfcPayloadHelp createActionPayload(SceneActionTriggerRepo action) {
        NfcPayloadHelp mNfcBean = new NfcPayloadHelp();
        mNfcBean.setMac(action.getDeviceID());
        String userId = UserUtil.getUserId();
        mNfcBean.setUserId(MD5Util.md5AsBase64(userId));
        String groupID = FamilyManager.INSTANCE.getCurFamilyId("");
        mNfcBean.setGroupID(groupID);
        mNfcBean.setType(TYPE_ACTION);
        mNfcBean.setAction(action);
        return mNfcBean;
    }

    private static SceneActionTriggerRepo transformAction(ActionsItem item) {
        Value value = item.getValue();
        // Colons are stripped from the device id, so "AA:BB:CC:DD" becomes "AABBCCDD". The other
        // fields are copied, and the NFC platform and current family id are added.
        return new SceneActionTriggerRepo(value.getDeviceID().replace(":", ""), value.getDeviceCmd(), value.getDeviceType(), value.getCmdType(), value.getParameter(),
                NFC_PLATFORM, FamilyManager.INSTANCE.getCurFamilyId(""));
    }

    public void initSceneAction() {
        // Uses whatever sceneId holds at call time, with fixed command fields, so setSceneId must
        // come first.
        this.action = new SceneActionTriggerRepo(sceneId, "trigger", "group", "command", "default", NFC_PLATFORM, FamilyManager.INSTANCE.getCurFamilyId(""));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel exactly, so a new field has to be added at
        // the same position in both.
        dest.writeInt(this.type);
        dest.writeString(this.sceneId);
        dest.writeString(this.userId);
        dest.writeString(this.mac);
        dest.writeParcelable(this.action, flags);
        dest.writeString(this.groupID);
        // The boolean travels as one byte, 1 for true, and any non-zero byte is read back as true.
        dest.writeByte(this.makeReadOnly ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.sceneId = source.readString();
        this.userId = source.readString();
        this.mac = source.readString();
        // The class loader of SceneActionTriggerRepo is passed so the nested parcelable can be
        // rebuilt.
        this.action = source.readParcelable(SceneActionTriggerRepo.class.getClassLoader());
        this.groupID = source.readString();
        this.makeReadOnly = source.readByte() != 0;
    }

    public NfcPayloadHelp() {
    }

    protected NfcPayloadHelp(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Parcelable.Creator<NfcPayloadHelp> CREATOR = new Parcelable.Creator<NfcPayloadHelp>() {
        @Override
        public NfcPayloadHelp createFromParcel(Parcel source) {
            return new NfcPayloadHelp(source);
        }

        @Override
        public NfcPayloadHelp[] newArray(int size) {
            return new NfcPayloadHelp[size];
        }
    };
}
