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
import com.qihoo.smarthome.sweeper.entity.SweeperSupport;
import com.qihoo.smarthome.sweeper.entity.ZoneAreaData;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.map.CarpetIntersectHelper;
import com.qihoo.smarthome.sweeper.map.NativeHelper;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepPolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepRectArea;
import com.qihoo.smarthome.sweeper.map.feature.BlockTypeLabel;
import com.qihoo.smarthome.sweeper.map.feature.BlockTypeSelect;
import com.qihoo.smarthome.sweeper.map.feature.CarpetCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.CarpetPolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.CarpetRectArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableCircleArea;
import com.qihoo.smarthome.sweeper.map_v2.feature.DeletablePolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableRectArea;
import com.qihoo.smarthome.sweeper.map.feature.DeleteableLine;
import com.qihoo.smarthome.sweeper.map.feature.IAreaSweep;
import com.qihoo.smarthome.sweeper.map_v2.feature.RoomAreaV2;
import com.qihoo.smarthome.sweeper.map.layer.BaseAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.CarpetAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.ChargingLayer;
import com.qihoo.smarthome.sweeper.map.layer.DrawLineLayer;
import com.qihoo.smarthome.sweeper.map.layer.ForbiAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.SmartAreaLayerV2;
import com.qihoo.smarthome.sweeper.map.layer.SweepAreaLayer;
import com.qihoo.smarthome.sweeper.mvp.IMapView;
import com.qihoo.smarthome.sweeper.presenter.MapPresenter;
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
import com.qihoo.smarthome.sweeper.sdk.map.shape.BaseShape;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.utils.GeomUtils;
import com.qihoo.sweeper_map.R;
import com.qihoo.videocreator.IProvider;
import com.qihoo.videocreator.SdcardMananger;
import com.qihoo.videocreator.ShareMapHelper;
import com.qihoo.videocreator.handler.CreatorExecuteResponseHander;
import com.qihoo.videocreator.task.AvcExecuteAsyncTask;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the Flutter call target, as the view that the MapPresenter built in init drives (it is
 * passed as this), and as the MapView listener registered in init, so presenter callbacks such as
 * onMapCenter and onLoadMapComplete land here.
 */
public class SweeperMapView implements  IMethodCall,IMapView,IOnMapListener{

    private static final String TAG = "MapView";

    private RelativeLayout rootView;
    private View view;
    private Context context;
    /**
     * Read in init for margin, product_key and position, and again in updateMapInfo for position;
     * both places call containsKey on it without a null check, so it must be non-null by the time
     * init runs.
     */
    private Map<String, Object> createMapParams;
    /**
     * Saved by initMapView and read later by init3DParams, so initMapView has to run before
     * initMainMap or initEditFurniture for 3D support to be switched on.
     */
    private Map<String, Object> initMapParams;
    private MapView mMapView;
    private ModelTextureView mMapModel;

    /**
     * The same manager is handed to MapView in init, returned by getMapManager, and drawn onto an
     * offscreen canvas in getVideoBitmap, so the on-screen map and the video frames share one
     * drawing state.
     */
    private MapManager mMapManager = new MapManager();
    private MapPresenter mMapPresenter;

    /**
     * Stays null until setMethodChannel; deleteArea, changeBlockAreaType and
     * showNotCoverChargingPileDialog check it and fall back to local handling, while toasts,
     * selection reports and split or merge results call it directly, so it must be set before
     * those paths run.
     */
    private MethodChannel methodChannel = null;

    private Gson mGson = new Gson();
    /**
     * Parsed by updateMapInfo and read by refreshMapView, createNativeSmartAreaInfo,
     * onRefreshAction and the one-key carpet code; null until the first updateMapInfo.
     */
    private MapInfo mapInfo; //地图数据
    /**
     * A second, separate parse of the latest path JSON; getVideoBitmap slices this full list to
     * build each frame's partial path.
     */
    private PathInfo sharePathInfo;
    /**
     * Raw map JSON kept next to the parsed copy so refreshMapView can reload the 3D model and
     * changeBlockAreaType can reparse an unedited copy of the map.
     */
    private String mapInfStr;
    private String productKey;

    // 是否支持3D
    private boolean support3D;
    /**
     * True only when 3D is supported and the 3D view was requested; mapSwitchVisible reads it
     * together with support3D and the presenter mode.
     */
    private boolean isMapSwitch3D;

    /**
     * Handle to the running video encoder task; replaced by each savePathVideo call.
     */
    private AvcExecuteAsyncTask mAvcExecuteAsyncTask;
    /**
     * mBitmapCache holds the rendered map at MapView size, mBitmapBg the decoded background sent
     * by Flutter, and mBitmapNewCache the composed frame; the two caches are created once and
     * redrawn for every frame.
     */
    private Bitmap mBitmapCache,mBitmapBg,mBitmapNewCache;
    /**
     * Target file of the current export; VideoCreateHandler.onFinish registers it with the media
     * library.
     */
    private File videoFile;

    /**
     * 1 means the user pressed the block-area button (setEditMapType); onLayerClickListener only
     * routes sweep-area clicks through the isSweeping check while this is 0.
     */
    int editMapType = 0;
    private static int BLOCK_MAX_AREA = 30;
    /**
     * Cap on shapes per layer: an add is allowed while the count is below 30, so the 31st add is
     * refused with a toast carrying the number 30.
     */
    private static int MAX_AREA = 30;
    /**
     * Set when setSweepType creates a default area on its own, so a following addRectArea does not
     * count as a user edit; setEditMapType(1) clears it.
     */
    private boolean noAreaFlag = false;
    /**
     * Edit flags reported by getAreaInfoChangedValue: blockAreaEdited for sweep or block areas,
     * mForbidAreaEdited for forbidden areas; cancelEdit clears both and saveEdit clears the one it
     * commits.
     */
    private boolean blockAreaEdited = false;
    private boolean mForbidAreaEdited = false;

    /**
     * Map centring margins in pixels, converted from dp in init and used by onMapCenter.
     */
    private float mMapCenterMarginLeft = 0;
    private float mMapCenterMarginRight = 0;
    private float mMapCenterMarginTop = 0;
    private float mMapCenterMarginBottom = 0;

    /**
     * Creation "position" value; it chooses listeners, visible layers and selection behaviour
     * across init, updateMapInfo, setSweepType and the click handlers.
     */
    private int pagePosition = 0;
    // 0: 房间模式，1：整图模式，2：区域模式
    int sweepType;
    ForbiAreaLayer forbiAreaLayer;
    SweepAreaLayer sweepAreaLayer;
    /**
     * tempShape and areaSweep remember the block area whose tag change was sent to Flutter for
     * confirmation, so changeBlockSweepTag can apply the tag when the answer arrives.
     */
    IShape tempShape;
    IAreaSweep areaSweep;
    /**
     * Stored by setWorkingStatus; cleanSubStatus is stored by setCleanSubStatus and, when 3, stops
     * setSweepType from opening area editing.
     */
    int workingStatus ;
    int cleanSubStatus ;
    // 待删除的区域信息
    BaseAreaLayer deleteAreaBaseAreaLayer;
    /**
     * Together with the previous field and the two after it, holds a deletion that deleteArea
     * asked Flutter to confirm; deleteBlockSweepType carries it out using these values.
     */
    IShape deleteAreaShape;
    int deleteAreaRelativeRoom;
    int deleteAreaAreaId;
    /**
     * Room ids that serve as the selection written back in updateMapInfo for position 2 and in
     * saveAllRoomName; rename, split, merge and refresh clear it.
     */
    private List<Integer> nowSelectList = new ArrayList<>();
    /**
     * Snapshots filled by saveRoomName and read back by restoreRoomName, keyed by each room's
     * position among the RoomAreaV2 shapes rather than by room id.
     */
    private SparseArray mOldRoomName = new SparseArray();
    private SparseArray mOldRoomType = new SparseArray();
    private SparseArray mOldRoomMaterial = new SparseArray();
    // 视频
    private int mFrameIndex = 0;
    /**
     * Frame count of the current export, recomputed by savePathVideo; the encoder provider stops
     * once mFrameIndex reaches it.
     */
    private int maxFrame = 200;
    /**
     * Number of opening frames drawn with no path, so the video starts with an empty map.
     */
    private int delayFrame = 2;
    /**
     * Path points drawn in the latest frame, recomputed by getVideoBitmap.
     */
    int curPointNum = 0;

    /**
     * Created in init only for one product key and null otherwise, so every caller outside init
     * checks it before use.
     */
    private CarpetIntersectHelper helper;

    /**
     * Room ids whose room-wide carpet area was deleted; a set keeps duplicates out, and
     * updateRoomMaterial clears their carpet material and then empties the set.
     */
    private Set<Integer> deleteRoomCarpetList = new HashSet<>();
    /**
     * Room ids currently treated as carpet rooms in one-key carpet mode; filled by
     * startOneKeyAction and carpet-mode clicks, read by getCarpetModeData mode 2.
     */
    private List<Integer> newSelectIdList = new ArrayList<>();

