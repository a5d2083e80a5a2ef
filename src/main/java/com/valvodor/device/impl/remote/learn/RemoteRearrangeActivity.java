/*
 * Lets the user reorder and delete remote-control buttons in a three-column grid. Key and name
 * lists arrive as intent extras and are paired by index into rearrangeDataList. The adapter
 * displays that list and the ItemTouchHelper reorders it in place. Taps collect checked items in
 * noAddItemList, which drives the selected-count label, the select-all toggle and the
 * confirm-then-delete action. The done button posts the current list on the LiveDataBus key
 * "remoteRearrangeUpdate" and closes the screen.
 */
package com.valvodor.device.impl.remote.learn;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.interfaces.DefaultCallBack;
import com.valvodor.common.livedata.LiveDataBus;
import com.valvodor.common.logger.Logger;
import com.valvodor.common.ui.BaseActivity;
import com.valvodor.common.widget.dialog.IosTipDialog;
import com.valvodor.device.databinding.ActivityRemoteRearrangeBinding;
import com.valvodor.device.impl.remote.bean.RearrangeItemBean;
import com.valvodor.device.impl.remote.bean.RearrangeItemListBean;
import com.valvodor.device.impl.remote.bean.RemoteTransferData;
import com.valvodor.device.impl.remote.learn.adapter.ExtenButtonRearrangeAdapter;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * 这个页面用于遥控器按钮排序
 */



public class RemoteRearrangeActivity extends BaseActivity<ActivityRemoteRearrangeBinding> {
    private final static String TAG = RemoteRearrangeActivity.class.getSimpleName();

    /**
     * Single list shared by reference with the adapter; drags and deletes change it directly, and
     * it is what gets posted on done.
     */
    ArrayList<RearrangeItemBean> rearrangeDataList = new ArrayList<>();
    ArrayList<String> keyList = new ArrayList<>();
    ArrayList<String> keyNameList = new ArrayList<>();
    /**
     * Currently checked items, kept in step with each bean's isItemCheck flag; its size drives the
     * count label and whether delete is enabled.
     */
    ArrayList<RearrangeItemBean> noAddItemList = new ArrayList<>();
    private boolean isAllSelect = false;

    private ExtenButtonRearrangeAdapter extenButtonAdapter;
    private IosTipDialog mShowRearrangeTipDialog;

    /**
     * 跳转进入页面
     */
    public static void startCurActivity(Context mContext, RemoteTransferData mRemoteTransferData, BasicRemoteItem mRemoteItem,
                                        ArrayList<String> keyList, ArrayList<String> keyNameList) {
        Intent intent = new Intent(mContext, RemoteRearrangeActivity.class);
        // Both lists must be in matching order with at least as many names as keys, because
        // initData pairs them by index.
        intent.putStringArrayListExtra("extenKeyList", keyList);
        intent.putStringArrayListExtra("extenKeyNameList", keyNameList);
        mContext.startActivity(intent);
    }

    public RemoteRearrangeActivity() {

    }


