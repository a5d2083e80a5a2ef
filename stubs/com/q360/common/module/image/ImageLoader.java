// Stand-in for the vendor image loader com.q360.common.module.image (not served): pictures are not
// fetched; the placeholder (or nothing) is shown.
package com.q360.common.module.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
    public static void loadPicWithUrl(Context context, ImageView view, String url, int placeholderRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
    }
}
