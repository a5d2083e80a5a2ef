/*
 * Builds the set-top-box key screen for a timer and turns each key press into a command name.
 * addAllViewToList collects the fixed keys from the binding and the digit keys from a bottom sheet
 * into the inherited mViewList. Fixed keys report through onClick to onViewClicked, while digit
 * keys call formatAndEnter directly. onViewClicked maps a view id to a fixed command string, falls
 * back to getKeyNameByKey(mType, tag) for any other view, and hands both to viewClick. initView
 * wires the recycler adapter so its item clicks take the same onViewClicked path.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.device.databinding.FragmentStbBinding;
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that one instance can serve as the shared listener for every
 * fixed key registered in addAllViewToList.
 */
public class FragmentTimerSTB extends BaseRemoteTimerFragment<FragmentStbBinding> implements View.OnClickListener {

    /**
     * Reads binding fields, so binding must be populated before this runs. The order matters:
     * fixed keys are added, then given listeners, then digit keys are appended with their own
     * listeners.
     */
    @Override
    protected void addAllViewToList() {
        mViewList.add(binding.textStbPower);
        mViewList.add(binding.textStbVolAdd);
        mViewList.add(binding.textStbVolSub);
        mViewList.add(binding.textStbBack);
        mViewList.add(binding.textStbMenu);
        mViewList.add(binding.textStbChAdd);
        mViewList.add(binding.textStbUp);
        mViewList.add(binding.textStbOk);
        mViewList.add(binding.textStbDown);
        mViewList.add(binding.textStbRight);
        mViewList.add(binding.textStbLeft);
        mViewList.add(binding.textStbChSub);
        mViewList.add(binding.textStbMute);

        // Runs before the digit views are appended, so only the views already in mViewList get
        // this fragment as listener; a view added later and left without its own listener would
        // not respond.
        for (View view : mViewList) {
            view.setOnClickListener(this);
        }

        //number bottom sheet
        View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.stb_number_keyboard_layout, null);
        // The dialog and its inflated content are created once per call; the number key below only
        // shows this same instance, so digit views and their listeners persist across openings.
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

        // Applied to all ten digit keys; the fixed keys above do not get this call.
        setCircleTextViewState(text_tv_9);
        setCircleTextViewState(text_tv_8);
        setCircleTextViewState(text_tv_7);
        setCircleTextViewState(text_tv_6);
        setCircleTextViewState(text_tv_5);
        setCircleTextViewState(text_tv_4);
        setCircleTextViewState(text_tv_3);
        setCircleTextViewState(text_tv_2);
        setCircleTextViewState(text_tv_1);
        setCircleTextViewState(text_tv_0);

        // Digit views join mViewList after the listener loop, so they are in the list but keep the
        // lambda listeners set below rather than onClick.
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

        // The tag must be a String that Integer.decode accepts, otherwise the cast or decode
        // throws on click; for example tag "9" gives 9. The label passed alongside is fixed per
        // key and does not depend on the tag.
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

        // The number key never sends a command itself; it only opens the digit sheet.
        binding.textStbNumber.setOnClickListener(view -> bottomSheetDialog.show());
        binding.textStbNumber.setActivated(true);
    }

    @Override
    public void initView() {
        // Starts with two empty lists, and item clicks are forwarded to onViewClicked, so adapter
        // items follow the same id-to-command mapping as the fixed keys.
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
        // Lays the adapter's items out three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    /**
     * Receives clicks from the fixed keys registered in addAllViewToList and delegates to
     * onViewClicked.
     */
    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }



    /**
     * Tag is read and logged before the id check, so a view whose tag is not a String fails on the
     * cast even if its id matches a fixed key.
     */
    public void onViewClicked(View view) {
        String tag = (String) view.getTag();
        Log.i("test", "click:" + tag);

        String cmd;
        // Each fixed key maps to a literal command string that goes unchanged to viewClick, so a
        // change of spelling or case changes what viewClick receives; for example text_stb_vol_add
        // yields "Volume add".
        int id = view.getId();
        if (id == R.id.text_stb_mute) {
            cmd = "Mute";
        } else if (id == R.id.text_stb_power) {
            cmd = "Power";
        } else if (id == R.id.text_stb_vol_add) {
            cmd = "Volume add";
        } else if (id == R.id.text_stb_vol_sub) {
            cmd = "Volume sub";
        } else if (id == R.id.text_stb_back) {
            cmd = "Back";
        } else if (id == R.id.text_stb_menu) {
            cmd = "Menu";
        } else if (id == R.id.text_stb_ch_add) {
            cmd = "Channel add";
        } else if (id == R.id.text_stb_up) {
            cmd = "Up";
        } else if (id == R.id.text_stb_ok) {
            cmd = "OK";
        } else if (id == R.id.text_stb_down) {
            cmd = "Down";
        } else if (id == R.id.text_stb_right) {
            cmd = "Right";
        } else if (id == R.id.text_stb_left) {
            cmd = "Left";
        } else if (id == R.id.text_stb_ch_sub) {
            cmd = "Channel sub";
        } else {
            // Any id not listed above, such as an adapter item, gets its name from getKeyNameByKey
            // using the current mType and the view's tag.
            cmd = getKeyNameByKey(mType, tag);
        }
        // Called once per click with the resolved name, whichever branch produced it.
        viewClick(view, cmd);

    }
}
