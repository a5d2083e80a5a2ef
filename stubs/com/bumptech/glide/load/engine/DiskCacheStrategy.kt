// Stand-in for Glide (not served): whether downloaded bytes are kept in the disk cache.
package com.bumptech.glide.load.engine

enum class DiskCacheStrategy { ALL, NONE, AUTOMATIC }
