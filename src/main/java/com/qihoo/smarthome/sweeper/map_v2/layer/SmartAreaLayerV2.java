/*
 * Turns a list of sweep areas into room shapes on a map layer, each with a fill colour, a mop path
 * colour and a label carrying icons, a name and a selection number. Data enters through loadData
 * or loadNewData, which pass it to loadSweepAreaList; while the layer is editable the list is
 * parked in mDataPending and applied by update(). The applied list (mDataCurrent) and the shape
 * list are kept in step: selection changes edit the list's active ids and then renumber labels
 * from its active index list. Layer-wide display flags and icon sets are stored here so rooms
 * built later pick them up, and most setters also push the flag to rooms already built.
 */
package com.qihoo.smarthome.sweeper.map_v2.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.Utils;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.entity.SweepAreaList;
import com.qihoo.smarthome.sweeper.map.NativeHelper;
import com.qihoo.smarthome.sweeper.map_v2.entity.RoomDataInfo;
import com.qihoo.smarthome.sweeper.map_v2.feature.RoomAreaV2;
import com.qihoo.smarthome.sweeper.map_v2.feature.RoomLabel;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.smarthome.sweeper.sdk.map.theme.ITheme;
import com.qihoo.sweeper_map.R;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type Smart area layer.
 */
public class SmartAreaLayerV2 extends MapLayer {

    /**
     * 房间的颜色索引
     */
    private int colorIndex;
    /**
     * 扫地机正在清扫的状态
     */
    private int cleaningStatus;
    /**
     * When true and cleaningStatus is below 1, rooms are filled with their mop path colour instead
     * of their fill colour, both in makeRoomArea and in resetRoomColor.
     */
    private boolean supportMopColor;
    /**
     * 是否可以编辑房间名
     */
    private boolean nameEditable;
    /**
     * 是否激活选中效果
     */
    private boolean enableSelectStyle;
    /**
     * 默认选中状态
     */
    private boolean defaultSelectStatus;
    /**
     * 底部填充颜色的画笔
     */
    private Paint mPaintFill;
    /**
     * Replaced as a whole at the end of each applied load, with one entry per room shape holding
     * that room's path colour and outline path.
     */
    private List<RoomDataInfo> mRoomDataInfoList;
    /**
     * The Is bots lab.
     */
    private boolean isBotsLab;

    /**
     * 水量图标
     */
    private Bitmap[][] waterIconsList;
    /**
     * 清洁次数图标
     */
    private Bitmap[][] cleanTimesIconsList;
    /**
     * 选中状态下的图标
     */
    private Bitmap[] selectedIconsList;

    /**
     * 是否显示房间的序号圈
     */
    private boolean showCircle;

    /**
     * 是否显示房间的内容
     */
    private boolean showIconList;

    /**
     * 添加到当前层尚未生效的数据
     */
    private SweepAreaList mDataPending;

    /**
     * 添加到当前层已经生效的数据
     */
    private SweepAreaList mDataCurrent;

    /**
     * 是否是新激活的房间信息
     */
    private boolean newData;

    /**
     * 扫地机类型
     */
    private int sweeperType;

    /**
     * The Snapshot selected room index array.
     */
    private int[] mSnapshotSelectedRoomIndexArray = null;

    /**
     * Instantiates a new Smart area layer.
     */
    public SmartAreaLayerV2() {
        super();

        // The icon arrays start empty: three water levels and two clean-times levels, two bitmaps
        // each, plus three selected-state icons. The setters replace them, and they are read only
        // when makeRoomArea builds a room.
        mRoomDataInfoList = new ArrayList<>();
        waterIconsList = new Bitmap[3][2];
        cleanTimesIconsList = new Bitmap[2][2];
        selectedIconsList = new Bitmap[3];
        enableSelectStyle = false;
        defaultSelectStatus = false;
        colorIndex = 0;
        // -1 is below 1, so with mop colour support on, rooms start out painted in their path
        // colour.
        cleaningStatus = -1;
        supportMopColor = false;
        init();
    }

