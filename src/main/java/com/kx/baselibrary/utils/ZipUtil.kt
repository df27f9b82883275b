/*
 * Extracts a zip archive into a folder with zip4j and reports start, progress, errors and the
 * result through a ZipCallback. The String overload only checks that the file exists and then
 * hands off to the File overload. That overload validates the archive, creates the output folder
 * and starts extraction on zip4j's own thread, then polls the progress monitor from a background
 * task until zip4j reports READY.
 */
package com.kx.baselibrary.utils

import java.io.File
import java.nio.charset.Charset
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor
import org.jetbrains.anko.doAsync

/**
 *   描述： zip文件处理相关
 *   目前使用zip4j来实现
 */
object ZipUtil {

    /**
     *  解压到指定目录
     * @param [zipFile] 压缩文件的路径
     * @param [outputPath] 解压缩后的文件夹路径
     * @param [callback] 解压缩进度回调
     */
    fun unzip(zipFile: String, outputPath: String, callback: ZipCallback?) {
        val file = File(zipFile)
        if (file.exists()) {
            unzip(file, outputPath, callback)
        } else {
            callback?.onFinish(false)
        }
    }

    fun unzip(zipFile: File, outputPath: String, callback: ZipCallback?) {
        val zip = ZipFile(zipFile)

        // Entry names are decoded with the platform default charset.
        zip.charset = Charset.defaultCharset()

        if (zip.isValidZipFile) {
            File(outputPath).let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }

            val progressMonitor = zip.progressMonitor

            var unzipSuccess = false
            var unzipInProgress = true
            // With this set, extractAll returns at once, so the outcome can only be read later
            // from progressMonitor.
            zip.isRunInThread = true
            try {
                // 解压在后台线程进行，进度在下面的 doAsync 中轮询
                callback?.onStart()
                zip.extractAll(outputPath)
            } catch (e: Exception) {
                e.message?.let {
                    callback?.onError(it)
                }
                unzipSuccess = false
                unzipInProgress = false
                e.printStackTrace()
            }

            // If extractAll threw, unzipInProgress is already false, so the loop is skipped and
            // onFinish(false) follows the onError call.
            doAsync {
                while (unzipInProgress) {
                    // With no callback there is nothing to report, so polling stops at once.
                    if (callback == null) break
                    Thread.sleep(100)
                    val percentDone = progressMonitor.percentDone
                    callback.onProgress(percentDone)
                    // percentDone never reaches 100 when zip4j stops on an error: READY and its result tell the end.
                    if (progressMonitor.state == ProgressMonitor.State.READY) {
                        unzipInProgress = false
                        unzipSuccess = progressMonitor.result == ProgressMonitor.Result.SUCCESS
                    }
                }

                callback?.onFinish(unzipSuccess)
                zip.executorService?.shutdown()
                zip.close()
            }
        } else {
            // An invalid or unreadable archive reports failure without calling onStart or onError.
            callback?.onFinish(false)
        }
    }

    interface ZipCallback {
        fun onStart()
        fun onProgress(progress: Int)
        fun onError(msg: String)
        fun onFinish(success: Boolean)
    }
}
