/*
 * Centered dialog that shows one image from a drawable resource, a bitmap or a file path; a tap on
 * the root or on the cancel icon dismisses it. Only the file-path route goes through Glide, which
 * loads the image asynchronously, rounds every corner with the given radius and caches both the
 * source and the transformed result on disk.
 */
package com.valvodor.user.ui.feedback

import android.app.Activity
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.user.databinding.DialogPreviewImageBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PreviewImageDialog(activity: Activity) : CenterDialog<DialogPreviewImageBinding>(activity) {
    init {
        binding.root.clickWithTrigger { dismiss() }
        binding.ivCancel.clickWithTrigger { dismiss() }
    }

    fun setImageRes(@DrawableRes resId: Int) {
        binding.ivPreview.setImageResource(resId)
    }

    fun setImageBitmap(bitmap: Bitmap) {
        binding.ivPreview.setImageBitmap(bitmap)
    }

    fun setImageFilePath(filePath: String, radius: Int) {
        // The margin of 0 places the corners at the image edge, and the radius goes to the
        // transformation unchanged, which treats it as pixels.
        val roundedCorners = RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
        val options = RequestOptions().transform(roundedCorners)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Tying the request to the activity lets Glide cancel it when that activity's lifecycle
        // ends.
        Glide.with(activity).load(filePath).apply(options).into(binding.ivPreview)
    }
}
