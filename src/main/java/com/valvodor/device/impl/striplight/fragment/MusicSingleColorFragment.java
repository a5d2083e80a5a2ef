/*
 * Shows the music-mode single-color panel: a list built by MusicSingleColorAdapter whose color bar
 * reports picks back to this fragment, along with liked colors and a sensitivity header fed by the
 * shared StripViewModel. Color picks leave through the MusicSingleColorCallBack given at
 * construction, while header events from the adapter are forwarded to musicSensitivityCallBack.
 * Colors and liked colors are read from LightStripTool storage in onCreateView, and
 * selectMusicSingleColor holds the color that getCheckColor returns.
 */
package com.valvodor.device.impl.striplight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.valvodor.milebex.R;

import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.impl.striplight.adapter.MusicSingleColorAdapter;
import com.valvodor.device.impl.striplight.data.MusicSensitivityCallBack;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripMusicData;
import com.valvodor.device.impl.striplight.ui.LightStripShowActivity;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.viewmodel.StripViewModel;

import java.util.ArrayList;
import java.util.List;

public class MusicSingleColorFragment extends Fragment {
    private static final String TAG = "MusicSingleColorFragment";

    private RecyclerView rvMusicSingleColor;

    private MusicSingleColorAdapter colorListAdapter;
    /**
     * Last chosen color. It is set from storage, a bar release or setMusicSingleColorSelect, but
     * not by throttled drag updates.
     */
    private int selectMusicSingleColor;
    //色带颜色数据
    private List<SceneColorLump> colorDataList = new ArrayList<>();
    /**
     * Time of the last send made during a drag, used for the 200 ms throttle; the starting value
     * of 0 lets the first drag event through.
     */
    private long curColorSeekBarTime = 0;

    private MusicSensitivityCallBack musicSensitivityCallBack;

    /**
     * Sets the same field as setMusicSensitivityCallBack, so the later call of either setter wins.
     */
    public void setSensitivityCallBack(MusicSensitivityCallBack musicSensitivityCallBack) {
        this.musicSensitivityCallBack = musicSensitivityCallBack;
    }

    public interface MusicSingleColorCallBack {

        void singleColorCallBack(int singleColor);
    }

    private MusicSingleColorCallBack singleColorCallBack;
    private StripViewModel stripViewModel;
    private LightStripShowActivity curActivity;

    public MusicSingleColorFragment() {
    }

    public MusicSingleColorFragment(LightStripShowActivity curActivity, MusicSingleColorCallBack singleColorCallBack) {
        this.singleColorCallBack = singleColorCallBack;
        this.curActivity = curActivity;
    }

