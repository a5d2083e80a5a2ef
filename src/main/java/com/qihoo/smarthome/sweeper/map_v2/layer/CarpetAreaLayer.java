/*
 * Shows carpet areas on the map as patterned polygon, circle or rectangle shapes, built from
 * SweepArea data, and keeps their look in step with shared layer state. sweepAreaToShape turns
 * each carpet-tagged area into a shape using the current bitmap shader, theme colours, touch flag
 * and hidden-id list. setCarpetStatus, setTouchEvent, updateAreaVisibility and
 * updateCarpetShapeDoBlink push later changes to the shapes that already exist. New carpets are
 * created through a SweepAreaLayer that must be set with setSweepAreaLayer first. In non-editable
 * mode, loading also passes each carpet's label to an attached CarpetQuestionLayer.
 */
package com.qihoo.smarthome.sweeper.map_v2.layer;

import com.qihoo.smarthome.sweeper.map.layer.SweepAreaLayer;
import com.qihoo.smarthome.sweeper.map.layer.BaseAreaLayer;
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
import com.qihoo.smarthome.sweeper.map_v2.feature.CarpetCircleArea;
import com.qihoo.smarthome.sweeper.map_v2.feature.CarpetPolygonArea;
import com.qihoo.smarthome.sweeper.map_v2.feature.CarpetRectArea;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;
import com.qihoo.sweeper_map.map.SweeperMapViewController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 地毯的显示
 */

public class CarpetAreaLayer extends BaseAreaLayer {
    /**
     * Tiling shader shared by every carpet shape. sweepAreaToShape builds it once from
     * mCarpetBgBitmapArr[mCarpetStatus], and setCarpetStatus rebuilds it; it stays null while no
     * bitmap array long enough has been set.
     */
    private BitmapShader mBitmapShader;
    /**
     * Also indexes mCarpetBgBitmapArr, and the value 1 selects the red fill and border theme
     * colours for every carpet shape.
     */
    private int mCarpetStatus; // 地毯状态 0=正常 1=删除
    private CarpetQuestionLayer mCarpetQuestionLayer;
    /**
     * Background bitmaps indexed by carpet status: index 0 for normal and index 1 for deleted, as
     * set by setCarpetBgBitmapArr.
     */
    private Bitmap[] mCarpetBgBitmapArr;
    private boolean mShowBitmapShader = true;// 是否填充bitmap
    private SweepAreaLayer mSweepAreaLayer;
    private boolean mTouchEvent = true;// 是否触摸移动
    /**
     * Circle and rectangle shapes whose area id is in this list are built with rendering off.
     * Polygon ids are recorded here too, but polygon rendering never reads the list.
     */
    private List<Integer> inVisibilityList = new ArrayList<>();// 不可见的area id list
    /**
     * Last blink state pushed to the shapes. It lets updateCarpetShapeDoBlink skip calls that
     * change nothing.
     */
    private boolean doBlinkStatus;

    @Override
    public void loadData(List<SweepArea> sweepAreaList) {
        // The base class builds the shapes first. The question labels read below come from those
        // shapes, so this order matters.
        super.loadData(sweepAreaList);
        if (!isEditable() && mCarpetQuestionLayer != null) {
            mCarpetQuestionLayer.loadData(getCarpetQuestionShapes());
        }
    }