    /**
     * Instantiates a new Smart area layer.
     *
     * @param theme the theme
     */
    public SmartAreaLayerV2(ITheme theme) {
        super(theme);

        // Same starting state as the no-argument constructor; only the theme passed to the
        // superclass differs.
        mRoomDataInfoList = new ArrayList<>();
        waterIconsList = new Bitmap[3][2];
        cleanTimesIconsList = new Bitmap[2][2];
        selectedIconsList = new Bitmap[3];
        enableSelectStyle = false;
        defaultSelectStatus = false;
        colorIndex = 0;
        cleaningStatus = -1;
        supportMopColor = false;
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // One shared paint; makeRoomArea resets its colour before each room is constructed.
        // Paint.setColor also replaces the alpha, so the alpha set below holds only until the
        // first room is built.
        mPaintFill = new Paint();
        mPaintFill.setColor(Color.parseColor("#0affd3"));
        mPaintFill.setAlpha(38);
        mPaintFill.setStyle(Paint.Style.FILL);
    }

    /**
     * Load old data.
     *
     * @param sweepAreaList the sweep area list
     */
    public void loadData(SweepAreaList sweepAreaList) {
        CLog.e("loadData(sweepAreaList="+sweepAreaList
        +")");
        // The flag is set even when the load is deferred; update() applies a deferred list through
        // loadData, so such a list always ends with newData false.
        newData = false;
        loadSweepAreaList(sweepAreaList);
    }

    /**
     * Load new data.
     *
     * @param sweepAreaList the sweep area list
     */
    public void loadNewData(SweepAreaList sweepAreaList) {
        CLog.e("loadNewData(sweepAreaList="+sweepAreaList
        +")");
        // Marks the list as newly activated for isNewData(), then loads the same way as loadData.
        newData = true;
        loadSweepAreaList(sweepAreaList);
    }

    /**
     * Sets bots lab.
     *
     * @param botsLab the bots lab
     */
    public void setBotsLab(boolean botsLab) {
        isBotsLab = botsLab;
    }

    /**
     * Cleaning status.
     *
     * @return the int
     */
    public int cleaningStatus() {
        return cleaningStatus;
    }

    /**
     * Sets cleaning status.
     *
     * @param cleaningStatus the cleaning status
     */
    public void setCleaningStatus(int cleaningStatus) {
        this.cleaningStatus = cleaningStatus;
    }

    /**
     * Support mop color.
     *
     * @param supportMopColor the support mop color
     */
    public void supportMopColor(boolean supportMopColor) {
        this.supportMopColor = supportMopColor;
    }

