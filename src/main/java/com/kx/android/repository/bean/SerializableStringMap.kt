/*
 * Copies a string map into its own mutable map so it can be serialized.
 */
package com.kx.android.repository.bean

import java.io.Serializable

/**
 * 可序列化的键值对
 */
class SerializableStringMap(map: Map<String, String>) : Serializable {
    val map = mutableMapOf<String, String>()

    init {
        this.map.putAll(map)
    }
}
