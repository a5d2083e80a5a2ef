/*
 * An icon's css and color strings, empty by default, made Serializable.
 */
package com.valvodor.scenepro.bean

import java.io.Serializable

class SceneProIcon(var css: String = "", var color: String = "") :
    Serializable
