/*
 * Shows the strip-light scenes of the current device in a grid and lets the user apply, add and
 * edit them. onCreateView first fills the list from the local cache in LightStripTool. The first
 * onResume then fetches the scenes through DeviceViewModel. Each load refills sceneColorList and
 * the adapter, and the device fetch also updates the StripViewModel scene list, the cache and the
 * selected scene for the device's MAC in StripShareData. The add and edit flows open a color or a
 * dynamic editor, and their results come back through onActivityResult, which reloads the list
 * from the cache. The host activity pushes the selection and the power state in through the public
 * setters.
 */
package com.valvodor.device.impl.striplight.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RecyclerViewEmptySupport;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.widget.OverScrollLayout;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.impl.common.vm.DeviceViewModel;
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager;
import com.valvodor.device.impl.striplight.adapter.LightSceneAdapter;
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.ui.LightStripAddColorActivity;
import com.valvodor.device.impl.striplight.ui.LightStripShowActivity;
import com.valvodor.device.impl.striplight.ui.StripAddDynamicActivity;
import com.valvodor.device.impl.striplight.utils.LightStripTool;
import com.valvodor.device.impl.striplight.view.LightStripSceneTypeDialog;
import com.valvodor.device.impl.striplight.viewmodel.StripShareData;
import com.valvodor.device.impl.striplight.viewmodel.StripViewModel;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StripSceneFragment extends Fragment {

    private static final String TAG = "StripSceneFragment";

    /**
     * Host activity that supplies the device identity (physicalDevice MAC, getCurDevice uniqueId),
     * applies scenes and shows the loading window. It comes from the constructor or from onAttach,
     * and onCreateView, the callbacks and onActivityResult dereference it.
     */
    private LightStripShowActivity curActivity;
    private LightSceneAdapter lightSceneAdapter;
    private RecyclerViewEmptySupport rvSceneList;
    /**
     * The fragment keeps this one list object and clears and refills it in place on every load, so
     * the field never points at a stale list.
     */
    private List<SceneColorLump> sceneColorList = new ArrayList<>();
    /**
     * Makes the device fetch run only on the first onResume; later resumes leave the list to
     * onActivityResult and the public setters.
     */
    private boolean isFirstResume = true;
    private StripViewModel stripViewModel;
    private DeviceViewModel deviceViewModel;
    /**
     * Overlay shown while the device is off; it stays null until onCreateView runs.
     */
    private View vSceneTurnOff;

    private OverScrollLayout osLayScenePart;

    /**
     * This constructor sets curActivity up front; otherwise onAttach sets it from the host
     * activity. Several methods below rely on it being set.
     */
    public StripSceneFragment(LightStripShowActivity activity) {
        this.curActivity = activity;
    }

    /**
     * The framework uses this no-arg constructor when it recreates the fragment; curActivity is
     * then taken from the host activity in onAttach.
     */
    public StripSceneFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is only filled in when the constructor did not set it, so a constructor
        // value wins. If the host is not a LightStripShowActivity, it stays null and
        // getStripSceneList returns without fetching.
        if (curActivity == null && context instanceof LightStripShowActivity) {
            curActivity = (LightStripShowActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            // false means the first fetch shows no loading dialog.
            getStripSceneList(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_light_strip_scene, container, false);
        rvSceneList = rootView.findViewById(R.id.rvSceneList);
        // Four-column grid; the span lookup below decides how many columns each item takes.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first item always spans the full row. When the adapter reports no scenes,
                // every item spans all four columns; otherwise the rest take one column each. For
                // example, with scenes present, positions 1 to 4 share the second row.
                if (position == 0) {
                    return 4;
                } else {
                    if (lightSceneAdapter != null && lightSceneAdapter.isSceneEmpty()) {
                        return 4;
                    } else {
                        return 1;
                    }
                }
            }
        });
        rvSceneList.setLayoutManager(layoutManager);
        // The adapter reports user actions through this callback: refreshSceneList opens the type
        // chooser with no count check, and addClick opens it only below the limit.
        lightSceneAdapter = new LightSceneAdapter(getActivity(), new LightSceneAdapter.LightStripSceneCallback() {
            @Override
            public void refreshSceneList() {
                showChooseTypeDialog();
            }

            @Override
            public void addClick() {
                // At 101 or more items, as counted by the adapter, a toast replaces the dialog and
                // nothing is added.
                if (lightSceneAdapter.getItemCount() >= 101) {
                    TipUtil.INSTANCE.showToast(curActivity, R.string.ceiling_light_scene_reach);
                    return;
                }
                showChooseTypeDialog();
            }

            @Override
            public void clickColorLump(SceneColorLump colorLump) {
                if (curActivity != null) {
                    // Applies the tapped scene on the device, then records it as the selected
                    // scene under this device's MAC in StripShareData.
                    curActivity.setStripLightColor(colorLump, false, true);
                    StripShareData.getInstance(DeviceApp.instance).setCurSelectScene(colorLump, curActivity.physicalDevice.getDeviceMac());
                }
            }

            @Override
            public void editColorLump(SceneColorLump colorLump) {
                // Scene type 0 opens the color editor and any other value opens the dynamic
                // editor. Each editor gets the existing scene as a Parcelable, a NEW_* flag set to
                // false and the MAC from revivificationMac. The result returns through
                // onActivityResult.
                if (colorLump.getSceneType() == 0) {
                    Intent editIntent = new Intent(getActivity(), LightStripAddColorActivity.class);
                    editIntent.putExtra("NEW_COLOR_SCENE", false);
                    editIntent.putExtra("STRIP_CUR_COLOR", (Parcelable) colorLump);
                    editIntent.putExtra("deviceMac", DeviceController.INSTANCE.revivificationMac(curActivity.getCurDevice().uniqueId(), true));
                    LightStripAddColorActivity.startCurActivity(StripSceneFragment.this, editIntent);
                } else {
                    Intent editIntent = new Intent(getActivity(), StripAddDynamicActivity.class);
                    editIntent.putExtra("NEW_DYNAMIC_SCENE", false);
                    editIntent.putExtra("deviceMac", DeviceController.INSTANCE.revivificationMac(curActivity.getCurDevice().uniqueId(), true));
                    editIntent.putExtra("STRIP_CUR_DYNAMIC", (Parcelable) colorLump);
                    StripAddDynamicActivity.startCurActivity(StripSceneFragment.this, editIntent, curActivity);
                }
            }
        });
        rvSceneList.setAdapter(lightSceneAdapter);
        // Cached scenes appear at once, before the device fetch. A null cache leaves the list and
        // the adapter untouched.
        List<SceneColorLump> sceneList = LightStripTool.getStripSceneList();
        if (sceneList != null) {
            sceneColorList.clear();
            sceneColorList.addAll(sceneList);
            lightSceneAdapter.setData(sceneColorList, null);
            // Picks the first scene as the selection only when none is stored for this MAC, so an
            // existing choice is kept. This path reads curActivity.physicalDevice whenever the
            // cache is non-empty.
            if (sceneColorList.size() > 0 && (StripShareData.getInstance(DeviceApp.instance).getCurSelectScene(curActivity.physicalDevice.getDeviceMac()) == null)) {
                StripShareData.getInstance(DeviceApp.instance).setCurSelectScene(sceneColorList.get(0), curActivity.physicalDevice.getDeviceMac());
            }
        }
        rvSceneList.setMinItemCount(1);
        vSceneTurnOff = rootView.findViewById(R.id.vSceneTurnOff);

        osLayScenePart = rootView.findViewById(R.id.osLayScenePart);
        // Both view models are scoped to the host activity, so fragments of the same activity
        // share them. deviceViewModel is set here before onResume calls getStripSceneList.
        stripViewModel = ViewModelProviders.of(requireActivity()).get(StripViewModel.class);
        deviceViewModel = ViewModelProviders.of(requireActivity()).get(DeviceViewModel.class);
        return rootView;
    }

    private void showChooseTypeDialog() {
        // The dialog reports true for a color scene and false for a dynamic one. Both branches
        // start an editor with a NEW_* flag set to true and no existing scene, so the editor
        // creates a new one.
        LightStripSceneTypeDialog dialog = new LightStripSceneTypeDialog(getActivity(), isColorScene -> {
            if (isColorScene) {
                Intent addIntent = new Intent(getActivity(), LightStripAddColorActivity.class);
                addIntent.putExtra("NEW_COLOR_SCENE", true);
                addIntent.putExtra("deviceMac", DeviceController.INSTANCE.revivificationMac(curActivity.getCurDevice().uniqueId(), true));
                LightStripAddColorActivity.startCurActivity(StripSceneFragment.this, addIntent);
            } else {
                Intent addIntent = new Intent(getActivity(), StripAddDynamicActivity.class);
                addIntent.putExtra("NEW_DYNAMIC_SCENE", true);
                addIntent.putExtra("deviceMac", DeviceController.INSTANCE.revivificationMac(curActivity.getCurDevice().uniqueId(), true));
                StripAddDynamicActivity.startCurActivity(StripSceneFragment.this, addIntent, curActivity);
            }
        });
        dialog.show();
    }

    /**
     * Requests the scene list from the device with action "get" and type "scene", and observes the
     * answer with this fragment as lifecycle owner. isShowLoading controls both showing and
     * dismissing the loading window.
     */
    private void getStripSceneList(boolean isShowLoading) {
        if (curActivity == null)
            return;
        if (isShowLoading) {
            TipUtil.INSTANCE.showLoadingDialog(curActivity, false);
        }
        StripModeColorInfo stripModeColorInfo = new StripModeColorInfo();
        stripModeColorInfo.setAction("get");
        stripModeColorInfo.setSceneType("scene");
        // The request uses simplifyMac, whereas the editors receive revivificationMac of the same
        // uniqueId.
        stripModeColorInfo.setDeviceMac(DeviceController.INSTANCE.simplifyMac(curActivity.getCurDevice().uniqueId(), true));
        deviceViewModel.getStripColorInfo(stripModeColorInfo).observe(this,
                response -> {
                    // A non-empty response replaces the shown list, is published to StripViewModel
                    // and is saved to the cache that onCreateView and onActivityResult read.
                    if (!response.isEmpty()) {
                        if (isShowLoading) {
                            curActivity.dismissLoadingWindow();
                        }
                        if (response != null) {
                            if (response.size() == 0) {
                                lightSceneAdapter.setSceneEmpty(true);
                            } else {
                                lightSceneAdapter.setSceneEmpty(false);
                            }
                            // Refilled in place so the field keeps the same list object.
                            sceneColorList.clear();
                            sceneColorList.addAll(response);
                            if (lightSceneAdapter != null) {
                                lightSceneAdapter.setData(sceneColorList, null);
                            }
                            if (stripViewModel != null) {
                                stripViewModel.getSceneList().setValue(sceneColorList);
                                LightStripTool.saveStripSceneList(response);
                                // Seeds the selection with the first fetched scene, but only when
                                // this MAC has none yet, as onCreateView does.
                                if (response.size() > 0 && (StripShareData.getInstance(DeviceApp.instance).getCurSelectScene(curActivity.physicalDevice.getDeviceMac()) == null)) {
                                    StripShareData.getInstance(DeviceApp.instance).setCurSelectScene(response.get(0), curActivity.physicalDevice.getDeviceMac());
                                }
                            }
                        }
                    } else {
                        // On an empty response the loading window closes after a 500 ms delay. The
                        // scenes the adapter already holds are kept.
                        if (isShowLoading) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    curActivity.dismissLoadingWindow();
                                }
                            }, 500);
                        }
                        // The empty flag comes from what the adapter already shows. For example, 3
                        // cached scenes give false and stay visible. With 0 scenes the flag
                        // becomes true and a full refresh makes the span lookup lay items out at
                        // full width.
                        if (lightSceneAdapter.getColorLumps().size() == 0) {
                            lightSceneAdapter.setSceneEmpty(true);
                            lightSceneAdapter.notifyDataSetChanged();
                        } else {
                            lightSceneAdapter.setSceneEmpty(false);
                        }
                    }
                });
    }

    /**
     * Marks as selected the first scene in sceneColorList whose color, mode and rate match
     * checkLump, in the adapter and in StripShareData. Colors are compared with isSelectDataSame
     * when isIotCallback is true and with intDataSame otherwise. isIotCallback is unboxed, so it
     * must be non-null. A null checkLump or no match leaves the selection unchanged.
     */
    public void setCurSelectScene(SceneColorLump checkLump, Boolean isIotCallback) {
        if (checkLump != null) {
            curActivity.runOnUiThread(() -> {
            for (SceneColorLump curSceneItem : sceneColorList) {
                if (curSceneItem != null) {
                    boolean isColorSame = false;
                    if (isIotCallback) {
                        isColorSame = LightStripTool.isSelectDataSame(curSceneItem.getColor(), checkLump.getColor());
                    } else {
                        isColorSame = LightStripTool.intDataSame(curSceneItem.getColor(), checkLump.getColor());
                    }
                    boolean isModeSame = curSceneItem.getMode() == checkLump.getMode();
                    boolean isRateSame = curSceneItem.getRate() == checkLump.getRate();
                    if (isColorSame && isModeSame && isRateSame) {
                        // This already runs on the UI thread, where runOnUiThread executes the
                        // Runnable at once, so the selection is updated before the loop breaks.
                        curActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (lightSceneAdapter != null) {
                                    lightSceneAdapter.setSelectColorLump(curSceneItem);
                                    StripShareData.getInstance(DeviceApp.instance).setCurSelectScene(curSceneItem, curActivity.physicalDevice.getDeviceMac());
                                }
                            }
                        });
                        // Stops at the first match, so duplicate scenes never compete for the
                        // selection.
                        break;
                    }
                }
            }
            });
        }
    }

    /**
     * Sets the adapter selection directly, without matching by color, mode and rate and without
     * updating StripShareData.
     */
    public void setSceneSelectColor(SceneColorLump checkLump) {
        if (lightSceneAdapter != null) {
            lightSceneAdapter.setSelectColorLump(checkLump);
        }
    }

    /**
     * true hides the overlay. false shows it, and a click on it shows a tip toast. Calls made
     * before onCreateView do nothing.
     */
    public void setDeviceTurnOff(boolean isTurnOn) {
        if (vSceneTurnOff == null)
            return;
        if (isTurnOn) {
            vSceneTurnOff.setVisibility(View.GONE);
        } else {
            vSceneTurnOff.setVisibility(View.VISIBLE);
            vSceneTurnOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.shortToast(curActivity, DeviceApp.instance.getString(R.string.strip_open_tip));
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: result of the color scene editor, 101: result of the dynamic scene editor
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The result is ignored when the returned scene is null or there is no host activity.
            // Otherwise the shown list is reloaded from the cache, which must be non-null here
            // because addAll reads it.
            SceneColorLump resultLump = data.getParcelableExtra("STRIP_SCENE_ADD_COLOR");
            boolean isDelete = data.getBooleanExtra("STRIP_SCENE_COLOR_DELETE", false);
            if (resultLump != null && curActivity != null) {
                List<SceneColorLump> sceneList = LightStripTool.getStripSceneList();
                sceneColorList.clear();
                sceneColorList.addAll(sceneList);
                // After a delete, the empty flag follows the cache size and the current selection
                // is passed back to the adapter. If the deleted scene was the checked one and
                // scenes remain, the first scene is applied and stored as the selection. For
                // example, deleting the checked scene out of 3 applies the first of the 2 that
                // remain.
                if (isDelete) {
                    if (sceneList != null && sceneList.size() == 0) {
                        lightSceneAdapter.setSceneEmpty(true);
                    } else {
                        lightSceneAdapter.setSceneEmpty(false);
                    }
                    SceneColorLump curSelectLump = lightSceneAdapter.getSelectColorLump();
                    if (lightSceneAdapter != null) {
                        lightSceneAdapter.setData(sceneList, curSelectLump);
                    }
                    if (curActivity != null && sceneList != null && sceneList.size() > 0 && resultLump.isCheck()) {
                        curActivity.setStripLightColor(sceneList.get(0), true, true);
                        StripShareData.getInstance(DeviceApp.instance).setCurSelectScene(sceneList.get(0), curActivity.physicalDevice.getDeviceMac());
                    }
                } else {
                    // After an add or edit, the list can't be empty. The adapter gets the reloaded
                    // list and the returned scene is applied to the device.
                    lightSceneAdapter.setSceneEmpty(false);
                    if (lightSceneAdapter != null) {
                        lightSceneAdapter.setColorLumps(sceneList);
                    }
                    curActivity.setStripLightColor(resultLump, true, true);
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Same handling as the color branch, using the dynamic editor's result keys.
            SceneColorLump resultLump = data.getParcelableExtra("STRIP_SCENE_ADD_DYNAMIC");
            boolean isDelete = data.getBooleanExtra("STRIP_SCENE_DYNAMIC_DELETE", false);
            if (resultLump != null && curActivity != null) {
                List<SceneColorLump> sceneList = LightStripTool.getStripSceneList();
                sceneColorList.clear();
                sceneColorList.addAll(sceneList);
                if (isDelete) {
                    if (sceneList != null && sceneList.size() == 0) {
                        lightSceneAdapter.setSceneEmpty(true);
                    } else {
                        lightSceneAdapter.setSceneEmpty(false);
                    }
                    SceneColorLump curSelectLump = lightSceneAdapter.getSelectColorLump();
                    if (lightSceneAdapter != null) {
                        lightSceneAdapter.setData(sceneList, curSelectLump);
                    }
                    if (curActivity != null && sceneList != null && sceneList.size() > 0 && resultLump.isCheck()) {
                        curActivity.setStripLightColor(sceneList.get(0), true, true);
                        StripShareData.getInstance(DeviceApp.instance).setCurSelectScene(sceneList.get(0), curActivity.physicalDevice.getDeviceMac());
                    }
                } else {
                    lightSceneAdapter.setSceneEmpty(false);
                    if (lightSceneAdapter != null) {
                        lightSceneAdapter.setColorLumps(sceneList);
                    }
                    curActivity.setStripLightColor(resultLump, true, true);
                }
            }
        }
    }
}
