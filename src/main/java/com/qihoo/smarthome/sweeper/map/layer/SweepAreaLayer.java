/*
 * Turns SweepArea records into drawable map shapes, picking rectangle, circle or polygon classes
 * from each area's active string and, when block cleaning is supported, richer shapes that carry a
 * type label and a type selector. Those labels and selectors live in two companion layers, a
 * BlockTypeLayer and a BlockTypeSelectLayer, which this class keeps in step when data loads,
 * shapes are added or removed, and visibility, edit or selection state changes. A shared sweep
 * count of 1 or 2 is read from converted areas, written back into every area before the list is
 * exported, and used when new areas are created. An edit session records the starting shape count,
 * and cancelling restores pending or copied data held by the base class. A carpet status index
 * picks the tiled background bitmap and the colours used for carpet-tagged areas.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.CloneUtil;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepPolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.AreaSweepRectArea;
import com.qihoo.smarthome.sweeper.map.feature.BlockTypeLabel;
import com.qihoo.smarthome.sweeper.map.feature.BlockTypeSelect;
import com.qihoo.smarthome.sweeper.map.feature.DeletableCircleArea;
import com.qihoo.smarthome.sweeper.map_v2.feature.DeletablePolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.DeletableRectArea;
import com.qihoo.smarthome.sweeper.map.feature.IAreaSweep;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SweepAreaLayer extends BaseAreaLayer {
    /**
     * Handed as-is to each BlockTypeLabel built in sweepAreaToShape; setting it later does not
     * reach labels that already exist.
     */
    private Bitmap[] bitmapList;

    public void setBitmapList(Bitmap[] list) {
        this.bitmapList = list;
    }

    /**
     * Copied into each BlockTypeLabel only when its shape is created, so a change applies only to
     * shapes built afterwards.
     */
    private float textSize;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Fired from loadData when the sweep count differs from the value last reported.
     */
    public interface OnSweepCountChangedListener {
        void onSweepCountChanged(int sweepCount);
    }

    /**
     * Current pass count, 1 for the "normal" forms and 2 for the "depth" forms; sweepAreaToShape
     * overwrites it for each matching area, so with mixed areas the last one converted decides.
     */
    private int mSweepCount = 1;
    /**
     * Starts at 0 so the first loadData reports any nonzero count, including the default 1.
     */
    private int mOldSweepCount = 0;//旧的当前扫地模式（手动创建区域变量）


    private boolean isDataLoaded = false;//是否加载过数据

    @Override
    public void loadData(List<SweepArea> sweepAreas) {
        CLog.e("loadData(sweepAreas=" + sweepAreas + ")");
        super.loadData(sweepAreas);
        isDataLoaded = true;
        // The companion layers are rebuilt from the current shapes only outside edit mode; while
        // editing they keep whatever shapes they already hold.
        if (!isEditable() && mBlockTypeLayer != null)
            mBlockTypeLayer.loadData(getBlockTypeLabelShapes());
        if (!isEditable() && mBlockTypeSelectLayer != null)
            mBlockTypeSelectLayer.loadData(getBlockTypeSelectShapes());

        // Only a real change is reported, so repeated loads with the same count stay silent.
        if (mOldSweepCount != mSweepCount) {
            mOldSweepCount = mSweepCount;
            if (onSweepCountChangedListener != null) {
                onSweepCountChangedListener.onSweepCountChanged(mSweepCount);
            }
        }
    }

    private OnSweepCountChangedListener onSweepCountChangedListener;

    private BlockTypeLayer mBlockTypeLayer;

    private BlockTypeSelectLayer mBlockTypeSelectLayer;

    public void setBlockTypeLayer(BlockTypeLayer mBlockTypeLayer) {
        this.mBlockTypeLayer = mBlockTypeLayer;
    }

    public void setBlockTypeSelectLayer(BlockTypeSelectLayer mBlockTypeSelectLayer) {
        this.mBlockTypeSelectLayer = mBlockTypeSelectLayer;
    }

    private boolean editBlockArea = true;

    public void setEditBlockArea(boolean editBlockArea) {
        this.editBlockArea = editBlockArea;
    }

    @Override
    protected IShape sweepAreaToShape(SweepArea sweepArea) {
        // Returns null for a null area, a filtered carpet area, or an active value that is unknown
        // or lacks matching geometry, e.g. "normal_circle" with no circle. The active value picks
        // the geometry: "normal"/"depth" need a RectF, the "_circle" forms a circle, the "_poly"
        // forms a polygon. With supportBlockClean an AreaSweep* shape with label, selector, carpet
        // shader and colours is built, otherwise a plain Deletable* shape. Each match also sets
        // mSweepCount as a side effect.
        CLog.v("SweepAreaLayer  sweepAreaToShape(sweepArea=" + sweepArea + "  supportBlockClean=" + supportBlockClean + ")");
        // The shader is built lazily on the first conversion, provided the bitmap array has an
        // entry at index mCarpetStatus; e.g. status 1 with a two-bitmap array tiles bitmap [1].
        // Without the array, shapes get a null shader.
        if (mBitmapShader == null) {
            if(mCarpetBgBitmapArr != null && mCarpetBgBitmapArr.length > mCarpetStatus){
                mBitmapShader = new BitmapShader(mCarpetBgBitmapArr[mCarpetStatus],
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
        // Returning null here also skips the mSweepCount update below for these areas.
        if (editBlockArea == false && sweepArea != null &&
                (TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto")))//不可编辑块区域时不加载地毯区域
        {
            return null;
        }

        if (sweepArea != null && (TextUtils.equals(sweepArea.getActive(), "normal")
                || TextUtils.equals(sweepArea.getActive(), "depth")) && sweepArea.getRectF() != null) {//地图扫地
            // "normal" gives 1 and "depth" gives 2.
            mSweepCount = TextUtils.equals(sweepArea.getActive(), "normal") ? 1 : 2;
            if (supportBlockClean) {
                AreaSweepRectArea shape = new AreaSweepRectArea(sweepArea.getRectF(), sweepArea, getBitmapDelete());
                BlockTypeLabel blockTypeLabel = shape.getBlockTypeLabel();
                if (blockTypeLabel != null) {
                    blockTypeLabel.setEditBlockArea(editBlockArea);
                    blockTypeLabel.setTextSize(textSize);
                    // Selection is read from the selected id list when the shape is built, so
                    // loadSelectedList has to run before loadData for the flags to be right, as
                    // cancelEdit does.
                    blockTypeLabel.setSweepSelected(selectIdsContains(sweepArea.getId()));
                    blockTypeLabel.setBitmapList(bitmapList);
                }
                BlockTypeSelect blockTypeSelect = shape.getBlockTypeSelect();
                if (blockTypeSelect != null){
                    blockTypeSelect.setContext(mContext);
                    blockTypeSelect.setEditBlockArea(editBlockArea);
                    blockTypeSelect.setEditable(isEditable());
                }
                // This changes the passed SweepArea object itself to forbid type "all".
                sweepArea.setForbidType("all");
                shape.setBitmapShader(mBitmapShader);
                shape.setBlockTag(sweepArea.getTag());
                shape.setSweepSelected(selectIdsContains(sweepArea.getId()));
                shape.setEditable(isEditable());
                shape.setBorderColor(getTheme().getSweepAreaBorderColor());
                shape.setFillColor(getTheme().getSweepAreaFillColor());

                // Carpet status 1 selects the red fill and border variants; any other value,
                // including 0, uses the normal carpet colours.
                shape.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                shape.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());

                // The unit index comes from preferences through the controller's static context,
                // not from mContext.
                shape.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                return shape;
            } else {
                // Plain rectangle with no label, selector or carpet shader, so
                // getBlockTypeLabelShapes and getBlockTypeSelectShapes skip it.
                DeletableRectArea shape = new DeletableRectArea(sweepArea.getRectF(), sweepArea, getBitmapDelete());
                shape.setEditable(isEditable());
                shape.setBorderColor(getTheme().getSweepAreaBorderColor());
                shape.setFillColor(getTheme().getSweepAreaFillColor());
                shape.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                return shape;
            }
        } else if (sweepArea != null && (TextUtils.equals(sweepArea.getActive(), "normal_circle")
                || TextUtils.equals(sweepArea.getActive(), "depth_circle")) && sweepArea.getShapeCircle() != null) {
            // Same 1/2 rule as for rectangles, keyed on the "_circle" forms.
            mSweepCount = TextUtils.equals(sweepArea.getActive(), "normal_circle") ? 1 : 2;
            if (supportBlockClean) {
                AreaSweepCircleArea shape = new AreaSweepCircleArea(sweepArea.getShapeCircle(), sweepArea, getBitmapDelete());
                BlockTypeLabel blockTypeLabel = shape.getBlockTypeLabel();
                if (blockTypeLabel != null) {
                    blockTypeLabel.setEditBlockArea(editBlockArea);
                    blockTypeLabel.setTextSize(textSize);
                    blockTypeLabel.setSweepSelected(selectIdsContains(sweepArea.getId()));
                    blockTypeLabel.setBitmapList(bitmapList);
                }
                BlockTypeSelect blockTypeSelect = shape.getBlockTypeSelect();
                if (blockTypeSelect != null){
                    blockTypeSelect.setContext(mContext);
                    blockTypeSelect.setEditBlockArea(editBlockArea);
                    blockTypeSelect.setEditable(isEditable());
                }
                sweepArea.setForbidType("all");
                shape.setBitmapShader(mBitmapShader);
                shape.setBlockTag(sweepArea.getTag());
                shape.setSweepSelected(selectIdsContains(sweepArea.getId()));
                shape.setEditable(isEditable());
                shape.setBorderColor(getTheme().getSweepAreaBorderColor());
                shape.setFillColor(getTheme().getSweepAreaFillColor());

                shape.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                shape.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());

                shape.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                return shape;
            } else {
                DeletableCircleArea shape = new DeletableCircleArea(sweepArea.getShapeCircle(), sweepArea, getBitmapDelete());
                shape.setEditable(isEditable());
                shape.setBorderColor(getTheme().getSweepAreaBorderColor());
                shape.setFillColor(getTheme().getSweepAreaFillColor());
                sweepArea.setForbidType("all");
                shape.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                return shape;
            }
        } else if (sweepArea != null && (TextUtils.equals(sweepArea.getActive(), "normal_poly")
                || TextUtils.equals(sweepArea.getActive(), "depth_poly")) && sweepArea.getPolygon() != null) {
            mSweepCount = TextUtils.equals(sweepArea.getActive(), "normal_poly") ? 1 : 2;
            if (supportBlockClean) {
                // The polygon variant's label is configured, but no selector is set up here, and
                // getBlockTypeSelectShapes leaves polygons out as well.
                AreaSweepPolygonArea shape = new AreaSweepPolygonArea(sweepArea.getPolygon(), sweepArea, getBitmapDelete());
                BlockTypeLabel blockTypeLabel = shape.getBlockTypeLabel();
                if (blockTypeLabel != null) {
                    blockTypeLabel.setTextSize(textSize);
                    blockTypeLabel.setEditBlockArea(editBlockArea);
                    blockTypeLabel.setSweepSelected(selectIdsContains(sweepArea.getId()));
                    blockTypeLabel.setBitmapList(bitmapList);
                }
                sweepArea.setForbidType("all");
                shape.setBitmapShader(mBitmapShader);
                shape.setChangeEnable(false);
                shape.setBlockTag(sweepArea.getTag());
                shape.setSweepSelected(selectIdsContains(sweepArea.getId()));
                shape.setEditable(isEditable());
                shape.setBorderColor(getTheme().getSweepAreaBorderColor());
                shape.setFillColor(getTheme().getSweepAreaFillColor());

                shape.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                shape.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());

                shape.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                return shape;
            } else {
                DeletablePolygonArea shape = new DeletablePolygonArea(sweepArea.getPolygon(), sweepArea, getBitmapDelete());
                shape.setEditable(isEditable());
                shape.setBorderColor(getTheme().getSweepAreaBorderColor());
                shape.setFillColor(getTheme().getSweepAreaFillColor());

                shape.setChangeEnable(false);
                sweepArea.setForbidType("all");
                shape.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                return shape;
            }
        }
        // Reached for null areas and for unknown or mismatched active values.
        return null;
    }

    public List<IShape> getBlockTypeLabelShapes() {
        // Collects the label of every AreaSweep* shape in layer order; other shape types add
        // nothing.
        List<IShape> blockTypeLabelList = new ArrayList<>();
        List<IShape> shapes = getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof AreaSweepRectArea) {
                blockTypeLabelList.add(((AreaSweepRectArea) shape).getBlockTypeLabel());
            } else if (shape instanceof AreaSweepCircleArea) {
                blockTypeLabelList.add(((AreaSweepCircleArea) shape).getBlockTypeLabel());
            } else if (shape instanceof AreaSweepPolygonArea) {
                blockTypeLabelList.add(((AreaSweepPolygonArea) shape).getBlockTypeLabel());
            }
        }
        return blockTypeLabelList;
    }

    public List<IShape> getBlockTypeSelectShapes() {
        // Same walk for selectors, but only rectangle and circle shapes contribute; polygons have
        // no entry.
        List<IShape> blockTypeLabelList = new ArrayList<>();
        List<IShape> shapes = getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof AreaSweepRectArea) {
                blockTypeLabelList.add(((AreaSweepRectArea) shape).getBlockTypeSelect());
            } else if (shape instanceof AreaSweepCircleArea) {
                blockTypeLabelList.add(((AreaSweepCircleArea) shape).getBlockTypeSelect());
            }
        }
        return blockTypeLabelList;
    }

    @Override
    public void setLastSelected() {
        super.setLastSelected();
    }

    /**
     * Chooses AreaSweep* versus plain Deletable* shapes in sweepAreaToShape and gates the
     * companion layers' visibility, edit and selection state. Shapes already built are not rebuilt
     * when it changes, so set it before loading data.
     */
    private boolean supportBlockClean;

    public void setSupportBlockClean(boolean supportEdit) {
        this.supportBlockClean = supportEdit;
    }

    /**
     * Passed to each BlockTypeSelect when its shape is created.
     */
    private Context mContext;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void startEdit() {
        CLog.e("startEdit()");
        super.startEdit();
        // A nonzero value here lets isContinue know the session began with at least one area.
        mPrevSweepAreaCount = getShapes().size();
    }

    @Override
    public void endEdit() {
        CLog.e("endEdit()");
        super.endEdit();
        // Reset so isContinue returns false once editing ends.
        mPrevSweepAreaCount = 0;
    }

    @Override
    public void cancelEdit() {
        CLog.e("cancelEdit()");
        // Turning editing off first also updates the companion layers, and lets the loadData below
        // rebuild their labels and selectors through its not-editable branch.
        setEditable(false);
        // Restores in priority order: pending data, or on first use with nothing pending an empty
        // state; otherwise the base-class copy. Fields are cleared before reloading so the same
        // snapshot is not restored twice. The selection is reloaded before the data so the new
        // shapes get their selection flags.
        if (mDataPending != null || isFirstUse) {
            List<SweepArea> dataPending = mDataPending;
            mSelectedIds = mSelectedIdsPending;
            mDataPending = null;
            mSelectedIdsPending = null;
            if (dataPending != null) {
                loadSelectedList(mSelectedIds);
                loadData(dataPending);
            } else {
                // First use with nothing pending clears both the areas and the selection.
                loadSelectedList(new ArrayList<Integer>());
                loadData(new ArrayList<SweepArea>());
            }
        } else if (mDataCopy != null) {
            List<SweepArea> sweepAreas = mDataCopy;
            mSelectedIds = mSelectedIdsCopy;
            mDataCopy = null;
            mSelectedIdsCopy = null;
            loadSelectedList(mSelectedIds);
            loadData(sweepAreas);
        }

        mPrevSweepAreaCount = 0;
    }

    /**
     * 创建新的区域
     *
     * @param width    宽
     * @param height   高
     * @param areaType 区域形状类型，为空时创建矩形区域
     * @param tag      区域标签
     * @param selected 是否设为选中
     */
    public SweepArea createSweepAreaData(int width, int height, String areaType, String tag, boolean selected) {
        // Builds the area but does not add it to the layer. Only "normal_circle" and "normal_poly"
        // are recognised; any other non-empty type leaves sweepArea null, which addNewData
        // ignores. A count of 1 gives the "normal" form, any other count the "depth" form; e.g.
        // mSweepCount 2 with "normal_circle" creates a "depth_circle" area. Every created area is
        // marked "cacheTypeAdd".
        CLog.e("createSweepAreaData (width=" + width + ", height=" + height + ")");
        SweepArea sweepArea = null;
        if (!TextUtils.isEmpty(areaType)) {//特殊创建
            if (TextUtils.equals(areaType, "normal_circle")) {
                if (mSweepCount - 1 == 0) {
                    // mSweepCount - 1 is the base helper's third argument, which gives 0 or 1 for
                    // counts 1 and 2.
                    sweepArea = createCircleSweepArea(width, height, mSweepCount - 1, "normal_circle", false, "all");
                    sweepArea.setCacheType("cacheTypeAdd");
                } else {
                    sweepArea = createCircleSweepArea(width, height, mSweepCount - 1, "depth_circle", false, "all");
                    sweepArea.setCacheType("cacheTypeAdd");
                }

                if (selected) {
                    // Selection is recorded only through the id list; the area object itself gets
                    // no flag.
                    addSelectId(sweepArea.getId());
                }
                if (!TextUtils.isEmpty(tag)) {
                    sweepArea.setTag(tag);
                }
            } else if (TextUtils.equals(areaType, "normal_poly")) {
                if (mSweepCount - 1 == 0) {
                    sweepArea = createPloySweepArea(width, height, "normal_poly", "all");
                    sweepArea.setCacheType("cacheTypeAdd");
                } else {
                    sweepArea = createPloySweepArea(width, height, "depth_poly", "all");
                    sweepArea.setCacheType("cacheTypeAdd");
                }

                if (selected) {
                    addSelectId(sweepArea.getId());
                }
                if (!TextUtils.isEmpty(tag)) {
                    sweepArea.setTag(tag);
                }
            }

        } else {
            // A null or empty areaType creates a rectangle through the base helper.
            sweepArea = createSweepArea(width, height, mSweepCount - 1, false, null);
            sweepArea.setCacheType("cacheTypeAdd");
            if (selected) {
                addSelectId(sweepArea.getId());
            }
            if (!TextUtils.isEmpty(tag)) {
                sweepArea.setTag(tag);
            }
        }
        return sweepArea;
    }

    public SweepArea createPloySweepAreaByRoom(List<PointF> pointFS, String roomId, String roomName, String tag) {
        // A null from the base room builder is returned unchanged; otherwise the area is marked as
        // added and tagged when a tag is given.
        SweepArea sweepArea = super.createPloySweepAreaByRoom(pointFS, roomId, roomName);
        if (sweepArea != null) {
            sweepArea.setCacheType("cacheTypeAdd");
            if (!TextUtils.isEmpty(tag)) {
                sweepArea.setTag(tag);
            }
        }
        return sweepArea;
    }

    public void addNewData(int width, int height, String areaType, String tag) {
        // The new area is always created selected. Its label and selector are pushed into the
        // companion layers right away because loadData does not run here, and each companion layer
        // is redrawn after its add. Shapes that are not IAreaSweep add nothing there.
        SweepArea sweepArea = createSweepAreaData(width, height, areaType, tag, true);
        if (sweepArea != null) {
            IShape iShape = addData(sweepArea);
            if (iShape instanceof IAreaSweep) {
                IAreaSweep iAreaSweep = (IAreaSweep) iShape;
                BlockTypeLabel blockTypeLabel = iAreaSweep.getBlockTypeLabel();
                if (blockTypeLabel != null && mBlockTypeLayer != null) {
                    mBlockTypeLayer.addShape(blockTypeLabel);
                    mBlockTypeLayer.invalide();
                }
                BlockTypeSelect blockTypeSelect = iAreaSweep.getBlockTypeSelect();
                if (blockTypeSelect != null && mBlockTypeSelectLayer != null) {
                    mBlockTypeSelectLayer.addShape(blockTypeSelect);
                    mBlockTypeSelectLayer.invalide();
                }
            }
        }
    }

    /**
     * Snapshot of the single default rectangle area, compared against by
     * getDefalutAddSweepAreaUnChanged.
     */
    private SweepArea mCopyDefaultAddSweepArea;

    public void copyDefaultAddSweepArea() {
        // Takes a snapshot only when the layer holds exactly one shape and it is an
        // AreaSweepRectArea; otherwise the previous snapshot stays.
        List<IShape> iShapeList = getShapes();
        if (iShapeList != null && iShapeList.size() == 1) {
            IShape iShape = iShapeList.get(0);
            if (iShape instanceof AreaSweepRectArea) {
                AreaSweepRectArea areaSweepRectArea = (AreaSweepRectArea) iShape;
                SweepArea sweepArea = areaSweepRectArea.getSweepArea();
                try {
                    // On IOException or ClassNotFoundException the trace is printed and the field
                    // keeps its previous value.
                    mCopyDefaultAddSweepArea = (SweepArea) CloneUtil.clone(sweepArea);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setLastSelectedAndShowAreaType() {
        // Selects the last shape through the base class, then with block cleaning also selects the
        // last selector in its layer and forces the last area's type selector to show. Nothing
        // more happens when the list is empty or the last shape is not an IAreaSweep.
        super.setLastSelected();

        if (supportBlockClean) {
            List<IShape> iShapeList = getShapes();

            if (mBlockTypeSelectLayer != null) {
                mBlockTypeSelectLayer.setLastSelected();
            }
            if (iShapeList != null && iShapeList.size() > 0) {
                IShape iShape = iShapeList.get(iShapeList.size() - 1);
                if (iShape instanceof IAreaSweep) {
                    IAreaSweep iAreaSweep = (IAreaSweep) iShape;
                    BlockTypeSelect blockTypeSelect = iAreaSweep.getBlockTypeSelect();
                    if (blockTypeSelect != null) {
                        blockTypeSelect.setShowTypeSelect(true);
                        blockTypeSelect.invalide();
                    }
                }
            }
        }
    }

    public int getSweepCount() {
        return mSweepCount;
    }

    public void setSweepCount(int sweepCount) {
        // Only 1 and 2 are mapped below; any other count updates the field but leaves every area's
        // active string unchanged. The listener is not called from here.
        mSweepCount = sweepCount;

        //同步到每个shape
        List<IShape> list = getShapes();
        // The geometry suffix is kept, e.g. a circle area becomes "normal_circle" for 1 and
        // "depth_circle" for 2, so the shape class still matches after a later reload.
        for (IShape shape : list) {
            if (shape instanceof DeletableRectArea) {
                SweepArea sweepArea = ((DeletableRectArea) shape).getSweepArea();
                if (sweepArea != null && mSweepCount == 1) {
                    sweepArea.setActive("normal");
                } else if (sweepArea != null && mSweepCount == 2) {
                    sweepArea.setActive("depth");
                }
            } else if (shape instanceof AreaSweepRectArea) {
                SweepArea sweepArea = ((AreaSweepRectArea) shape).getSweepArea();
                if (sweepArea != null && mSweepCount == 1) {
                    sweepArea.setActive("normal");
                } else if (sweepArea != null && mSweepCount == 2) {
                    sweepArea.setActive("depth");
                }
            } else if (shape instanceof DeletableCircleArea) {
                SweepArea sweepArea = ((DeletableCircleArea) shape).getSweepArea();
                if (sweepArea != null && mSweepCount == 1) {
                    sweepArea.setActive("normal_circle");
                } else if (sweepArea != null && mSweepCount == 2) {
                    sweepArea.setActive("depth_circle");
                }
            } else if (shape instanceof AreaSweepCircleArea) {
                SweepArea sweepArea = ((AreaSweepCircleArea) shape).getSweepArea();
                if (sweepArea != null && mSweepCount == 1) {
                    sweepArea.setActive("normal_circle");
                } else if (sweepArea != null && mSweepCount == 2) {
                    sweepArea.setActive("depth_circle");
                }
            } else if (shape instanceof AreaSweepPolygonArea) {
                SweepArea sweepArea = ((AreaSweepPolygonArea) shape).getSweepArea();
                if (sweepArea != null && mSweepCount == 1) {
                    sweepArea.setActive("normal_poly");
                } else if (sweepArea != null && mSweepCount == 2) {
                    sweepArea.setActive("depth_poly");
                }
            } else if (shape instanceof DeletablePolygonArea) {
                SweepArea sweepArea = ((DeletablePolygonArea) shape).getSweepArea();
                if (sweepArea != null && mSweepCount == 1) {
                    sweepArea.setActive("normal_poly");
                } else if (sweepArea != null && mSweepCount == 2) {
                    sweepArea.setActive("depth_poly");
                }
            }
        }
    }

    public boolean isFirstUse() {
        return isFirstUse;
    }

    public void setFirstUse(boolean firstUse) {
        isFirstUse = firstUse;
    }

    /**
     * When set, cancelEdit with no pending data resets the layer to empty instead of restoring the
     * copy.
     */
    private boolean isFirstUse;

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }


    /**
     * Shape count recorded at startEdit; 0 outside editing.
     */
    private int mPrevSweepAreaCount;

    public boolean isContinue() {
        // True while editing, when the session started with at least one area and the layer now
        // holds two or more; e.g. started with 1 and now 2 gives true, started with 0 and now 3
        // gives false.
        return isEditable()
                && mPrevSweepAreaCount != 0
                && getShapes().size() > 1;
    }

    public void setOnSweepCountChangedListener(OnSweepCountChangedListener onSweepCountChangedListener) {
        this.onSweepCountChangedListener = onSweepCountChangedListener;
    }

    @Override
    public List<SweepArea> getSweepAreaList() {
        // Resyncs every area's active string with the current count before the base builds the
        // list.
        setSweepCount(mSweepCount);
        List<SweepArea> sweepAreaList = super.getSweepAreaList();
        //地毯区域按大小设置mode
        if (sweepAreaList != null) {
            for (int index = 0; index < sweepAreaList.size(); index++) {
                SweepArea sweepArea = sweepAreaList.get(index);
                // Carpet areas get their mode from their size: a large zone gives
                // "mode_big_carpet", anything else "mode_tiny_carpet".
                if (TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto")) {
                    sweepArea.setMode(sweepArea.getLargeZoneArea() ? "mode_big_carpet" : "mode_tiny_carpet");
                }
            }
        }
        return sweepAreaList;
    }

    public List<SweepArea> getOutCarpetSweepAreaList() {
        // Unlike getSweepAreaList, this neither resyncs the active strings nor sets carpet modes;
        // carpet-tagged entries are removed from the returned list with its iterator.
        List<SweepArea> sweepAreaList = super.getSweepAreaList();
        if (sweepAreaList != null) {
            Iterator iterator = sweepAreaList.iterator();
            while (iterator.hasNext()) {
                SweepArea sweepArea = (SweepArea) iterator.next();
                if (TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto")) {
                    iterator.remove();
                }
            }
        }
        return sweepAreaList;
    }

    /**
     * 获取地图上所有区域类型（只统计沙发、地毯、餐位、其他类型，智能地毯按地毯计）
     *
     * @return 不重复的类型列表，没有区域时返回null
     */
    public List<String> getTagTypeCount() {
        // "tag_carpet_auto" is folded into "tag_carpet" before the duplicate check, so one auto
        // and one manual carpet give the single entry "tag_carpet". Entries keep first-seen order,
        // and an empty list, not null, comes back when shapes exist but none carry a counted tag.
        List<IShape> iShapeList = getShapes();
        if (iShapeList != null && iShapeList.size() != 0) {
            List<String> typeArr = new ArrayList<>();
            for (int index = 0; index < iShapeList.size(); index++) {
                IShape iShape = iShapeList.get(index);
                if (iShape instanceof IAreaSweep) {
                    IAreaSweep iAreaSweep = (IAreaSweep) iShape;
                    String blockTag = iAreaSweep.getBlockTag();
                    CLog.e("SweepAreaLayer getTagTypeCount=" + blockTag);
                    if (TextUtils.equals(blockTag, "tag_carpet_auto")) blockTag = "tag_carpet";
                    if (!TextUtils.isEmpty(blockTag) && !typeArr.contains(blockTag)) {
                        if (TextUtils.equals("tag_sofa", blockTag) ||
                                TextUtils.equals("tag_carpet", blockTag) ||
                                TextUtils.equals("tag_dinner", blockTag) ||
                                TextUtils.equals("tag_other", blockTag))
                            typeArr.add(blockTag);
                    }
                }
            }
            return typeArr;
        } else return null;
    }


    /**
     * 默认添加的区域是否未被改动
     *
     * @return 未改动返回true
     */
    public boolean getDefalutAddSweepAreaUnChanged() {
        // Gives true only with a snapshot present, exactly one AreaSweepRectArea with no tag, and
        // vertex lists of equal size that match point by point on both coordinates. Any null or
        // non-two-element vertex counts as changed.
        List<IShape> iShapeList = getShapes();
        if (iShapeList != null && mCopyDefaultAddSweepArea != null && iShapeList.size() == 1) {
            IShape iShape = iShapeList.get(0);
            if (iShape instanceof AreaSweepRectArea) {
                AreaSweepRectArea areaSweepRectArea = (AreaSweepRectArea) iShape;
                SweepArea sweepArea = areaSweepRectArea.getSweepArea();
                if (!TextUtils.isEmpty(sweepArea.getTag())) {//如果修改了类型则证明改变了区域
                    return false;
                }
                List<int[]> mDefaultSweepAreaPoints = mCopyDefaultAddSweepArea.getVertexs();
                List<int[]> mCurrentSweepAreaPoints = areaSweepRectArea.getSweepArea().getVertexs();

                if (mDefaultSweepAreaPoints != null && mCurrentSweepAreaPoints != null &&
                        mDefaultSweepAreaPoints.size() == mCurrentSweepAreaPoints.size()) {
                    for (int index = 0; index < mDefaultSweepAreaPoints.size(); index++) {
                        int[] mDefaultSweepAreaPoint = mDefaultSweepAreaPoints.get(index);
                        int[] mCurrentSweepAreaPoint = mCurrentSweepAreaPoints.get(index);
                        if (mDefaultSweepAreaPoint != null && mCurrentSweepAreaPoint != null &&
                                mDefaultSweepAreaPoint.length == 2 && mCurrentSweepAreaPoint.length == 2) {
                            if (mDefaultSweepAreaPoint[0] != mCurrentSweepAreaPoint[0] ||
                                    mDefaultSweepAreaPoint[1] != mCurrentSweepAreaPoint[1])
                                return false;
                        } else return false;
                    }
                    return true;
                } else return false;
            } else return false;
        } else return false;
    }

    /**
     * Indexed by mCarpetStatus when the tiled shader is built.
     */
    private Bitmap[] mCarpetBgBitmapArr;//地毯平铺背景图


    public void setCarpetBgBitmapArr(Bitmap[] carpetBgBitmapArr) {
        this.mCarpetBgBitmapArr = carpetBgBitmapArr;
    }

    /**
     * One shader shared by all block-clean shapes; rebuilt only when the carpet status changes, or
     * lazily while it is null.
     */
    private BitmapShader mBitmapShader;


    @Override
    public void setVisiable(boolean isVisiable) {
        // Companion layers follow the flag only when block cleaning is supported, and are hidden
        // otherwise. Both are used without a null check here, in setEditable and in setSelected,
        // so they must be set before any of these is called.
        super.setVisiable(isVisiable);
        mBlockTypeSelectLayer.setVisiable(supportBlockClean && isVisiable);
        mBlockTypeLayer.setVisiable(supportBlockClean && isVisiable);
    }

    @Override
    public void setEditable(boolean isEditable) {
        // Same rule for edit state: companion layers become editable only with block cleaning on.
        super.setEditable(isEditable);
        mBlockTypeSelectLayer.setEditable(supportBlockClean && isEditable);
        mBlockTypeLayer.setEditable(supportBlockClean && isEditable);
    }

    public void setThrough(boolean through) {
        // Public entry to the base touch-through setter.
        super.setTouchThrough(through);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Same rule for selection state.
        super.setSelected(isSelected);
        mBlockTypeSelectLayer.setSelected(supportBlockClean && isSelected);
        mBlockTypeLayer.setSelected(supportBlockClean && isSelected);
    }

    @Override
    public boolean removeShape(IShape iShape) {
        // The area's label and selector leave the companion layers only when this layer actually
        // removed the shape; those layers are not redrawn here, invalide does that.
        boolean status = super.removeShape(iShape);
        if (status) {
            if (iShape instanceof IAreaSweep) {
                IAreaSweep iAreaSweep = (IAreaSweep) iShape;
                BlockTypeLabel blockTypeLabel = iAreaSweep.getBlockTypeLabel();
                if (blockTypeLabel != null && mBlockTypeLayer != null) {
                    mBlockTypeLayer.removeShape(blockTypeLabel);
                }
                BlockTypeSelect blockTypeSelect = iAreaSweep.getBlockTypeSelect();
                if (blockTypeSelect != null && mBlockTypeSelectLayer != null) {
                    mBlockTypeSelectLayer.removeShape(blockTypeSelect);
                }
            }
        }
        return status;
    }

    @Override
    public void invalide() {
        // Redraws this layer and whichever companion layers are set.
        super.invalide();
        if (mBlockTypeLayer != null)
            mBlockTypeLayer.invalide();
        if (mBlockTypeSelectLayer != null)
            mBlockTypeSelectLayer.invalide();
    }

    /**
     * Index into mCarpetBgBitmapArr; the value 1 also selects the red carpet colours.
     */
    private int mCarpetStatus;

    public void setCarpetStatus(int carpetStatus) {
        CLog.e("SweepAreaLayer  setCarpetStatus" + mCarpetStatus + carpetStatus + ")");
        // Returning early on an unchanged status avoids rebuilding the shader and redrawing every
        // shape.
        if (mCarpetStatus == carpetStatus) return;// 状态未变化时直接返回
        mCarpetStatus = carpetStatus;
        // When the array has no entry at the new index, the previous shader stays and is reapplied
        // below with the new colours.
        if(mCarpetBgBitmapArr != null && mCarpetBgBitmapArr.length > mCarpetStatus){
            mBitmapShader = new BitmapShader(mCarpetBgBitmapArr[mCarpetStatus],
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        // Pushes the shader and colours into every AreaSweep* shape and redraws each; e.g. going
        // from 0 to 1 with two bitmaps switches to bitmap [1] and the red fill and border.
        List<IShape> iShapes = getShapes();
        for (IShape iShape : iShapes) {
            if (iShape instanceof AreaSweepRectArea) {
                AreaSweepRectArea areaSweepRectArea = (AreaSweepRectArea) iShape;
                areaSweepRectArea.setBitmapShader(mBitmapShader);
                areaSweepRectArea.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                areaSweepRectArea.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                areaSweepRectArea.invalide();
            } else if (iShape instanceof AreaSweepCircleArea) {
                AreaSweepCircleArea areaSweepCircleArea = (AreaSweepCircleArea) iShape;
                areaSweepCircleArea.setBitmapShader(mBitmapShader);
                areaSweepCircleArea.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                areaSweepCircleArea.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                areaSweepCircleArea.invalide();
            } else if (iShape instanceof AreaSweepPolygonArea) {
                AreaSweepPolygonArea areaSweepPolygonArea = (AreaSweepPolygonArea) iShape;
                areaSweepPolygonArea.setBitmapShader(mBitmapShader);
                areaSweepPolygonArea.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                areaSweepPolygonArea.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                areaSweepPolygonArea.invalide();
            }
        }
    }

    public int getCarpetStatus() {
        return mCarpetStatus;
    }

    public boolean haveCarpetArea() {
        // True as soon as any IAreaSweep shape carries either carpet tag; other shape types are
        // not checked, and an empty layer gives false.
        List<IShape> iShapeList = getShapes();
        if (iShapeList != null && iShapeList.size() > 0) {
            for (IShape iShape : iShapeList) {
                if (iShape instanceof IAreaSweep) {
                    IAreaSweep iAreaSweep = (IAreaSweep) iShape;
                    String blockTag = iAreaSweep.getBlockTag();
                    if (TextUtils.equals(blockTag, "tag_carpet_auto") ||
                            TextUtils.equals(blockTag, "tag_carpet"))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取选中的区域id，已不在图层上的区域id会被移除
     *
     * @return 返回选中的区域id
     */
    @Override
    public List<Integer> getSelectedIds() {
        // Prunes the base list in place; a null id is kept untouched. Each id is compared against
        // the area id of every IAreaSweep shape, and ids found on no such shape are removed.
        List<Integer> selectIds = super.getSelectedIds();
        if (selectIds != null) {
            List<IShape> iShapeList = getShapes();
            if (iShapeList != null) {
                Iterator<Integer> iterator = selectIds.iterator();
                while (iterator.hasNext()) {
                    Integer selectId = iterator.next();
                    if (selectId != null) {
                        boolean saveArea = false;
                        for (IShape iShape : iShapeList) {
                            if (iShape instanceof IAreaSweep) {
                                IAreaSweep iAreaSweep = (IAreaSweep) iShape;
                                if (selectId.equals(iAreaSweep.getSweepAreaId()) || selectId.intValue() == iAreaSweep.getSweepAreaId()) {
                                    saveArea = true;
                                }
                            }
                        }
                        if (!saveArea) {
                            iterator.remove();
                        }

                    }
                }
            }
        }
        return selectIds;
    }
}
