package com.qihoo.sweeper_map.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.qihoo.common.utils.AndroidUtil;
import com.qihoo.modelviewer.ModelTextureView;
import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.entity.ForbidAreaData;
import com.qihoo.smarthome.sweeper.entity.MapInfo;
import com.qihoo.smarthome.sweeper.entity.PathInfo;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.entity.SweepAreaList;
import com.qihoo.smarthome.sweeper.entity.SweepRecordData;
import com.qihoo.smarthome.sweeper.entity.SweeperSupport;
import com.qihoo.smarthome.sweeper.entity.ZoneAreaData;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.map.NativeHelper;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepRectArea;
import com.qihoo.smarthome.sweeper.map.feature.BlockTypeLabel;
import com.qihoo.smarthome.sweeper.map.feature.BlockTypeSelect;
import com.qihoo.smarthome.sweeper.map_v2.feature.DeletableCircleArea;
import com.qihoo.smarthome.sweeper.map_v2.feature.DeletablePolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableRectArea;
import com.qihoo.smarthome.sweeper.map.feature.DeleteableLine;
import com.qihoo.smarthome.sweeper.map.feature.IAreaSweep;
import com.qihoo.smarthome.sweeper.map_v2.feature.RoomAreaV2;
import com.qihoo.smarthome.sweeper.map.layer.BaseAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlankMapLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.ChargingLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.DrawLineLayer;
import com.qihoo.smarthome.sweeper.map.layer.ForbiAreaLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.SmartAreaLayerV2;
import com.qihoo.smarthome.sweeper.map.layer.SweepAreaLayer;
import com.qihoo.smarthome.sweeper.mvp.IMapView;
import com.qihoo.smarthome.sweeper.presenter.MapPresenterV2;
import com.qihoo.smarthome.sweeper.sdk.map.IOnMapListener;
import com.qihoo.smarthome.sweeper.sdk.map.MapManager;
import com.qihoo.smarthome.sweeper.sdk.map.MapView;
import com.qihoo.smarthome.sweeper.sdk.map.layer.ILayer;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerChangeListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerClickListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerMoveListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLayerTouchDownListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLineAddedListener;
import com.qihoo.smarthome.sweeper.sdk.map.listener.OnLineDeleteListener;
import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.BitmapShapeMatrix;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.DouglasPeucker;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.R;
import com.qihoo.videocreator.IProvider;
import com.qihoo.videocreator.SdcardMananger;
import com.qihoo.videocreator.ShareMapHelper;
import com.qihoo.videocreator.handler.CreatorExecuteResponseHander;
import com.qihoo.videocreator.task.AvcExecuteAsyncTask;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SweeperMapViewV2 implements IMethodCall, IMapView, IOnMapListener {
    private static final String TAG = "MapView";
    private View view;
    private Context context;
    private MapView mMapView;
    /**
     * Created with the object rather than in init, so getMapManager and the video renderer's
     * drawCanvas always have a manager; init hands this same instance to the MapView.
     */
    private MapManager mMapManager = new MapManager();
    private MapPresenterV2 mMapPresenter;
    private MapInfo mapInfo;
    private MethodChannel methodChannel = null;
    private Gson mGson = new Gson();
    /**
     * createMapParams comes from the constructor and is read by init and updateMapInfo;
     * initMapParams is stored by initMapView and read only by init3DParams.
     */
    private Map<String, Object> createMapParams, initMapParams;
    /**
     * isWorkingArea is set by setCleanSubStatus when the sub status is 3, and isMopWashing by
     * setWorkingStatus when the status is 32; resetSweepAreaLayer reads both to decide whether
     * zone editing may stay open.
     */
    boolean isWorkingArea = false;
    boolean isMopWashing = false;
    boolean drying = false;
    boolean inBaseStation = true;
    /**
     * Set when setSweepType auto-creates the first zone on an empty zone layer, so that
     * addRectArea does not count that automatic zone as a user edit; setEditMapType(1) clears it.
     */
    private boolean noAreaFlag = false;
    /**
     * The two edited flags are reported by getAreaInfoChangedValue; the add, delete and change
     * handlers set them, and cancelEdit and saveEdit clear them.
     */
    private boolean blockAreaEdited = false;
    private boolean mForbidAreaEdited = false;
    /**
     * Margins in pixels, converted from dp in init, that onMapCenter passes to MapView.centerMap
     * so the map is centred in the area the Flutter overlay leaves free.
     */
    private float mMapCenterMarginLeft = 0, mMapCenterMarginRight = 0,
            mMapCenterMarginTop = 0, mMapCenterMarginBottom = 0;
    /**
     * Screen identifier taken from the "position" creation parameter; 0 is the page that persists
     * working status and station signal and runs the base-station animations, and other values
     * switch page-specific drawing and click handling.
     */
    private int pagePosition = 0;
    /**
     * Room ids written as active ids into the smart-area data by updateMapInfo (position 2) and
     * saveAllRoomName; rename, merge, split and refresh clear it.
     */
    private List<Integer> nowSelectList = new ArrayList<>();
    /**
     * Snapshots keyed by the room's index among the RoomAreaV2 shapes, filled by saveRoomName and
     * read back by restoreRoomName when a rename session is cancelled.
     */
    private SparseArray mOldRoomName = new SparseArray<>();
    private SparseArray mOldRoomType = new SparseArray<>();
    private SparseArray mOldRoomMaterial = new SparseArray<>();
    private String productKey;
    /**
     * The 3D view; it is only loaded and shown when support3D is true, which init3DParams sets
     * when the mapSwitch3D value is a non-negative Integer.
     */
    private ModelTextureView mMapModel;
    private boolean support3D;
    /**
     * True when the 3D view should be visible instead of the 2D map; mapSwitchVisible still shows
     * the 2D map unless the presenter mode is 0.
     */
    private boolean isMapSwitch3D;
    private RelativeLayout rootView;

    /**
     * Only stores the arguments; no view exists until init runs, so getView returns null before
     * then.
     */
    public SweeperMapViewV2(Context context, Map<String, Object> params) {
        this.context = context;
        this.createMapParams = params;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setMethodChannel(MethodChannel methodChannel) {

        // The same channel is given to CLog, so log calls can also use it.
        this.methodChannel = methodChannel;
        CLog.setMethodChannel(methodChannel);
    }

    @Override
    public void init() {
        // Inflated without a parent; the Flutter host attaches the returned root view through
        // getView.
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.sweeper_map_view, null);
        rootView = view.findViewById(R.id.root_view);
        mMapView = view.findViewById(R.id.view_sweeper_map);
        mMapModel = view.findViewById(R.id.view_model_map);
        // The 2D map starts visible and the 3D view hidden; init3DParams may switch them later.
        mMapModel.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        mMapView.setMapManager(mMapManager);
        mMapView.setOnMapListener(this);
        // "margin" must be a list of four Integers in dp, in the order left, top, right, bottom;
        // for example [16, 80, 16, 200] becomes four pixel values through dip2px, and a
        // non-Integer element fails the cast.
        if (createMapParams != null && createMapParams.containsKey("margin")) {
            ArrayList margin = (ArrayList) createMapParams.get("margin");
            mMapCenterMarginLeft = Utils.dip2px(context, (int) margin.get(0));
            mMapCenterMarginTop = Utils.dip2px(context, (int) margin.get(1));
            mMapCenterMarginRight = Utils.dip2px(context, (int) margin.get(2));
            mMapCenterMarginBottom = Utils.dip2px(context, (int) margin.get(3));
        } else {
            // With no margin parameter all four margins are dip2px of 0, so the map centres in the
            // full view.
            mMapCenterMarginLeft = Utils.dip2px(context, 0);
            mMapCenterMarginTop = Utils.dip2px(context, 0);
            mMapCenterMarginRight = Utils.dip2px(context, 0);
            mMapCenterMarginBottom = Utils.dip2px(context, 0);
        }
        // The product key goes to the MapManager here, to the ChargingLayer below, and is compared
        // in init3D and updateMapInfo for per-model tweaks.
        if (createMapParams != null && createMapParams.containsKey("product_key")) {
            productKey = (String) createMapParams.get("product_key");
            mMapManager.setProductKey(productKey);
        }
        // The presenter is built with this object as its IMapView; it starts in total mode with
        // path id checking off, and the position branches below adjust those defaults.
        mMapPresenter = new MapPresenterV2(this);
        mMapPresenter.setCheckPathId(false);
        mMapPresenter.setTotalMode();
        // A second call with the same manager instance as above.
        mMapView.setMapManager(mMapManager);
        // Only positions 3 to 8 change anything here; any other position keeps the presenter
        // defaults. For example, position 4 switches to area mode and hides the sweeper pose and
        // the room icon list.
        if(createMapParams.containsKey("position")){
            pagePosition = (int) createMapParams.get("position");
            Log.d(TAG,"pagePosition = " + pagePosition);
            if(pagePosition == 6){
                mMapPresenter.setShowSweeperPose(true);
            }else if(pagePosition == 5){
                mMapPresenter.setCheckPathId(false);
            }else if(pagePosition == 4){
                mMapPresenter.setCheckPathId(false);
                mMapPresenter.setAreaMode();
                mMapPresenter.setShowSweeperPose(false);
                mMapPresenter.getSmartAreaLayer().setShowIconList(false);
            }else if(pagePosition == 3){
                if(mMapPresenter.getBlankMapLayer() != null){
                    mMapPresenter.getBlankMapLayer().setColor(mMapPresenter.getBlankMapLayer().getTheme().getPathColor());
                }
                if(mMapPresenter.getChargingLayer() != null){
                    mMapPresenter.getChargingLayer().
                            resetBitmapChargingPile(context, R.drawable.icon_charging_pile_in_base_station);
                }
            }else if(pagePosition == 8){
                if(mMapPresenter.getBlankMapLayer() != null){
                    mMapPresenter.getBlankMapLayer().setColor(mMapPresenter.getBlankMapLayer().getTheme().getPathColor());
                }
            }else if(pagePosition == 7){
                mMapView.setMapViewWhiteBg();
            }
        }
        // Mop colouring of rooms is enabled only on positions 0, 1, 3 and 8.
        mMapPresenter.getSmartAreaLayer().supportMopColor(pagePosition == 0 || pagePosition == 8
                || pagePosition == 3 || pagePosition == 1 );

        // The layer references are cached in fields, because many later methods and the listeners
        // below use them directly.
        forbiAreaLayer = mMapPresenter.getForbiAreaLayer();
        sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
        // When the presenter builds smart areas itself, the default wind mode, clean times and
        // water pump are applied first, and Flutter is then told through a post, so the channel
        // call runs on the UI thread.
        mMapPresenter.setOnSmartAreaCreatedListener((mapId, sweepAreaList) -> {
            changeDefaultValue(sweepAreaList, false, 0);
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    methodChannel.invokeMethod("smartAreaCreated", null);
                }
            });
        });
        // The forbid layer gets click, touch-down and change listeners but no move listener; only
        // zones carry labels and type selectors that must follow a drag.
        forbiAreaLayer.setOnLayerClickListener(onLayerClickListener);
        forbiAreaLayer.setOnLayerTouchDownListener(onLayerTouchDownListener);
        forbiAreaLayer.setOnLayerChangeListener(onLayerChangeListener);
        // The zone layer additionally gets onLayerMoveListener, which repositions each zone's
        // label and type selector while it is dragged.
        sweepAreaLayer.setOnLayerClickListener(onLayerClickListener);
        mMapPresenter.getBlockTypeSelectLayer().setOnLayerClickListener(onLayerClickListener);
        sweepAreaLayer.setOnLayerMoveListener(onLayerMoveListener);
        sweepAreaLayer.setOnLayerTouchDownListener(onLayerTouchDownListener);
        sweepAreaLayer.setOnLayerChangeListener(onLayerChangeListener);
        mMapPresenter.setSmoothContours(false);

        // The charging layer also routes taps on the pile icon through onLayerClickListener, which
        // forwards the icon category to Flutter.
        chargingLayer = mMapPresenter.getChargingLayer();
        chargingLayer.setOnLayerClickListener(onLayerClickListener);
        chargingLayer.setProductKey(productKey);
        // Reads the stored thin-line preference, which defaults to false when it has never been
        // saved.
        mMapPresenter.needPathThinLine(PreferencesHelper.getNeedPathThinLine(getContext(),false));

    }

    /**
     * Sets every area's wind mode to "auto" and copies the K7 clean times and water pump values
     * into the regular fields; only when isK7 is true is isAttrOn overwritten with isK7Mode. Both
     * callers shown pass false and 0, and a null list or null value list leaves everything
     * unchanged.
     */
    private void changeDefaultValue(SweepAreaList sweepAreaList, boolean isK7, int isK7Mode) {
        if (sweepAreaList != null) {
            if (isK7) {
                sweepAreaList.setIsAttrOn(isK7Mode);
            }
            if (sweepAreaList.getValue() != null) {
                for (SweepArea sweepArea : sweepAreaList.getValue()) {
                    sweepArea.setWindMode("auto");
                    sweepArea.setCleanTimes(sweepArea.getK7CleanTimes());
                    sweepArea.setWaterPump(sweepArea.getK7WaterPump());
                }
            }
        }
    }

    /**
     * Returns an empty string when there is no context, so the toast builders can call it without
     * their own null checks.
     */
    public String getString(int sid, Object arg0) {
        if (context == null) {
            return "";
        }
        return context.getString(sid, arg0);
    }

    public String getString(int sid) {
        if (context == null) {
            return "";
        }
        return context.getString(sid);
    }

    /**
     * Rebuilds the smart-area icons and redraws; does nothing when init has not created the
     * presenter.
     */
    @Override
    public void setPackageChanel() {
        Log.d(TAG, "setPackageChanel");
        if (mMapPresenter != null) {
            mMapPresenter.initSmartAreaIcon();
            mMapPresenter.getSmartAreaLayer().invalide();
        }
    }

    /**
     * Reloads the last map parsed by updateMapInfo into the presenter and, when 3D is supported,
     * the last raw map JSON into the 3D view; before any updateMapInfo call both are skipped.
     */
    @Override
    public void refreshMapView() {
        Log.d(TAG, "updateMapInfo refreshMapView = " + mapInfStr);
        if (mapInfo != null && mMapView != null && mMapPresenter != null) {
            mMapPresenter.loadMap(mapInfo);
        }
        if (support3D && !TextUtils.isEmpty(mapInfStr)) {
            mMapModel.loadMap(mapInfStr);
        }
    }

    /**
     * Ignored unless init3DParams enabled 3D support; 1 selects the 3D view and any other value
     * selects 2D.
     */
    @Override
    public void mapSwitch3D(int model) {
        if (!support3D) {
            return;
        }
        isMapSwitch3D = model == 1;
        Log.d(TAG, "mapSwitch3D=" + isMapSwitch3D + ")");
        mapSwitchVisible();
    }

    /**
     * Only the "quickMap" mode hides the path layer; any other mode leaves the path layer's
     * visibility as it was.
     */
    @Override
    public void updatePathMode(String mode) {
        if (mMapPresenter != null && mMapPresenter.getPathLayer() != null && TextUtils.equals(mode, "quickMap")) {
            mMapPresenter.getPathLayer().setVisiable(false);
        }
    }

    /**
     * dx and dy arrive as strings and are parsed with Float.parseFloat, so a non-numeric value
     * throws NumberFormatException; missing keys keep 0 and a missing type stays null. The call
     * goes to the 3D view whether or not support3D is set.
     */
    @Override
    public void addOneFurniture(Map<String, Object> params) {
        if (params != null) {
            String furnitureType = null;
            float dx = 0, dy = 0;
            if (params.containsKey("furnitureType")) {
                furnitureType = (String) params.get("furnitureType");
            }
            if (params.containsKey("dx")) {
                dx = Float.parseFloat((String) params.get("dx"));
            }
            if (params.containsKey("dy")) {
                dy = Float.parseFloat((String) params.get("dy"));
            }
            Log.d(TAG, "addOneFurniture furnitureTyp=" + furnitureType + ",dx=" + dx + ",dy=" + dy + ")");
            mMapModel.addFurniture(furnitureType, dx, dy);
        }
    }

    /**
     * Local copy of the room-custom switch, read by showRoomIconList, by updateMapInfo for the
     * icon list on position 0, and as the default icon setting in setSweepType.
     */
    private boolean localCustomAreaSwitch = false;

    @Override
    public void setRoomCustom(Map<String, Object> map) {
        Log.d(TAG, "params setRoomCustom params=" + map);
        if (map.containsKey("roomCustom")) {
            localCustomAreaSwitch = (boolean) map.get("roomCustom");
            showRoomIconList();
        }
    }

    /**
     * Keeps isAttrOn in the layer's current data and in the presenter's map info in step with the
     * local switch, writing only when they differ; for example, data with isAttrOn 0 and the
     * switch on get 1 in both places. The icon list is then shown or hidden only in presenter
     * modes 0 and 1.
     */
    private void showRoomIconList() {
        if (mMapPresenter == null) {
            return;
        }
        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
        SweepAreaList dataCurrent = smartAreaLayer.getDataCurrent();
        if (dataCurrent != null) {
            // isAttrOn is stored as an int, where 1 means on; any other value counts as off.
            boolean isAttrOn = dataCurrent.getIsAttrOn() == 1;
            boolean isAttrOn2 = localCustomAreaSwitch;
            if (isAttrOn != isAttrOn2) {
                dataCurrent.setIsAttrOn(isAttrOn2 ? 1 : 0);
                MapInfo mapInfo = mMapPresenter.getMapInfo();
                if (mapInfo != null && mapInfo.getSmartArea() != null) {
                    mapInfo.getSmartArea().setIsAttrOn(localCustomAreaSwitch ? 1 : 0);
                }
            }

        }
        // Other presenter modes keep their current icon list setting, although the data above has
        // already been updated.
        if (mMapPresenter.getMode() == 1 || mMapPresenter.getMode() == 0) {
            smartAreaLayer.setShowIconList(localCustomAreaSwitch);
            smartAreaLayer.setSelectedSweeperType(mMapPresenter.getMode());
            smartAreaLayer.invalide();
        }
    }

    /**
     * mBitmapBg is decoded from the bytes sent by Flutter; mBitmapCache is sized to the MapView
     * and mBitmapNewCache to the background, and both caches are created once and reused for every
     * later frame and video.
     */
    private Bitmap mBitmapBg, mBitmapCache, mBitmapNewCache;
    private File videoFile;


    /**
     * Needs an Integer "cleanTime" and the "videoBg" bytes; the frames come from sharePathInfo, so
     * updatePathInfo must have run first.
     */
    @Override
    public void savePathVideo(Map<String, Object> params) {
        int cleanTime = (int) params.get("cleanTime");
        byte[] bgBytes = (byte[]) params.get("videoBg");
        mBitmapBg = BitmapFactory.decodeByteArray(bgBytes, 0, bgBytes.length);
        // The frame count is the play time from ShareMapHelper times 10, plus the delay frames; if
        // getPlayTime returned 20, maxFrame would be 20 × 10 + 2 = 202.
        maxFrame = ShareMapHelper.getPlayTime(cleanTime) * 10 + delayFrame;
        // The timestamp makes each recording's file name unique to the second, in the form
        // CleanRecord_Video_yyyy_MM_dd_HH_mm_ss.mp4.
        String dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                .format(new Date(System.currentTimeMillis()));
        String videoPath = "";
        // Both branches build the same path in the app's external Downloads folder; from Android Q
        // on, the File's string form is concatenated directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                    "CleanRecord_Video_" + dateFormat + ".mp4";
        } else {
            videoPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath().concat("/CleanRecord_Video_" + dateFormat + ".mp4");
        }
        videoFile = new File(videoPath);
        // The empty file is created in advance; a failure is only logged and encoding still goes
        // ahead with the path.
        if (!videoFile.exists()) {
            try {
                videoFile.createNewFile();
            } catch (Exception e) {
                Log.d(TAG, "videoFile createNewFile error" + e.getLocalizedMessage());
            }
        }
        // The counters are reset so that a second recording starts again from the first path
        // point.
        mFrameIndex = 0;
        curPointNum = 0;
        curPointAngleNum = 0;
        // The encoder pulls frames from this provider: hasNext stays true until mFrameIndex
        // reaches maxFrame, and each next call renders one frame through getVideoBitmap.
        mAvcExecuteAsyncTask = AvcExecuteAsyncTask.execute(new IProvider<Bitmap>() {

            @Override
            public boolean hasNext() {
                return mFrameIndex < maxFrame;
            }

            @Override
            public int size() {
                return maxFrame;
            }

            // The index is increased before rendering, so the first rendered frame has index 1 and
            // the last has index maxFrame.
            @Override
            public Bitmap next() {
                mFrameIndex++;
                return getVideoBitmap();
            }
        }, 10, new VideoCreateHandler(videoPath), videoPath);
    }

    /**
     * Handle of the running encoder task.
     */
    private AvcExecuteAsyncTask mAvcExecuteAsyncTask;
    private int mFrameIndex = 0;
    /**
     * Recomputed by each savePathVideo call; 200 is used only before the first call.
     */
    private int maxFrame = 200;
    /**
     * Frames whose index is below this value show no path; since next() increments first, only
     * frame 1 is drawn empty.
     */
    private int delayFrame = 2;

    /**
     * Reports encoder progress to Flutter as "savePathVideoCallback", with status 0 on start, 1 on
     * progress, 2 on success and -1 on failure. One params map is reused for all callbacks, so
     * keys from earlier callbacks such as "progress" stay in later ones, and "videoPath" is always
     * present.
     */
    class VideoCreateHandler implements CreatorExecuteResponseHander<String> {

        private Map<String, Object> params;
        private String videoPath;

        public VideoCreateHandler(String videoPath) {
            params = new HashMap<>();
            this.videoPath = videoPath;
            Log.d(TAG, "VideoCreateHandler videoPath" + videoPath);
            params.put("videoPath", videoPath);
        }

        /**
         * An exception while calling the channel is only logged, so the Flutter side may not
         * receive a final status.
         */
        @Override
        public void onSuccess(String message) {
            try {
                Log.d(TAG, "VideoCreateHandler onSuccess message" + message);
                params.put("status", 2);
                methodChannel.invokeMethod("savePathVideoCallback", params);
            } catch (Exception e) {
                Log.d(TAG, "VideoCreateHandler onSuccess error" + e.getLocalizedMessage());
            }
        }

        @Override
        public void onProgress(String message) {
            try {
                Log.d(TAG, "VideoCreateHandler onFailure progress" + message);
                // The progress message must be a decimal integer string; anything else throws
                // inside the try, and that progress update is only logged.
                params.put("progress", Integer.valueOf(message));
                params.put("status", 1);
                methodChannel.invokeMethod("savePathVideoCallback", params);
            } catch (Exception e) {
                Log.d(TAG, "VideoCreateHandler onProgress error" + e.getLocalizedMessage());
            }
        }

        /**
         * The failure text goes to Flutter as "errorMsg" together with status -1.
         */
        @Override
        public void onFailure(String message) {
            try {
                Log.d(TAG, "VideoCreateHandler onFailure message" + message);
                params.put("errorMsg", message);
                params.put("status", -1);
                methodChannel.invokeMethod("savePathVideoCallback", params);
            } catch (Exception e) {
                Log.d(TAG, "VideoCreateHandler onFailure error" + e.getLocalizedMessage());
            }
        }

        /**
         * The frame counter is reset again when encoding starts.
         */
        @Override
        public void onStart() {
            try {
                mFrameIndex = 0;
                Log.d(TAG, "VideoCreateHandler onStart");
                params.put("status", 0);
                methodChannel.invokeMethod("savePathVideoCallback", params);
            } catch (Exception e) {
                Log.d(TAG, "VideoCreateHandler onStart error" + e.getLocalizedMessage());
            }
        }

        /**
         * Makes the finished file visible in shared media: through SdcardMananger on Android Q and
         * later, or through a media scan on older versions. Exceptions are swallowed, and Flutter
         * gets no extra callback here.
         */
        @Override
        public void onFinish() {
            try {
                Log.d(TAG, "VideoCreateHandler onFinish");
                if (videoFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        SdcardMananger sdcardMananger = new SdcardMananger(context);
                        sdcardMananger.saveMediaToSdCard(videoFile);
                    } else {
                        ShareMapHelper.scanVideo(getContext(), videoFile);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Number of path points and heading entries drawn in the current frame, recomputed for every
     * frame.
     */
    int curPointNum = 0;
    int curPointAngleNum = 0;

    /**
     * Renders one video frame by loading a growing prefix of sharePathInfo into the presenter,
     * drawing all map layers into an off-screen bitmap and pasting that onto the background.
     * Because the presenter's path and sweeper position are overwritten, the on-screen map shows
     * the same partial path while recording.
     */
    private Bitmap getVideoBitmap() {
        // The cache is sized from the MapView, which must already be laid out; Bitmap.createBitmap
        // throws for a width or height of zero.
        if (mBitmapCache == null) {
            mBitmapCache = Bitmap.createBitmap(mMapView.getWidth(), mMapView.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // The position list of sharePathInfo must not be null; the heading list may be missing.
        int count = sharePathInfo.getPosArray().size();
        int angleCount = 0;
        if (sharePathInfo.getPosAngle() != null) {
            angleCount = sharePathInfo.getPosAngle().size();
        }
        // Points per frame are rounded up by adding one after integer division; with 1000 points
        // and 202 frames, 1000 / 202 + 1 = 5, so frame 50 shows 250 points and frame 202 would ask
        // for 1010.
        int tempPointNum = (count / maxFrame) + 1;
        curPointNum = tempPointNum * (mFrameIndex < delayFrame ? 0 : mFrameIndex);
        curPointAngleNum = tempPointNum * (mFrameIndex < delayFrame ? 0 : mFrameIndex);

        // Both counts are clamped to the list sizes, so the last frames show the full path; in the
        // example above, 1010 becomes 1000.
        if (curPointNum >= count) {
            curPointNum = count;
        }
        if (curPointAngleNum >= angleCount) {
            curPointAngleNum = angleCount;
        }
        // The prefix is wrapped in a new PathInfo that starts at 0, with the point count and total
        // both set to the prefix length.
        PathInfo pathInfo = new PathInfo();
        pathInfo.setStartPos(0L);
        pathInfo.setPointCounts(curPointNum);
        pathInfo.setTotalPoints(curPointNum);
        pathInfo.setPosArray(sharePathInfo.getPosArray().subList(0, curPointNum));
        if (sharePathInfo.getPosAngle() != null) {
            pathInfo.setPosAngle(sharePathInfo.getPosAngle().subList(0, curPointAngleNum));
        }
        // After the path is loaded, the sweeper icon is moved to the last drawn point.
        mMapPresenter.loadPath(pathInfo);
        List pathList = pathInfo.getPosArray();
        if (pathList.size() > 0) {
            int pos = pathList.size();
            float[] pt = (float[]) pathList.get(pos - 1);
            float radian = 0;
            // A heading is used only when the heading prefix has the same length as the point
            // prefix; otherwise the icon is drawn with 0.
            if (pathInfo.getPosAngle() != null && pathInfo.getPosAngle().size() == pathList.size()) {
                // The stored angle is divided by 1000, treated as radians, converted to degrees
                // and negated, so the value named radian is in degrees; for example, 1571 becomes
                // about -90.
                radian = (float) -(((Integer) pathInfo.getPosAngle().get(pathInfo.getPosAngle().size() - 1)) * 1.0 / 1000.0 *
                        180 / Math.PI);
            }
            mMapPresenter.setSweeperPosNew(pt[0], pt[1], radian);
        }

        // Every frame starts from a white canvas, so nothing from the previous frame remains in
        // the reused cache.
        Canvas canvas = new Canvas(mBitmapCache);
        canvas.drawColor(Color.parseColor("#ffffff"));
        mMapManager.drawCanvas(canvas);
        // Sized from the background image, which must already be decoded at this point.
        if (mBitmapNewCache == null) {
            mBitmapNewCache = Bitmap.createBitmap(mBitmapBg.getWidth(), mBitmapBg.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas newCanvas = new Canvas(mBitmapNewCache);
        newCanvas.drawColor(Color.parseColor("#ffffff"));
        Paint bitmapPaint = new Paint();
        // The map snapshot, as large as the view, is scaled into a band that starts 180 pixels
        // down; for a 1080 × 1800 view the band runs from y 180 to 1950, which is 1770 pixels
        // high.
        Rect rect = new Rect(0, 180, mMapView.getWidth(), mMapView.getHeight() + 150);
        Rect rect2 = new Rect(0, 0, mMapView.getWidth(), mMapView.getHeight());
        if (mBitmapBg != null) {
            newCanvas.drawBitmap(mBitmapBg, 0, 0, bitmapPaint);
        }
        // The background is drawn first and the map band on top of it, so the map covers that part
        // of the background.
        newCanvas.drawBitmap(mBitmapCache, rect2, rect, bitmapPaint);
        // The same bitmap object is returned for every frame, so the encoder must consume it
        // before asking for the next one.
        return mBitmapNewCache;
    }

    /**
     * Captures the MapView through ShareMapHelper.
     */
    public Bitmap getShareBitmap(boolean hasCode, Bitmap bitmap) {
        return ShareMapHelper.getBitmapFromView(mMapView, bitmap, 20);
    }

    /**
     * The 3D view is shown only when 3D is supported, a presenter exists, the presenter mode is 0
     * and the switch is on; in every other case the 2D map is shown. The visibility checks skip
     * toggling when the requested state is already in place.
     */
    private void mapSwitchVisible() {
        if (support3D && mMapPresenter != null && mMapPresenter.getMode() == 0) {
            // The 2D map is made INVISIBLE rather than GONE, so it keeps its laid-out size, which
            // methods reading mMapView.getWidth() rely on.
            if (isMapSwitch3D) {
                if (mMapView.getVisibility() == View.VISIBLE) {
                    mMapModel.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mMapView.getVisibility() != View.VISIBLE) {
                    mMapModel.setVisibility(View.GONE);
                    mMapView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //3D参数信息都没有准备好时，或者当前界面没有3D支持，都走2D模式
            mMapModel.setVisibility(View.GONE);
            // 3D is hidden with GONE here, so it takes no layout space while the 2D map is in use.
            mMapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the parameters; init3DParams reads them when initMainMap or initEditFurniture
     * runs.
     */
    @Override
    public void initMapView(Map<String, Object> maps) {
        this.initMapParams = maps;
        Log.d(TAG, "initMapView maps=" + maps);
    }

    /**
     * Prepares the 3D view: it sets a custom path colour and width for three listed product keys,
     * copies the bundled "model" asset folder into the cache directory, points the view at that
     * workspace and loads the charging-pile and sweeper models from the folder chosen for the
     * product.
     */
    private void init3D() {
        if (mMapModel == null) {
            return;
        }
        mMapModel.setFirstLoadFlag(true);
        if (TextUtils.equals(productKey, "90262d5a3841") || TextUtils.equals(productKey, "5961900e3ad3") || TextUtils.equals(productKey, "d7c8875c7554")) {
            mMapModel.setPathColor(33, 119, 255, 51);
            mMapModel.setPathWidth(300);
        }
        // The assets are copied on every call, so the cache holds the bundled models.
        String cacheDir = AndroidUtil.getCacheDir(getContext()).getAbsolutePath();
        AndroidUtil.copyAssetsDirToSDCard(getContext(), "model", cacheDir);
        String workSpacePath = cacheDir + File.separator + "model";
        mMapModel.setWorkspacePath(workSpacePath);
        String modelPath = "common";
        // One product key uses its own model folder; every other product uses "common".
        if (TextUtils.equals(productKey, "b2927883cff4")) {
            modelPath = "s8plus";
        }
        String sweeperFile = modelPath + "/sweeper.fbx";
        String chargingFile = modelPath + "/charging_pile.fbx";
        mMapModel.loadChargingPileModel(chargingFile);
        mMapModel.loadSweeperModel(sweeperFile);
    }

    /**
     * Both the main map and the furniture editor run the same 3D setup.
     */
    @Override
    public void initMainMap() {
        init3DParams();
    }

    @Override
    public void initEditFurniture() {
        init3DParams();
    }

    /**
     * A negative mapSwitch3D turns 3D support off, 0 enables support with the 2D map shown, and 1
     * enables support with the 3D view shown. A missing or non-Integer value leaves support3D as
     * it was.
     */
    private void init3DParams() {
        if (initMapParams != null && initMapParams.containsKey("mapSwitch3D")) {
            Object mapSwitch3DObj = initMapParams.get("mapSwitch3D");
            if (mapSwitch3DObj instanceof Integer) {
                Log.d(TAG, "initMainMap mapSwitch=" + mapSwitch3DObj);
                int mapSwitch3D = (int) mapSwitch3DObj;
                // The models are loaded and the visibility is applied only when 3D is supported.
                support3D = mapSwitch3D >= 0;
                if (support3D) {
                    isMapSwitch3D = mapSwitch3D == 1;
                    init3D();
                    mapSwitchVisible();
                }
            }
        }
    }

    /**
     * On this screen a room click goes to handleRoomClick, and rooms start unselected.
     */
    @Override
    public void initSelectSweepArea() {
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
            @Override
            public void onClick(ILayer layer, IShape shape) {
                handleRoomClick(layer,shape);
            }
        });
        mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(false);
    }

    /**
     * Plan screen: the presenter is put in room mode with selection circles shown, and clicks go
     * to the shared onLayerClickListener, which on position 1 reports the picked room id to
     * Flutter.
     */
    @Override
    public void initSweepPlan() {
        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
        mMapPresenter.setRoomMode();
        smartAreaLayer.setShowCircle(true);
        smartAreaLayer.setOnLayerClickListener(onLayerClickListener);
        mMapPresenter.getChargingLayer().resetBitmapChargingPile(context, R.drawable.icon_charging_pile_in_base_station);
        mMapView.postInvalidate();
    }

    /**
     * Map-editing screen: room clicks go to handleRoomClick, selection circles and the selected
     * style are off, and the zone layer is hidden so only rooms can be picked.
     */
    @Override
    public void initEditMap() {
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
            @Override
            public void onClick(ILayer layer, IShape shape) {
                handleRoomClick(layer,shape);
            }
        });
        mMapPresenter.getSmartAreaLayer().setShowCircle(false);
        mMapPresenter.getSmartAreaLayer().setEnableSelectStyle(false);
        // Rooms start in the selected state on this screen.
        mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(true);
        mMapPresenter.getSweepAreaLayer().setVisiable(false);
        mMapView.postInvalidate();
    }

    /**
     * eventType 1 handles room merging and 2 room splitting; actionType 1 enters the mode, 2
     * leaves it and 3 confirms it. Only a confirm returns data: for example, eventType 2 with
     * actionType 3 returns the doSplitRoom map with "eventType" set to 2. Every other combination
     * returns an empty map.
     */
    @Override
    public Map<String, Object> roomEditEvent(Map<String, Object> params) {
        Log.d("roomEditEvent", "params=" + params);
        Map<String, Object> map = new HashMap<>();
        if (params != null && params.containsKey("eventType")) {
            int eventType = (int) params.get("eventType");
            int actionType = -1;
            if (params.containsKey("actionType")) {
                actionType = (int) params.get("actionType");
            }
            // A missing actionType stays -1, which matches no branch and returns the empty map.
            if (eventType == 1) {
                if (actionType == 1) {
                    // The merge flag changes how handleRoomClick selects rooms, and
                    // updateButtonStatus then adds a "merge" check result for Flutter.
                    isSmartAreaMerge = true;
                    mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
                        @Override
                        public void onClick(ILayer layer, IShape shape) {
                            handleRoomClick(layer,shape);
                        }
                    });
                    mMapPresenter.getSmartAreaLayer().setShowCircle(true);
                    mMapPresenter.getSmartAreaLayer().setEnableSelectStyle(true);
                    mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(true);
                    mMapPresenter.getSweepAreaLayer().setVisiable(false);
                    // Any earlier selection is cleared, so a merge always starts from no rooms
                    // picked.
                    List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                    for (IShape shape : shapes) {
                        if (shape.isSelected()) {
                            shape.setSelected(false);
                        }
                    }
                    mMapView.postInvalidate();
                } else if (actionType == 2) {
                    isSmartAreaMerge = false;
                    List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                    for (IShape shape : shapes) {
                        if (shape.isSelected()) {
                            shape.setSelected(false);
                        }
                    }
                    mMapView.postInvalidate();
                }else if(actionType == 3){
                    map = doMergeRoom();
                    map.put("eventType",1);
                }
            } else if (eventType == 2) {
                // Split mode has the same room setup as merge mode, but also keeps the split line
                // hidden until a room is picked.
                if (actionType == 1) {//进入分割
                    isSmartAreaSplit = true;
                    mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
                        @Override
                        public void onClick(ILayer layer, IShape shape) {
                            handleRoomClick(layer,shape);
                        }
                    });
                    mMapPresenter.getSmartAreaLayer().setShowCircle(true);
                    mMapPresenter.getSmartAreaLayer().setEnableSelectStyle(true);
                    mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(true);
                    mMapPresenter.getSweepAreaLayer().setVisiable(false);
                    List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                    for (IShape shape : shapes) {
                        if (shape.isSelected()) {
                            shape.setSelected(false);
                        }
                    }
                    // The line layer stays hidden and panning stays on until handleRoomClick
                    // selects a room and calls onSplitAreaAction.
                    mMapPresenter.getDrawLineLayer().setVisiable(false);
                    mMapView.setAllowTranslateMap(true);
                    mMapView.postInvalidate();
                } else if (actionType == 2) {//退出分割
                    isSmartAreaSplit = false;
                    List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                    for (IShape shape : shapes) {
                        if (shape.isSelected()) {
                            shape.setSelected(false);
                        }
                    }
                    mMapPresenter.getDrawLineLayer().setVisiable(false);
                    mMapView.setAllowTranslateMap(true);
                    mMapView.postInvalidate();
                }else if(actionType == 3){//确认分割
                    // After a confirm the line layer is hidden and panning is restored whatever
                    // the split result was.
                    map = doSplitRoom();
                    map.put("eventType",2);
                    mMapPresenter.getDrawLineLayer().setVisiable(false);
                    mMapView.setAllowTranslateMap(true);
                    mMapView.postInvalidate();
                }
            }
        }

        return map;
    }

    /**
     * Same room setup as entering merge or split mode, but without setting either mode flag.
     */
    @Override
    public void initSmartArea() {
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
            @Override
            public void onClick(ILayer layer, IShape shape) {
                handleRoomClick(layer,shape);
            }
        });
        mMapPresenter.getSmartAreaLayer().setShowCircle(true);
        mMapPresenter.getSmartAreaLayer().setEnableSelectStyle(true);
        mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(true);
        mMapPresenter.getSweepAreaLayer().setVisiable(false);
        mMapView.postInvalidate();
    }

    /**
     * Returns whether zones or forbid areas have changed since the last save or cancel.
     */
    @Override
    public Map<String, Object> getAreaInfoChangedValue() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaEdited", blockAreaEdited);
        map.put("forbidEdited", mForbidAreaEdited);
        return map;
    }

    /**
     * Last working status received; the station signal, the animations and mop-washing detection
     * read it on this page.
     */
    int workingStatus;
    int cleanSubStatus;
    /**
     * Last clean mode sent by Flutter; updateMapInfo reads it to configure the room layer on
     * position 0.
     */
    int editMapType;
    int sweepType;

    /**
     * On position 0 the status is also stored in preferences, so the other pages can read it in
     * setStationSignal and setCleanSubStatus. Zone editing is re-evaluated only when the
     * mop-washing state (status 32) actually changes.
     */
    @Override
    public void setWorkingStatus(int status) {
        CLog.e("setWorkingStatus status=" + status + "  isMopWashing=" + isMopWashing);
        this.workingStatus = status;
        if(pagePosition == 0){
            PreferencesHelper.setWorkingStatus(getContext(),this.workingStatus);
        }
        // Recomputes the station signal for the new status; the argument is only logged.
        setStationSignal(1);
        starDryAndSelfCleaningAnim();
        if (isMopWashing != (status == 32)) {
            isMopWashing = this.workingStatus == 32;
            resetSweepAreaLayer();
        }
        mMapView.postInvalidate();
    }

    /**
     * While a water-box fault animation is showing (animOrder 10), the drying (status 33) and
     * self-cleaning (status 32) animations are stopped instead of following the working status.
     */
    private void starDryAndSelfCleaningAnim() {
        if (animOrder != 10) {
            startDryAnim(workingStatus == 33);
            startSelfCleaningAnim(workingStatus == 32);
        } else {
            startDryAnim(false);
            startSelfCleaningAnim(false);
        }
    }

    /**
     * Set to 10 by setWaterBoxStatus while a water-box fault is shown, otherwise 0.
     */
    private int animOrder = 0;

    /**
     * Missing statuses count as 1, which triggers no animation. Faults are checked in a fixed
     * priority, and only the first match is shown: dirty box missing (dirt 0), clean box missing
     * (clean 0), bin full (dirt 3), no mop (clean 2). For example, dirt 0 with clean 0 shows only
     * the dirty-box animation.
     */
    @Override
    public void setWaterBoxStatus(Map<String, Object> params) {
        CLog.d(TAG, "params setWaterBoxStatus status=" + params);
        int dirtWaterBoxStatus = 1;
        int clearWaterBoxStatus = 1;
        if (params.containsKey("dirtWaterBoxStatus")) {
            dirtWaterBoxStatus = (int) params.get("dirtWaterBoxStatus");
        }
        if (params.containsKey("clearWaterBoxStatus")) {
            clearWaterBoxStatus = (int) params.get("clearWaterBoxStatus");
        }
        int showAnim = 0;//1 代表污水箱缺失动画  2 代表清水箱缺失动画    3 代表垃圾仓满    4 代表无拖布动画
        // animOrder is cleared first, so fixing every fault lets the drying and self-cleaning
        // animations run again.
        animOrder = 0;
        if (dirtWaterBoxStatus == 0) {
            animOrder = 10;
            showAnim = 1;
        } else if (clearWaterBoxStatus == 0) {
            animOrder = 10;
            showAnim = 2;
        } else if (dirtWaterBoxStatus == 3) {
            animOrder = 10;
            showAnim = 3;
        } else if (clearWaterBoxStatus == 2) {
            animOrder = 10;
            showAnim = 4;
        }
        CLog.d(TAG, "showAnim------------------->" + showAnim);

        // Each fault animation is started or stopped explicitly, so at most one of the four runs
        // after this call.
        startWaterBoxDirtAbsentAnim(showAnim == 1);
        startWaterBoxCleanAbsentAnim(showAnim == 2);
        startWaterBoxFullAnim(showAnim == 3);
        startWaterBoxNoAnim(showAnim == 4);
        // The drying and self-cleaning animations are re-evaluated against the new animOrder.
        starDryAndSelfCleaningAnim();
        mMapView.postInvalidate();
    }

    /**
     * Stores the station signal as 1 or 0, persists it on position 0 for the other pages, and
     * pushes the recomputed value to the charging layer.
     */
    @Override
    public void updateStationStatus(boolean status) {
        CLog.e("updateStationStatus status=" + status + ",stationSignal=" + stationSignal);
        stationSignal = status ? 1 : 0;
        if(pagePosition == 0){
            PreferencesHelper.setStationSignal(getContext(),status);
        }
        setStationSignal(0);
    }

    /**
     * -1 until the first updateStationStatus call.
     */
    private int stationSignal = -1;

    /**
     * Position 0 uses the live fields, while other pages read the values position 0 stored in
     * preferences. Known working statuses then override the signal: 0, 1, 2, 3, 5, 31 and 34 force
     * 0, and 6, 7, 11, 32 and 33 force 1. Any other status, such as 4, keeps the stored signal.
     */
    private void setStationSignal(int type) {
        if (mMapPresenter == null) {
            return;
        }
        int signal = 0;
        int workingStatus = 0;
        if (pagePosition != 0) {
            workingStatus = PreferencesHelper.getWorkingStatus(getContext());
            signal = PreferencesHelper.getStationSignal(getContext()) ? 1 : 0;
        } else {
            signal = stationSignal;
            workingStatus = this.workingStatus;
        }
        ChargingLayer chargingLayer = mMapPresenter.getChargingLayer();
        String logStr = chargingLayer.logCurrentPositionShapeStatus();
        CLog.e("setStationSignal type=" + type + ",stationSignal=" + signal + ",workingStatus=" + workingStatus +
            ",pagePosition="+pagePosition +  ",logStr=" + logStr);
        if (workingStatus == 0 || workingStatus == 1 || workingStatus == 2 || workingStatus == 3
                || workingStatus == 5 || workingStatus == 31 || workingStatus == 34) {
            signal = 0;
        } else if (workingStatus == 6 || workingStatus == 7 || workingStatus == 11 || workingStatus == 32 || workingStatus == 33) {
            // These statuses show the station signal as on regardless of the stored value.
            signal = 1;
        }
        // The result goes to the charging layer; the type argument only appears in the log line.
        chargingLayer.setStationSignal(signal);
    }

    /**
     * Re-centres with the configured margins and redraws.
     */
    @Override
    public void centerMap() {
        onMapCenter();
        mMapView.postInvalidate();
    }

    /**
     * One disposable per animation, so a repeated start request is skipped while that animation's
     * timer is still running.
     */
    private Disposable waterBoxDirtAbsentDisposable;//污水箱缺失
    private Disposable waterBoxCleanAbsentDisposable;//清水箱缺失
    private Disposable waterBoxFullDisposable;//纸屑满
    private Disposable waterBoxNoDisposable;//无拖布

    /**
     * Runs only on position 0, and on other pages even a stop request returns early. Starting
     * ticks the presenter every 25 ms on the main thread from time 0; stopping disposes the timer
     * and makes one last call with false so the presenter can clear the effect.
     */
    private void startWaterBoxDirtAbsentAnim(boolean startOnStop) {
        if (pagePosition != 0) {
            return;
        }
        if (startOnStop) {
            if (waterBoxDirtAbsentDisposable == null || waterBoxDirtAbsentDisposable.isDisposed()) {
                waterBoxDirtAbsentDisposable = Flowable
                        .interval(0, 25, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mMapPresenter.waterDirtAbsentAnim(true);
                            }
                        })
                        .subscribe();
            }
        } else {
            if (waterBoxDirtAbsentDisposable != null && !waterBoxDirtAbsentDisposable.isDisposed()) {
                waterBoxDirtAbsentDisposable.dispose();
            }
            mMapPresenter.waterDirtAbsentAnim(false);
        }
    }

    /**
     * Same start and stop pattern as the dirty-box animation, also every 25 ms; the extra argument
     * 3 is passed unchanged on each tick.
     */
    private void startWaterBoxCleanAbsentAnim(boolean startOnStop) {
        if (pagePosition != 0) {
            return;
        }
        if (startOnStop) {
            if (waterBoxCleanAbsentDisposable == null || waterBoxCleanAbsentDisposable.isDisposed()) {
                waterBoxCleanAbsentDisposable = Flowable
                        .interval(0, 25, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mMapPresenter.waterCleanAbsentAnim(true, 3);
                            }
                        })
                        .subscribe();
            }
        } else {
            if (waterBoxCleanAbsentDisposable != null && !waterBoxCleanAbsentDisposable.isDisposed()) {
                waterBoxCleanAbsentDisposable.dispose();
            }
            mMapPresenter.waterCleanAbsentAnim(false, 3);
        }
    }

    /**
     * Same start and stop pattern, with a 30 ms interval and a log line on every tick.
     */
    private void startWaterBoxFullAnim(boolean startOnStop) {
        CLog.d("startWaterBoxFullAnim------->startOnStop=1=" + startOnStop);
        if (pagePosition != 0) {
            return;
        }
        CLog.d("startWaterBoxFullAnim------->startOnStop=2=" + startOnStop);
        if (startOnStop) {
            if (waterBoxFullDisposable == null || waterBoxFullDisposable.isDisposed()) {
                waterBoxFullDisposable = Flowable
                        .interval(0, 30, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                CLog.e("startWaterBoxFullAnim accept=" + aLong);
                                mMapPresenter.waterFullAnim(true);
                            }
                        })
                        .subscribe();
            }
        } else {
            if (waterBoxFullDisposable != null && !waterBoxFullDisposable.isDisposed()) {
                waterBoxFullDisposable.dispose();
            }
            mMapPresenter.waterFullAnim(false);
        }
    }

    /**
     * Same start and stop pattern, with a 30 ms interval and a log line on every tick.
     */
    private void startWaterBoxNoAnim(boolean startOnStop) {
        CLog.d("startWaterBoxNoAnim------->startOnStop=2=" + startOnStop);
        if (pagePosition != 0) {
            return;
        }
        if (startOnStop) {
            if (waterBoxNoDisposable == null || waterBoxNoDisposable.isDisposed()) {
                waterBoxNoDisposable = Flowable
                        .interval(0, 30, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                CLog.e("startWaterBoxNoAnim accept=" + aLong);
                                mMapPresenter.waterNoAnim(true);
                            }
                        })
                        .subscribe();
            }
        } else {
            if (waterBoxNoDisposable != null && !waterBoxNoDisposable.isDisposed()) {
                waterBoxNoDisposable.dispose();
            }
            mMapPresenter.waterNoAnim(false);
        }
    }

    /**
     * Timer for the drying animation, started for working status 33.
     */
    private Disposable dryingDisposable;

    /**
     * Same start and stop pattern, with a 35 ms interval; the drying field appears only in the log
     * line.
     */
    private void startDryAnim(boolean startOnStop) {
        if (pagePosition != 0) {
            return;
        }
        CLog.e("startDryAnim startOnStop=" + startOnStop + "  drying=" + drying);
        if (startOnStop) {
            if (dryingDisposable == null || dryingDisposable.isDisposed()) {
                dryingDisposable = Flowable
                        .interval(0, 35, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mMapPresenter.dryingAnim(true);
                            }
                        })
                        .subscribe();
            }
        } else {
            if (dryingDisposable != null && !dryingDisposable.isDisposed()) {
                dryingDisposable.dispose();
            }
            mMapPresenter.dryingAnim(false);
        }
    }

    /**
     * Timer for the self-cleaning animation, started for working status 32.
     */
    private Disposable selfCleaninDisposable;

    /**
     * Same start and stop pattern, with the shortest interval, 15 ms.
     */
    private void startSelfCleaningAnim(boolean startOnStop) {
        if (pagePosition != 0) {
            return;
        }
        CLog.e("startSelfCleaningAnim startOnStop=" + startOnStop + "  drying=" + drying);
        if (startOnStop) {
            if (selfCleaninDisposable == null || selfCleaninDisposable.isDisposed()) {
                selfCleaninDisposable = Flowable
                        .interval(0, 15, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                CLog.e("startSelfCleaningAnim accept=" + aLong);
                                mMapPresenter.selfCleaningAnim(true);
                            }
                        })
                        .subscribe();
            }
        } else {
            if (selfCleaninDisposable != null && !selfCleaninDisposable.isDisposed()) {
                selfCleaninDisposable.dispose();
            }
            mMapPresenter.selfCleaningAnim(false);
        }
    }

    /**
     * Sub status 3 marks the robot as cleaning zones, which closes zone editing through
     * resetSweepAreaLayer. On position 0 the room colours follow the status, and the blank-map
     * colour is chosen afterwards.
     */
    @Override
    public void setCleanSubStatus(int status) {
        CLog.d(TAG, "params setCleanSubStatus status=" + status);
        this.cleanSubStatus = status;
        isWorkingArea = cleanSubStatus == 3;
        resetSweepAreaLayer();
        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
        if (pagePosition == 0 && mMapPresenter != null && smartAreaLayer != null) {
            smartAreaLayer.setCleaningStatus(status);
            smartAreaLayer.resetRoomColor();
        }
        // Blank-map colour on position 0: with status 1 or higher and rooms loaded, the blank
        // colour is used; otherwise the path colour is used, unless the stored working status is
        // 31, which also gets the blank colour. For example, status 0 with stored status 5 gives
        // the path colour.
        if(pagePosition == 0){
            BlankMapLayer blankMapLayer = mMapPresenter.getBlankMapLayer();
            int workingStatus_ = PreferencesHelper.getWorkingStatus(getContext());
            if (status >= 1) {
                if (smartAreaLayer != null && smartAreaLayer.getDataCurrent() != null &&
                        smartAreaLayer.getDataCurrent().getValue() != null &&
                        smartAreaLayer.getDataCurrent().getValue().size() > 0) {
                    blankMapLayer.setColor(blankMapLayer.getTheme().getBlankColor());
                } else {
                    if(workingStatus_ != 31){
                        blankMapLayer.setColor(blankMapLayer.getTheme().getPathColor());
                    }else{
                        blankMapLayer.setColor(blankMapLayer.getTheme().getBlankColor());
                    }
                }
            } else {
                if(workingStatus_ != 31){
                    blankMapLayer.setColor(blankMapLayer.getTheme().getPathColor());
                }else{
                    blankMapLayer.setColor(blankMapLayer.getTheme().getBlankColor());
                }
            }
        }


    }

    /**
     * "action" 1 switches the rooms to manual order and 2 to automatic order, refreshing the
     * selection display; any other value, or having no room data, only redraws.
     */
    @Override
    public void refreshMapView(Map<String, Object> params) {
        int refresh = 0;
        if (params.containsKey("action")) {
            refresh = (int) params.get("action");
        }
        SweepAreaList sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        if (sweepAreaList != null) {
            if (refresh == 1) {
                sweepAreaList.setAutoOrder(false);
                mMapPresenter.getSmartAreaLayer().updateSelectStatus();
            } else if (refresh == 2) {
                sweepAreaList.setAutoOrder(true);
                mMapPresenter.getSmartAreaLayer().updateSelectStatus();
            }
        }
        mMapView.postInvalidate();
    }

    /**
     * Second copy of the last path, parsed separately from the one loaded into the presenter,
     * which getVideoBitmap slices into frames.
     */
    PathInfo sharePathInfo;
    ChargingLayer chargingLayer;
    ForbiAreaLayer forbiAreaLayer;
    SweepAreaLayer sweepAreaLayer;

    /**
     * Parses the path JSON twice, once for display and once for sharePathInfo. It loads the path
     * into the presenter and the 3D view and places the sweeper at the last point with its
     * heading. On position 0, isDisplay() equal to 1 hides the path layer and any other value
     * shows it.
     */
    @Override
    public void updatePathInfo(String pathinfo) {
        PathInfo pathInfo = mGson.fromJson(pathinfo, PathInfo.class);
        sharePathInfo = mGson.fromJson(pathinfo, PathInfo.class);
        if (mMapPresenter != null) {
            // On position 4 the charging pile is redrawn with the out-of-station icon whenever a
            // path arrives.
            if (pagePosition == 4 && mMapPresenter.getChargingLayer() != null) {
                mMapPresenter.getChargingLayer().
                        resetBitmapChargingPile(context, R.drawable.icon_charging_pile_out_base_station);
            }
            mMapPresenter.loadPath(pathInfo);
            if (support3D && pathInfo != null) {
                mMapModel.loadPath(pathInfo.getPosArray());
            }
            if (pathInfo != null) {
                List pathList = pathInfo.getPosArray();
                CLog.d(TAG, "updatePathInfo posArray=" + pathList);
                if (pathList.size() > 0) {
                    int count = pathList.size();
                    float[] pt = (float[]) pathList.get(count - 1);
                    float radian = 0;
                    // The same heading conversion as in getVideoBitmap, used only when the two
                    // lists are the same length: the stored integer is divided by 1000, converted
                    // from radians to degrees and negated.
                    if (pathInfo.getPosAngle() != null && pathInfo.getPosAngle().size() == pathList.size()) {
                        radian = (float) -(((Integer) pathInfo.getPosAngle().get(pathInfo.getPosAngle().size() - 1)) * 1.0 / 1000.0 *
                                180 / Math.PI);
                    }
                    CLog.d(TAG, "count=" + count + ",pt[0]=" + pt[0] + ",pt[1]=" + pt[1] + ",angle=" + radian);
                    mMapPresenter.setSweeperPosNew(pt[0], pt[1], radian);
                    if (support3D) {
                        mMapModel.setSweeperPos(pt[0], pt[1]);
                    }
                }
            }
            CLog.d(TAG, "pagePosition=" + pagePosition);
            // On position 0 the path's display flag decides whether the path layer is visible.
            if (pagePosition == 0) {
                if (pathInfo != null && pathInfo.isDisplay() == 1) {
                    mMapPresenter.getPathLayer().setVisiable(false);
                } else {
                    mMapPresenter.getPathLayer().setVisiable(true);
                }
            }
            CLog.d(TAG, "11=11");
            mMapView.postInvalidate();
        }
    }
    private String mapInfStr;

    /**
     * Parses the map JSON and keeps the raw string for refreshMapView and the 3D view, applies
     * per-product and per-page adjustments to the smart areas, hands the info to the presenter,
     * and finally loads it. The final loadMap call sits outside the null checks, so it also runs
     * with a null mapInfo.
     */
    @Override
    public void updateMapInfo(String mapInf) {
        Log.d(TAG, "downloadMapData updateMapInfo======================");
        mapInfo = mGson.fromJson(mapInf, MapInfo.class);
        mapInfStr = mapInf;
        if (mMapPresenter != null) {
            if (mapInfo != null) {
                // For this one product key the room order is always forced to automatic before
                // loading.
                if (productKey != null && productKey.equals("349714e8299d")) {
                    if (mapInfo.getSmartArea() != null) {
                        mapInfo.getSmartArea().setAutoOrder(true);
                    }
                }
                // On position 2 the rooms listed in nowSelectList become the active ids before
                // loading.
                if (createMapParams.containsKey("position") && (int) createMapParams.get("position") == 2
                        && mapInfo.getSmartArea() != null) {
                    mapInfo.getSmartArea().setActiveIds(nowSelectList);
                }
                mMapPresenter.setMapInfo(mapInfo);
                // In room mode (0) on position 0 the rooms are not editable and the icon list
                // follows the room-custom switch; in total mode (1) the layer is set to sweeper
                // type 0.
                if (sweepType == 0) {
                    if (pagePosition == 0) {
                        if (mapInfo.getSmartArea() != null) {
                            mMapPresenter.getSmartAreaLayer().setEditable(false);
                            mMapPresenter.getSmartAreaLayer().setShowIconList(localCustomAreaSwitch);
                        }
                    }
                } else if (sweepType == 1) {
                    if (pagePosition == 0) {
                        mMapPresenter.getSmartAreaLayer().setSelectedSweeperType(0);
                    }
                }

                // On position 8 the same JSON is parsed again as a cleaning record, and the
                // sweeper marker is placed at its last point with no pose and no heading; a parse
                // failure is ignored and leaves the marker unchanged.
                if (createMapParams.containsKey("position") && (int) createMapParams.get("position") == 8) {
                    SweepRecordData recordData = null;
                    try {
                        recordData = mGson.fromJson(mapInf, SweepRecordData.class);
                        List posList = recordData.getPosArray();
                        if (posList != null && posList.size() > 0) {
                            float[] pt = (float[]) posList.get(posList.size() - 1);
                            mMapPresenter.setShowSweeperPose(false);
                            mMapPresenter.setSweeperPosNew(pt[0], pt[1], 0);
                        }
                    } catch (Exception e) {

                    }
                }
                Log.d(TAG, "updateMapInfo loadMap = " + mapInf);
                if (support3D) {
                    mMapModel.loadMap(mapInf);
                }
            }
        }
        mMapPresenter.loadMap(mapInfo);
    }

    /**
     * "area_vertexs" must hold exactly four Integers as left, top, right, bottom; any other length
     * is ignored. The map is centred on the rectangle.
     */
    @Override
    public void showSmartForbidArea(Map<String, Object> params) {
        ArrayList f = (ArrayList) params.get("area_vertexs");
        if (f != null && f.size() == 4) {
            int left = (int) f.get(0);
            int top = (int) f.get(1);
            int right = (int) f.get(2);
            int bottom = (int) f.get(3);
            RectF rect = new RectF(left, top, right, bottom);
            // sort() swaps the edges when they are given in reverse, so [100, 50, 20, 10] becomes
            // left 20, top 10, right 100, bottom 50.
            rect.sort();
            mMapPresenter.showAutoArea(rect);
            mMapView.centerMap(rect);
            mMapView.postInvalidate();
        }
    }

    /**
     * Removes the suggested area shown by showSmartForbidArea and redraws.
     */
    @Override
    public void hideSmartForbidArea() {
        if (mMapPresenter != null) {
            mMapPresenter.hideAutoArea();
        }
        if (mMapView != null) {
            mMapView.postInvalidate();
        }
    }

    /**
     * Both layers discard their unsaved edits, and both edited flags are cleared.
     */
    @Override
    public void cancelEdit() {
        forbiAreaLayer.cancelEdit();//禁区
        sweepAreaLayer.cancelEdit();
        blockAreaEdited = false;
        mForbidAreaEdited = false;
        mMapView.postInvalidate();
    }

    /**
     * Returns the zone layer's areas as JSON under "areaList", leaving out areas whose active
     * value is "forbid", "line" or "carpet". The key is missing when the layer has no areas, but
     * holds "[]" when every area was filtered out.
     */
    @Override
    public Map<String, Object> getNativeAreaInfo() {
        Map<String, Object> map = new HashMap<>();
        if (mMapPresenter != null && sweepAreaLayer != null) {
            List<SweepArea> sweepAreaList = sweepAreaLayer.getSweepAreaList();
            List<SweepArea> sweepAreas = new ArrayList<>();
            if (sweepAreaList != null && sweepAreaList.size() > 0) {
                for (SweepArea sweepArea : sweepAreaList) {
                    if (!"forbid".equals(sweepArea.getActive()) && !"line".equals(sweepArea.getActive())
                            && !"carpet".equals(sweepArea.getActive())) {
                        sweepAreas.add(sweepArea);
                    }
                }
                map.put("areaList", new Gson().toJson(sweepAreas));
            }

        }
        return map;
    }

    /**
     * When no room data is loaded, "sweepAreaList" is an empty string; "code" is always 0.
     */
    @Override
    public Map<String, Object> getNativeSmartAreaInfo() {
        SweepAreaList sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        Map<String, Object> params = new HashMap<>();
        if(sweepAreaList == null){
            params.put("sweepAreaList", "");
        }else{
            params.put("sweepAreaList", mGson.toJson(sweepAreaList));
        }
        params.put("code", 0);
        return params;
    }

    /**
     * Builds a fresh room list from the current map info with the localized default titles,
     * applies the default settings, and returns it as JSON with code 0; this method itself only
     * serializes the list.
     */
    @Override
    public Map<String, Object> createNativeSmartAreaInfo() {
        SweepAreaList smartAreaList = mMapPresenter.createSmartAreaList(mapInfo, context.getResources().getStringArray(R.array.room_title));
        changeDefaultValue(smartAreaList, false, 0);
        String sweepAreaList = mGson.toJson(smartAreaList);
        Map<String, Object> params = new HashMap<>();
        params.put("sweepAreaList", sweepAreaList);
        params.put("code", 0);
        return params;
    }

    /**
     * Type 1 returns every area of the zone layer unfiltered, and type 2 returns the current room
     * data; any other type, or no data, returns an empty string.
     */
    @Override
    public String getSelectSweepAreaData(int type) {
        if (type == 1) {
            if (mMapPresenter != null && sweepAreaLayer != null) {
                List<SweepArea> sweepAreaList = sweepAreaLayer.getSweepAreaList();
                if (sweepAreaList != null && sweepAreaList.size() > 0) {
                    return new Gson().toJson(sweepAreaList);
                }
            }
        } else if (type == 2) {
            SweepAreaList sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            if (sweepAreaList != null) {
                return new Gson().toJson(sweepAreaList);
            }
        }
        return "";
    }

    @Override
    public void resetSelectSweepArea() {
    }

    /**
     * Type 0 saves the forbid layer and any other type saves the zone layer, each only while that
     * layer is in edit mode; saving zones also ends the layer's first-use state.
     */
    @Override
    public void saveEdit(int type) {
        if (type == 0) {//禁区
            if (forbiAreaLayer.isEditable()) {//禁区
                mForbidAreaEdited = false;
                forbiAreaLayer.endEdit();
            }
        } else {//分区
            if (sweepAreaLayer.isEditable()) {
                blockAreaEdited = false;
                sweepAreaLayer.setFirstUse(false);
                sweepAreaLayer.endEdit();
            }
        }
        mMapView.postInvalidate();
    }

    /**
     * Type 1 opens zone editing if it is not already open and selects the last zone; noAreaFlag is
     * cleared so later additions count as edits.
     */
    @Override
    public void setEditMapType(int editMapType) {
        this.editMapType = editMapType;
        if (editMapType == 1) {
            SweepAreaLayer areaLayer = mMapPresenter.getSweepAreaLayer();
            if (!areaLayer.isEditable()) {
                noAreaFlag = false;
                blockAreaEdited = false;
                areaLayer.startEdit();
                areaLayer.setLastSelected();
            }
        }
        mMapView.postInvalidate();
    }

    /**
     * Returns the forbid layer's areas plus the zone layer's regular zones as JSON under "data".
     * "code" is 1001 when the charging pile is visible and any forbid-type rectangle, polygon or
     * circle, or any virtual wall, overlaps the pile footprint; otherwise it is 0.
     */
    @Override
    public Map<String, Object> getForbidAreasData() {
        Map<String, Object> params = new HashMap<>();
        if (mMapPresenter != null && sweepAreaLayer != null) {
            List<SweepArea> sweepAreaList = forbiAreaLayer.getSweepAreaList();
            ChargingLayer chargingLayer = mMapPresenter.getChargingLayer();
            int code = 0;
            // The overlap check runs only while the pile is visible; otherwise code stays 0.
            if (chargingLayer.isChargingPileVisiable()) {
                PointF chargingPos = chargingLayer.getChargingPilePos();
                float angle = -chargingLayer.getChargingRotatioin();
                // The footprint is a 1000 × 1000 rectangle built from the pile position and its
                // rotation, with the negated rotation in degrees converted to radians; the change
                // listener uses a larger 1500 × 2000 footprint for its warning.
                List<PointF> polygon = GeomUtils.getPointsByRotatedRect(
                        chargingPos.x,
                        chargingPos.y,
                        1000.0f,
                        1000.0f,
                        (float) Math.toRadians(angle),
                        0.0f,
                        0.5f);
                for (IShape shape : forbiAreaLayer.getShapes()) {
                    boolean intersect = false;
                    if (shape instanceof DeletableRectArea) {
                        DeletableRectArea rectShape = (DeletableRectArea) shape;
                        intersect = rectShape.isForbidArea() && rectShape.isIntersectWithPolygon(polygon);
                    } else if (shape instanceof DeleteableLine) {
                        // Virtual walls count as overlapping without any forbid-area check.
                        intersect = ((DeleteableLine) shape).isIntersectWithPolygon(polygon);
                    } else if (shape instanceof DeletablePolygonArea) {
                        DeletablePolygonArea polygonShape = (DeletablePolygonArea) shape;
                        intersect = polygonShape.isForbidArea() && polygonShape.isIntersectWithPolygon(polygon);
                    } else if (shape instanceof DeletableCircleArea) {
                        DeletableCircleArea circleShape = (DeletableCircleArea) shape;
                        intersect = circleShape.isForbidArea() && circleShape.isIntersectWithPolygon(polygon);
                    }
                    if (intersect) {
                        // 禁区覆盖充电桩
                        code = 1001;
                    }
                }
            }
            // Zones whose active value is "forbid", "line" or "carpet" are skipped, as are
            // carpets, which need both a carpet active value and a carpet tag. For example, active
            // "normal" with tag "tag_carpet" is skipped, while "normal" with an empty tag is
            // added.
            for (SweepArea sweepArea : sweepAreaLayer.getSweepAreaList()) {
                if (!"forbid".equals(sweepArea.getActive()) && !"line".equals(sweepArea.getActive())
                        && !"carpet".equals(sweepArea.getActive())
                        && (!carpetActives.contains(sweepArea.getActive()) || !carpetTags.contains(sweepArea.getTag()))) {
                    sweepAreaList.add(sweepArea);
                }
            }
            // The combined list is wrapped in ForbidAreaData and serialized.
            params.put("data", getForbidAreaStr(sweepAreaList));
            params.put("code", code);
        }
        return params;
    }

    /**
     * Builds the opposite split to getForbidAreasData: regular zones from the zone layer, plus
     * carpet, forbid, line and carpet-tagged areas from the forbid layer, serialized with the
     * selected zone ids. "code" is 0 when anything was collected and 1010 when nothing was, and
     * "data" is present in both cases.
     */
    @Override
    public Map<String, Object> getZoneAreasData() {
        Map<String, Object> params = new HashMap<>();
        if (mMapPresenter != null && sweepAreaLayer != null) {
            List<SweepArea> zoneAreas = new ArrayList<>();
            List<SweepArea> sweepAreaList = sweepAreaLayer.getSweepAreaList();
            List<Integer> selectedIds = sweepAreaLayer.getSelectedIds();
            for (SweepArea sweepArea : sweepAreaList) {
                if (!"forbid".equals(sweepArea.getActive()) && !"line".equals(sweepArea.getActive())
                        && !"carpet".equals(sweepArea.getActive())
                        && (!carpetActives.contains(sweepArea.getActive()) || !carpetTags.contains(sweepArea.getTag()))) {
                    zoneAreas.add(sweepArea);
                }
            }
            // In the condition below && binds tighter than ||, so an area matches when it is a
            // tagged carpet, or when its active value is "forbid", "line" or "carpet".
            for (SweepArea sweepArea : forbiAreaLayer.getSweepAreaList()) {
                if (carpetActives.contains(sweepArea.getActive()) && carpetTags.contains(sweepArea.getTag())
                        || "forbid".equals(sweepArea.getActive()) || "line".equals(sweepArea.getActive())
                        || "carpet".equals(sweepArea.getActive())) {
                    zoneAreas.add(sweepArea);
                }
            }
            if (zoneAreas.size() > 0) {
                String zoneAreaStr = getZoneAreaStr(zoneAreas, selectedIds);
                params.put("code", 0);
                params.put("data", zoneAreaStr);
            } else {
                params.put("code", 1010);
                params.put("data", getZoneAreaStr(zoneAreas, selectedIds));
            }
        }
        return params;
    }

    /**
     * "sweepType" must be an Integer: 0 is room mode, 1 total mode and 2 area mode. The extra
     * options are read only for room mode, and an unknown type only redraws.
     */
    @Override
    public void setCleanMode(Map<String, Object> params) {
        sweepType = (int) params.get("sweepType");
        boolean autoOrder = true;
        boolean showIconList = false;
        List<Integer> smartAreaIds = null;
        if (sweepType == 0) {
            if (params.containsKey("autoOrder")) {
                autoOrder = (boolean) params.get("autoOrder");
            }
            if (params.containsKey("showIconList")) {
                showIconList = (boolean) params.get("showIconList");
            }
            if (params.containsKey("smartAreaIds")) {
                smartAreaIds = (List<Integer>) params.get("smartAreaIds");
            }
        }
        switch (sweepType) {
            case 0:
                mMapPresenter.setRoomMode();
                mMapPresenter.getSmartAreaLayer().setShowIconList(showIconList);
                SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
                if (dataCurrent != null) {
                    dataCurrent.setAutoOrder(autoOrder);
                    mMapPresenter.getSmartAreaLayer().updateSelectStatus();
                    // Room ids are applied only when "autoOrder" was also sent. Listed rooms are
                    // selected, and in manual order their label shows their position in the list;
                    // for example, ids [5, 2] label room 5 as 1 and room 2 as 2. Unlisted rooms
                    // are deselected.
                    if (params.containsKey("smartAreaIds")) {
                        if (params.containsKey("autoOrder") && dataCurrent != null) {
                            dataCurrent.setActiveIds(smartAreaIds);
                            List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                            for (IShape shape : shapes) {
                                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                                if (smartAreaIds.contains(roomAreaV2.getId())) {
                                    roomAreaV2.setSelected(true);
                                    if (!autoOrder) {
                                        // indexOf returns the first occurrence, so a duplicated id
                                        // keeps its first position.
                                        int index = smartAreaIds.indexOf(roomAreaV2.getId());
                                        roomAreaV2.getRoomLabel().setIndex(index + 1);
                                    } else {
                                        roomAreaV2.getRoomLabel().setIndex(-1);
                                    }
                                } else {
                                    roomAreaV2.setSelected(false);
                                }
                                roomAreaV2.setPaintEdgeEnable(false);
                            }
                        }
                    } else {
                        // Without room ids, manual order numbers every room in layer order from 1,
                        // and automatic order clears the numbers with -1.
                        if (params.containsKey("autoOrder") && dataCurrent != null) {
                            List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                            int index = 1;
                            for (IShape shape : shapes) {
                                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                                // Each shape is cast to RoomAreaV2, so the room layer must hold
                                // only room shapes.
                                if (!autoOrder) {
                                    roomAreaV2.getRoomLabel().setIndex(index++);
                                } else {
                                    roomAreaV2.getRoomLabel().setIndex(-1);
                                }
                                roomAreaV2.setPaintEdgeEnable(false);
                            }
                        }
                    }
                }
                break;
            case 1:
                mMapPresenter.setTotalMode();
                break;
            case 2:
                mMapPresenter.setAreaMode();
                break;
        }
        mMapView.postInvalidate();
    }

    /**
     * Like setCleanMode, but the options are read for every type, a sent "showIconList" is also
     * stored as the room-custom switch, the room click listener is set per mode, and the 2D/3D
     * visibility is re-applied after each mode change.
     */
    @Override
    public void setSweepType(Map<String, Object> params) {
        Log.d(TAG, "params setSweepType params=" + params);
        sweepType = (int) params.get("sweepType");
        boolean autoOrder = true;
        // Without "showIconList" the current room-custom switch decides whether the icon list is
        // shown.
        boolean showIconList = localCustomAreaSwitch;
        List<Integer> smartAreaIds = null;
        if (params.containsKey("autoOrder")) {
            autoOrder = (boolean) params.get("autoOrder");
        }

        if (params.containsKey("showIconList")) {
            showIconList = (boolean) params.get("showIconList");
            localCustomAreaSwitch = showIconList;
        }
        if (params.containsKey("smartAreaIds")) {
            smartAreaIds = (List<Integer>) params.get("smartAreaIds");
        }
        switch (sweepType) {
            case 0:
                mMapPresenter.setRoomMode();
                // Room mode can switch back to 3D, since mapSwitchVisible allows 3D only in
                // presenter mode 0.
                mapSwitchVisible();
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(onLayerClickListener);
                mMapPresenter.getSmartAreaLayer().setShowIconList(showIconList);
                SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
                if (dataCurrent != null) {
                    dataCurrent.setAutoOrder(autoOrder);
                    mMapPresenter.getSmartAreaLayer().updateSelectStatus();
                    if (params.containsKey("smartAreaIds")) {
                        if (params.containsKey("autoOrder") && dataCurrent != null) {
                            dataCurrent.setActiveIds(smartAreaIds);
                            List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                            for (IShape shape : shapes) {
                                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                                if (smartAreaIds.contains(roomAreaV2.getId())) {
                                    roomAreaV2.setSelected(true);
                                    if (!autoOrder) {
                                        int index = smartAreaIds.indexOf(roomAreaV2.getId());
                                        roomAreaV2.getRoomLabel().setIndex(index + 1);
                                    } else {
                                        roomAreaV2.getRoomLabel().setIndex(-1);
                                    }
                                } else {
                                    roomAreaV2.setSelected(false);
                                }
                                roomAreaV2.setPaintEdgeEnable(false);
                            }
                        }
                    } else {
                        if (params.containsKey("autoOrder") && dataCurrent != null) {
                            List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                            int index = 1;
                            for (IShape shape : shapes) {
                                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                                if (!autoOrder) {
                                    roomAreaV2.getRoomLabel().setIndex(index++);
                                } else {
                                    roomAreaV2.getRoomLabel().setIndex(-1);
                                }
                                roomAreaV2.setPaintEdgeEnable(false);
                            }
                        }
                    }
                    // In room mode with room data present, the layer is set to sweeper type 1.
                    mMapPresenter.getSmartAreaLayer().setSelectedSweeperType(1);
                }
                break;
            case 1:
                mMapPresenter.setTotalMode();
                mapSwitchVisible();
                // In total mode, clicks on rooms are ignored.
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
                mMapPresenter.getSmartAreaLayer().setShowIconList(showIconList);
                mMapPresenter.getSmartAreaLayer().setSelectedSweeperType(0);
                break;
            case 2:
                mMapPresenter.setAreaMode();
                mapSwitchVisible();
                // While the robot is cleaning zones (sub status 3), zone editing is not opened
                // here.
                if (cleanSubStatus != 3) {
                    // 等待分区数据加载完成后再处理分区编辑状态
                    mMapView.postDelayed(new Runnable() {
                        // Checks every 10 ms, up to 500 times (about 5 seconds), for the zone data
                        // and matrix to be loaded; after the last try only the redraw runs and no
                        // further check is posted.
                        private int tryCount = 0;

                        @Override
                        public void run() {
                            CLog.e("SweeperMapViewV2 -> tryCount=" + tryCount);
                            if (tryCount < 500) {
                                CLog.e("SweeperMapViewV2 -> sweepAreaLayer.isDataLoaded()=" + sweepAreaLayer.isDataLoaded() +
                                        "   shapes=" + sweepAreaLayer.getShapes().size() + "    isFirstUse=" + sweepAreaLayer.isFirstUse());
                                if (sweepAreaLayer.isDataLoaded() && sweepAreaLayer.getMatrix() != null) {
                                    // On position 0, an empty zone layer on a non-empty map gets
                                    // one default zone filling the view and is put in edit mode;
                                    // noAreaFlag stops that automatic zone from counting as an
                                    // edit.
                                    if (pagePosition == 0 && sweepAreaLayer.getShapes().size() == 0 && !mMapPresenter.isEmptyMap()) {
                                        mMapPresenter.setAreaEditMode();
                                        sweepAreaLayer.setFirstUse(true);
                                        noAreaFlag = true;
                                        blockAreaEdited = false;
                                        sweepAreaLayer.addNewData(mMapView.getWidth(), mMapView.getHeight(),
                                                null, null);
                                        sweepAreaLayer.setLastSelectedAndShowAreaType();
                                    } else if (sweepAreaLayer.isFirstUse() && !mMapPresenter.isEmptyMap()) {
                                        // A layer still in first use on a non-empty map, or any
                                        // zone layer on position 3, opens in edit mode with the
                                        // last zone selected; every other case lets
                                        // resetSweepAreaLayer decide.
                                        mMapPresenter.setAreaEditMode();
                                        sweepAreaLayer.setLastSelectedAndShowAreaType();
                                    } else if (pagePosition == 3) {
                                        mMapPresenter.setAreaEditMode();
                                        sweepAreaLayer.setLastSelectedAndShowAreaType();
                                    } else {
                                        resetSweepAreaLayer();
                                    }
                                } else {
                                    // Data not ready yet: the same runnable is posted again after
                                    // 10 ms.
                                    tryCount++;
                                    mMapView.postDelayed(this, 10);
                                }
                            }
                            mMapView.postInvalidate();
                        }
                    }, 1);
                }
                // In area mode, clicks on rooms are ignored.
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
                break;
        }
        mMapView.postInvalidate();
    }

    /**
     * Acts only on position 0 in presenter mode 2. While the robot is cleaning zones or washing
     * the mop, an open zone edit is closed and its selection cleared; otherwise zone editing is
     * reopened with the last zone selected.
     */
    private void resetSweepAreaLayer() {
        if (sweepAreaLayer == null) {
            return;
        }
        boolean isEditable = sweepAreaLayer.isEditable();
        Log.d(TAG, "resetSweepAreaLayer isWorkingArea=" + isWorkingArea + "  isMopWashing=" + isMopWashing + "  isEditable=" + isEditable + "  pagePosition=" + pagePosition);
        if (pagePosition == 0 && mMapPresenter.getMode() == 2) {
            if (isWorkingArea || isMopWashing) {
                if (isEditable) {
                    sweepAreaLayer.setEditable(false);
                    sweepAreaLayer.removeAllSelected();
                }
            } else {
                if (!isEditable) {
                    mMapPresenter.setAreaEditMode();
                    sweepAreaLayer.setLastSelectedAndShowAreaType();
                }
            }
        }
    }

    @Override
    public void setForbidArea() {
        //禁区
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
        // Opens forbid editing with a default area sized from the view and selects it, then leaves
        // zone editing so only one layer is edited at a time.
        forbiAreaLayer.startEditWithDefaultArea(mMapView.getWidth(), mMapView.getHeight());
        forbiAreaLayer.setLastSelected();
        sweepAreaLayer.setEditable(false);//退出分区编辑
        sweepAreaLayer.setSelected(false);
        mMapView.postInvalidate();
    }

    /**
     * Only blockArea false adds a zone; true just redraws. The zone layer holds at most MAX_AREA
     * (30) shapes, and beyond that Flutter shows a toast with the limit.
     */
    @Override
    public void addRectArea(boolean blockArea) {
        //分区-矩形区域
        if (!blockArea) {
            if (sweepAreaLayer.getShapes().size() < MAX_AREA) {
                // While noAreaFlag is set, an added zone does not mark the zones as edited.
                if (!noAreaFlag) {
                    blockAreaEdited = true;
                }
                sweepAreaLayer.addNewData(mMapView.getWidth(), mMapView.getHeight(), null, null);
                sweepAreaLayer.setLastSelectedAndShowAreaType();
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("toastStr", getString(R.string.region_max_count, MAX_AREA));
                methodChannel.invokeMethod("showFlutterToast", params);
            }
        }
        mMapView.postInvalidate();
    }

    /**
     * The limit counts every shape on the forbid layer, so virtual walls, forbid areas and carpets
     * share the same 30 places.
     */
    @Override
    public void addLineForVirtualWall() {
        //虚拟墙
        if (forbiAreaLayer.getShapes().size() < MAX_AREA) {
            mForbidAreaEdited = true;
            forbiAreaLayer.addNewVitrualWall(mMapView.getWidth(), mMapView.getHeight());
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("toastStr", getString(R.string.region_max_count, MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", params);
        }
        mMapView.postInvalidate();
    }

    @Override
    public void addSweepMopForbidArea() {
        //扫拖禁区
        if (forbiAreaLayer.getShapes().size() < MAX_AREA) {
            mForbidAreaEdited = true;
            // Sweep-and-mop forbid areas use active "all" with an empty tag.
            forbiAreaLayer.addNewData(mMapView.getWidth(), mMapView.getHeight(), "all", "");
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("toastStr", getString(R.string.region_max_count, MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", params);
        }
        mMapView.postInvalidate();
    }

    @Override
    public void addMopForbidArea() {
        //拖地禁区
        if (forbiAreaLayer.getShapes().size() < MAX_AREA) {
            mForbidAreaEdited = true;
            // Mop-only forbid areas use active "mop" with an empty tag.
            forbiAreaLayer.addNewData(mMapView.getWidth(), mMapView.getHeight(), "mop", "");
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("toastStr", getString(R.string.region_max_count, MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", params);
        }
        mMapView.postInvalidate();
    }

    @Override
    public void addCarpetForbidArea(Map<String, Object> params) {
        //地毯禁区
        if (forbiAreaLayer.getShapes().size() < MAX_AREA) {
            // The type selects the shape: 0 or any unknown value makes a rectangle with active
            // "all", 1 a circle with "all_circle", 2 a polygon with "all_poly", and 3 an automatic
            // polygon with "all_poly" and the "tag_carpet_auto" tag; every other type uses
            // "tag_carpet".
            int type = 0;//矩形：空 圆形：1  多边形：2  自动生成：3
            if (params != null && params.containsKey("type")) {
                type = (int) params.get("type");
            }
            mForbidAreaEdited = true;
            String active = "";
            String tag = "tag_carpet";
            switch (type) {
                case 0:
                default:
                    active = "all";
                    break;
                case 1:
                    active = "all_circle";
                    break;
                case 2:
                    active = "all_poly";
                    break;
                case 3:
                    active = "all_poly";
                    tag = "tag_carpet_auto";
                    break;
            }
            // The carpet goes on the forbid layer and shares its 30-shape limit.
            forbiAreaLayer.addNewData(mMapView.getWidth(), mMapView.getHeight(), active, tag);
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> p = new HashMap<>();
            p.put("toastStr", getString(R.string.region_max_count, MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", p);
        }
        mMapView.postInvalidate();
    }


    @Override
    public void setRoomCarpetMode() {

    }

    @Override
    public void cancelRoomCarpetMode() {

    }

    @Override
    public void addCarpetArea(Map<String, Object> params) {

    }

    @Override
    public void changeBlockSweepTag(Map<String, Object> params) {

    }

    @Override
    public void deleteBlockSweepType(Map<String, Object> params) {

    }

    /**
     * Returns null for every request.
     */
    @Override
    public Map<String, Object> getCarpetModeData(Map<String, Object> params) {
        return null;
    }

    /**
     * "hidden" defaults to 0; any other value hides the pose shape on the charging layer and
     * leaves the position unchanged. "pos_x" and "pos_y" must be Doubles for the casts.
     */
    @Override
    public void setSweeperPos(Map<String, Object> params) {
        CLog.d(TAG, "setSweeperPos params=" + params);
        int hidden = params.containsKey("hidden") ? (int) params.get("hidden") : 0;
        if (hidden == 0) {
            double x = (double) params.get("pos_x");
            double y = (double) params.get("pos_y");
            CLog.d(TAG, "x=" + x + ",y=" + y);
            if (mMapPresenter != null) {
                // Without type, the pose is drawn with the angle if one is sent; otherwise the
                // marker is placed at the position with no heading.
                if (!params.containsKey("type")) {
                    if (params.containsKey("angle")) {
                        double angle = (double) params.get("angle");
                        CLog.d(TAG, "angle=" + angle);
                        mMapPresenter.setShowSweeperPose(true);
                        mMapPresenter.setSweeperPose((float) x, (float) y, (float) angle);
                    } else {
                        mMapPresenter.setShowSweeperPose(false);
                        mMapPresenter.setSweeperPosNew((float) x, (float) y, 0);
                    }
                } else {
                    // With "type", "angle" is required: type 1 draws the full pose with that
                    // angle, and any other type places the marker with the angle but without the
                    // pose.
                    int type = (int) params.get("type");
                    double angle = (double) params.get("angle");
                    CLog.d(TAG, "angle=" + angle + ",type=" + type);
                    if (type == 1) {
                        mMapPresenter.setShowSweeperPose(true);
                        mMapPresenter.setSweeperPose((float) x, (float) y, (float) angle);
                    } else {
                        mMapPresenter.setShowSweeperPose(false);
                        mMapPresenter.setSweeperPosNew((float) x, (float) y, (float) angle);
                    }
                }
                // The 3D view receives only the position, not the heading.
                if (support3D) {
                    mMapModel.setSweeperPos((float) x, (float) y);
                }
            }
        } else {
            CLog.d(TAG, "hidden==1");
            if (mMapPresenter != null) {
                mMapPresenter.getChargingLayer().setPoseShapeVisibility(false);
            }
        }
        mMapView.postInvalidate();
    }

    /**
     * Returns the area value the presenter computes for the loaded map.
     */
    @Override
    public int getEstimatedArea() {
        return mMapPresenter.getMapArea();
    }

    /**
     * A null string is ignored; otherwise the parsed support description goes to the presenter,
     * which init must have created.
     */
    @Override
    public void setDeviceSupport(String supportJson) {
        if (supportJson == null) {
            return;
        }
        SweeperSupport support = mGson.fromJson(supportJson, SweeperSupport.class);
        if (support != null) {
            Log.d(TAG, "support=" + support.toString());
        }
        if (mMapPresenter != null) {
            mMapPresenter.setDeviceSupport(support);
        }
    }

    /**
     * "cleanTimes" defaults to 1. Mode 0 writes it to the room data, mode 2 to the zone layer, and
     * any other mode only redraws.
     */
    @Override
    public void setSweepCount(Map<String, Object> params) {
        int cleanTimes = 1;
        int mode = 0;
        if (params.containsKey("cleanTimes")) {
            cleanTimes = (int) params.get("cleanTimes");
        }
        if (params.containsKey("mode")) {
            mode = (int) params.get("mode");
        }
        if (mode == 0) {
            SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            if (dataCurrent != null) {
                dataCurrent.setCleanTimes(cleanTimes);
            }
        } else if (mode == 2) {
            mMapPresenter.getSweepAreaLayer().setSweepCount(cleanTimes);
        }
        mMapView.postInvalidate();
    }

    /**
     * A successful rename result (eventType 1) ends name editing, and a successful split result
     * (eventType 3) hides the split line and allows panning again; other results only redraw.
     */
    @Override
    public void smartAreaServiceResult(Map<String, Object> params) {
        int eventType = 0;
        boolean success = false;
        if (params.containsKey("eventType")) {
            eventType = (int) params.get("eventType");
        }
        if (params.containsKey("success")) {
            success = (boolean) params.get("success");
        }
        if (eventType == 1) {
            if (success) {
                endEditName();
            }
        } else if (eventType == 3 && success) {
            mMapPresenter.getDrawLineLayer().setVisiable(false);
            mMapView.setAllowTranslateMap(true);
            mMapView.postInvalidate();
        }
        mMapView.postInvalidate();
    }

    /**
     * Every call first puts the room layer into selectable edit mode with the zone layer hidden,
     * and then dispatches by eventType: 1 rename, 2 merge, 3 split, 4 regenerate the rooms. It
     * returns an empty map unless a branch produces room data.
     */
    @Override
    public Map<String, Object> smartAreaEditEvent(Map<String, Object> params) {
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
            @Override
            public void onClick(ILayer layer, IShape shape) {
                handleRoomClick(layer,shape);
            }
        });
        mMapPresenter.getSmartAreaLayer().setShowCircle(true);
        mMapPresenter.getSmartAreaLayer().setEnableSelectStyle(true);
        mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(true);
        mMapPresenter.getSweepAreaLayer().setVisiable(false);
        mMapView.postInvalidate();
        Map<String, Object> result = new HashMap<>();
        if (params != null && params.containsKey("eventType")) {
            int eventType = (int) params.get("eventType");
            if (eventType == 1) {
                if (params.containsKey("alertType")) {
                    // alertType 2 with a "parameter" map renames the first selected room to the
                    // given name; without a selected room nothing changes.
                    if ((int) params.get("alertType") == 2 && params.containsKey("parameter")) {
                        String name = (String) ((Map) params.get("parameter")).get("name");
                        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                        for (IShape shape : shapes) {
                            if (shape instanceof RoomAreaV2) {
                                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                                if (roomAreaV2.isSelected()) {
                                    roomAreaV2.setName(name);
                                    mMapView.postInvalidate();
                                    return result;
                                }
                            }
                        }
                        return result;
                    }
                } else if (params.containsKey("actionType")) {
                    // actionType 1 cancels the rename session, restoring the saved names, types
                    // and materials; 2 commits all names and returns the room list; 3 ends the
                    // session and keeps the names. Cases 1 and 3 show the forbid and zone layers
                    // again.
                    int actionType = (int) params.get("actionType");
                    if (actionType == 1) {
                        mMapPresenter.getForbiAreaLayer().setVisiable(true);
                        mMapPresenter.getSweepAreaLayer().setVisiable(true);
                        restoreRoomName();
                        endEditName();
                    } else if (actionType == 2) {
                        result = saveAllRoomName();
                    } else if (actionType == 3) {
                        mMapPresenter.getForbiAreaLayer().setVisiable(true);
                        mMapPresenter.getSweepAreaLayer().setVisiable(true);
                        endEditName();
                    }
                } else {
                    // A call with neither alertType nor actionType starts a rename session: the
                    // current names are saved for a later cancel, name editing is switched on, and
                    // the rename dialog opens for the first selected room.
                    saveRoomName();
                    startEditName();
                    List<RoomAreaV2> selectedRooms = getSelectedRooms();
                    if (selectedRooms != null && selectedRooms.size() != 0) {
                        openRenameDialog(selectedRooms.get(0));
                    } else {
                        // 没有选中房间时以第一个未选中房间处理点击
                        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
                        // With no room selected the first unselected room is used, which means the
                        // first room in layer order; the layer must hold at least one room, or
                        // get(0) throws.
                        IShape shape = getUnSelectedRooms().get(0);
                        if (!mMapPresenter.getDrawLineLayer().getVisiable() && smartAreaLayer != null) {
                            if (shape instanceof RoomAreaV2) {
                                if (((RoomAreaV2) shape).isNameEditable()) {
                                    // Same handling as handleRoomClick for that room.
                                    nowSelectList.clear();
                                    smartAreaLayer.updateSelectStatus();
                                    smartAreaLayer.updateSelectStatus(shape);
                                    openRenameDialog(shape);
                                } else {
                                    if (!smartAreaLayer.isEditable()) {
                                        smartAreaLayer.startEdit();
                                    }
                                    if (isSmartAreaSplit || isSmartAreaMerge) {
                                        smartAreaLayer.updateSelectStatusInSplitOrMerge(shape);
                                    } else {
                                        smartAreaLayer.updateSelectStatus(shape);
                                    }
                                    updateButtonStatus();
                                    boolean selected = false;
                                    List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                                    for (IShape shape1 : shapes) {
                                        if (shape1.isSelected()) {
                                            selected = true;
                                        }
                                    }
                                    if (isSmartAreaSplit && selected) {
                                        onSplitAreaAction();
                                        addDefaultSplitLine();
                                    }
                                }
                            }
                        }
                    }
                    // The forbid and zone layers stay hidden while a rename session is open.
                    mMapPresenter.getForbiAreaLayer().setVisiable(false);
                    mMapPresenter.getSweepAreaLayer().setVisiable(false);
                }
            } else if (eventType == 2) {
                // Merging happens only when confirmed with alertType 2.
                if (params.containsKey("alertType") && (int) params.get("alertType") == 2) {
                    result = doMergeRoom();
                }
            } else if (eventType == 3) {
                // actionType 1 cancels the split line; alertType 2 confirms the split; a call with
                // neither shows the split line tool.
                if (params.containsKey("actionType")) {
                    if ((int) params.get("actionType") == 1) {
                        mMapPresenter.getDrawLineLayer().setVisiable(false);
                        mMapView.setAllowTranslateMap(true);
                        mMapView.postInvalidate();
                    }
                } else if (params.containsKey("alertType")) {
                    if ((int) params.get("alertType") == 2) {
                        result = doSplitRoom();
                        mMapPresenter.getDrawLineLayer().setVisiable(false);
                        mMapView.setAllowTranslateMap(true);
                        mMapView.postInvalidate();
                    }
                } else {
                    onSplitAreaAction();
                }
            } else if (eventType == 4 && params.containsKey("alertType") && (int) params.get("alertType") == 2) {
                // eventType 4 with alertType 2 rebuilds every room from the map.
                result = onRefreshAction();
            }
        }
        return result;
    }

    /**
     * Writes the edited names into the room data, marks the rooms in nowSelectList as active when
     * the map has smart areas, and returns the data as JSON with code 0.
     */
    private Map<String, Object> saveAllRoomName() {
        mMapPresenter.getSmartAreaLayer().commitRoomNameChanged();
        SweepAreaList sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        if (mapInfo.getSmartArea() != null) {
            mMapPresenter.getSmartAreaLayer().getDataCurrent().setActiveIds(nowSelectList);
        }
        String s = mGson.toJson(sweepAreaList);
        Map<String, Object> params = new HashMap<>();
        params.put("sweepAreaList", s);
        params.put("code", 0);
        return params;
    }


    /**
     * Leaves both layer edit mode and name edit mode.
     */
    private void endEditName() {
        mMapPresenter.getSmartAreaLayer().endEdit();
        mMapPresenter.getSmartAreaLayer().setNameEditable(false);
        mMapView.postInvalidate();
    }

    /**
     * Restores by position among the room shapes, so it matches only while the rooms are in the
     * same order as when saveRoomName took the snapshot.
     */
    private void restoreRoomName() {
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        int index = 0;
        for (IShape shape : shapes) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                roomAreaV2.setName((String) mOldRoomName.get(index));
                roomAreaV2.setRoomType((String) mOldRoomType.get(index));
                roomAreaV2.setMaterial((Integer) mOldRoomMaterial.get(index));
                index++;
            }
        }
    }

    /**
     * Returns the first selected shape in layer order, or null when none is selected.
     */
    private IShape getSelectRoom() {
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            if (shape.isSelected()) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Regenerates the rooms from the current map info (variant 2), renumbers them from 0, applies
     * default settings (pump 11, "auto" wind, one pass), loads them, and returns the result as
     * JSON with code 0. For example, four generated rooms get ids 0, 1, 2 and 3.
     */
    private Map<String, Object> onRefreshAction() {
        Map<String, Object> params = new HashMap<>();
        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
        if (smartAreaLayer != null && smartAreaLayer.isEditable()) {
            smartAreaLayer.endEdit();
        }
        // Marks the map as new before the rooms are rebuilt.
        mMapPresenter.setNewMap(true);
        SweepAreaList smartAreaList = mMapPresenter.createSmartAreaList(mapInfo, context.getResources().getStringArray(R.array.room_title), 2);
        int i = 0;
        for (SweepArea sweepArea : smartAreaList.getValue()) {
            sweepArea.setId(i);
            sweepArea.setWaterPump(11);
            sweepArea.setWindMode("auto");
            sweepArea.setCleanTimes(1);
            i++;
        }
        mMapPresenter.loadSmartAreas(smartAreaList);
        mMapView.postInvalidate();
        nowSelectList.clear();
        // The loaded data becomes the map info's smart area, so later merges and saves start from
        // the regenerated rooms.
        SweepAreaList sweepAreaList = smartAreaLayer.getDataCurrent();
        mapInfo.setSmartArea(sweepAreaList);
        String s = mGson.toJson(sweepAreaList);
        params.put("sweepAreaList", s);
        params.put("code", 0);
        return params;
    }

    /**
     * Ignored while the split line layer is visible, for layers other than the room layer, and for
     * shapes that are not rooms. In name-edit mode the click selects only that room and opens the
     * rename dialog; otherwise it starts editing and toggles the room's selection.
     */
    private void handleRoomClick(ILayer layer,IShape shape) {
        if (mMapPresenter == null) {
            return;
        }
        DrawLineLayer drawLineLayer = mMapPresenter.getDrawLineLayer();
        if (!drawLineLayer.getVisiable() && layer != null && layer instanceof SmartAreaLayerV2) {
            SmartAreaLayerV2 smartAreaLayer = (SmartAreaLayerV2) layer;
            if (!(shape instanceof RoomAreaV2)) {
                return;
            }
            if (((RoomAreaV2) shape).isNameEditable()) {
                nowSelectList.clear();
                smartAreaLayer.updateSelectStatus();
                smartAreaLayer.updateSelectStatus(shape);
                openRenameDialog(shape);
            } else {
                if (!smartAreaLayer.isEditable()) {
                    smartAreaLayer.startEdit();
                }
                // In split or merge mode the layer's special selection rule is used instead of the
                // normal one.
                if (isSmartAreaSplit || isSmartAreaMerge) {
                    smartAreaLayer.updateSelectStatusInSplitOrMerge(shape);
                } else {
                    smartAreaLayer.updateSelectStatus(shape);
                }
                updateButtonStatus();
                boolean selected = false;
                List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                for (IShape shape1 : shapes) {
                    if(shape1.isSelected()){
                        selected = true;
                    }
                }
                // In split mode, picking a room shows the line tool and proposes a default split
                // line across it.
                if (isSmartAreaSplit && selected) {
                    onSplitAreaAction();
                    addDefaultSplitLine();
                }
            }
        }
    }

    /**
     * Proposes a split line for the single selected room; with any other number of rooms it does
     * nothing, and any exception is printed and leaves the line unchanged.
     */
    private void addDefaultSplitLine() {
        List<RoomAreaV2> roomList = getSelectedRooms();
        try {
            if (roomList != null && roomList.size() == 1) {
                // The outline is first simplified with Douglas-Peucker at tolerance 50 so that
                // short jagged edges do not count as long sides.
                RoomAreaV2 roomAreaV2 = roomList.get(0);
                //简化房间轮廓
                DouglasPeucker dp = new DouglasPeucker(roomAreaV2.getPoints(), 50);
                List<PointF> list = dp.getPointsList();
                PointF p1 = new PointF(), p2 = new PointF(), p3 = new PointF(), p4 = new PointF();
                float longLength = 0;
                float secondLength = 0;
                // Finds the two longest edges, including the closing edge from the last point back
                // to the first. For a 400 × 200 rectangle, the edges along the top and the bottom
                // (400 each) win.
                for (int i = 0; i < list.size(); i++) {
                    PointF pi = list.get(i);
                    PointF pj = list.get(i == list.size() - 1 ? 0 : i + 1);
                    float distance = NativeHelper.getDistanceBetween2Points(pi, pj);
                    //取出最长的两条边
                    if (distance > longLength) {
                        // A new longest edge moves the previous longest one into second place.
                        p3 = new PointF(p1.x, p1.y);
                        p4 = new PointF(p2.x, p2.y);
                        p1 = new PointF(pi.x, pi.y);
                        p2 = new PointF(pj.x, pj.y);
                        secondLength = longLength;
                        longLength = distance;
                    } else if (distance > secondLength) {
                        p3 = new PointF(pi.x, pi.y);
                        p4 = new PointF(pj.x, pj.y);
                        secondLength = distance;
                    }
                }
                //取最长的两条边的中点做初始分割线
                PointF firstLinePoint = NativeHelper.getMiddlePoint(p1, p2);
                // The line runs between the midpoints of the two longest edges; for the 400 × 200
                // rectangle from (0, 0), that is (200, 0) to (200, 200).
                PointF secondLinePoint = NativeHelper.getMiddlePoint(p3, p4);
                PointF sp = new PointF(), ep = new PointF();
                // The line is clipped to the room outline, and its end points are written into sp
                // and ep.
                int ret = NativeHelper.calcIntersectionPoints(roomAreaV2.getPoints(), firstLinePoint, secondLinePoint, sp, ep);
                if (ret == 0) {
                    mMapPresenter.getDrawLineLayer().setLine(sp, ep);
                } else {
                    // When no clean intersection is found, a zero-length line at the origin is
                    // set.
                    mMapPresenter.getDrawLineLayer().setLine(new PointF(0, 0), new PointF(0, 0));
                }
            }
        } catch (Exception e) {
            System.out.println("addDefaultSplitLine error :" + e.getLocalizedMessage());
        }
    }

    /**
     * Sends the room's name and id to Flutter, which opens the rename dialog; non-room shapes are
     * ignored.
     */
    private void openRenameDialog(IShape shape) {
        if (shape instanceof RoomAreaV2) {
            RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
            Map<String, Object> params = new HashMap<>();
            String name = roomAreaV2.getName();
            int id = roomAreaV2.getId();
            params.put("name", name);
            params.put("id", id);
            methodChannel.invokeMethod("openRenameDialog", params);
        }
    }

    /**
     * Sends Flutter one entry per selected shape, with the name filled in for rooms, so it can
     * update its buttons; in merge mode a "merge" value of 1 or 0 tells whether the selection can
     * be merged.
     */
    private void updateButtonStatus() {
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        List<Map<String, Object>> data = new ArrayList<>();
        for (IShape shape : shapes) {
            if (shape.isSelected()) {
                Map<String, Object> param = new HashMap<>();
                if (shape instanceof RoomAreaV2) {
                    param.put("name", ((RoomAreaV2) shape).getName());
                }
                data.add(param);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("data", data);
        if (isSmartAreaMerge) {
            int merge = checkRoomMerge();
            params.put("merge", merge);
        }
        methodChannel.invokeMethod("selectedAreas", params);
    }

    /**
     * Returns 1 when at least two rooms are selected and their outlines merge into one contour,
     * that is when mergeContour returns 0; otherwise it returns 0.
     */
    private int checkRoomMerge() {
        List<RoomAreaV2> roomList = getSelectedRooms();
        int ret = 0;
        if (roomList != null && roomList.size() > 1) {
            List<List<PointF>> mergedData = new ArrayList<>();
            for (RoomAreaV2 roomAreaV2 : roomList) {
                mergedData.add(roomAreaV2.getPoints());
            }
            ArrayList<PointF> pointFList = new ArrayList<>();
            ret = NativeHelper.mergeContour(mergedData, pointFList);
            if (ret == 0) {
                ret = 1;
            } else {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Wraps the list in ForbidAreaData and serializes it with a new Gson.
     */
    private String getForbidAreaStr(List<SweepArea> sweepAreaList) {
        ForbidAreaData forbidAreaData = new ForbidAreaData(sweepAreaList);
        return new Gson().toJson(forbidAreaData);
    }

    /**
     * Serializes the areas together with the selected zone ids.
     */
    private String getZoneAreaStr(List<SweepArea> sweepAreaList, List<Integer> selectedIds) {
        ZoneAreaData zoneAreaData = new ZoneAreaData(sweepAreaList, selectedIds);
        return new Gson().toJson(zoneAreaData);
    }

    /**
     * Only the carpet, dinner, sofa and other tags are applied; the zone is then marked selected
     * and its selection is synced on the zone layer. Any other tag only redraws the shape.
     */
    private void changeBlockAreaType(String tag, IShape shape) {
        if (shape instanceof IAreaSweep) {
            IAreaSweep areaSweep = (IAreaSweep) shape;
            if (TextUtils.equals(tag, "tag_carpet") || TextUtils.equals(tag, "tag_dinner")
                    || TextUtils.equals(tag, "tag_sofa") || TextUtils.equals(tag, "tag_other")) {
                blockAreaEdited = true;
                areaSweep.setBlockTag(tag);
                areaSweep.setSweepSelected(true);
                sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(), true);
            }
            ((BaseShape) shape).invalide();
        }
    }

    /**
     * Merges two or more selected rooms into one. On success it ends editing and returns a room
     * list made of the unselected rooms plus one new "unnamed" room, with code 0, and clears the
     * selection on the Flutter side. When the rooms are not adjacent it shows a toast and returns
     * an empty map, and with fewer than two rooms it returns an empty map silently.
     */
    private Map<String, Object> doMergeRoom() {
        List<RoomAreaV2> roomList = getSelectedRooms();
        Map<String, Object> params = new HashMap<>();
        if (roomList != null && roomList.size() > 1) {
            List<List<PointF>> mergedData = new ArrayList<>();
            for (RoomAreaV2 roomAreaV2 : roomList) {
                mergedData.add(roomAreaV2.getPoints());
            }
            ArrayList<PointF> pointFList = new ArrayList<>();
            int ret = NativeHelper.mergeContour(mergedData, pointFList);
            if (ret == 0) {
                mMapPresenter.getSmartAreaLayer().endEdit();
                MapInfo mapInfo = mMapPresenter.getMapInfo();
                if (mapInfo != null) {
                    List<SweepArea> newSweepAreaList = new ArrayList<>();
                    // The unselected rooms carry over through the SweepArea stored in each shape's
                    // tag.
                    List<RoomAreaV2> unSelectedRooms = getUnSelectedRooms();
                    if (unSelectedRooms != null && unSelectedRooms.size() > 0) {
                        for (RoomAreaV2 roomAreaV2 : unSelectedRooms) {
                            newSweepAreaList.add((SweepArea) roomAreaV2.getTag());
                        }
                    }
                    // The new room takes the highest existing id plus one; for example, with ids 0
                    // to 4 it gets 5.
                    int smartId = getMaxIdRoom() + 1;
                    int isAttrOnStatus = getAttrOnStatus(1);
                    //生成新分区
                    SweepArea newArea = new SweepArea.Builder().setBase64Name(getString(R.string.unnamed)).setPoints(pointFList).build();
                    newArea.setId(smartId);
                    newArea.setWaterPump(11);
                    newArea.setWindMode("auto");
                    newArea.setCleanTimes(1);
                    newSweepAreaList.add(newArea);
                    nowSelectList.clear();
                    // The result is only serialized for Flutter here; the room layer is not
                    // reloaded in this method.
                    SweepAreaList newSweepAreaList1 = new SweepAreaList
                            (mapInfo.getMapId(), newSweepAreaList, new ArrayList<>(),
                                    new ArrayList<>(), true, isAttrOnStatus, 0);
                    params.put("sweepAreaList", mGson.toJson(newSweepAreaList1));
                    params.put("code", 0);
                    Map<String, Object> paramsAreas = new HashMap<>();
                    paramsAreas.put("data", new ArrayList<>());
                    // An empty "selectedAreas" list tells Flutter that nothing is selected any
                    // more.
                    methodChannel.invokeMethod("selectedAreas", paramsAreas);
                }
            } else {
                Map<String, Object> paramsToast = new HashMap<>();
                paramsToast.put("toastStr", getString(R.string.merge_area_error_must_adjacent_area));
                methodChannel.invokeMethod("showFlutterToast", paramsToast);
            }
        }
        return params;
    }

    /**
     * Splits the single selected room along the drawn line. Each resulting piece becomes a new
     * "unnamed" room numbered from the highest id plus one, and is returned with the unselected
     * rooms and code 0. When the split fails, the user is told, and the selection and line tool
     * are cleared.
     */
    private Map<String, Object> doSplitRoom() {
        Map<String, Object> params = new HashMap<>();
        try {
            List<RoomAreaV2> roomList = getSelectedRooms();
            if (roomList != null && roomList.size() == 1) {
                RoomAreaV2 roomAreaV2 = roomList.get(0);
                DrawLineLayer drawLineLayer = mMapPresenter.getDrawLineLayer();
                List<List<PointF>> splitedData = new ArrayList<>();
                // The split result is written into splitedData; a return value of 0 means the
                // split succeeded.
                int ret = NativeHelper.splitContour(roomAreaV2.getPoints(),
                        drawLineLayer.getStartPoint(), drawLineLayer.getStopPoint(), splitedData);
                if (ret == 0) {
                    mMapPresenter.getSmartAreaLayer().endEdit();
                    MapInfo mapInfo = mMapPresenter.getMapInfo();
                    if (mapInfo != null) {
                        List<SweepArea> newSweepAreaList = new ArrayList<>();
                        List<RoomAreaV2> unSelectedRooms = getUnSelectedRooms();
                        if (unSelectedRooms != null && unSelectedRooms.size() > 0) {
                            for (RoomAreaV2 roomAreaV22 : unSelectedRooms) {
                                newSweepAreaList.add((SweepArea) roomAreaV22.getTag());
                            }
                        }
                        int isAttrOnStatus = getAttrOnStatus(1);
                        CLog.d(" getMaxIdRoom()-------->" + getMaxIdRoom());
                        // For example, with a highest id of 7, two pieces get ids 8 and 9.
                        int smartId = getMaxIdRoom();
                        smartId++;
                        for (List<PointF> list : splitedData) {
                            SweepArea newArea = new SweepArea.Builder().setBase64Name(getString(R.string.unnamed)).setPoints(list).build();
                            newArea.setId(smartId++);
                            newArea.setWaterPump(11);
                            newArea.setWindMode("auto");
                            newArea.setCleanTimes(1);
                            newSweepAreaList.add(newArea);
                        }
                        nowSelectList.clear();
                        SweepAreaList newSweepAreaList1 = new SweepAreaList
                                (mapInfo.getMapId(), newSweepAreaList, new ArrayList<>(),
                                        new ArrayList<>(), true, isAttrOnStatus, 0);
                        params.put("sweepAreaList", mGson.toJson(newSweepAreaList1));
                        params.put("code", 0);
                        Map<String, Object> paramsAreas = new HashMap<>();
                        paramsAreas.put("data", new ArrayList<>());
                        methodChannel.invokeMethod("selectedAreas", paramsAreas);
                    }
                } else {
                    // On failure every room is deselected, the line tool is hidden and panning is
                    // restored, so the user starts the split again.
                    Map<String, Object> paramsToast = new HashMap<>();
                    paramsToast.put("toastStr", getString(R.string.split_area_error_line_not_in_selected_area));
                    methodChannel.invokeMethod("showFlutterToast", paramsToast);
                    List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                    for (IShape shape : shapes) {
                        if (shape.isSelected()) {
                            shape.setSelected(false);
                        }
                    }
                    mMapPresenter.getDrawLineLayer().setVisiable(false);
                    mMapView.setAllowTranslateMap(true);
                    mMapView.postInvalidate();
                    updateButtonStatus();
                }
            }
        } catch (Exception e) {
            // An exception is only logged, and the map built so far is returned, usually empty.
            Log.d(TAG, "doSplitRoom error = " + e.getLocalizedMessage());
        }

        return params;
    }

    /**
     * Shows the split line tool: the line starts as a zero-length line at the origin, panning is
     * turned off so that drags draw the line, and listeners are attached that snap a drawn line to
     * the room outline or cancel the split.
     */
    private void onSplitAreaAction() {
        mMapPresenter.getDrawLineLayer().setLine(new PointF(0, 0), new PointF(0, 0));
        mMapPresenter.getDrawLineLayer().setOnLineAddedListener(new OnLineAddedListener() {
            @Override
            public void onLineAdded(PointF sp, PointF ep) {
                List<RoomAreaV2> roomList = getSelectedRooms();
                if (roomList != null && roomList.size() == 1) {
                    RoomAreaV2 roomAreaV2 = roomList.get(0);
                    PointF intersectionPointStart = new PointF();
                    PointF intersectionPointEnd = new PointF();
                    // The drawn line is snapped to its crossings with the selected room's outline.
                    int ret = NativeHelper.calcIntersectionPoints(roomAreaV2.getPoints(), sp, ep,
                            intersectionPointStart, intersectionPointEnd);
                    //如果能精确分割，设置分割线端点在房间轮廓上,否则提示用户画线不精确
                    if (ret == 0) {
                        mMapPresenter.getDrawLineLayer().setLine(intersectionPointStart, intersectionPointEnd);
                    } else {
                        // A line that cannot split the room is cleared, an error toast explains
                        // why, and the split selection is abandoned.
                        mMapPresenter.getDrawLineLayer().setLine(new PointF(0, 0), new PointF(0, 0));
                        showSplitAreaToast(ret);
                        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                        for (IShape shape : shapes) {
                            if (shape.isSelected()) {
                                shape.setSelected(false);
                            }
                        }
                        mMapPresenter.getDrawLineLayer().setVisiable(false);
                        mMapView.setAllowTranslateMap(true);
                        mMapView.postInvalidate();
                        updateButtonStatus();
                    }
                }
            }
        });

        // Deleting the line cancels the split: every room is deselected, the tool is hidden and
        // panning comes back.
        mMapPresenter.getDrawLineLayer().setOnLineDeleteListener(new OnLineDeleteListener() {
            @Override
            public void onDelete() {
                Log.d(TAG, "setOnLineDeleteListener");
                List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                for (IShape shape : shapes) {
                    if (shape.isSelected()) {
                        shape.setSelected(false);
                    }
                }
                mMapPresenter.getDrawLineLayer().setVisiable(false);
                mMapView.setAllowTranslateMap(true);
                mMapView.postInvalidate();
                updateButtonStatus();
            }
        });
        mMapPresenter.getDrawLineLayer().setVisiable(true);
        mMapView.setAllowTranslateMap(false);
        mMapView.postInvalidate();
    }

    /**
     * Maps a split error code to a toast: -2 means the line is too short, -1 or any other non-zero
     * code means the line is not inside the selected room, and 0 shows nothing.
     */
    private void showSplitAreaToast(int ret) {
        Map<String, Object> params = new HashMap<>();
        switch (ret) {
            case 0:
                return;
            case -2:
                params.put("toastStr", getString(R.string.split_area_error_line_too_short));
                methodChannel.invokeMethod("showFlutterToast", params);

                break;
            case -1:
            default:
                params.put("toastStr", getString(R.string.split_area_error_line_not_in_selected_area));
                methodChannel.invokeMethod("showFlutterToast", params);
                break;
        }
    }

    /**
     * Each selected shape is cast to RoomAreaV2, so the room layer must hold only room shapes.
     */
    private List<RoomAreaV2> getSelectedRooms() {
        List<RoomAreaV2> roomList = new ArrayList<>();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            if (shape.isSelected()) {
                roomList.add((RoomAreaV2) shape);
            }
        }
        return roomList;
    }

    private List<RoomAreaV2> getUnSelectedRooms() {
        List<RoomAreaV2> roomList = new ArrayList<>();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            if (!shape.isSelected()) {
                roomList.add((RoomAreaV2) shape);
            }
        }
        return roomList;
    }

    /**
     * Highest room id on the layer; Collections.max throws NoSuchElementException when the layer
     * has no rooms.
     */
    private int getMaxIdRoom() {
        List<Integer> idList = new ArrayList<>();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            idList.add(((RoomAreaV2) shape).getId());
        }
        return Collections.max(idList);
    }

    /**
     * Snapshots each room's name, type and material by position so that restoreRoomName can undo a
     * cancelled rename session.
     */
    private void saveRoomName() {
        mOldRoomName.clear();
        mOldRoomType.clear();
        mOldRoomMaterial.clear();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        int index = 0;
        for (IShape shape : shapes) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                mOldRoomName.put(index, roomAreaV2.getName());
                mOldRoomType.put(index, roomAreaV2.getRoomType());
                mOldRoomMaterial.put(index, roomAreaV2.getMaterial());
                index++;
            }
        }

    }

    /**
     * Puts the room layer into edit mode and name-edit mode.
     */
    private void startEditName() {
        mMapPresenter.getSmartAreaLayer().startEdit();
        mMapPresenter.getSmartAreaLayer().setNameEditable(true);
        mMapView.postInvalidate();
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public MapManager getMapManager() {
        return mMapManager;
    }

    @Override
    public void onMapCenter() {
        Log.d(TAG, "============onMapCenter=");
        Log.d(TAG, "============mMapCenterMarginLeft=" + mMapCenterMarginLeft);
        Log.d(TAG, "============mMapCenterMarginTop=" + mMapCenterMarginTop);
        Log.d(TAG, "============mMapCenterMarginRight=" + mMapCenterMarginRight);
        Log.d(TAG, "============mMapCenterMarginBottom=" + mMapCenterMarginBottom);
        // Centering is posted so that it runs on the UI thread after pending layout, when the
        // view's size is known.
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                mMapView.centerMap(mMapCenterMarginLeft, mMapCenterMarginTop, mMapCenterMarginRight, mMapCenterMarginBottom);
            }
        });
    }

    /**
     * Only the dirty rectangle is redrawn.
     */
    @Override
    public void onMapInvalidate(Rect dirtyRect) {
        Log.d(TAG, "============onMapInvalidate=");
        mMapView.postInvalidate(dirtyRect);
    }

    @Override
    public void onLoadMapComplete() {
        Log.d(TAG, "============onLoadMapComplete=");
    }

    @Override
    public void postInvalidate() {
        if (mMapView != null) {
            mMapView.postInvalidate();
        }
    }

    /**
     * Flutter learns that the map can receive data; nothing is sent before a channel is set.
     */
    @Override
    public void onMapViewReady() {
        Log.d(TAG, "============onMapViewReady=");
        if (methodChannel != null) {
            methodChannel.invokeMethod("onMapViewReady", null);
        }
    }

    /**
     * Releases the presenter and disposes every animation timer, so no timer keeps calling the
     * presenter after the view is gone.
     */
    @Override
    public void onDestroy() {
        if (mMapPresenter != null) {
            mMapPresenter.onDestroy();
        }
        if (dryingDisposable != null && !dryingDisposable.isDisposed()) {
            dryingDisposable.dispose();
        }
        if (waterBoxDirtAbsentDisposable != null && !waterBoxDirtAbsentDisposable.isDisposed()) {
            waterBoxDirtAbsentDisposable.dispose();
        }
        if (waterBoxCleanAbsentDisposable != null && !waterBoxCleanAbsentDisposable.isDisposed()) {
            waterBoxCleanAbsentDisposable.dispose();
        }
        if (waterBoxFullDisposable != null && !waterBoxFullDisposable.isDisposed()) {
            waterBoxFullDisposable.dispose();
        }
        if (waterBoxNoDisposable != null && !waterBoxNoDisposable.isDisposed()) {
            waterBoxNoDisposable.dispose();
        }
        if (selfCleaninDisposable != null && !selfCleaninDisposable.isDisposed()) {
            selfCleaninDisposable.dispose();
        }
    }

    /**
     * Type 0 reads isAttrOn from the room layer's current data and type 1 from the presenter's map
     * info; any other type, or missing data, gives 0.
     */
    public int getAttrOnStatus(int type) {
        SweepAreaList sweepAreaList = null;
        if (type == 0 && mMapPresenter.getSmartAreaLayer() != null) {
            sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        } else if (type == 1 && mMapPresenter.getMapInfo() != null) {
            sweepAreaList = mMapPresenter.getMapInfo().getSmartArea();
        }
        if (sweepAreaList != null) {
            return sweepAreaList.getIsAttrOn();
        }
        return 0;
    }


    /**
     * Set and cleared by roomEditEvent; they change how room clicks select rooms, and in split
     * mode a click shows the split line.
     */
    private boolean isSmartAreaMerge = false;
    private boolean isSmartAreaSplit = false;

    /**
     * Maximum number of shapes per layer for the add methods; the limit toast also shows this
     * number.
     */
    private static int MAX_AREA = 30;

    private static int BLOCK_MAX_AREA = 30;


    /**
     * Handles clicks for the room, zone, forbid, type-selector and charging layers, checking which
     * layer was clicked. Room clicks depend on the page, delete handles remove shapes,
     * type-selector clicks retag zones, and charging-pile taps are reported to Flutter.
     */
    private OnLayerClickListener onLayerClickListener = new OnLayerClickListener() {
        @Override
        public void onClick(ILayer layer, IShape shape) {
            Log.d(TAG, "onClick(layer=" + layer + ", shape=" + shape + ", pagePosition="+pagePosition+")");
            MapLayer mapLayer = (MapLayer) layer;
            if (layer == mMapPresenter.getSmartAreaLayer()) {
                if (methodChannel != null) {
                    if(pagePosition == 0){
                        // On position 0 Flutter is asked whether the robot is sweeping, and the
                        // room is selected only when the asynchronous answer is false; an error or
                        // a missing handler leaves the selection unchanged.
                        methodChannel.invokeMethod("isSweeping", null, new MethodChannel.Result() {
                            @Override
                            public void success(Object o) {
                                if (o instanceof Boolean) {
                                    boolean sweeping = (boolean) o;
                                    if(!sweeping) {
                                        SmartAreaLayerV2 smartAreaLayerV2 = (SmartAreaLayerV2) mapLayer;
                                        if (!smartAreaLayerV2.isEditable()) {
                                            smartAreaLayerV2.startEdit();
                                        }
                                        smartAreaLayerV2.updateSelectStatus(shape);
                                    }
                                }
                            }

                            @Override
                            public void error(String s, String s1, Object o) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        });
                    }else if(pagePosition == 1){ // 清扫计划选择房间
                        // On position 1 the layer updates the plan selection and returns the room
                        // id; a negative id sends nothing to Flutter.
                        SmartAreaLayerV2 smartAreaLayerV2 = mMapPresenter.getSmartAreaLayer();
                        if(smartAreaLayerV2 != null) {
                            RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                            int roomId = smartAreaLayerV2.updatePlanSelectStatus(roomAreaV2);
                            if(roomId >= 0){
                                Map<String,Object> params = new HashMap<>();
                                params.put("id",roomId);
                                methodChannel.invokeMethod("sweepPlanSelectRoomId", params);
                            }
                        }
                    }else if(pagePosition != 4){
                        // Pages other than 0, 1 and 4 select the room directly; on position 4 room
                        // clicks are ignored.
                        SmartAreaLayerV2 smartAreaLayerV2 = (SmartAreaLayerV2) mapLayer;
                        if (!smartAreaLayerV2.isEditable()) {
                            smartAreaLayerV2.startEdit();
                        }
                        smartAreaLayerV2.updateSelectStatus(shape);
                    }
                } else {
                    // Without a channel, the room is selected directly without asking Flutter.
                    SmartAreaLayerV2 smartAreaLayerV2 = (SmartAreaLayerV2) mapLayer;
                    if (!smartAreaLayerV2.isEditable()) {
                        smartAreaLayerV2.startEdit();
                    }
                    smartAreaLayerV2.updateSelectStatus(shape);
                }
            } else if (layer == mMapPresenter.getSweepAreaLayer() || layer == mMapPresenter.getForbiAreaLayer()) {
                // Shared branch for the zone and forbid layers: a click on a shape's delete handle
                // removes the shape, selects the last remaining one and redraws.
                BaseAreaLayer baseAreaLayer = (BaseAreaLayer) mapLayer;
                mMapPresenter.getSweepAreaLayer();
                if (shape instanceof DeletableRectArea) {//禁区删除
                    if (((DeletableRectArea) shape).isDeleteAction()) {
                        mForbidAreaEdited = true;
                        baseAreaLayer.removeShape(shape);
                        baseAreaLayer.setLastSelected();
                        baseAreaLayer.invalide();
                    }
                } else if (shape instanceof AreaSweepRectArea) {//分区删除
                    // A click on a rectangular zone marks the zones as edited even when it was not
                    // on the delete handle.
                    blockAreaEdited = true;
                    if (((AreaSweepRectArea) shape).isDeleteAction()) {
                        baseAreaLayer.removeShape(shape);
                        baseAreaLayer.setLastSelected();
                        baseAreaLayer.invalide();
                    }
                } else if (shape instanceof DeletableCircleArea) {
                    if (((DeletableCircleArea) shape).isDeleteAction()) {
                        mForbidAreaEdited = true;
                        baseAreaLayer.removeShape(shape);
                        baseAreaLayer.setLastSelected();
                        baseAreaLayer.invalide();
                    }
                } else if (shape instanceof DeletablePolygonArea) {
                    DeletablePolygonArea polyArea = (DeletablePolygonArea) shape;
                    if (polyArea.isDeleteAction()) {
                        mForbidAreaEdited = true;
                        baseAreaLayer.removeShape(shape);
                        baseAreaLayer.setLastSelected();
                        baseAreaLayer.invalide();
                    } else if (polyArea.getOnClickType() == 100) {
                        polyArea.setOnClickType(-1);
                    } else if (polyArea.getOnClickType() == 101) {
                        polyArea.setOnClickType(-1);
                    }
                } else if (shape instanceof DeleteableLine) {
                    DeleteableLine deleteableLine = (DeleteableLine) shape;
                    if (deleteableLine.isDeleteAction()) {
                        mForbidAreaEdited = true;
                        baseAreaLayer.removeShape(shape);
                        baseAreaLayer.setLastSelected();
                        baseAreaLayer.invalide();
                    } else if (deleteableLine.getOnClickType() == 100) {
                        deleteableLine.setOnClickType(-1);
                    } else if (deleteableLine.getOnClickType() == 101) {
                        deleteableLine.setOnClickType(-1);
                    }

                }

            } else if (layer == mMapPresenter.getBlockTypeSelectLayer()) {
                // 点击分区类型选择
                if (shape instanceof BlockTypeSelect) {
                    BlockTypeSelect blockTypeSelect = (BlockTypeSelect) shape;
                    int clickType = blockTypeSelect.getClickType();
                    // Click type 99 toggles the type menu, and 100, 200, 300 and 400 apply the
                    // carpet, dinner, sofa and other tags; each one first resets the click type to
                    // 0 so the same click is not handled twice.
                    if (clickType == 99) {
                        blockTypeSelect.setClickType(0);
                        blockTypeSelect.setShowTypeSelect(!blockTypeSelect.isShowTypeSelect());
                        blockTypeSelect.invalide();
                    } else if (clickType == 100) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_carpet", blockTypeSelect.getRelyOnShape());
                    } else if (clickType == 200) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_dinner", blockTypeSelect.getRelyOnShape());
                    } else if (clickType == 300) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_sofa", blockTypeSelect.getRelyOnShape());
                    } else if (clickType == 400) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_other", blockTypeSelect.getRelyOnShape());
                    }

                }

            } else if (layer == mMapPresenter.getChargingLayer()) {
                // A tap on the pile icon sends the icon's category to Flutter.
                if (shape instanceof BitmapShapeMatrix) {
                    methodChannel.invokeMethod("chargingPileTipStatus",
                            ((BitmapShapeMatrix) shape).getCategory());
                }
            }
        }
    };

    /**
     * Active values that, together with a tag from carpetTags, mark an area as a carpet in the
     * forbid and zone data builders.
     */
    List<String> carpetActives = new ArrayList<String>() {{
        add("normal");
        add("depth");
        add("normal_circle");
        add("depth_circle");
        add("normal_poly");
        add("depth_poly");
    }};
    /**
     * Tags that, together with an active value from carpetActives, mark an area as a carpet.
     */
    List<String> carpetTags = new ArrayList<String>() {{
        add("tag_carpet");
        add("tag_carpet_auto");
    }};

    /**
     * Clears the selection across the layer and then selects the touched shape, so only one shape
     * is selected on that layer.
     */
    private OnLayerTouchDownListener onLayerTouchDownListener = (layer, shape) -> {
        Log.d(TAG, "onTouchDown(layer=" + layer + ", shape=" + shape + ")");
        ((MapLayer) layer).setSelected(false);
        shape.setSelected(true);
    };

    /**
     * Only zone-layer drags are handled: the zone's label follows the centre of its bounding
     * rectangle and its type selector follows the bottom centre.
     */
    private OnLayerMoveListener onLayerMoveListener = (layer, shape) -> {
        Log.d(TAG, "onMove(layer=" + layer + ", shape=" + shape + ")");
        if (layer == mMapPresenter.getSweepAreaLayer()) {
            if (shape instanceof AreaSweepRectArea) {
                RectF rectF = ((AreaSweepRectArea) shape).getRectF();
                // 移动名字
                BlockTypeLabel label = ((AreaSweepRectArea) shape).getBlockTypeLabel();
                if (label != null) {
                    label.setScreenPoint(GeomUtils.getRectFCenter(rectF));
                    label.invalide();
                }
                // 移动图标
                BlockTypeSelect blockTypeSelect = ((AreaSweepRectArea) shape).getBlockTypeSelect();
                if (blockTypeSelect != null) {
                    blockTypeSelect.setScreenPoint(GeomUtils.getRectFBottomCenter(rectF));
                    blockTypeSelect.invalide();
                }
            } else if (shape instanceof AreaSweepCircleArea) {
                BlockTypeLabel label = ((AreaSweepCircleArea) shape).getBlockTypeLabel();
                RectF rectF = ((AreaSweepCircleArea) shape).getRectF();
                if (label != null) {
                    label.setScreenPoint(GeomUtils.getRectFCenter(rectF));
                    label.invalide();
                }
                // 移动图标
                BlockTypeSelect blockTypeSelect = ((AreaSweepCircleArea) shape).getBlockTypeSelect();
                if (blockTypeSelect != null) {
                    blockTypeSelect.setScreenPoint(GeomUtils.getRectFBottomCenter(rectF));
                    blockTypeSelect.invalide();
                }
            }
        }
    };
    private OnLayerChangeListener onLayerChangeListener = (layer, shape) -> {
        Log.d(TAG, "onChanged(layer=" + layer + ", shape=" + shape + ")");
        ChargingLayer chargingLayer = mMapPresenter.getChargingLayer();
        PointF chargingPos = chargingLayer.getChargingPilePos();
        float angle = -chargingLayer.getChargingRotatioin();
        // A 1500 × 2000 footprint built from the pile position and its negated rotation, larger
        // than the one used when the forbid data is saved.
        List<PointF> polygon = GeomUtils.getPointsByRotatedRect(
                chargingPos.x,
                chargingPos.y,
                1500.0f,
                2000.0f,
                (float) Math.toRadians(angle),
                0.0f,
                0.5f);
        // Each change to a forbid-layer shape marks both the forbid areas and the zones as edited
        // and writes the shape back to its area data; a forbid shape that overlaps the visible
        // pile footprint triggers the warning dialog.
        if (shape instanceof DeletableRectArea) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeletableRectArea rectShape = (DeletableRectArea) shape;
            rectShape.updateSweepArea();
            if (chargingLayer.isChargingPileVisiable() && rectShape.isForbidArea() && rectShape.isIntersectWithPolygon(polygon)) {
                showNotCoverChargingPileDialog();
            }
        } else if (shape instanceof DeletableCircleArea) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeletableCircleArea circleShape = (DeletableCircleArea) shape;
            circleShape.updateSweepArea();
            if (chargingLayer.isChargingPileVisiable() && circleShape.isForbidArea() && circleShape.isIntersectWithPolygon(polygon)) {
                showNotCoverChargingPileDialog();
            }
            // Circles also check whether their centre lies inside a forbid area, and circular
            // zones do the same check below.
            if (circleShape.isSweepArea() && mMapPresenter.getForbiAreaLayer() != null
                    && mMapPresenter.getForbiAreaLayer().getContainsPoint(circleShape.getOriCenterPoint())) {//点被禁区包含
                showCircleSweepContainsPointDialog();
            }
        } else if (shape instanceof DeletablePolygonArea) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeletablePolygonArea polygonShape = (DeletablePolygonArea) shape;
            polygonShape.updateSweepArea();
            if (chargingLayer.isChargingPileVisiable() && polygonShape.isForbidArea() && polygonShape.isIntersectWithPolygon(polygon)) {
                showNotCoverChargingPileDialog();
            }
        } else if (shape instanceof DeleteableLine) {
            // Virtual walls raise the warning for any overlap, without a forbid-area check.
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeleteableLine lineShape = (DeleteableLine) shape;
            lineShape.updateSweepArea();
            if (chargingLayer.isChargingPileVisiable() && lineShape.isIntersectWithPolygon(polygon)) {
                showNotCoverChargingPileDialog();
            }
        } else if (shape instanceof AreaSweepRectArea) {
            // A changed zone is marked selected, its selection is synced on the zone layer, and
            // its area data is updated.
            blockAreaEdited = true;
            AreaSweepRectArea areaSweepRectArea = (AreaSweepRectArea) shape;
            ((AreaSweepRectArea) shape).setSweepSelected(true);
            mMapPresenter.getSweepAreaLayer().updateSelectStatus(((AreaSweepRectArea) shape).getSweepAreaId(), true);
            areaSweepRectArea.updateSweepArea();
            areaSweepRectArea.invalide();
        } else if (shape instanceof AreaSweepCircleArea) {
            blockAreaEdited = true;
            SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
            AreaSweepCircleArea areaSweepCircleArea = (AreaSweepCircleArea) shape;
            ((AreaSweepCircleArea) shape).setSweepSelected(true);
            sweepAreaLayer.updateSelectStatus(((AreaSweepCircleArea) shape).getSweepAreaId(), true);
            areaSweepCircleArea.updateSweepArea();
            areaSweepCircleArea.invalide();
            if (mMapPresenter.getForbiAreaLayer() != null
                    && mMapPresenter.getForbiAreaLayer().getContainsPoint(areaSweepCircleArea.getOriCenterPoint())) {//点被禁区包含
                showCircleSweepContainsPointDialog();
            }
        }
    };

    private void showCircleSweepContainsPointDialog() {
    }

    //充电桩被禁区覆盖提示
    private void showNotCoverChargingPileDialog() {
        // The request is posted so that the channel call runs on the UI thread; Flutter receives
        // dialog id 0, and nothing is sent without a channel.
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                if (methodChannel != null) {
                    methodChannel.invokeMethod("showFlutterDialog",0);
                }
            }
        });
    }

}
