/*
 * Builds the TV key screen for a timer and converts key presses into command names.
 * addAllViewToList gathers the fixed keys from the binding and thirteen numbered keys, 0 to 12,
 * from a bottom sheet into the inherited mViewList. Fixed keys report through onClick to
 * onViewClicked, while numbered keys call formatAndEnter with their decoded tag. onViewClicked
 * resolves a view id to a fixed command string, or to getKeyNameByKey(mType, tag) for unlisted
 * views, and passes the result to viewClick. initView sets up the recycler adapter so its item
 * clicks follow that same path.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.device.databinding.FragmentTvBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Acts as the single OnClickListener for all fixed keys registered in addAllViewToList.
 */
public class FragmentTimerTV extends BaseRemoteTimerFragment<FragmentTvBinding> implements View.OnClickListener {

    private static final String TAG = "FragmentTimerTV";

    /**
     * Uses binding, so binding must be set before this runs. Fixed keys are added and given
     * listeners first; the numbered keys are appended afterward with their own listeners.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(binding.textTvMute);
        mViewList.add(binding.textTvPower);
        mViewList.add(binding.textTvVolAdd);
        mViewList.add(binding.textTvVolSub);
        mViewList.add(binding.textTvBack);
        mViewList.add(binding.textTvMenu);
        mViewList.add(binding.textTvChAdd);
        mViewList.add(binding.textTvChSub);
        mViewList.add(binding.textTvUp);
        mViewList.add(binding.textTvOk);
        mViewList.add(binding.textTvDown);
        mViewList.add(binding.textTvRight);
        mViewList.add(binding.textTvLeft);

        // At this point mViewList holds only the views added so far, so the numbered keys appended
        // later do not receive this fragment as listener.
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }

        //number bottom sheet
        View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.tv_number_keyboard_layout, null);
        // One dialog is built per call and reused; the number key only shows it, so the numbered
        // views and their listeners remain attached between openings.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(bottomSheetView);
        AppCompatTextView text_tv_8 = bottomSheetView.findViewById(R.id.text_tv_8);
        AppCompatTextView text_tv_7 = bottomSheetView.findViewById(R.id.text_tv_7);
        AppCompatTextView text_tv_6 = bottomSheetView.findViewById(R.id.text_tv_6);
        AppCompatTextView text_tv_5 = bottomSheetView.findViewById(R.id.text_tv_5);
        AppCompatTextView text_tv_4 = bottomSheetView.findViewById(R.id.text_tv_4);
        AppCompatTextView text_tv_3 = bottomSheetView.findViewById(R.id.text_tv_3);
        AppCompatTextView text_tv_2 = bottomSheetView.findViewById(R.id.text_tv_2);
        AppCompatTextView text_tv_1 = bottomSheetView.findViewById(R.id.text_tv_1);
        AppCompatTextView text_tv_0 = bottomSheetView.findViewById(R.id.text_tv_0);
        AppCompatTextView text_tv_9 = bottomSheetView.findViewById(R.id.text_tv_9);
        AppCompatTextView text_tv_10 = bottomSheetView.findViewById(R.id.text_tv_10);
        AppCompatTextView text_tv_11 = bottomSheetView.findViewById(R.id.text_tv_11);
        AppCompatTextView text_tv_12 = bottomSheetView.findViewById(R.id.text_tv_12);

        // Numbered views are added after the listener loop, so they sit in mViewList while keeping
        // the lambda listeners assigned below.
        mViewList.add(text_tv_0);
        mViewList.add(text_tv_1);
        mViewList.add(text_tv_2);
        mViewList.add(text_tv_3);
        mViewList.add(text_tv_4);
        mViewList.add(text_tv_5);
        mViewList.add(text_tv_6);
        mViewList.add(text_tv_7);
        mViewList.add(text_tv_8);
        mViewList.add(text_tv_9);
        mViewList.add(text_tv_10);
        mViewList.add(text_tv_11);
        mViewList.add(text_tv_12);

        // The tag must be a String that Integer.decode can parse, or the click throws. For
        // example, tag "9" gives 9, and decode also reads a "0x" prefix as hex and a leading "0"
        // as octal. The label string is fixed per key and independent of the tag.
        text_tv_9.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "9"));
        text_tv_8.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "8"));
        text_tv_7.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "7"));
        text_tv_6.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "6"));
        text_tv_5.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "5"));
        text_tv_4.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "4"));
        text_tv_3.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "3"));
        text_tv_2.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "2"));
        text_tv_1.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "1"));
        text_tv_0.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "0"));
        // Keys 10 to 12 follow the same rule, so tag "12" decodes to 12 with label "Number 12".
        text_tv_10.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "10"));
        text_tv_11.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "11"));
        text_tv_12.setOnClickListener(view -> formatAndEnter(Integer.decode((String) view.getTag()), "Number " + "12"));

        // This key sends no command; it only opens the numbered sheet.
        binding.textTvNumber.setOnClickListener(view -> bottomSheetDialog.show());
        binding.textTvNumber.setActivated(true);
    }

    @Override
    public void initView() {
        // Begins with two empty lists and forwards item clicks to onViewClicked, so items resolve
        // their command the same way as the fixed keys.
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(
                getContext(),
                new ArrayList(),
                new ArrayList(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onViewClicked(view);
                    }
                }, null);
        binding.recyclerView.setAdapter(adapter);
        // Shows adapter items three to a row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }


    /**
     * Handles clicks from the fixed keys set up in addAllViewToList by delegating to
     * onViewClicked.
     */
    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }


    /**
     * The tag is cast and logged before the id is checked, so any view whose tag is not a String
     * fails here whichever branch it would take.
     */
    public void onViewClicked(View view) {
        String tag = (String) view.getTag();
        Log.i("test", "click:" + tag);

        String cmd;
        // Each fixed key maps to a literal string that reaches viewClick unchanged, so spelling
        // and case matter. For example, text_tv_vol_add gives "Volume Add" and text_tv_ch_sub
        // gives "Channel sub".
        int id = view.getId();
        if (id == R.id.text_tv_mute) {
            cmd = "Mute";
        } else if (id == R.id.text_tv_power) {
            cmd = "Power";
        } else if (id == R.id.text_tv_vol_add) {
            cmd = "Volume Add";
        } else if (id == R.id.text_tv_vol_sub) {
            cmd = "Volume Sub";
        } else if (id == R.id.text_tv_back) {
            cmd = "Back";
        } else if (id == R.id.text_tv_menu) {
            cmd = "Menu";
        } else if (id == R.id.text_tv_ch_add) {
            cmd = "Channel Add";
        } else if (id == R.id.text_tv_up) {
            cmd = "Up";
        } else if (id == R.id.text_tv_ok) {
            cmd = "OK";
        } else if (id == R.id.text_tv_down) {
            cmd = "Down";
        } else if (id == R.id.text_tv_right) {
            cmd = "Right";
        } else if (id == R.id.text_tv_left) {
            cmd = "Left";
        } else if (id == R.id.text_tv_ch_sub) {
            cmd = "Channel sub";
        } else {
            // Unlisted ids, such as adapter items, take their name from getKeyNameByKey using the
            // current mType and the view's tag.
            cmd = getKeyNameByKey(mType, tag);
        }
        // Invoked exactly once per click with whichever name the branches above resolved.
        viewClick(view, cmd);


    }

}
