/*
 * Keeps one shared set of map layers in step with incoming map data and draws them either on
 * screen or into an off-screen Picture. A map handed to loadMap goes through a serialized
 * processor. On an io thread, handleMapInfo turns the raster into contours with NativeHelper and
 * fills the wall, barrier, path, area and charging layers. On the main thread the view is then
 * recentred and invalidated. The mapToPicture overloads run that same processing synchronously on
 * the same layer instances, so they change what the screen layers hold. Mode setters switch layer
 * visibility and editability, and timer-driven methods step blink and frame-by-frame animations on
 * the charging layer.
 */
package com.qihoo.smarthome.sweeper.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.constant.Config;
import com.qihoo.smarthome.sweeper.entity.MapInfo;
import com.qihoo.smarthome.sweeper.entity.PathInfo;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.entity.SweepAreaList;
import com.qihoo.smarthome.sweeper.entity.SweeperSupport;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.map.ContourHelper;
import com.qihoo.smarthome.sweeper.map.NativeHelper;
import com.qihoo.smarthome.sweeper.map.feature.AutoForbidArea;
import com.qihoo.smarthome.sweeper.map.layer.BarrierMapLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlankMapLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlockTypeLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlockTypeSelectLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.CarpetAreaLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.ChargingLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.DrawLineLayer;
import com.qihoo.smarthome.sweeper.map.layer.ForbiAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.PathLayerV2;
import com.qihoo.smarthome.sweeper.map.layer.RoomLabelLayer;
import com.qihoo.smarthome.sweeper.map_v2.layer.SmartAreaLayerV2;
import com.qihoo.smarthome.sweeper.map.layer.SweepAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.WallMapLayer;
import com.qihoo.smarthome.sweeper.map_v2.listener.OnSmartAreaCreatedListener;
import com.qihoo.smarthome.sweeper.mvp.IMapView;
import com.qihoo.smarthome.sweeper.mvp.ParamV2;
import com.qihoo.smarthome.sweeper.sdk.map.MapManager;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.PathShape;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;
import com.qihoo.smarthome.sweeper.sdk.map.theme.MapThemeK7;
import com.qihoo.sweeper_map.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor must run first, since it wires the layers into the view's MapManager and starts
 * the subscription. onDestroy must be called to end that subscription.
 */
public class MapPresenterV2 {

    // 地图模式
    public static final int MODE_TOTAL = 0;// 整体清扫模式
    public static final int MODE_ROOM = 1;// 智能分区模式
    public static final int MODE_AREA = 2;// 指定区域模式

    /**
     * Stored only through setDeviceSupport; nothing here reads it.
     */
    private SweeperSupport mSweeperSupport;

    /**
     * The last map given to loadMap or setMapInfo. loadMap compares against it to decide whether
     * an incoming map is new, and loadPath reads its path id.
     */
    private MapInfo mMapInfo;
    /**
     * Set only by loadPath(PathInfo). handleMapInfo compares its path id with the map's when
     * mCheckPathId is on.
     */
    private PathInfo mPathInfo;

    
    
    /**
     * One theme instance is passed to every theme-aware layer below, so they all draw with the
     * same theme.
     */
    private ITheme mTheme = new MapThemeK7();

    // 地图边界图层
    private BlankMapLayer mBlankMapLayer = new BlankMapLayer(mTheme);
    // 墙壁障碍图层
    private BarrierMapLayer mBarrierMapLayer = new BarrierMapLayer(mTheme);
    // 墙壁图层
    private WallMapLayer mWallMapLayer = new WallMapLayer(mTheme);
    // 整体路径图层
    private PathLayerV2 mPathLayer = new PathLayerV2(mTheme);
    // 充电座/机器人的路径图层
    private ChargingLayer mChargingLayer = new ChargingLayer();
    // 智能分区图层
    private SmartAreaLayerV2 mSmartAreaLayer = new SmartAreaLayerV2(mTheme);

    //图像分类逻辑图层
    private BlockTypeLayer mBlockTypeLayer = new BlockTypeLayer();
    //选择图层
    private BlockTypeSelectLayer mBlockTypeSelectLayer = new BlockTypeSelectLayer();
    //智能分区label图层
    private RoomLabelLayer mRoomLabelLayer = new RoomLabelLayer();

    // 禁区图层
    private ForbiAreaLayer mForbiAreaLayer = new ForbiAreaLayer();
    // carpetareapoint图层
    private CarpetAreaLayer mCarpetAreaLayer = new CarpetAreaLayer();
    // 计划扫区图层
    private SweepAreaLayer mSweepAreaLayer = new SweepAreaLayer();

    // 画线图层
    private DrawLineLayer mDrawLineLayer = new DrawLineLayer();
    
    /**
     * A plain layer holding only the auto forbid-area highlight shape that initAutoArea creates.
     */
    private MapLayer mMapAutoAreaLayer = new MapLayer();

    private NativeHelper mNativeHelper;
    private MapManager mMapManager;

    private IMapView mIMapView;

    private AutoForbidArea mHaloAutoForbidArea;

    /**
     * Holds MODE_TOTAL, MODE_ROOM or MODE_AREA. It is changed only by the set*Mode methods and
     * defaults to 0 (MODE_TOTAL).
     */
    private int mMode;

    /**
     * Next frame index of the drying animation. It cycles 0..50 and is reset to 0 whenever the
     * animation is hidden.
     */
    private int dryingProgress = 0;
    /**
     * Next frame index of the self-cleaning animation, cycling 0..87.
     */
    private int selfCleaningProgress = 0;
    /**
     * Next frame index used by waterDirtAbsentAnim, cycling 0..50.
     */
    private int waterDirtAbsentProgress = 0;
    /**
     * Next frame index used by waterCleanAbsentAnim, cycling 0..50.
     */
    private int waterCleanAbsentProgress = 0;
    /**
     * Next frame index used by waterFullAnim, cycling 0..40.
     */
    private int waterFullProgress = 0;
    /**
     * Next frame index used by waterNoAnim, cycling 0..40.
     */
    private int waterNoProgress = 0;
    /**
     * One throttle timestamp shared by all six frame-animation methods. Any of them that advances
     * a frame resets the wait for all the others.
     */
    private long lastTime;

    /**
     * When true, the path layer shows the path only while the path id of mPathInfo equals the
     * map's path id. It is checked both when a map is handled and when a path is loaded.
     */
    private boolean mCheckPathId = false;

