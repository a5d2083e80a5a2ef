/*
 * Backs a React Native native view named "PagAnimationView" that draws PAG animations with a
 * PAGView. Props supply the animation from a JS byte array, a bundled asset, or a src URI
 * (downloaded and cached, read from a local file, or looked up as a raw resource), and set
 * scaling, repeat count and duration. The autoPlay prop is only recorded per view id; it is
 * applied in onAfterUpdateTransaction after each prop batch and discarded when the view is
 * dropped. The play and reset commands arrive by string name or by numeric id, and the end of an
 * animation is sent back to JS as a bubbling onAnimationFinish event.
 */
package com.valvodor.rn.pag

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.net.Uri
import com.facebook.common.util.UriUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.milebex.App
import com.tuya.smart.android.common.utils.MD5Util
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView

class PAGViewManager : SimpleViewManager<PAGView>() {
  /**
   * Holds autoPlay per view id between the prop setter and onAfterUpdateTransaction; entries are
   * removed in onDropViewInstance.
   */
  private val viewAutoPlayMap = ConcurrentHashMap<Int, Boolean>()

  override fun getExportedViewConstants(): MutableMap<String, Any> {
    // Exposes VERSION to JS as a view constant.
    return MapBuilder.builder<String, Any>().put("VERSION", VERSION).build()
  }

  companion object {
    const val EVENT_ANIMATION_FINISH = "PAG_onAnimationFinish"

    const val REACT_CLASS = "PagAnimationView"

    const val VERSION = 1

    const val COMMAND_PLAY = "play"
    const val COMMAND_PLAY_ID = 1
    const val COMMAND_RESET = "reset"
    const val COMMAND_RESET_ID = 2

  }

  override fun getName(): String {
    return REACT_CLASS
  }

  /**
   * Maps command names to ids for the numeric receiveCommand overload; the string overload matches
   * the names directly.
   */
  override fun getCommandsMap(): MutableMap<String, Int> {
    return mapOf(
      COMMAND_PLAY to COMMAND_PLAY_ID,
      COMMAND_RESET to COMMAND_RESET_ID
    ).toMutableMap()
  }

  override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
    // Registers the native event name so JS receives it through the onAnimationFinish prop in the
    // bubbling phase.
    return MapBuilder.builder<String, Any>()
        .put(
            EVENT_ANIMATION_FINISH, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onAnimationFinish")))
        .build()
  }

  protected override fun createViewInstance(reactContext: ThemedReactContext): PAGView {
    val pagView = PAGView(reactContext)
    pagView.setSync(true)
    // Only the end and repeat callbacks do anything; start, cancel and update are ignored.
    pagView.addListener(object : PAGView.PAGViewListener {
      override fun onAnimationStart(p0: PAGView?) {
      }

      override fun onAnimationEnd(p0: PAGView?) {
        if (p0 == null) return
        onAnimationFinishEvent(p0)
      }

      override fun onAnimationCancel(p0: PAGView?) {
      }

      override fun onAnimationRepeat(p0: PAGView?) {
        if (p0 == null) return
        log(p0, "onAnimationRepeat: ${(p0.composition as? PAGFile)?.progress}")
      }

      override fun onAnimationUpdate(p0: PAGView?) {
      }
    })
    log(pagView, "createViewInstance")
    return pagView
  }

