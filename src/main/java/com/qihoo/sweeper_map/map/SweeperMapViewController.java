/*
 * Hosts the native sweeper map as a Flutter platform view and relays calls from Dart to it. The
 * constructor reads the product key from the creation parameters and opens a MethodChannel for
 * this view id. It then picks SweeperMapViewV2 or SweeperMapView in initMapView, and that one
 * implementation handles every later call. onMethodCall maps each method name to one interface
 * method, converts call.arguments to the expected type, and replies with null for commands or with
 * the returned data for getters. dispose tears the view down and detaches the handler, while
 * refreshMapView and setPackageChannel let native code reach the view outside the channel.
 */
package com.qihoo.sweeper_map.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qihoo.smarthome.sweeper.constant.Config;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class SweeperMapViewController implements PlatformView, MethodChannel.MethodCallHandler {
    private static final String TAG = "MapView";
    /**
     * Prefix for the per-view channel name; the constructor appends the view id, so view 7 listens
     * on the prefix followed by 7 and calls for one map never reach another.
     */
    private static final String MapViewMethodChannelName = "com.qihoo.sweeper/mapView_";

    /**
     * Creation parameters decoded from Dart, kept so initMapView can hand them to whichever
     * implementation it builds; null when Dart passed none.
     */
    private Map<String, Object> createMapParams;
    /**
     * Created in the constructor before the view, and cleared of its handler in dispose.
     */
    private MethodChannel methodChannel = null;
    /**
     * Static, so every controller shares it, and each new controller overwrites it with its own
     * context.
     */
    public static Context context;
    /**
     * Assigned once by initMapView during construction and never reassigned, so every case below
     * reaches the same implementation.
     */
    private IMethodCall sweeperMapView;
    /**
     * Stays null when the parameters are null or have no product_key entry, which makes isMapV2
     * false and selects SweeperMapView.
     */
    private String productKey;

    /**
     * Order matters: the product key is read first because initMapView chooses the implementation
     * from it, then the channel is made because initMapView passes it to the view.
     */
    public SweeperMapViewController(Context context, BinaryMessenger messenger, int id, Map<String, Object> params) {
        SweeperMapViewController.context = context;
        this.createMapParams = params;
        // The value under product_key is cast to String, so any other type throws
        // ClassCastException out of the constructor.
        if (params != null && params.containsKey("product_key")) {
            this.productKey = (String) createMapParams.get("product_key");
        }

        // The channel has to exist before initMapView runs; creating it afterwards would hand the
        // view a null channel.
        methodChannel = new MethodChannel(messenger, MapViewMethodChannelName + id);
        methodChannel.setMethodCallHandler(this);

        initMapView();
    }

    /**
     * Returns the key read at construction, or null if none was given.
     */
    public String getProductKey(){
        return productKey;
    }

    /**
     * Uses the same test as initMapView, so it reports which implementation this controller built:
     * true for a non-empty key found in Config.pkListForMapV2.
     */
    public boolean isMapV2(){
        return !TextUtils.isEmpty(productKey)
                && Config.pkListForMapV2.contains(productKey);
    }

    /**
     * For example, a key listed in Config.pkListForMapV2 gives SweeperMapViewV2, while a null or
     * empty key, or one not listed, gives SweeperMapView. Both get the same creation parameters.
     */
    private void initMapView() {
        if(!TextUtils.isEmpty(productKey) && Config.pkListForMapV2.contains(productKey)){
            sweeperMapView = new SweeperMapViewV2(context, createMapParams);
        }else{
            sweeperMapView = new SweeperMapView(context, createMapParams);
        }
        // The channel is set before init so that init can already use it.
        sweeperMapView.setMethodChannel(methodChannel);
        sweeperMapView.init();
    }

    @Override
    public View getView() {
        // sweeperMapView is never null here, because the constructor always assigns it before
        // Flutter can ask for the view.
        return sweeperMapView.getView();
    }

    @Override
    public void dispose() {
        // The view is destroyed first and then the handler is cleared, so no further Dart call is
        // routed to a destroyed view.
        if (null != sweeperMapView) {
            sweeperMapView.onDestroy();
        }
        if (null != methodChannel){
            methodChannel.setMethodCallHandler(null);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A null call returns without any reply.
        if (call == null) return;

        Log.d(TAG, "=====" + call.method+"=====");

        // Each listed case replies through result.success, with null for commands and the view's
        // data for getters. Most cases wrap the cast and the view call in try/catch, log a failure
        // and still reply success, so Dart never sees an error from them. Cases without a try let
        // an exception from the view leave this method before any reply is sent here.
        switch (call.method) {
            case "initMapView":
                HashMap<String, Object> initParams;
                try {
                    // StandardMessageCodec decodes Dart maps as HashMap, so this concrete cast
                    // normally holds; null arguments become null params.
                    initParams = null != call.arguments ? (HashMap<String, Object>) call.arguments : null;
                } catch (Exception e) {
                    // Arguments that are not a HashMap still initialise the view, with null
                    // params, and the call still succeeds.
                    sweeperMapView.initMapView(null);
                    result.success(null);
                    break;
                }
                sweeperMapView.initMapView(initParams);
                result.success(null);
                break;

            case "refreshMapView":
                try {
                    // The generic cast only checks that the argument is a Map, not its key or
                    // value types; a null argument reaches the view as null.
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.refreshMapView(params);
                } catch (Exception e) {
                    Log.d(TAG, "refreshMapView error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "centerMap":
                try {
                    Log.d(TAG, "centerMap");
                    sweeperMapView.centerMap();
                } catch (Exception e) {
                    Log.d(TAG, "centerMap e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "addLineForVirtualWall":
                sweeperMapView.addLineForVirtualWall();
                result.success(null);
                break;

            case "setSweeperPos":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.setSweeperPos(params);
                }catch (Exception e) {
                    Log.d(TAG, "ee=" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            // Getter with no try: the returned map is sent unchanged, so it must hold only types
            // the standard codec can encode.
            case "getZoneAreasData": //get carpet mode
                result.success(sweeperMapView.getZoneAreasData());
                break;

            case "showSmartForbidArea":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.showSmartForbidArea(params);
                }catch (Exception e) {
                    Log.d(TAG, "showSmartForbidArea error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "hideSmartForbidArea":
                sweeperMapView.hideSmartForbidArea();
                result.success(null);
                break;

            case "setWorkingStatus":
                //设备扫地机状态更新
                try {
                    // Casting Object to int unboxes an Integer. A null argument throws
                    // NullPointerException, and a value decoded as Long throws ClassCastException;
                    // both are caught, the view is not called, and the reply is still success.
                    int stateString = (int) call.arguments;
                    Log.d(TAG, "params=" + stateString);
                    sweeperMapView.setWorkingStatus(stateString);

                } catch (Exception e) {
                    Log.d(TAG, "setWorkingStatus e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setDeviceSupport":
                try {
                    // A non-String argument is caught and logged; null passes through to the view
                    // as null.
                    String params = (String) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.setDeviceSupport(params);
                } catch (Exception e) {
                    Log.d(TAG, "setDeviceSupport error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setEditMapType":
                try {
                    // Same unboxing rule as setWorkingStatus; the edit type values are described
                    // on IMethodCall.setEditMapType.
                    int editType = (int) call.arguments;
                    sweeperMapView.setEditMapType(editType);
                } catch (Exception e) {
                    Log.d(TAG, "setEditMapType error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setBaseStationStatus":
                try {
                    // The Dart name setBaseStationStatus maps to updateStationStatus; a null or
                    // non-boolean argument is caught before the view is called.
                    boolean baseStationStatus = (boolean) call.arguments;
                    Log.d(TAG, "params=" + baseStationStatus);
                    sweeperMapView.updateStationStatus(baseStationStatus);
                } catch (Exception e) {
                    Log.d(TAG, "setBaseStationStatus e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "getEstimatedArea":
                // The int area is boxed and sent back as the reply, with no try around the view
                // call.
                result.success(sweeperMapView.getEstimatedArea());
                break;

            case "setForbidArea":
                sweeperMapView.setForbidArea();
                result.success(null);
                break;

            case "addRectArea":
                try {
                    // A null or non-boolean argument is caught, so the view is not told to add or
                    // remove anything.
                    boolean addRectAreaParams = (boolean) call.arguments;
                    sweeperMapView.addRectArea(addRectAreaParams);
                } catch (Exception e) {
                    Log.d(TAG, "addRectArea error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "initEditFurniture":
                sweeperMapView.initEditFurniture();
                result.success(null);
                break;

            case "addOneFurniture":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.addOneFurniture(params);
                } catch (Exception e) {
                    Log.d(TAG, "addOneFurniture e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setCleanMode":
                try {
                    Map<String, Object> cleanModeParams = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + cleanModeParams);
                    sweeperMapView.setCleanMode(cleanModeParams);
                } catch (Exception e) {
                    Log.d(TAG, "setCleanMode error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;


            case "getAreaInfoChangedValue":
                result.success(sweeperMapView.getAreaInfoChangedValue());
                break;

            case "saveEdit":
                try {
                    // The int argument is unboxed like setWorkingStatus and passed as the save
                    // type.
                    int saveEditParams = (int) call.arguments;
                    Log.d(TAG, "params=" + saveEditParams);
                    sweeperMapView.saveEdit(saveEditParams);
                } catch (Exception e) {
                    Log.d(TAG, "saveEdit error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setSweepType":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.setSweepType(params);
                }catch (Exception e) {
                    Log.d(TAG, "setSweepType error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "deleteBlockSweepType":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.deleteBlockSweepType(params);
                }catch (Exception e) {
                    Log.d(TAG, "ee=" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "changeBlockSweepTag":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.changeBlockSweepTag(params);
                }catch (Exception e) {
                    Log.d(TAG, "ee=" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "getNativeAreaInfo":
                result.success(sweeperMapView.getNativeAreaInfo());
                break;

            case "getForbidAreasData"://carpet mode
                result.success(sweeperMapView.getForbidAreasData());
                break;

            case "setWaterBoxStatus":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=setWaterBoxStatus------->" + params);
                    sweeperMapView.setWaterBoxStatus(params);
                } catch (Exception e) {
                    Log.d(TAG, "setWaterBoxStatus e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "cancelEdit":
                sweeperMapView.cancelEdit();
                result.success(null);
                break;

            case "mapSwitch3D":
                try {
                    // The 3D switch arrives as an int, not a boolean, and is forwarded unchanged.
                    int is3D = (int) call.arguments;
                    Log.d(TAG, "params=" + is3D);
                    sweeperMapView.mapSwitch3D(is3D);
                } catch (Exception e) {
                    Log.d(TAG, "mapSwitch3D e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;


            case "savePathVideo":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.savePathVideo(params);
                } catch (Exception e) {
                    Log.d(TAG, "refreshMapView error = " + e.getLocalizedMessage());

                }
                result.success(null);
                break;

            case "getSelectSweepAreaData":
                try {
                    // The int argument is the area id. The reply is the view's string, or null
                    // when the cast or the call throws, so Dart cannot tell a failure from a null
                    // string.
                    int score = (int) call.arguments;
                    Log.d(TAG, "params=" + score);
                    result.success(sweeperMapView.getSelectSweepAreaData(score));
                } catch (Exception e) {
                    Log.d(TAG, "getSelectSweepAreaData error = " + e.getLocalizedMessage());
                    result.success(null);
                }
                break;

            case "initSweepPlan":
                sweeperMapView.initSweepPlan();
                result.success(null);
                break;

            case "getCarpetModeData":
                  try {
                      Map<String, Object> params = (Map<String, Object>) call.arguments;
                      Log.d(TAG, "params=" + params);
                      // The reply is the view's map, or null when the cast or the view call
                      // throws.
                      result.success(sweeperMapView.getCarpetModeData(params));
                  } catch (Exception e) {
                      Log.d(TAG, "getCarpetModeData e:" + e.getLocalizedMessage());
                      result.success(null);
                  }
                break;

            case "addCarpetArea":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "addCarpetArea params------->" + params);
                    sweeperMapView.addCarpetArea(params);
                } catch (Exception e) {
                    Log.d(TAG, "addCarpetArea e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setRoomCarpetMode":
                try {
                    sweeperMapView.setRoomCarpetMode();
                } catch (Exception e) {
                    Log.d(TAG, "setRoomCarpetMode e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "cancelRoomCarpetMode":
                try {
                    sweeperMapView.cancelRoomCarpetMode();
                } catch (Exception e) {
                    Log.d(TAG, "cancelRoomCarpetMode e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "addCarpetForbidArea":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.addCarpetForbidArea(params);
                }catch (Exception e) {
                    Log.d(TAG, "ee=" + e.getLocalizedMessage());
                }
                result.success(null);
                break;
            case "setCleanSubStatus":
                //清扫子状态更新
                try {
                    int updateSubStatus = (int) call.arguments;
                    Log.d(TAG, "params=" + updateSubStatus);
                    sweeperMapView.setCleanSubStatus(updateSubStatus);

                } catch (Exception e) {
                    Log.d(TAG, "setCleanSubStatus e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "initSmartArea":
                sweeperMapView.initSmartArea();
                result.success(null);
                break;

            case "smartAreaServiceResult":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.smartAreaServiceResult(params);
                }catch (Exception e) {
                    Log.d(TAG, "smartAreaServiceResult error=" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "getNativeSmartAreaInfo":
                result.success(sweeperMapView.getNativeSmartAreaInfo());
                break;

            case "smartAreaEditEvent":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    // The view's returned map is the reply. If the cast or the call fails, the
                    // reply is null.
                    result.success(sweeperMapView.smartAreaEditEvent(params));
                } catch (Exception e) {
                    Log.d(TAG, "smartAreaEditEvent error = " + e.getLocalizedMessage());
                    result.success(null);
                }
                break;

            case "updateMapInfo":
                try {
                    // The map payload arrives as a String and is forwarded without parsing;
                    // parsing is left to the view.
                    String params = (String) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.updateMapInfo(params);
                } catch (Exception e) {
                    Log.d(TAG, "updateMapInfo error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "updatePathInfo":
                try {
                    String params = (String) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.updatePathInfo(params);
                } catch (Exception e) {
                    Log.d(TAG, "updatePathInfo error = " + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "updatePathMode":
                try {
                    String params = (String) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.updatePathMode(params);
                } catch (Exception e) {
                    Log.d(TAG, "updatePathMode e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "setSweepCount":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    sweeperMapView.setSweepCount(params);
                } catch (Exception e) {
                    Log.d(TAG, "setSweepCount error=" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "initMainMap":
                sweeperMapView.initMainMap();
                result.success(null);
                break;

            case "initEditMap":
                sweeperMapView.initEditMap();
                result.success(null);
                break;

            case "addMopForbidArea":
                sweeperMapView.addMopForbidArea();
                result.success(null);
                break;

            case "addSweepMopForbidArea":
                sweeperMapView.addSweepMopForbidArea();
                result.success(null);
                break;

            case "roomEditEvent":
                // map starts null, so a failed cast or view call still sends a reply, and that
                // reply is null.
                Map<String, Object> map = null;
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=" + params);
                    map = sweeperMapView.roomEditEvent(params);
                } catch (Exception e) {
                    Log.d(TAG, "roomEditEvent e:" + e.getLocalizedMessage());
                }
                result.success(map);
                break;

            case "resetSelectSweepArea":
                sweeperMapView.resetSelectSweepArea();
                result.success(null);
                break;

            case "initSelectSweepArea":
                sweeperMapView.initSelectSweepArea();
                result.success(null);
                break;

            case "setRoomCustom":
                try {
                    Map<String, Object> params = (Map<String, Object>) call.arguments;
                    Log.d(TAG, "params=setRoomCustom====" + params);
                    sweeperMapView.setRoomCustom(params);
                } catch (Exception e) {
                    Log.d(TAG, "addOneFurniture e:" + e.getLocalizedMessage());
                }
                result.success(null);
                break;

            case "createNativeSmartAreaInfo":
                result.success(sweeperMapView.createNativeSmartAreaInfo());
                break;

            default:
                // Method names not listed above get notImplemented instead of a success reply.
                result.notImplemented();
                break;

        }
    }

    /**
     * Lets native code outside the channel redraw the map, calling the no-argument refreshMapView
     * rather than the one that takes parameters.
     */
    public void refreshMapView(){
        if(null != sweeperMapView){
            sweeperMapView.refreshMapView();
        }
    }

    /**
     * Forwards to the view's setPackageChanel; like refreshMapView it is not reachable through
     * onMethodCall.
     */
    public void setPackageChannel(){
        if(null != sweeperMapView){
            sweeperMapView.setPackageChanel();
        }
    }
}