    /**
     * True until the first map that did not come from cache reaches the main-thread subscriber.
     * Until then every map recentres the view, and the first such map triggers onLoadMapComplete.
     */
    private boolean mLoadMapFirst = true;

    /**
     * doBlink moves the halo factor from this floor up in FACTOR_STEP increments, then wraps back
     * to it.
     */
    private static final float FACTOR_MIN = 0.2f;
    private static final float FACTOR_STEP = 0.05f;

    // 地图发布者，用于在loadMap()进行线程切换，以免阻塞主线程
    private PublishProcessor<ParamV2> mPublisher = PublishProcessor.create();
    /**
     * toSerialized makes onNext safe to call from several threads. Without it, concurrent loadMap
     * calls could break the processor's ordering contract.
     */
    private FlowableProcessor<ParamV2> mPublisherSync = mPublisher.toSerialized();
    /**
     * The only subscription, created in initPublisher and disposed in onDestroy.
     */
    private Disposable mDisposable;

    private OnSmartAreaCreatedListener onSmartAreaCreatedListener;


    /**
     * Decodes every bitmap the layers need from the view's resources, then registers the layers
     * with the view's MapManager in this fixed order. The getters return these same instances.
     * initPublisher runs last, so map processing is subscribed once construction finishes.
     */
    public MapPresenterV2(IMapView iMapView) {
        this.mIMapView = iMapView;

        mNativeHelper = new NativeHelper(Environment.getExternalStorageDirectory().getPath());

        mPathLayer.initPath(iMapView.getContext());

        mChargingLayer.initPath(iMapView.getContext(), mIMapView.getMapManager().getProductKey());

        initSmartAreaIcon();

        // One delete-button bitmap is shared by the forbid, sweep-area and draw-line layers.
        Bitmap bitmapDeletePoint = loadBitmap(R.drawable.button_delete_area);

        // Four icons, handed to the sweep-area layer in this order: carpet, dinner, sofa, other.
        Bitmap[] bitmaps = new Bitmap[]{
                loadBitmap(R.drawable.icon_area_sweep_carpet_icon),
                loadBitmap(R.drawable.icon_area_selct_dinner_k7),
                loadBitmap(R.drawable.icon_area_select_sofa_k7),
                loadBitmap(R.drawable.icon_area_select_other_k7)
        };

        mForbiAreaLayer.setBitmapDelete(bitmapDeletePoint);
        mForbiAreaLayer.setCarpetBitmap(loadBitmap(R.drawable.icon_carpet_bg));


        mSweepAreaLayer.setBitmapDelete(bitmapDeletePoint);
        // 8sp is converted to pixels with the application display metrics. On a density-scaled
        // screen at 3.0, for example, the text size is 24px.
        mSweepAreaLayer.setTextSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                        iMapView.getContext().getApplicationContext().getResources().getDisplayMetrics()));
        mSweepAreaLayer.setBitmapList(bitmaps);
        mSweepAreaLayer.setBlockTypeLayer(mBlockTypeLayer);
        mSweepAreaLayer.setBlockTypeSelectLayer(mBlockTypeSelectLayer);
        mSweepAreaLayer.setContext(iMapView.getContext().getApplicationContext());

        // The draw-line layer starts hidden and stays hidden until a caller shows it through
        // getDrawLineLayer.
        mDrawLineLayer.setVisiable(false);
        mDrawLineLayer.setBitmapDelete(bitmapDeletePoint);

        mMapManager = iMapView.getMapManager();
        mMapManager.addLayer(mBlankMapLayer);
        mMapManager.addLayer(mSmartAreaLayer);
        mMapManager.addLayer(mPathLayer);
        mMapManager.addLayer(mWallMapLayer);
        mMapManager.addLayer(mBarrierMapLayer);
        mMapManager.addLayer(mForbiAreaLayer);
        mMapManager.addLayer(mRoomLabelLayer);
        mMapManager.addLayer(mSweepAreaLayer);

        mMapManager.addLayer(mBlockTypeLayer);
        mMapManager.addLayer(mChargingLayer);
        mMapManager.addLayer(mBlockTypeSelectLayer);
        mMapManager.addLayer(mMapAutoAreaLayer);
        mMapManager.addLayer(mDrawLineLayer);
        
        // Creates the hidden auto-area highlight shape inside mMapAutoAreaLayer, which was
        // registered just above.
        initAutoArea();
        initPublisher();
    }

    public BlankMapLayer getBlankMapLayer() {
        return mBlankMapLayer;
    }

    /**
     * Replaces the reference used for new-map detection and by getSweepAreas and isEmptyMap,
     * without running any map processing.
     */
    public void setMapInfo(MapInfo mapInfo) {
        mMapInfo = mapInfo;
    }

    /**
     * Switches the path stroke width between two fixed values: 25 when true, 410 when false.
     */
    public void needPathThinLine(boolean is) {
        if (is) {
            mPathLayer.getPathShape().setPathLineWidth(25);
        } else {
            mPathLayer.getPathShape().setPathLineWidth(410);
        }
    }

    /**
     * The preference flag chooses which dark icon variants the smart-area layer uses; the white
     * variants are the same in both branches. It runs once in the constructor and can be called
     * again after the flag changes.
     */
    public void initSmartAreaIcon() {
        boolean botsLab = PreferencesHelper.getBotsLabStatus(mIMapView.getContext());
        mSmartAreaLayer.setBotsLab(botsLab);
        // Each inner array pairs a white bitmap with a dark one. There are three sweep modes
        // (quick, normal, strong) and two clean counts.
        if (botsLab) {
            mSmartAreaLayer.setWaterIconsList(
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_mode_quick_white),
                            loadBitmap(R.drawable.icon_smart_area_sweep_mode_quick_black)
                    },
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_mode_normal_white),
                            loadBitmap(R.drawable.icon_smart_area_sweep_mode_normal_black)
                    },
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_mode_strong_white),
                            loadBitmap(R.drawable.icon_smart_area_sweep_mode_strong_black)
                    }
            );
            mSmartAreaLayer.setCleanTimesIconsList(
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_count_1_white_new),
                            loadBitmap(R.drawable.icon_smart_area_sweep_count_1_black_new)
                    },
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_count_2_white_new),
                            loadBitmap(R.drawable.icon_smart_area_sweep_count_2_black_new)
                    }
            );
        } else {
            mSmartAreaLayer.setWaterIconsList(
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_mode_quick_white),
                            loadBitmap(R.drawable.icon_smart_area_sweep_mode_quick_black_normal)
                    },
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_mode_normal_white),
                            loadBitmap(R.drawable.icon_smart_area_sweep_mode_normal_black_normal)
                    },
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_mode_strong_white),
                            loadBitmap(R.drawable.icon_smart_area_sweep_mode_strong_black_normal)
                    }
            );
            mSmartAreaLayer.setCleanTimesIconsList(
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_count_1_white_new),
                            loadBitmap(R.drawable.icon_smart_area_sweep_count_1_black_new_normal)
                    },
                    new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_count_2_white_new),
                            loadBitmap(R.drawable.icon_smart_area_sweep_count_2_black_new_normal)
                    }
            );
        }
        // Three selection icons, passed in this order whatever the flag.
        mSmartAreaLayer.setSelectedIcons(new Bitmap[]{
                loadBitmap(R.drawable.ic_todo_filled_on_botslab),
                loadBitmap(R.drawable.ic_todo_filled_on),
                loadBitmap(R.drawable.ic_todo_filled_off)
        });
    }

    public void setDeviceSupport(SweeperSupport sweeperSupport) {
        this.mSweeperSupport = sweeperSupport;
    }

    private String loadString(int resId) {
        Resources resources = mIMapView.getContext().getResources();
        return resources.getString(resId);
    }

    /**
     * Decodes a fresh Bitmap on every call with no caching, so each call allocates new bitmap
     * memory.
     */
    private Bitmap loadBitmap(int resId) {
        Resources resources = mIMapView.getContext().getResources();
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * Once disposed, later loadMap calls still push into the processor, but PublishProcessor drops
     * them because nothing is subscribed.
     */
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    //是否平滑轮廓
    public void setSmoothContours(boolean isSmoothContours) {
        mNativeHelper.setSmoothContours(isSmoothContours);
    }


    /**
     * Asks the native helper for the contours of one area id. createSmartAreaList treats a null
     * result as having no rooms.
     */
    public ContourHelper getSmartAreaContours(int areaid) {
        return mNativeHelper.getSmartAreaContours(areaid);
    }

    /**
     * 是否启用新的地图解析算法
     */
    public void setNewMap(boolean isNewMap) {
        mNativeHelper.setNewMap(isNewMap);
    }

    public PathInfo getPathInfo() {
        return mPathInfo;
    }

    public MapInfo getMapInfo() {
        return mMapInfo;
    }

    public void setCheckPathId(boolean bPathId) {
        mCheckPathId = bPathId;
    }

    public boolean isCheckPathId() {
        return mCheckPathId;
    }

    public boolean isLoadMapFirst() {
        return mLoadMapFirst;
    }

    public void setLoadMapFirst(boolean bLoadMapFirst) {
        mLoadMapFirst = bLoadMapFirst;
    }

    public boolean isShowSweeperPose() {
        return mChargingLayer.isShowSweeperPose();
    }

    public void setShowSweeperPose(boolean isShowSweeperPose) {
        mChargingLayer.setShowSweeperPose(isShowSweeperPose);
    }

    public PathLayerV2 getPathLayer() {
        return mPathLayer;
    }

    public ChargingLayer getChargingLayer() {
        return mChargingLayer;
    }

    public SmartAreaLayerV2 getSmartAreaLayer() {
        return mSmartAreaLayer;
    }

    public RoomLabelLayer getRoomLabelLayer() {
        return mRoomLabelLayer;
    }

    public SweepAreaLayer getSweepAreaLayer() {
        return mSweepAreaLayer;
    }

    public BlockTypeLayer getBlockTypeLayer() {
        return mBlockTypeLayer;
    }

    public BlockTypeSelectLayer getBlockTypeSelectLayer() {
        return mBlockTypeSelectLayer;
    }

    public ForbiAreaLayer getForbiAreaLayer() {
        return mForbiAreaLayer;
    }
    public CarpetAreaLayer getCarpetAreaLayer() {
        return mCarpetAreaLayer;
    }

    public DrawLineLayer getDrawLineLayer() {
        return mDrawLineLayer;
    }

    /**
     * Back-pressure keeps only the newest pending map. If several maps arrive while one is still
     * being vectorised, only the last of them is processed next. handleMapInfo runs on the io
     * scheduler and the lambda on the main thread, so layer data is filled before the view is
     * touched.
     */
    private void initPublisher() {
        mDisposable = mPublisherSync
                .onBackpressureLatest()
                .observeOn(Schedulers.io())
                .doOnNext(this::handleMapInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(param -> {
                    CLog.e("accept(param=" + param + ")");
                    MapInfo mapInfo = param.mapInfo;
                    if (mapInfo != null) {
                        // 宽高都为1时认为地图无效
                        boolean valid = !(mapInfo.getWidth() == 1 && mapInfo.getHeight() == 1);
                        if (!valid) {// 地图无效，则清空机器人位置
                            // The sweeper position is reset to the origin with angle 0, so no
                            // stale robot position remains over an invalid map.
                            mChargingLayer.setSweeperPosNew(0, 0, 0);
                        }

                        // Recentres the view on any map while the first load is pending, or
                        // whenever loadMap flagged the map as new.
                        if (mLoadMapFirst || param.bNewMap) {// 重新加载地图/新地图，获取数据后需要将地图显示到界面中心
                            mIMapView.onMapCenter();
                        }
                        mIMapView.onMapInvalidate(null);

                        // 从缓存中读取不需要通知IMapView执行完成操作，否则地图拿到了就认为首次加载已完成
                        if (!param.bFromCache && mLoadMapFirst) {
                            mLoadMapFirst = false;
                            mIMapView.onLoadMapComplete();
                        }

                        mIMapView.postInvalidate();
                    }
                });
    }

    /**
     * Called on the io thread from the publisher and synchronously from mapToPicture. A null
     * mapInfo is ignored. If vectorisation fails, param.mapInfo is set to null, so the subscriber
     * skips the redraw and callers can show an empty screen.
     */
    public void handleMapInfo(ParamV2 param) {
        CLog.e("handleMapInfo(param=" + param + ")");
        MapInfo mapInfo = param.mapInfo;
        if (mapInfo != null) {
            CLog.e("handleMapInfo(mapInfo=" + mapInfo + ")");
            long local_s1 = SystemClock.elapsedRealtime();
            boolean nativeRet = mNativeHelper.rasterToVector(mapInfo);
            if (nativeRet) {
                long local_s2 = SystemClock.elapsedRealtime();
                // The blank-area contour path also goes to the path layer, so the blank layer has
                // to be loaded before setPathMap.
                PathShape pathShape = mBlankMapLayer.loadPoints(mNativeHelper.getBlankContours());
                mPathLayer.setPathMap(pathShape.getPath());
                mWallMapLayer.loadPoints(mNativeHelper.getWallContours());
                mBarrierMapLayer.loadPoints(mNativeHelper.getBarrierContours());

                loadSweepArea(mapInfo);
                loadSmartAreas(mapInfo, param.bNewMap);

                // 充电桩
                int[] chargeHandlePos = mapInfo.getChargeHandlePos();
                // The pile is drawn only when its state is exactly "find" and the position holds
                // two values. Any other state, or a missing or malformed position, hides it.
                if (TextUtils.equals(mapInfo.getChargeHandleState(), "find") && chargeHandlePos != null
                    && chargeHandlePos.length == 2) {
                    int chargeHandlePhi = mapInfo.getChargeHandlePhi();
                    CLog.e("handleMapInfo  chargeHandlePhi=: " + chargeHandlePhi);
                    // Phi divided by 1000 is taken as radians, converted to degrees and negated.
                    // For example, phi 1571 gives 1.571 rad, about 90.01°, so angle ≈ -90.01.
                    float angle = (float) -(chargeHandlePhi * 1.0 / 1000 * 180 / Math.PI);
                    CLog.e("handleMapInfo  angle=: " + angle);
                    mChargingLayer.setChargingPilePos(chargeHandlePos[0], chargeHandlePos[1], angle);
                    mChargingLayer.showChargingPile(true);
                } else {
                    mChargingLayer.showChargingPile(false);
                }

                // Bounds and scale limits are recomputed only after every layer has new contours,
                // so they cover the whole updated map.
                mMapManager.recalcBounds();
                mMapManager.recalMinMaxScale();

                long local_s3 = SystemClock.elapsedRealtime();
                CLog.e("get contours cost time : " + (local_s3 - local_s2) + "ms");
                CLog.v("load map cost time : " + (local_s3 - local_s1) + "ms");

                // The same path-id check as in loadPath, repeated here because the map can arrive
                // after the path.
                if (mCheckPathId) {
                    boolean show = mPathInfo != null && mPathInfo.getPathID() == mapInfo.getPathId();
                    mPathLayer.showPath(show);
                }
            } else {// 矢量化失败，用户通过判断mapInfo == null来显示空界面
                param.mapInfo = null;
            }
        }
    }

    /**
     * A map counts as new when there is no previous map, its map id differs, or its clean id
     * differs (compared null-safely by TextUtils.equals). mMapInfo is replaced before processing
     * starts, so a second call made before the first finishes compares against this map. A null
     * map is ignored and returned as is.
     */
    public MapInfo loadMap(MapInfo mapInfo) {
        if (mapInfo != null) {
            boolean bNewMap = (mMapInfo == null
                || mMapInfo.getMapId() != mapInfo.getMapId()
                || !TextUtils.equals(mMapInfo.getCleanId(), mapInfo.getCleanId()));
            mMapInfo = mapInfo;
            mPublisherSync.onNext(new ParamV2(bNewMap, false, mapInfo));
        }
        return mapInfo;
    }

    /**
     * Builds the three paints of the auto forbid-area highlight. The fill uses the forbidden-area
     * colour. The shadow is a wide red stroke at alpha 255/5 = 51. The outline is yellow, 1.5dp
     * wide, dashed 20 on and 20 off. The shape starts with an empty rect and stays invisible until
     * showAutoArea gives it a size.
     */
    private void initAutoArea() {
        Paint paintFill = new Paint();
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Config.COLOR_AREA_FORBIDDEN);

        Paint paintShadow = new Paint();
        paintShadow.setColor(Color.parseColor("#ff4e4e"));
        paintShadow.setAlpha(255 / 5);
        paintShadow.setStyle(Paint.Style.STROKE);
        paintShadow.setStrokeWidth(80);

        Paint paintStroke = new Paint();
        paintStroke.setAntiAlias(true);
        paintStroke.setColor(Color.parseColor("#FFF000"));
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(Utils.dip2px(mIMapView.getContext(), 1.5f));
        PathEffect pathEffect = new DashPathEffect(new float[]{20, 20}, 0);
        paintStroke.setPathEffect(pathEffect);


        mHaloAutoForbidArea = new AutoForbidArea(new RectF(0, 0, 0, 0), paintStroke,
            paintFill, paintShadow);
        mHaloAutoForbidArea.setVisiable(false);
        mMapAutoAreaLayer.addShape(mHaloAutoForbidArea);
    }

    /**
     * The rect is passed straight to the shape; the shape's own code decides the coordinate
     * system.
     */
    public void showAutoArea(RectF rect) {
        mHaloAutoForbidArea.setSize(rect);
        mHaloAutoForbidArea.setVisiable(true);
    }

    public void hideAutoArea() {
        mHaloAutoForbidArea.setVisiable(false);
    }
    
    /**
     * A null PathInfo is ignored and leaves mPathInfo unchanged. Otherwise it becomes the stored
     * path, which handleMapInfo later compares with each map.
     */
    public void loadPath(PathInfo pathInfo) {
        if (pathInfo != null) {
            mPathInfo = pathInfo;
            loadPath(pathInfo.getPathID(), pathInfo.posArray);
        }
    }

    /**
     * When id checking is on, the path is hidden if no map is loaded yet or the ids differ. The
     * points are loaded either way, so they appear once a matching map turns showPath back on.
     */
    public void loadPath(long currPathID, List<float[]> posArray) {
        if (mCheckPathId) {
            boolean show = mMapInfo != null && currPathID == mMapInfo.getPathId();
            mPathLayer.showPath(show);
        }
        mPathLayer.loadData(posArray);
    }

    /**
     * Halo scale factor that doBlink advances on each call, starting at FACTOR_MIN.
     */
    private float factor = FACTOR_MIN;
    /**
     * Reused buffer for the sweeper position in screen coordinates, so doBlink allocates nothing
     * per call.
     */
    private float pos[] = new float[2];
    /**
     * Reused invalidation rectangle that doBlink fills on each call.
     */
    private Rect dirty = new Rect();
    
    /*
     * 禁区和选区高亮
     */
    
    private boolean forbidLineShapeDoBling = false;
    /**
     * When set, doBlink passes true to the carpet layer's blink update. forbidLineShapeDoBling
     * instead decides whether the forbid layer's update is called at all.
     */
    private boolean carpetShapeDoBling = false;

    /**
     * The factor climbs by 0.05 from 0.2 while it is below 0.8, then the next call resets it to
     * 0.2. Only a square of side 2×radius around the sweeper's screen position is invalidated. For
     * example, a sweeper at screen (100,200) with radius 30 gives the dirty rect
     * (70,170)-(130,230).
     */
    public void doBlink(int radius) {
        if (factor < 0.8f) {
            factor = factor + FACTOR_STEP;
        } else {
            factor = FACTOR_MIN;
        }        
        
        mChargingLayer.setHaloRadius(radius, factor);

        // 变换点坐标
        mMapManager.getMatrix().mapPoints(pos, mChargingLayer.getSweeperPos());
        dirty.set((int) pos[0], (int) pos[1], (int) pos[0], (int) pos[1]);
        // 设置可绘制的区域（单位，屏幕坐标系）
        dirty.inset(-radius, -radius);
        
        mHaloAutoForbidArea.doBlink();

        if (forbidLineShapeDoBling) {
            mForbiAreaLayer.updateLineShapeDoBlink();
        }
        mCarpetAreaLayer.updateCarpetShapeDoBlink(carpetShapeDoBling);
        mIMapView.onMapInvalidate(dirty);
    }

    /**
     * Called repeatedly by a timer. While showing, it advances at most one frame per 35 ms,
     * because calls that come sooner return at once. Frames 0..50 are looked up as static fields
     * of R.drawable by name. A missing field is caught and logged, and the frame counter has
     * already moved on. Hiding resets the counter and passes frame 0 with the show flag false.
     */
    public void dryingAnim(boolean isShow) {
        if (mChargingLayer == null) {
            return;
        }
        if (isShow) {
            if (System.currentTimeMillis() - lastTime < 35) {
                return;
            }
            lastTime = System.currentTimeMillis();
            // Wraps at 51, so the frames shown are 0..50 and frame 50 is followed by frame 0.
            if (dryingProgress >= 51) {
                dryingProgress = 0;
            }
            CLog.d("dryingAnim dryingProgress" + dryingProgress);
            try {
                int total = dryingProgress;
                int frame = dryingProgress++;
                Field field = R.drawable.class.getField("icon_drying_" + frame);
                // For a static field the object argument of getInt is ignored, so passing the name
                // string has no effect and the call returns the resource id.
                int id = field.getInt(field.getName());
                mChargingLayer.setDryingDrawableId(true, id, total);
            } catch (Exception e) {
                CLog.d("dryingAnim e" + e.toString());
            }
        } else {
            dryingProgress = 0;
            mChargingLayer.setDryingDrawableId(false, R.drawable.icon_drying_0, 0);
        }
    }

    /**
     * Same throttled frame stepping as dryingAnim, with a 26 ms minimum gap and frames 0..50. The
     * field name is the prefix with the frame number appended, so frame 7 looks up
     * "watertankabsent_0007".
     */
    public void waterDirtAbsentAnim(boolean isShow) {
        if (mChargingLayer == null) {
            return;
        }
        if (isShow) {
            if (System.currentTimeMillis() - lastTime < 26) {
                return;
            }
            lastTime = System.currentTimeMillis();
            if (waterDirtAbsentProgress >= 51) {
                waterDirtAbsentProgress = 0;
            }
            CLog.d("waterAnim waterAnim" + waterDirtAbsentProgress);
            try {
                int total = waterDirtAbsentProgress;
                int frame = waterDirtAbsentProgress++;
                Field field = R.drawable.class.getField("watertankabsent_000" + frame);
                int id = field.getInt(field.getName());
                mChargingLayer.setWaterDirtAbsentDrawableId(true, id, total);
            } catch (Exception e) {
                CLog.d("waterAnim e" + e.toString());
            }
        } else {
            waterDirtAbsentProgress = 0;
            mChargingLayer.setWaterDirtAbsentDrawableId(false, R.drawable.watertankabsent_0000, 0);
        }
    }
    
    /**
     * Steps the same frame names and timing as waterDirtAbsentAnim but updates the clean-tank slot
     * of the charging layer. The type argument is not read.
     */
    public void waterCleanAbsentAnim(boolean isShow,int type) {
        if (mChargingLayer == null) {
            return;
        }
        if (isShow) {
            if (System.currentTimeMillis() - lastTime < 26) {
                return;
            }
            lastTime = System.currentTimeMillis();
            if (waterCleanAbsentProgress >= 51) {
                waterCleanAbsentProgress = 0;
            }
            CLog.d("waterAnim waterAnim" + waterCleanAbsentProgress);
            try {
                int total = waterCleanAbsentProgress;
                int frame = waterCleanAbsentProgress++;
                Field field = R.drawable.class.getField("watertankabsent_000" + frame);
                int id = field.getInt(field.getName());
                mChargingLayer.setWaterCleanAbsentDrawableId(true, id, total);
            } catch (Exception e) {
                CLog.d("waterAnim e" + e.toString());
            }
        } else {
            waterCleanAbsentProgress = 0;
            mChargingLayer.setWaterCleanAbsentDrawableId(false, R.drawable.watertankabsent_0000, 0);
        }
    }
    
    /**
     * Throttled to one frame per 31 ms, with frames 0..40 (41 frames) looked up by appending the
     * frame number to the prefix.
     */
    public void waterFullAnim(boolean isShow) {
        if (mChargingLayer == null) {
            return;
        }
        if (isShow) {
            if (System.currentTimeMillis() - lastTime < 31) {
                return;
            }
            lastTime = System.currentTimeMillis();
            if (waterFullProgress >= 41) {
                waterFullProgress = 0;
            }
            CLog.d("waterAnim waterAnim" + waterFullProgress);
            try {
                int total = waterFullProgress;
                int frame = waterFullProgress++;
                Field field = R.drawable.class.getField("sewagetankfullwater_000" + frame);
                int id = field.getInt(field.getName());
                mChargingLayer.setWaterFullDrawableId(true, id, total);
            } catch (Exception e) {
                CLog.d("waterAnim e" + e.toString());
            }
        } else {
            waterFullProgress = 0;
            mChargingLayer.setWaterFullDrawableId(false, R.drawable.sewagetankfullwater_0000, 0);
        }
    }
    
    /**
     * Same 31 ms and 41-frame cycle as waterFullAnim, applied to the no-water slot of the charging
     * layer.
     */
    public void waterNoAnim(boolean isShow) {
        if (mChargingLayer == null) {
            return;
        }
        if (isShow) {
            if (System.currentTimeMillis() - lastTime < 31) {
                return;
            }
            lastTime = System.currentTimeMillis();
            if (waterNoProgress >= 41) {
                waterNoProgress = 0;
            }
            CLog.d("waterAnim waterAnim" + waterNoProgress);
            try {
                int total = waterNoProgress;
                int frame = waterNoProgress++;
                Field field = R.drawable.class.getField("cleanwatertanknowater_000" + frame);
                int id = field.getInt(field.getName());
                mChargingLayer.setWaterNoDrawableId(true, id, total);
            } catch (Exception e) {
                CLog.d("waterAnim e" + e.toString());
            }
        } else {
            waterNoProgress = 0;
            mChargingLayer.setWaterNoDrawableId(false, R.drawable.cleanwatertanknowater_0000, 0);
        }
    }

    /**
     * The fastest animation: at most one frame per 15 ms, with frames 0..87 taken from "clean_"
     * plus the frame number.
     */
    public void selfCleaningAnim(boolean isShow) {
        if (mChargingLayer == null) {
            return;
        }
        if (isShow) {
            if (System.currentTimeMillis() - lastTime < 15) {
                return;
            }
            lastTime = System.currentTimeMillis();
            if (selfCleaningProgress >= 88) {
                selfCleaningProgress = 0;
            }
            CLog.d("selfCleaningAnim selfCleaningProgress" + selfCleaningProgress);
            try {
                int total = selfCleaningProgress;
                int frame = selfCleaningProgress++;
                Field field = R.drawable.class.getField("clean_" + frame);
                int id = field.getInt(field.getName());
                mChargingLayer.setSelfCleaningDrawableId(true, id, total);
            } catch (Exception e) {
                CLog.d("selfCleaningAnim e" + e.toString());
            }
        } else {
            selfCleaningProgress = 0;
            mChargingLayer.setSelfCleaningDrawableId(false, R.drawable.clean_0, 0);
        }
    }

    /**
     * Logs the pose and forwards it to the charging layer. The subscriber also calls this path
     * directly with (0,0,0) for invalid maps.
     */
    public void setSweeperPosNew(float newX, float newY, float newA) {
        CLog.d("setSweeperPos(" + "x=" + newX + ", " + "y=" + newY + "," + "angle=" + newA + ")");
        mChargingLayer.setSweeperPosNew(newX, newY, newA);
    }

    /**
     * Forwards without logging to a separate pose setter on the charging layer, not to
     * setSweeperPosNew.
     */
    public void setSweeperPose(float newX, float newY, float newA) {
        mChargingLayer.setSweeperPose(newX, newY, newA);
    }

    public void setErrorState(boolean isErrorstate){
        mChargingLayer.setErrorState(isErrorstate);
    }

    /**
     * 返回禁区&计划扫区
     * <p>
     * sweepAreaSelectedIds对应的是计划扫区
     * blockAreaSelectedIds对应的是禁区
     */
    public List<SweepArea> getSweepAreas() {
        // Returns null when no map has been stored.
        return mMapInfo != null ? mMapInfo.getArea() : null;
    }

    /**
     * 加载禁区&计划扫区
     * <p>
     * sweepAreaSelectedIds对应的是计划扫区
     * blockAreaSelectedIds对应的是禁区
     */
    public void loadSweepArea(MapInfo mapInfo) {
        List<SweepArea> areaList = mapInfo.getArea();
        CLog.e("frobidloadsweepArea->" + areaList);
        if (mMapInfo != null) {
            mMapInfo.setArea(areaList);
            mMapInfo.setBlockAreaSelectedIds(mapInfo.getBlockAreaSelectedIds());
        }

        mSweepAreaLayer.loadSelectedList(mapInfo.getBlockAreaSelectedIds());
        mSweepAreaLayer.loadData(areaList);
        mForbiAreaLayer.loadData(areaList);
        mCarpetAreaLayer.loadData(areaList);
    }

    /**
     * 加载自动分割片区数据
     */
    public void loadSmartAreas(SweepAreaList sweepAreaList) {
        mSmartAreaLayer.loadData(sweepAreaList);
        mRoomLabelLayer.loadData(mSmartAreaLayer.getRoomLabelList());
        mPathLayer.setRoomDataInfoList(mSmartAreaLayer.getRoomDataInfoList());
    }

    /**
     * 加载自动分割片区数据
     *
     * @param bNewMap  是否为新地图
     * @param mapInfo  地图信息
     */
    public void loadSmartAreas(MapInfo mapInfo, boolean bNewMap) {
        CLog.e("loadSmartAreas(bNewMap=" + bNewMap + ", mapInfo=" + mapInfo + ")");

        SweepAreaList sweepAreaList = mapInfo.getSmartArea();
        if (TextUtils.isEmpty(mapInfo.getCleanId())
                || (sweepAreaList != null && !sweepAreaList.isEmpty())) {
            CLog.e("loadSmartAreas -> mSmartAreaLayer.loadData(sweepAreaList)");
            mSmartAreaLayer.loadData(sweepAreaList);
        } else if (mIMapView == null || mIMapView.getContext() == null) {
            if (!mSmartAreaLayer.isNewData()) {
                CLog.e("loadSmartAreas -> mSmartAreaLayer.isNewData()=false");
                mSmartAreaLayer.loadData(sweepAreaList);
            } else {
                CLog.e("loadSmartAreas -> do nothing");
            }
        } else {
            mSmartAreaLayer.loadNewData(sweepAreaList);
            CLog.e("loadSmartAreas -> createSmartAreaList()");
        }

        mRoomLabelLayer.loadData(mSmartAreaLayer.getRoomLabelList());
        mPathLayer.setRoomDataInfoList(mSmartAreaLayer.getRoomDataInfoList());
    }

    /**
     * Uses area id 1 for the contours.
     */
    public SweepAreaList createSmartAreaList(MapInfo mapInfo, String[] roomTitles) {
        return createSmartAreaList(mapInfo, roomTitles, 1);
    }

    /**
     * 创建自动分割片区数据
     */
    public SweepAreaList createSmartAreaList(MapInfo mapInfo, String[] roomTitles, int areaId) {
        int attrOnOff = 0;
        int cleanTimes = 1;

        if (mapInfo != null && mapInfo.getSmartArea() != null) {
            attrOnOff = mapInfo.getSmartArea().getIsAttrOn();
            cleanTimes = mapInfo.getSmartArea().getCleanTimes();
        }

        List<SweepArea> value = new ArrayList<>();
        List<Integer> selectedList = new ArrayList<>();
        List<Integer> denSelectedList = new ArrayList<>();



        ContourHelper contourHelper = getSmartAreaContours(areaId);
        // 加入有效区域的坐标点
        if (contourHelper != null) {
            int roomId = 0;
            for (List<PointF> list : contourHelper.getContours()) {
                List<int[]> validVertex = getVertexs(list);
                if (validVertex != null) {
                    SweepArea area = new SweepArea("", roomId, validVertex);
                    area.setBase64Name(getRoomTitle(roomTitles, roomId));
                    value.add(area);
                    roomId++;
                }
            }
        }

        return new SweepAreaList(mapInfo != null ? mapInfo.getMapId() : 0, value, selectedList, denSelectedList,
                true, attrOnOff, cleanTimes);
    }

    /**
     * Ids out of range fall back to the last title: with 3 titles, room 5 uses titles[2]. The
     * array must be non-empty, because an empty one gives index -1.
     */
    private String getRoomTitle(String[] titles, int roomId) {
        if (roomId < 0 || roomId >= titles.length) {
            roomId = titles.length - 1;
        }
        return titles[roomId];
    }

    /**
     * Returns null for an empty or null contour so the caller can skip it. Float coordinates are
     * cast to int, which truncates toward zero: (12.7, -3.4) becomes (12, -3).
     */
    private List<int[]> getVertexs(List<PointF> contour) {
        if (contour == null || contour.size() <= 0) {
            return null;
        }

        List<int[]> vertexs = new ArrayList<>();
        for (PointF pointF : contour) {
            vertexs.add(new int[]{(int) pointF.x, (int) pointF.y});
        }
        return vertexs;
    }

    public SweepAreaList extendSmartAreaList() {
        return extendSmartAreaList(mMapInfo);
    }

    /**
     * 为自动分割区域添加名字
     */
    public SweepAreaList extendSmartAreaList(MapInfo mapInfo) {
        if (mapInfo == null) {// 没有数据退出
            return null;
        }
        SweepAreaList sweepAreaList = mNativeHelper.extendSmartArea(mapInfo);
        CLog.e("extendSmartAreaList -> sweepAreaList=" + sweepAreaList);
        if (sweepAreaList != null) {
            List<SweepArea> areaList = sweepAreaList.getValue();
            for (SweepArea area : areaList) {
                if (TextUtils.isEmpty(area.getName())) {
                    area.setBase64Name(mIMapView.getContext().getString(R.string.unnamed));
                }
            }
        }


        return sweepAreaList;
    }

    public int getMapArea() {
        return mNativeHelper.getMapArea();
    }

    /**
     * Width or height of 1 or less counts as empty, and so does having no map at all.
     */
    public boolean isEmptyMap() {
        return mMapInfo == null || mMapInfo.getWidth() <= 1 || mMapInfo.getHeight() <= 1;
    }

    /**
     * Uses a fixed default background colour for the snapshot.
     */
    public Picture mapToPicture(int imgWidth, int imgHeight, MapInfo mapInfo, PathInfo pathInfo) {
        return mapToPicture(imgWidth, imgHeight, mapInfo, pathInfo, Color.parseColor("#ff674fc9"));
    }

    /**
     * Runs the whole map pipeline synchronously on the caller's thread with the map marked new,
     * then records a snapshot fitted to imgWidth×imgHeight. The robot is placed at (x,y) only when
     * both are non-zero. Otherwise it goes at the last path point, which must have exactly two
     * values, even when isUpdateCharge is false and the path was not reloaded. For example, x=0
     * and y=5 falls back to the path.
     */
    public Picture mapToPicture(int imgWidth, int imgHeight, MapInfo mapInfo, PathInfo pathInfo, int backgroundColor,
                                boolean isUpdateCharge, double x, double y) {
        ParamV2 param = new ParamV2(true, false, mapInfo);
        handleMapInfo(param);
        if (isUpdateCharge) {
            if (pathInfo != null) {
                loadPath(pathInfo);
            }
        }
        if (x != 0 && y != 0) {
            mChargingLayer.setSweeperPosNew((float)x, (float)y, 0);
        } else {
            if (pathInfo != null) {
                List<float[]> posArray = pathInfo.getPosArray();
                if (posArray != null && posArray.size() > 0) {
                    float[] pos = posArray.get(posArray.size() - 1);
                    if (pos != null && pos.length == 2) {
                        mChargingLayer.setSweeperPosNew(pos[0], pos[1], 0);
                    }
                }
            }
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(imgWidth, imgHeight);
        //设置背景色
        canvas.drawColor(backgroundColor);
        canvas.translate(0, 0);
        // Fitting to the picture size changes the MapManager's matrix, the same one doBlink uses
        // for screen coordinates.
        mMapManager.fitCenter(imgWidth, imgHeight);
        mMapManager.drawCanvas(canvas);
        picture.endRecording();
        return picture;
    }

    /**
     * Same as the overload above, except that the fit uses the given left, top, right and bottom
     * values.
     */
    public Picture mapToPicture(int imgWidth, int imgHeight, MapInfo mapInfo, PathInfo pathInfo, int backgroundColor,
            boolean isUpdateCharge, double x, double y, float left, float top, float right, float bottom) {
        ParamV2 param = new ParamV2(true, false, mapInfo);
        handleMapInfo(param);
        if (isUpdateCharge) {
            if (pathInfo != null) {
                loadPath(pathInfo);
            }
        }
        if (x != 0 && y != 0) {
            mChargingLayer.setSweeperPosNew((float)x, (float)y, 0);
        } else {
            if (pathInfo != null) {
                List<float[]> posArray = pathInfo.getPosArray();
                if (posArray != null && posArray.size() > 0) {
                    float[] pos = posArray.get(posArray.size() - 1);
                    if (pos != null && pos.length == 2) {
                        mChargingLayer.setSweeperPosNew(pos[0], pos[1], 0);
                    }
                }
            }
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(imgWidth, imgHeight);
        //设置背景色
        canvas.drawColor(backgroundColor);
        canvas.translate(0, 0);
        mMapManager.fitCenter(imgWidth, imgHeight, left, top, right, bottom);
        mMapManager.drawCanvas(canvas);
        picture.endRecording();
        return picture;
    }

    /**
     * Always loads the path when one is given. The last point needs at least two values, and extra
     * values are ignored. The sweeper angle is always 0.
     */
    public Picture mapToPicture(int imgWidth, int imgHeight, MapInfo mapInfo, PathInfo pathInfo, int backgroundColor) {
        ParamV2 param = new ParamV2(true, false, mapInfo);
        handleMapInfo(param);
        if (pathInfo != null) {
            loadPath(pathInfo);
            List<float[]> posArray = pathInfo.getPosArray();
            if (posArray != null && posArray.size() > 0) {
                float[] pos = posArray.get(posArray.size() - 1);
                if (pos != null && pos.length >= 2) {
                    mChargingLayer.setSweeperPosNew(pos[0], pos[1], 0);
                }
            }
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(imgWidth, imgHeight);
        //设置背景色
        canvas.drawColor(backgroundColor);
        canvas.translate(0, 0);
        mMapManager.fitCenter(imgWidth, imgHeight);
        mMapManager.drawCanvas(canvas);
        picture.endRecording();
        return picture;
    }

    /**
     * Same path handling as the five-argument overload, with the fit using the given left, top,
     * right and bottom values.
     */
    public Picture mapToPicture(int imgWidth, int imgHeight, MapInfo mapInfo, PathInfo pathInfo, int backgroundColor,
            float left, float top, float right, float bottom) {
        ParamV2 param = new ParamV2(true, false, mapInfo);
        handleMapInfo(param);
        if (pathInfo != null) {
            loadPath(pathInfo);
            List<float[]> posArray = pathInfo.getPosArray();
            if (posArray != null && posArray.size() > 0) {
                float[] pos = posArray.get(posArray.size() - 1);
                if (pos != null && pos.length >= 2) {
                    mChargingLayer.setSweeperPosNew(pos[0], pos[1], 0);
                }
            }
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(imgWidth, imgHeight);
        //设置背景色
        canvas.drawColor(backgroundColor);
        canvas.translate(0, 0);
        mMapManager.fitCenter(imgWidth, imgHeight, left, top, right, bottom);
        mMapManager.drawCanvas(canvas);
        picture.endRecording();
        return picture;
    }

    /**
     * Reflects only the last mode setter called. Layer flags changed directly through the getters
     * are not tracked.
     */
    public int getMode() {
        return mMode;
    }

    /**
     * 可以对应UI的：自定义分区模式
     */
    public void setRoomMode() {
        CLog.e("mapPresenterMode=1");
        mMode = MODE_ROOM;

        mSmartAreaLayer.setSelectedSweeperType(MODE_ROOM);
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(true);
        mSmartAreaLayer.setShowIconList(true);
        mSmartAreaLayer.setEnableSelectStyle(true);

        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);
        mForbiAreaLayer.setSelected(false);

        mSweepAreaLayer.setVisiable(false);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        
        mCarpetAreaLayer.setVisiable(true);
        mCarpetAreaLayer.setEditable(false);
        mCarpetAreaLayer.setSelected(false);
    }

    /**
     * 可以对应UI的：整体清扫模式
     */
    public void setTotalMode() {
        CLog.e("mapPresenterMode=0");
        mMode = MODE_TOTAL;

        mSmartAreaLayer.setSelectedSweeperType(MODE_TOTAL);
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(false);
        mSmartAreaLayer.setShowIconList(false);
        mSmartAreaLayer.setEnableSelectStyle(false);

        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);
        mForbiAreaLayer.setSelected(false);

        mSweepAreaLayer.setVisiable(false);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        
        mCarpetAreaLayer.setVisiable(true);
        mCarpetAreaLayer.setEditable(false);
        mCarpetAreaLayer.setSelected(false);
    }

    /**
     * 可以对应UI的：自定义指定区域清扫模式
     */
    public void setAreaMode() {
        CLog.e("mapPresenterMode=2");
        mMode = MODE_AREA;

        mSmartAreaLayer.setSelectedSweeperType(MODE_AREA);
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(false);
        mSmartAreaLayer.setShowIconList(false);
        mSmartAreaLayer.setEnableSelectStyle(false);

        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);
        mForbiAreaLayer.setSelected(false);

        mSweepAreaLayer.setVisiable(true);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        
        mCarpetAreaLayer.setVisiable(false);
        mCarpetAreaLayer.setEditable(false);
        mCarpetAreaLayer.setSelected(false);
    }
        /**
         * Reports MODE_AREA but leaves the smart layer's selected sweeper type unchanged. It hides
         * forbid and sweep areas and makes only the carpet layer editable.
         */
        public void setAreaModeCarpet() {
        CLog.e("mapPresenterMode=2");
        mMode = MODE_AREA;
            
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(false);
        mSmartAreaLayer.setShowIconList(false);
        mSmartAreaLayer.setEnableSelectStyle(false);

        mForbiAreaLayer.setVisiable(false);
        mForbiAreaLayer.setEditable(false);
        mForbiAreaLayer.setSelected(false);

        mSweepAreaLayer.setVisiable(false);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        
        mCarpetAreaLayer.setVisiable(true);
        mCarpetAreaLayer.setEditable(true);
        mCarpetAreaLayer.setSelected(false);
    }

        /**
         * Also leaves the smart layer's sweeper type unchanged. Sweep areas are visible and
         * editable, forbid areas are visible but read-only, and carpet areas are hidden.
         */
        public void setAreaEditMode() {
        CLog.e("mapPresenterMode=2edit");
        mMode = MODE_AREA;

        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(false);
        mSmartAreaLayer.setShowIconList(false);
        mSmartAreaLayer.setEnableSelectStyle(false);

        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);
        mForbiAreaLayer.setSelected(false);

        mSweepAreaLayer.setVisiable(true);
        mSweepAreaLayer.setEditable(true);
        mSweepAreaLayer.setSelected(false);
        
        mCarpetAreaLayer.setVisiable(false);
        mCarpetAreaLayer.setEditable(false);
        mCarpetAreaLayer.setSelected(false);
    }
    
    public OnSmartAreaCreatedListener getOnSmartAreaCreatedListener() {
        return onSmartAreaCreatedListener;
    }

    /**
     * Only stored and returned here; nothing in this class calls the listener.
     */
    public void setOnSmartAreaCreatedListener(OnSmartAreaCreatedListener onSmartAreaCreatedListener) {
        this.onSmartAreaCreatedListener = onSmartAreaCreatedListener;
    }
    
    /**
     * When true, each doBlink call also advances the forbid layer's line-shape blink.
     */
    public void setForbidLineShapeDoBling(boolean b) {
        forbidLineShapeDoBling = b;
    }

    /**
     * The value is passed on each doBlink call, so turning it off reaches the carpet layer on the
     * next tick.
     */
    public void setCarpetShapeDoBling(boolean b) {
        carpetShapeDoBling = b;
    }

}