    /**
     * Load data
     *
     * @param sweepAreaList the sweep area list
     */
    private void loadSweepAreaList(SweepAreaList sweepAreaList) {
        CLog.e("loadSweepAreaList(sweepAreaList="+sweepAreaList
                +")");
        CLog.e("loadSweepAreaList -> isEditable="+isEditable()+
        cleaningStatus+
                supportMopColor);
        // Only the most recent list is kept while editing; an earlier pending list is overwritten.
        // update() applies it after editing ends.
        if (isEditable()) {  // 正在编辑，延迟执行
            mDataPending = sweepAreaList;
            return;
        }

        // Stored before the shapes are built, so a null list still becomes the current data and
        // produces an empty shape list.
        mDataCurrent = sweepAreaList;
        colorIndex = 0;
        List<RoomDataInfo> roomDataInfoList = new ArrayList<>();
        List<IShape> shapes = new ArrayList<>();

        if (sweepAreaList != null) {
            List<SweepArea> sweepAreaArrayList = sweepAreaList.getValue();
            if (sweepAreaArrayList != null) {

                int[] array = getTheme().getRoomColorArray();
                int[] mopPathColorArray = getTheme().getMopPathColorArray();

                SystemClock.elapsedRealtime();
                // The native helper returns one colour index per area, computed from the whole
                // list serialised as JSON; areas past the end of that array use the local fallback
                // below.
                int[] colorIndexes = NativeHelper.calcSmartAreaColorIndex(new Gson().toJson(sweepAreaList));
                SystemClock.elapsedRealtime();
                for (int i = 0; i < sweepAreaArrayList.size(); i++) {
                    SweepArea sweepArea = sweepAreaArrayList.get(i);
                    // Writes the default wind mode into the caller's SweepArea object, not into a
                    // copy.
                    if (TextUtils.isEmpty(sweepArea.getWindMode())) {
                        sweepArea.setWindMode("auto");
                    }

                    List<PointF> pointFList = sweepArea.getPoints();
                    // Areas with no points get no shape, so after such an area the shape positions
                    // no longer match the positions in the data list.
                    if (pointFList != null && pointFList.size() > 0) {
                        int pathColor;
                        int color;
                        if (i < colorIndexes.length) {
                            // The native index is reduced mod 4 and then mod the palette length;
                            // for example, index 6 with a 5-colour palette gives 6 % 4 = 2, then 2
                            // % 5 = 2.
                            pathColor = mopPathColorArray[colorIndexes[i] %4%mopPathColorArray.length];
                            color = array[colorIndexes[i] %4%array.length];
                        } else {
                            // This is the fallback for areas beyond the native result. colorIndex
                            // is advanced once per room, so the path colour and the fill colour
                            // come from the same position. Starting at 0, the first room gets
                            // mop colour 0 and fill colour 0, and the next gets mop colour 1 and
                            // fill colour 1.
                            pathColor = mopPathColorArray[colorIndex % mopPathColorArray.length];
                            color = array[colorIndex++ % array.length];
                        }

                        String title = Utils.getRoomTitle(sweepArea.getBase64Name());
                        // The label always receives "auto" here, whatever wind mode the area
                        // holds.
                        String windMode = "auto";
                        int waterBox = sweepArea.getK7WaterPump();
                        int cleanTimes = sweepArea.getK7CleanTimes();
                        int texture = sweepArea.getMaterial();
                        String roomType = sweepArea.getRoomType();
                        int roomId = sweepArea.getId();
                        RoomAreaV2 room = makeRoomArea(pointFList, color, pathColor, title, windMode, waterBox, cleanTimes, texture, roomType, roomId);
                        // The tag links the shape back to its SweepArea so callers can reach the
                        // source data from a tapped shape.
                        room.setTag(sweepArea);
                        roomDataInfoList.add(new RoomDataInfo(pathColor, room.getPath()));
                        shapes.add(room);
                    }

                }

            }
            // Runs once all shapes exist, so active indexes can be checked against the full shape
            // count; with no area list it runs on an empty shape list and changes nothing.
            setRoomIndex(shapes,sweepAreaList);
        }
        CLog.e("loadSweepAreaList -> shapes.size()="+shapes.size());
        // Shapes are swapped in before the room info list, and both are replaced rather than
        // merged.
        setShapes(shapes);
        mRoomDataInfoList = roomDataInfoList;
    }

    /**
     * Gets room data info list.
     *
     * @return the room data info list
     */
    public List<RoomDataInfo> getRoomDataInfoList() {
        return mRoomDataInfoList;
    }

    /**
     * Sets room index.
     *
     * @param shapes the shapes
     * @param data   the data
     */
    public void setRoomIndex(List<IShape> shapes,SweepAreaList data){
        // Walks the active index list in order and numbers the rooms found 1, 2, 3 and so on,
        // skipping out-of-range indexes without using up a number. For example, indexes [3, 0, 7]
        // with five shapes label room 3 as 1 and room 0 as 2. The cast assumes every shape is a
        // RoomAreaV2, as loadSweepAreaList builds them.
        if (shapes != null && data != null) {
            int seq = 1;
            for (Integer operateIndex : data.getActiveIndexList()) {
                if(operateIndex >= 0 && operateIndex < shapes.size()){
                    RoomAreaV2 operateRoom = (RoomAreaV2) shapes.get(operateIndex);
                    // Rooms whose names are editable are not forced selected here;
                    // updateSelectStatus selects them on tap instead.
                    if(!operateRoom.isNameEditable()) {
                        operateRoom.setSelected(true);
                    }
                    // No numbers are written in auto order or in default select status; labels
                    // keep whatever index they already held.
                    if (!data.isAutoOrder() && !defaultSelectStatus) {
                        operateRoom.getRoomLabel().setIndex(seq++);
                    }
                }
            }
        }
    }

