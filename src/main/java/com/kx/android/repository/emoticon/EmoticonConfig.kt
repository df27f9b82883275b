package com.kx.android.repository.emoticon

/**
 * 表情包配置 (filesDir/emoticon/config.json), written by EmoticonManager after the pack is unzipped.
 */
class EmoticonConfig {
    var emoticon: MutableList<EmoticonBean> = ArrayList()

    class EmoticonBean {
        var groupName: String? = null
        var groupId: String? = null
        var version: Int = 0
        var folder: String? = null
        var icon: String? = null
        var emoticonList: List<EmoticonList> = ArrayList()

        class EmoticonList {
            var description: String? = null
            var text: String = ""
            var gifPath: String? = null
            var pngPath: String? = null
            var sign: String? = null

            /**
             * 选中状态, only for the picker: never written to the config.
             */
            @Transient
            var isSelected: Boolean = false
        }
    }
}
