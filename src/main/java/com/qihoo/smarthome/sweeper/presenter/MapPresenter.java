/*
 * Builds the sweeper map's drawing layers, registers them with the view's MapManager in stacking
 * order, and turns each incoming MapInfo into vector contours, area shapes, a charging pile and a
 * path for those layers. loadMap pushes a ParamV2 frame into a serialized processor. handleMapInfo
 * then runs native raster-to-vector conversion on an io thread and fills the layers, and the
 * subscriber recenters and redraws the view on the main thread. mMapInfo, mPathInfo, mLoadMapFirst
 * and mCheckPathId are shared between these calls and the path loaders. The mode setters switch
 * layer visibility and editing, doBlink drives the periodic halo and blink animation, and
 * mapToPicture renders the same layers synchronously into a Picture.
 */
package com.qihoo.smarthome.sweeper.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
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
import com.qihoo.smarthome.sweeper.map.ContourHelper;
import com.qihoo.smarthome.sweeper.map.NativeHelper;
import com.qihoo.smarthome.sweeper.map.feature.AutoForbidArea;
import com.qihoo.smarthome.sweeper.map.layer.BarrierMapLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlankMapLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlockTypeLayer;
import com.qihoo.smarthome.sweeper.map.layer.BlockTypeSelectLayer;
import com.qihoo.smarthome.sweeper.map.layer.CarpetAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.ChargingLayer;
import com.qihoo.smarthome.sweeper.map.layer.DrawLineLayer;
import com.qihoo.smarthome.sweeper.map.layer.ForbiAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.PathLayerV2;
import com.qihoo.smarthome.sweeper.map.layer.RoomLabelLayer;
import com.qihoo.smarthome.sweeper.map.layer.SmartAreaLayerV2;
import com.qihoo.smarthome.sweeper.map.layer.SweepAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.WallMapLayer;
import com.qihoo.smarthome.sweeper.map_v2.listener.OnSmartAreaCreatedListener;
import com.qihoo.smarthome.sweeper.mvp.IMapView;
import com.qihoo.smarthome.sweeper.mvp.ParamV2;
import com.qihoo.smarthome.sweeper.sdk.map.MapManager;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.sweeper_map.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Map 逻辑处理类
 */
public class MapPresenter {

    /**
     * Values stored in mMode by the mode setters. setAreaMode, setAreaModeCarpet and
     * setAreaEditMode all store MODE_AREA, so getMode cannot tell those three apart.
     */
    public static final int MODE_TOTAL = 0;
    public static final int MODE_ROOM = 1;
    public static final int MODE_AREA = 2;

    /**
     * Called from loadSmartAreas when room areas are generated locally. For frames sent through
     * loadMap this happens on an io scheduler thread, not the main thread.
     */
    private OnSmartAreaCreatedListener onSmartAreaCreatedListener;

    public OnSmartAreaCreatedListener getOnSmartAreaCreatedListener() {
        return onSmartAreaCreatedListener;
    }

    public void setOnSmartAreaCreatedListener(OnSmartAreaCreatedListener onSmartAreaCreatedListener) {
        this.onSmartAreaCreatedListener = onSmartAreaCreatedListener;
    }

    /**
     * Supplies the Context used for resources, the MapManager, and the center, invalidate and
     * load-complete callbacks.
     */
    private IMapView mIMapView;
    // 地图分层：越晚添加到 MapManager 的层越靠上
    private BlankMapLayer mBlankMapLayer;
    private BarrierMapLayer mBarrierMapLayer;
    private WallMapLayer mWallMapLayer;
    private PathLayerV2 mPathLayer;
    private ChargingLayer mChargingLayer;
    private SmartAreaLayerV2 mSmartAreaLayer;
    private RoomLabelLayer mRoomLabelLayer;
    private ForbiAreaLayer mForbiAreaLayer;//禁区
    private CarpetAreaLayer mCarpetAreaLayer;//地毯
    private SweepAreaLayer mSweepAreaLayer;//清扫区
    private BlockTypeLayer mBlockTypeLayer;//选择分区后的弹框
    private BlockTypeSelectLayer mBlockTypeSelectLayer;//选中的分区的动画
    private DrawLineLayer mDrawLineLayer;//绘制分区的线段

    /**
     * A plain MapLayer whose only shape is the AutoForbidArea that initAutoArea creates. It is
     * added last but one, so it draws above every area layer.
     */
    private MapLayer mMapAutoAreaLayer;//自动识别区域的layer
    private AutoForbidArea mHaloAutoForbidArea;//自动识别区域的外光环