    /**
     * Sets default select status.
     *
     * @param defaultSelectStatus the default select status
     */
    public void setDefaultSelectStatus(boolean defaultSelectStatus) {
        this.defaultSelectStatus = defaultSelectStatus;
    }

    /**
     * Update select status.
     *
     * @param shape the shape
     */
    public void updateSelectStatus(IShape shape) {
        // Toggles the room when names are not editable; when they are, a tap always selects it.
        // The active id list is then updated and every selected room renumbered in the order it
        // was selected.
        if (shape instanceof RoomAreaV2) {
            RoomAreaV2 roomArea = (RoomAreaV2) shape;
            if(!roomArea.isNameEditable()) {
                roomArea.setSelected(!roomArea.isSelected());
            }else {
                roomArea.setSelected(true);
            }

            // A shape's position only confirms the room is in this layer. The id is taken from the
            // room itself, since areas lacking points are skipped and positions may not line up.
            int max = getShapes().indexOf(roomArea);
            if (mDataCurrent != null) {
                // A room not found in this layer gives -1, and nothing but its selected flag
                // changes.
                if (max >= 0) {
                    SweepArea sweepArea = mDataCurrent.getValue().get(max);
                    List<Integer> activeIdList = mDataCurrent.getActiveIds();
                    if (!roomArea.isSelected()) {
                        // 不需要按照顺序删除，可以遍历删除
                        for (int i = 0; i < activeIdList.size(); i++) {
                            if (activeIdList.get(i) == roomArea.getId()) {
                                activeIdList.remove(i);
                                // 不选中的情况下，清空index
                                roomArea.getRoomLabel().setIndex(-1);
                                break;
                            }
                        }
                    } else {
                        // 选中的时候需要插入到List尾
                        if (!activeIdList.contains(roomArea.getId())) {
                            // Appending keeps selection order, so the newest selection gets the
                            // highest number when setRoomIndex renumbers.
                            activeIdList.add(roomArea.getId());
                        }
                    }
                    // Renumbering reads getActiveIndexList after the id list has been changed
                    // above, and also re-selects every active room whose name is not editable.
                    setRoomIndex(getShapes(),mDataCurrent);
                }
            }
        }
    }



