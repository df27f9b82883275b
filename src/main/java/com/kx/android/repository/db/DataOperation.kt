/*
 * Keeps the app's session, device identifier, history lists, run flags and tutorial switches in
 * the Paper key-value store, and search keywords in a LitePal table. Saving user info rewrites
 * OkGo's shared request headers, so later requests carry platform and version, plus the user id
 * and auth once both a stored user and a non-empty auth string exist. Login state is worked out on
 * each call from those two stored values, and logout resets the headers before deleting them. The
 * nested Search object keeps only the ten newest keywords.
 */
package com.kx.android.repository.db

import android.annotation.SuppressLint
import android.provider.Settings
import android.util.Log
import androidx.core.os.bundleOf
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.history.SearchHistoryBean
import com.kx.android.repository.bean.me.UserInfo
import com.kx.baselibrary.utils.AppUtil
import com.kx.baselibrary.utils.ToastUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import io.paperdb.Paper
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import org.litepal.LitePal

object DataOperation {

    private const val TAG = "DataOperation"

    /**
     * 保存用户信息
     */
    fun saveUserInfo(userInfo: UserInfo?) {
        Log.d(TAG, "----->  saveUserInfo() start")
        if (userInfo == null) {
            Log.d(TAG, "----->  saveUserInfo() userInfo == null")
            return
        }
        // The user is written before the header refresh so that isLogin inside updateHttpHeader
        // sees it; the auth string must already be stored for the UserId and UserAuth headers to
        // be added.
        Paper.book().write(PaperDbKey.USER_INFO, userInfo)
        updateHttpHeader(userInfo)
        Log.d(TAG, "----->  saveUserInfo() end")
    }

    /**
     * 保存用户鉴权
     */
    fun saveUserAuth(auth: String?) {
        Log.d(TAG, "----->  saveUserAuth() start")
        if (auth == null) {
            Log.d(TAG, "----->  saveUserAuth() auth == null")
            return
        }
        // Storing auth alone does not touch the headers; a later saveUserInfo or updateHttpHeader
        // call is needed before requests carry it.
        Paper.book().write(PaperDbKey.USER_AUTH, auth)
        Log.d(TAG, "----->  saveUserAuth() end")
    }

    /**
     * 获取用户鉴权
     */
    fun getUserAuth(): String = Paper.book().read(PaperDbKey.USER_AUTH, "")