    /**
     * Holds native contour state from the last successful rasterToVector. The contour getters,
     * getSmartAreaContours and getMapArea all read that state.
     */
    private NativeHelper mNativeHelper;
    private MapManager mMapManager;
    /**
     * The latest map given to loadMap or setMapInfo. loadMap compares against it to detect a new
     * map, and loadSweepArea copies area data into it.
     */
    private MapInfo mMapInfo;//地图信息
    private PathInfo mPathInfo;//路径信息
    private SweeperSupport mSweeperSupport;

    /**
     * When true, the path is shown only if its path id equals the map's pathId. The check runs
     * both in handleMapInfo and in loadPath, so whichever of map or path arrives last decides
     * visibility.
     */
    private boolean mCheckPathId = false;
    /**
     * Stays true until the first frame not taken from cache is processed. While it is true, every
     * processed frame recenters the map.
     */
    private boolean mLoadMapFirst = true;

    private Disposable mDisposable;
    /**
     * Raw processor. toSerialized lets loadMap call onNext from any thread without breaking the
     * processor's sequential contract.
     */
    private PublishProcessor<ParamV2> mPublisher = PublishProcessor.create();
    private FlowableProcessor<ParamV2> mPublisherSync = mPublisher.toSerialized();

    private int mMode;

    /**
     * Decodes every icon bitmap synchronously on the calling thread. The view must already return
     * a Context and a MapManager. Layers are created before use, and the subscription is set up
     * last, so loadMap works only after construction finishes.
     */
    public MapPresenter(IMapView iMapView) {
        mIMapView = iMapView;
        mBlankMapLayer = new BlankMapLayer();
        mBarrierMapLayer = new BarrierMapLayer();
        mWallMapLayer = new WallMapLayer();
        mPathLayer = new PathLayerV2();
        mChargingLayer = new ChargingLayer();
        mSmartAreaLayer = new SmartAreaLayerV2();
        mRoomLabelLayer = new RoomLabelLayer();
        mForbiAreaLayer = new ForbiAreaLayer();
        mCarpetAreaLayer = new CarpetAreaLayer();
        mSweepAreaLayer = new SweepAreaLayer();
        mBlockTypeLayer = new BlockTypeLayer();
        mBlockTypeSelectLayer = new BlockTypeSelectLayer();
        mDrawLineLayer = new DrawLineLayer();
        mMapAutoAreaLayer = new MapLayer();

        // Native helper rooted at the external storage path.
        mNativeHelper = new NativeHelper(Environment.getExternalStorageDirectory().getPath());
        mPathLayer.initPath(iMapView.getContext());
        mChargingLayer.initPath(iMapView.getContext());
        // Each array pairs a white and a black variant of one icon, e.g. quiet wind mode white
        // then black.
        mSmartAreaLayer.setWindModeIconsList(new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_wind_mode_quiet_white), loadBitmap(R.drawable.icon_smart_area_wind_mode_quiet_black)},
                new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_wind_mode_auto_white), loadBitmap(R.drawable.icon_smart_area_wind_mode_auto_black)},
                new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_wind_mode_strong_white), loadBitmap(R.drawable.icon_smart_area_wind_mode_strong_black)},
                new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_wind_mode_max_white), loadBitmap(R.drawable.icon_smart_area_wind_mode_max_black)});
        mSmartAreaLayer.setWaterIconsList(new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_water_low_white), loadBitmap(R.drawable.icon_smart_area_water_low_black)},
                new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_water_middle_white), loadBitmap(R.drawable.icon_smart_area_water_middle_black)},
                new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_water_high_white), loadBitmap(R.drawable.icon_smart_area_water_high_black)});
        mSmartAreaLayer.setCleanTimesIconsList(new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_count_1_white), loadBitmap(R.drawable.icon_smart_area_sweep_count_1_black)},
                new Bitmap[]{loadBitmap(R.drawable.icon_smart_area_sweep_count_2_white), loadBitmap(R.drawable.icon_smart_area_sweep_count_2_black)});
        // One delete-button bitmap and one carpet background pair are shared by several layers
        // rather than decoded per layer.
        Bitmap deleteBitmap = loadBitmap(R.drawable.button_delete_area);
        Bitmap[] carpetBgArr = new Bitmap[]{loadBitmap(R.drawable.icon_carpet_bg), loadBitmap(R.drawable.icon_carpet_red_bg)};
        Bitmap[] carpetBitmaps = new Bitmap[]{
                loadBitmap(R.drawable.icon_area_sweep_carpet_icon),
                loadBitmap(R.drawable.icon_area_sweep_dinner_icon),
                loadBitmap(R.drawable.icon_area_sweep_sofa_icon),
                loadBitmap(R.drawable.icon_area_sweep_other_icon),
        };
        mCarpetAreaLayer.setBitmapDelete(deleteBitmap);
        mCarpetAreaLayer.setCarpetBgBitmapArr(carpetBgArr);
        mForbiAreaLayer.setBitmapDelete(deleteBitmap);
        mSweepAreaLayer.setBitmapDelete(deleteBitmap);
        mSweepAreaLayer.setCarpetBgBitmapArr(carpetBgArr);
        // 8sp is converted to pixels with the display metrics, e.g. a scaled density of 3 gives
        // 24px.
        mSweepAreaLayer.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 8,
                iMapView.getContext().getApplicationContext().getResources().getDisplayMetrics()));
        mSweepAreaLayer.setBitmapList(carpetBitmaps);
        // The sweep area layer keeps references to the block type layers. Those layers are also
        // added to the manager separately, so they draw at their own level in the stack.
        mSweepAreaLayer.setBlockTypeLayer(mBlockTypeLayer);
        mSweepAreaLayer.setBlockTypeSelectLayer(mBlockTypeSelectLayer);
        mSweepAreaLayer.setContext(iMapView.getContext().getApplicationContext());

        // The line-drawing layer starts hidden even though it sits on top of the stack.
        mDrawLineLayer.setVisiable(false);
        mCarpetAreaLayer.setSweepAreaLayer(mSweepAreaLayer);
        mMapManager = iMapView.getMapManager();
        // Because later layers draw on top, the blank floor goes first and the room fill sits
        // directly above it. Walls, barriers, carpets, forbidden and sweep areas, then the path
        // and labels draw above the rooms.
        mMapManager.addLayer(mBlankMapLayer);
        mMapManager.addLayer(mSmartAreaLayer);
        mMapManager.addLayer(mWallMapLayer);
        mMapManager.addLayer(mBarrierMapLayer);
        mMapManager.addLayer(mCarpetAreaLayer);//地毯在上面
        mMapManager.addLayer(mForbiAreaLayer);//禁区在上面
        mMapManager.addLayer(mSweepAreaLayer);//清扫区
        mMapManager.addLayer(mPathLayer);
        mMapManager.addLayer(mRoomLabelLayer);
        mMapManager.addLayer(mBlockTypeLayer);
        mMapManager.addLayer(mChargingLayer);
        mMapManager.addLayer(mBlockTypeSelectLayer);
        mMapManager.addLayer(mMapAutoAreaLayer);
        mMapManager.addLayer(mDrawLineLayer);

        // initAutoArea needs mMapAutoAreaLayer, already created and added above. initPublisher
        // must run before any loadMap call has a subscriber.
        initAutoArea();
        initPublisher();
    }

    /**
     * Replaces the stored map without processing it. The next loadMap compares against this
     * object, so storing a map with the same id and cleanId makes that call not count as a new
     * map.
     */
    public void setMapInfo(MapInfo mapInfo) {
        mMapInfo = mapInfo;
    }

    public void setDeviceSupport(SweeperSupport sweeperSupport) {
        mSweeperSupport = sweeperSupport;
    }

    private String loadString(int resId) {
        return mIMapView.getContext().getResources().getString(resId);
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(mIMapView.getContext().getResources(), resId);
    }

    /**
     * After disposal, frames pushed by loadMap are no longer processed.
     */
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void setSmoothContours(boolean smooth) {
        mNativeHelper.setSmoothContours(smooth);
    }

    /**
     * Reads contours from the last rasterToVector. createSmartAreaList forwards its maxCount here
     * unchanged.
     */
    public ContourHelper getSmartAreaContours(int maxCount) {
        return mNativeHelper.getSmartAreaContours(maxCount);
    }

    public void setNewMap(boolean newMap) {
        mNativeHelper.setNewMap(newMap);
    }

    public PathInfo getPathInfo() {
        return mPathInfo;
    }

    public MapInfo getMapInfo() {
        return mMapInfo;
    }

    public void setCheckPathId(boolean checkPathId) {
        mCheckPathId = checkPathId;
    }

    public boolean isCheckPathId() {
        return mCheckPathId;
    }

    public boolean isLoadMapFirst() {
        return mLoadMapFirst;
    }

    public void setLoadMapFirst(boolean loadMapFirst) {
        mLoadMapFirst = loadMapFirst;
    }

    public boolean isShowSweeperPose() {
        return mChargingLayer.isShowSweeperPose();
    }

    public void setShowSweeperPose(boolean show) {
        mChargingLayer.setShowSweeperPose(show);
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
     * Pipeline: keep only the newest unprocessed frame under backpressure, run handleMapInfo on
     * the io scheduler, then react on the main thread. handleMapInfo clears param.mapInfo when
     * conversion fails, so the subscriber's null check skips failed frames.
     */
    private void initPublisher() {
        mDisposable = mPublisherSync.onBackpressureLatest()
                .observeOn(Schedulers.io())
                .doOnNext(this::handleMapInfo)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(param -> {
                    CLog.e("accept(param=" + param + ")");
                    MapInfo mapInfo = param.mapInfo;
                    if (mapInfo != null) {
                        // A 1x1 map counts as empty (see isEmptyMap), so the sweeper marker is
                        // reset to the origin.
                        if (mapInfo.getWidth() == 1 && mapInfo.getHeight() == 1) {
                            mChargingLayer.setSweeperPos(0, 0);
                        }

                        // Recenters on the first load, or when loadMap found a different map id or
                        // cleanId.
                        if (mLoadMapFirst || param.bNewMap) {
                            mIMapView.onMapCenter();
                        }
                        mIMapView.onMapInvalidate(null);
                        // Cached frames never clear mLoadMapFirst, so the view keeps recentering
                        // until a fresh frame arrives, and only that frame fires
                        // onLoadMapComplete.
                        if (!param.bFromCache && mLoadMapFirst) {
                            mLoadMapFirst = false;
                            mIMapView.onLoadMapComplete();
                        }
                    }
                });
    }

    /**
     * Public and synchronous: it runs on the io thread for loadMap frames and on the caller's
     * thread from mapToPicture. Either way it mutates the same shared layers.
     */
    public void handleMapInfo(final ParamV2 param) {
        CLog.e("handleMapInfo(param=" + param + ")");
        final MapInfo mapInfo = param.mapInfo;
        if (mapInfo != null) {
            CLog.e("handleMapInfo(mapInfo=" + mapInfo + ")");
            final long beginTime = SystemClock.elapsedRealtime();
            boolean rasterToVector = mNativeHelper.rasterToVector(mapInfo);
            // The contour getters below are valid only after a successful conversion. On failure
            // no layer is touched and the frame's mapInfo is nulled.
            if (rasterToVector) {
                long afterTime = SystemClock.elapsedRealtime();
                mBlankMapLayer.loadPoints(mNativeHelper.getBlankContours());
                mWallMapLayer.loadPoints(mNativeHelper.getWallContours());
                mBarrierMapLayer.loadPoints(mNativeHelper.getBarrierContours());

                // Area data is loaded before bounds are recalculated, so area shapes take part in
                // the new bounds.
                loadSweepArea(mapInfo);
                loadSmartAreas(mapInfo, param.bNewMap);
                int[] chargingPos = mapInfo.getChargeHandlePos();
                // The pile is shown only when the state is exactly "find" and the position has two
                // coordinates. Otherwise it is hidden, even if it was shown on a previous frame.
                if (TextUtils.equals(mapInfo.getChargeHandleState(), "find") && chargingPos != null && chargingPos.length == 2) {
                    mChargingLayer.setChargingPilePos(chargingPos[0], chargingPos[1]);
                    mChargingLayer.showChargingPile(true);
                } else {
                    mChargingLayer.showChargingPile(false);
                }
                // Recomputes content bounds and then the scale limits derived from them, after
                // every layer has new data.
                mMapManager.recalcBounds();
                mMapManager.recalMinMaxScale();
                long endTime = SystemClock.elapsedRealtime();
                CLog.e("get contours cost time : " + (endTime - afterTime) + "ms");
                CLog.v("load map cost time : " + (endTime - beginTime) + "ms");
                // Matches the path held from an earlier loadPath against this map's pathId. If no
                // path was loaded yet, the path is hidden.
                if (mCheckPathId) {
                    mPathLayer.showPath(mPathInfo != null && mPathInfo.getPathID() == mapInfo.getPathId());
                }
            } else {
                // 栅格转矢量失败
                param.mapInfo = null;
            }
        }
    }


    /**
     * Processing is asynchronous; the returned object is the argument itself. A frame is new when
     * there is no stored map, the map ids differ, or the cleanIds differ (null-safe), e.g. stored
     * id 5 with cleanId "a" against incoming id 5 with "b" is new.
     */
    public MapInfo loadMap(MapInfo mapInfo) {
        if (mapInfo == null) {
            return null;
        }

        boolean bNewMap = mMapInfo == null || mMapInfo.getMapId() != mapInfo.getMapId() || !TextUtils.equals(mMapInfo.getCleanId(), mapInfo.getCleanId());
        // The stored map is replaced before the frame is processed, so a loadPath in between
        // already compares against the new pathId.
        mMapInfo = mapInfo;
        mPublisherSync.onNext(new ParamV2(bNewMap, false, mapInfo));
        return mapInfo;
    }

    /**
     * Builds the single hidden auto-area shape with an empty rect. It uses a forbidden-color fill,
     * a wide translucent red halo stroke, and a dashed yellow outline.
     */
    private void initAutoArea() {
        Paint gPaintFill = new Paint();
        gPaintFill.setAntiAlias(true);
        gPaintFill.setStyle(Paint.Style.FILL);
        gPaintFill.setColor(Config.COLOR_AREA_FORBIDDEN);

        Paint mHaloPaint = new Paint();
        mHaloPaint.setColor(Color.parseColor("#ff4e4e"));
        // 51 out of 255 is 20% opacity for the halo.
        mHaloPaint.setAlpha(51);
        mHaloPaint.setStyle(Paint.Style.STROKE);
        mHaloPaint.setStrokeWidth(80);

        Paint gPaintStroke = new Paint();
        gPaintStroke.setAntiAlias(true);
        gPaintStroke.setColor(Color.parseColor("#FFF000"));
        gPaintStroke.setStyle(Paint.Style.STROKE);
        gPaintStroke.setStrokeWidth(Utils.dip2px(mIMapView.getContext(), 1.5f));
        // The dash pattern is 20px drawn, then 20px gap, starting at phase 0.
        gPaintStroke.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
        mHaloAutoForbidArea = new AutoForbidArea(new RectF(0, 0, 0, 0), gPaintStroke, gPaintFill, mHaloPaint);
        mHaloAutoForbidArea.setVisiable(false);
        mMapAutoAreaLayer.addShape(mHaloAutoForbidArea);
    }

    /**
     * Does not invalidate the view. The change appears at the next redraw, e.g. the next doBlink.
     */
    public void showAutoArea(RectF rectF) {
        mHaloAutoForbidArea.setSize(rectF);
        mHaloAutoForbidArea.setVisiable(true);
    }

    public void hideAutoArea() {
        mHaloAutoForbidArea.setVisiable(false);
    }

    /**
     * A null path is ignored and the previously stored mPathInfo is kept.
     */
    public void loadPath(PathInfo pathInfo) {
        if (pathInfo != null) {
            mPathInfo = pathInfo;
            loadPath(pathInfo.getPathID(), pathInfo.posArray);
        }
    }

    /**
     * Does not update mPathInfo, so a later handleMapInfo still checks visibility against the
     * previously stored PathInfo.
     */
    public void loadPath(long pathId, List<float[]> pathData) {
        if (mCheckPathId) {
            mPathLayer.showPath(mMapInfo != null && pathId == mMapInfo.getPathId());
        }
        mPathLayer.loadData(pathData);
    }

    /**
     * Animation state reused by doBlink. factor is the halo intensity, and pos and dirty are
     * scratch objects that avoid allocating on every tick.
     */
    private float factor = 0.2f;
    private float[] pos = new float[2];
    private Rect dirty = new Rect();

    /**
     * factor rises in 0.05 steps from 0.2 until it reaches about 0.8, then drops back to 0.2,
     * giving a repeating pulse.
     */
    public void doBlink(int radius) {
        if (factor < 0.8f) {
            factor += 0.05f;
        } else {
            factor = 0.2f;
        }

        mChargingLayer.setHaloRadius(radius, factor);
        // Converts the sweeper position from map coordinates to view coordinates with the
        // manager's current matrix. The dirty rect is that point grown by radius on each side,
        // e.g. (100,50) with radius 30 gives (70,20)-(130,80).
        mMapManager.getMatrix().mapPoints(pos, mChargingLayer.getSweeperPos());

        dirty.set((int) pos[0], (int) pos[1], (int) pos[0], (int) pos[1]);
        dirty.inset(-radius, -radius);
        mHaloAutoForbidArea.doBlink();
        // 线形禁区是否需要闪烁
        if (forbidLineShapeDoBling) {
            mForbiAreaLayer.updateLineShapeDoBlink();
        }
        // The carpet layer receives the flag on every tick, while the forbidden-line update is
        // called only when its flag is true.
        mCarpetAreaLayer.updateCarpetShapeDoBlink(carpetShapeDoBling);
        mIMapView.onMapInvalidate(dirty);
    }

    public void setSweeperPos(float x, float y) {
        CLog.d("setSweeperPos(x=" + x + ", y=" + y + ")");
        mChargingLayer.setSweeperPos(x, y);
    }

    public void setSweeperPose(float x, float y, float angle) {
        mChargingLayer.setSweeperPose(x, y, angle);
    }

    public void setErrorState(boolean isError) {
        mChargingLayer.setErrorState(isError);
    }

    /**
     * Returns null until a map is stored.
     */
    public List<SweepArea> getSweepAreas() {
        if (mMapInfo != null) {
            return mMapInfo.getArea();
        }
        return null;
    }

    /**
     * Writes the areas and selected ids into the stored mMapInfo, which may be a different object
     * than the argument (mapToPicture passes its own map). The selected ids are loaded before the
     * area list, and the same list feeds the sweep, forbidden and carpet layers.
     */
    public void loadSweepArea(MapInfo mapInfo) {
        List<SweepArea> sweepAreaList = mapInfo.getArea();
        CLog.e("frobidloadsweepArea->" + sweepAreaList);
        if (mMapInfo != null) {
            mMapInfo.setArea(sweepAreaList);
            mMapInfo.setBlockAreaSelectedIds(mapInfo.getBlockAreaSelectedIds());
        }
        mSweepAreaLayer.loadSelectedList(mapInfo.getBlockAreaSelectedIds());
        mSweepAreaLayer.loadData(sweepAreaList);
        mForbiAreaLayer.loadData(sweepAreaList);
        mCarpetAreaLayer.loadData(sweepAreaList);
    }

    /**
     * Room labels are taken from the smart area layer after it loads, so this order must hold.
     */
    public void loadSmartAreas(SweepAreaList sweepAreaList) {
        mSmartAreaLayer.loadData(sweepAreaList);
        mRoomLabelLayer.loadData(mSmartAreaLayer.getRoomLabelList());
    }

    /**
     * When a clean record exists but the map has no smart areas, rooms are generated locally if a
     * Context is available. Without a Context, the empty list is loaded only if the layer does not
     * report new data, so earlier generated rooms are kept. With no cleanId, or with smart areas
     * present, the given list is loaded as is.
     */
    public void loadSmartAreas(MapInfo mapInfo, boolean bNewMap) {
        CLog.e("loadSmartAreas(bNewMap=" + bNewMap + ", mapInfo=" + mapInfo + ")");
        SweepAreaList sweepAreaList = mapInfo.getSmartArea();
        // 有清扫记录但没有智能分区时，本地生成分区
        if (!TextUtils.isEmpty(mapInfo.getCleanId()) && (sweepAreaList == null || sweepAreaList.isEmpty())) {
            if (mIMapView != null && mIMapView.getContext() != null) {
                CLog.e("loadSmartAreas -> createSmartAreaList()");
                String[] roomTitles = mIMapView.getContext().getResources().getStringArray(R.array.room_title);
                SweepAreaList createSweepAreaList = createSmartAreaList(mapInfo, roomTitles);
                // Generated rooms go through loadNewData, and this is the state that isNewData
                // reports in the fallback branch above.
                mSmartAreaLayer.loadNewData(createSweepAreaList);
                if (onSmartAreaCreatedListener != null) {
                    onSmartAreaCreatedListener.onSmartAreaCreated(mapInfo, createSweepAreaList);
                }
            } else {
                if (!mSmartAreaLayer.isNewData()) {
                    CLog.e("loadSmartAreas -> mSmartAreaLayer.isNewData()=false");
                    mSmartAreaLayer.loadData(sweepAreaList);
                } else {
                    CLog.e("loadSmartAreas -> do nothing");
                }
            }
        } else {
            CLog.e("loadSmartAreas -> mSmartAreaLayer.loadData(sweepAreaList)");
            mSmartAreaLayer.loadData(sweepAreaList);
        }
        mRoomLabelLayer.loadData(mSmartAreaLayer.getRoomLabelList());
    }

    /**
     * Generates with a maxCount of 1.
     */
    public SweepAreaList createSmartAreaList(MapInfo mapInfo, String[] roomTitles) {
        return createSmartAreaList(mapInfo, roomTitles, 1);
    }

    /**
     * isAttrOn and cleanTimes default to 0 and 1 and are copied from the map's existing smart area
     * when there is one. Each non-empty contour becomes one area with a consecutive index and a
     * title from roomTitles. Empty contours are skipped without using up an index. The carpet and
     * floor id lists stay empty, and the map id is 0 without a map.
     */
    public SweepAreaList createSmartAreaList(MapInfo mapInfo, String[] roomTitles, int maxCount) {
        int isAttrOn = 0;
        int cleanTimes = 1;
        if (mapInfo != null && mapInfo.getSmartArea() != null) {
            isAttrOn = mapInfo.getSmartArea().getIsAttrOn();
            cleanTimes = mapInfo.getSmartArea().getCleanTimes();
        }
        List<SweepArea> sweepAreas = new ArrayList<>();
        ArrayList<Integer> carpetAreaIdList = new ArrayList<>();//地毯
        ArrayList<Integer> floorAreaIdList = new ArrayList<>();
        int indexPos = 0;
        ContourHelper contourHelper = getSmartAreaContours(maxCount);
        if (contourHelper != null) {
            List<List<PointF>> contours = contourHelper.getContours();
            for (List<PointF> pointFList : contours) {
                List<int[]> vertexs = getVertexs(pointFList);
                if (vertexs != null) {
                    SweepArea sweepArea = new SweepArea("", indexPos, vertexs);
                    sweepArea.setBase64Name(getRoomTitle(roomTitles, indexPos));
                    sweepAreas.add(sweepArea);
                    indexPos++;
                }
            }
        }
        return new SweepAreaList(mapInfo != null ? mapInfo.getMapId() : 0, sweepAreas, carpetAreaIdList, floorAreaIdList, true, isAttrOn, cleanTimes);
    }

    /**
     * An out-of-range index falls back to the last title, e.g. three titles and index 5 gives
     * roomTitles[2].
     */
    private String getRoomTitle(String[] roomTitles, int indexPos) {
        if (indexPos < 0 || indexPos >= roomTitles.length) {
            indexPos = roomTitles.length - 1;
        }
        return roomTitles[indexPos];
    }

    /**
     * Casting truncates toward zero, e.g. (12.7, -3.4) becomes (12, -3). A null or empty contour
     * gives null, which the caller skips.
     */
    private List<int[]> getVertexs(List<PointF> contour) {
        if (contour != null && contour.size() > 0) {
            List<int[]> arrayList = new ArrayList<>();
            for (PointF pointF : contour) {
                int[] intArr = new int[2];
                intArr[0] = (int) pointF.x;
                intArr[1] = (int) pointF.y;
                arrayList.add(intArr);
            }
            return arrayList;
        }
        return null;
    }

    public SweepAreaList extendSmartAreaList() {
        return extendSmartAreaList(mMapInfo);
    }

    /**
     * The native helper extends the stored areas for this map. Any area with an empty name gets
     * the localized "unnamed" string. Returns null without a map.
     */
    public SweepAreaList extendSmartAreaList(MapInfo mapInfo) {
        if (mapInfo != null) {
            SweepAreaList sweepAreaList = mNativeHelper.extendSmartArea(mapInfo);
            CLog.e("extendSmartAreaList -> sweepAreaList=" + sweepAreaList);
            if (sweepAreaList != null) {
                List<SweepArea> sweepAreas = sweepAreaList.getValue();

                for (SweepArea sweepArea : sweepAreas) {
                    if (TextUtils.isEmpty(sweepArea.getName())) {
                        sweepArea.setBase64Name(mIMapView.getContext().getString(R.string.unnamed));
                    }
                }
            }
            return sweepAreaList;
        }
        return null;
    }

    public int getMapArea() {
        return mNativeHelper.getMapArea();
    }

    /**
     * Width or height of 1 or less counts as empty, which covers the 1x1 placeholder map.
     */
    public boolean isEmptyMap() {
        return mMapInfo == null || mMapInfo.getWidth() <= 1 || mMapInfo.getHeight() <= 1;
    }

    public Picture mapToPicture(int expectWidth, int expectHeight, MapInfo mapInfo, PathInfo pathInfo) {
        return mapToPicture(expectWidth, expectHeight, mapInfo, pathInfo, Color.parseColor("#ff674fc9"));
    }

    /**
     * Processes the map synchronously on the caller's thread, as a new map, into the same layers
     * the live view draws. It also changes the shared manager matrix through fitCenter. The
     * sweeper is placed at the path's last point when that point has two coordinates.
     */
    public Picture mapToPicture(int expectWidth, int expectHeight, MapInfo mapInfo, PathInfo pathInfo, int backgroundColor) {
        handleMapInfo(new ParamV2(true, false, mapInfo));
        if (pathInfo != null) {
            loadPath(pathInfo);
            List<float[]> lsPosArray = pathInfo.getPosArray();
            if (lsPosArray != null && lsPosArray.size() > 0) {
                float[] posArray = lsPosArray.get(lsPosArray.size() - 1);
                if (posArray != null && posArray.length == 2) {
                    mChargingLayer.setSweeperPos(posArray[0], posArray[1]);
                }
            }
        }
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(expectWidth, expectHeight);
        canvas.drawColor(backgroundColor);
        canvas.translate(0, 0);

        mMapManager.fitCenter(expectWidth, expectHeight);
        mMapManager.drawCanvas(canvas);
        picture.endRecording();

        return picture;
    }

    /**
     * Each mode setter rewrites the full set of layer flags. Room mode shows smart areas with
     * circles, icons and selection styling, hides sweep areas, and is the only mode that turns
     * sweep-area through off.
     */
    public void setRoomMode() {
        CLog.e("mapPresenterMode=1");
        mMode = MODE_ROOM;
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(true);
        mSmartAreaLayer.setShowIconList(true);
        mSmartAreaLayer.setEnableSelectStyle(true);
        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);//禁区不可编辑
        mForbiAreaLayer.setSelected(false);//禁区没有选中状态
        mSweepAreaLayer.setVisiable(false);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        mSweepAreaLayer.setThrough(false);
        mCarpetAreaLayer.setVisiable(true);//可见性
        mCarpetAreaLayer.setEditable(false);//可编辑
        mCarpetAreaLayer.setSelected(false);//是否处于选中状态
    }


    /**
     * Like room mode, but smart areas have no circles, icons or selection styling, and sweep areas
     * are set to through.
     */
    public void setTotalMode() {
        CLog.e("mapPresenterMode=0");
        mMode = MODE_TOTAL;
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(false);
        mSmartAreaLayer.setShowIconList(false);
        mSmartAreaLayer.setEnableSelectStyle(false);
        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);//禁区不可编辑
        mForbiAreaLayer.setSelected(false);//禁区没有选中状态
        mSweepAreaLayer.setVisiable(false);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        mSweepAreaLayer.setThrough(true);
        mCarpetAreaLayer.setVisiable(true);
        mCarpetAreaLayer.setEditable(false);//不可编辑
        mCarpetAreaLayer.setSelected(false);//是否处于选中状态
    }

    /**
     * Shows sweep areas read-only and hides carpets. Forbidden areas stay visible.
     */
    public void setAreaMode() {
        CLog.e("mapPresenterMode=2");
        mMode = MODE_AREA;
        mSmartAreaLayer.setVisiable(true);
        mSmartAreaLayer.setEditable(false);
        mSmartAreaLayer.setShowCircle(false);
        mSmartAreaLayer.setShowIconList(false);
        mSmartAreaLayer.setEnableSelectStyle(false);
        mForbiAreaLayer.setVisiable(true);
        mForbiAreaLayer.setEditable(false);//禁区不可编辑
        mForbiAreaLayer.setSelected(false);//禁区没有选中状态
        mSweepAreaLayer.setVisiable(true);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);
        mSweepAreaLayer.setThrough(true);
        mCarpetAreaLayer.setVisiable(false);//地毯不可见
        mCarpetAreaLayer.setEditable(false);//地毯不可编辑
        mCarpetAreaLayer.setSelected(false);//没有选中状态
    }

    /**
     * Hides forbidden and sweep areas and makes only carpets editable. setThrough is not called,
     * so sweep-area through keeps its value from the previous mode.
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
        mForbiAreaLayer.setEditable(false);//禁区不可编辑
        mForbiAreaLayer.setSelected(false);//禁区没有选中状态
        mSweepAreaLayer.setVisiable(false);
        mSweepAreaLayer.setEditable(false);
        mSweepAreaLayer.setSelected(false);

        mCarpetAreaLayer.setVisiable(true);//地毯可见
        mCarpetAreaLayer.setEditable(true);//地毯可编辑
        mCarpetAreaLayer.setSelected(false);//没有选中状态
    }

    /**
     * Like area mode, but sweep areas are editable. setThrough is not called here either, so the
     * previous value remains.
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
        mForbiAreaLayer.setEditable(false);//禁区不可编辑
        mForbiAreaLayer.setSelected(false);//禁区没有选中状态
        mSweepAreaLayer.setVisiable(true);
        mSweepAreaLayer.setEditable(true);
        mSweepAreaLayer.setSelected(false);

        mCarpetAreaLayer.setVisiable(false);//地毯不可见
        mCarpetAreaLayer.setEditable(false);//地毯不可编辑
        mCarpetAreaLayer.setSelected(false);//没有选中状态
    }

    public int getMode() {
        return mMode;
    }

    /**
     * 是否开启禁区线闪烁
     */
    private boolean forbidLineShapeDoBling = false;
    /**
     * Passed to the carpet layer on every doBlink tick.
     */
    private boolean carpetShapeDoBling = false;

    /**
     * Takes effect on the next doBlink tick, not immediately.
     */
    public void setForbidLineShapeDoBling(boolean doBlining) {
        forbidLineShapeDoBling = doBlining;
    }

    public void setCarpetShapeDoBling(boolean carpetShapeDoBling) {
        this.carpetShapeDoBling = carpetShapeDoBling;
    }
}
