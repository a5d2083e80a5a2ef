/*
 * Turns carpet-tagged sweep areas into drawable polygon, circle or rectangle shapes and keeps
 * those shapes in step with layer-wide settings. sweepAreaToShape reads shared state when it
 * builds each shape: the carpet status, which picks the tiled background bitmap and the normal or
 * red colours, the touch flag, and the list of hidden area ids. Setters such as setCarpetStatus,
 * setTouchEvent and updateAreaVisibility change that state and push it to shapes already built,
 * while shapes built later read it at creation. New areas are created through a linked
 * SweepAreaLayer. When the layer is not editable, the shapes' labels are handed to a linked
 * CarpetQuestionLayer. setCarpetBgBitmapArr must run before the first shape is built for shapes to
 * get a shader at creation.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextUtils;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.CloneUtil;
import com.qihoo.smarthome.sweeper.entity.SweepArea;
import com.qihoo.smarthome.sweeper.helper.PreferencesHelper;
import com.qihoo.smarthome.sweeper.map.NativeHelper;
import com.qihoo.smarthome.sweeper.map.PointFList;
import com.qihoo.smarthome.sweeper.map.feature.CarpetCircleArea;
import com.qihoo.smarthome.sweeper.map.feature.CarpetPolygonArea;
import com.qihoo.smarthome.sweeper.map.feature.CarpetRectArea;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CarpetAreaLayer extends BaseAreaLayer {

    /**
     * Tiled shader shared by all carpet shapes, made from the bitmap at index mCarpetStatus. It is
     * built lazily in sweepAreaToShape or rebuilt in setCarpetStatus, and stays null while no
     * bitmap exists for the current status.
     */
    private BitmapShader mBitmapShader;
    /**
     * Also used as the index into mCarpetBgBitmapArr; it starts at 0.
     */
    private int mCarpetStatus; //1 使用红色的填充和边框颜色
    /**
     * Background bitmaps indexed by carpet status, so status 1 needs at least two entries, or the
     * shader is not built or replaced.
     */
    private Bitmap[] mCarpetBgBitmapArr;
    /**
     * Copied into each shape that sweepAreaToShape creates.
     */
    private boolean mShowBitmapShader = true;
    /**
     * Copied into new shapes and pushed to existing ones by setTouchEvent; starts true.
     */
    private boolean mTouchEvent = true;
    /**
     * Last blink state pushed to the shapes, so repeated calls with the same value do nothing.
     */
    private boolean doBlinkStatus;
    private SweepAreaLayer mSweepAreaLayer;
    private CarpetQuestionLayer mCarpetQuestionLayer;
    /**
     * Ids of hidden areas; circle and rectangle shapes read it when they are created, polygon
     * shapes do not.
     */
    private List<Integer> inVisibilityList = new ArrayList<>();

    /**
     * 加载形状数据，不可编辑时同时刷新地毯问题标签图层
     *
     * @param sweepAreaList 扫地机清扫区域数据
     */
    @Override
    public void loadData(List<SweepArea> sweepAreaList) {
        // The labels are gathered after super.loadData, so they come from the shapes as they stand
        // once it has run.
        super.loadData(sweepAreaList);
        // In edit mode the question layer is not reloaded and keeps whatever shapes it had.
        if(!isEditable()){
            if(mCarpetQuestionLayer!=null){
                mCarpetQuestionLayer.loadData(getCarpetQuestionShapes());
            }
        }
    }

    @Override
    protected IShape sweepAreaToShape(SweepArea sweepArea) {
        if(sweepArea==null){
            return null;
        }
        CLog.v("CarpetAreaLayer  sweepAreaToShape(sweepArea="+sweepArea+")");
        // Built only once while null. Example: status 0 with a one-bitmap array uses bitmap[0];
        // status 1 with that array leaves the shader null.
        if (mBitmapShader == null) {
            if (mCarpetBgBitmapArr != null && mCarpetBgBitmapArr.length > mCarpetStatus) {
                mBitmapShader = new BitmapShader(mCarpetBgBitmapArr[mCarpetStatus], Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
            }
        }

        IShape shape = null;
        // Active "normal_poly" or "depth_poly" with tag_carpet or tag_carpet_auto gives a polygon.
        // Circles accept only tag_carpet and need a circle shape. "normal" or "depth" with either
        // tag gives a rectangle. Any other pair returns null.
        if ((TextUtils.equals(sweepArea.getActive(), "normal_poly")
                || TextUtils.equals(sweepArea.getActive(), "depth_poly"))
                && (TextUtils.equals(sweepArea.getTag(), "tag_carpet")
                || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto"))) {

            CarpetPolygonArea area = new CarpetPolygonArea(sweepArea.getPolygon(), sweepArea, getBitmapDelete());
            area.setBitmapShader(mBitmapShader);
            area.setShowBitmapShader(mShowBitmapShader);
            area.setEditable(isEditable());
            // Only polygon shapes get setChangeEnable(false) here; circles and rectangles keep
            // their own default.
            area.setChangeEnable(false);
            area.setTouchEvent(mTouchEvent);
            // The length unit is read from preferences for each shape, so a unit change reaches
            // shapes only when they are rebuilt.
            area.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
            area.setBorderColor(getTheme().getSweepAreaBorderColor());
            area.setFillColor(getTheme().getSweepAreaFillColor());
            // A status of exactly 1 selects the red colours; 0 or any other value selects the
            // normal carpet colours.
            area.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
            area.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
            shape = area;
        } else if ((TextUtils.equals(sweepArea.getActive(), "normal_circle") || TextUtils.equals(sweepArea.getActive(), "depth_circle"))
                && TextUtils.equals(sweepArea.getTag(), "tag_carpet")
                && sweepArea.getShapeCircle() != null) {
            CarpetCircleArea area = new CarpetCircleArea(sweepArea.getShapeCircle(), sweepArea, getBitmapDelete());
            area.setBitmapShader(mBitmapShader);
            area.setShowBitmapShader(mShowBitmapShader);
            area.setEditable(isEditable());
            area.setTouchEvent(mTouchEvent);
            area.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
            area.setBorderColor(getTheme().getSweepAreaBorderColor());
            area.setFillColor(getTheme().getSweepAreaFillColor());
            area.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
            area.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
            // The shape starts hidden if its area id is in inVisibilityList.
            area.setRender(inVisibilityList == null || !inVisibilityList.contains(sweepArea.getId()));
            shape = area;
        } else if ((TextUtils.equals(sweepArea.getActive(), "normal") || TextUtils.equals(sweepArea.getActive(), "depth"))
                && (TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto"))){
            // A rectangle is made only when there are exactly four vertices; otherwise the method
            // returns null even though the tag matches.
            if (sweepArea.getVertexs() != null && sweepArea.getVertexs().size() == 4) {
                CarpetRectArea area = new CarpetRectArea(sweepArea.getRectF(), sweepArea, getBitmapDelete());
                area.setBitmapShader(mBitmapShader);
                area.setShowBitmapShader(mShowBitmapShader);
                area.setEditable(isEditable());
                area.setTouchEvent(mTouchEvent);
                area.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                area.setBorderColor(getTheme().getSweepAreaBorderColor());
                area.setFillColor(getTheme().getSweepAreaFillColor());
                area.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                area.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                area.setRender(inVisibilityList == null || !inVisibilityList.contains(sweepArea.getId()));
                shape = area;
            }

        }
        return shape;
    }

    public void setCarpetQuestionLayer(CarpetQuestionLayer carpetQuestionLayer) {
        this.mCarpetQuestionLayer = carpetQuestionLayer;
    }

    public void setCarpetBgBitmapArr(Bitmap[] bitmapArr) {
        this.mCarpetBgBitmapArr = bitmapArr;
    }

    /**
     * 新增数据，生成一个区域数据并加入到当前数据集合中
     *
     * @return 新的区域数据
     */
    public SweepArea addNewData(int areaAttr, int position, String shapText, String tag) {
        // Creation is delegated to the linked SweepAreaLayer, with false as the last argument. The
        // result is null if no layer is linked or creation fails; otherwise the area is added to
        // this layer.
        SweepArea newArea = null;
        if (mSweepAreaLayer != null) {
            newArea = mSweepAreaLayer.createSweepAreaData(areaAttr,position,shapText,tag,false);
            if (newArea != null) {
                addData(newArea);
            }
        }

        return newArea;
    }

    public SweepArea addPolyNewData(List<PointF> vertexs, int position, String shapText, String tag) {
        SweepArea newArea = null;
        if (mSweepAreaLayer != null) {
            // The tag is passed twice. The room position is not passed but is stored afterwards as
            // the relative room, which getSweepAreaIdByRelationId matches against.
            newArea = mSweepAreaLayer.createPloySweepAreaByRoom(vertexs,shapText,tag,tag);
            CLog.v("addPolyNewData sweepArea="+newArea+")");
            if (newArea != null) {
                newArea.setRelativeRoom(position);
                addData(newArea);
            }
        }

        return newArea;
    }

    public void setSweepAreaLayer(SweepAreaLayer mSweepAreaLayer) {
        this.mSweepAreaLayer = mSweepAreaLayer;
    }

    @Override
    public List<SweepArea> getSweepAreaList() {
        // Changes the areas in the returned list in place. Each carpet-tagged area gets
        // mode_big_carpet if getLargeZoneArea is true, else mode_tiny_carpet; areas with other
        // tags are left as they are.
        List<SweepArea> oldList = super.getSweepAreaList();
        if(oldList!=null){
            for(int i=0;i<oldList.size();i++){
                SweepArea area = oldList.get(i);
                if(TextUtils.equals(area.getTag(),"tag_carpet")||TextUtils.equals(area.getTag(),"tag_carpet_auto")){
                    area.setMode(area.getLargeZoneArea()?"mode_big_carpet":"mode_tiny_carpet");
                }
            }
        }
        return oldList;
    }

    /**
     * Collects copies made by CloneUtil.clone of the areas behind rectangle and circle shapes
     * only; polygon areas are not included. A copy that fails is printed and skipped, so the list
     * can be shorter than the number of shapes.
     */
    public List<SweepArea> getRuleSweepAreaList() {
        List<SweepArea> oldList = new ArrayList<>();
        List<IShape> shapeList = getShapes();
        for (IShape shape : shapeList) {
            SweepArea sweepArea = null;
            if (shape instanceof CarpetRectArea) {
                CarpetRectArea area = (CarpetRectArea) shape;
                sweepArea = area.getSweepArea();
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea area = (CarpetCircleArea) shape;
                sweepArea = area.getSweepArea();
            }
            if (sweepArea != null) {
                try {
                    oldList.add(CloneUtil.clone(sweepArea));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return oldList;
    }

    /**
     * Returns true only when both vertex lists are non-empty and NativeHelper.polygonUnion gives
     * back at least one point; null or empty input gives false.
     */
    public boolean getAreaIntersectStatus(List<PointF> areaVertexs, List<PointF> vertexs) {
        if (areaVertexs != null && areaVertexs.size() > 0
                && vertexs != null && vertexs.size() > 0) {
            PointFList tempPolygonPointList = NativeHelper.polygonUnion(areaVertexs, vertexs);
            if (tempPolygonPointList != null && tempPolygonPointList.getPoints() != null && tempPolygonPointList.getPoints().size() > 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Every shape whose area id matches is checked. Hiding adds the id only if it is absent and
     * turns rendering off; showing removes the id only if present and turns rendering on. For
     * polygon shapes only the id list changes, not their rendering.
     */
    public void updateAreaVisibility(int sweepAreaId, boolean visibility) {
        List<IShape> shapeList= getShapes();
        if(shapeList!=null){
            for(IShape shape:shapeList){
                SweepArea sweepArea = null;
                CarpetPolygonArea area = null;
                CarpetCircleArea circleArea = null;
                CarpetRectArea rectArea = null;
                if (shape instanceof CarpetPolygonArea) {
                    area = (CarpetPolygonArea) shape;
                    sweepArea = area.getSweepArea();
                } else if (shape instanceof CarpetCircleArea) {
                    circleArea = (CarpetCircleArea) shape;
                    sweepArea = circleArea.getSweepArea();
                } else if (shape instanceof CarpetRectArea) {
                    rectArea = (CarpetRectArea) shape;
                    sweepArea = rectArea.getSweepArea();
                }
                if(sweepArea!=null&&sweepArea.getId()==sweepAreaId){
                    if(inVisibilityList==null){
                        inVisibilityList=new ArrayList<>();
                    }
                    int sweepAreaIndex = inVisibilityList.indexOf(sweepAreaId);
                    if(visibility){
                        if(sweepAreaIndex>=0&&sweepAreaIndex<inVisibilityList.size()){
                            inVisibilityList.remove(sweepAreaIndex);
                            if(circleArea!=null){
                                circleArea.setRender(true);
                                // Redraws the shape so the new render flag shows at once.
                                circleArea.invalide();
                            }else if(rectArea!=null){
                                rectArea.setRender(true);
                                rectArea.invalide();
                            }
                        }
                    }else{
                        if(sweepAreaIndex==-1){
                            inVisibilityList.add(sweepAreaId);
                            if(circleArea!=null){
                                circleArea.setRender(false);
                                circleArea.invalide();
                            }else if(rectArea!=null){
                                rectArea.setRender(false);
                                rectArea.invalide();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Only clears the hidden-id list; shapes already built keep their render flag until they are
     * rebuilt by sweepAreaToShape.
     */
    public void setAllVisibility(){
        if(inVisibilityList!=null){
            inVisibilityList.clear();
        }
    }

    /**
     * Removes the first shape whose area id matches and returns true, or returns false when none
     * matches or the layer has no shapes.
     */
    public boolean removeSweepArea(int sweepAreaId) {
        List<IShape> shapeList = getShapes();
        if (shapeList != null && shapeList.size() > 0) {
            IShape deleteShape = null;
            CarpetPolygonArea area = null;
            CarpetCircleArea circleArea = null;
            CarpetRectArea rectArea = null;
            SweepArea sweepArea = null;
            for (IShape shape : shapeList) {
                if (shape instanceof CarpetPolygonArea) {
                    area = (CarpetPolygonArea) shape;
                    sweepArea = area.getSweepArea();
                } else if (shape instanceof CarpetCircleArea) {
                    circleArea = (CarpetCircleArea) shape;
                    sweepArea = circleArea.getSweepArea();
                } else if (shape instanceof CarpetRectArea) {
                    rectArea = (CarpetRectArea) shape;
                    sweepArea = rectArea.getSweepArea();
                }
                if (sweepArea != null && sweepArea.getId() == sweepAreaId) {
                    deleteShape = shape;
                    break;
                }
            }
            if (deleteShape != null) {
                removeShape(deleteShape);
                return true;
            }
        }
        return false;
    }

    /**
     * 通过关联的房间id获取区域id
     * @param relateId 关联的房间id
     * @return 区域id，找不到时返回-1
     */
    public int getSweepAreaIdByRelationId(int relateId){
        List<IShape> shapeList = getShapes();
        if (shapeList != null && shapeList.size() > 0) {
            CarpetPolygonArea area = null;
            CarpetCircleArea circleArea = null;
            CarpetRectArea rectArea = null;
            SweepArea sweepArea = null;
            for (IShape shape : shapeList) {
                if (shape instanceof CarpetPolygonArea) {
                    area = (CarpetPolygonArea) shape;
                    sweepArea = area.getSweepArea();
                } else if (shape instanceof CarpetCircleArea) {
                    circleArea = (CarpetCircleArea) shape;
                    sweepArea = circleArea.getSweepArea();
                } else if (shape instanceof CarpetRectArea) {
                    rectArea = (CarpetRectArea) shape;
                    sweepArea = rectArea.getSweepArea();
                }
                if (sweepArea != null && sweepArea.getRelativeRoom() == relateId) {
                    return sweepArea.getId();
                }
            }
        }
        return -1;
    }

    /**
     * With no shapes the call returns before recording the new state, so the same value sent again
     * after shapes load is still applied. true enables blinking and starts it on each carpet
     * shape; false only disables it.
     */
    public void updateCarpetShapeDoBlink(boolean doBlink) {
        List<IShape> shapeList = getShapes();
        if (shapeList != null && shapeList.size() > 0) {
            if (doBlink == doBlinkStatus) {
                return;
            }
            doBlinkStatus = doBlink;
            for (int i = 0; i < shapeList.size(); i++) {
                IShape shape = shapeList.get(i);
                if (shape instanceof CarpetPolygonArea) {
                    CarpetPolygonArea area = (CarpetPolygonArea) shape;
                    area.setBlinkEnable(doBlinkStatus);
                    if (doBlinkStatus) {
                        area.doBlink();
                    }
                } else if (shape instanceof CarpetCircleArea) {
                    CarpetCircleArea area = (CarpetCircleArea) shape;
                    area.setBlinkEnable(doBlinkStatus);
                    if (doBlinkStatus) {
                        area.doBlink();
                    }
                } else if (shape instanceof CarpetRectArea) {
                    CarpetRectArea area = (CarpetRectArea) shape;
                    area.setBlinkEnable(doBlinkStatus);
                    if (doBlinkStatus) {
                        area.doBlink();
                    }
                }
            }
        }
    }

    /**
     * A value equal to the current status is ignored.
     */
    public void setCarpetStatus(int carpetStatus) {
        CLog.e("CarpetAreaLayer setCarpetStatus"+mCarpetStatus+carpetStatus+")");
        if (mCarpetStatus == carpetStatus) {
            return;
        }
        this.mCarpetStatus = carpetStatus;
        // If no bitmap exists for the new index, the previous shader is kept. Example: going from
        // 0 to 1 with a one-bitmap array keeps bitmap[0]'s texture while the colours switch to
        // red.
        if (mCarpetBgBitmapArr != null && mCarpetBgBitmapArr.length > mCarpetStatus) {
            mBitmapShader = new BitmapShader(mCarpetBgBitmapArr[mCarpetStatus], Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
        }

        // Pushes the shader and colours to every existing carpet shape and redraws each; shapes
        // built later read the same fields at creation.
        List<IShape> shapeList = getShapes();
        for(IShape shape:shapeList){
            if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea area = (CarpetPolygonArea) shape;
                area.setBitmapShader(mBitmapShader);
                area.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                area.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                area.invalide();
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea area = (CarpetCircleArea) shape;
                area.setBitmapShader(mBitmapShader);
                area.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                area.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                area.invalide();
            } else if (shape instanceof CarpetRectArea) {
                CarpetRectArea area = (CarpetRectArea) shape;
                area.setBitmapShader(mBitmapShader);
                area.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                area.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                area.invalide();
            }
        }
    }
    public int getCarpetStatus(){
        return mCarpetStatus;
    }

    /**
     * A value equal to the current flag is ignored; otherwise it is pushed to every existing
     * carpet shape and each is redrawn.
     */
    public void setTouchEvent(boolean touchEvent) {
        if (mTouchEvent == touchEvent) {
            return;
        }
        mTouchEvent = touchEvent;
        List<IShape> shapeList = getShapes();
        for (IShape shape : shapeList) {
            if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea area = (CarpetPolygonArea) shape;
                area.setTouchEvent(mTouchEvent);
                area.invalide();
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea area = (CarpetCircleArea) shape;
                area.setTouchEvent(mTouchEvent);
                area.invalide();
            } else if (shape instanceof CarpetRectArea) {
                CarpetRectArea area = (CarpetRectArea) shape;
                area.setTouchEvent(mTouchEvent);
                area.invalide();
            }
        }

    }

    /**
     * Returns a new list with one label per carpet shape, in shape order.
     * CarpetQuestionLayer.loadData removes items from this list, not from the layer's own shapes.
     */
    public List<IShape> getCarpetQuestionShapes() {
        List<IShape> shapeList = new ArrayList<>();
        List<IShape> shapes = getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof CarpetRectArea) {
                CarpetRectArea area = (CarpetRectArea) shape;
                shapeList.add(area.getLabel());
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea area = (CarpetCircleArea) shape;
                shapeList.add(area.getLabel());
            } else if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea area = (CarpetPolygonArea) shape;
                shapeList.add(area.getLabel());
            }
        }
        return shapeList;
    }

}
