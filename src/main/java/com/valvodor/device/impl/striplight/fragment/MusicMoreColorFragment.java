/*
 * Shows the music-mode multi-color panel of the strip light screen: a five-column grid of colors
 * that the user can reorder by dragging and edit, plus a sensitivity slider. The color list lives
 * in musicMoreColors. It is seeded from LightStripTool storage in onCreateView, replaced when the
 * adapter reports an update, and reordered in place by the touch helper's onMove. Leaving edit
 * mode or tapping the retry area converts the list to int colors without the alpha byte, saves it,
 * and hands it to the MusicMoreColorCallBack given at construction. Sensitivity changes and taps
 * on the single-color tab go out through topCallback, while the shared StripViewModel pushes the
 * stored sensitivity back into the slider.
 */
package com.valvodor.device.impl.striplight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.connector.abs.RunDataType;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager;
import com.valvodor.device.impl.striplight.adapter.MusicSetMoreColorAdapter;
import com.valvodor.device.impl.striplight.data.MusicSensitivityCallBack;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.ui.LightStripShowActivity;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.viewmodel.StripViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicMoreColorFragment extends Fragment {
    private static final String TAG = "MusicMoreColorFragment";

    private RecyclerView rvMusicMoreColor;

    private List<Integer> musicMoreColors = new ArrayList<>();

    private TextView tvMusicSensitivity;
    private TextView tvSingleColor;
    private TextView tvMoreColor;
    private SeekBar sbMusicSensitivity;

    private int checkColor;
    /**
     * Edit-mode flag, false at start and flipped by each tap on tvMoreColorEdit.
     */
    private boolean isMoreColorEdit = false;
    private StripViewModel stripViewModel;

    private MusicSensitivityCallBack topCallback;
    private RelativeLayout rlMoreColorRetry;

    private LightStripShowActivity curActivity;

    private TextView tvMoreColorEdit;
    public interface MusicMoreColorCallBack{
        void moreColorCallBack(int[] moreColors);
    }

    /**
     * This constructor leaves curActivity and moreColorCallBack null, so musicSendMoreColor and
     * clearView save and send nothing, and updateSensitivity does nothing.
     */
    public MusicMoreColorFragment() {
    }

    private MusicSetMoreColorAdapter musicSetMoreColorAdapter;

    public MusicMoreColorFragment(LightStripShowActivity curActivity, MusicMoreColorCallBack moreColorCallBack) {
        this.moreColorCallBack = moreColorCallBack;
        this.curActivity = curActivity;
    }

    private MusicMoreColorCallBack moreColorCallBack;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_music_more_color, container, false);

        rvMusicMoreColor = (RecyclerView) rootView.findViewById(R.id.rvMusicMoreColor);

        tvMusicSensitivity = (TextView) rootView.findViewById(R.id.tvMusicSensitivity);
        sbMusicSensitivity = (SeekBar) rootView.findViewById(R.id.sbMusicSensitivity);
        tvSingleColor = (TextView) rootView.findViewById(R.id.tvSingleColor);
        tvMoreColor = (TextView) rootView.findViewById(R.id.tvMoreColor);
        tvMoreColorEdit = (TextView) rootView.findViewById(R.id.tvMoreColorEdit);

        // Starting value of 100%, shown until the StripViewModel observer below delivers the
        // stored sensitivity.
        sbMusicSensitivity.setProgress(100);
        tvMusicSensitivity.setText("100%");

        tvSingleColor.setTextColor(DeviceApp.instance.getResources().getColor(R.color.c5));
        tvSingleColor.setBackgroundColor(DeviceApp.instance.getResources().getColor(com.tuya.ota.R.color.transparent));
        // -1 is 0xFFFFFFFF, opaque white; together with the button background it styles the
        // multi-color tab as active and the single-color tab as plain.
        tvMoreColor.setTextColor(-1);
        tvMoreColor.setBackground(DeviceApp.instance.getDrawable(R.drawable.light_music_button_bg));


        sbMusicSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvMusicSensitivity.setText(seekBar.getProgress() + "%");
                if (topCallback != null){
                    topCallback.onProgress(seekBar.getProgress());
                }
            }
        });


        stripViewModel = ViewModelProviders.of(requireActivity()).get(StripViewModel.class);
        // The observer is bound to the view lifecycle and stops when this view is destroyed; it
        // overwrites the slider and label without calling topCallback.
        stripViewModel.getStripMusicData().observe(getViewLifecycleOwner(), stripMusicData -> {
            sbMusicSensitivity.setProgress(stripMusicData.getSensitivity());
            tvMusicSensitivity.setText(stripMusicData.getSensitivity() + "%");
        });
        tvSingleColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topCallback != null){
                    // Passes 1 to onChangeColor; this fragment does not switch tabs itself.
                    topCallback.onChangeColor(1);
                }
            }
        });

        // The first tap enters edit mode and shows the done label. The next tap shows the edit
        // label, sends the current list, and only then turns editing off in the adapter.
        tvMoreColorEdit.setOnClickListener(v -> {
            isMoreColorEdit = !isMoreColorEdit;
            if (isMoreColorEdit) {
                //多色列表编辑模式
                tvMoreColorEdit.setText(DeviceApp.instance.getString(R.string.done_tv));
            } else {
                //多色色带进入显示模式
                tvMoreColorEdit.setText(DeviceApp.instance.getString(com.tuya.ota.R.string.edit));
                musicSendMoreColor();
            }
            setEditStatus(isMoreColorEdit);
        });

        MyGridLayoutManager musicSingleGridLayoutManager = new MyGridLayoutManager(curActivity, 5);
        rvMusicMoreColor.setLayoutManager(musicSingleGridLayoutManager);

        // colorItemTouchHelper is set by a field initializer, so it already exists here when it is
        // handed to the adapter and attached.
        musicSetMoreColorAdapter = new MusicSetMoreColorAdapter(requireActivity(), colorItemTouchHelper);
        rvMusicMoreColor.setAdapter(musicSetMoreColorAdapter);
        colorItemTouchHelper.attachToRecyclerView(rvMusicMoreColor);

        // A saved list wins when one is present; otherwise the empty list from the field
        // declaration stays.
        List<Integer> colors = LightStripTool.getStripMusicMoreList();
        if (colors != null) {
            musicMoreColors = colors;
        }
        musicSetMoreColorAdapter.setData(musicMoreColors);

        musicSetMoreColorAdapter.setSetColorCallBack(new MusicSetMoreColorAdapter.StripSceneSetColorCallback() {
            @Override
            public void colorListUpdate(List<Integer> colorDataList) {
                // The adapter's list becomes the source for later sends and drags.
                musicMoreColors = colorDataList;


            }
        });

        rlMoreColorRetry = (RelativeLayout) rootView.findViewById(R.id.rlMoreColorRetry);
        // Retry resends the current list; the area's visibility is set through
        // setMoreColorRetryUI.
        rlMoreColorRetry.setOnClickListener(view -> {
            musicSendMoreColor();
        });
        return rootView;
    }

    /**
     * Converts each ARGB value by subtracting 255 << 24, which clears the alpha byte of an opaque
     * color: 0xFFFF0000 becomes 0x00FF0000 (16711680). The list is saved before the callback runs,
     * and the callback is skipped for an empty list. With no callback set, nothing is saved
     * either.
     */
    public void musicSendMoreColor() {
        if (moreColorCallBack != null) {
            int[] toastColorArr = new int[musicMoreColors.size()];
            for (int i = 0; i < musicMoreColors.size(); i++) {
                int colorValue = musicMoreColors.get(i) - (255 << 24);
                toastColorArr[i] = colorValue;
            }
            LightStripTool.saveStripMusicMoreList(musicMoreColors);
            if (toastColorArr.length > 0) {
                moreColorCallBack.moreColorCallBack(toastColorArr);
            }
        }
    }

    /**
     * Shows and saves the given list, leaving the musicMoreColors field as it is; before
     * onCreateView only the save happens.
     */
    public void updateMoreColorList(List<Integer> colorDataList) {
        if (musicSetMoreColorAdapter != null) {
            musicSetMoreColorAdapter.setData(colorDataList);
        }
        LightStripTool.saveStripMusicMoreList(colorDataList);
    }

    public void updateAddColorList(List<SceneColorLump> colorDataList) {
        if (musicSetMoreColorAdapter != null) {
            musicSetMoreColorAdapter.setColorListPairs(colorDataList);
        }
    }

    /**
     * Does nothing before onCreateView has built the adapter.
     */
    public void setEditStatus(boolean isEditStatus) {
        if (musicSetMoreColorAdapter != null) {
            musicSetMoreColorAdapter.setEditStatus(isEditStatus);
        }
    }


    /**
     * Reorders the grid by drag only: swipe flags are 0, and long-press dragging is turned off.
     */
    private final ItemTouchHelper colorItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Grid layouts allow drags in all four directions; other layouts allow only up and
            // down.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Moves the dragged item by adjacent swaps. For a move from 1 to 3, it swaps (1,2)
            // then (2,3), so the item at 1 ends at 3 and the items between shift back one. Any
            // exception is printed, and the move is still accepted.
            try {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        if (musicMoreColors.size() >= i + 1) {
                            Collections.swap(musicMoreColors, i, i + 1);
                        }
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        if (musicMoreColors.size() >= i) {
                            Collections.swap(musicMoreColors, i, i - 1);
                        }
                    }
                }
                musicSetMoreColorAdapter.notifyItemMoved(fromPosition, toPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        // Runs when a drag ends. An empty list is ignored; otherwise, when moreColorCallBack is
        // set, the new order is saved and given to the adapter. The new order is not handed to the
        // callback here.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (musicMoreColors.size() == 0) {
                return;
            }
            if (moreColorCallBack != null) {
                int[] toastColorArr = new int[musicMoreColors.size()];
                for (int i = 0; i < musicMoreColors.size(); i++) {
                    int colorValue = musicMoreColors.get(i) - (255 << 24);
                    toastColorArr[i] = colorValue;
                }
                LightStripTool.saveStripMusicMoreList(musicMoreColors);
                musicSetMoreColorAdapter.setSchemeColorList(musicMoreColors);
            }
        }
    });

    /**
     * Does nothing before onCreateView has set rlMoreColorRetry.
     */
    public void setMoreColorRetryUI(boolean isShow) {
        if (rlMoreColorRetry != null) {
            rlMoreColorRetry.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setTopCallback(MusicSensitivityCallBack topCallback) {
        this.topCallback = topCallback;
    }

    /**
     * 读取设备音乐灵敏度并更新显示
     */
    public void updateSensitivity() {
        if (curActivity != null) {
            // Reads the device value with 100 as the fallback. It touches the slider without a
            // null check, so onCreateView must have run first.
            int sensitivity = curActivity.getCurDevice().getRunIntValue(RunDataType.WO_STRIP_LIGHT_MUSIC_SENSITIVITY, 100);
            sbMusicSensitivity.setProgress(sensitivity);
            tvMusicSensitivity.setText(sensitivity + "%");
        }
    }
}