    /**
     * 更新网络请求的配置
     * @param userInfo 用户信息，默认为空
     */
    fun updateHttpHeader(userInfo: UserInfo? = null) {
        Log.d(TAG, "----->  updateHttpHeader() called : start")
        // With no argument the stored user is used; if neither exists the headers are left exactly
        // as they were.
        val info = userInfo ?: run {
            Log.d(TAG, "----->  updateHttpHeader() called : userInfo == null")
            getUserInfo()
        }
        info ?: run {
            Log.d(TAG, "----->  updateHttpHeader() called : info == null")
            return
        }
        // The existing common header set is cleared before being refilled, so a UserId or UserAuth
        // from an earlier session never remains; a new set is built only when OkGo has none.
        val headers: HttpHeaders = OkGo.getInstance().commonHeaders?.apply {
            clear()
        } ?: kotlin.run {
            HttpHeaders()
        }
        headers.apply {
            put("User-Agent", AppUtil.getUserAgent())
            put("Platform", "Android") // 请求平台
            put("Version", AppUtil.getVersionCode(AppUtil.getApp())) // 版本号
            put("Source", "Original") // 请求来源
            // 若用户已登录，则填充用户ID和鉴权信息
            if (isLogin()) {
                // The id is read from the stored user, not from the userInfo argument, so an
                // unsaved user passed in does not change the UserId sent while another user is
                // stored.
                getUserInfo()?.let { user ->
                    put("UserId", user.id.toString())
                    put("UserAuth", getUserAuth())
                }
            }
        }
        // Registers the refilled set as OkGo's common headers for later requests.
        OkGo.getInstance().addCommonHeaders(headers)
        Log.d(TAG, "----->  updateHttpHeader() called : end")
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfo? = Paper.book().read(PaperDbKey.USER_INFO)

    /**
     * 获取用户信息 - 非空
     */
    fun getUserInfoNotNull(): UserInfo = getUserInfo() ?: UserInfo()

    /**
     * 是否登录状态
     */
    fun isLogin(): Boolean {
        // Both conditions must hold: a stored user with no stored auth, which reads as the empty
        // default, counts as logged out.
        return (getUserInfo() != null) && (getUserAuth().isNotEmpty())
    }

    /**
     * 当前状态是否允许被执行，未登录则弹出登录页面
     * @param showToast 未登录的情况下是否显示提示
     * @param indexToLogin 未登录的情况下是否自动跳转到登录页面
     * @param needReload 登录后是否需要刷新页面数据
     * @param justReloadSomeone 登录后是否刷新指定的业务数据
     */
    fun doOrLogin(showToast: Boolean = false, indexToLogin: Boolean = true, needReload: Boolean = false, justReloadSomeone: Boolean = false): Boolean {
        // Only posts an event asking the UI to open the login page and does not wait for it, so
        // the result reflects the state at call time; a logged-out caller gets false even when
        // indexToLogin is true.
        if (!isLogin()) {
            if (showToast) ToastUtil.show("请先登录")
            if (indexToLogin) EventBus.getDefault().post(IndexToActivityEvent(IndexToActivityEvent.LOGIN, bundleOf("needReload" to needReload, "justReloadSomeone" to justReloadSomeone)))
        }
        return isLogin()
    }

    /**
     * 退出登录，并清除用户信息和鉴权内容
     */
    fun doLogout() {
        // Builds the same base headers as updateHttpHeader but without UserId and UserAuth, so
        // later requests go out without user credentials.
        val headers: HttpHeaders = OkGo.getInstance().commonHeaders?.apply {
            clear()
        } ?: kotlin.run {
            HttpHeaders()
        }
        headers.apply {
            put("User-Agent", AppUtil.getUserAgent())
            put("Platform", "Android") // 请求平台
            put("Version", AppUtil.getVersionCode(AppUtil.getApp())) // 版本号
            put("Source", "Original") // 请求来源
        }
        OkGo.getInstance().addCommonHeaders(headers)
        // After these deletes getUserInfo returns null and isLogin returns false.
        Paper.book().delete(PaperDbKey.USER_INFO)
        Paper.book().delete(PaperDbKey.USER_AUTH)
    }

    /**
     * 获取唯一标识
     */
    @SuppressLint("HardwareIds")
    fun getUUID(): String {
        // A non-empty stored value is returned as is; otherwise the system ANDROID_ID is read, or
        // a random UUID with its dashes removed (32 hex characters) is used if that is null, and
        // the result is stored so later calls return the same value.
        return Paper.book().read(PaperDbKey.ANDROID_ID, "").takeIf { it.isNotEmpty() } ?: (Settings.System.getString(AppUtil.getApp().contentResolver, Settings.Secure.ANDROID_ID)
                ?: UUID.randomUUID().toString().replace("-", "")).also {
            Paper.book().write(PaperDbKey.ANDROID_ID, it)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 历史记录
    /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取本地漫画历史记录
     */
    fun getComicHistory(): HistoryList = Paper.book().read(PaperDbKey.HISTORY_COMIC, HistoryList())

    /**
     * 保存本地漫画历史记录
     */
    fun saveComicHistory(list: HistoryList?) {
        // A null list is ignored rather than clearing the stored history; the audio and video
        // savers behave the same way.
        if (list != null) {
            Log.d(TAG, "----->  saveComicHistory() called")
            Paper.book().write(PaperDbKey.HISTORY_COMIC, list)
        }
    }

    /**
     * 获取本地有声历史记录
     */
    fun getOpusHistory(): HistoryList = Paper.book().read(PaperDbKey.HISTORY_AUDIO, HistoryList())

    /**
     * 保存本地有声历史记录
     */
    fun saveOpusHistory(list: HistoryList?) {
        if (list != null) {
            Log.d(TAG, "----->  saveComicHistory() called")
            Paper.book().write(PaperDbKey.HISTORY_AUDIO, list)
        }
    }

    /**
     * 获取本地视频历史记录
     */
    fun getVideoHistory(): HistoryList = Paper.book().read(PaperDbKey.HISTORY_VIDEO, HistoryList())

    /**
     * 保存本地视频历史记录
     */
    fun saveVideoHistory(list: HistoryList?) {
        if (list != null) {
            Log.d(TAG, "----->  saveVideoHistory() size:" + list.videoList.size)
            Paper.book().write(PaperDbKey.HISTORY_VIDEO, list)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 其他
    /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 是否开发环境
     */
    fun isDevelopmentEnv(): Boolean = Paper.book().read(PaperDbKey.DEV_MODE, false)

    /**
     * 是否开发环境模式
     * @param flag 是否开发环境模式
     */
    fun setDevelopmentEnvMode(flag: Boolean) {
        Paper.book().write(PaperDbKey.DEV_MODE, flag)
    }

    /**
     * 是否首次启动
     */
    fun isFirstRun(): Boolean = Paper.book().read(PaperDbKey.FIRST_RUN, true)

    /**
     * 设置首次启动
     */
    fun setFirstRun(isFirstRun: Boolean) {
        // isFirstRun reads true until this has been called with false.
        Paper.book().write(PaperDbKey.FIRST_RUN, isFirstRun)
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 历史搜索记录
    /////////////////////////////////////////////////////////////////////////////////////////////
    object Search {

        /**
         * 添加一条搜索记录
         */
        fun addHistory(keywords: String): Boolean {
            // saveOrUpdate matches rows by keywords, so repeating a keyword updates that row's
            // timestamp instead of adding a duplicate, moving it to the top of getHistory.
            Log.d(TAG, "添加一条搜索记录 : keywords = $keywords")
            // 添加搜索记录
            val saveOrUpdate: Boolean = SearchHistoryBean(System.currentTimeMillis(), keywords).saveOrUpdate("keywords = ?", keywords)
            // 清理旧的记录，只保留10条最新记录
            LitePal.count(SearchHistoryBean::class.java).takeIf { count -> count > 10 }?.let { count ->
                Log.d(TAG, "查找旧记录 : count = $count ")
                // Rows are sorted newest first, indexes 0 to 9 are kept and each later row is
                // deleted one at a time; with 12 rows, indexes 10 and 11, the two oldest, are
                // removed.
                LitePal.order("timestamp desc").find(SearchHistoryBean::class.java).forEachIndexed { index, bean ->
                    if (index > 9) {
                        Log.d(TAG, "删除旧记录 : searchHistoryBean.id = ${bean.id} searchHistoryBean.keywords = ${bean.keywords}")
                        LitePal.delete(SearchHistoryBean::class.java, bean.id)
                    }
                }
            }
            // Reports only whether the save or update succeeded; the cleanup result is not
            // reflected.
            return saveOrUpdate
        }

        /**
         * 删除指定的历史记录——异步执行
         */
        fun deleteHistory(info: String) {
            // Runs off the calling thread, so a getHistory call made straight after may still
            // return the deleted row.
            doAsync {
                LitePal.deleteAll(SearchHistoryBean::class.java, "keywords = ? ", info)
            }
        }

        /**
         * 获取历史记录
         */
        fun getHistory(keywords: String? = null): MutableList<SearchHistoryBean> {
            return keywords?.let {
                // The keywords are wrapped in % for a substring match, so "ab" also finds "cab";
                // results come newest first, and a null argument returns every row.
                LitePal.where("keywords like ?", "%$keywords%").order("timestamp desc").find(SearchHistoryBean::class.java)
            } ?: kotlin.run {
                LitePal.order("timestamp desc").find(SearchHistoryBean::class.java)
            }
        }

        /**
         * 清空历史记录——异步执行
         */
        fun clearHistory() {
            // Asynchronous like deleteHistory, so a list read straight after may still show the
            // old rows.
            doAsync {
                LitePal.deleteAll(SearchHistoryBean::class.java)
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 教程引导
    /////////////////////////////////////////////////////////////////////////////////////////////
    object Tutorial {
        /**
         * 返回是否需要展示帖纸制作的教程
         */
        fun shouldShowStickerTutorial(): Boolean = Paper.book().read(PaperDbKey.Tutorial.STICKER, true)

        /**
         * 设置是否需要展示帖纸制作的教程
         */
        fun shouldShowStickerTutorial(should: Boolean) {
            // The sticker flag reads true until this writes false.
            Paper.book().write(PaperDbKey.Tutorial.STICKER, should)
        }

        /**
         * 返回是否需要展示说话功能的教程
         */
        fun shouldShowRecordingTutorial(): Boolean = Paper.book().read(PaperDbKey.Tutorial.RECORDING, true)

        /**
         * 设置是否需要展示说话功能的教程
         */
        fun shouldShowRecordingTutorial(should: Boolean) {
            // The recording flag reads true until this writes false, under a key separate from the
            // sticker flag.
            Paper.book().write(PaperDbKey.Tutorial.RECORDING, should)
        }
    }
}