  override fun receiveCommand(root: PAGView, commandId: String, args: ReadableArray?) {
    log(root, "receiveCommand: ${commandId}")
    // Command names other than play and reset are ignored without error.
    when (commandId) {
      COMMAND_PLAY -> {
        play(root)
      }

      COMMAND_RESET -> {
        reset(root)
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun receiveCommand(root: PAGView, commandId: Int, args: ReadableArray?) {
    log(root, "receiveCommand: ${commandId}")
    when (commandId) {
      COMMAND_PLAY_ID -> {
        play(root)
      }

      COMMAND_RESET_ID -> {
        reset(root)
      }
    }
  }

  override fun onAfterUpdateTransaction(view: PAGView) {
    super.onAfterUpdateTransaction(view)
    log(view, "onAfterUpdateTransaction")
    view.invalidate()
    // A view whose autoPlay prop was never set counts as false. The isPlaying check means a later
    // prop update does not call play again while the animation is running.
    val autoPlay = viewAutoPlayMap[view.id] ?: false
    if (autoPlay && view.isPlaying.not()) {
      view.play()
    }
  }

  override fun onDropViewInstance(view: PAGView) {
    super.onDropViewInstance(view)
    viewAutoPlayMap.remove(view.id)
  }

  // ============================================================================================
  // Props
  // ============================================================================================

  @ReactProp(name = "fileBytes")
  fun fileBytes(view: PAGView, fileBytes: ReadableArray?) {
    // A null array leaves the current composition in place.
    fileBytes ?: return
    val size = fileBytes.size()
    val byteArray = ByteArray(size)
    for (i in 0 until size) {
      // Each value is cut to its low 8 bits, so JS may send 0 to 255 or -128 to 127; for example
      // 200 becomes -56, the same byte as -56 itself.
      byteArray[i] = fileBytes.getInt(i).toByte()
    }
    view.composition = PAGFile.Load(byteArray)
  }

  @ReactProp(name = "autoPlay")
  fun autoPlay(view: PAGView, autoPlay: Boolean) {
    // Only recorded here; playback starts in onAfterUpdateTransaction once the whole prop batch is
    // applied.
    viewAutoPlayMap[view.id] = autoPlay
  }

  @ReactProp(name = "fileName")
  fun fileName(view: PAGView, fileName: String?) {
    log(view, "fileName: $fileName")
    fileName ?: return
    // For example, "intro" opens the asset "pag/intro.pag".
    val assetName = "pag/$fileName.pag"

    App.instance.assets.open(assetName).use { inputStream ->
      val pagFile = PAGFile.Load(inputStream.readBytes())
      view.composition = pagFile
      log(view, "fileName: $fileName, pagFile: ${pagFile}")
    }
  }

  @ReactProp(name = "resizeMode")
  fun resizeMode(view: PAGView, resizeMode: String?) {
    log(view, "resizeMode: $resizeMode")
    // A null or unrecognised value leaves the current scale mode unchanged.
    when (resizeMode) {
      "cover" -> view.setScaleMode(PAGScaleMode.Zoom) // 居中裁剪, 取大边上的值以保证完全覆盖布局, 最终画面会被裁切
      "contain" -> view.setScaleMode(PAGScaleMode.LetterBox) // 小边适配, 不能保证完全覆盖布局, 会留出黑边
      "center" -> view.setScaleMode(PAGScaleMode.None) // 居中显示, 都超出设置控件大小
    }
  }

  @ReactProp(name = "repeatCount")
  fun repeatCount(view: PAGView, repeatCount: Int) {
    log(view, "repeatCount: $repeatCount")
    view.setRepeatCount(repeatCount)
  }

  @ReactProp(name = "duration")
  fun duration(view: PAGView, duration: Int) {
    // Only changes a PAGFile already set as the composition; a composition loaded after this prop
    // does not get this duration.
    log(view, "duration: $duration")
    (view.composition as? PAGFile)?.setDuration(duration.toLong())
  }

  // ============================================================================================
  // Helper methods
  // ============================================================================================

  private fun onAnimationFinishEvent(
      view: PAGView
  ) {
    log(view, "onAnimationFinishEvent")
    // The event carries no fields; JS only learns that the animation finished.
    val event: WritableMap = Arguments.createMap()

    // 从 context 中获取 ReactContext 实例
    val reactContext = view.context.let { context ->
      var current: Context? = context
      while (current is ContextWrapper) {
        if (current is ReactContext) {
          break
        }
        current = current.baseContext
      }
      current as? ReactContext
    }

    // 如果获取到了 ReactContext，发送事件
    reactContext?.getJSModule(RCTEventEmitter::class.java)?.receiveEvent(
        view.id,
        EVENT_ANIMATION_FINISH,
        event
    )
  }

  /**
   * Play and reset are both handed to ktxRunOnUi rather than called directly on the view.
   */
  private fun play(view: PAGView) {
    ktxRunOnUi {
      view.play()
    }
  }

  private fun reset(view: PAGView) {
    ktxRunOnUi {
      view.stop()
      // Moves back to the first frame after stopping, so the next play starts from the beginning.
      view.setProgress(0.0)
    }
  }

  private fun handleNetworkUri(view: PAGView, uriString: String) {
    // The cache file name is derived from the URI, so the same URI reuses a file already in
    // filesDir instead of downloading it again.
    val outFileName = MD5Util.md5AsBase64(uriString)
    val outFile = File(DeviceApp.instance.filesDir, "${outFileName}.pag")
    log(view, "outFile:${outFile.absolutePath}")
    if (outFile.exists()) {
      val pagFile = PAGFile.Load(outFile.absolutePath)
      view.composition = pagFile
      return
    }

    // Only the completed callback is overridden, so a failed download leaves the view's
    // composition unchanged.
    FileDownloader.getImpl().create(uriString)
        .setPath(outFile.absolutePath)
        .setListener(object : FileDownloadSampleListener() {
          override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            val pagFile = PAGFile.Load(outFile.absolutePath)
            view.composition = pagFile
          }
        }).start()
  }

  private fun handleLocalFileUri(view: PAGView, filePath: String?) {
    log(view, "filePath:${filePath}")
    // A URI without a path skips loading and leaves the current composition.
    filePath?.let {
      val pagFile = PAGFile.Load(filePath)
      view.composition = pagFile
    }
  }

  private fun handleInternalResource(view: PAGView, uriString: String) {
    // Handle internal resource
    val resourceId = view.context.resources.getIdentifier(
        uriString, "raw", view.context.packageName
    )
    try {
      view.context.resources.openRawResource(resourceId).use { inputStream ->
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Copies the stream in 16 KiB chunks into memory, because the composition is loaded from a
        // byte array.
        val buffer = ByteArray(16 * 1024)
        var bytesRead: Int
        while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
          byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        byteArrayOutputStream.flush()
        val pagFile = PAGFile.Load(byteArrayOutputStream.toByteArray())
        view.composition = pagFile
      }
    } catch (e: IOException) {
      e.printStackTrace()
    } catch (e: Resources.NotFoundException) {
      e.printStackTrace()
    }
  }

  @ReactProp(name = "src")
  fun setSource(view: PAGView, source: ReadableMap?) {
    // A missing src map or a missing uri key leaves the view unchanged.
    source?.getString("uri")?.let { uriString ->
      log(view, "uriString:${uriString}")
      val uri = Uri.parse(uriString)

      // 判断URI的类型
      when {
        // Network URIs are checked first, then file URIs; anything else, such as a bare name, is
        // looked up as a raw resource.
        UriUtil.isNetworkUri(uri) -> handleNetworkUri(view, uriString)
        UriUtil.isLocalFileUri(uri) -> handleLocalFileUri(view, uri.path)
        else -> handleInternalResource(view, uriString)
      }
    }
  }

  private fun log(pageView: PAGView, msg: String) {
  }

}