    /**
     * 喜欢颜色列表
     */
    private SceneColorLump likeColorsList = new SceneColorLump();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_music_single_color, container, false);

        rvMusicSingleColor = (RecyclerView) rootView.findViewById(R.id.rvMusicSingleColor);

        (colorListAdapter = new MusicSingleColorAdapter(curActivity, new AllColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color, int leftPxPos, int colorStatus) {
                if (curActivity != null) {
                    // Status 0 stores the color and sends it unchanged. Statuses 1 and 2 send at
                    // most once per 200 ms, with 255 << 24 subtracted to clear the alpha byte of
                    // an opaque color, and they clear the adapter's selection. For events at t,
                    // t+150 and t+250 ms, sends happen at t and t+250 only.
                    if (colorStatus == 0) {
                        //松手
                        selectMusicSingleColor = color;
                        musicSendSingleColor(color);
                    } else if (colorStatus == 1 || colorStatus == 2) {
                        if ((System.currentTimeMillis() - curColorSeekBarTime) > 200) {
                            curColorSeekBarTime = System.currentTimeMillis();
                            int toastSingleColor = color - (255 << 24);
                            if (colorListAdapter != null) {
                                colorListAdapter.setCurSelectItemColor(0);
                            }
                            musicSendSingleColor(toastSingleColor);
                        }
                    }
                }
            }
        }, 0)).setNotNeedMap(true);
        stripViewModel = ViewModelProviders.of(requireActivity()).get(StripViewModel.class);
        stripViewModel.getStripMusicData().observe(getViewLifecycleOwner(), stripMusicData -> {
            colorListAdapter.setTopData(stripMusicData);
        });
        // Forwards the adapter's header events unchanged; they are dropped while
        // musicSensitivityCallBack is null.
        colorListAdapter.setTopCallback(new MusicSensitivityCallBack() {
            @Override
            public void onChangeColor(int position) {
                if (musicSensitivityCallBack != null) {
                    musicSensitivityCallBack.onChangeColor(position);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (musicSensitivityCallBack != null) {
                    musicSensitivityCallBack.onProgress(progress);
                }
            }
        });
        colorListAdapter.setLikeColorCallback(
                (likeColorsList, isAdd) -> {
                    // Refreshes the like view only when the mode run value equals 4, with 2 used
                    // when the value is unset. The lambda's likeColorsList parameter hides the
                    // field of the same name.
                    if (curActivity != null && (curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE, 2) == 4)) {
                        curActivity.updateLikeView(isAdd);
                    }
                }
        );
        colorListAdapter.setShowWhite(false);
        rvMusicSingleColor.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMusicSingleColor.setAdapter(colorListAdapter);
        // Turning off change animations stops RecyclerView from crossfading items on change
        // notifications, such as selection or header updates.
        RecyclerView.ItemAnimator animator = rvMusicSingleColor.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        // Liked colors are loaded before the color data is set.
        setLikeColor();
        List<SceneColorLump> colors = LightStripTool.getStripColorList();
        if (colors != null) {
            colorDataList = colors;
            // Takes the first color of the first stored lump as the initial selection, so a
            // non-null stored list is expected to have at least one entry.
            if (colors.get(0).getColor() != null) {
                selectMusicSingleColor = colors.get(0).getColor()[0];
            }
        }

        colorListAdapter.setColorData(colorDataList);
        return rootView;
    }

    /**
     * Forwards the value as given; nothing is sent when the fragment was built with the
     * no-argument constructor.
     */
    public void musicSendSingleColor(int singleColor) {
        if (singleColorCallBack != null) {
            singleColorCallBack.singleColorCallBack(singleColor);
        }
    }

    public void setLikeColor() {
        SceneColorLump lumpColor = LightStripTool.getLightLikeColor();
        if (lumpColor != null) {
            likeColorsList = lumpColor;
            if (colorListAdapter != null) {
                colorListAdapter.setLikeColorData(likeColorsList);
            }
        }

    }

    public int getCheckColor() {
        return selectMusicSingleColor;
    }

    public void setColorSelectNull() {
        if (colorListAdapter != null) {
            colorListAdapter.setCurSelectItemColor(0);
        }
    }

    /**
     * The selection is stored only when the adapter exists, so calls made before onCreateView are
     * dropped.
     */
    public void setMusicSingleColorSelect(int singleColor) {
        if (colorListAdapter != null) {
            selectMusicSingleColor = singleColor;
            colorListAdapter.setCurSelectItemColor(singleColor);
        }
    }

    public void updateSingleColorList(List<SceneColorLump> colorDataList) {
        if (colorListAdapter != null) {
            colorListAdapter.setColorData(colorDataList);
        }
    }

    public void setMusicSensitivityCallBack(MusicSensitivityCallBack musicSensitivityCallBack) {
        this.musicSensitivityCallBack = musicSensitivityCallBack;
    }

    /**
     * 读取设备音乐灵敏度并更新显示
     */
    public void updateSensitivity() {
        // Builds a StripMusicData carrying only the sensitivity, defaulting to 100, and hands it
        // to the adapter just as the ViewModel observer does. colorListAdapter must already exist,
        // so call this after onCreateView.
        if (curActivity != null) {
            int sensitivity = curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_SENSITIVITY, 100);
            StripMusicData stripMusicData = new StripMusicData();
            stripMusicData.setSensitivity(sensitivity);
            colorListAdapter.setTopData(stripMusicData);
        }
    }
}
