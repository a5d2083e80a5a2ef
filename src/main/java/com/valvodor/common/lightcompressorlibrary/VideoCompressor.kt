/*
 * Runs one remux on the IO dispatcher from a coroutine on the main dispatcher and reports each
 * stage to a CompressionListener. start records that coroutine in job, and cancel cancels it.
 * remux polls job between samples, so a cancelled copy stops early. The IO block is
 * NonCancellable, so it always hands back a Result, after which the launching coroutine picks
 * onCancelled, onSuccess or onFailure. Progress values go back to the main dispatcher as separate
 * coroutines.
 */
package com.valvodor.common.lightcompressorlibrary

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import com.valvodor.common.lightcompressorlibrary.config.Configuration
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes the video at uris into outputDir/fileName as an MP4. The tracks are copied sample by
 * sample into a new MP4 container (audio left out when disableAudio); this build does not
 * re-encode, so the stream bitrate stays as recorded.
 */
object VideoCompressor : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Holds the coroutine from the latest start. It is a single shared field, so a second start
     * replaces the job that cancel and remux both read.
     */
    private var job: Job? = null

    @JvmStatic
    fun start(
        context: Context,
        uris: Uri,
        outputDir: File,
        fileName: String,
        configureWith: Configuration = Configuration(),
        listener: CompressionListener
    ) {
        job = launch {
            listener.onStart()
            // NonCancellable lets this block return its Result even after cancel, so the
            // cancellation check below still runs. The CancellationException thrown by remux is an
            // Exception, so it is caught and becomes Result.failure.
            val result = withContext(Dispatchers.IO + NonCancellable) {
                try {
                    Result.success(remux(context, uris, File(outputDir, fileName), configureWith, listener))
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            // This is checked before the result is used, so a cancelled job reports only
            // onCancelled, whether remux finished or failed.
            if (!isActive) {
                listener.onCancelled()
                return@launch
            }
            result.onSuccess { file -> listener.onSuccess(file.length(), file.absolutePath) }
                .onFailure { listener.onFailure(it.message ?: it.toString()) }
        }
    }

    @JvmStatic
    fun cancel() {
        job?.cancel()
    }

    private fun remux(
        context: Context,
        uri: Uri,
        output: File,
        configuration: Configuration,
        listener: CompressionListener
    ): File {
        output.parentFile?.mkdirs()
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(context, uri, null)
            muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            // The sample buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among
            // the kept tracks.
            var maxInput = 1024 * 1024
            var durationUs = 0L
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                val isVideo = mime.startsWith("video/")
                val isAudio = mime.startsWith("audio/")
                // Every video track is kept, and every audio track unless disableAudio is set.
                // Skipped tracks are never selected, so the extractor never returns their samples.
                if (!isVideo && !(isAudio && !configuration.disableAudio)) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxInput = maxOf(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The longest track duration becomes the base for the progress percentage.
                    durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                }
            }
            // This is reached when no track was kept, for example an audio-only source with
            // disableAudio set.
            if (trackMap.isEmpty()) throw IllegalArgumentException("no video track in $uri")
            muxer.start()
            val buffer = ByteBuffer.allocate(maxInput)
            val info = android.media.MediaCodec.BufferInfo()
            while (true) {
                // Polls cancel() between samples. The thrown exception ends the copy, and the
                // finally block releases the extractor and the muxer.
                if (job?.isActive == false) throw CancellationException("cancelled")
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) {
                    info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                    muxer.writeSampleData(track, buffer, info)
                    if (durationUs > 0) {
                        // Example: a sample at 3,000,000 µs in a 12,000,000 µs source gives 25f.
                        // The result is clamped to 0..100.
                        val percent = (extractor.sampleTime * 100f / durationUs).coerceIn(0f, 100f)
                        // This launch uses VideoCompressor's main-dispatcher scope, so the
                        // listener runs on the main thread, with one coroutine per written sample.
                        launch { listener.onProgress(percent) }
                    }
                }
                extractor.advance()
            }
            muxer.stop()
            muxer.release()
            return output
        } finally {
            extractor.release()
            muxer?.release()
        }
    }
}
