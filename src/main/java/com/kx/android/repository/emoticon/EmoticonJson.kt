package com.kx.android.repository.emoticon

/**
 * emoticon.json inside a pack: the group name (also its icon <group>.png) and the names of its
 * emoticons (<name>.gif / <name>.png).
 */
class EmoticonJson {
    var group: String = ""
    var emoticonList: List<String> = ArrayList()
}
