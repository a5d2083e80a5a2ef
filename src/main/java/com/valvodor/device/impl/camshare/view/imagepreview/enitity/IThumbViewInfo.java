package com.valvodor.device.impl.camshare.view.imagepreview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * 预览图片的数据：地址、缩略图在屏幕上的位置、视频地址和id
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();

    String getStrId();
}