    @Override
    public ActivityRemoteRearrangeBinding binding() {
        return ActivityRemoteRearrangeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setup() {
        // initData builds the list and adapter that initView's listeners later act on.
        initData();
        initView();
    }

    private void initData() {
        keyList = getIntent().getStringArrayListExtra("extenKeyList");
        keyNameList = getIntent().getStringArrayListExtra("extenKeyNameList");
        // Loops over keyList's length; a missing extra returns null from getStringArrayListExtra
        // and would throw here.
        for (int i = 0; i < keyList.size(); i++) {
            RearrangeItemBean bean = new RearrangeItemBean(keyList.get(i), keyNameList.get(i));
            rearrangeDataList.add(bean);
        }


        // Runs after the adapter has already flipped isItemCheck, so a newly checked bean joins
        // the selection and an unchecked one is removed by equals.
        extenButtonAdapter = new ExtenButtonRearrangeAdapter(this, rearrangeDataList, mItemHelper, bean -> {
            if (bean != null) {
                if (bean.isItemCheck) {
                    noAddItemList.add(bean);
                } else {
                    noAddItemList.remove(bean);
                }
                setSelectTitleText(noAddItemList.size());
            }
        });
        binding.rvExpandRearrange.setAdapter(extenButtonAdapter);
        binding.rvExpandRearrange.setLayoutManager(new GridLayoutManager(this, 3));
        // mItemHelper is a field initializer, so it already exists when setup runs; attaching it
        // lets the adapter's long-press startDrag take effect.
        mItemHelper.attachToRecyclerView(binding.rvExpandRearrange);
    }

    private void initView() {
        // Toggles between all and none. Turning it on first clears the selection so no item is
        // added twice, then adds every item; turning it off empties the selection. Example with 4
        // items: the first tap shows 4 selected and the second shows 0.
        binding.tv1.setOnClickListener(v -> {
            if (isAllSelect) {
                isAllSelect = false;
            } else {
                isAllSelect = true;
                noAddItemList.clear();
            }


            for (int i = 0; i < rearrangeDataList.size(); i++) {
                if (isAllSelect) {
                    noAddItemList.add(rearrangeDataList.get(i));
                    rearrangeDataList.get(i).isItemCheck = true;
                    // Per-item notify makes the adapter rebind, which redraws the border from
                    // isItemCheck.
                    extenButtonAdapter.notifyItemChanged(i);
                } else {
                    noAddItemList.clear();
                    rearrangeDataList.get(i).isItemCheck = false;
                    extenButtonAdapter.notifyItemChanged(i);
                }
            }
            setSelectTitleText(noAddItemList.size());

        });

        binding.tvDown.setOnClickListener(v -> {

            // Wraps the current, possibly reordered and trimmed list; setValue is LiveData's
            // main-thread setter, which fits because click listeners run on the UI thread.
            RearrangeItemListBean bean = new RearrangeItemListBean(rearrangeDataList);
            LiveDataBus.get().with("remoteRearrangeUpdate").setValue(bean);
            finish();

        });

        binding.mainDeleteTv.setOnClickListener(v -> {
            // The format string receives the number of checked items, for example 3 when three
            // buttons are selected.
            String strContent = String.format(getResources().getString(R.string.remote_buttton_delete_confirm), noAddItemList.size());
            showRearrangeTipDialog(strContent, new DefaultCallBack() {
                @Override
                public void callback() {
                    // Runs only from the dialog's confirm action; a full refresh follows because
                    // removing several items shifts many positions at once.
                    rearrangeDataList.removeAll(noAddItemList);
                    extenButtonAdapter.notifyDataSetChanged();
                    // Emptying the selection returns the count to 0 and disables delete again.
                    noAddItemList.clear();
                    setSelectTitleText(noAddItemList.size());
                }
            });
        });
        // Initial state has zero selected, so delete starts disabled.
        setSelectTitleText(noAddItemList.size());
    }

    /**
     * Updates the count label and enables delete only when at least one item is selected, coloured
     * cc4 when enabled and cc1 when not.
     */
    private void setSelectTitleText(int num) {
        binding.tv2.setVisibility(View.VISIBLE);
        binding.tv2.setText(String.format(Locale.getDefault(), getString(R.string.text_main_n_devices_selecteded), num));
        if (num == 0) {
            binding.mainDeleteTv.setEnabled(false);
            binding.mainDeleteTv.setTextColor(getResources().getColor(R.color.cc1));
        } else {
            binding.mainDeleteTv.setEnabled(true);
            binding.mainDeleteTv.setTextColor(getResources().getColor(R.color.cc4));
        }
    }

    private void showRearrangeTipDialog(String tipStr, DefaultCallBack resultCallback) {
        // Outside taps do not dismiss it; the callback fires only from the ensure listener, after
        // the dialog is dismissed.
        mShowRearrangeTipDialog = new IosTipDialog.Builder(this).setMessage(tipStr).setCanCancelOutside(false).setEnsureClickListener(iosTipDialog -> {
            iosTipDialog.dismiss();
            if (resultCallback != null) {
                resultCallback.callback();
            }
        }).build();
        mShowRearrangeTipDialog.show();
    }

    //排序规则的实现
    private ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            //判断布局管理器的类型,如果是Grid布局，则允许上下左右都可以拖拽
            //针对我的recycleView做的修改，recycle布局管理器都是Grid类型的
            if (layoutManager instanceof GridLayoutManager) {
                // In a grid, items can be dragged in all four directions; swipe flags are 0 in
                // both branches.
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;

                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            //如果不是Grid布局，只允许上下拖拽
            else {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        /**
         * 拖拽到指定item的时候会回调该方法
         *
         * @param recyclerView
         * @param viewHolder   正在拖拽的ViewHolder
         * @param target       目的地的 ViewHolder
         * @return
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

                //得到item原来的position
                int fromPosition = viewHolder.getAdapterPosition();
                //得到目标position
                int toPosition = target.getAdapterPosition();
                // Moves the item one swap at a time, so every item in between shifts by one, which
                // matches notifyItemMoved. Example: moving from 1 to 3 swaps (1,2) and then (2,3),
                // so the dragged item lands at 3 and the old items 2 and 3 move to 1 and 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        if(rearrangeDataList.size()>=i + 1) {
                            Collections.swap(rearrangeDataList, i, i + 1);
                        }
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        if(rearrangeDataList.size()>=i) {
                            Collections.swap(rearrangeDataList, i, i - 1);
                        }
                    }
                }
                // Notified after the list is reordered, so the adapter's positions match the data.
                extenButtonAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was accepted, so dragging continues
            // from the new position.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            Logger.e("hsjkkk", "拖拽完成 方向" + direction);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Logger.e("hsjkkk", "onSelectedChanged()");
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Logger.e("hsjkkk", "clearView()");
        }

        @Override
        public boolean isLongPressDragEnabled() {
            Logger.e("hsjkkk", "isLongPressDragEnabled()");
            // Disables the helper's own long-press start; a drag begins only when the adapter's
            // long-click calls startDrag.
            return false;
        }
    });

}
