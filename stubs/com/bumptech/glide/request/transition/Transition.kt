// Stand-in for Glide (not served): the transition handed to a target with its resource (none here).
package com.bumptech.glide.request.transition

interface Transition<R>
