/*
 * Shows the strip's color palette and passes each picked color to the hosting
 * LightStripShowActivity, which applies it to the strip. onCreateView builds the adapter and fills
 * it from the locally cached color list and favorites in LightStripTool. The first onResume then
 * replaces both with the server color list and the server favorites. Each accepted pick is stored
 * in the StripShareData singleton under the device MAC and kept in checkColor. The server list is
 * also pushed into the activity-scoped StripViewModel and cached locally, which is how
 * StripMusicFragment's pages receive the same palette.
 */
package com.valvodor.device.impl.striplight.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.valvodor.milebex.R;

import com.valvodor.common.logger.Logger;
import com.valvodor.common.util.TipUtil;
import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.repo.BulbViewModel;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.common.vm.DeviceViewModel;
import com.valvodor.device.impl.striplight.adapter.LightColorAdapter;
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripColorData;
import com.valvodor.device.impl.striplight.ui.LightStripShowActivity;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.viewmodel.StripShareData;
import com.valvodor.device.impl.striplight.viewmodel.StripViewModel;

import java.util.ArrayList;
import java.util.List;

public class StripColorFragment extends Fragment {
    private static final String TAG = "StripColorFragment";
    /**
     * Host activity, set only through the one-argument constructor; it stays null when the
     * framework uses the no-argument constructor, and most methods here then return early.
     */
    private LightStripShowActivity curActivity;
    public RecyclerView rvColorList;
    private StripViewModel stripViewModel;
    private View vColorTurnOff;
    /**
     * Favorite colors shown by the adapter, first from the local cache (setLikeColor) and then
     * replaced by the server presets (getFavoriteData).
     */
    private SceneColorLump likeColorsList=new SceneColorLump();
    private DeviceViewModel deviceViewModel;
    private BulbViewModel bulbViewModel;
    //颜色列表数据
    private List<SceneColorLump> colorDataList=new ArrayList<>();

    private LightColorAdapter colorListAdapter;

    /**
     * Time of the last accepted seek-bar drag event, used to drop drag updates that come within
     * 200 ms of each other.
     */
    private long curColorSeekBarTime=0;
    /**
     * Last color sent through this fragment; preset picks store the color as given, custom picks
     * store it with the alpha byte removed.
     */
    private int checkColor;
    /**
     * Makes the network loads in onResume run only once per fragment instance, not on every return
     * to the screen.
     */
    private boolean isFirstResume=true;



    public StripColorFragment() {
    }

    public StripColorFragment(LightStripShowActivity curActivity) {
        this.curActivity = curActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_light_strip_color,container,false);
        rvColorList=view.findViewById(R.id.rvColorSceneList);
        // actionType 0 is a palette pick sent with the adapter's index; 1 is a seek-bar drag,
        // throttled; 2 sends a custom color with no throttle. Custom colors always use index 255
        // and are flagged custom, so the saved selection can tell them apart from palette entries.
        colorListAdapter=new LightColorAdapter(curActivity, (color, colorIndex, actionType) -> {
            if(curActivity==null){
                return;
            }
            if(actionType==0){
                checkColor=color;
                StripColorData data=new StripColorData();
                data.setColor(color);
                data.setCustom(false);
                data.setColorIndex(colorIndex);
                StripShareData.getInstance(DeviceApp.instance).setCurSelectColor(data,curActivity.physicalDevice.getDeviceMac());
                curActivity.setStripSingleColor(color,colorIndex,true,false);
            }else if(actionType==1){
                //SeekBar拖动的
                if(System.currentTimeMillis()-curColorSeekBarTime>200){
                    curColorSeekBarTime=System.currentTimeMillis();
                    //需要重新转下argb
                    int tmpArgb=color-0xff000000;
                    Logger.d(TAG,"StripColorFragment1="+(tmpArgb));
                    StripColorData data=new StripColorData();
                    data.setColor(tmpArgb);
                    data.setCustom(true);
                    data.setColorIndex(255);
                    StripShareData.getInstance(DeviceApp.instance).setCurSelectColor(data,curActivity.physicalDevice.getDeviceMac());
                    curActivity.setStripSingleColor(tmpArgb,255,false,false);
                    checkColor=tmpArgb;
                }else{
                    // Dropped drag events are only logged; nothing is sent or stored.
                    Logger.d(TAG,"StripColorFragment2="+(color-0xff000000));
                }
            }else if(actionType==2){
                int tmpArgb=color-0xff000000;
                Logger.d(TAG,"StripColorFragment3="+(tmpArgb));
                StripColorData data=new StripColorData();
                data.setColor(tmpArgb);
                data.setCustom(true);
                data.setColorIndex(255);
                StripShareData.getInstance(DeviceApp.instance).setCurSelectColor(data,curActivity.physicalDevice.getDeviceMac());
                curActivity.setStripSingleColor(tmpArgb,255,false,false);
                checkColor=tmpArgb;
            }

        },0,"Strip_Control");
        //设置下不要用Map存数据
        colorListAdapter.setNotNeedMap(true);

