/*
 * Builds the JSON strings passed to the speech recognition SDK. genInitParams combines a fetched
 * token and a workspace with fixed connection settings and the device id. genParams builds the
 * recognition options for a session. Both return an empty string if building the JSON throws a
 * JSONException.
 */
package com.kx.android.lib.recorder

import android.util.Log

import com.kx.android.repository.db.DataOperation

import org.json.JSONException
import org.json.JSONObject

/**
 * 网络请求token后，需要将包含的信息传递给SDK。该类中提供了获取参数的方法。
 */
object AsrConfig {
    /**
     * Evaluates to 640 (20 * 2 * 1 * 16000 / 1000) and is computed at compile time.
     */
    const val WAVE_FRAME_SIZE = 20 * 2 * 1 * 16000 / 1000

    /**
     * 获取ASR nls SDK会话的启动参数
     * 包含 app_key、token、url、device_id、workspace、sample_rate 与 format
     * @param token
     * @return json格式拼接的参数字串
     */
    fun genInitParams(workspace: String, token: String): String {
        var retValue = ""
        try {
            val params = JSONObject()
            params.put("app_key", "YOUR_APP_KEY")
            params.put("token", token)
            params.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com/ws/v1")
            params.put("device_id", DataOperation.getUUID())
            params.put("workspace", workspace)
            // The sample rate goes in as the string "16000", not as a number.
            params.put("sample_rate", "16000")
                params.put("format", "opus")

            retValue = params.toString()
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        // Logged even when building failed, in which case the empty string is returned.
        Log.d("AsrPopupView", "workspace = $workspace")
        return retValue
    }

    /**
     * 获取ASR nls SDK的控制参数
     *
     * @return json格式拼接的参数字串
     */
    fun genParams(): String {
        var retValue = ""
        try {
            val nlsConfig = JSONObject()
            // 是否返回中间识别结果
            nlsConfig.put("enable_intermediate_result", true)
            // 是否启动静音检测
            nlsConfig.put("enable_voice_detection", false)
            // 允许的最大开始静音，单位是毫秒
            nlsConfig.put("max_start_silence", 5000)
            // 允许的最大结束静音，单位是毫秒
            nlsConfig.put("max_end_silence", 5000)

            // nls_config is nested as a JSON object inside the payload, not serialized to a string
            // first.
            val payload = JSONObject()
            // 设置以上nls_config字段
            payload.put("nls_config", nlsConfig)
            // 设置服务类型
            payload.put("service_type", 0)

            retValue = payload.toString()
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return retValue
    }
}
