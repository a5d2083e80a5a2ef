/*
 * Shows scene execution logs in a RecyclerView, one row per day group. setData copies the day
 * groups and the current scene list. Each bound row splits its day's SceneLog entries into
 * scene-level parents (deviceType "scene") and device-level children, then inflates one block per
 * parent with that parent's children nested beneath it. A parent counts as successful only when
 * its own status code and every child's code are 100. A failed parent that has children gets an
 * arrow that toggles an open flag on the log and redraws the list. Tapping a failed child opens
 * the scene editor for the matching scene in sceneList, or shows a deleted-scene toast when none
 * matches.
 */
package com.valvodor.device.scene.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.valvodor.milebex.R;

import com.google.common.collect.Lists;
import com.valvodor.common.util.ARouterUtil;
import com.valvodor.common.util.DateUtils;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.complexlistview.BaseHolder;
import com.valvodor.common.widget.complexlistview.LRecyclerViewAdapter;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice;
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils;
import com.valvodor.device.impl.common.log.util.ExecLogCodeConverter;
import com.valvodor.device.scene.data.ActionsItem;
import com.valvodor.device.scene.data.Scene;
import com.valvodor.device.scene.data.SceneInfo;
import com.valvodor.device.scene.data.SceneLog;
import com.valvodor.device.scene.data.SceneLogHelp;
import com.valvodor.device.scene.utlis.SceneDataUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneLogRecyclerviewAdapter extends LRecyclerViewAdapter {
    /**
     * Each entry is one RecyclerView row. The list is replaced as a whole by setData.
     */
    private List<SceneLogHelp> dateGroup;
    /**
     * For these platforms, and also for "back" and "remoteTrigger", the mode text comes from the
     * log's scene info instead of the platform converter.
     */
    private static final List<String> appPlatforms = Lists.newArrayList("Android", "iOS", "Android_social", "iOS_social");
    /**
     * The list of scenes searched when a failed child row is tapped. It stays null until setData
     * runs.
     */
    private    List<Scene>sceneList;
    private Context context;

    public SceneLogRecyclerviewAdapter(Context context) {
        this.context = context;
        dateGroup = new ArrayList<>();
    }


    public void setData(List<SceneLogHelp> data,List<Scene>sceneList) {
        // A null data list keeps the previous day groups. The scene list is still cleared and
        // refilled on every call.
        if (data != null) {
            dateGroup.clear();
            dateGroup.addAll(data);
        }
       if(this.sceneList==null){
           this.sceneList=new ArrayList<>();
       }
       this.sceneList.clear();
       this.sceneList.addAll(sceneList);
        // Both sources may have changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    public  class SceneLogHolder extends BaseHolder<SceneLogHelp> {
        AppCompatTextView dateText;
        LinearLayoutCompat contentLayout;

        public SceneLogHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvLogDate);
            contentLayout = itemView.findViewById(R.id.contentLayout);
        }

        @Override
        public void refreshData(SceneLogHelp data, int position) {
            // The row is rebuilt from scratch on each bind. Without removeAllViews, a recycled
            // holder would keep the previous day's blocks and add new ones below them.
            super.refreshData(data, position);
            dateText.setText(data.getDate());
            List<SceneLog> parentLog = new ArrayList<>();
            ArrayList<SceneLog> childLog = new ArrayList<>();
            parseLog(data.getDataList(), parentLog, childLog);
            contentLayout.removeAllViews();
            int parentSize = parentLog.size();
            for (int i = 0; i < parentSize; i++) {
                // The first and last flags hide the connector line above the first block and below
                // the last one. For example, with three parents, index 0 hides its top line, index
                // 2 hides its bottom line, and index 1 shows both.
                instanceLogLayout(contentLayout, parentLog.get(i), getChildLogForItemId(parentLog.get(i).getItemID(), childLog), i == 0, i == parentSize - 1);
            }
        }
    }

    @Override
    public BaseHolder onCreateLViewHolder(ViewGroup parent, int viewType) {
        SceneLogHolder holder = new SceneLogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_log_item, parent, false));
        return holder;
    }

    @Override
    protected void onBindLViewHolder(BaseHolder holder, int position) {
        Log.i("MESSAGE","++onBindLViewHolder+++");
        ((SceneLogHolder) holder).refreshData(dateGroup.get(position), position);
    }

    @Override
    protected int getLItemViewType(int position) {
        // Every row uses the same holder type, so a single constant view type is enough.
        return 1;
    }

    @Override
    protected int getLItemCount() {
        return dateGroup.size();
    }


    /**
     * Builds one parent block and all of its child rows, then adds the block to contentLayout.
     * Colours, texts and visibilities are taken from the parent's status and from its children's
     * statuses.
     */
    private void instanceLogLayout(LinearLayoutCompat contentLayout, SceneLog sceneLog, List<SceneLog> childLogForItems, boolean isTop, boolean isBottom) {
        ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.scene_log_layout_item, null);
        View topLine = itemLayout.findViewById(R.id.topLine);
        View bottomLine = itemLayout.findViewById(R.id.bottomLine);
        AppCompatImageView point = itemLayout.findViewById(R.id.point);
        AppCompatTextView nameText = itemLayout.findViewById(R.id.nameText);
        AppCompatTextView deviceMode = itemLayout.findViewById(R.id.deviceMode);
        AppCompatTextView timeText = itemLayout.findViewById(R.id.tvTime);
        AppCompatTextView resultText = itemLayout.findViewById(R.id.resultText);
        AppCompatImageView arrowImage = itemLayout.findViewById(R.id.arrowImage);
        LinearLayoutCompat childLayout = itemLayout.findViewById(R.id.childLayout);
        topLine.setVisibility(isTop ? View.INVISIBLE : View.VISIBLE);
        bottomLine.setVisibility(isBottom ? View.INVISIBLE : View.VISIBLE);
        // executeResult returns true for an empty list, so a parent with code 100 and no children
        // counts as successful. For example, a parent with code 100 and children with codes 100
        // and 152 is a failure, which gives a red dot and colour c1.
        boolean success = sceneLog.getStatusCode() == 100 && executeResult(childLogForItems);
        // 显示状态图标
        point.setImageResource(success ? R.drawable.scene_gray_round : R.drawable.scene_red_round);
        // 显示设备名称
        nameText.setText(sceneLog.getDeviceName());
        // 显示时间
        timeText.setTextColor(success ? context.getResources().getColor(R.color.cc2) : context.getResources().getColor(R.color.c1));
        resultText.setTextColor(success ? context.getResources().getColor(R.color.cc2) : context.getResources().getColor(R.color.c1));
        // The timestamp is divided by 1000 and passed as a decimal string, so a millisecond value
        // becomes seconds. For example, 90061000 is passed as "90061".
        timeText.setText(DateUtils.INSTANCE.timeStampToHM(sceneLog.getTimeStamp() / 1000 + "", null));
        // 是否成功
        resultText.setText(context.getString(success ? R.string.scence_log_success : R.string.scence_log_failed));
        // 显示当前的执行模式
        String sdk = sceneLog.getPlatform();
       // For app platforms and the two trigger names, the mode shows "manual", "auto" or the
       // triggering device name, depending on sceneType. An unrecognised sceneType leaves the
       // inflated text unchanged. Logs without scene info, and any other platform, are mapped by
       // ExecLogCodeConverter instead.
       if (!TextUtils.isEmpty(sdk) && ((appPlatforms.contains(sdk)) || sdk.equals("back") || sdk.equals("remoteTrigger"))) {
            SceneInfo sceneInfo=sceneLog.getSceneInfo();
            if(sceneInfo!=null){
                  String sceneType=sceneInfo.getSceneType();
                    if("manual".equals(sceneType)){//手动
                        deviceMode.setText(R.string.log_control_type_manual);
                    }else if("condition".equals(sceneType)){//自动
                        deviceMode.setText(R.string.log_control_type_auto);
                    }else if("deviceTrigger".equals(sceneType)){//外部设备
                        deviceMode.setText(sceneInfo.getDeviceName());
                    }
            }else{
                deviceMode.setText(ExecLogCodeConverter.setTextSdk(sdk, context));
            }
        } else {
            deviceMode.setText(ExecLogCodeConverter.setTextSdk(sdk, context));
        }
        // The arrow appears only for a failed parent that has child rows.
        arrowImage.setVisibility(childLogForItems.size() > 0 && !success ? View.VISIBLE : View.INVISIBLE);
        arrowImage.setOnClickListener(v -> {
            // The open state lives on the SceneLog object itself, so it survives rebinds as long
            // as the same objects stay in dateGroup. notifyDataSetChanged then redraws every row.
            sceneLog.setOpen(!sceneLog.isOpen());
            notifyDataSetChanged();
        });
        // Rotating the arrow by 180 degrees marks an expanded block, and the child rows show only
        // while the block is open.
        arrowImage.setRotation(sceneLog.isOpen() ? 180.0f : 0.0f);
        childLayout.setVisibility(sceneLog.isOpen() ? View.VISIBLE : View.GONE);
        contentLayout.addView(itemLayout);
        for (int i = 0; i < childLogForItems.size(); i++) {
            SceneLog sceneLog1 = childLogForItems.get(i);
            LinearLayoutCompat childItem = (LinearLayoutCompat) LayoutInflater.from(context).inflate(R.layout.scene_log_child_item, null);
            AppCompatTextView childNameText = childItem.findViewById(R.id.nameText);
            AppCompatTextView commandText = childItem.findViewById(R.id.commandText);
            AppCompatTextView errorText = childItem.findViewById(R.id.errorText);
            View line = childItem.findViewById(com.tuya.ota.R.id.line);
            //status 152 displays unknown device
            childNameText.setText(sceneLog1.getStatusCode() == 152 ? context.getResources().getString(R.string.unknown_device) : sceneLog1.getDeviceName());
            commandText.setText(getCommand(sceneLog1));
            line.setVisibility(i == childLogForItems.size() - 1 ? View.GONE : View.VISIBLE);
            // Code 100 hides the error line. Any other code shows the message that SceneDataUtils
            // maps from that code and makes the row tappable.
            if (sceneLog1.getStatusCode() == 100) {
                commandText.setTextColor(android.graphics.Color.parseColor("#A3ABB0"));
                errorText.setVisibility(View.GONE);
            } else {
                commandText.setTextColor(android.graphics.Color.parseColor("#A3ABB0"));
                errorText.setVisibility(View.VISIBLE);
                int backId = SceneDataUtils.INSTANCE.getErrorMsg(sceneLog1.getStatusCode());
                errorText.setText(context.getResources().getString(backId));
                childItem.setOnClickListener(v->{
                    boolean isExit=false;
                    // The parent log's device ID is compared with each scene's item ID. A matching
                    // scene is handed to the editor through ARouter memory data, and isExit
                    // records that a match was found.
                    if(sceneList!=null&&sceneList.size()>0){
                        for(int m=0;m<sceneList.size();m++){
                            if(sceneList.get(m).getItemID().equals(sceneLog.getDeviceID())){
                                ARouterUtil.putMemData("scene", sceneList.get(m));
                                ARouterUtil.navigation(context,"/scene/sceneEdit");
                                isExit=true;
                            }
                        }
                    }
                    // If no scene matched, the scene is treated as deleted and only a toast is
                    // shown.
                    if(!isExit){
                        TipUtil. INSTANCE.showToast(context, context.getString(R.string.scene_deleted));
                    }
                });
            }
            childLayout.addView(childItem);
        }
    }

    /**
     * Returns the action text for a child row, chosen from the device type, the command name and
     * the parameter. Remote devices use the IR parameter text when the device mode is 1 and the
     * command string otherwise. For other devices the checks run in order: setMode and setAuto are
     * formatted with the raw parameter before any device type is checked.
     */
    private String getCommand(SceneLog item) {
        String controlCmd;
        if (item.getDeviceType().equals("remote")) {
            if (item.getDeviceMode() == 0 ||item.getDeviceMode()!=1) {
                    // 红外设备显示其命令
                controlCmd=item.getCMDString(context, item, item.getCommand().getDeviceCmd());
            }else if(item.getDeviceMode() == 1){
                controlCmd=item.getIRText(context, item.getCommand().getParameter());
            }else{
                controlCmd=item.getCMDString(context, item, item.getCommand().getDeviceCmd());
            }
        } else {
            if (item.getCommand().getDeviceCmd().equals("setMode")||item.getCommand().getDeviceCmd().equals("setAuto")) {
                controlCmd=String.format(SceneDataUtils.INSTANCE.getStringDeviceCmd(context,item.getCommand().getDeviceCmd()), item.getCommand().getParameter());
            }else if(item.getDeviceType().equals(DeviceType.WoBlindTilt.getCode())) {
                String parameter=item.getCommand().getParameter();
                // A blind tilt parameter of the form "percentage|tilt" is split in two. For
                // example, "40|60" gives getDescText(40, 60, false), and a half that does not
                // parse becomes 0. Any other shape, such as "40" or "1|2|3", is read as a single
                // position.
                if(parameter.contains("|")&&parameter.split("\\|").length==2){
                    String [] str_array= parameter.split("\\|");
                    int percentage = 0;
                    try {
                        percentage = Integer.parseInt(str_array[0]);
                    } catch (Throwable tr) { /* ignore */ }
                    int tilt=0;
                    try {
                        tilt = Integer.parseInt(str_array[1]);
                    } catch (Throwable tr) { /* ignore */ }
                    controlCmd=WoBlindTiltDevice.Companion.getDescText(percentage,tilt,false);
                }else{
                    int position = 0;
                    try {
                        position = Integer.parseInt(parameter);
                    } catch (Throwable tr) { /* ignore */ }
                    controlCmd=WoBlindTiltDevice.Companion.getDescText(position,item.getDeviceID(), true);
                }
            }else if (item.getCommand().getDeviceCmd().equals("setPosition")) {
                String parameter = item.getCommand().getParameter();//设置位置
                // "default" becomes a single space. That space splits into one field with fewer
                // than three commas, so the unformatted command text is used.
                if(parameter.equals("default")){
                    parameter=" ";
                }
                String[] command = parameter.split(";");
                if (command.length > 0) {
                    String[] params = command[0].split(",");
                    // The third comma field of the first ';' segment fills the format. For
                    // example, "1,2,75;..." gives 75.
                    if (params.length > 2) {
                        controlCmd=String.format(SceneDataUtils.INSTANCE.getStringDeviceCmd(context,item.getCommand().getDeviceCmd()), Integer.parseInt(params[2]));
                    }else{
                        controlCmd=SceneDataUtils.INSTANCE.getStringDeviceCmd(context,item.getCommand().getDeviceCmd());
                    }
                }else{
                    controlCmd="";
                }
            }else if(item.getDeviceType().equals(DeviceType.WoBulb.getCode())){
                // Bulb and ceiling light devices get their text from their own helpers, and every
                // other device falls back to the generic command string.
                controlCmd=ActionsItem.Companion.onGetBulbActionDesc( item.getCommand().getDeviceCmd(),item.getCommand().getParameter());
            }else if(DeviceType.Companion.getCeilingTypes().contains(item.getDeviceType())){
                controlCmd=CeilingCommonUtils.INSTANCE.onCeilingActionDesc(item.getDeviceID(),item.getCommand().getDeviceCmd(),item.getCommand().getParameter());
            }else{
                controlCmd=SceneDataUtils.INSTANCE.getStringDeviceCmd(context,item.getCommand().getDeviceCmd());
            }
        }
        return controlCmd;
    }
    // 判断子日志是否全部执行成功
    public boolean executeResult(List<SceneLog> childLog) {
        boolean executeResult = true;
        for (SceneLog log : childLog) {
            if (log.getStatusCode() != 100) {
                executeResult = false;
                break;
            }
        }
        return executeResult;
    }

    //根据itemid获取其下实际设备集合
    private List<SceneLog> getChildLogForItemId(String itemId, List<SceneLog> childLog) {
        List<SceneLog> childLogItem = new ArrayList<>();
        for (SceneLog log : childLog) {
            if (log.getParentID().equals(itemId)) {
                childLogItem.add(log);
            }
        }
        return childLogItem;
    }

    /**
     * 解析父子日志项
     *
     * @param data      日志列表
     * @param parentLog 父日志
     * @param childLog  子日志
     */
    public void parseLog(ArrayList<SceneLog> data, List<SceneLog> parentLog, List<SceneLog> childLog) {
        // Appends to the caller's lists without clearing them. Logs of type "scene" become
        // parents, everything else becomes a child, and the original order is kept in both lists.
        for (SceneLog log : data) {
            if (log.getDeviceType().equals("scene")) {
                parentLog.add(log);
            } else {
                childLog.add(log);
            }
        }
    }


}