        // The like state is forwarded to the activity only while the strip mode run value is 2,
        // with 2 as the default when the device has no value yet.
        colorListAdapter.setLikeColorCallback((lump, isLikeColor) -> {
            if(curActivity!=null){
                if(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE,2)==2){
                    curActivity.updateLikeView(isLikeColor);
                }
            }
        });

        colorListAdapter.setShowWhite(false);

        rvColorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvColorList.setAdapter(colorListAdapter);
        ((SimpleItemAnimator) rvColorList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Cached favorites are loaded before the network call in onResume, so the list is not
        // empty while that call is pending.
        setLikeColor();

        // Cached color list from an earlier server fetch (saved in getStripColorList); null when
        // nothing has been cached yet.
        List<SceneColorLump> localColorList= LightStripTool.getStripColorList();
        if(localColorList!=null){
            colorDataList.clear();
            colorDataList.addAll(localColorList);
            if(colorListAdapter!=null){
                colorListAdapter.setColorData(colorDataList);
            }
            // Default selection is the first color of the first palette entry, index 0. It is
            // stored only when the device has no initial selection yet, so an earlier choice is
            // not overwritten.
            StripColorData data=new StripColorData();
            data.setColor(localColorList.get(0).getColor()[0]);
            data.setCustom(false);
            data.setColorIndex(0);
            if(curActivity!=null&&StripShareData.getInstance(DeviceApp.instance).getInitSelectColor(curActivity.physicalDevice.getDeviceMac())==null){
                StripShareData.getInstance(DeviceApp.instance).setCurSelectColor(data,curActivity.physicalDevice.getDeviceMac());
            }
        }

        // These view models are scoped to the activity, so other fragments of the same activity
        // share their data.
        stripViewModel=ViewModelProviders.of(requireActivity()).get(StripViewModel.class);

        vColorTurnOff=view.findViewById(R.id.vColorTurnOff);

        deviceViewModel=ViewModelProviders.of(requireActivity()).get(DeviceViewModel.class);
        bulbViewModel=ViewModelProviders.of(requireActivity()).get(BulbViewModel.class);

        return view;
    }

    /**
     * 设置喜爱颜色
     */
    public void setLikeColor(){
        // Leaves the current favorites untouched when nothing is cached.
        SceneColorLump lump=LightStripTool.getLightLikeColor();
        if(lump!=null){
            likeColorsList=lump;
            if(colorListAdapter!=null){
                colorListAdapter.setLikeColorData(likeColorsList);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(isFirstResume){
            isFirstResume=false;
            getStripColorList(false);
            getFavoriteData();
        }
    }
    /**
     * 设置灯是否可操作
     */
    public void setDeviceTurnOff(boolean isTurnOn){
        // Called by the activity; before onCreateView has run, the overlay does not exist and the
        // call does nothing.
        if(vColorTurnOff==null){
            return;
        }
        // When the light is off, a covering view blocks the color list and shows a hint toast on
        // tap; when on, the view is hidden.
        if(isTurnOn){
            vColorTurnOff.setVisibility(View.GONE);
        }else{
            vColorTurnOff.setVisibility(View.VISIBLE);
            vColorTurnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipUtil.INSTANCE.showToast(curActivity,R.string.strip_open_tip,2000L);
                }
            });
        }
    }

    public int getCheckColor() {
        return checkColor;
    }

    /**
     * Records the color and lets the adapter highlight it; returns an empty string when the view
     * has not been created yet.
     */
    public String setSelectColor(int colorModeIndex, int color){
        if (colorListAdapter != null){
            checkColor = color;
            return colorListAdapter.setSelectColor(colorModeIndex, color);
        }
        return "";
    }

    public void setColorSelectNull(){
        if(colorListAdapter!=null){
            // Passing 0 to the adapter clears the highlighted item.
            colorListAdapter.setCurSelectItemColor(0);
        }
    }




    /**
     * 开关灯条调色获取喜爱颜色列表
     */
    private void getFavoriteData(){
        if(curActivity==null){
            return;
        }
        // The preset request is built for this device's unique id with type 2. On success each
        // preset's display color has its alpha byte removed, as in the color callback. An empty
        // preset list still replaces the favorites with an empty lump, clearing the old ones.
        bulbViewModel.getBulbColorPreset(BulbCommonUtils.getBulbPresetNetQeq(curActivity.getCurDevice().uniqueId(),2)).observe(this, it -> {
            if(it.getFirst()){
                List<BulbPresetBean> beanList=BulbCommonUtils.transNetPresetBean(it.getSecond(),2);
                SceneColorLump lump=new SceneColorLump();
                if(beanList.size()>0){
                    int[] color=new int[beanList.size()];
                    for(int i=0;i<beanList.size();i++){
                        color[i]= beanList.get(i).getShowColor()-0xff000000;
                    }
                    lump.setColor(color);
                }
                likeColorsList=lump;
                if(colorListAdapter!=null){
                    colorListAdapter.setLikeColorData(likeColorsList);
                }
            }
        });
    }

    /**
     * 获取灯带颜色列表
     */
    private void getStripColorList(boolean isShowLoading){
        if(curActivity==null){
            return;
        }
        if(isShowLoading){
            TipUtil.INSTANCE.showLoadingDialog(curActivity,false);
        }
        StripModeColorInfo info=new StripModeColorInfo();
        info.setAction("get");
        info.setSceneType("color");
        info.setDeviceMac(DeviceController.INSTANCE.simplifyMac(curActivity.getCurDevice().uniqueId(),true));
        // Observed with the fragment as owner, so results arriving after the fragment is destroyed
        // are not delivered.
        deviceViewModel.getStripColorInfo(info).observe(this, list -> {
            if(!list.isEmpty()){
                if(isShowLoading){
                    curActivity.dismissLoadingWindow();
                }
                if(list!=null){
                    colorDataList.clear();
                    colorDataList.addAll(list);
                    if(colorListAdapter!=null){
                        colorListAdapter.setColorData(colorDataList);
                    }
                    if(stripViewModel!=null){
                        // Publishing to the shared view model lets StripMusicFragment refresh its
                        // pages. Saving the list here is what later feeds the cache read in
                        // onCreateView.
                        stripViewModel.getColorList().setValue(colorDataList);
                        LightStripTool.saveStripColorList(colorDataList);
                        StripColorData initColorData= StripShareData.getInstance(DeviceApp.instance).getInitSelectColor(curActivity.physicalDevice.getDeviceMac());
                        if(initColorData!=null&&initColorData.getColor()==0){
                            StripColorData data=new StripColorData();
                            data.setColor(list.get(0).getColor()[0]);
                            data.setCustom(false);
                            data.setColorIndex(0);
                            if(StripShareData.getInstance(DeviceApp.instance).getInitSelectColor(curActivity.physicalDevice.getDeviceMac())==null){
                                StripShareData.getInstance(DeviceApp.instance).setCurSelectColor(data,curActivity.physicalDevice.getDeviceMac());
                            }
                        }
                    }
                }
            }else{
                if(isShowLoading){
                    // A new Handler on the calling thread delays the dismissal by 500 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            curActivity.dismissLoadingWindow();
                        }
                    },500);
                }
            }
        });
    }


}