    @Override
    protected IShape sweepAreaToShape(SweepArea sweepArea) {
        if (sweepArea == null) {
            return null;
        }
        CLog.v("CarpetAreaLayer  sweepAreaToShape(sweepArea=" + sweepArea + ")");
        // The shader is created lazily on the first area. If the bitmap array is missing or too
        // short, for example length 1 while the status is 1, the shader stays null and the shapes
        // receive null.
        if (mBitmapShader == null) {
            if (mCarpetBgBitmapArr != null && mCarpetBgBitmapArr.length > mCarpetStatus) {
                mBitmapShader = new BitmapShader(mCarpetBgBitmapArr[mCarpetStatus], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }

        IShape mapShape = null;
        // Each branch needs both a matching "active" shape kind and a carpet tag. Polygons accept
        // either carpet tag, circles accept only "tag_carpet" and need a circle, and rectangles
        // need exactly four vertices. Any other area yields null.
        if ((TextUtils.equals(sweepArea.getActive(), "normal_poly") || TextUtils.equals(sweepArea.getActive(), "depth_poly"))
                && (TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto"))) {
            CarpetPolygonArea polygonArea = new CarpetPolygonArea(sweepArea.getPolygon(), sweepArea, getBitmapDelete());
            polygonArea.setBitmapShader(mBitmapShader);
            polygonArea.setShowBitmapShader(mShowBitmapShader);
            // 编辑状态
            polygonArea.setEditable(isEditable());
            // Only the polygon branch turns off changeEnable. Circles and rectangles keep whatever
            // their class defaults to.
            polygonArea.setChangeEnable(false);

            polygonArea.setTouchEvent(mTouchEvent);
            polygonArea.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
            polygonArea.setBorderColor(getTheme().getSweepAreaBorderColor());
            polygonArea.setFillColor(getTheme().getSweepAreaFillColor());
            // Status 1 chooses the red fill and border colours. Any other status, including values
            // above 1, uses the normal carpet colours.
            polygonArea.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
            polygonArea.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
            mapShape = polygonArea;
        } else if ((TextUtils.equals(sweepArea.getActive(), "normal_circle") || TextUtils.equals(sweepArea.getActive(), "depth_circle"))
                && TextUtils.equals(sweepArea.getTag(), "tag_carpet") && sweepArea.getShapeCircle() != null) {
            CarpetCircleArea circleArea = new CarpetCircleArea(sweepArea.getShapeCircle(), sweepArea, getBitmapDelete());
            circleArea.setBitmapShader(mBitmapShader);
            circleArea.setShowBitmapShader(mShowBitmapShader);
            // 编辑状态
            circleArea.setEditable(isEditable());
            circleArea.setTouchEvent(mTouchEvent);
            circleArea.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
            circleArea.setBorderColor(getTheme().getSweepAreaBorderColor());
            circleArea.setFillColor(getTheme().getSweepAreaFillColor());
            circleArea.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
            circleArea.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
            // Hidden ids are applied when the shape is built. This is how an id added to
            // inVisibilityList takes effect on shapes that are created later.
            if (inVisibilityList != null && inVisibilityList.contains(sweepArea.getId())) {
                circleArea.setRender(false);
            } else {
                circleArea.setRender(true);
            }
            mapShape = circleArea;
        } else if ((TextUtils.equals(sweepArea.getActive(), "normal") || TextUtils.equals(sweepArea.getActive(), "depth")) && (TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto"))) {
            // 矩形面积点ABCD
            if (sweepArea.getVertexs() != null && sweepArea.getVertexs().size() == 4) {
                CarpetRectArea rectArea = new CarpetRectArea(sweepArea.getRectF(), sweepArea, getBitmapDelete());
                rectArea.setBitmapShader(mBitmapShader);
                rectArea.setShowBitmapShader(mShowBitmapShader);
                // 编辑状态
                rectArea.setEditable(isEditable());
                rectArea.setTouchEvent(mTouchEvent);
                rectArea.setLengthUnitType(PreferencesHelper.getCurrentUnitIndex(SweeperMapViewController.context));
                rectArea.setBorderColor(getTheme().getSweepAreaBorderColor());
                rectArea.setFillColor(getTheme().getSweepAreaFillColor());
                rectArea.setBitmapFillColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                rectArea.setBitmapBorderColor(mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                if (inVisibilityList != null && inVisibilityList.contains(sweepArea.getId())) {
                    rectArea.setRender(false);
                } else {
                    rectArea.setRender(true);
                }
                mapShape = rectArea;
            }
        }
        return mapShape;
    }


    /**
     * @param carpetQuestionLayer 设置地毯问号标签图层
     */
    public void setCarpetQuestionLayer(CarpetQuestionLayer carpetQuestionLayer) {
        mCarpetQuestionLayer = carpetQuestionLayer;
    }

    /**
     * @param bitmaps 地毯和删除地毯对应的bitmap
     */
    public void setCarpetBgBitmapArr(Bitmap[] bitmaps) {
        mCarpetBgBitmapArr = bitmaps;
    }

    /**
     * 新增地毯
     */
    public SweepArea addNewData(int id, int shape, String sweeptype, String tag) {
        // Creation is delegated to the SweepAreaLayer, so without one nothing is created and null
        // is returned. A created area is added to this layer through addData.
        if (mSweepAreaLayer == null) {
            return null;
        }

        SweepArea sweepArea = mSweepAreaLayer.createSweepAreaData(id, shape, sweeptype, tag, false);
        if (sweepArea != null) {
            addData(sweepArea);
        }
        return sweepArea;
    }

    /**
     * 新增多边形地毯
     */
    public SweepArea addPolyNewData(List<PointF> pointFS, int roomId, String sweeptype, String tag) {
        if (mSweepAreaLayer == null) {
            return null;
        }

        // The room id is set on the new area before addData, so getSweepAreaIdByRelationId can
        // find this carpet by its room.
        SweepArea sweepArea = mSweepAreaLayer.createPloySweepAreaByRoom(pointFS, sweeptype, tag, tag);
        CLog.v("addPolyNewData sweepArea=" + sweepArea + ")");
        if (sweepArea != null) {
            sweepArea.setRelativeRoom(roomId);
            addData(sweepArea);
        }
        return sweepArea;
    }

    /**
     * @param layer SweepAreaLayer
     */
    public void setSweepAreaLayer(SweepAreaLayer layer) {
        mSweepAreaLayer = layer;
    }

    /**
     * 获取所有的地毯
     *
     * @return
     */
    @Override
    public List<SweepArea> getSweepAreaList() {
        // The areas from the base class are changed in place: each carpet-tagged area gets
        // "mode_big_carpet" when getLargeZoneArea is true, otherwise "mode_tiny_carpet". Areas
        // with other tags keep their mode.
        List<SweepArea> sweepAreaList = super.getSweepAreaList();
        if (sweepAreaList != null) {
            for (int i = 0; i < sweepAreaList.size(); i++) {
                SweepArea sweepArea = sweepAreaList.get(i);
                //坐标的面积 大的地毯属性转换
                if ((TextUtils.equals(sweepArea.getTag(), "tag_carpet") || TextUtils.equals(sweepArea.getTag(), "tag_carpet_auto"))) {
                    sweepArea.setMode(sweepArea.getLargeZoneArea() ? "mode_big_carpet" : "mode_tiny_carpet");
                }
            }
        }
        return sweepAreaList;
    }

    /**
     * 获取规划中地毯数据
     *
     * @return
     */
    public List<SweepArea> getRuleSweepAreaList() {
        // Copies come only from rectangle and circle shapes; polygon carpets are not included.
        // Each area is copied with CloneUtil, and an area whose clone throws is left out after its
        // stack trace is printed.
        List<SweepArea> ruleSweepAreaList = new ArrayList<>();
        List<IShape> shapes = getShapes();
        for (IShape shape : shapes) {
            SweepArea sweepArea = null;
            if (shape instanceof CarpetRectArea) {
                sweepArea = ((CarpetRectArea) shape).getSweepArea();
            } else if (shape instanceof CarpetCircleArea) {
                sweepArea = ((CarpetCircleArea) shape).getSweepArea();

            }
            if (sweepArea != null) {
                //添加深拷贝对象
                SweepArea copyData = null;
                try {
                    copyData = CloneUtil.clone(sweepArea);
                    ruleSweepAreaList.add(copyData);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
        return ruleSweepAreaList;
    }

    /**
     * 地毯是否相交
     *
     * @param pointFs1
     * @param pointFs2
     * @return
     */
    public boolean getAreaIntersectStatus(List<PointF> pointFs1, List<PointF> pointFs2) {
        // A null or empty list on either side gives false without calling the native code.
        // Otherwise the result is true whenever NativeHelper.polygonUnion returns a list with at
        // least one point.
        if (pointFs1 != null && pointFs1.size() > 0 && pointFs2 != null && pointFs2.size() > 0) {
            PointFList pointFList = NativeHelper.polygonUnion(pointFs1, pointFs2);
            if (pointFList != null && pointFList.getPoints() != null && pointFList.getPoints().size() > 0) {
                // 有交集
                return true;
            }
        }
        return false;
    }

    /**
     * @param areaId
     * @param visibility true 可见 反之不可见
     */
    public void updateAreaVisibility(int areaId, boolean visibility) {

        // Every shape whose area id matches is handled. Showing removes the id from
        // inVisibilityList, and hiding adds it only once. Circle and rectangle shapes are also
        // re-rendered and invalidated; polygons only have the list updated.
        List<IShape> shapes = getShapes();
        if (shapes != null) {
            for (IShape shape : shapes) {
                CarpetRectArea carpetRectArea = null;//矩形地毯
                CarpetCircleArea carpetCircleArea = null;

                SweepArea sweepArea = null;
                if (shape instanceof CarpetPolygonArea) {
                    // 多边形地毯只记录可见状态
                    sweepArea = ((CarpetPolygonArea) shape).getSweepArea();
                } else if (shape instanceof CarpetCircleArea) {
                    carpetCircleArea = (CarpetCircleArea) shape;
                    sweepArea = carpetCircleArea.getSweepArea();
                } else if (shape instanceof CarpetRectArea) {
                    carpetRectArea = (CarpetRectArea) shape;
                    sweepArea = carpetRectArea.getSweepArea();

                }

                if (sweepArea != null && sweepArea.getId() == areaId) {

                    if (inVisibilityList == null) {
                        inVisibilityList = new ArrayList<>();
                    }

                    int index = inVisibilityList.indexOf(areaId);
                    if (visibility) {
                        // Showing an id that is not hidden finds index -1 and changes nothing.
                        // Hiding id 7 twice adds it on the first call only, because the second
                        // call finds index 0.
                        if (index >= 0 && index < inVisibilityList.size()) {
                            inVisibilityList.remove(index);
                            if (carpetCircleArea != null) {
                                carpetCircleArea.setRender(true);
                                carpetCircleArea.invalide();
                            } else if (carpetRectArea != null) {
                                carpetRectArea.setRender(true);
                                carpetRectArea.invalide();
                            }
                        }
                    } else {
                        if (index == -1) {
                            inVisibilityList.add(areaId);
                            if (carpetCircleArea != null) {
                                carpetCircleArea.setRender(false);
                                carpetCircleArea.invalide();
                            } else if (carpetRectArea != null) {
                                carpetRectArea.setRender(false);
                                carpetRectArea.invalide();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 显示所有可见区域
     */
    public void setAllVisibility() {
        // Only the list is emptied. Shapes already built keep their render flag until
        // sweepAreaToShape rebuilds them.
        if (inVisibilityList != null) {
            inVisibilityList.clear();
        }
    }


    /**
     * 删除扫地区域
     *
     * @param areaId
     * @return
     */
    public boolean removeSweepArea(int areaId) {
        // Only the first shape with a matching area id is removed, then true is returned. The loop
        // stops right after removeShape, so the list is not iterated further once it has changed.
        List<IShape> shapes = getShapes();
        if (shapes != null && shapes.size() > 0) {
            for (IShape shape : shapes) {
                SweepArea sweepArea = null;
                if (shape instanceof CarpetPolygonArea) {
                    sweepArea = ((CarpetPolygonArea) shape).getSweepArea();
                } else if (shape instanceof CarpetCircleArea) {
                    sweepArea = ((CarpetCircleArea) shape).getSweepArea();
                } else if (shape instanceof CarpetRectArea) {
                    sweepArea = ((CarpetRectArea) shape).getSweepArea();
                }
                if (sweepArea != null && sweepArea.getId() == areaId) {
                    removeShape(shape);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取区域的业务ID
     *
     * @param relationId 地毯关联的业务Id
     * @return
     */
    public int getSweepAreaIdByRelationId(int relationId) {
        // Returns the id of the first carpet whose relative room equals relationId, checking
        // shapes in order, or -1 when none matches or the layer has no shapes.
        List<IShape> shapes = getShapes();
        if (shapes != null && shapes.size() > 0) {
            for (IShape shape : shapes) {
                SweepArea sweepArea = null;
                if (shape instanceof CarpetPolygonArea) {
                    sweepArea = ((CarpetPolygonArea) shape).getSweepArea();
                } else if (shape instanceof CarpetCircleArea) {
                    sweepArea = ((CarpetCircleArea) shape).getSweepArea();
                } else if (shape instanceof CarpetRectArea) {
                    sweepArea = ((CarpetRectArea) shape).getSweepArea();
                }
                if (sweepArea != null && sweepArea.getRelativeRoom() == relationId) {
                    return sweepArea.getId();
                }
            }
        }
        return -1;
    }


    /**
     * 更新地毯是否闪烁
     *
     * @param doTwinkle
     */
    public void updateCarpetShapeDoBlink(boolean doTwinkle) {
        List<IShape> shapes = getShapes();
        if (shapes != null && shapes.size() > 0) {
            // With no shapes, the method returns before doBlinkStatus is stored. So if the state
            // is false and true is requested while the map is empty, a later call with true still
            // applies once shapes exist.
            if (doTwinkle == doBlinkStatus) {
                //状态未变化
                return;
            }
            doBlinkStatus = doTwinkle;
            for (int i = 0; i < shapes.size(); i++) {
                IShape shape = shapes.get(i);
                if (shape instanceof CarpetPolygonArea) {
                    CarpetPolygonArea polygonArea = (CarpetPolygonArea) shape;
                    polygonArea.setBlinkEnable(doBlinkStatus);
                    // Every carpet shape gets the new blink flag, but doBlink is started only when
                    // blinking is turned on.
                    if (doTwinkle) {
                        polygonArea.doBlink();
                    }
                } else if (shape instanceof CarpetCircleArea) {
                    CarpetCircleArea circleArea = (CarpetCircleArea) shape;
                    circleArea.setBlinkEnable(doBlinkStatus);
                    if (doTwinkle) {
                        circleArea.doBlink();
                    }
                } else if (shape instanceof CarpetRectArea) {
                    CarpetRectArea rectArea = (CarpetRectArea) shape;
                    rectArea.setBlinkEnable(doBlinkStatus);
                    if (doTwinkle) {
                        rectArea.doBlink();
                    }
                }
            }
        }

    }

    /**
     * 设置地毯状态(正常、删除状态)
     *
     * @param status
     */
    public void setCarpetStatus(int status) {
        CLog.e("CarpetAreaLayer setCarpetStatus" + this.mCarpetStatus + status + ")");
        // If the status is unchanged, the shader and colours are not rebuilt. If the new status is
        // past the end of the bitmap array, the old shader stays in use while the colours still
        // follow the new status.
        if (this.mCarpetStatus == status) {
            return;
        }
        this.mCarpetStatus = status;
        if (mCarpetBgBitmapArr != null && mCarpetBgBitmapArr.length > mCarpetStatus) {
            mBitmapShader = new BitmapShader(mCarpetBgBitmapArr[this.mCarpetStatus], Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        List<IShape> shapes = getShapes();
        // The updated shader and status colours are pushed to every existing carpet shape and each
        // one is invalidated. Shapes built later pick them up in sweepAreaToShape.
        for (IShape shape : shapes) {
            if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea polygonArea = (CarpetPolygonArea) shape;
                polygonArea.setBitmapShader(mBitmapShader);
                polygonArea.setBitmapFillColor(this.mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                polygonArea.setBitmapBorderColor(this.mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                polygonArea.invalide();
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea circleArea = (CarpetCircleArea) shape;
                circleArea.setBitmapShader(mBitmapShader);
                circleArea.setBitmapFillColor(this.mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                circleArea.setBitmapBorderColor(this.mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                circleArea.invalide();
            } else if (shape instanceof CarpetRectArea) {
                CarpetRectArea rectArea = (CarpetRectArea) shape;
                rectArea.setBitmapShader(mBitmapShader);
                rectArea.setBitmapFillColor(this.mCarpetStatus == 1 ? getTheme().getCarpetAreaFillRedColor() : getTheme().getCarpetAreaFillColor());
                rectArea.setBitmapBorderColor(this.mCarpetStatus == 1 ? getTheme().getCarpetAreaBorderRedColor() : getTheme().getCarpetAreaBorderColor());
                rectArea.invalide();
            }
        }
    }

    /**
     * @return 获取地毯状态 0=正常 1=删除
     */
    public int getCarpetStatus() {
        return mCarpetStatus;
    }

    /**
     * @param touchEvent 是否支持触摸事件
     */
    public void setTouchEvent(boolean touchEvent) {
        // The flag is stored for shapes built later and also applied to each existing carpet
        // shape, which is then invalidated. Setting the same value again does nothing.
        if (mTouchEvent == touchEvent) {
            return;
        }
        mTouchEvent = touchEvent;
        List<IShape> shapes = getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea polygonArea = (CarpetPolygonArea) shape;
                polygonArea.setTouchEvent(touchEvent);
                polygonArea.invalide();
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea circleArea = (CarpetCircleArea) shape;
                circleArea.setTouchEvent(touchEvent);
                circleArea.invalide();
            } else if (shape instanceof CarpetRectArea) {
                CarpetRectArea rectArea = (CarpetRectArea) shape;
                rectArea.setTouchEvent(touchEvent);
                rectArea.invalide();
            }
        }
    }

    /**
     * 所有地毯的问号,正常模式下调用
     *
     * @return
     */
    public List<IShape> getCarpetQuestionShapes() {
        // Collects one label per carpet shape, in shape order. CarpetQuestionLayer.loadData then
        // filters this list down to the selected ids.
        List<IShape> questionShapeList = new ArrayList<>();
        List<IShape> shapes = getShapes();
        for (IShape shape : shapes) {
            if (shape instanceof CarpetRectArea) {
                CarpetRectArea rectArea = (CarpetRectArea) shape;
                questionShapeList.add(rectArea.getLabel());
            } else if (shape instanceof CarpetCircleArea) {
                CarpetCircleArea circleArea = (CarpetCircleArea) shape;
                questionShapeList.add(circleArea.getLabel());
            } else if (shape instanceof CarpetPolygonArea) {
                CarpetPolygonArea polygonArea = (CarpetPolygonArea) shape;
                questionShapeList.add(polygonArea.getLabel());
            }
        }
        return questionShapeList;
    }
}