    /**
     * Only stores its arguments; no view exists until init inflates one, so getView returns null
     * before init.
     */
    public SweeperMapView(Context context, Map<String, Object> createMapParams) {
        this.context = context;
        this.createMapParams = createMapParams;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setMethodChannel(MethodChannel channel) {
        this.methodChannel = channel;
    }

    @Override
    public void init() {
        // Inflated with no parent; the host takes the root through getView and attaches it.
        view = LayoutInflater.from(context).inflate(R.layout.sweeper_map_view, null);
        rootView = view.findViewById(R.id.root_view);
        mMapView = (MapView)view.findViewById(R.id.view_sweeper_map);
        mMapModel = (ModelTextureView)view.findViewById(R.id.view_model_map);
        // The 3D model starts hidden; init3DParams and mapSwitchVisible decide later whether to
        // show it.
        mMapModel.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
        mMapView.setMapManager(mMapManager);
        mMapView.setOnMapListener(this);

        // "margin" is read as four dp values in the order left, top, right, bottom; for example
        // [16, 80, 16, 200] becomes pixel margins for onMapCenter, and a list with fewer than four
        // entries throws here.
        if (createMapParams != null && createMapParams.containsKey("margin")) {
            List<Integer> margin = (List) createMapParams.get("margin");
            mMapCenterMarginLeft = Utils.dip2px(context,margin.get(0));
            mMapCenterMarginTop = Utils.dip2px(context,margin.get(1));
            mMapCenterMarginRight = Utils.dip2px(context,margin.get(2));
            mMapCenterMarginBottom = Utils.dip2px(context,margin.get(3));
        } else {
            mMapCenterMarginLeft = Utils.dip2px(context,0);
            mMapCenterMarginTop = Utils.dip2px(context,0);
            mMapCenterMarginRight = Utils.dip2px(context,0);
            mMapCenterMarginBottom = Utils.dip2px(context,0);
        }

        // The product key goes to MapManager as well as being kept here, because many branches
        // below switch on it.
        if (createMapParams != null && createMapParams.containsKey("product_key")) {
            productKey = (String) createMapParams.get("product_key");
            mMapManager.setProductKey(productKey);
        }

        // The presenter is created in whole-map mode without path id checks; the position branches
        // below then adjust it, and position 4 switches straight to area mode.
        mMapPresenter = new MapPresenter(this);
        mMapPresenter.setCheckPathId(false);
        mMapPresenter.setTotalMode();
        if (createMapParams.containsKey("position")) {
            pagePosition = (int) createMapParams.get("position");
            Log.d(TAG,"pagePosition="+pagePosition);
            // Position 6 shows the sweeper pose, positions 5 and 4 keep path id checks off, and
            // position 7 turns off input on the map view.
            if (pagePosition == 6) {
                mMapPresenter.setShowSweeperPose(true);
            } else if (pagePosition == 5) {
                mMapPresenter.setCheckPathId(false);
            } else if (pagePosition == 4) {
                mMapPresenter.setCheckPathId(false);
                mMapPresenter.setAreaMode();
            } else if(pagePosition == 7) {
                mMapView.setEnabled(false);
            }
        }
        // Cached once here; later code uses both these fields and the presenter getters, which
        // point to the same layers.
        forbiAreaLayer = mMapPresenter.getForbiAreaLayer();
        sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
        // When the presenter builds rooms on its own, each room gets default attributes first and
        // Flutter is then told through a post to the view's thread, because platform channel calls
        // must run on the main thread.
        mMapPresenter.setOnSmartAreaCreatedListener((mapInfo, sweepAreaList) -> {
            changeDefaultValue(sweepAreaList,false,0);
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    methodChannel.invokeMethod("smartAreaCreated", null);
                }
            });

        });
        // The forbidden-area layer always gets click, touch-down and change handling.
        forbiAreaLayer.setOnLayerClickListener(onLayerClickListener);
        forbiAreaLayer.setOnLayerTouchDownListener(onLayerTouchDownListener);
        forbiAreaLayer.setOnLayerChangeListener(onLayerChangeListener);
        // At position 4 taps on sweep areas are not handled, although moves, touch-downs and shape
        // changes still are.
        if (pagePosition != 4) {
            sweepAreaLayer.setOnLayerClickListener(onLayerClickListener);
        }
        sweepAreaLayer.setOnLayerMoveListener(onLayerMoveListener);
        sweepAreaLayer.setOnLayerTouchDownListener(onLayerTouchDownListener);
        sweepAreaLayer.setOnLayerChangeListener(onLayerChangeListener);

        // Contour smoothing is turned off for every page.
        mMapPresenter.setSmoothContours(false);


        // Two product keys get room layers without the water-pump option; every other key, and a
        // null key, keeps it.
        if(productKey != null && (productKey.equals("c7094ae5708e") || productKey.equals("882054df1e1a"))) {
            mMapPresenter.getSmartAreaLayer().setSupportWaterPump(false);
        } else {
            mMapPresenter.getSmartAreaLayer().setSupportWaterPump(true);
        }

        // 扫地禁扫区 开始
        if (productKey != null && "0f9d386b03b1".equals(productKey)) {
            // For this key, block cleaning is enabled everywhere except position 3, where the
            // carpet branch below sets it together with other options.
            if (pagePosition != 3) {
                sweepAreaLayer.setSupportBlockClean(true);
            }
            // Only at position 0 does the block-type selector send its taps to
            // onLayerClickListener, where click types 99 to 400 are handled.
            if (pagePosition == 0) {
                if (pagePosition != 4) {
                    mMapPresenter.getBlockTypeSelectLayer().setOnLayerClickListener(onLayerClickListener);
                }
            }
        }
        // 扫地禁扫区 结束
        // 一键地毯 开始
        if (productKey != null && "0f9d386b03b1".equals(productKey)) {
            // The helper reaches the carpet layer through these callbacks: carpetActive shows or
            // hides a carpet area by its sweep id, and getAreaIdByRoomId returns the carpet area
            // linked to a room, or -1 when there is no carpet layer.
            helper = new CarpetIntersectHelper();
            helper.setShowHideCallback(new CarpetIntersectHelper.IShowHideCallback() {
                @Override
                public void carpetActive(int sweepId, boolean isVisiable) {
                    CarpetAreaLayer carpetAreaLayer = mMapPresenter.getCarpetAreaLayer();
                    if (carpetAreaLayer != null) {
                        carpetAreaLayer.updateAreaVisibility(sweepId, isVisiable);
                    }
                }

                @Override
                public int getAreaIdByRoomId(int roomId) {
                    CarpetAreaLayer carpetAreaLayer = mMapPresenter.getCarpetAreaLayer();
                    if (carpetAreaLayer != null) {
                        return carpetAreaLayer.getSweepAreaIdByRelationId(roomId);
                    }
                    return -1;
                }
            });
            // Position 9 is the one-key carpet page: carpet shapes get their own click handler,
            // room circles are shown, and forbidden and sweep areas are hidden so only carpets and
            // rooms respond.
            if (pagePosition == 9 && mMapPresenter.getCarpetAreaLayer() != null) {
                // 一键地毯操作
                mMapPresenter.getCarpetAreaLayer().setOnLayerClickListener(onCarpetLayerClickListener);
                mMapPresenter.getCarpetAreaLayer().setOnLayerTouchDownListener(onLayerTouchDownListener);
                mMapPresenter.getCarpetAreaLayer().setOnLayerChangeListener(onLayerChangeListener);

                mMapPresenter.getSmartAreaLayer().setShowCircle(true);
                mMapPresenter.getForbiAreaLayer().setVisiable(false);
                mMapPresenter.getSweepAreaLayer().setVisiable(false);
            } else if (pagePosition == 3) {
                mMapPresenter.getCarpetAreaLayer().setVisiable(true);
                mMapPresenter.getForbiAreaLayer().setVisiable(true);
                mMapPresenter.getSweepAreaLayer().setEditBlockArea(false);
                mMapPresenter.getSweepAreaLayer().setSupportBlockClean(true);
            }
        }
        // 一键地毯 结束
    }


    /**
     * Fills attributes missing from each room: an empty wind mode becomes "auto", and zero clean
     * times and zero water pump become 1. For example, a room with windMode "", cleanTimes 0 and
     * waterPump 0 leaves as "auto", 1, 1. The isAttrOn flag is written only when b is true, and a
     * null list or null value list is skipped.
     */
    private void changeDefaultValue(SweepAreaList value, boolean b, int attrOn) {
        if (value != null) {
            if (b) {
                value.setIsAttrOn(attrOn);
            }
            if (value.getValue() != null) {
                for (SweepArea sweepArea : value.getValue()) {
                    if (TextUtils.isEmpty(sweepArea.getWindMode())) {
                        sweepArea.setWindMode("auto");
                    }
                    if (sweepArea.getCleanTimes() == 0) {
                        sweepArea.setCleanTimes(1);
                    }
                    if (sweepArea.getWaterPump() == 0) {
                        sweepArea.setWaterPump(1);
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when no context is set instead of throwing; the toast texts built
     * from it then come out empty.
     */
    public String getString(int resId, Object formatArg) {
        if(context == null)
            return "";
        return context.getString(resId, formatArg);
    }

    public String getString(int resId) {
        if(context == null)
            return "";
        return context.getString(resId);
    }

    @Override
    public void refreshMapView() {
        Log.d(TAG,"updateMapInfo refreshMapView = "+ mapInfStr);
        if(mapInfo != null && mMapView != null && mMapPresenter != null) {
            mMapPresenter.loadMap(mapInfo);
            mMapView.postInvalidate();
        }
        if (support3D && !TextUtils.isEmpty(mapInfStr)) {
            mMapModel.loadMap(mapInfStr);
        }
    }

    @Override
    public void mapSwitch3D(int mapSwitch) {
        // 是否支持3D
        if (!support3D) {
            return;
        }
        this.isMapSwitch3D = (mapSwitch == 1);

        Log.d(TAG,"mapSwitch3D="+isMapSwitch3D+")");
        mapSwitchVisible(); // 更新地图图层(3D or 2D)
    }

    @Override
    public void addOneFurniture(Map<String, Object> args) {
        if (args!=null) {
            String type = args.containsKey("furnitureType") ? (String)args.get("furnitureType") : null;
            float dx = args.containsKey("dx") ? Float.parseFloat((String)args.get("dx")) : 0;
            float dy = args.containsKey("dy") ? Float.parseFloat((String)args.get("dy")) : 0;
            Log.d(TAG,"addOneFurniture furnitureTyp="+type+",dx="+dx+",dy="+dy+")");
            mMapModel.addFurniture(type, dx, dy);
        }
    }

    @Override
    public void savePathVideo(Map<String, Object> args) {
        // Expects an int "cleanTime" and the PNG or JPEG bytes of the background in "videoBg"; a
        // missing key throws here before any file is made.
        int cleanTime = (int) args.get("cleanTime");
        byte[] bitData = (byte[]) args.get("videoBg");
        mBitmapBg = BitmapFactory.decodeByteArray(bitData, 0, bitData.length);
        // At the 10 frames per second passed to the encoder below, the frame count is play seconds
        // times 10 plus the blank opening frames; if getPlayTime returns 8, maxFrame is 8 * 10 + 2
        // = 82.
        maxFrame = ShareMapHelper.getPlayTime(cleanTime) * 10 + delayFrame;

        // A timestamped name keeps each export in its own file, for example
        // CleanRecord_Video_2000_01_01_12_00_00.mp4.
        String currentTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(
                System.currentTimeMillis()));
        String path = null;
        // From Android Q on the video goes to the app's own Downloads directory; older versions
        // write to the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator+ "CleanRecord_Video_"
                    + currentTime + ".mp4";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath().concat("/CleanRecord_Video_"
                    + currentTime + ".mp4");
        }

        videoFile = new File(path);
        // A failed createNewFile is only logged; the encoder still receives the path.
        if(!videoFile.exists()) {
            try {
                videoFile.createNewFile();
            } catch (Exception e) {
                Log.d(TAG,"videoFile createNewFile error" + e.getLocalizedMessage());
            }
        }

        // 创建任务,参数为 帧数据提供者、帧率、结果回调和视频路径
        mFrameIndex = 0;
        // The provider reports maxFrame frames; next advances mFrameIndex before drawing, so the
        // first frame drawn has index 1. sharePathInfo must already hold a path from
        // updatePathInfo, because getVideoBitmap reads it for every frame.
        mAvcExecuteAsyncTask = AvcExecuteAsyncTask.execute(new IProvider<Bitmap>() {
            @Override
            public boolean hasNext() {
                return mFrameIndex < maxFrame;
            }

            @Override
            public int size() {
                return maxFrame;
            }

            @Override
            public Bitmap next() {
                mFrameIndex++;
                return getVideoBitmap();
            }
        }, 10, new VideoCreateHandler(path),path);

    }


    /**
     * Builds one video frame: it takes a growing prefix of the saved path, loads it into the
     * presenter, draws the whole map offscreen and pastes that 150 px below the top of the
     * background image. Every call returns the same Bitmap instance redrawn in place.
     */
    private Bitmap getVideoBitmap() {
        // Sized from the map view on the first frame, so the view must have been laid out;
        // mapSwitchVisible hides it with INVISIBLE rather than GONE, which keeps its size.
        if (mBitmapCache == null) {
            mBitmapCache = Bitmap.createBitmap(mMapView.getWidth(),
                    mMapView.getHeight(),Bitmap.Config.ARGB_8888);
        }
        // Points are revealed evenly over the frames: the added 1 makes step times maxFrame reach
        // at least the point count.
        int allPointNum = sharePathInfo.getPosArray().size();
        // With 1000 points and 82 frames, step is 1000 / 82 + 1 = 13; frames 0 and 1 show no path,
        // frame 10 shows 130 points, and frame 77 would ask for 1001 and is clamped to 1000.
        int step = allPointNum/maxFrame + 1;
        // 前几帧不绘制路径
        int frameIndex = mFrameIndex < delayFrame ? 0 : mFrameIndex;
        // Frames below delayFrame act as frame 0, giving the blank opening.
        curPointNum = step * frameIndex;

        curPointNum = curPointNum >= allPointNum ? allPointNum : curPointNum;
        PathInfo pathInfo = new PathInfo();
        pathInfo.setStartPos(0);
        pathInfo.setPointCounts(curPointNum);
        pathInfo.setTotalPoints(curPointNum);
        // subList is a view backed by the saved list, so sharePathInfo itself is not changed; the
        // capped count keeps the range valid.
        List<float[]> temp = sharePathInfo.getPosArray().subList(0,curPointNum);
        pathInfo.setPosArray(temp);

        // This replaces the path shown by the presenter, so the on-screen map shows this partial
        // path until the next updatePathInfo.
        mMapPresenter.loadPath(pathInfo);
        // 更新扫地机位置
        List<float[]> posArray = pathInfo.getPosArray();
        // The sweeper icon follows the last drawn point; with no points yet it stays where it was.
        if (posArray.size() > 0) {
            int index = posArray.size() - 1;
            float[] pos = posArray.get(index);
            mMapPresenter.setSweeperPos(pos[0], pos[1]);
        }

        //绘制路线图
        Canvas canvas = new Canvas(mBitmapCache);
        // A white fill clears the previous frame before MapManager draws into the reused bitmap.
        canvas.drawColor(Color.parseColor("#ffffff"));
        mMapManager.drawCanvas(canvas);

        // The composed frame takes the background's size, and the map is copied onto it rather
        // than scaled to fit.
        if (mBitmapNewCache == null) {
            //初始化bitmap
            mBitmapNewCache = Bitmap.createBitmap(mBitmapBg.getWidth(), mBitmapBg.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        //实例化canvas，并把地图和路线图绘制到bitmap上
        Canvas canvasNew = new Canvas(mBitmapNewCache);
        Paint circlePaint = new Paint();
        // Source rect2 is the whole map bitmap and destination rect is the same size shifted down
        // 150 px, so the map keeps its scale on the background.
        Rect rect = new Rect(0, 150, mMapView.getWidth(), mMapView.getHeight() + 150);
        Rect rect2 = new Rect(0, 0, mMapView.getWidth(), mMapView.getHeight());
        if (mBitmapBg != null) {
            canvasNew.drawBitmap(mBitmapBg, 0, 0, circlePaint);
        }
        canvasNew.drawBitmap(mBitmapCache,rect2,rect,circlePaint);

        return mBitmapNewCache;
    }

    /**
     * Shows 3D only when 3D is supported, the presenter is in mode 0 and the 3D switch is on;
     * every other case forces 2D. The visibility checks keep repeat calls from re-toggling views
     * that are already in the right state.
     */
    private void mapSwitchVisible() {
        if (!support3D || mMapPresenter == null || mMapPresenter.getMode()!=0) {
            mMapModel.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            return;
        }

        if (isMapSwitch3D) {
            if(mMapView.getVisibility()==View.VISIBLE){
                mMapModel.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the 2D view's size, which getVideoBitmap and
                // the add-shape calls use.
                mMapView.setVisibility(View.INVISIBLE);
            }
        } else {
            if(mMapView.getVisibility()!=View.VISIBLE){
                mMapModel.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initMapView(Map<String, Object> maps) {
        initMapParams = maps;
        Log.d(TAG, "initMapView maps=" + maps);
        if (initMapParams == null) return;
        if (initMapParams.containsKey("chargingType")) {
            Object obj = initMapParams.get("chargingType");
            if (obj != null) {
                // The cast requires Flutter to send an int; other numeric types would throw here.
                int type = (int) obj;
                PreferencesHelper.setChargingType(context, type);
                if (mMapPresenter != null) {
                    if (type == 1) {
                        mMapPresenter.getChargingLayer().resetBitmapChargingPile(context, R.drawable.icon_charging_pile_in_dust);
                    } else if (type == 2) {
                        mMapPresenter.getChargingLayer().resetBitmapChargingPile(context, R.drawable.icon_charging_pile_in_base_station);
                    }
                }
            } else {
                PreferencesHelper.setChargingType(context, 0);
            }
        } else {
            PreferencesHelper.setChargingType(context, 0);
        }
    }

    /**
     * Copies the bundled "model" asset folder into the cache directory, points the 3D view at it
     * and loads a sweeper and a charging pile model. The folder is chosen from the product key,
     * with "common" as the fallback; one key uses .obj files and the rest use .fbx.
     */
    private void init3D() {
        if (mMapModel == null) {
            return;
        }

        mMapModel.setFirstLoadFlag(true);
        String outputPath = AndroidUtil.getCacheDir(getContext()).getAbsolutePath();

        AndroidUtil.copyAssetsDirToSDCard(getContext(), "model", outputPath);

        mMapModel.setWorkspacePath(outputPath+ File.separator+"model");

        String chargingPath = "";
        String sweeperPath = "";
        String model = "";
        if (TextUtils.equals(productKey, "b2927883cff4")) {
            model = "s8plus";
        } else if (TextUtils.equals(productKey, "0f9d386b03b1")) {
            model = "x100";
        } else { // 默认使用 common model
            model = "common";
        }
        sweeperPath = model+"/sweeper.fbx";
        chargingPath = model+"/charging_pile.fbx";
        if (TextUtils.equals(productKey, "0f9d386b03b1")) {
            sweeperPath = model+"/sweeper.obj";
            chargingPath = model+"/charging_pile.obj";
        }

        mMapModel.loadChargingPileModel(chargingPath);
        mMapModel.loadSweeperModel(sweeperPath);
    }

    @Override
    public void initMainMap() {
        init3DParams();
    }

    /**
     * "mapSwitch3D" must be an Integer: a negative value means no 3D, 0 means 3D supported but 2D
     * shown, and 1 means 3D shown. For example 1 sets both flags, copies the models and hides the
     * 2D view in room mode, while a missing key or other type changes nothing.
     */
    private void init3DParams() {
        if (initMapParams != null && initMapParams.containsKey("mapSwitch3D")) {
            Object obj = initMapParams.get("mapSwitch3D");
            if (obj instanceof Integer) {
                int mapSwitch = (int) obj;
                Log.d(TAG,"initMainMap mapSwitch=" + obj);
                support3D = (mapSwitch >= 0); // 是否支持3D
                if (support3D) {
                    isMapSwitch3D = (mapSwitch == 1); // 默认是否显示3D
                    init3D(); // 初始化模型地图
                    mapSwitchVisible(); // 更新地图图层(3D or 2D)
                }
            }
        }
    }

    @Override
    public void resetSelectSweepArea() {
    }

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

    @Override
    public void initSweepPlan() {
        SmartAreaLayerV2 mSmartAreaLayer = mMapPresenter.getSmartAreaLayer();
        mMapPresenter.setRoomMode();
        if (mSmartAreaLayer != null) {
            if (productKey != null && (productKey.equals("c7094ae5708e") || productKey.equals("882054df1e1a"))) {
                mSmartAreaLayer.setSupportWaterPump(false);
            } else {
                mSmartAreaLayer.setSupportWaterPump(true);
            }
            mSmartAreaLayer.setShowCircle(false);
        }

        if (mSmartAreaLayer != null) {
            SweepAreaList mDataCurrent = mSmartAreaLayer.getDataCurrent();
            if (mDataCurrent != null) {
                // Rooms are visited in the order orderListByActivity returns, and null entries are
                // skipped.
                List<SweepArea> sweepAreaList = mDataCurrent.orderListByActivity();
                if (sweepAreaList != null && sweepAreaList.size() > 0) {
                    for (SweepArea sweepArea : sweepAreaList) {
                        if (sweepArea == null) {continue;}
                        // 未设置水量时按地面材质给出默认值
                        if (sweepArea.getWaterPump() == 0) {
                            if (sweepArea.getMaterial() == 2 || sweepArea.getMaterial() == 3) {
                                sweepArea.setWaterPump(1);
                            } else if(sweepArea.getMaterial() == 1) {
                                sweepArea.setWaterPump(2);
                            }
                        }
                    }
                }
            }
        }
        mMapView.postInvalidate();
    }

    @Override
    public void initSmartArea() {

        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(new OnLayerClickListener() {
            @Override
            public void onClick(ILayer layer, IShape shape) {
                handleRoomClick(layer, shape);
            }
        });
        mMapPresenter.getSmartAreaLayer().setShowCircle(true);
        mMapPresenter.getSmartAreaLayer().setEnableSelectStyle(true);

        mMapPresenter.getSmartAreaLayer().setDefaultSelectStatus(true);
        mMapPresenter.getSweepAreaLayer().setVisiable(false);
        if (mMapPresenter.getCarpetAreaLayer() != null) {
            mMapPresenter.getCarpetAreaLayer().setTouchEvent(false);
        }
        mMapView.postInvalidate();
    }


    @Override
    public Map<String, Object> getAreaInfoChangedValue() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaEdited",blockAreaEdited); // 区域是否编辑过
        map.put("forbidEdited",mForbidAreaEdited); // 禁区是否编辑过
        return map;
    }

    @Override
    public void setWorkingStatus(int workingStatus) {
        this.workingStatus = workingStatus;

        mMapPresenter.getChargingLayer().setErrorState(workingStatus == 9);
        mMapView.postInvalidate();
    }

    @Override
    public void setCleanSubStatus(int cleanSubStatus) {
        this.cleanSubStatus = cleanSubStatus;
        if (this.cleanSubStatus == 3) {
            sweepAreaLayer.setFirstUse(false);
        }
    }

    @Override
    public void refreshMapView(Map<String, Object> params) {
        // 房间模式 修改顺序
        int reorder = 0;
        if (params.containsKey("action")) {
            reorder = (int) params.get("action");
        }
        SweepAreaList mDataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        if (mDataCurrent != null) {

            if(reorder == 1) {
                mDataCurrent.setAutoOrder(false);
                mMapPresenter.getSmartAreaLayer().updateSelectStatus();
            }else if(reorder == 2) {
                mDataCurrent.setAutoOrder(true);
                mMapPresenter.getSmartAreaLayer().updateSelectStatus();
            }

        }
        mMapView.postInvalidate();
    }

    @Override
    public void updatePathMode(String pathMode) { }

    @Override
    public void updatePathInfo(String pathInfo) {
        Gson gson = new Gson();
        PathInfo info  = gson.fromJson(pathInfo, PathInfo.class);
        sharePathInfo  = gson.fromJson(pathInfo, PathInfo.class);
        if(mMapPresenter != null) {
            mMapPresenter.loadPath(info);
        }
        if(support3D && info!=null) {
            mMapModel.loadPath(info.getPosArray());
        }

        if(info != null) {
            List<float[]> posArray = info.getPosArray();
            // A path with no points keeps the previous sweeper position.
            if (posArray.size() > 0) {
                int index = posArray.size() - 1;
                float[] pos = posArray.get(index);
                mMapPresenter.setSweeperPos(pos[0], pos[1]);

                if(support3D) {
                    mMapModel.setSweeperPos(pos[0], pos[1]);
                }
            }
        }
        mMapView.postInvalidate();
    }

    @Override
    public void updateMapInfo(String mapInfo) {
        Gson gson = new Gson();
        this.mapInfo = gson.fromJson(mapInfo, MapInfo.class);
        mapInfStr = mapInfo;
        if(mMapPresenter != null && this.mapInfo != null) {
                // For this product key the room order is always set to automatic, whatever the
                // device sent.
                if (productKey != null && productKey.equals("349714e8299d")) {
                    // 该机型需要一直顺序模式
                    if (this.mapInfo.getSmartArea() != null) {
                        this.mapInfo.getSmartArea().setAutoOrder(true);
                    }
                }

            // At position 2 the room selection comes from nowSelectList instead of the device
            // data.
            if (createMapParams.containsKey("position")) {
                int position = (int) createMapParams.get("position");
                if (position == 2 && this.mapInfo.getSmartArea() != null) {
                    this.mapInfo.getSmartArea().setActiveIds(nowSelectList);
                }
            }
            mMapPresenter.setMapInfo(this.mapInfo);
            // In room mode on positions 0 and 1, the room layer's current selection is copied into
            // the new map before loading, so a map refresh does not drop what the user picked.
            if (sweepType == 0 &&( pagePosition == 0 || pagePosition == 1) &&
                    this.mapInfo.getSmartArea()!=null && mMapPresenter.getSmartAreaLayer()!=null) {
                if(mMapPresenter.getSmartAreaLayer().getDataCurrent()!=null) {
                    List<Integer> activeIds = mMapPresenter.getSmartAreaLayer().getDataCurrent().getActiveIds();
                    if(activeIds!=null){
                        this.mapInfo.getSmartArea().setActiveIds(activeIds);
                    }
                }
                // 是否可编辑属性
                mMapPresenter.getSmartAreaLayer().setEditable(false);
                // Position 1 always shows the room icon list; other positions follow the isAttrOn
                // flag of the map data.
                if (pagePosition == 1) {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(true);
                } else {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(
                            getAttrOnStatus(1) == 1 ? true: false); // 获取配置
                }
            }
            mMapPresenter.loadMap(this.mapInfo);
            Log.d(TAG,"updateMapInfo loadMap = "+ mapInfo);
            if(support3D) {
                mMapModel.loadMap(mapInfo);
            }

            // Position 1 starts every load with no rooms selected, applied after loading so the
            // layer shows the cleared state.
            if (createMapParams.containsKey("position")) {
                int position = (int) createMapParams.get("position");
                if (position == 1) {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(true);
                    mMapPresenter.getSmartAreaLayer().updateSelectStatus();
                    nowSelectList.clear();
                    this.mapInfo.getSmartArea().setActiveIds(nowSelectList);     // 选择的默认值
                }
            }
        }

        mMapView.postInvalidate();
    }

    @Override
    public void showSmartForbidArea(Map<String, Object> args) {
        List<Integer> vertexs = (List<Integer>) args.get("area_vertexs");
        if(vertexs != null && vertexs.size() == 4) {
            int x1 = vertexs.get(0);
            int y1 = vertexs.get(1);
            int x2 = vertexs.get(2);
            int y2 = vertexs.get(3);
            RectF rectF = new RectF(x1, y1, x2, y2);
            rectF.sort();
            mMapPresenter.showAutoArea(rectF);
            mMapView.centerMap(rectF);
            mMapView.postInvalidate();
        }
    }

    @Override
    public void hideSmartForbidArea() {
        if(mMapPresenter != null) {
            mMapPresenter.hideAutoArea();
        }
        if(mMapView != null) {
            mMapView.postInvalidate();
        }
    }

    @Override
    public void cancelEdit() {
        forbiAreaLayer.cancelEdit();
        sweepAreaLayer.cancelEdit();
        blockAreaEdited = false;
        mForbidAreaEdited = false;
        editMapType = 0;
        if (sweepType == 0) {
            mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(onLayerClickListener);
        }
        mMapView.postInvalidate();
    }

    @Override
    public Map<String,Object> getNativeAreaInfo() {
        Map<String,Object> map = new HashMap<>();
        // 扫地禁扫区
        if(mMapPresenter != null && sweepAreaLayer != null) {
            List<SweepArea> sweepAreaList = sweepAreaLayer.getSweepAreaList();
            List<Integer> ids = sweepAreaLayer.getSelectedIds();
            if (ids!=null) {
                Log.d(TAG,"ids "+ids.toString());
            }
            List<SweepArea> sweepAreaListRet = new ArrayList<>();
            if (sweepAreaList != null && sweepAreaList.size() > 0) {
                for (SweepArea area : sweepAreaList) {
                    if ("forbid".equals(area.getActive()) || "line".equals(area.getActive()) || "carpet".equals(area.getActive())) {
                        continue;
                    }
                    if (productKey != null && "0f9d386b03b1".equals(productKey) && pagePosition != 3) {
                        // X100 只取已选中的区域
                        if (ids != null && ids.size() > 0) {
                            for (int i = 0; i < ids.size(); i++) {
                                if (ids.get(i) == area.getId()) {
                                    sweepAreaListRet.add(area);
                                    break;
                                }
                            }
                        }
                        continue;
                    }
                    sweepAreaListRet.add(area);
                }
                if (productKey != null && "0f9d386b03b1".equals(productKey)) {
                    // 一键地毯数据
                    List<SweepArea> sweepAreaListcarpet = mMapPresenter.getCarpetAreaLayer().getSweepAreaList();
                    if (sweepAreaListcarpet != null && sweepAreaListcarpet.size() > 0) {
                        sweepAreaListRet.addAll(sweepAreaListcarpet);
                    }
                }

               Gson gson = new Gson();
               map.put("areaList",gson.toJson(sweepAreaListRet));

           }

       }
        return map;
    }

    @Override
    public Map<String,Object> getNativeSmartAreaInfo() {
        Map<String,Object> map = new HashMap<>();
        // 房间智能扫地
        SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        if (dataCurrent == null) {
            map.put("sweepAreaList","");
            map.put("code",0);
        } else {
            map.put("sweepAreaList",mGson.toJson(dataCurrent)); // sweep数据
            map.put("code",0);
        }
        return map;
    }

    @Override
    public Map<String,Object> createNativeSmartAreaInfo() {

        // 生成智能分区数据
        SweepAreaList smartAreaList = mMapPresenter.createSmartAreaList(mapInfo,
                context.getResources().getStringArray(R.array.room_title));
        changeDefaultValue(smartAreaList,false,0);
        String sweepAreaListStr = mGson.toJson(smartAreaList);
        Map<String,Object> map = new HashMap<>();
        map.put("sweepAreaList",sweepAreaListStr); // sweep数据
        map.put("code",0);
        return map;
    }

    @Override
    public String getSelectSweepAreaData(int dataType) {
        if (dataType == 1) {
            if (mMapPresenter != null && sweepAreaLayer != null) {
                List<SweepArea> sweepAreaList = sweepAreaLayer.getSweepAreaList();
                if (sweepAreaList != null && sweepAreaList.size() > 0) {
                    Gson gson = new Gson();
                    return gson.toJson(sweepAreaList);
                }
            }
        } else if(dataType == 2) {
            SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            if (dataCurrent != null) {
                return new Gson().toJson(dataCurrent);
            }
        }

        return "";
    }

    @Override
    public void saveEdit(int editMapType) {
        if (editMapType == 0) {
            if (forbiAreaLayer.isEditable()) {
                mForbidAreaEdited = false;
                forbiAreaLayer.endEdit();
            }

            if (sweepType == 0) {
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(onLayerClickListener);
            }
        } else {
            if (sweepAreaLayer.isEditable()) {
                blockAreaEdited = false;
                sweepAreaLayer.setFirstUse(false);
                sweepAreaLayer.endEdit();
            }
        }
        mMapView.postInvalidate();
    }

    @Override
    public void setEditMapType(int editMapType) {
        this.editMapType = editMapType;
        if (this.editMapType == 1) {
            // 扫地禁扫区按钮
            SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
            if(!sweepAreaLayer.isEditable()) {
                noAreaFlag= false;
                blockAreaEdited = false;
                sweepAreaLayer.startEdit();
                sweepAreaLayer.setLastSelected();
                sweepAreaLayer.setLastSelectedAndShowAreaType();
            }
        }
        mMapView.postInvalidate();
    }

    @Override
    public Map<String, Object> getForbidAreasData() {
        Map<String, Object> map = new HashMap<>();
        if(mMapPresenter != null && sweepAreaLayer != null) {
            List<SweepArea> sweepAreaList = forbiAreaLayer.getSweepAreaList();

            int code = 0;
            ChargingLayer chargingLayer = mMapPresenter.getChargingLayer();
            boolean visiable = chargingLayer.isChargingPileVisiable();
            if (visiable) {
                List<IShape> shapes = forbiAreaLayer.getShapes();
                for (IShape shape : shapes) {
                    if (shape instanceof DeletableRectArea) {
                        DeletableRectArea area = (DeletableRectArea) shape;
                        if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                            code = 1001;
                            break;
                        }
                    } else if (shape instanceof DeleteableLine) {
                        DeleteableLine area = (DeleteableLine) shape;
                        if (area.nearBy(chargingLayer.getChargingPilePos())) {
                            code = 1001;
                            break;
                        }
                    } else if (shape instanceof DeletablePolygonArea) {
                        DeletablePolygonArea area = (DeletablePolygonArea) shape;
                        if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                            code = 1001;
                            break;
                        }
                    } else if (shape instanceof DeletableCircleArea) {
                        DeletableCircleArea area = (DeletableCircleArea) shape;
                        if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                            code = 1001;
                            break;
                        }
                    }
                }
            }

            map.put("data",getForbidAreaStr(sweepAreaList));
            map.put("code",code);
        }

        return map;
    }

    @Override
    public Map<String, Object> getZoneAreasData() {
        Map<String, Object> map = new HashMap<>();
        if(mMapPresenter != null && sweepAreaLayer != null) {
            List<SweepArea> sweepAreaList = sweepAreaLayer.getSweepAreaList();
            List<SweepArea> sweepAreaListRet = new ArrayList<>();

            List<Integer> ids = sweepAreaLayer.getSelectedIds();
            if (sweepAreaList != null && sweepAreaList.size() > 0) {
                for (SweepArea area : sweepAreaList) {
                    if ("forbid".equals(area.getActive()) || "line".equals(area.getActive()) || "carpet".equals(area.getActive())) {
                        continue;
                    }
                    sweepAreaListRet.add(area);
                }
                if (sweepAreaListRet.size()>0) {
                    String areaStr = getZoneAreaStr(sweepAreaListRet, ids);
                    map.put("code",0);
                    map.put("data",areaStr);
                } else {
                    map.put("code",1010);
                }
               
            } else {
                map.put("code",1010);
            }

        }
        return map;
    }

    @Override
    public void addLineForVirtualWall() {
        forbiAreaLayer.setSupportPolygonArea(false);
        if(forbiAreaLayer.getShapes().size() < MAX_AREA) {
            mForbidAreaEdited = true;
            forbiAreaLayer.addNewVitrualWall(mMapView.getWidth(),mMapView.getHeight());
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("toastStr",getString(R.string.region_max_count, MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", map);
        }
        mMapView.postInvalidate();
    }

    @Override
    public void addSweepMopForbidArea() {
        forbiAreaLayer.setSupportPolygonArea(false);
        if(forbiAreaLayer.getShapes().size() < MAX_AREA) {
            mForbidAreaEdited = true;
            forbiAreaLayer.addNewData(mMapView.getWidth(),mMapView.getHeight(),"all");
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("toastStr",getString(R.string.region_max_count,MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", map);
        }
        mMapView.postInvalidate();
    }

    @Override
    public void addMopForbidArea() {
        forbiAreaLayer.setSupportPolygonArea(false);
        if(forbiAreaLayer.getShapes().size() < MAX_AREA) {
            mForbidAreaEdited = true;
            forbiAreaLayer.addNewData(mMapView.getWidth(),mMapView.getHeight(),"mop");
            forbiAreaLayer.setLastSelected();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("toastStr",getString(R.string.region_max_count,MAX_AREA));
            methodChannel.invokeMethod("showFlutterToast", map);
        }
        mMapView.postInvalidate();
    }

    @Override
    public void addCarpetForbidArea(Map<String, Object> map) { }

    @Override
    public void setForbidArea() {
        forbiAreaLayer.setSupportPolygonArea(false);
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
        forbiAreaLayer.startEditWithDefaultArea(mMapView.getWidth(),mMapView.getHeight());
        forbiAreaLayer.setLastSelected();
        sweepAreaLayer.setEditable(false);
        sweepAreaLayer.setSelected(false);
        mMapView.postInvalidate();
    }

    @Override
    public void addRectArea(boolean isCarpetMode) {
        if (!isCarpetMode) {
            List<SweepArea> sweepAreaList = mMapPresenter.getSweepAreaLayer().getOutCarpetSweepAreaList();
            List<IShape> shapes = mMapPresenter.getCarpetAreaLayer().getShapes();
            if(sweepAreaList.size()+shapes.size() < MAX_AREA) {
                if(!noAreaFlag) {
                    blockAreaEdited = true;
                }
                sweepAreaLayer.addNewData(mMapView.getWidth(),mMapView.getHeight(),null,null);
                sweepAreaLayer.setLastSelectedAndShowAreaType();
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("toastStr",getString(R.string.region_max_count,MAX_AREA));
                methodChannel.invokeMethod("showFlutterToast", map);
            }
        }
        mMapView.postInvalidate();
    }

    @Override
    public void setSweeperPos(Map<String, Object> paramMap) {
        int hidden = paramMap.containsKey("hidden") ? (int)paramMap.get("hidden"):0;
        if (hidden == 0) {
            double x = (double) paramMap.get("pos_x");
            double y = (double) paramMap.get("pos_y");
            Log.d(TAG,"x="+x+",y="+y);
            if(mMapPresenter != null) {
                if(paramMap.containsKey("angle")) {
                    double angle = (double) paramMap.get("angle");
                    Log.d(TAG,"angle="+angle);
                    mMapPresenter.setShowSweeperPose(true);
                    mMapPresenter.setSweeperPose((float) x,(float) y,(float)angle);
                } else {
                    mMapPresenter.setShowSweeperPose(false);
                    mMapPresenter.setSweeperPos((float) x,(float) y);
                }

                if(support3D) {
                    mMapModel.setSweeperPos((float) x,(float) y);
                }
            }
        } else {
            Log.d(TAG,"hidden==1");
            if (mMapPresenter != null) {
                mMapPresenter.getChargingLayer().setPoseShapeVisibility(false);
            }
        }

        mMapView.postInvalidate();
    }

    @Override
    public int getEstimatedArea() {
        return mMapPresenter.getMapArea();
    }

    @Override
    public void setDeviceSupport(String supportStr) {
        if(supportStr == null) {
            return;
        }
        SweeperSupport support = mGson.fromJson(supportStr.toString(), SweeperSupport.class);
        if(support != null) {
            Log.d(TAG,"support="+support.toString());
        }
        if(mMapPresenter != null) {
            mMapPresenter.setDeviceSupport(support);
        }
    }

    @Override
    public void setSweepCount(Map<String, Object> map) {
        int count = 1, mode = 0;
        if(map.containsKey("cleanTimes")) {
            count = (int) map.get("cleanTimes");
        }
        if(map.containsKey("mode")) {
            mode = (int) map.get("mode");
        }

        if(mode == 0) {
            SweepAreaList mDataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            if (mDataCurrent != null) {
                mDataCurrent.setCleanTimes(count);
            }
        } else if(mode == 2) {
            mMapPresenter.getSweepAreaLayer().setSweepCount(count);
        }

        mMapView.postInvalidate();
    }

    @Override
    public void smartAreaServiceResult(Map<String, Object> map) {
        // 房间操作结果
        int eventType = 0;
        boolean success = false;
        if(map.containsKey("eventType")) {
            eventType = (int) map.get("eventType");
        }
        if(map.containsKey("success")) {
            success = (boolean) map.get("success");
        }

        if(eventType == 1) {
            // 房间改名
            if(success) {
                endEditName();
            }
        } else if(eventType == 3) {
            //房间分割
            if(success) {
                mMapPresenter.getDrawLineLayer().setVisiable(false);
                mMapView.setAllowTranslateMap(true);
                mMapView.postInvalidate();
            }

        }
        mMapView.postInvalidate();
    }

    @Override
    public Map<String, Object> smartAreaEditEvent(Map<String, Object> map) {

        // 改名|合并|分隔|刷新 事件
        int eventType = 0, alertType = 0, actionType = 0;
        Map<String, Object> paramMap = new HashMap<>();
        if(map != null && map.containsKey("eventType")) {
            eventType = (int) map.get("eventType");
        } else {
            return paramMap;
        }

        // Rename flow: the first call with neither key snapshots every room's name, type and
        // material and enters rename mode; actionType 1 later restores that snapshot, so the start
        // call must come first.
        if(eventType == 1) {
            // 房间改名
            if(map.containsKey("alertType")) {
                // 提交修改
                alertType = (int) map.get("alertType");
                if(alertType == 2) {
                    if(map.containsKey("parameter")) {
                        Map<String, Object> parameter = (Map<String, Object>) map.get("parameter");
                        // For one product key "material" must be an Integer and "roomType" a
                        // string here; other keys only change the name.
                        String name = (String) parameter.get("name");
                        int material = 0;
                        String roomType = "";
                        if (productKey != null && "0f9d386b03b1".equals(productKey)) {
                            material = (int) parameter.get("material");
                            roomType = (String) parameter.get("roomType");
                        }
                        final List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                        for (IShape shape : shapes) {
                            if (shape instanceof RoomAreaV2) {
                               RoomAreaV2 roomArea = (RoomAreaV2) shape;
                               if(roomArea.isSelected()) {
                                   roomArea.setName(name);
                                   if (productKey != null && "0f9d386b03b1".equals(productKey)) {
                                       // Material 3 is what this class writes for carpet rooms;
                                       // the carpet polygon is added or removed before
                                       // setMaterial, because the check compares with the room's
                                       // old material.
                                       if (material == 3 && roomArea.getMaterial() != 3) {
                                           // 房间编辑那边修改了属性
                                           updateRoomCarpet(true,roomArea);
                                       } else if (material != 3 && roomArea.getMaterial() == 3) {
                                           updateRoomCarpet(false,roomArea);
                                       }
                                       roomArea.setMaterial(material);
                                       roomArea.setRoomType(roomType);
                                   }


                                   mMapView.postInvalidate();
                                   // Only the first selected room is renamed; the method returns
                                   // at once with an empty map.
                                   return paramMap;
                               }
                            }
                        }
                    }
                }
            } else if(map.containsKey("actionType")){
                actionType = (int) map.get("actionType");
                if(actionType == 1) {
                    // 取消保存
                    restoreRoomName();
                    endEditName();
                } else if(actionType == 2) {
                    // 完成保存
                    paramMap = saveAllRoomName();
                }
            } else {
                // 改名状态
                saveRoomName();
                startEditName();
            }
        } else if(eventType == 2) {
            // Merge runs only on the confirming alert; other merge calls return an empty map.
            if(map.containsKey("alertType")) {
                // 提交修改
                alertType = (int) map.get("alertType");
                if(alertType == 2) {
                    paramMap = doMergeRoom();
                }
            }
        } else if(eventType == 3) {
            // Split flow: actionType 1 cancels drawing, alertType 2 splits along the drawn line
            // and then hides it, and a call with neither key starts line drawing.
            if(map.containsKey("actionType")){
                actionType = (int) map.get("actionType");
                if(actionType == 1) {
                    mMapPresenter.getDrawLineLayer().setVisiable(false);
                    mMapPresenter.getDrawLineLayer().cancelEditLine();
                    mMapView.setAllowTranslateMap(true);
                    mMapView.postInvalidate();
                }
            }else if(map.containsKey("alertType")){
                alertType = (int) map.get("alertType");
                if(alertType == 2) {
                    // 提交修改
                    paramMap = doSplitRoom();
                    mMapPresenter.getDrawLineLayer().setVisiable(false);
                    mMapPresenter.getDrawLineLayer().cancelEditLine();
                    mMapView.setAllowTranslateMap(true);
                    mMapView.postInvalidate();
                }

            }else {
                // 分隔按钮被点击
                onSplitAreaAction();
            }
        } else if(eventType == 4) {
            // 刷新按钮被点击
            if(map.containsKey("alertType")){
                // Refresh runs only on the confirming alert and returns the rebuilt room data.
                alertType = (int) map.get("alertType");
                if(alertType == 2) {
                    // 提交修改
                   paramMap = onRefreshAction();
                }
            }
        }


        return paramMap;
    }

    /**
     * Adds or removes the carpet polygon tied to a room when its material changes. Carpet editing
     * is opened first unless this is position 2 turning a room into carpet. The small carpets
     * inside the room are hidden while the room is carpet and shown again when it is not. An
     * existing link (id not -1) is never duplicated, and removing a room with no link does
     * nothing.
     */
    private void updateRoomCarpet(boolean isCarpet, RoomAreaV2 roomArea) {
        CarpetAreaLayer carpetAreaLayer = mMapPresenter.getCarpetAreaLayer();
        if (carpetAreaLayer == null) {return;}
        if (!carpetAreaLayer.isEditable()) {
            // pagePosition 为 2 且设置为地毯时不开启编辑
            if (pagePosition != 2 || !isCarpet) {
                carpetAreaLayer.startEdit();
                carpetAreaLayer.removeAllSelected();
            }
        }

        // 房间设为地毯时隐藏房间内的小地毯，取消时再显示
        if (isCarpet) {
            if (helper != null) {
                helper.addRoomCarpetHideSmallCarpet(roomArea.getId());
            }
        } else if (helper != null) {
            helper.removeRoomCarpetShowSmallCarpet(roomArea.getId());
        }

        int sweepAreaIdByRelationId = carpetAreaLayer.getSweepAreaIdByRelationId(roomArea.getId());

        if (isCarpet) {
            if (sweepAreaIdByRelationId == -1) {
                carpetAreaLayer.addPolyNewData(roomArea.getPoints(),roomArea.getId(),"normal_poly","tag_carpet");
                carpetAreaLayer.invalide();
            }
        } else if (sweepAreaIdByRelationId != -1) {
            boolean b = carpetAreaLayer.removeSweepArea(sweepAreaIdByRelationId);
            if (b) {
                carpetAreaLayer.invalide();
            }
        }
    }


    @Override
    public void setCleanMode(Map<String, Object> params) {
        sweepType = (int) params.get("sweepType");
        switch (sweepType) {
            case 0: {
                boolean showIconList = false;
                if (params.containsKey("showIconList")) {
                    showIconList = (boolean) params.get("showIconList");
                }

                // 选区
                mMapPresenter.setRoomMode();
                if (params.containsKey("showIconList")) {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(showIconList);
                } else {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(
                            getAttrOnStatus(1) == 1 ? true: false); // 获取配置
                }
                break;
            }
            case 1: {
                // 整图
                mMapPresenter.setTotalMode();
                break;
            }
            case 2: {
                mMapPresenter.setAreaMode();
                break;
            }
        }

        mMapView.postInvalidate();
    }

    @Override
    public void setSweepType(Map<String, Object> params) {
        sweepType = (int) params.get("sweepType");
        boolean autoSort = true;
        boolean showIconList = true;
        // 默认是自动排序的
        if (params.containsKey("autoOrder")) {
           autoSort = (boolean) params.get("autoOrder");
        }
        if (params.containsKey("showIconList")) {
            showIconList = (boolean) params.get("showIconList");
        }
        List<Integer> smartIds = null;
        if (params.containsKey("smartAreaIds")) {
            smartIds = (List<Integer>) params.get("smartAreaIds");
        }
        // Each case also refreshes the 2D or 3D visibility, because mapSwitchVisible shows 3D only
        // in presenter mode 0.
        switch (sweepType) {
            case 0: {
                // 选区
                mMapPresenter.setRoomMode();
                mapSwitchVisible();
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(onLayerClickListener);
                if (params.containsKey("showIconList")) {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(showIconList);
                } else {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(
                            getAttrOnStatus(1) == 1); // 获取配置
                }
                // Position 1 always shows the icon list, overriding the value chosen just above.
                if (pagePosition == 1) {
                    mMapPresenter.getSmartAreaLayer().setShowIconList(true);
                }
                SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
                if (dataCurrent != null) {
                    dataCurrent.setAutoOrder(autoSort);
                    mMapPresenter.getSmartAreaLayer().updateSelectStatus();
                    // "smartAreaIds" is applied only when "autoOrder" is sent as well. With manual
                    // order each selected room is labelled by its 1-based place in the list: ids
                    // [4, 2] label room 4 as 1 and room 2 as 2, and other rooms are unselected
                    // with no label. Every shape in the room layer is cast to RoomAreaV2.
                    if (params.containsKey("smartAreaIds")) {
                        if (params.containsKey("autoOrder") && dataCurrent != null) {
                            dataCurrent.setActiveIds(smartIds);
                            List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                            for (IShape shape : shapes) {
                                RoomAreaV2 roomArea = ((RoomAreaV2)shape);
                                if(smartIds.contains(roomArea.getId())){
                                    roomArea.setSelected(true);

                                    if (!autoSort) {
                                        int index = smartIds.indexOf(roomArea.getId());
                                        roomArea.getRoomLabel().setIndex(index+1);
                                    } else {
                                        roomArea.getRoomLabel().setIndex(-1);
                                    }
                                } else {
                                    roomArea.setSelected(false);
                                    roomArea.getRoomLabel().setIndex(-1);
                                }
                                roomArea.setPaintEdgeEnable(false);
                            }
                        }

                    } else if (params.containsKey("autoOrder")) {
                        // Without ids the rooms selected now keep their selection and get labels
                        // when ordering is manual; at position 3 the selection is cleared first,
                        // so every room ends up unselected.
                        List<Integer> activeIds = getAreaSweepActiveIds();
                        if (pagePosition == 3) {
                            activeIds = new ArrayList<>();
                            dataCurrent.setActiveIds(activeIds);
                        }
                        if(dataCurrent != null ){
                            if (activeIds != null && activeIds.size() > 0) {
                                List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                                for (IShape shape : shapes) {
                                    RoomAreaV2 roomArea = ((RoomAreaV2)shape);
                                    if(activeIds.contains(roomArea.getId())){
                                        roomArea.setSelected(true);

                                        if (!autoSort) {
                                            int index = activeIds.indexOf(roomArea.getId());
                                            roomArea.getRoomLabel().setIndex(index+1);
                                        } else {
                                            roomArea.getRoomLabel().setIndex(-1);
                                        }
                                    } else {
                                        roomArea.setSelected(false);
                                    }
                                    roomArea.setPaintEdgeEnable(false);
                                }
                            } else {
                                List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
                                for (IShape shape : shapes) {
                                    RoomAreaV2 roomArea = ((RoomAreaV2)shape);
                                    roomArea.getRoomLabel().setIndex(-1);
                                    roomArea.setSelected(false);
                                    roomArea.setPaintEdgeEnable(false);
                                }
                            }

                        }


                    }
                }
                break;
            }
            case 1: {
                // 整图
                mMapPresenter.setTotalMode();
                mapSwitchVisible();
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
                break;
            }
            // Area mode; unless sub status 3 was reported, editing starts only after the area
            // layer has loaded its data and matrix.
            case 2: {
                // 区域
                mMapPresenter.setAreaMode();
                mapSwitchVisible();
                if (cleanSubStatus != 3) {
                    // 等待区域数据加载完成后再进入编辑
                    mMapView.postDelayed(new Runnable() {

                        // Held by this runnable, which re-posts itself, so the count covers all
                        // retries of one setSweepType call.
                        private int tryCount = 0;

                        @Override
                        public void run() {
                            CLog.e("setAreaMode -> tryCount=" + tryCount);

                            // Retries every 10 ms up to 500 times, roughly five seconds; after
                            // that it stops without entering editing.
                            if (tryCount < 500) {
                                CLog.e("setAreaMode -> sweepAreaLayer.isDataLoaded()="+ sweepAreaLayer.isDataLoaded()+"   shapes="+sweepAreaLayer.getShapes().size()+"    isFirstUse="+sweepAreaLayer.isFirstUse());

                                if (sweepAreaLayer.isDataLoaded() && sweepAreaLayer.getMatrix() != null) {
                                    // No areas on a non-empty map: a default area is added and
                                    // noAreaFlag set, so this automatic area does not count as a
                                    // user edit; at position 3 one product key also shows carpets.
                                    if (sweepAreaLayer.getShapes().size() == 0 && ! mMapPresenter.isEmptyMap()) {
                                        // 当前没有区域, 添加一个默认区域
                                        mMapPresenter.setAreaEditMode();
                                        if (pagePosition == 3 && productKey != null && "0f9d386b03b1".equals(productKey)) {
                                            mMapPresenter.getCarpetAreaLayer().setVisiable(true);
                                        }
                                        sweepAreaLayer.setFirstUse(true);
                                        noAreaFlag = true;
                                        blockAreaEdited = false;
                                        sweepAreaLayer.addNewData(mMapView.getWidth(),mMapView.getHeight(),null,null);
                                        sweepAreaLayer.setLastSelectedAndShowAreaType();
                                        sweepAreaLayer.copyDefaultAddSweepArea();
                                    } else if (sweepAreaLayer.isFirstUse() && !mMapPresenter.isEmptyMap()) {
                                        mMapPresenter.setAreaEditMode();
                                        if (pagePosition == 3 && productKey != null && "0f9d386b03b1".equals(productKey)) {
                                            mMapPresenter.getCarpetAreaLayer().setVisiable(true);
                                        }
                                        sweepAreaLayer.setLastSelectedAndShowAreaType();
                                    } else {
                                        // 如果已经有区域了
                                        if (pagePosition == 3) {
                                            // With areas already saved, position 3 opens them for
                                            // editing and other positions stay in plain area mode.
                                            mMapPresenter.setAreaEditMode();
                                            if (productKey != null && "0f9d386b03b1".equals(productKey)) {
                                                mMapPresenter.getCarpetAreaLayer().setVisiable(true);
                                            }
                                            sweepAreaLayer.setLastSelectedAndShowAreaType();
                                        } else {
                                            mMapPresenter.setAreaMode();
                                        }

                                    }

                                } else {
                                    tryCount++;
                                    mMapView.postDelayed(this, 10);
                                }

                            }
                            mMapView.postInvalidate();
                        }
                    }, 1);
                }
                // Room taps are switched off in area mode, just as in whole-map mode.
                mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
                break;
            }
        }

        mMapView.postInvalidate();
    }

    @Override
    public MapManager getMapManager() {
        return mMapManager;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onMapCenter() {
        mMapView.centerMap(mMapCenterMarginLeft,mMapCenterMarginTop,mMapCenterMarginRight,mMapCenterMarginBottom);
    }

    @Override
    public void onMapInvalidate(Rect dirtyRect) {
        mMapView.postInvalidate(dirtyRect);
    }

    @Override
    public void onLoadMapComplete() {
        if (helper != null) {
            CarpetAreaLayer carpetAreaLayer = mMapPresenter.getCarpetAreaLayer();
            SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
            if (carpetAreaLayer != null && smartAreaLayer != null && smartAreaLayer.getDataCurrent() != null) {
                List<SweepArea> ruleSweepAreaList = carpetAreaLayer.getRuleSweepAreaList();
                List<SweepArea> sweepAreaList =
                        smartAreaLayer.getDataCurrent().getValue();
                helper.initOriData(ruleSweepAreaList,sweepAreaList);
            }
        }
        if (pagePosition == 9) {
            mMapPresenter.setAreaModeCarpet();
            if( mMapPresenter.getCarpetAreaLayer() !=null) {
                mMapPresenter.getCarpetAreaLayer().startEdit();
                mMapPresenter.getCarpetAreaLayer().setLastSelected();
            }
        }
    }

    @Override
    public void postInvalidate() {

        if(mMapView != null) {
            mMapView.postInvalidate();
        }
    }

    @Override
    public void onDestroy() {
        if(mMapPresenter != null) {
            mMapPresenter.onDestroy();
        }
    }

    @Override
    public void addCarpetArea(Map<String, Object> args) {
        int type = 1;
        try {
            if (args != null) {
                type = (int) args.get("type");
            }
            if (type == 1) {
                SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
                if (sweepAreaLayer != null && !sweepAreaLayer.isEditable()) {sweepAreaLayer.startEdit();}
                mMapPresenter.getSweepAreaLayer().getOutCarpetSweepAreaList();
                List<IShape> shapes = mMapPresenter.getCarpetAreaLayer().getShapes();
                if(shapes.size() < MAX_AREA) {
                    mMapPresenter.getCarpetAreaLayer().addNewData(mMapView.getWidth(),mMapView.getHeight(),"","tag_carpet");
                    mMapPresenter.getCarpetAreaLayer().setLastSelected();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("toastStr",getString(R.string.region_max_count,MAX_AREA));
                    methodChannel.invokeMethod("showFlutterToast", map);
                }

            }
        } catch (Exception e) {
        }
        mMapView.postInvalidate();
    }

    @Override
    public void centerMap() {
    }

    @Override
    public void initEditFurniture() { init3DParams();
    }

    @Override
    public void initEditMap() {
    }

    @Override
    public void onMapViewReady() {

    }

    @Override
    public void cancelRoomCarpetMode() {
        try {
            cancelOnekeyAction();
        } catch (Exception e) {}
        mMapView.postInvalidate();
    }

    @Override
    public void setRoomCarpetMode() {
        try {
            startOneKeyAction();
        } catch (Exception e) {}
        mMapView.postInvalidate();
    }

    @Override
    public Map<String, Object> getCarpetModeData(Map<String, Object> paramters) {
        Map<String, Object> header = new HashMap<>();
        if (paramters == null) { return header;}
        try {
            int mode = paramters.containsKey("mode") ? (int)paramters.get("mode") : 0;
            // Mode 1, from the area page: both editing layers are closed, areas outside carpets
            // and all carpet areas are merged, queued room carpet removals are applied to the room
            // data, and both lists are serialised. Forbid and line kinds are dropped, and missing
            // lists come back as empty strings with code 0.
            if (mode == 1) {
                mMapPresenter.getCarpetAreaLayer().endEdit();
                SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
                sweepAreaLayer.setFirstUse(false);
                sweepAreaLayer.endEdit();
                List<SweepArea> sweepAreaList = sweepAreaLayer.getOutCarpetSweepAreaList();
                sweepAreaList.addAll(mMapPresenter.getCarpetAreaLayer().getSweepAreaList());

                updateRoomMaterial();

                List<SweepArea> sweepAreaListRet = new ArrayList<>();
                List<Integer> ids = sweepAreaLayer.getSelectedIds();
                if (sweepAreaList != null && sweepAreaList.size() > 0) {
                    for (SweepArea area : sweepAreaList) {
                        if ("forbid".equals(area.getActive()) || "line".equals(area.getActive())) {
                            continue;
                        }
                        sweepAreaListRet.add(area);
                    }
                    if (sweepAreaListRet.size()>0) {
                        String areaStr = getZoneAreaStr(sweepAreaListRet, ids);
                        header.put("sweepAreaList",areaStr); // sweep数据
                    }
                }
                SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
                if (dataCurrent == null||dataCurrent.getValue() == null || dataCurrent.getValue().size() == 0) {
                    header.put("smartAreaList","");
                } else {
                    header.put("smartAreaList",mGson.toJson(dataCurrent));
                }
                if (!header.containsKey("sweepAreaList")) {
                    header.put("sweepAreaList","");
                }
                header.put("code",0);

            } else if (mode == 2) {
                // Mode 2, one-key carpet: every room's material 3 is cleared and then set again
                // only for rooms in newSelectIdList, so the parsed map holds exactly the current
                // carpet rooms.
                if (mapInfo != null) {
                    if (mapInfo.getSmartArea() != null) {
                        // 先清除原有的地毯材质，再按当前选中的房间设置
                        List<SweepArea> valueList = mapInfo.getSmartArea().getValue();
                        if (valueList !=null) {
                            for (SweepArea value : valueList) {
                                if (value.getMaterial() == 3) {
                                    value.setMaterial(0);
                                }
                                if (this.newSelectIdList.contains(value.getId())) {
                                    value.setMaterial(3);
                                }
                            }
                        }
                        // 选中房间中有关联区域的
                        List<Integer> nId = new ArrayList<>();
                        // nId keeps the selected rooms that have a linked area in the map's area
                        // list: with newSelectIdList [1, 5] and only room 5 linked, nId is [5].
                        if (this.newSelectIdList != null) {
                            for (Integer newSelectId : this.newSelectIdList) {
                                if (mapInfo.getArea() != null) {
                                    for (SweepArea sweepArea : mapInfo.getArea()) {
                                        if (sweepArea.getRelativeRoom() >=0 && sweepArea.getRelativeRoom() == newSelectId) {
                                            nId.add(newSelectId);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                       
                        if (mapInfo.getSmartArea() == null||mapInfo.getSmartArea().getValue() == null || mapInfo.getSmartArea().getValue().size() == 0) {
                            header.put("smartAreaList","");
                        } else {
                            header.put("smartAreaList",mGson.toJson(mapInfo.getSmartArea()));
                        }

                        // Carpet areas linked to a room are kept only when the room is in nId, and
                        // unlinked carpets are always kept; in the example the polygon for room 1
                        // is dropped and the one for room 5 kept.
                        if (!header.containsKey("sweepAreaList")) {
                            List<SweepArea> sweepAreaList = sweepAreaLayer.getOutCarpetSweepAreaList();
                            List<SweepArea> carpetAreaList = mMapPresenter.getCarpetAreaLayer().getSweepAreaList();
                            if (carpetAreaList != null) {
                                for (SweepArea sweepArea : carpetAreaList) {
                                    if (sweepArea.getRelativeRoom() >= 0) {
                                        if (nId.size() !=0 && nId.contains(sweepArea.getRelativeRoom())) {
                                            sweepAreaList.add(sweepArea);
                                        }
                                    } else {
                                        sweepAreaList.add(sweepArea);
                                    }
                                }
                            }
                            List<SweepArea> sweepAreaListRet = new ArrayList<>();
                            List<Integer> ids = sweepAreaLayer.getSelectedIds();
                            if (sweepAreaList != null && sweepAreaList.size() > 0) {
                                for (SweepArea area : sweepAreaList) {
                                    if ("forbid".equals(area.getActive()) || "line".equals(area.getActive())) {
                                        continue;
                                    }
                                    sweepAreaListRet.add(area);
                                }
                                if (sweepAreaListRet.size() > 0) {
                                    String areaStr = getZoneAreaStr(sweepAreaListRet, ids);
                                    header.put("sweepAreaList", areaStr); // sweep数据
                                } else {
                                    header.put("sweepAreaList", "");
                                }
                            } else {
                                header.put("sweepAreaList", "");
                            }

                        }
                        header.put("code",0);
                    }
                    // Room and carpet editing end whenever a map is loaded, even when it has no
                    // room data.
                    mMapPresenter.getSmartAreaLayer().endEdit();
                    mMapPresenter.getCarpetAreaLayer().endEdit();
                }
            }
        } catch (Exception e) {
            CLog.e("getCarpetModeData error="+e.getLocalizedMessage());
        }

        return header;
    }

    @Override
    public void changeBlockSweepTag(Map<String, Object> paramters) {
        if (paramters == null ) { return ; }
        try {

            if (paramters.containsKey("tag")) {
                String tag = (String) paramters.get("tag");
                if (areaSweep != null && tempShape != null ) {

                    if (TextUtils.equals(tag,"tag_carpet")) {
                       blockAreaEdited = true;
                       areaSweep.setBlockTag("tag_carpet");
                       areaSweep.setSweepSelected(true);
                       sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    } else if (TextUtils.equals(tag,"tag_dinner")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_dinner");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    } else if (TextUtils.equals(tag,"tag_sofa")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_sofa");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    } else if (TextUtils.equals(tag,"tag_other")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_other");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    }
                    BaseShape shape = (BaseShape) tempShape;
                    shape.invalide();

                }
            }

        } catch (Exception e) {
            CLog.e("changeBlockSweepTag error="+e.getLocalizedMessage());
        }
    }

    @Override
    public void deleteBlockSweepType(Map<String, Object> paramters) {
        try {
            deleteAreaBaseAreaLayer.removeShape(deleteAreaShape);
            deleteAreaBaseAreaLayer.setLastSelected();
            sweepAreaLayer.updateSelectStatus(deleteAreaAreaId,false);
            deleteAreaBaseAreaLayer.invalide();

            if (deleteAreaRelativeRoom >=0) {
                deleteRoomCarpetList.add(deleteAreaRelativeRoom);
            }

            // 从选中集合中删除
            removeSelect(deleteAreaAreaId);
        } catch (Exception e) {

            CLog.e("changeBlockSweepTag error="+e.getLocalizedMessage());
        }
    }

    /**
     * Clears carpet material from the queued rooms. When the layer reports a change, the selection
     * and order from the presenter's map are copied onto the room data and missing attributes are
     * filled; the queue empties only then, so a call that changes nothing keeps the rooms queued.
     */
    public void updateRoomMaterial () {
        if (deleteRoomCarpetList == null || deleteRoomCarpetList.size() == 0) { return ;}

        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();

        boolean b = smartAreaLayer.removeRoomMaterial(deleteRoomCarpetList);
        MapInfo mapInfo = mMapPresenter.getMapInfo();
        if (b && smartAreaLayer.getDataCurrent() != null && mapInfo != null) {
            SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            if (mapInfo != null && mapInfo.getSmartArea() != null) {
                dataCurrent.setActiveIds(mapInfo.getSmartArea().getActiveIds());
                dataCurrent.setAutoOrder(mapInfo.getSmartArea().isAutoOrder());
            }

            if (dataCurrent != null && dataCurrent.getValue()!=null) {
                for (SweepArea sweepArea : dataCurrent.getValue()) {
                    if (TextUtils.isEmpty(sweepArea.getWindMode())) {
                        sweepArea.setWindMode("auto");
                    }
                    if (sweepArea.getCleanTimes() == 0) {
                        sweepArea.setCleanTimes(1);
                    }
                    if (sweepArea.getWaterPump() == 0) {
                        sweepArea.setWaterPump(1);
                    }
                }
            }

            deleteRoomCarpetList.clear();
        }

    }


    // 开启一键地毯
    private void startOneKeyAction () {
        deleteRoomCarpetList.clear();
        if (mMapPresenter.getCarpetAreaLayer().isEditable()) {
            mMapPresenter.getCarpetAreaLayer().cancelEdit();
            mMapPresenter.getCarpetAreaLayer().removeAllSelected();
        }
        List<SweepArea> ruleSweepAreaList = mMapPresenter.getCarpetAreaLayer().getRuleSweepAreaList();
        CLog.e("startOneKeyAction ruleSweepAreaList="+ ruleSweepAreaList);
        if (mMapPresenter.getCarpetAreaLayer() != null && mapInfo !=null && mapInfo.getSmartArea() != null) {
            helper.initOriData(ruleSweepAreaList,mapInfo.getSmartArea().getValue());
        }

        // Carpet shapes stop taking touches while the room layer drives the selection.
        mMapPresenter.getCarpetAreaLayer().setTouchEvent(false);
        mMapPresenter.getCarpetAreaLayer().startEdit();

        mMapPresenter.getSmartAreaLayer().setShowCircle(true);
        if (!mMapPresenter.getSmartAreaLayer().isEditable()) {
            mMapPresenter.getSmartAreaLayer().startEdit();
        }
        // 1. 已关联房间的地毯区域
        newSelectIdList.clear();
        List<SweepArea> sweepAreaList = mMapPresenter.getCarpetAreaLayer().getSweepAreaList();
        if (sweepAreaList != null && sweepAreaList.size() > 0) {
            for (SweepArea sweepArea : sweepAreaList) {
                if (TextUtils.equals(sweepArea.getActive(),"normal_poly") &&sweepArea.getRelativeRoom() !=-1 ||
                        TextUtils.equals(sweepArea.getActive(),"depth_poly") && sweepArea.getRelativeRoom() != -1
                ) {
                    newSelectIdList.add(sweepArea.getRelativeRoom());
                    // 这里去隐藏掉 carpet
                    if (helper != null) {
                        helper.addRoomCarpetHideSmallCarpet(sweepArea.getRelativeRoom());
                    }
                }
            }
        }
        // 2. 其余非厨房、卫生间的房间都设为地毯，并隐藏房间内的小地毯
        SweepAreaList smartAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
        if (smartAreaList != null && smartAreaList.getValue() != null) {
            List<SweepArea> valueList = smartAreaList.getValue();
            for (SweepArea sweepArea : valueList) {
                if (!newSelectIdList.contains(sweepArea.getId())&& !TextUtils.equals(sweepArea.getRoomType(),"kitchen")
                        &&!TextUtils.equals(sweepArea.getRoomType(),"toilet")) {
                    if (helper != null) {
                        helper.addRoomCarpetHideSmallCarpet(sweepArea.getId());
                    }
                    newSelectIdList.add(sweepArea.getId());
                    mMapPresenter.getCarpetAreaLayer().addPolyNewData(sweepArea.getPoints(),sweepArea.getId(),"normal_poly","tag_carpet");

                }
            }
            SweepAreaList dataCurrent = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            if (dataCurrent != null) {
                // Automatic order keeps the room labels unnumbered while many rooms are selected
                // at once.
                dataCurrent.setAutoOrder(true);
            }
            mMapPresenter.getSmartAreaLayer().updateAllSelected(newSelectIdList);
        }
        if (newSelectIdList != null && newSelectIdList.size() > 0) {
            mMapPresenter.getCarpetAreaLayer().invalide();
        }


        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(onCarpetLayerClickListener);
    }
    /**
     * Leaves one-key carpet mode: queued removals are dropped, all carpets are shown again, carpet
     * editing restarts with touches enabled, and room editing and selection are cleared. Room taps
     * then do nothing.
     */
    private void cancelOnekeyAction() {
        deleteRoomCarpetList.clear();
        mMapPresenter.getCarpetAreaLayer().setAllVisibility();
        if (mMapPresenter.getCarpetAreaLayer().isEditable()) {
            mMapPresenter.getCarpetAreaLayer().cancelEdit();
            mMapPresenter.getCarpetAreaLayer().removeAllSelected();
        }
        mMapPresenter.getCarpetAreaLayer().setTouchEvent(true);
        mMapPresenter.getCarpetAreaLayer().startEdit();
        mMapPresenter.getCarpetAreaLayer().setLastSelected();
        mMapPresenter.getSmartAreaLayer().setShowCircle(false);
        if (mMapPresenter.getSmartAreaLayer().isEditable()) {
            mMapPresenter.getSmartAreaLayer().endEdit();
        }
        newSelectIdList.clear();
        mMapPresenter.getSmartAreaLayer().updateSelectStatus();
        mMapPresenter.getSmartAreaLayer().setOnLayerClickListener(null);
    }

    /**
     * Click handler for one-key carpet mode. A carpet shape flagged for deletion goes through the
     * five-argument deleteArea, which may ask Flutter first. A room tap toggles its carpet: the
     * old selection is read before updateSelectStatusV2 flips it, so a tap on a selected room
     * removes its carpet polygon and shows its small carpets again, and a tap on an unselected
     * room does the reverse.
     */
    private OnLayerClickListener onCarpetLayerClickListener = (layer, shape) -> {
        CLog.e("onClick(layer=" + layer + ", shape=" + shape + ")");

        MapLayer mapLayer = (MapLayer) layer;
        if (layer == mMapPresenter.getCarpetAreaLayer()) {
            CarpetAreaLayer carpetLayer = (CarpetAreaLayer) mapLayer;
            if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea area = (CarpetPolygonArea) shape;
                if (area.isDeleteAction()) {
                    blockAreaEdited = true;
                    area.setDeleteAction(false);
                    SweepArea sweepArea = area.getSweepArea();
                    deleteArea(sweepArea,area,carpetLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                }
            } else if (shape instanceof CarpetRectArea) {
                CarpetRectArea area = (CarpetRectArea) shape;
                if (area.isDeleteAction()) {
                    blockAreaEdited = true;
                    area.setDeleteAction(false);

                    SweepArea sweepArea = area.getSweepArea();
                    deleteArea(sweepArea,area,carpetLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                }
            }else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea area = (CarpetCircleArea) shape;
                if (area.isDeleteAction()) {
                    blockAreaEdited = true;
                    area.setDeleteAction(false);

                    SweepArea sweepArea = area.getSweepArea();
                    deleteArea(sweepArea,area,carpetLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                }
            }
        } else if (layer == mMapPresenter.getSmartAreaLayer()) {
            SmartAreaLayerV2 smartAreaLayer = (SmartAreaLayerV2) mapLayer;
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 roomArea = (RoomAreaV2) shape;
                boolean selected = roomArea.isSelected();
                smartAreaLayer.updateSelectStatusV2(shape);
                int id = roomArea.getId();
                if (selected)  {
                    // 取消选中, 移除房间对应的地毯
                    int index = mMapPresenter.getCarpetAreaLayer().getSweepAreaIdByRelationId(id);
                    // Only a room with a linked carpet is dropped from newSelectIdList; the index
                    // check guards against an id missing from the list.
                    if (index != -1) {
                       mMapPresenter.getCarpetAreaLayer().removeSweepArea(index);
                       int i = newSelectIdList.indexOf(id);
                       if (i>=0 && i<newSelectIdList.size()) {
                           newSelectIdList.remove(i);
                       }
                    }
                    // 重新显示房间内的小地毯
                    if (helper != null) {
                        helper.removeRoomCarpetShowSmallCarpet(id);
                    }
                } else {
                    // 选中, 添加房间对应的地毯
                    mMapPresenter.getCarpetAreaLayer().addPolyNewData(roomArea.getPoints(),id,"normal_poly","tag_carpet");
                    if (!newSelectIdList.contains(roomArea.getId())) {
                        newSelectIdList.add(roomArea.getId());
                    }
                    // 隐藏房间内的小地毯
                    if (helper != null) {
                        helper.addRoomCarpetHideSmallCarpet(id);
                    }
                }

            }

        }
    };

    /**
     * Deletes a sweep area, asking Flutter first when it is a carpet ("tag_carpet" or
     * "tag_carpet_auto") with no cache type. The deletion is stored in the pending fields and the
     * dialog says whether the carpet is big or tiny; deleteBlockSweepType then completes it.
     * Without a channel, and for every other area, the shape is removed at once; only the
     * confirmed carpet path queues the linked room for material removal.
     */
    private void deleteArea(SweepArea sweepArea,String areaTag,IShape shape,BaseAreaLayer baseAreaLayer,int relativeRoom,int oldAreaSweep) {
        BaseAreaLayer areaLayer = baseAreaLayer;
        SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
        deleteAreaShape = shape;
        deleteAreaBaseAreaLayer = baseAreaLayer;
        deleteAreaRelativeRoom = relativeRoom;
        deleteAreaAreaId = oldAreaSweep;

        if (sweepArea != null &&(TextUtils.equals(areaTag, "tag_carpet")|| TextUtils.equals(areaTag, "tag_carpet_auto") ) && TextUtils.isEmpty(sweepArea.getCacheType())) {
            // 没有cacheType的地毯区域，需要弹窗确认
            if (methodChannel != null) {
                Map<String, Object> map = new HashMap<>();
                if (TextUtils.equals(sweepArea.getMode(), "mode_big_carpet")) {
                    map.put("type","mode_big_carpet");
                } else {
                    map.put("type","mode_tiny_carpet");
                }
                methodChannel.invokeMethod("showAreaDeleteDialog", map);
            } else {
                areaLayer.removeShape(shape);
                areaLayer.setLastSelected();
                sweepAreaLayer.updateSelectStatus(oldAreaSweep,false);
                areaLayer.invalide();

                if (relativeRoom >=0) {
                    deleteRoomCarpetList.add(relativeRoom);
                }
                // 取消选中
                removeSelect(oldAreaSweep);
            }
        } else {
            removeSelect(oldAreaSweep);
            areaLayer.removeShape(shape);
            areaLayer.setLastSelected();
            sweepAreaLayer.updateSelectStatus(oldAreaSweep,false);
            areaLayer.invalide();
        }

    }

    /**
     * Same as the tagged version, but any area without a cache type asks for confirmation,
     * whatever its tag; carpet shapes use this one.
     */
    private void deleteArea(SweepArea sweepArea,IShape shape,BaseAreaLayer baseAreaLayer,int relativeRoom,int oldAreaSweep) {
        SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
        deleteAreaShape = shape;
        deleteAreaBaseAreaLayer = baseAreaLayer;
        deleteAreaRelativeRoom = relativeRoom;
        deleteAreaAreaId = oldAreaSweep;

        if (sweepArea != null && TextUtils.isEmpty(sweepArea.getCacheType())) {
            // 没有cacheType的地毯区域，需要弹窗确认
            if (methodChannel != null) {
                Map<String, Object> map = new HashMap<>();
                if (TextUtils.equals(sweepArea.getMode(), "mode_big_carpet")) {
                    map.put("type","mode_big_carpet");
                } else {
                    map.put("type","mode_tiny_carpet");
                }
                methodChannel.invokeMethod("showAreaDeleteDialog", map);
            } else {
                baseAreaLayer.removeShape(shape);
                baseAreaLayer.setLastSelected();
                sweepAreaLayer.updateSelectStatus(oldAreaSweep,false);
                baseAreaLayer.invalide();

                if (relativeRoom >=0) {
                    deleteRoomCarpetList.add(relativeRoom);
                }
                // 取消选中
                removeSelect(oldAreaSweep);
            }
        } else {
            removeSelect(oldAreaSweep);
            baseAreaLayer.removeShape(shape);
            baseAreaLayer.setLastSelected();
            sweepAreaLayer.updateSelectStatus(oldAreaSweep,false);
            baseAreaLayer.invalide();
        }

    }

    /**
     * A touch-down clears the layer's selection and then selects the touched shape, leaving one
     * selected shape per layer.
     */
    private OnLayerTouchDownListener onLayerTouchDownListener = (layer, shape) -> {
        Log.d(TAG, "onTouchDown(layer=" + layer + ", shape=" + shape + ")");

        MapLayer mapLayer = (MapLayer) layer;
        mapLayer.setSelected(false);
        shape.setSelected(true);
    };

    /**
     * Shared click handler for the room, sweep, forbidden and block-type layers; the layer the tap
     * came from chooses the branch.
     */
    private OnLayerClickListener onLayerClickListener = (layer, shape) -> {
        Log.d(TAG, "onClick(layer=" + layer + ", shape=" + shape + ")");

        MapLayer mapLayer = (MapLayer) layer;
        // Room layer: at position 0 with a channel, Flutter is asked whether the robot is sweeping
        // and the room is toggled only when the answer is Boolean false; errors and other answers
        // leave the selection as it was. Elsewhere the room toggles at once.
        if(layer == mMapPresenter.getSmartAreaLayer()) {
            // 选区
            if (methodChannel != null && pagePosition == 0) {
                // 非清扫状态下才允许选择房间
                Map<String, Object> map = new HashMap<>();
                map.put("type",0);
                methodChannel.invokeMethod("isSweeping", map, new MethodChannel.Result(){
                    @Override
                    public void success(Object o) {
                        if (o instanceof Boolean && !((Boolean)o)) {
                            SmartAreaLayerV2 smartAreaLayer = (SmartAreaLayerV2) mapLayer;
                            if (!smartAreaLayer.isEditable()) {smartAreaLayer.startEdit();}
                            smartAreaLayer.updateSelectStatus(shape);
                        }

                    }

                    @Override
                    public void error(String s, String s1, Object o) {

                    }

                    @Override
                    public void notImplemented() {

                    }
                });
            } else {
                SmartAreaLayerV2 smartAreaLayer = (SmartAreaLayerV2) mapLayer;
                if (!smartAreaLayer.isEditable()) {smartAreaLayer.startEdit();}
                smartAreaLayer.updateSelectStatus(shape);
            }



        } else if(layer == mMapPresenter.getSweepAreaLayer() || layer == mMapPresenter.getForbiAreaLayer()) {
            // Sweep and forbidden layers: for one product key, on the sweep layer at position 0
            // with editMapType 0, the same sweeping check (type 1) runs first and the shape
            // handling below runs only when the answer is false; otherwise it runs at once.
            BaseAreaLayer baseAreaLayer = (BaseAreaLayer) mapLayer;
            SweepAreaLayer mSweepAreaLayer = mMapPresenter.getSweepAreaLayer();
            if (productKey != null && "0f9d386b03b1".equals(productKey)
                    && layer == mMapPresenter.getSweepAreaLayer() && editMapType == 0
                    && methodChannel != null && pagePosition == 0) {
                    // 非清扫状态下才允许操作区域
                    Map<String, Object> map = new HashMap<>();
                    map.put("type",1);
                    methodChannel.invokeMethod("isSweeping", map, new MethodChannel.Result(){
                        @Override
                        public void success(Object o) {
                            if (o instanceof Boolean && !(boolean)o) {
                                if (shape instanceof DeletableRectArea) {
                                    DeletableRectArea area = (DeletableRectArea) shape;
                                    if (area.isDeleteAction()) {
                                        mForbidAreaEdited = true;
                                        baseAreaLayer.removeShape(shape);
                                        baseAreaLayer.setLastSelected();
                                        baseAreaLayer.invalide();
                                    }
                                } else if (shape instanceof AreaSweepRectArea) {
                                    blockAreaEdited = true;
                                    AreaSweepRectArea area = (AreaSweepRectArea) shape;
                                    SweepArea sweepArea = area.getSweepArea();
                                    if (area.isDeleteAction()) {
                                        area.setDeleteAction(false);
                                        deleteArea(sweepArea,sweepArea.getTag(),shape,mSweepAreaLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                                    } else if (area.isSpecialSelectAction()) {
                                        area.setSpecialSelectAction(false);
                                        area.setSweepSelected(!area.isSweepSelected());
                                        mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                                        baseAreaLayer.invalide();
                                    }else if(area.isSelected() && area.isPreSelected()) {
                                        area.setSweepSelected(!area.isSweepSelected());
                                        mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                                        baseAreaLayer.invalide();
                                    }

                                } else if (shape instanceof DeletableCircleArea) {
                                    DeletableCircleArea area = (DeletableCircleArea) shape;
                                    if (area.isDeleteAction()) {
                                        mForbidAreaEdited = true;
                                        baseAreaLayer.removeShape(shape);
                                        baseAreaLayer.setLastSelected();
                                        baseAreaLayer.invalide();
                                    }
                                } else if (shape instanceof AreaSweepCircleArea) {
                                    blockAreaEdited = true;
                                    AreaSweepCircleArea area = (AreaSweepCircleArea) shape;
                                    SweepArea sweepArea = area.getSweepArea();
                                    if (area.isDeleteAction()) {
                                        area.setDeleteAction(false);
                                    } else if (area.isSpecialSelectAction()) {
                                        area.setSpecialSelectAction(false);
                                        area.setSweepSelected(!area.isSweepSelected());
                                        mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                                        baseAreaLayer.invalide();
                                    }else if(area.isSelected() && area.isPreSelected()) {
                                        area.setSweepSelected(!area.isSweepSelected());
                                        mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                                        baseAreaLayer.invalide();
                                    }

                                } else if (shape instanceof AreaSweepPolygonArea) {
                                    blockAreaEdited = true;
                                    AreaSweepPolygonArea area = (AreaSweepPolygonArea) shape;
                                    SweepArea sweepArea = area.getSweepArea();
                                    if (area.isDeleteAction() ) {
                                        area.setDeleteAction(false);
                                        deleteArea(sweepArea,sweepArea.getTag(),shape,mSweepAreaLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                                    } else if (area.isSpecialSelectAction()) {
                                        area.setSpecialSelectAction(false);
                                        area.setSweepSelected(!area.isSweepSelected());
                                        mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                                        baseAreaLayer.invalide();
                                    }else if(area.isSelected() && area.isPreSelected()) {
                                        area.setSweepSelected(!area.isSweepSelected());
                                        mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                                        baseAreaLayer.invalide();
                                    }
                                } else if (shape instanceof DeletablePolygonArea) {
                                    DeletablePolygonArea area = (DeletablePolygonArea) shape;
                                    if (area.isDeleteAction()) {
                                        mForbidAreaEdited = true;
                                        baseAreaLayer.removeShape(shape);
                                        baseAreaLayer.setLastSelected();
                                        baseAreaLayer.invalide();
                                    } else if (area.getOnClickType() == 100) {
                                        area.setOnClickType(-1);
                                    } else if (area.getOnClickType() == 101) {
                                        area.setOnClickType(-1);
                                    }
                                } else if (shape instanceof DeleteableLine) {
                                    DeleteableLine area = (DeleteableLine) shape;
                                    if (area.isDeleteAction()) {
                                        mForbidAreaEdited = true;
                                        baseAreaLayer.removeShape(shape);
                                        baseAreaLayer.setLastSelected();
                                        baseAreaLayer.invalide();
                                    } else if (area.getOnClickType() == 100) {
                                        area.setOnClickType(-1);
                                    } else if (area.getOnClickType() == 101) {
                                        area.setOnClickType(-1);
                                    }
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
            }else {

            // Forbidden rect, circle, polygon and line shapes are removed when their delete button
            // was hit, which marks forbidden areas as edited.
            if (shape instanceof DeletableRectArea) {
                DeletableRectArea area = (DeletableRectArea) shape;
                if (area.isDeleteAction()) {
                    mForbidAreaEdited = true;
                    baseAreaLayer.removeShape(shape);
                    baseAreaLayer.setLastSelected();
                    baseAreaLayer.invalide();
                }
            } else if (shape instanceof AreaSweepRectArea) {
                // Any tap on a sweep rect marks areas as edited. The delete button goes through
                // deleteArea; the special select button, or a second tap on an area already
                // selected and pre-selected, flips whether it is included in cleaning and updates
                // the layer's selected ids.
                blockAreaEdited = true;
                AreaSweepRectArea area = (AreaSweepRectArea) shape;
                SweepArea sweepArea = area.getSweepArea();
                if (area.isDeleteAction()) {
                    area.setDeleteAction(false);
                    // 地毯区域删除前需要弹窗确认
                    deleteArea(sweepArea,sweepArea.getTag(),shape,mSweepAreaLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                } else if (area.isSpecialSelectAction()) {
                    area.setSpecialSelectAction(false);
                    area.setSweepSelected(!area.isSweepSelected());
                    mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                    baseAreaLayer.invalide();
                }else if(area.isSelected() && area.isPreSelected()) {
                    area.setSweepSelected(!area.isSweepSelected());
                    mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                    baseAreaLayer.invalide();
                }

            } else if (shape instanceof DeletableCircleArea) {
                DeletableCircleArea area = (DeletableCircleArea) shape;
                if (area.isDeleteAction()) {
                    mForbidAreaEdited = true;
                    baseAreaLayer.removeShape(shape);
                    baseAreaLayer.setLastSelected();
                    baseAreaLayer.invalide();
                }
            } else if (shape instanceof AreaSweepCircleArea) {
                blockAreaEdited = true;
                AreaSweepCircleArea area = (AreaSweepCircleArea) shape;
                SweepArea sweepArea = area.getSweepArea();
                // The delete button on a sweep circle only resets the flag, so the circle stays;
                // its selection handling matches the rect.
                if (area.isDeleteAction()) {
                    area.setDeleteAction(false);

                } else if (area.isSpecialSelectAction()) {
                    area.setSpecialSelectAction(false);
                    area.setSweepSelected(!area.isSweepSelected());
                    mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                    baseAreaLayer.invalide();
                }else if(area.isSelected() && area.isPreSelected()) {
                    area.setSweepSelected(!area.isSweepSelected());
                    mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                    baseAreaLayer.invalide();
                }

            } else if (shape instanceof AreaSweepPolygonArea) {
                blockAreaEdited = true;
                AreaSweepPolygonArea area = (AreaSweepPolygonArea) shape;
                SweepArea sweepArea = area.getSweepArea();
                if (area.isDeleteAction() ) {
                    area.setDeleteAction(false);
                    deleteArea(sweepArea,sweepArea.getTag(),shape,mSweepAreaLayer,sweepArea.getRelativeRoom(),sweepArea.getId());
                } else if (area.isSpecialSelectAction()) {
                    area.setSpecialSelectAction(false);
                    area.setSweepSelected(!area.isSweepSelected());
                    mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                    baseAreaLayer.invalide();
                }else if(area.isSelected() && area.isPreSelected()) {
                    area.setSweepSelected(!area.isSweepSelected());
                    mSweepAreaLayer.updateSelectStatus(area.getSweepArea().getId(), area.isSweepSelected());
                    baseAreaLayer.invalide();
                }
            } else if (shape instanceof DeletablePolygonArea) {
                DeletablePolygonArea area = (DeletablePolygonArea) shape;
                if (area.isDeleteAction()) {
                    mForbidAreaEdited = true;
                    baseAreaLayer.removeShape(shape);
                    baseAreaLayer.setLastSelected();
                    baseAreaLayer.invalide();
                } else if (area.getOnClickType() == 100) {
                    area.setOnClickType(-1);
                } else if (area.getOnClickType() == 101) {
                    area.setOnClickType(-1);
                }
            } else if (shape instanceof DeleteableLine) {
                DeleteableLine area = (DeleteableLine) shape;
                if (area.isDeleteAction()) {
                    mForbidAreaEdited = true;
                    baseAreaLayer.removeShape(shape);
                    baseAreaLayer.setLastSelected();
                    baseAreaLayer.invalide();
                } else if (area.getOnClickType() == 100) {
                    area.setOnClickType(-1);
                } else if (area.getOnClickType() == 101) {
                    area.setOnClickType(-1);
                }
            }
            }
        } else if(layer == mMapPresenter.getBlockTypeSelectLayer()) {
            // Block-type selector: click type 99 opens or closes the menu, and while it is open
            // 100, 200, 300 and 400 apply "tag_carpet", "tag_dinner", "tag_sofa" and "tag_other"
            // to the area the selector belongs to.
            if (shape instanceof BlockTypeSelect) {
                BlockTypeSelect blockTypeSelect = (BlockTypeSelect) shape;
                int clickType = blockTypeSelect.getClickType();
                if (clickType == 99) {
                    blockTypeSelect.setClickType(0);
                    blockTypeSelect.setShowTypeSelect(!blockTypeSelect.isShowTypeSelect());
                    blockTypeSelect.invalide();
                } else if (clickType == 100) {
                    if (blockTypeSelect.isShowTypeSelect()) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_carpet",blockTypeSelect.getRelyOnShape());
                    }
                } else if (clickType == 200) {
                    if (blockTypeSelect.isShowTypeSelect()) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_dinner",blockTypeSelect.getRelyOnShape());
                    }
                } else if (clickType == 300) {
                    if (blockTypeSelect.isShowTypeSelect()) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_sofa",blockTypeSelect.getRelyOnShape());
                    }
                } else if (clickType == 400) {
                    if (blockTypeSelect.isShowTypeSelect()) {
                        blockTypeSelect.setClickType(0);
                        changeBlockAreaType("tag_other",blockTypeSelect.getRelyOnShape());
                    }
                }

            }
        }
    };

    /**
     * Reads isAttrOn: type 0 from the room layer's current data, type 1 from the presenter's map;
     * returns 0 when the source is missing or for any other type.
     */
    public int getAttrOnStatus(int type) {
        SweepAreaList sweepAreaList = null;
        if (type == 0) {
            if (mMapPresenter.getSmartAreaLayer() != null) {
                sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();
            }

        } else if(type == 1) {
            if (mMapPresenter.getMapInfo() != null) {
                sweepAreaList = mMapPresenter.getMapInfo().getSmartArea();
            }
        }
        if (sweepAreaList != null) {
            return sweepAreaList.getIsAttrOn();
        }
        return 0;
    }



    /**
     * Splits the one selected room along the drawn line. Exactly one room must be selected,
     * otherwise an empty map comes back. A zero code from splitContour rebuilds the room list; any
     * other code sends a toast, and exceptions are logged.
     */
    private Map<String, Object> doSplitRoom() {
        Map<String, Object> map = new HashMap<>();
        try {
            List<RoomAreaV2> selectedRooms = getSelectedRooms();
            if (selectedRooms != null && selectedRooms.size() == 1) {
                RoomAreaV2 roomArea = selectedRooms.get(0);
                DrawLineLayer drawLineLayer = mMapPresenter.getDrawLineLayer();
                List<List<PointF>> res = new ArrayList<>();
                int code = NativeHelper.splitContour(roomArea.getPoints(), drawLineLayer.getStartPoint(), drawLineLayer.getStopPoint(), res);
                if (code == 0) {
                    mMapPresenter.getSmartAreaLayer().endEdit();
                    MapInfo mapInfo = mMapPresenter.getMapInfo();
                    if (mapInfo != null) {
                        List<SweepArea> sweepAreaList = new ArrayList<>();
                        List<RoomAreaV2> unSelectedRooms = getUnSelectedRooms();
                        // Unselected rooms keep their stored SweepArea and come first; the split
                        // pieces follow as "unnamed" rooms.
                        if (unSelectedRooms != null && unSelectedRooms.size() > 0) {
                            for (RoomAreaV2 r : unSelectedRooms) {
                                sweepAreaList.add((SweepArea) r.getTag());
                            }
                        }
                        for (List<PointF> r : res) {
                            SweepArea sweepArea = new SweepArea.Builder()
                                    .setBase64Name(getString(R.string.unnamed))
                                    .setPoints(r)
                                    .build();
                            sweepAreaList.add(sweepArea);
                        }
                        // Both branches renumber from 0 in list order and reset the attributes:
                        // rooms 0, 1, 2 with room 1 split in two become [old 0, old 2, piece A,
                        // piece B] with ids 0 to 3, each with pump 1, wind "auto" and clean times
                        // 1.
                        int autoOrder = getAttrOnStatus(1);
                        if (autoOrder == 0) {
                            int num = 0;
                            for (SweepArea s : sweepAreaList) {
                                s.setId(num++);
                                s.setWaterPump(1);
                                s.setWindMode("auto");
                                s.setCleanTimes(1);

                            }
                        } else {
                            int num = 0;
                            for (SweepArea s : sweepAreaList) {
                                s.setId(num++);
                                s.setWaterPump(1);
                                s.setWindMode("auto");
                                s.setCleanTimes(1);
                            }
                        }
                        // Old selections no longer match the new ids, so the list is cleared and
                        // Flutter is told nothing is selected.
                        nowSelectList.clear();

                        SweepAreaList smartAreaList = new SweepAreaList(
                                mapInfo.getMapId(),
                                sweepAreaList,
                                new ArrayList<>(),
                                new ArrayList<>(),
                                true,
                                autoOrder,
                                0
                        );
                        map.put("sweepAreaList", mGson.toJson(smartAreaList)); // sweep数据
                        map.put("code", 0);


                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("data", new ArrayList<RoomAreaV2>());           // 选中区域
                        methodChannel.invokeMethod("selectedAreas", map2);
                    }
                } else {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("toastStr", getString(R.string.split_area_error_line_not_in_selected_area));
                    methodChannel.invokeMethod("showFlutterToast", map1);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "doSplitRoom error = " + e.getLocalizedMessage());
        }
        return map;
    }

    /**
     * Starts split drawing. The line is reset to zero length and each drawn line is clipped to the
     * selected room's edges with calcIntersectionPoints; a failed clip resets it and shows the
     * matching toast. Panning is turned off so drags draw the line instead of moving the map.
     */
    private void onSplitAreaAction() {
        mMapPresenter.getDrawLineLayer().setLine(new PointF(0, 0), new PointF(0, 0));
        mMapPresenter.getDrawLineLayer().setOnLineAddedListener(new OnLineAddedListener() {
            @Override
            public void onLineAdded(PointF startPoint, PointF stopPoint) {
                List<RoomAreaV2> selectedRooms = getSelectedRooms();
                if (selectedRooms != null && selectedRooms.size() == 1) {
                    RoomAreaV2 roomArea = selectedRooms.get(0);

                    PointF startPoint2 = new PointF();
                    PointF stopPoint2 = new PointF();
                    int code = NativeHelper.calcIntersectionPoints(
                            roomArea.getPoints(),
                            startPoint,
                            stopPoint,
                            startPoint2,
                            stopPoint2
                    );
                    if (code == 0) {
                        mMapPresenter.getDrawLineLayer().setLine(startPoint2, stopPoint2);
                    } else {
                        mMapPresenter.getDrawLineLayer().setLine(new PointF(0, 0), new PointF(0, 0));
                        showSplitAreaToast(code);
                    }
                }
            }
        });
        mMapPresenter.getDrawLineLayer().setVisiable(true);
        mMapView.setAllowTranslateMap(false);
        mMapView.postInvalidate();
    }

    /**
     * -2 means the line was too short; any other non-zero code means it is not inside the selected
     * room, and 0 shows nothing.
     */
    private void showSplitAreaToast(int code) {
        Map<String, Object> map = new HashMap<>();
        if (code == 0){
            return;
        } else if (code == -2) {
            map.put("toastStr", getString(R.string.split_area_error_line_too_short));
        } else {
            map.put("toastStr", getString(R.string.split_area_error_line_not_in_selected_area));
        }
        methodChannel.invokeMethod("showFlutterToast", map);
    }

    /**
     * Every selected shape in the room layer is cast to RoomAreaV2, so the layer must hold only
     * rooms.
     */
    private List<RoomAreaV2> getSelectedRooms() {
        List<RoomAreaV2> rooms = new ArrayList<>();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            boolean selected = shape.isSelected();
            if (selected) {
                rooms.add((RoomAreaV2) shape);
            }
        }
        return rooms;
    }

    private List<RoomAreaV2> getUnSelectedRooms() {
        List<RoomAreaV2> rooms = new ArrayList<>();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            boolean selected = shape.isSelected();
            if (!selected) {
                rooms.add((RoomAreaV2) shape);
            }
        }
        return rooms;
    }

    /**
     * Merges two or more selected rooms into one outline with mergeContour; fewer than two returns
     * an empty map. For one product key merged rooms lose their material first. On success
     * unselected rooms come first and the merged room is appended, all renumbered from 0 with
     * default attributes: rooms 0 to 3 with 1 and 2 merged become [old 0, old 3, merged] with ids
     * 0 to 2. A non-zero code means the rooms are not adjacent and a toast is shown.
     */
    private Map<String, Object> doMergeRoom() {
        List<RoomAreaV2> roomAreas = getSelectedRooms();
        Map<String, Object> map = new HashMap<>();
        if (roomAreas != null && roomAreas.size() > 1) {
            List<List<PointF>> points = new ArrayList<>();
            for (RoomAreaV2 roomArea : roomAreas) {
                if (productKey != null && productKey.equals("0f9d386b03b1")) {
                    roomArea.setMaterial(0);
                }

                List<PointF> pointFS = roomArea.getPoints();
                points.add(pointFS);
            }
            ArrayList<PointF> pointFS = new ArrayList<>();
            int code = NativeHelper.mergeContour(points, pointFS);
            if (code == 0) {
                mMapPresenter.getSmartAreaLayer().endEdit();
                MapInfo mapInfo = mMapPresenter.getMapInfo();
                if (mapInfo != null) {
                    List<SweepArea> sweepAreaList = new ArrayList<>();
                    List<RoomAreaV2> unSelectedRooms = getUnSelectedRooms();
                    if (unSelectedRooms != null && unSelectedRooms.size() > 0) {
                        for (RoomAreaV2 r : unSelectedRooms) {
                            sweepAreaList.add((SweepArea) r.getTag());
                        }
                    }
                    SweepArea sweepArea = new SweepArea.Builder()
                            .setBase64Name(getString(R.string.unnamed))
                            .setPoints(pointFS)
                            .build();
                    sweepAreaList.add(sweepArea);

                    int autoOrder = getAttrOnStatus(1);
                    if (autoOrder == 0) {
                        int num = 0;
                        for (SweepArea s : sweepAreaList) {
                            s.setId(num++);
                            s.setWaterPump(1);
                            s.setWindMode("auto");
                            s.setCleanTimes(1);
                        }

                    } else {
                        int num = 0;
                        for (SweepArea s : sweepAreaList) {
                            s.setId(num++);
                            s.setWaterPump(1);
                            s.setWindMode("auto");
                            s.setCleanTimes(1);
                        }
                    }
                    nowSelectList.clear();

                    SweepAreaList smartAreaList = new SweepAreaList(
                            mapInfo.getMapId(),
                            sweepAreaList,
                            new ArrayList<>(),
                            new ArrayList<>(),
                            true,
                            autoOrder,
                            0
                    );
                    map.put("sweepAreaList", mGson.toJson(smartAreaList)); // sweep数据
                    map.put("code", 0);

                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("data", new ArrayList<RoomAreaV2>());           // 选中区域
                    methodChannel.invokeMethod("selectedAreas", map2);
                }
            } else {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("toastStr", getString(R.string.merge_area_error_must_adjacent_area));
                methodChannel.invokeMethod("showFlutterToast", map1);
            }
        }
        return map;
    }

    /**
     * Commits the edited names and returns the room data; its active ids are replaced with
     * nowSelectList, which is usually empty after rename. mapInfo must already be parsed.
     */
    private Map<String,Object> saveAllRoomName() {
        mMapPresenter.getSmartAreaLayer().commitRoomNameChanged();
        SweepAreaList sweepAreaList = mMapPresenter.getSmartAreaLayer().getDataCurrent();

        if (mapInfo.getSmartArea() != null) {
            mMapPresenter.getSmartAreaLayer().getDataCurrent().setActiveIds(nowSelectList);
        }

        String sweepAreaListStr = mGson.toJson(sweepAreaList);
        Map<String,Object> map = new HashMap<>();
        map.put("sweepAreaList",sweepAreaListStr); // sweep数据
        map.put("code",0);
        return map;
    }

    private void endEditName() {
        mMapPresenter.getSmartAreaLayer().endEdit();
        mMapPresenter.getSmartAreaLayer().setNameEditable(false);
        mMapView.postInvalidate();
    }

    /**
     * Puts back the snapshot from saveRoomName by position among RoomAreaV2 shapes, so the room
     * list must not change between the two calls. For one product key the carpet polygon is added
     * or removed before the old material is restored, because that comparison uses the current
     * material.
     */
    private void restoreRoomName() {
        int index = 0;
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof RoomAreaV2) {
               RoomAreaV2 roomArea = (RoomAreaV2)shape;
               roomArea.setName((String) mOldRoomName.get(index));
               roomArea.setRoomType((String) mOldRoomType.get(index));
                int material = (int) mOldRoomMaterial.get(index);
               if (productKey != null && "0f9d386b03b1".equals(productKey)) {
                   if (material == 3 && roomArea.getMaterial() != 3) {
                       updateRoomCarpet(true,roomArea);
                   } else if (material != 3 && roomArea.getMaterial() == 3) {
                       updateRoomCarpet(false,roomArea);
                   }
               }
               roomArea.setMaterial((int) mOldRoomMaterial.get(index));
               index++;
            }
        }
    }
    /**
     * Returns the first selected shape in layer order, or null when nothing is selected.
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
     * Rebuilds the room partition from the last parsed map in variant 2: editing ends, the map is
     * marked new, rooms are renumbered from 0 with default attributes and loaded, and the layer's
     * data is written back into mapInfo and returned with code 0.
     */
    private Map<String, Object> onRefreshAction() {
        Map<String, Object> map = new HashMap<>();
        SmartAreaLayerV2 smartAreaLayer = mMapPresenter.getSmartAreaLayer();
        if (smartAreaLayer != null && smartAreaLayer.isEditable()) {
            smartAreaLayer.endEdit();
        }
        mMapPresenter.setNewMap(true);
        SweepAreaList smartAreaList = mMapPresenter.createSmartAreaList(mapInfo,
                context.getResources().getStringArray(R.array.room_title),2);
        if (smartAreaList.getIsAttrOn() == 0) {
            int num = 0;
            for (SweepArea s : smartAreaList.getValue()) {
                s.setId(num++);
                s.setWaterPump(1);
                s.setWindMode("auto");
                s.setCleanTimes(1);
            }

        } else {
            int num = 0;
            for (SweepArea s : smartAreaList.getValue()) {
                s.setId(num++);
                s.setWaterPump(1);
                s.setWindMode("auto");
                s.setCleanTimes(1);
            }
        }
        mMapPresenter.loadSmartAreas(smartAreaList);
        mMapView.postInvalidate();

        nowSelectList.clear();
        SweepAreaList dataCurrent = smartAreaLayer.getDataCurrent();
        mapInfo.setSmartArea(dataCurrent);
        map.put("sweepAreaList",mGson.toJson(dataCurrent)); // sweep数据

        map.put("code",0);
        return map;
    }

    /**
     * Room taps are ignored while the split line is visible. In rename mode the tapped room
     * becomes the only selection and the rename dialog opens; otherwise it toggles and Flutter
     * receives the new selection.
     */
    private void handleRoomClick(ILayer layer,IShape shape) {
        if (mMapPresenter == null) {
            return;
        }
        // 分割画线时不处理房间点击
        if (!mMapPresenter.getDrawLineLayer().getVisiable()) {
            if (layer != null && layer instanceof SmartAreaLayerV2) {
                SmartAreaLayerV2 smartAreaLayer = (SmartAreaLayerV2) layer;

                if (shape instanceof RoomAreaV2) {
                    RoomAreaV2 roomArea = (RoomAreaV2) shape;
                    boolean nameEditable = roomArea.isNameEditable();

                    if(nameEditable) {
                        // 改名模式下只选中当前房间并打开改名弹窗
                        nowSelectList.clear();
                        smartAreaLayer.updateSelectStatus();
                        smartAreaLayer.updateSelectStatus(shape);
                        openRenameDialog(shape);
                    } else {
                        if (!smartAreaLayer.isEditable()) {smartAreaLayer.startEdit();}
                        smartAreaLayer.updateSelectStatus(shape);
                        updateButtonStatus();
                    }
                }

            }
        }
    }

    /**
     * Sends the room id, name, material and isContainsCharging (1 when the room holds the charging
     * pile, else 0) for the rename dialog.
     */
    private void openRenameDialog(IShape shape) {


        if (shape instanceof RoomAreaV2) {
            RoomAreaV2 roomArea = (RoomAreaV2) shape;

            Map<String, Object> map = new HashMap<>();
            String name = roomArea.getName();
            int material = roomArea.getMaterial();
            map.put("roomId", roomArea.getId());
            map.put("name", name);
            map.put("material", material);
            int isContainsCharging = 0;
            if (mMapPresenter.getChargingLayer() != null && roomArea.containsCharging(mMapPresenter.getChargingLayer().getChargingPilePos())) {
                isContainsCharging = 1;
            }
            map.put("isContainsCharging", isContainsCharging);

            methodChannel.invokeMethod("openRenameDialog", map);
        }

    }

    /**
     * Sends Flutter one entry per selected shape with name, id, material and the charging flag; a
     * selected shape that is not a room adds an empty entry.
     */
    private void updateButtonStatus () {
        final List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();

        List<Map<String, Object>> data = new ArrayList<>();
        for (IShape shape : shapes) {
            final boolean selected = shape.isSelected();
            if (selected) {
                Map<String, Object> map = new HashMap<>();
                if (shape instanceof RoomAreaV2) {
                    RoomAreaV2 roomArea = (RoomAreaV2) shape;
                    map.put("name", roomArea.getName());
                    map.put("Id", roomArea.getId());
                    map.put("material",roomArea.getMaterial());
                    int isContainsCharging = 0;
                    if (mMapPresenter.getChargingLayer() != null && roomArea.containsCharging(mMapPresenter.getChargingLayer().getChargingPilePos())) {
                        isContainsCharging = 1;
                    }
                    map.put("isContainsCharging", isContainsCharging);
                }
                data.add(map);
            }
        }

        Map<String, Object> map2 = new HashMap<>();
        map2.put("data", data);
        methodChannel.invokeMethod("selectedAreas", map2);
    }

    private String getForbidAreaStr(List<SweepArea> sweepAreaList) {
        ForbidAreaData forbidAreaData = new ForbidAreaData(sweepAreaList);
        Gson gson = new Gson();
        return gson.toJson(forbidAreaData);
    }

    /**
     * For product keys other than one, an empty selection means every area is selected: areas 3
     * and 7 with no selected ids are sent with ids [3, 7]. That key, or a null key, sends the ids
     * unchanged.
     */
    private String getZoneAreaStr(List<SweepArea> sweepAreaList, List<Integer> ids) {

        if (productKey != null && !productKey.equals("0f9d386b03b1")) {
            if (ids == null || ids.size() == 0) {
                // 没有选中的区域时，全部选中
                ids = new ArrayList<>();
                for (SweepArea area : sweepAreaList) {
                    ids.add(area.getId());
                }
            }
        }

        ZoneAreaData zoneAreaData = new ZoneAreaData(sweepAreaList, ids);
        Gson gson = new Gson();
        return gson.toJson(zoneAreaData);
    }

    /**
     * Changes a block area's tag. The raw map JSON is parsed again to check whether the area
     * started as a carpet; a carpet still tagged as one and moving to another tag first asks
     * Flutter through "showBlockAreaTypeDialog", and the area is remembered for
     * changeBlockSweepTag. Other changes apply at once, and updateMapInfo must have run first so
     * the raw JSON exists.
     */
    private void changeBlockAreaType(String tag,IShape shape) {
        SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
        if (shape instanceof IAreaSweep) {
            tempShape = shape;
            areaSweep = (IAreaSweep) shape;
            // 在原始地图数据中查找该区域是否为地毯区域
            MapInfo mapInfo = mGson.fromJson(mapInfStr, MapInfo.class);
            // Only the map's area list as received is searched, so edits made in the layer since
            // loading do not count.
            List<SweepArea> smallCarpetList  = mapInfo.getArea() != null ? mapInfo.getArea() : new ArrayList<>();
            boolean isSmallCarpet = false;
            for (SweepArea sweepArea : smallCarpetList) {
                if (sweepArea.getId() == areaSweep.getSweepAreaId() && (TextUtils.equals(sweepArea.getTag(),"tag_carpet")
                || TextUtils.equals(sweepArea.getTag(),"tag_carpet_auto"))) {
                    isSmallCarpet = true;
                    break;
                }
            }

            if (isSmallCarpet && (TextUtils.equals(areaSweep.getBlockTag(),"tag_carpet") ||
                    TextUtils.equals(areaSweep.getBlockTag(),"tag_carpet_auto") ) && !TextUtils.equals(tag,"tag_carpet")) {
                if (methodChannel != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("tag",tag); // 新的tag
                    methodChannel.invokeMethod("showBlockAreaTypeDialog", map);
                } else {
                    // Without a channel the tag is applied directly, the same way as for
                    // non-carpet areas.
                    if (TextUtils.equals(tag,"tag_carpet")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_carpet");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    } else if (TextUtils.equals(tag,"tag_dinner")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_dinner");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    } else if (TextUtils.equals(tag,"tag_sofa")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_sofa");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    } else if (TextUtils.equals(tag,"tag_other")) {
                        blockAreaEdited = true;
                        areaSweep.setBlockTag("tag_other");
                        areaSweep.setSweepSelected(true);
                        sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                    }

                    BaseShape shape2 = (BaseShape) shape;
                    shape2.invalide();
                }



            } else {


                // 非地毯区域，正常变更就可以
                if (TextUtils.equals(tag,"tag_carpet")) {
                    blockAreaEdited = true;
                    areaSweep.setBlockTag("tag_carpet");
                    areaSweep.setSweepSelected(true);
                    sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                } else if (TextUtils.equals(tag,"tag_dinner")) {
                    blockAreaEdited = true;
                    areaSweep.setBlockTag("tag_dinner");
                    areaSweep.setSweepSelected(true);
                    sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                } else if (TextUtils.equals(tag,"tag_sofa")) {
                    blockAreaEdited = true;
                    areaSweep.setBlockTag("tag_sofa");
                    areaSweep.setSweepSelected(true);
                    sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                } else if (TextUtils.equals(tag,"tag_other")) {
                    blockAreaEdited = true;
                    areaSweep.setBlockTag("tag_other");
                    areaSweep.setSweepSelected(true);
                    sweepAreaLayer.updateSelectStatus(areaSweep.getSweepAreaId(),true);
                }

                BaseShape shape2 = (BaseShape) shape;
                shape2.invalide();
            }
        }
    }

    /**
     * Posted to the view's thread because channel calls must run on the main thread; Flutter
     * receives 0 as the argument.
     */
    private void showNotCoverChargingPileDialog(){
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                if (methodChannel != null) {
                    methodChannel.invokeMethod("showFlutterDialog", 0);
                }
            }
        });
    }


    /**
     * Snapshots name, type and material of each room by its position among RoomAreaV2 shapes,
     * replacing the previous snapshot.
     */
    private void saveRoomName() {
        int index =0;
        mOldRoomName.clear();
        mOldRoomType.clear();
        mOldRoomMaterial.clear();
        List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 roomArea = (RoomAreaV2)shape;
                mOldRoomName.put(index,roomArea.getName());
                mOldRoomType.put(index,roomArea.getRoomType());

                mOldRoomMaterial.put(index,roomArea.getMaterial());
                index++;
            }
        }
    }

    /**
     * Turns on room editing and name editing together; handleRoomClick then opens the rename
     * dialog on tap.
     */
    private void startEditName() {
        mMapPresenter.getSmartAreaLayer().startEdit();
        mMapPresenter.getSmartAreaLayer().setNameEditable(true);
        mMapView.postInvalidate();
    }

    /**
     * Checks forbidden shapes against the visible charging pile in the same way as
     * getForbidAreasData. At the first covering shape it shows the dialog and returns false
     * without ending editing; otherwise it ends forbidden editing and returns true.
     */
    private boolean handleForbidArea(ForbiAreaLayer forbiAreaLayer,SweepAreaLayer sweepAreaLayer) {
        // 禁区不能覆盖充电座
        ChargingLayer chargingLayer = mMapPresenter.getChargingLayer();

        boolean visiable = chargingLayer.isChargingPileVisiable();
        if (visiable) {
            List<IShape> shapes = forbiAreaLayer.getShapes();
            for (IShape shape : shapes) {
                if (shape instanceof DeletableRectArea) {
                    DeletableRectArea area = (DeletableRectArea) shape;
                    if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                        showNotCoverChargingPileDialog();
                        return false;
                    }
                } else if (shape instanceof DeleteableLine) {
                    DeleteableLine area = (DeleteableLine) shape;
                    if (area.nearBy(chargingLayer.getChargingPilePos())) {
                        showNotCoverChargingPileDialog();
                        return false;
                    }
                } else if (shape instanceof DeletablePolygonArea) {
                    DeletablePolygonArea area = (DeletablePolygonArea) shape;
                    if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                        showNotCoverChargingPileDialog();
                        return false;
                    }
                } else if (shape instanceof DeletableCircleArea) {
                    DeletableCircleArea area = (DeletableCircleArea) shape;
                    if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                        showNotCoverChargingPileDialog();
                        return false;
                    }
                }
            }
        }

        forbiAreaLayer.endEdit();

        return true;
    }

    /**
     * Deselects the area in the sweep layer's selected ids; the shape itself is removed by the
     * caller.
     */
    private void removeSelect (int id) {
        mMapPresenter.getSweepAreaLayer().updateSelectStatus(id,false);

    }

    /**
     * Returns the ids of selected rooms in the room layer's order; all shapes there are cast to
     * RoomAreaV2.
     */
    private List<Integer> getAreaSweepActiveIds() {
        List<Integer> ids = new ArrayList<>();
        if (mMapPresenter.getSweepAreaLayer() != null ) {
            List<IShape> shapes = mMapPresenter.getSmartAreaLayer().getShapes();
            for (IShape shape : shapes) {
                RoomAreaV2 roomAreaV2 = (RoomAreaV2) shape;
                if(roomAreaV2.isSelected() ) {
                    ids.add(roomAreaV2.getId());
                }
            }
        }
        return ids;
    }
    private void showCircleSweepContainsPointDialog() {
    }
    /**
     * Runs after a shape is resized or moved. Forbidden kinds set both edit flags, write the shape
     * back into its SweepArea and show the charging-pile dialog when a visible pile is now
     * covered. Sweep rects and circles become selected for cleaning and are written back as well.
     */
    private OnLayerChangeListener onLayerChangeListener = (layer, shape) -> {
        Log.d(TAG, "onChanged(layer=" + layer + ", shape=" + shape + ")");
        ChargingLayer chargingLayer = mMapPresenter.getChargingLayer();

        if (shape instanceof DeletableRectArea) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeletableRectArea area = (DeletableRectArea) shape;
            area.updateSweepArea();
            boolean visiable = chargingLayer.isChargingPileVisiable();
            if (visiable) {
                if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                    showNotCoverChargingPileDialog();
                }
            }
        } else if (shape instanceof DeletableCircleArea) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeletableCircleArea area = (DeletableCircleArea) shape;
            area.updateSweepArea();
            boolean visiable = chargingLayer.isChargingPileVisiable();
            if (visiable) {
                if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                    showNotCoverChargingPileDialog();
                }
            }
            if (area.isSweepArea()) {
                if (mMapPresenter.getForbiAreaLayer() != null && mMapPresenter.getForbiAreaLayer().getContainsPoint(area.getOriCenterPoint())) {
                    showCircleSweepContainsPointDialog();
                }
            }
        } else if (shape instanceof DeletablePolygonArea) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeletablePolygonArea area = (DeletablePolygonArea) shape;
            area.updateSweepArea();
            boolean visiable = chargingLayer.isChargingPileVisiable();
            if (visiable) {
                if (area.isForbidArea() && area.contains(chargingLayer.getChargingPilePos())) {
                    showNotCoverChargingPileDialog();
                }
            }
        } else if (shape instanceof DeleteableLine) {
            mForbidAreaEdited = true;
            blockAreaEdited = true;
            DeleteableLine area = (DeleteableLine) shape;
            area.updateSweepArea();
            boolean visiable = chargingLayer.isChargingPileVisiable();
            if (visiable) {
                if (area.nearBy(chargingLayer.getChargingPilePos())) {
                    showNotCoverChargingPileDialog();
                }
            }
        } else if (shape instanceof AreaSweepRectArea) {
            blockAreaEdited = true;
            AreaSweepRectArea area = (AreaSweepRectArea) shape;
            area.setSweepSelected(true);
            mMapPresenter.getSweepAreaLayer().updateSelectStatus(area.getSweepAreaId(), true);
            area.updateSweepArea();
            area.invalide();
        } else if (shape instanceof AreaSweepCircleArea) {
            blockAreaEdited = true;
            SweepAreaLayer sweepAreaLayer = mMapPresenter.getSweepAreaLayer();
            AreaSweepCircleArea area = (AreaSweepCircleArea) shape;
            area.setSweepSelected(true);
            sweepAreaLayer.updateSelectStatus(area.getSweepAreaId(), true);
            area.updateSweepArea();
            area.invalide();
            if(mMapPresenter.getForbiAreaLayer() != null && mMapPresenter.getForbiAreaLayer().getContainsPoint(area.getOriCenterPoint())) {
                showCircleSweepContainsPointDialog();
            }
        }
    };

    /**
     * Keeps a sweep area's type label on the centre of its bounds and its type selector on the
     * bottom centre while it is dragged, so neither stays behind.
     */
    private OnLayerMoveListener onLayerMoveListener = (layer, shape) -> {
        Log.d(TAG, "onMove(layer=" + layer + ", shape=" + shape + ")");

        if (layer == mMapPresenter.getSweepAreaLayer()) {
            // 区域移动时同步移动类型标签和类型选择框
            if (shape instanceof AreaSweepRectArea) {
                AreaSweepRectArea rect = (AreaSweepRectArea) shape;
                RectF rectF = rect.getRectF();
                BlockTypeLabel blockTypeLabel = rect.getBlockTypeLabel();
                if (blockTypeLabel !=null) {
                    blockTypeLabel.setScreenPoint(GeomUtils.getRectFCenter(rectF));
                    blockTypeLabel.invalide();
                }
                BlockTypeSelect blockTypeSelect = rect.getBlockTypeSelect();
                if (blockTypeSelect !=null) {
                    blockTypeSelect.setScreenPoint(GeomUtils.getRectFBottomCenter(rectF));
                    blockTypeSelect.invalide();
                }

            } else if (shape instanceof AreaSweepCircleArea) {
                AreaSweepCircleArea circle = (AreaSweepCircleArea) shape;
                BlockTypeLabel blockTypeLabel = circle.getBlockTypeLabel();
                RectF rectF = circle.getRectF();
                if (blockTypeLabel !=null) {
                    // 中点
                    blockTypeLabel.setScreenPoint(GeomUtils.getRectFCenter(rectF));
                    blockTypeLabel.invalide();
                }

                BlockTypeSelect blockTypeSelect = circle.getBlockTypeSelect();
                if (blockTypeSelect !=null) {
                    // 底部
                    blockTypeSelect.setScreenPoint(GeomUtils.getRectFBottomCenter(rectF));
                    blockTypeSelect.invalide();
                }
            }
        }
    };

    @Override
    public Map<String, Object> roomEditEvent(Map<String, Object> map) {
        return null;
    }

    @Override
    public void setPackageChanel() {
    }

    @Override
    public void setRoomCustom(Map<String, Object> map) {
    }

    @Override
    public void setWaterBoxStatus(Map<String, Object> map) {
    }

    @Override
    public void updateStationStatus(boolean status) {
    }

    /**
     * Forwards encoder events to Flutter as "savePathVideoCallback" with status 0 start, 1
     * progress, 2 success and -1 failure. One params map is reused for every event, so later
     * messages also carry keys set earlier, such as progress. Each callback catches its own
     * errors.
     */
    class VideoCreateHandler implements CreatorExecuteResponseHander<String> {
        private Map<String, Object> params = new HashMap<>();
        private String videoPath;

        public VideoCreateHandler(String videoPath) {
            this.videoPath = videoPath;
            Log.d(TAG, "VideoCreateHandler videoPath" + videoPath);
            params.put("videoPath", videoPath);
        }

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
        public void onProgress(String progress) {
            try {
                Log.d(TAG, "VideoCreateHandler onFailure progress" + progress);
                // Progress arrives as a string; text that is not an integer throws and is only
                // logged.
                params.put("progress", Integer.valueOf(progress));
                params.put("status", 1);
                methodChannel.invokeMethod("savePathVideoCallback", params);
            } catch (Exception e) {
                Log.d(TAG, "VideoCreateHandler onProgress error" + e.getLocalizedMessage());
            }
        }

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

        @Override
        public void onStart() {
            try {
                // The frame counter is reset again at encoder start, so frames count from zero
                // even if the provider was touched before.
                mFrameIndex = 0;
                Log.d(TAG, "VideoCreateHandler onStart");
                params.put("status", 0);
                methodChannel.invokeMethod("savePathVideoCallback", params);
            } catch (Exception e) {
                Log.d(TAG, "VideoCreateHandler onStart error" + e.getLocalizedMessage());
            }
        }

        @Override
        public void onFinish() {
            try {
                Log.d(TAG, "VideoCreateHandler onFinish");
                // From Android Q on the file goes through SdcardMananger into the media library;
                // older versions are registered with a media scan. Errors are swallowed.
                if (videoFile != null) {
                    // 将生成的视频加入媒体库
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        new SdcardMananger(context).saveMediaToSdCard(videoFile);
                    } else {
                        ShareMapHelper.scanVideo(getContext(), videoFile);
                    }
                }
            } catch (Exception e) {}
        }
    }

}
