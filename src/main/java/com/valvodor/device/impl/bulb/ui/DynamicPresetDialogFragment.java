/*
 * Full-screen dialog for creating or editing a dynamic bulb preset held in a
 * BulbDynamicPresetBean: its ordered color list, one or more modes, and a rate from the seek bar.
 * onAttach stores the context, onCreateView reads the arguments from newInstance, builds the title
 * bar, fills the views from the bean, then wires the listeners. Edits change the bean in place:
 * rate on every seek-bar move, colors through the SelectColorViewUtil popup, and modes only when
 * the mode popup's OK is pressed. Results reach the host through OnDisMissClickListener: save,
 * delete, back, and every previewed color via sendColorCommand.
 */
package com.valvodor.device.impl.bulb.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.common.widget.dialog.IosTipDialog;
import com.valvodor.device.databinding.FragmentDynamicPresetDialogBinding;
import com.valvodor.device.impl.bulb.adapter.ModeSelectAdapter;
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean;
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.bulb.utlis.SelectColorViewUtil;
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public class DynamicPresetDialogFragment extends DialogFragment {

    public static final String ADD_TAG = "ADD_TAG";
    public static final String BEAN = "BEAN";
    protected FragmentDynamicPresetDialogBinding binding;
    /**
     * Must be set before the user can act: save, delete, the color callbacks and sendColorCommand
     * call it without a null check; only the back button checks it.
     */
    private OnDisMissClickListener disMissClickListener;
    private BulbDynamicPresetBean dynamicBean;

    public void setDisMissClickListener(OnDisMissClickListener disMissClickListener) {
        this.disMissClickListener = disMissClickListener;
    }

    private Context mContext;
    /**
     * Mode labels from R.array.bulb_mode_list_string, filled in initData; each integer in the
     * bean's mode list is an index into this list.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Kept as a field so a second tap while the mode popup is showing returns early, and so the
     * background tap can dismiss it.
     */
    private PopupWindow popupWindow;
    private boolean isAdd;

    private IosTipDialog mIosTipDialog;
    private String mIosTipMessage;
    private QMUIAlphaImageButton ivBack;

    /**
     * The flag decides whether the title bar offers delete; the bean must be non-null because
     * onCreateView reads its colors, rate and modes directly.
     */
    public static DynamicPresetDialogFragment newInstance(boolean isAdd, BulbDynamicPresetBean dynamicBean) {
        DynamicPresetDialogFragment dialogFragment = new DynamicPresetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ADD_TAG, isAdd);
        bundle.putSerializable(BEAN, dynamicBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = FragmentDynamicPresetDialogBinding.inflate(inflater, container, false);
        Bundle bundle = getArguments();
        // isAdd is read before initview because the title bar uses it to choose between no
        // right-hand text and the delete text.
        isAdd = bundle.getBoolean(ADD_TAG, false);
        initview();
        dynamicBean = (BulbDynamicPresetBean) bundle.getSerializable(BEAN);
        // The bulb preview is drawn from the bean's colors at 100dp, and is redrawn after each
        // color save or delete.
        Bitmap bulbBitmap = BulbCommonUtils.getBulbBitmap(dynamicBean.getAllColor(), QMUIDisplayHelper.dp2px(getContext(), 100));
        binding.bulbIcon.setImageBitmap(bulbBitmap);
        // initData runs before initListen, so its setProgress call happens before the seek-bar
        // listener is attached and does not write the rate back into the bean.
        initData();
        initListen();
        return binding.getRoot();
    }

    private void initview() {
        // The right-hand action is the delete text only when editing; its click tells the listener
        // to delete the preset and closes the dialog.
        UiUtilsKt.initTitleBar(getActivity(), binding.topBar, R.string.bulb_dynamic_presets, R.color.cc4,
                null, R.mipmap.icon_bulb_back, (isAdd ? null : com.qihoo.sweeper_map.R.string.delete), null,
                R.color.c1, R.color.bulb_control_status_bar_color, true, false, (view) -> {
                    disMissClickListener.deleteDynamic();
                    dismiss();
                    return Unit.INSTANCE;
                });
        // The back button is taken by position: child 1 of the QMUITopBar that is child 0 of
        // topBar, so it depends on initTitleBar's view layout.
        ivBack = (QMUIAlphaImageButton) ((QMUITopBar) binding.topBar.getChildAt(0)).getChildAt(1);
        //初始化RateSeekbar
        binding.speedSeekbar.setProgress(100);
        // These defaults are shown only until initData replaces them with the bean's rate.
        binding.speedTv.setmRightTextView(binding.speedSeekbar.getProgress() + "%");
    }

    private void initData() {
        // mContext comes from onAttach, which runs before onCreateView, so it is set here.
        data = Arrays.asList(mContext.getResources().getStringArray(R.array.bulb_mode_list_string));
        binding.speedTv.setmRightTextView(dynamicBean.getRate() + "%");
        binding.speedSeekbar.setProgress(dynamicBean.getRate());
        String constant = "";
        // Builds the mode caption by joining labels with "+" in list order; with labels
        // ["A","B","C"] and modes [2,0] the text is "C+A", and an empty mode list leaves it empty.
        for (int i = 0; i < dynamicBean.getMode().size(); i++) {
            if (i == 0) {
                constant = data.get(dynamicBean.getMode().get(i));
            } else {
                constant = constant + "+" + data.get(dynamicBean.getMode().get(i));
            }
        }
        binding.modeName.setText(constant);
        //初始化颜色
        binding.presetView.setColos(dynamicBean.getAllColor(), -1);
    }

    private void initListen() {
        //保存
        binding.saveTv.setOnClickListener(v -> {
            // A preset with no colors cannot be saved; the tip is shown and the dialog stays open.
            if (dynamicBean.getPresetBeans().size() == 0) {
                showQuitDialog(getString(R.string.least_one));
                return;
            }
            disMissClickListener.saveDynamic(dynamicBean);
            dismiss();
        });

        //选择模式
        binding.modeSelect.setOnSettingItemListener(v -> {
            showPopWindow(true);
        });
        //滑动速度
        binding.speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.speedTv.setmRightTextView(progress + "%");
                // The rate is written into the bean on every move, not only when the user saves.
                dynamicBean.setRate(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The preset view reports either an add request or a tap on an existing color; a tapped
        // color is opened for editing and also sent straight to the listener so it can be
        // previewed.
        binding.presetView.setColorCallback((isAdd, position) -> {
            if (isAdd) {
                showColorPopwindow(null, false, position);
            } else {
                showColorPopwindow(dynamicBean.getPresetBeans().get(position), true, position);
                sendColorCommand(dynamicBean.getPresetBeans().get(position));
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disMissClickListener != null) {
                    disMissClickListener.onBack();
                }
                dismiss();
            }
        });
    }

    private void sendColorCommand(BulbPresetBean dynamicBean) {
        disMissClickListener.sendColorCommand(dynamicBean);
    }

    /**
     * Opens the color picker in add mode (presetBean null, isEdit false) or edit mode; position is
     * the tapped index in edit mode and is used by delete and save.
     */
    private void showColorPopwindow(BulbPresetBean presetBean, boolean isEdit, int position) {
        SelectColorViewUtil colorPopwindow = new SelectColorViewUtil(mContext, isEdit);
        if (isEdit) {
            //true 白光
            if (presetBean.isWhite()) {
                colorPopwindow.openSelectColorView(binding.getRoot(), 0);
                colorPopwindow.setCsbWhiteColor(presetBean.getShowColor());
            } else {
                colorPopwindow.openSelectColorView(binding.getRoot(), 1);
                colorPopwindow.setCsbColor(presetBean.getShowColor());
            }
        } else {
            colorPopwindow.openSelectColorView(binding.getRoot(), 0);
        }
        colorPopwindow.setSelectColorCallBack(new SelectColorViewUtil.SelectColorCallBack() {
            @Override
            public void colorChange(BulbPresetBean presetBean) {
                sendColorCommand(presetBean);
            }

            @Override
            public void colorDelete() {
                // Removes by the index captured when the picker was opened, then redraws the color
                // row; the bulb icon is redrawn only while colors remain, so deleting the last one
                // leaves the previous image.
                dynamicBean.getPresetBeans().remove(position);
                binding.presetView.setColos(dynamicBean.getAllColor(), -1);
                if (dynamicBean.getPresetBeans().size() > 0) {
                    binding.bulbIcon.setImageBitmap(BulbCommonUtils.getBulbBitmap(dynamicBean.getAllColor(),
                            QMUIDisplayHelper.dp2px(mContext, 100)));
                }
            }

            @Override
            public void saveColor() {
                if (isEdit) {
                    // Edit replaces the entry in place and highlights it; add appends and
                    // highlights the last index, e.g. with three colors the new one is stored and
                    // highlighted at index 3.
                    dynamicBean.getPresetBeans().set(position, colorPopwindow.getEndPresetBean());
                    binding.presetView.setColos(dynamicBean.getAllColor(), position);
                } else {
                    dynamicBean.getPresetBeans().add(colorPopwindow.getEndPresetBean());
                    binding.presetView.setColos(dynamicBean.getAllColor(), dynamicBean.getAllColor().size() - 1);
                }
                // After storing, the final color is sent to the listener and the bulb icon is
                // redrawn from the updated list.
                sendColorCommand(colorPopwindow.getEndPresetBean());
                binding.bulbIcon.setImageBitmap(BulbCommonUtils.getBulbBitmap(dynamicBean.getAllColor(),
                        QMUIDisplayHelper.dp2px(mContext, 100)));
            }

            @Override
            public void colorChangeEnd(BulbPresetBean bulbPresetBean) {
                sendColorCommand(bulbPresetBean);
            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window is forced to match the parent in both directions, together with the
        // DialogFullScreen style set in onCreate.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Host callbacks: save passes the edited bean, delete and back carry nothing, and
     * sendColorCommand carries single colors for preview.
     */
    public interface OnDisMissClickListener {
        void saveDynamic(BulbDynamicPresetBean bean);

        void deleteDynamic();

        void sendColorCommand(BulbPresetBean endPresetBean);

        void onBack();

    }


    private void showPopWindow(boolean isEdit) {
        // Only one mode popup is shown at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View inflate_popwindow = LayoutInflater.from(mContext).inflate(R.layout.view_select_mode, null);
        RelativeLayout rlRootPart = inflate_popwindow.findViewById(R.id.rlRootPart);
        // Tapping the popup's root layout closes it without applying changes.
        rlRootPart.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(inflate_popwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with focusable and outside-touchable so touches
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        // Mode edits go to this copy; the bean's mode list changes only when OK is pressed.
        ArrayList<Integer> tempModePositionList = new ArrayList<>();
        for (Integer mode : dynamicBean.getMode()) {
            tempModePositionList.add(mode);
        }
        ModeSelectAdapter modeAdapter = new ModeSelectAdapter(mContext, data, tempModePositionList);
        RecyclerView disaster_type_list = inflate_popwindow.findViewById(R.id.bulb_mode_list);

        final TextView bulbSelectModeTv = inflate_popwindow.findViewById(R.id.bulb_select_mode_text);
        final TextView cancel_tv = inflate_popwindow.findViewById(R.id.cancel_tv);
        final TextView ok_tv = (TextView) inflate_popwindow.findViewById(R.id.ok_tv);


        // Two columns, each item taking one span.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        disaster_type_list.setItemAnimator(null);
        disaster_type_list.setLayoutManager(layoutManager);
        disaster_type_list.setAdapter(modeAdapter);
        disaster_type_list.setItemAnimator(null);

        // Same "+"-joined caption as initData, built from the working copy.
        String constant = "";
        for (int i = 0; i < tempModePositionList.size(); i++) {
            if (i == 0) {
                constant = data.get(tempModePositionList.get(i));
            } else {
                constant = constant + "+" + data.get(tempModePositionList.get(i));
            }
        }

        bulbSelectModeTv.setText(constant);


        modeAdapter.setOnItemClickListener(new ModeSelectAdapter.OnItemClickListener() {//监听popWindow的选项
            @Override
            public void onItemClick(View v, int position, boolean isChecked) {
                // Checking adds the index once, at the end, so the caption follows the order in
                // which modes were checked.
                if (isChecked) {
                    if (!tempModePositionList.contains(position)) {
                        tempModePositionList.add(position);
                    }
                } else {
                    // The last remaining mode cannot be unchecked: a tip is shown, the adapter is
                    // told the row is selected and the row is refreshed, and the caption is left
                    // as it was.
                    if (tempModePositionList.size() == 1 && !isChecked) {
                        showQuitDialog(getString(R.string.bulb_preset_least_tip));
                        modeAdapter.setSelected(position);
                        modeAdapter.notifyItemChanged(position);
                        return;
                    } else {
                        if (tempModePositionList.contains(position)) {
                            tempModePositionList.remove(tempModePositionList.indexOf(position));
                        }
                    }
                }
                String newContent = "";
                for (int i = 0; i < tempModePositionList.size(); i++) {
                    if (i == 0) {
                        newContent = data.get(tempModePositionList.get(i));
                    } else {
                        newContent = newContent + "+" + data.get(tempModePositionList.get(i));
                    }
                }
                bulbSelectModeTv.setText(newContent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's modes are cleared and refilled from the working copy, and the main
                // caption takes the popup's caption text.
                dynamicBean.getMode().clear();
                binding.modeName.setText(bulbSelectModeTv.getText().toString());
                for (int mode : tempModePositionList) {
                    dynamicBean.getMode().add(mode);
                }
                popupWindow.dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the working copy; the bean's modes are left as they were.
                tempModePositionList.clear();
                popupWindow.dismiss();
            }
        });
    }

    private void showQuitDialog(String data) {
        // The tip dialog is reused by later calls and rebuilt only when the message changes.
        if (mIosTipDialog == null || !data.equals(mIosTipMessage)) {
            mIosTipMessage = data;
            mIosTipDialog = new IosTipDialog.Builder(requireActivity())
                    .setMessage(data)
                    .setCanCancelOutside(false)
                    .setCancelVisiable(false)
                    .setEnsureClickListener(new IosTipDialog.EnsureClickListener() {
                        @Override
                        public void onEnsureClick(IosTipDialog tipDialog) {
                            tipDialog.dismiss();
                        }
                    }).build();
        }
        // Shown on every call, whether the dialog was just built or reused.
        mIosTipDialog.show();
    }

}
