// Stand-in for glide-transformations' RoundedCornersTransformation (its served jar needs the real
// Glide, which is not served): rounds the corners of a bitmap loaded by the Glide stand-in.
package jp.wasabeef.glide.transformations

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType
) : Transformation<Bitmap> {

    enum class CornerType { ALL }

    override val key get() = "RoundedCornersTransformation($radius,$margin,$cornerType)"

    override fun transform(resource: Bitmap, outWidth: Int, outHeight: Int) =
        RoundedCorners.roundCorners(resource, radius.toFloat(), margin.toFloat())
}
