/*
 * Shows an IPTV remote layout for the timer screen, and each press turns the pressed view into a
 * key name that goes to the inherited viewClick. initView builds a three-column grid whose adapter
 * clicks go to onViewClicked. addAllViewToList collects the fixed buttons and the ten keypad
 * digits in the inherited mViewList, then makes this fragment their click listener. The digits sit
 * in a bottom sheet that the number button opens. onViewClicked gives the fixed buttons literal
 * names and sends every other view to a tag lookup keyed by the inherited mType.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.device.databinding.FragmentIptvBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

import cn.valvodor.milebex.R;

public class FragmentTimerIPTV extends BaseRemoteTimerFragment<FragmentIptvBinding> implements View.OnClickListener{

    @Override
    public void initView() {
        // The adapter starts with two empty lists, and its item clicks call onViewClicked, so
        // adapter rows go through the same naming branches as the fixed buttons.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(getContext(), new ArrayList<>(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        }, null);

        binding.recyclerView.setAdapter(adapter);
        // Adapter items are laid out three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    protected void addAllViewToList() {
        // Every view added to mViewList before the loop at the end of this method gets this
        // fragment as its click listener, so the order of these adds does not affect naming.
        mViewList.add(binding.textIptvMute);
        mViewList.add(binding.textIptvPower);
        mViewList.add(binding.textIptvVolAdd);
        mViewList.add(binding.textIptvVolSub);
        mViewList.add(binding.textIptvBack);
        mViewList.add(binding.textIptvChAdd);
        mViewList.add(binding.textIptvUp);
        mViewList.add(binding.textIptvOk);
        mViewList.add(binding.textIptvDown);
        mViewList.add(binding.textIptvRight);
        mViewList.add(binding.textIptvLeft);
        mViewList.add(binding.textIptvChSub);
        // The keypad layout is inflated without a parent and put into a bottom sheet; a new sheet
        // is built on each call of this method and is only shown when the number button is tapped.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.iptv_number_keyboard_layout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(inflate);
        AppCompatTextView textTv8 = inflate.findViewById(R.id.text_tv_8);
        AppCompatTextView textTv7 = inflate.findViewById(R.id.text_tv_7);
        AppCompatTextView textTv6 = inflate.findViewById(R.id.text_tv_6);
        AppCompatTextView textTv5 = inflate.findViewById(R.id.text_tv_5);
        AppCompatTextView textTv4 = inflate.findViewById(R.id.text_tv_4);
        AppCompatTextView textTv3 = inflate.findViewById(R.id.text_tv_3);
        AppCompatTextView textTv2 = inflate.findViewById(R.id.text_tv_2);
        AppCompatTextView textTv1 = inflate.findViewById(R.id.text_tv_1);
        AppCompatTextView textTv0 = inflate.findViewById(R.id.text_tv_0);
        AppCompatTextView textTv9 = inflate.findViewById(R.id.text_tv_9);
        // Each digit key gets the inherited circle styling before it is collected.
        setCircleTextViewState(textTv9);
        setCircleTextViewState(textTv8);
        setCircleTextViewState(textTv7);
        setCircleTextViewState(textTv6);
        setCircleTextViewState(textTv5);
        setCircleTextViewState(textTv4);
        setCircleTextViewState(textTv3);
        setCircleTextViewState(textTv2);
        setCircleTextViewState(textTv1);
        setCircleTextViewState(textTv0);
        // The digits are collected too, so the final loop reaches them along with the fixed
        // buttons.
        mViewList.add(textTv0);
        mViewList.add(textTv1);
        mViewList.add(textTv2);
        mViewList.add(textTv3);
        mViewList.add(textTv4);
        mViewList.add(textTv5);
        mViewList.add(textTv6);
        mViewList.add(textTv7);
        mViewList.add(textTv8);
        mViewList.add(textTv9);
        // Integer.decode needs the tag to be a numeric string such as "9" (giving 9) or "0x09"
        // (also 9); a tag that is not a number throws NumberFormatException.
        textTv9.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 9");
        });
        textTv8.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 8");
        });
        textTv7.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 7");
        });
        textTv6.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 6");
        });
        textTv5.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 5");
        });
        textTv4.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 4");
        });
        textTv3.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 3");
        });
        textTv2.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 2");
        });
        textTv1.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 1");
        });
        textTv0.setOnClickListener((View v) ->{
            formatAndEnter(Integer.decode((String)v.getTag()), "Number 0");
        });
        // The number button is not in mViewList, so it keeps this listener and only opens the
        // keypad sheet; it sends no key itself.
        binding.textIptvNumber.setOnClickListener(v -> {
            // 弹出底部的键盘弹窗
            dialog.show();
        });
        binding.textIptvNumber.setActivated(true);
        // From here every collected view, fixed button or keypad digit, sends its taps through
        // onClick to onViewClicked.
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View view) {

        // The cast needs the tag to be a String or null; the tag is only used for the log line and
        // for the lookup in the last branch.
        String tag = (String) view.getTag();
        Log.i("test", "click:" + tag);
        int id = view.getId();
        String name = null;
        if (id == R.id.text_iptv_mute) {
            name = "Mute";
        } else if (id == R.id.text_iptv_power) {
            name = "Power";
        } else if (id == R.id.text_iptv_vol_add) {
            name = "Volume add";
        } else if (id == R.id.text_iptv_vol_sub) {
            name = "Volume sub";
        } else if (id == R.id.text_iptv_back) {
            name = "Back";
        } else if (id == R.id.text_iptv_ch_add) {
            name = "Channel add";
        } else if (id == R.id.text_iptv_up) {
            name = "Up";
        } else if (id == R.id.text_iptv_ok) {
            name = "OK";
        } else if (id == R.id.text_iptv_down) {
            name = "Down";
        } else if (id == R.id.text_iptv_right) {
            name = "Right";
        } else if (id == R.id.text_iptv_left) {
            name = "Left";
        } else if (id == R.id.text_iptv_ch_sub) {
            name = "Channel sub";
        }else {
            name= getKeyNameByKey(mType, tag);
        }
        // The view and its resolved name go on together, so the name from the lookup branch can be
        // whatever getKeyNameByKey returns for that tag.
        viewClick(view, name);
    }
}
