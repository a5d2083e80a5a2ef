/*
 * Shows question-mark labels on the map for only the carpets whose ids were selected. loadData
 * edits the caller's label list in place: labels whose id is not in mSelectedIds are removed, the
 * rest get mBitmap, and the list becomes the layer's shapes. Call setBitmap and setSelectedIds
 * before loadData.
 */
package com.qihoo.smarthome.sweeper.map_v2.layer;

import android.graphics.Bitmap;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.map_v2.feature.CarpetQuestionLabel;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地毯问号显示
 */

public class CarpetQuestionLayer extends MapLayer {


    private Bitmap mBitmap;

    /**
     * Null until setSelectedIds is called. loadData replaces null with an empty list, which
     * removes every label.
     */
    protected List<Integer> mSelectedIds = null;


    /**
     * 加载地毯问号标签，只保留选中的地毯对应的问号标签
     *
     * @param shapes 地毯对应的问号标签
     */
    public void loadData(List<IShape> shapes) {
        if (mSelectedIds == null) {
            mSelectedIds = new ArrayList<>();
        }
        if (shapes != null) {
            CLog.e("CarpetQuestionLayer  shapeList=" + shapes);
            // Removing through the iterator shortens the caller's list. Shapes that are not
            // CarpetQuestionLabel instances are kept unchanged.
            Iterator<IShape> it = shapes.iterator();
            while (it.hasNext()) {
                IShape shape = it.next();
                if (shape instanceof CarpetQuestionLabel) {
                    CarpetQuestionLabel questionLabel = (CarpetQuestionLabel) shape;
                    if (!mSelectedIds.contains(questionLabel.getId())) {
                        //删除关联的问号标签
                        it.remove();
                    } else {
                        //赋值问号的图标
                        questionLabel.setBitmap(mBitmap);
                    }
                }
            }
            setShapes(shapes);
        }
    }

    /**
     * 清除所有问号标签
     */
    public void removeAllShape() {
        if (mSelectedIds != null) {
            // The selected ids are cleared, so the next loadData drops every label.
            mSelectedIds.clear();
        }
        setShapes(new ArrayList<>());
    }

    /**
     * @param selectedIds 正常情况的选中问号标签
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        // The list is kept by reference, so removeAllShape clears the caller's list too.
        this.mSelectedIds = selectedIds;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

}
