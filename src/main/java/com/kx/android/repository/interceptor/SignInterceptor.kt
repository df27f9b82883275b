/*
 * OkHttp interceptor that signs requests whose host appears inside a fixed sign URL. It
 * concatenates the URL path, four headers and part of the body, then passes the string to
 * SecurityEncrypt.hashRequest. The returned ts and hash are copied into the Timestamp and Key
 * headers. Requests to any other host go through unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.kx.android.repository.interceptor

import com.kx.android.library.security.SecurityEncrypt
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.BufferedReader
import java.io.InputStreamReader

class SignInterceptor : Interceptor {


    /**
     * 验签
     * 将请求路径、Header中的Platform、Version、UserId、UserAuth以及请求体内容依次拼接，
     * 计算hash后写入Timestamp和Key请求头
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        val requestUrl = url.url().host
        val canSignUrl = "https://sign-api.example/"

        // 当前请求的域名是否需要签名
        if (canSignUrl.contains(requestUrl)) {
            val builder = request.newBuilder()
            // If this stays empty, nothing from the body is added to the signed string.
            var requestBodyJson: String? = ""

            // 请求内容
            request.body()?.run {
                val buffer = Buffer()
                // The body is copied into a separate buffer so the original request can still send
                // it.
                this.writeTo(buffer)

                // 如果请求是json
                request.body()?.contentType()?.let {
                    // Content types are matched by substring, so "application/json; charset=utf-8"
                    // counts as JSON.
                    if (it.toString().contains("json")) {
                        requestBodyJson = buffer.readUtf8()
                    } else if (it.toString().contains("multipart")) {
                        // 如果是表单，要读取 "字段内容"

                        val inputStream = buffer.inputStream()
                        val inputStreamReader = InputStreamReader(inputStream)
                        val reader = BufferedReader(inputStreamReader)

                        var line: String
                        // Skips the first part's headers up to the first blank line and signs only
                        // the next line, the first line of that part's value.
                        while (reader.readLine().also { line = it } != null) {
                            if (line.isBlank()) {
                                requestBodyJson = reader.readLine()
                                break
                            }
                        }

                        inputStreamReader.close()
                        inputStream.close()
                        reader.close()
                    }
                }

                // Bodies that are neither JSON nor multipart leave the body text empty.
                buffer.close()
            }

            // 签名的字符
            val sb = StringBuilder()

            // 请求路径
            sb.append(url.url().path)

            // Missing headers are skipped and no separators are used, so the concatenation order
            // determines the hash.
            request.header("Platform")?.let { sb.append(it) }
            request.header("Version")?.let { sb.append(it) }
            request.header("UserId")?.let { sb.append(it) }
            request.header("UserAuth")?.let { sb.append(it) }
            if (!requestBodyJson.isNullOrEmpty()) {
                sb.append(requestBodyJson)
            }
            val hashString = sb.toString()
            val json = SecurityEncrypt.hashRequest(hashString)
            // When hashRequest returns null, the request proceeds without signature headers.
            json?.run {
                val ts = getString("ts")
                builder.header("Timestamp", ts)
                val hash = getString("hash")
                builder.header("Key", hash)
            }
            // header() replaces any existing Timestamp or Key value; the body and other headers
            // are unchanged.
            return chain.proceed(builder.build())
        }
        return chain.proceed(request)
    }

}
