/*
 * Installs a default emoticon pack into app-private storage the first time it runs, then answers
 * lookups from the config it wrote. init sets the paths and tries to parse the config JSON. If
 * that fails, it copies a bundled zip into the cache directory and unzips it into the default
 * folder. On success, installEmoticon builds a config from the pack's emoticon.json, writes it,
 * and clearCache deletes the zip. The getters re-read and parse the config on every call, use only
 * its first group, and rely on init having run first.
 */
package com.kx.android.repository.emoticon

import android.app.Application
import android.util.Log
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.utils.FileUtil
import com.kx.baselibrary.utils.MD5Util
import com.kx.baselibrary.utils.ZipUtil
import java.io.File

/**
 * Reachable only through INSTANCE, so every caller shares the paths set by init.
 */
class EmoticonManager private constructor(){

    private lateinit var context: Application

    /**
     * Empty until init runs; every file path in the class is built from these.
     */
    private var cachePath: String = ""
    private var defaultFolderPath: String = ""

    companion object {
        val INSTANCE: EmoticonManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){ EmoticonManager() }
    }

    // 表情包配置文件
    private var configFile = ""

    fun init(context: Application) {
        this.context = context
        this.cachePath = context.filesDir.absolutePath
        this.defaultFolderPath = "${this.cachePath}/emoticon/default"
        this.configFile = "${this.cachePath}/emoticon/config.json"

        Log.i("EmoticonManager", "目录:$cachePath/emoticon")
        Log.i("EmoticonManager", "配置:${this.configFile}")
        Log.i("EmoticonManager", "默认表情包:${this.defaultFolderPath}")

        // 表情包配置是否存在
        val emoticonConfig = runCatching {
            // Any exception from reading or parsing is printed and turned into null, so an
            // unreadable or malformed config counts as absent and triggers a fresh install.
            val jsonString = FileUtil.getString(this.configFile)
            GsonFactory.getGson().fromJson(jsonString, EmoticonConfig::class.java)
        }.onFailure { it.printStackTrace() }.getOrNull()

        if (emoticonConfig == null) {
            // 不存在, 初始化第一个
            Log.i("EmoticonManager", "配置不存在，准备初始化")
            // The unzip call reads cacheDir/emoticon/default.zip, the asset's relative path under
            // the cache directory.
            FileUtil.copyFileFromAssets(context, "emoticon/default.zip", context.cacheDir.absolutePath)
            ZipUtil.unzip(
                "${context.cacheDir.absolutePath}/emoticon/default.zip",
                this.defaultFolderPath,
                object : ZipUtil.ZipCallback {
                    override fun onStart() {
                        Log.i("EmoticonManager", "emoticon: 开始解压")
                    }

                    override fun onProgress(progress: Int) {
                        Log.i("EmoticonManager", "emoticon : 解压中 - $progress%")
                    }

                    // The config is written only after a successful unzip, so a failed unzip
                    // leaves no config and the next init tries again.
                    override fun onFinish(success: Boolean) {
                        if (success) {
                            installEmoticon()
                        }
                        Log.i("EmoticonManager", "emoticon 操作结果 成功? ->${success}")
                    }

                    override fun onError(msg: String) {
                        Log.e("EmoticonManager", "emoticon : 解压出错")
                    }

                })
        } else {
            // 存在
            Log.i("EmoticonManager", "表情包正常")
        }
    }

    private fun installEmoticon() {
        val file = File(defaultFolderPath)
        // Returns without writing a config when the unzip produced no folder.
        if (!(file.isDirectory && file.exists())) {
            return
        }

        val jsonString = FileUtil.getString("$defaultFolderPath/emoticon.json")
        // Any exception here is swallowed, so no config is written and the zip is kept for the
        // next init.
        runCatching {
            // 表情包数据
            val emoticonJson = GsonFactory.getGson().fromJson(jsonString, EmoticonJson::class.java)

            // 配置文件
            val emoticonConfig = EmoticonConfig()
            // 表情包对象信息
            val emoticonBean = EmoticonConfig.EmoticonBean()
            // 表情包名称
            emoticonBean.groupName = emoticonJson.group
            // The group name doubles as the id, and the version is always 1.
            emoticonBean.groupId = emoticonJson.group
            // 表情包版本
            emoticonBean.version = 1
            // 表情包目录
            emoticonBean.folder = file.absolutePath
            emoticonBean.icon = "$defaultFolderPath/${emoticonJson.group}.png"

            val emoticonListArray = ArrayList<EmoticonConfig.EmoticonBean.EmoticonList>()
            // Each name becomes one entry whose text and description are that name; for example
            // "smile" maps to default/smile.gif and default/smile.png.
            emoticonJson.emoticonList.forEach {
                val emoticonList = EmoticonConfig.EmoticonBean.EmoticonList()
                emoticonList.description = it
                emoticonList.text = it
                emoticonList.gifPath = "$defaultFolderPath/$it.gif"
                emoticonList.pngPath = "$defaultFolderPath/$it.png"
                val gifFile = File("$defaultFolderPath/$it.gif")
                // The signature is the MD5 of the gif file.
                emoticonList.sign = MD5Util.getMd5(gifFile)
                emoticonListArray.add(emoticonList)
            }
            emoticonBean.emoticonList = emoticonListArray

            // The written config holds exactly one group, which is why the getters read index 0.
            emoticonConfig.emoticon.add(emoticonBean)

            FileUtil.stringToFile(GsonFactory.getGson().toJson(emoticonConfig), configFile)
            // The zip is deleted only after the config has been written.
            clearCache()
        }
    }

    private fun clearCache(){
        try {
            val defaultEmoticonZip = File("${context.cacheDir.absolutePath}/emoticon/default.zip")
            if (defaultEmoticonZip.exists()){
                defaultEmoticonZip.delete()
            }
        }catch (e: Throwable){

        }
    }


    /**
     * Returns null when the config is missing or empty, or when reading it throws.
     */
    fun getDefaultIcon(): String? = try {
        val jsonString = FileUtil.getString(configFile)
        val defaultConfig = GsonFactory.getGson().fromJson(jsonString, EmoticonConfig::class.java)

        defaultConfig?.emoticon?.getOrNull(0)?.icon
    } catch (e: Throwable) {
        null
    }

    /**
     * Returns an empty list on any read or parse failure.
     */
    fun getDefaultList(): List<EmoticonConfig.EmoticonBean.EmoticonList> = try {
        val defaultString = FileUtil.getString(configFile)
        val defaultConfig = GsonFactory.getGson().fromJson(defaultString, EmoticonConfig::class.java)

        defaultConfig?.emoticon?.getOrNull(0)?.emoticonList ?: emptyList()
    } catch (e: Throwable) {
        emptyList()
    }

    /**
     * Returns the gif File of the first entry whose text equals textContent exactly. The file's
     * existence is not checked, and the result is null when nothing matches.
     */
    fun getEmotionFile(textContent: String) = try {
        val emotions = getDefaultList()
        emotions.find { it.text == textContent }?.run {
            File(gifPath)
        }
    } catch (t: Throwable) {
        null
    }
}
