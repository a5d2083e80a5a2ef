/*
 * Hosts the strip's music mode: a two-page pager with a single-color page and a multi-color page.
 * It keeps one StripMusicData and sends it to the device through the activity's setBleMusicMode.
 * Each page reports color picks and sensitivity changes through callbacks set in onCreateView.
 * Those callbacks fill the shared StripMusicData, store it in StripShareData under the device MAC
 * and send it; a sensitivity change is also pushed to the other page. The palette comes from the
 * activity-scoped StripViewModel, which StripColorFragment fills after its server fetch. The
 * activity drives the screen back through setCurSelectMusic, updateMusicStatus, setDeviceTurnOff
 * and the other public methods.
 */
package com.valvodor.device.impl.striplight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.CustomScrollViewPager;
import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.adapter.MusicColorPagerAdapter;
import com.valvodor.device.impl.striplight.data.MusicSensitivityCallBack;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripMusicData;
import com.valvodor.device.impl.striplight.device.WoStripDevice;
import com.valvodor.device.impl.striplight.ui.LightStripShowActivity;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.viewmodel.StripShareData;
import com.valvodor.device.impl.striplight.viewmodel.StripViewModel;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StripMusicFragment extends Fragment {
    private static final String TAG = "StripMusicFragment";
    private LightStripShowActivity curActivity;

    private CustomScrollViewPager vpExchangeColor;
    private MusicSingleColorFragment musicSingleColorFragment;
    private MusicMoreColorFragment musicMoreColorFragment;
    private StripViewModel stripViewModel;
    private View vMusicTurnOff;

    public StripMusicFragment() {
    }

    public StripMusicFragment(LightStripShowActivity curActivity) {
        this.curActivity = curActivity;
    }

    /**
     * Single mutable music state reused for every send; musicSingleOrMore is 0 for a single color
     * and 255 for multiple colors.
     */
    private final StripMusicData curStripMusicData=new StripMusicData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared volume-command flag so it does not outlive this screen.
        StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_light_strip_music,container,false);

        stripViewModel=ViewModelProviders.of(requireActivity()).get(StripViewModel.class);
        // Palette updates reach both child pages when they arrive, including the list
        // StripColorFragment publishes after its network load.
        stripViewModel.getColorList().observe(getViewLifecycleOwner(), sceneColorLumps -> {
            if(musicSingleColorFragment!=null){
                musicSingleColorFragment.updateSingleColorList(sceneColorLumps);
            }
            if(musicMoreColorFragment!=null){
                musicMoreColorFragment.updateAddColorList(sceneColorLumps);
            }
        });
        // With the no-argument constructor the host is taken from the attached activity, which
        // must be a LightStripShowActivity or the cast throws.
        if(curActivity==null){
            curActivity=(LightStripShowActivity) requireActivity();
        }
        if(curActivity.getCurDevice()!=null){
            curStripMusicData.setLightLevel(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL,100));
        }

        vpExchangeColor=view.findViewById(R.id.vpExchangeColor);
        List<Fragment> fragmentList=new ArrayList<>();

        // Single-color pick: the color is saved as the device's music color run value and wrapped
        // in a one-element lump. It is then stored and sent with the loading dialog shown.
        musicSingleColorFragment=new MusicSingleColorFragment(curActivity, color -> {
            SceneColorLump lump=new SceneColorLump();
            lump.setColor(new int[]{color});
            if(curActivity.getCurDevice()!=null){
                curActivity.getCurDevice().setRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_COLOR,color);
                curStripMusicData.setLightLevel(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL,100));
            }
            curStripMusicData.setMusicSceneColor(lump);
            curStripMusicData.setMusicSingleOrMore(0);
            StripShareData.getInstance(DeviceApp.instance).setCurSelectMusic(curStripMusicData,curActivity.physicalDevice.getDeviceMac());
            //发送蓝牙指令设置
            TipUtil.INSTANCE.showLoadingDialog(curActivity,false);
            curActivity.setBleMusicMode(curStripMusicData,true,true);
        });

        musicMoreColorFragment=new MusicMoreColorFragment(curActivity, colors -> {
            // An empty selection is ignored, so the multi-color mode is never sent without colors.
            if(colors.length==0){
                return;
            }
            SceneColorLump lump=new SceneColorLump();
            lump.setColor(colors);
            curStripMusicData.setMusicSceneColor(lump);
            if(curActivity.getCurDevice()!=null){
                curStripMusicData.setLightLevel(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL,100));
            }
            curStripMusicData.setMusicSingleOrMore(255);
            StripShareData.getInstance(DeviceApp.instance).setCurSelectMusic(curStripMusicData,curActivity.physicalDevice.getDeviceMac());
            //发送蓝牙指令设置
            TipUtil.INSTANCE.showLoadingDialog(curActivity,false);
            curActivity.setBleMusicMode(curStripMusicData,true,true);
        });

        fragmentList.add(musicSingleColorFragment);
        fragmentList.add(musicMoreColorFragment);

        // The child fragments are managed by the activity's fragment manager, not this fragment's
        // child manager.
        vpExchangeColor.setAdapter(new MusicColorPagerAdapter(curActivity.getSupportFragmentManager(),fragmentList));
        vpExchangeColor.setScanScroll(false);
        // Keeping both pages alive lets each page's callbacks call methods on the other page at
        // any time.
        vpExchangeColor.setOffscreenPageLimit(2);

        // Each page's callback mirrors the other: a sensitivity change is sent and then shown on
        // the other page. A mode change switches the pager to the other page and resends that
        // page's current colors.
        musicSingleColorFragment.setSensitivityCallBack(new MusicSensitivityCallBack(){
            @Override
            public void onProgress(int progress) {
                sendSensitivity(progress);
                musicMoreColorFragment.updateSensitivity();
            }

            @Override
            public void onChangeColor(int type) {
                vpExchangeColor.setCurrentItem(1,false);
                if(musicMoreColorFragment!=null){
                    musicMoreColorFragment.musicSendMoreColor();
                }
            }
        });
        musicMoreColorFragment.setTopCallback(new MusicSensitivityCallBack(){

            @Override
            public void onProgress(int progress) {
                sendSensitivity(progress);
                musicSingleColorFragment.updateSensitivity();
            }

            @Override
            public void onChangeColor(int type) {
                vpExchangeColor.setCurrentItem(0,false);
                if(musicSingleColorFragment!=null){
                    int curColor=musicSingleColorFragment.getCheckColor();
                    musicSingleColorFragment.musicSendSingleColor(curColor);
                    musicSingleColorFragment.setMusicSingleColorSelect(curColor);
                }
            }
        });


        vMusicTurnOff=view.findViewById(R.id.vMusicTurnOff);

        // Seeds the music selection with the first cached palette color, but only when the device
        // has no saved music selection yet.
        List<SceneColorLump> colorLumpList=LightStripTool.getStripColorList();
        if(colorLumpList!=null){
            if(colorLumpList.get(0)!=null){
                SceneColorLump lump=new SceneColorLump();
                lump.setColor(new int[]{colorLumpList.get(0).getColor()[0]});
                if(curActivity.getCurDevice()!=null){
                    curStripMusicData.setLightLevel(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL,100));
                }
                if(StripShareData.getInstance(DeviceApp.instance).getCurSelectMusic(curActivity.physicalDevice.getDeviceMac())==null){
                    curStripMusicData.setMusicSceneColor(lump);
                    StripShareData.getInstance(DeviceApp.instance).setCurSelectMusic(curStripMusicData,curActivity.physicalDevice.getDeviceMac());
                }
            }
        }
        return view;
    }

    /**
     * 更新音乐灵敏度并发送
     */
    private void sendSensitivity(int progress){
        // Sensitivity and light level are always stored, but the command is sent only while the
        // strip mode run value is 4 (default 2 when missing). Otherwise the loading dialog is just
        // closed.
        TipUtil.INSTANCE.showLoadingDialog(curActivity,false);
        if(curActivity.getCurDevice()!=null){
            curStripMusicData.setLightLevel(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL,100));
            curActivity.getCurDevice().setRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_SENSITIVITY,progress);
        }
        curStripMusicData.setSensitivity(progress);
        StripShareData.getInstance(DeviceApp.instance).setVolumeCommand(false);
        boolean checkMusic=curActivity!=null&&curActivity.getCurDevice()!=null&&(curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE,2)==4);
        if(checkMusic){
            StripShareData.getInstance(DeviceApp.instance).setCurSelectMusic(curStripMusicData,curActivity.physicalDevice.getDeviceMac());
            //发送蓝牙指令设置
            curActivity.setBleMusicMode(curStripMusicData,false,false);
        }else{
            curActivity.dismissLoadingWindow();
        }
    }

    public void updateMusicStatus(WoStripDevice device){
        // Reads sensitivity (default 100) and music mode (default 0) from the device run values
        // into the shared music state.
        updateMusicSensitivity(device.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_SENSITIVITY,100));
        int musicMode=device.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_MODE,0);
        curStripMusicData.setMusicMode(musicMode);
        if(curActivity!=null){
            device.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS,false);
        }
    }

    /**
     * 更新灵敏度值
     */
    public void updateMusicSensitivity(int progress){

        curStripMusicData.setSensitivity(progress);
        if(stripViewModel!=null){
            // Publishing through the view model lets observers of the music data redraw with the
            // new sensitivity.
            stripViewModel.getStripMusicData().setValue(curStripMusicData);
        }
    }

    public void setMusicSelectColor(SceneColorLump checkMusicLump) {
    }



    /**
     * Restores a saved music selection on the matching page. It does nothing if the pages are not
     * built yet or the lump has no colors. Multi-color lumps (musicSingleOrMore 255) keep only
     * entries above zero, each shifted down by 0x1000000, and show the multi page. Any other value
     * is treated as a single color using the first entry.
     */
    public void setCurSelectMusic(SceneColorLump curMusic){
        if(musicSingleColorFragment ==null){
            return;
        }
        if(curMusic ==null||curMusic.getColor()==null){
            return;
        }
        if(curMusic.getMusicSingleOrMore()==255){
            List<Integer> intList=new ArrayList<>();
            int[] curColor=curMusic.getColor();
            for(int i=0;i<curColor.length;i++){
                if(curColor[i]>0){
                    // For example, 0x1ff0000 becomes 0xff0000; zero or negative entries are left
                    // out of the list.
                    intList.add(curColor[i]-0x1000000);
                }
            }
            musicMoreColorFragment.updateMoreColorList(intList);
            vpExchangeColor.setCurrentItem(1,false);
        }else{
            //单色
            curActivity.getCurDevice().setRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_COLOR,curMusic.getColor()[0]);
            musicSingleColorFragment.setMusicSingleColorSelect(curMusic.getColor()[0]);
            vpExchangeColor.setCurrentItem(0,false);
        }
        // The restored lump becomes the current music state and is saved again for this device.
        curStripMusicData.setMusicSceneColor(curMusic);
        StripShareData.getInstance(DeviceApp.instance).setCurSelectMusic(curStripMusicData,curActivity.physicalDevice.getDeviceMac());
    }





    public void setStripSwitchMusic(boolean isOpen) {
    }

    /**
     * 设置多色重试界面
     */
    public void setMoreColorRetryUI(boolean isRetry){
        if(musicMoreColorFragment!=null){
            musicMoreColorFragment.setMoreColorRetryUI(isRetry);
        }
    }

    /**
     * 设置喜爱颜色
     */
    public void setLikeColor(){
        if(musicSingleColorFragment!=null){
            musicSingleColorFragment.setLikeColor();
        }
    }

    /**
     * 设置灯是否可操作
     */
    public void setDeviceTurnOff(boolean isTurnOn){
        if(vMusicTurnOff==null){
            return;
        }
        // Same overlay as in the color fragment: it blocks the music controls while the light is
        // off and shows a hint on tap; the call does nothing before the view exists.
        if(isTurnOn){
            vMusicTurnOff.setVisibility(View.GONE);
        }else{
            vMusicTurnOff.setVisibility(View.VISIBLE);
            vMusicTurnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.shortToast(curActivity, DeviceApp.instance.getString(R.string.strip_open_tip));
                }
            });
        }
    }

}
