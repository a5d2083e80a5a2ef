/*
 * Base fragment for remote-control screens where the user picks a key to schedule as a timer.
 * onCreate reads the "type" and "device" arguments, builds the IR formatter and loads the remote
 * device, then chooses mDbItemType. Each onResume sets the toolbar title, asks the subclass to
 * refill mViewList, and (except for type 1) runs checkKeyStatus to enable or disable those views
 * from the device's raw code, key map and key details. A click goes through viewClick to one of
 * the formatAndEnter overloads, which builds a timer payload and opens HubTimerDelayActivity with
 * request code 100.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvodor.common.logger.Logger;
import com.valvodor.common.util.ARouterUtil;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.KeyDetail;
import com.valvodor.device.abs.type.KeyMap;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.bean.ETIR;
import com.valvodor.device.impl.remote.bean.IR;
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment;
import com.valvodor.device.impl.remote.room.KeyNameItem;
import com.valvodor.device.impl.remote.room.RoomAppDatabase;
import com.valvodor.device.impl.remote.timer.HubTimerDelayActivity;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.device.impl.remote.tool.RemoteUtil;
import com.valvodor.device.impl.remote.tool.SimpleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;
import com.valvodor.device.repo.DeviceRepo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRemoteTimerFragment<VB extends ViewBinding> extends BaseRemoteFragment<VB> {
    private static final String TAG = "BaseRemoteFragment";

    /**
     * Source kinds for key data. onCreate sets KEP_DETAIL for types 9 and 15–27, and KEY_MAP
     * whenever the key map is non-empty, which overrides the type-based choice.
     */
    public static final int DB_ITEM_TYPE_HXD_COMPASS = 0;
    public static final int DB_ITEM_TYPE_KEY_MAP = 1;
    public static final int DB_ITEM_TYPE_KEP_DETAIL = 2;

    /*base attributes*/
    protected String mRemoteID;
    protected int mType;
    protected IR mIR = null;
    protected RemoteDevice mRemoteItem;
    protected String mSn;
    /**
     * Filled by addAllViewToList; each view's String tag is used as a code index or a key name.
     */
    protected List<View> mViewList = new ArrayList<>(); // all button/textview widgets for show and logic
    protected int mDbItemType = DB_ITEM_TYPE_HXD_COMPASS;
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null here; a missing "type" keeps the current value, 0.
        mType = getArguments().getInt("type", mType);
        mRemoteID = getArguments().getString("device");
        mIR = ETIR.Builder(mType);
        mRemoteItem = DeviceRepo.INSTANCE.loadOneRemoteDevice(mRemoteID);

        switch (mType) {
            case 9:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                mDbItemType = DB_ITEM_TYPE_KEP_DETAIL;
                break;
            default:
                break;
        }
        // getKeyMap() is read without a null check, so the loaded device must have a non-null key
        // map.
        if (!mRemoteItem.getKeyMap().isEmpty()) {
            mDbItemType = DB_ITEM_TYPE_KEY_MAP;
        }
        Logger.i(TAG, "mDbItemType:" + mDbItemType);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            //设置当前toolbar显示的标题
            //这里如果点击删除定时器，返回定时器列表，调用 getActivity() 可能为空
            ((AppCompatTextView) getActivity().findViewById(com.tuya.sdk.log.R.id.toolbar_title)).setText(mRemoteItem.getDeviceName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing first keeps repeated onResume calls from collecting the same views twice.
        mViewList.clear();
        addAllViewToList();

        for (View view : mViewList) {
            view.setActivated(true);
        }

        // Type 1 stops here, so every view stays activated and no key is greyed out.
        if (mType == 1) {
            return;
        }
        checkKeyStatus();
    }

    /**
     * 根据红外码的key-value结构（plus的key，air的value),让控件显示出是否可用状态，可用则点击发送，不可用则灰色状态不可点击，
     */
    protected void checkKeyStatus() {
        Log.i(TAG, "mRemoteType:" + mType);

        for (View view : mViewList) {
            view.setActivated(true);
        }
        // follow is air button alpha
        keyDetailList = mRemoteItem.getKeyDetail();
        // Created once with empty lists and no-op listeners; here it only collects text key
        // details.
        if (adapter == null) {
            adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }
            );
        }
        adapter.clearList(); // 每次进来都重新汇集数据 否则可能重复。
        if (mRemoteItem.getCode() != null && (mRemoteItem.getKeyMap() == null || mRemoteItem.getKeyMap().isEmpty())) {
            // if keyMap.empty means SDK have no data,so using raw data to whether a button alpha
            byte[] code = mRemoteItem.getCode();
            // Codes shorter than 19 bytes leave every view enabled. A view whose tag is not an
            // integer string (decimal, 0x hex or octal) is skipped.
            // The view is disabled when the byte at the tag index is 0xff and the next byte is 0.
            // For example, tag "0x04" with code[4] = 0xff and code[5] = 0 greys the key out.
            if (code.length >= 19) {
                for (View view : mViewList) {
                    try {
                        int intValue = Integer.decode((String) view.getTag()); // 高低字节索引
                        if ((code[intValue] & 0xff) == 0xff) {
                            if (code[intValue + 1] == 0) {
                                setViewActivate(view, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // other upgrade device is plus type
        } else if (mRemoteItem.getKeyMap() != null) {
            for (View view : mViewList) {
                setViewActivate(view, false);
            }
            byte[] code = mRemoteItem.getCode();
            for (KeyMap keyMap : mRemoteItem.getKeyMap()) {
                //有可能多个key都setActivated(true)，但是findFirst可能返回text，实际点击的却是key
                String key = keyMap.getKey();
                View findView;
                // Only views registered with the "key" type are matched to key map entries.
                findView = RemoteUtil.INSTANCE.getViewByKey(key, "key", mViewList);
                if (findView == null) {
                    continue;
                }
                setViewActivate(findView, true);
                if (mRemoteItem.getCodeType().equals("2") || mRemoteItem.getCodeType().equals("3")) {
                    // 新版sdk编码类型
                } else {
                    if (code != null && keyMap.getStartIndex() < (code.length - 2)) {
                        if ((code[keyMap.getStartIndex() + 1] & 0xff) == 0xff) {
                            byte aByte = code[keyMap.getStartIndex() + 2];
                        }
                    }
                }
            }
        }

        // Runs after either branch above, so a key detail can re-enable a view the raw-code check
        // disabled. Text details go to the adapter with the marker suffix that viewClick strips
        // again; other details enable their matching view.
        if (keyDetailList != null) {
            for (KeyDetail keyDetail :
                    keyDetailList) {
                if (isKeyDetailText(keyDetail)) {
                    adapter.insertItem(keyDetail.getKeyName() + "6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", keyDetail.getKeyName());
                } else {
                    String keyName = keyDetail.getKeyName();
                    try {
                        // A numeric name such as "0x0B" is decoded to the decimal form the view
                        // tags use; the view lookup below uses the decoded name.
                        keyName = "" + Integer.decode(keyName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "keyName:" + keyName);
                    View findView = RemoteUtil.INSTANCE.getViewByKey(keyName, keyDetail.getKeyType(), mViewList);
                    if (findView == null) continue;
                    setViewActivate(findView, true);
                }
            }
        }
    }

    /**
     * 定制空调（类型15）的ON/OFF按键匹配
     *
     * @param studyKey 学习的按键名
     * @param keyName  按键名，ON或者OFF
     */
    protected boolean checkCustomizeAirKey(String studyKey, String keyName) {
        // Only type 15 uses this loose match; other types always get false.
        if (mType != 15) {
            return false;
        }
        // Substring matching, so a learned key "POWER_ON" matches keyName "ON", and "ON_OFF" would
        // match both ON and OFF.
        if (studyKey.contains("ON") && keyName.contains("ON")) {
            return true;
        }
        if (studyKey.contains("OFF") && keyName.contains("OFF")) {
            return true;
        }
        return false;
    }

    /**
     * 子类可覆盖，用于设置红外按键的显示状态
     *
     * @param view
     */
    protected void setCircleTextViewState(View view) {

    }

    /**
     * Subclasses must add every key view, with its tag set, to mViewList; onResume calls this
     * before checkKeyStatus.
     */
    protected abstract void addAllViewToList();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        for (int x = 0; x < menu.size(); x++) {
            menu.getItem(x).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    /**
     * Reloaded from the device on each checkKeyStatus call.
     */
    List<KeyDetail> keyDetailList = new ArrayList<>();
    KeyDetailExtensiveRecyclerViewAdapter adapter;

    /**
     * 按钮点击后格式化红外数据并进入定时设置页面
     *
     * @param keyIndex
     * @param keyName
     */
    protected void formatAndEnter(int keyIndex, String keyName) {
        // The payload is built from the device code at keyIndex, with two fresh random base62 ids
        // as tid and seq and a fixed 10 passed to formatPayload.
        byte[] sendCore = mIR.getFormatData(mRemoteItem, keyIndex);
        String tid = SimpleUtils.getRandomBase62Bytes();
        String seq = SimpleUtils.getRandomBase62Bytes();
        String timerCommand = WoUtils.formatPayload(sendCore, tid, 10, mType, seq);
        Log.i("msg", "msg:" + timerCommand);
        Intent intent = new Intent(getActivity(), HubTimerDelayActivity.class);
        // The command is handed over through ARouterUtil's in-memory store under "timerCommand";
        // the intent carries only the type, remote id, key description and index.
        ARouterUtil.putMemData("timerCommand", timerCommand);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", keyName);
        intent.putExtra("keyIndex", keyIndex);
        startActivityForResult(intent, 100);
    }

    /**
     * 自定义数据
     *
     * @param keyIndex
     * @param keyName
     * @param code
     */
    protected void formatAndEnter(int keyIndex, String keyName, byte[] code) {
        // Same flow as the other overload, but the payload wraps the caller's bytes instead of
        // data derived from the device code.
        String tid = SimpleUtils.getRandomBase62Bytes();
        String seq = SimpleUtils.getRandomBase62Bytes();
        String timerCommand = WoUtils.formatPayload(code, tid, 10, mType, seq);
        Log.i("msg", "msg:" + timerCommand);
        Intent intent = new Intent(getActivity(), HubTimerDelayActivity.class);
        ARouterUtil.putMemData("timerCommand", timerCommand);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", keyName);
        intent.putExtra("keyIndex", keyIndex);
        startActivityForResult(intent, 100);
    }

    /**
     * The view tag must be a non-null String. A non-numeric tag leaves the -1111 sentinel, so only
     * the key-detail path can handle it.
     */
    void viewClick(View view, String des) {
        String tag = (String) view.getTag();
        int stringAsInt = -1111;
        try {
            stringAsInt = Integer.decode(tag);
        } catch (NumberFormatException e) {
        }
        if (mRemoteItem != null && mRemoteItem.getKeyDetail() != null) {
            for (KeyDetail keyDetail :
                    mRemoteItem.getKeyDetail()) {
                // A detail matches when its name equals the tag with the marker suffix removed;
                // the suffix then selects the type: a marked tag needs a "text" detail, an
                // unmarked one a "key" detail. For example, tag "MODE" plus the marker matches
                // text detail "MODE" and sends its byte code with index -1111.
                if (keyDetail.getKeyName().equals(tag.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", ""))) {
                    // plus的key和air的text有同名按键
                    if ((tag.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && keyDetail.getKeyType().equals("text"))
                            || (!tag.contains("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd") && keyDetail.getKeyType().equals("key"))) {
                        formatAndEnter(stringAsInt, des.replace("6yK0wgITHUEnDSfDjLvzO8C9HWRkvHrSZdtbjBPd", ""), keyDetail.getByteCode());
                        return;
                    }
                }
            }
        }

        // Fallback for views without a matching detail: tag "0x0B" decodes to 11 and is sent as an
        // index into the device code; a tag of 0 or a non-numeric tag does nothing.
        if (stringAsInt > 0) { // 高低字节索引
            formatAndEnter(stringAsInt, des);
        }
    }

    private boolean isKeyDetailText(KeyDetail keyDetail) {
        // A null detail counts as text, so checkKeyStatus passes it to the adapter branch.
        if (keyDetail == null) {
            return true;
        }
        return keyDetail.getKeyType().equals("text");
    }

    private void setViewActivate(View view, boolean activate) {
        // Activated is always set to true; only the enabled state follows the flag.
        view.setActivated(true);
        view.setEnabled(activate);
    }

    /**
     * Cached per fragment for the device type of the first lookup; later calls reuse it whatever
     * type they pass.
     */
    private List<KeyNameItem> keyNameItems;

    /**
     * 根据红外源码以及原始的设备类型获取按钮名字
     * 类型16-27先映射为按键名库中对应的设备类型
     *
     * @param mRemoteType
     * @param rawData
     * @return
     */
    String getKeyNameByKey(int mRemoteType, String rawData) {
        int deviceType = mRemoteType;
        // Types 16–27 map onto their base types in the key-name table, for example 23 to 10; 9, 15
        // and types above 27 are looked up unchanged.
        if (deviceType == 9 || deviceType > 14) {
            switch (deviceType) {
                case 16:
                    deviceType = 2;
                    break;
                case 17:
                    deviceType = 3;
                    break;
                case 18:
                    deviceType = 4;
                    break;
                case 19:
                    deviceType = 5;
                    break;
                case 20:
                    deviceType = 6;
                    break;
                case 21:
                    deviceType = 7;
                    break;
                case 22:
                    deviceType = 8;
                    break;
                case 23:
                    deviceType = 10;
                    break;
                case 24:
                    deviceType = 11;
                    break;
                case 25:
                    deviceType = 12;
                    break;
                case 26:
                    deviceType = 13;
                    break;
                case 27:
                    deviceType = 14;
                    break;
                default:
                    break;
            }
        }
        // An empty result is not cached, so the database is queried again on the next call.
        if (keyNameItems == null || keyNameItems.size() < 1) {
            keyNameItems = RoomAppDatabase.getAppDatabase(DeviceApp.instance).useKeyNameDao().loadKeyNameByDeviceType(deviceType + "");
        }
        for (KeyNameItem keyNameItem :
                keyNameItems) {
            if (keyNameItem.getKeyTag().equals(rawData)) {
                String keyName = keyNameItem.keyName;
                // Only an underscore strictly inside the name is split on, returning the second
                // part: "TV_POWER" gives "POWER", "A_B_C" gives "B", while "_ON" and "ON_" are
                // returned whole.
                if (keyName.contains("_") && keyName.indexOf("_") < keyName.length() - 1 && keyName.indexOf("_") > 0) {
                    return keyName.split("_")[1];
                } else {
                    return keyName;
                }

            }
        }
        // With no matching tag, the raw key string itself is used as the name.
        return rawData;
    }
}
