// Stand-in for Glide (not served): RequestManager, which starts the request builders the app uses.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import java.io.File

class RequestManager internal constructor(internal val glide: Glide, internal val context: Context) {

    fun load(model: Any?): RequestBuilder<Drawable> = RequestBuilder(this, Drawable::class.java).load(model)

    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(this, Bitmap::class.java)

    /** The result is the file that holds the source's bytes in the disk cache (or the file itself). */
    fun downloadOnly(): RequestBuilder<File> = RequestBuilder(this, File::class.java)

    fun clear(view: View) {
        glide.viewRequests.remove(view)
        if (view is ImageView) view.setImageDrawable(null)
    }

    /** Requests are not paused with the page here; the ones running finish and deliver. */
    fun onStop() {}
}
