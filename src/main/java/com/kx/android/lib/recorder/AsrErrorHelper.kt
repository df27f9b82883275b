/*
 * Maps engine error codes to Chinese messages and decides which codes are passed to the caller
 * unchanged; unknown codes fall back to a message containing the number.
 */
package com.kx.android.lib.recorder

object AsrErrorHelper {

    /**
     * 是否需要中断录音
     */
    fun needInterrupt(code: Int): Boolean {
        return code in arrayListOf(
                240001,
                240002,
                240003,
                240004,
                240005,
                240068
        )
    }

    fun getErrorString(code: Int): String = when (code) {
        240001 -> "配置文件错误"
        240002 -> "参数错误"
        240003 -> "初始化参数错误"
        240004 -> "缺少必要参数"
        240005 -> "参数为空"
        41010105 -> "没有检测到说话声音"
        240068 -> "Token已过期"
        else -> "错误代码:" + code
    }

}