    /**
     * Update select status in split or merge.
     *
     * @param shape the shape
     */
    public void updateSelectStatusInSplitOrMerge(IShape shape) {
        // Same selection and id bookkeeping as updateSelectStatus(IShape), but the renumbering
        // below only rewrites label numbers and never calls setSelected on other rooms.
        if (shape instanceof RoomAreaV2) {
            RoomAreaV2 roomArea = (RoomAreaV2) shape;
            if(!roomArea.isNameEditable()) {
                roomArea.setSelected(!roomArea.isSelected());
            }else {
                roomArea.setSelected(true);
            }
            int max = getShapes().indexOf(roomArea);
            if (mDataCurrent != null) {
                if (max >= 0) {
                    SweepArea sweepArea = mDataCurrent.getValue().get(max);
                    List<Integer> activeIdList = mDataCurrent.getActiveIds();
                    if (!roomArea.isSelected()) {
                        // 不需要按照顺序删除，可以遍历删除
                        for (int i = 0; i < activeIdList.size(); i++) {
                            if (activeIdList.get(i) == roomArea.getId()) {
                                activeIdList.remove(i);
                                // 不选中的情况下，清空index
                                roomArea.getRoomLabel().setIndex(-1);
                                break;
                            }
                        }
                    } else {
                        // 选中的时候需要插入到List尾
                        if (!activeIdList.contains(roomArea.getId())) {
                            activeIdList.add(roomArea.getId());
                        }
                    }



                    if (getShapes() != null) {
                        int seq = 1;
                        // Numbers rooms 1, 2, 3 in active index order, skipping out-of-range
                        // indexes, under the same auto-order and default-select conditions as
                        // setRoomIndex.
                        for (Integer operateIndex : mDataCurrent.getActiveIndexList()) {
                            if(operateIndex >= 0 && operateIndex < getShapes().size()){
                                RoomAreaV2 operateRoom = (RoomAreaV2) getShapes().get(operateIndex);
                                if (!mDataCurrent.isAutoOrder() && !defaultSelectStatus) {
                                    operateRoom.getRoomLabel().setIndex(seq++);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Update plan select status int.
     *
     * @param roomArea the room area
     * @return the int
     */
    public int updatePlanSelectStatus (RoomAreaV2 roomArea) {
        // Makes this room the only active one and returns its id. It returns -1 without changing
        // anything when there is no data, no room, no id list, or the room is already active.
        if (mDataCurrent == null || roomArea == null) return -1;
        List<Integer> activeIdList = mDataCurrent.getActiveIds();
        if (activeIdList == null) return -1;
        // 已经选中的则不重复选中
        if(activeIdList.contains(roomArea.getId())) return -1;

        // Every room is deselected and unnumbered first, so no old selection or number survives
        // when the single id is applied.
        for (IShape shape : getShapes()) {
            RoomAreaV2 shape_area = (RoomAreaV2) shape;
            shape_area.setSelected(false);
            shape_area.getRoomLabel().setIndex(-1);
        }

        // The id list is cleared in place, so the change is visible through mDataCurrent to
        // anything else holding that list.
        activeIdList.clear();
        activeIdList.add(roomArea.getId());

        setRoomIndex(getShapes(),mDataCurrent);

        return roomArea.getId();
    }

    /**
     * Update select status.
     */
    public void updateSelectStatus() {
        // Clears selection, numbers and edge painting on all rooms, then reapplies selection and
        // numbering from the current data. Without current data nothing is reset.
        if (mDataCurrent != null) {
            for (IShape shape : getShapes()) {
                RoomAreaV2 roomArea = (RoomAreaV2) shape;
                roomArea.setSelected(false);
                roomArea.getRoomLabel().setIndex(-1);
                roomArea.setPaintEdgeEnable(false);
            }
            setRoomIndex(getShapes(),mDataCurrent);
        }
    }

    /**
     * 保存所有房间名称变化后的数据
     */
    public void commitRoomNameChanged() {
        List<IShape> md = getShapes();
        List<SweepArea> sa = mDataCurrent != null ? mDataCurrent.getValue() : null;

        // Values are copied by position, so the copy only runs when shape and area counts match;
        // if any area was skipped for having no points, nothing is written back.
        if (md != null
                && sa != null
                && md.size()==sa.size()) {
            for (int i = 0; i < md.size(); i++) {
                IShape shape = md.get(i);
                if (shape instanceof RoomAreaV2) {
                    SweepArea sweepArea = sa.get(i);
                    RoomAreaV2 roomArea = (RoomAreaV2) shape;
                    // The room's current name goes into the base64 name field as getName() returns
                    // it, with no conversion here.
                    sweepArea.setBase64Name(roomArea.getName());

                    sa.get(i).setMaterial(roomArea.getMaterial());
                    sa.get(i).setRoomType(roomArea.getRoomType());

                }
            }
        }

    }
    /**
     * 判断房间中是否有玄关房间
     */
    public boolean haveHallwayInAllRoom(Context context){
        // Returns true as soon as any room's name exactly equals the localised string resource; a
        // null context would fail only once a non-empty room name is reached.
        List<IShape> shapeList = getShapes();
        if(shapeList != null) {
            for (int i = 0; i < shapeList.size(); i++) {
                IShape shape = shapeList.get(i);
                if (shape instanceof RoomAreaV2) {
                    RoomAreaV2 mRoomArea = (RoomAreaV2) shape;
                    String roomName = mRoomArea.getName();
                    if (!TextUtils.isEmpty(roomName) && roomName.equals(context.getString(R.string.xuanguan))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断厨房、清洗区域在所有房间中是否存在一个
     */
    public boolean haveKitchenAndToiletInAllRoom(Context context){
        // Returns true if at least one room's name exactly equals either the localised kitchen
        // string or the localised bathroom string.
        List<IShape> shapeList = getShapes();
        if(shapeList != null) {
            for (int i = 0; i < shapeList.size(); i++) {
                IShape shape = shapeList.get(i);
                if (shape instanceof RoomAreaV2) {
                    RoomAreaV2 mRoomArea = (RoomAreaV2) shape;
                    String roomName = mRoomArea.getName();
                    if (!TextUtils.isEmpty(roomName) && (roomName.equals(context.getString(R.string.kitchen)) || roomName.equals(context.getString(R.string.bathroom)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 传入并存储水量图标样式
     *
     * @param bitmaps1 1档水量图标
     * @param bitmaps2 2档水量图标
     * @param bitmaps3 3档水量图标
     */
    public void setWaterIconsList(Bitmap[] bitmaps1, Bitmap[] bitmaps2, Bitmap[] bitmaps3) {
        // The argument order fixes which set getWaterIcons returns; rooms already built keep the
        // icons they were given.
        waterIconsList = new Bitmap[][]{bitmaps1, bitmaps2, bitmaps3};
    }

    /**
     * 传入并存储选中状态下图标样式
     *
     * @param bitmaps 选中状态下的图标样式
     */
    public void setSelectedIcons(Bitmap[] bitmaps) {
        // Read only by makeRoomArea, so it applies to rooms built by the next applied load.
        selectedIconsList = bitmaps;
    }

    /**
     * 传入并存储清洁次数图标样式
     *
     * @param bitmaps1 1次清洁次数图标
     * @param bitmaps2 2次清洁次数图标
     */
    public void setCleanTimesIconsList(Bitmap[] bitmaps1, Bitmap[] bitmaps2) {

        // The first set is used for every clean-times value except 2; existing labels are not
        // updated.
        cleanTimesIconsList = new Bitmap[][]{bitmaps1, bitmaps2};
    }

    /**
     * Gets water icons.
     *
     * @param waterType 水量值
     * @return 对应数量的水量图标样式
     */
    private Bitmap[] getWaterIcons(int waterType) {
        // Value 12 maps to the third set, 10 to the first, and any other value, such as 11 or 0,
        // to the second.
        if (waterType == 12) {
            return waterIconsList[2];

        } else if (waterType == 10) {
            return waterIconsList[0];

        } else {
            return waterIconsList[1];

        }
    }

    /**
     * Gets clean times icons.
     *
     * @param cleanTimes 清洁次数
     * @return 对应数量的清洁次数图标样式
     */
    private Bitmap[] getCleanTimesIcons(int cleanTimes) {
        // Only a value of exactly 2 picks the second set; 0, 1, 3 or any other value gets the
        // first.
        if(cleanTimes == 2){
            return cleanTimesIconsList[1];
        }
        return cleanTimesIconsList[0];
    }

    /**
     * 重置房间颜色
     */
    public void resetRoomColor() {

        // Without mop colour support the layer keeps the colours it was built with. Otherwise each
        // room switches to its fill colour once cleaningStatus reaches 1 and to its path colour
        // below that; for example, status 0 gives the path colour.
        if (!supportMopColor) return;

        for (IShape shape : getShapes()){
            RoomAreaV2 roomArea = (RoomAreaV2) shape;
            int color = roomArea.getCurrentColor();
            int newColor = cleaningStatus >= 1
                    ? roomArea.getColor()
                    : roomArea.getPathColor();
            // Rooms already showing the target colour are left alone, but the layer is redrawn
            // once at the end either way.
            if (color != newColor) {
                roomArea.setPaintColor(newColor);
            }
        }

        invalide();
    }

    /**
     * Make room area room area.
     *
     * @param pointFList  the point f list
     * @param color       the color
     * @param pathColor   the path color
     * @param title       the title
     * @param windMode    the wind mode
     * @param waterBox    the water box
     * @param cleanTimes  the clean times
     * @param texture     the texture
     * @param roomType    the room type
     * @param roomAreaId  the room area id
     * @return the room area
     */
    public RoomAreaV2 makeRoomArea(List<PointF> pointFList, int color, int pathColor, String title,
                                   String windMode, int waterBox, int cleanTimes, int texture, String roomType, int roomAreaId) {

        getTheme().getRoomColorArray();

        int curColor = color;
        // Uses the same rule as resetRoomColor, so a room built now matches what a later
        // resetRoomColor would pick for the same status.
        if (supportMopColor && cleaningStatus < 1) {
            curColor = pathColor;
        }

        // The shared paint is set just before construction, so each room gets its own colour even
        // though every room is passed the same paint object.
        mPaintFill.setColor(curColor);
        RoomAreaV2 area = new RoomAreaV2(pointFList, title, mPaintFill);
        area.setColor(color);
        area.setPathColor(pathColor);
        // Layer-wide flags and icons are copied onto the new room and its label here; later
        // changes reach existing rooms only through setters that loop over the shapes.
        area.setNameEditable(nameEditable);
        area.setSelected(false);
        area.setEnableSelectStyle(enableSelectStyle);
        RoomLabel label = area.getRoomLabel();
        label.setWindModeIcons(null);
        label.setWaterIcons(getWaterIcons(waterBox));
        label.setCleanTimesIcons(getCleanTimesIcons(cleanTimes));
        label.setMaterial(texture);
        label.setId(roomAreaId);
        label.setBotsLab(isBotsLab);
        label.setShowCircle(showCircle);
        label.setShowIconList(showIconList);
        label.setRoomType(roomType);
        // Text sizes are given in dp (10 for the name, 14 for the index) and converted to pixels
        // through the controller's static context.
        label.setNameTextSize(Utils.dip2px(SweeperMapViewController.context, 10.0f));
        label.setIndexTextSize(Utils.dip2px(SweeperMapViewController.context, 14.0f));
        label.setSelectedIcons(selectedIconsList);
        label.setSweeperType(sweeperType);
        return area;
    }

    /**
     * Sets show circle.
     *
     * @param showCircle the show circle
     */
    public void setShowCircle(boolean showCircle) {
        // Stored for rooms built later and also pushed to the labels of existing rooms.
        this.showCircle = showCircle;

        for (IShape item : getShapes()){
            if (item instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) item;
                RoomLabel label = area.getRoomLabel();
                label.setShowCircle(showCircle);
            }
        }
    }

    /**
     * Sets selected list.
     *
     * @param selected the selected
     */
    public void setSelectedList(boolean selected) {

        // Only pushed to existing labels and not stored, so rooms built by a later load do not get
        // this value.
        for (IShape item : getShapes()){
            if (item instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) item;
                RoomLabel label = area.getRoomLabel();
                label.setSelected(selected);
            }
        }
    }

    /**
     * Sets selected sweeper type.
     *
     * @param sweeperType the sweeper type
     */
    public void setSelectedSweeperType(int sweeperType) {
        // Stored for makeRoomArea and pushed to existing labels.
        this.sweeperType = sweeperType;
        for (IShape item : getShapes()){
            if (item instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) item;
                RoomLabel label = area.getRoomLabel();
                label.setSweeperType(sweeperType);
            }
        }
    }

    /**
     * Sets show icon list.
     *
     * @param showIconList the show icon list
     */
    public void setShowIconList(boolean showIconList) {
        this.showIconList = showIconList;

        for (IShape item : getShapes()){
            if (item instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) item;
                RoomLabel label = area.getRoomLabel();
                label.setShowIconList(showIconList);
            }
        }
    }

    /**
     * Is name editable boolean.
     *
     * @return the boolean
     */
    public boolean isNameEditable() {
        return nameEditable;
    }

    /**
     * Sets name editable.
     *
     * @param nameEditable the name editable
     */
    public void setNameEditable(boolean nameEditable) {
        // This flag decides whether a tap toggles a room or always selects it, and whether
        // setRoomIndex forces active rooms selected.
        this.nameEditable = nameEditable;
        for (IShape shape : getShapes()) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) shape;
                area.setNameEditable(nameEditable);
            }
        }
    }

    /**
     * Is enable select style boolean.
     *
     * @return the boolean
     */
    public boolean isEnableSelectStyle() {
        return enableSelectStyle;
    }

    /**
     * Sets enable select style.
     *
     * @param enableSelectStyle the enable select style
     */
    public void setEnableSelectStyle(boolean enableSelectStyle) {
        this.enableSelectStyle = enableSelectStyle;
        for (IShape shape : getShapes()) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) shape;
                area.setEnableSelectStyle(enableSelectStyle);
            }
        }
    }

    /**
     * Is new data boolean.
     *
     * @return the boolean
     */
    public boolean isNewData() {
        return newData;
    }

    /**
     * Update.
     * 编辑结束后需要更新
     */
    public void update() {

        // Pending data is cleared before loading; if the layer is still editable,
        // loadSweepAreaList parks the list again, so this should be called after endEdit.
        if (mDataPending != null) {
            SweepAreaList sweepAreaList = mDataPending;
            mDataPending = null;
            loadData(sweepAreaList);
        }
    }

    /**
     * 返回已经生效的数据
     *
     * @return 已经生效的数据 data current
     */
    public SweepAreaList getDataCurrent() {
        return mDataCurrent;
    }

    /**
     * Gets room label list.
     *
     * @return the room label list
     */
    public List<IShape> getRoomLabelList(){
        // Returns a new list of the rooms' labels, typed as IShape, in shape order; changing the
        // list does not change the layer.
        List<IShape> roomList = new ArrayList<>();
        for (IShape shape : getShapes()) {
            if (shape instanceof RoomAreaV2) {
                RoomAreaV2 area = (RoomAreaV2) shape;
                roomList.add(area.getRoomLabel());
            }
        }
        return roomList;
    }

    /**
     * Start edit.
     */
    public void startEdit() {
        setEditable(true);
        // Records the positions of the rooms selected when editing begins, for isSelectedChanged
        // to compare against.
        mSnapshotSelectedRoomIndexArray = getCurrentSelectedRoomIndex();
    }

    /**
     * End edit.
     */
    public void endEdit() {
        setEditable(false);
        // Dropping the snapshot makes isSelectedChanged return false until the next startEdit.
        mSnapshotSelectedRoomIndexArray = null;
    }

    /**
     * Is selected changed boolean.
     *
     * @return the boolean
     */
    public boolean isSelectedChanged() {
        if (mSnapshotSelectedRoomIndexArray == null) {
            return false;
        }

        int[] curIndexArray = getCurrentSelectedRoomIndex();
        // Both arrays hold positions in ascending order, so only the set of selected rooms counts:
        // [0, 2] against [0, 2] is unchanged, and [0, 2] against [2] is changed.
        return !Arrays.equals(mSnapshotSelectedRoomIndexArray, curIndexArray);
    }

    /**
     * Gets current selected room index.
     *
     * @return current selected room index
     */
    private int[] getCurrentSelectedRoomIndex() {
        List<Integer> roomIndexList = new ArrayList<>();
        List<IShape> shapeList = getShapes();
        // Reads each shape's selected flag directly, so the result follows what is drawn rather
        // than the active id list.
        for (int i = 0; i < shapeList.size(); i++) {
            if(shapeList.get(i).isSelected()){
                roomIndexList.add(i);
            }
        }

        int[] temp = new int[roomIndexList.size()];
        for (int j = 0; j < roomIndexList.size(); j++) {
            temp[j] = roomIndexList.get(j);
        }
        return temp;
    }

    /**
     * Remove room material boolean.
     *
     * @param id the id
     * @return the boolean
     */
    public boolean removeRoomMaterial(int id) {

        boolean removeSuc = false;

        // Sets material to 0 on every area with this id, not only the first, and returns true if
        // any matched. Only the data is changed; room labels keep their material until the next
        // load.
        if (mDataCurrent != null && mDataCurrent.getValue() != null) {
            for (SweepArea sa : mDataCurrent.getValue()) {
                if (sa.getId() == id) {
                    sa.setMaterial(0);
                    removeSuc = true;
                }
            }
        }

        return removeSuc;
    }
}
