/*
 * Shows question labels only for the carpet areas whose ids have been selected. loadData filters
 * the list it is given in place: it drops each CarpetQuestionLabel whose id is not selected, gives
 * the rest the shared bitmap, keeps items of other types, and sets the list as the layer's shapes.
 * setSelectedIds and setBitmap should be called before loadData, because with no ids every label
 * is dropped.
 */
package com.qihoo.smarthome.sweeper.map.layer;

import android.graphics.Bitmap;

import com.qihoo.smarthome.sweeper.CLog;
import com.qihoo.smarthome.sweeper.map.feature.CarpetQuestionLabel;
import com.qihoo.smarthome.sweeper.sdk.map.layer.MapLayer;
import com.qihoo.smarthome.sweeper.sdk.map.shape.IShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CarpetQuestionLayer extends MapLayer {

    /**
     * Held by reference to the list passed to setSelectedIds, not copied; null until that call or
     * the first loadData.
     */
    protected List<Integer> mSelectedIds = null;

    private Bitmap mBitmap;

    public CarpetQuestionLayer(){

    }

    public void loadData(List<IShape> shapeList){
        // With no ids set, an empty list is used, so every label is removed.
        if(mSelectedIds==null){
            mSelectedIds = new ArrayList<>();
        }
        // A null list leaves the current shapes unchanged.
        if(shapeList != null){
            CLog.e("CarpetQuestionLayer  shapeList="+shapeList);
            Iterator<IShape> iterator = shapeList.iterator();
            while(iterator.hasNext()){
                IShape shape = iterator.next();
                if(shape instanceof CarpetQuestionLabel){
                   CarpetQuestionLabel carpetQuestionLabel = (CarpetQuestionLabel)shape;
                   if(!mSelectedIds.contains(carpetQuestionLabel.getId())){
                       iterator.remove();
                   }else {
                       carpetQuestionLabel.setBitmap(mBitmap);
                   }
                }
            }
            setShapes(shapeList);
        }
    }

    public void removeAllShape(){
        // Clears the caller's list given to setSelectedIds and the shapes already set.
        if(mSelectedIds!=null){
            mSelectedIds.clear();
        }
        setShapes(new ArrayList<>());
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        this.mSelectedIds = selectedIds;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }
}
