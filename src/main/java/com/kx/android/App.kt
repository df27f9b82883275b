/*
 * Sets up process-wide state for the app and routes app-wide events to screens. In a secondary
 * process only Paper storage and the social and analytics setup run. The main process also
 * configures the shared OkGo HTTP client, the recorder, preferences, LitePal, the video player and
 * the common request headers, and it subscribes itself to the default EventBus. Two counters,
 * updated by activity lifecycle callbacks, log when the app moves to the foreground or background
 * and shut down every app process when the last activity is destroyed. Other code posts ToastEvent
 * or IndexToActivityEvent; the handlers run on the main thread, and most event types start an
 * activity from the application context.
 */
package com.kx.android

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import cc.welvotia.lib.social.platform.qq.PlatformQQ
import cc.welvotia.lib.social.platform.wb.PlatformWeiBo
import cc.welvotia.lib.social.platform.wx.PlatformWeiXin
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import com.kx.android.diary.ui.my.MyDiaryActivity
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.home.ui.activity.ChildCommentActivity
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SeriesDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.lib.videoplayer.core.AndroidMediaPlayerFactoryFix
import com.kx.android.lib.videoplayer.core.IjkPlayerFactoryFix
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.net.UMHelper
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.Analysis
import com.kx.android.repository.db.DataOperation
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.android.repository.interceptor.BaseInterceptor
import com.kx.android.repository.interceptor.DomainInterceptor
import com.kx.android.repository.interceptor.SignInterceptor
import com.kx.android.ui.activity.MainActivity
import com.kx.android.usercenter.ui.activity.FeedbackActivity
import com.kx.android.usercenter.ui.activity.UserProfileActivity
import com.kx.baselibrary.ToastEvent
import com.kx.baselibrary.ui.WebViewActivity
import com.kx.baselibrary.utils.AppUtil
import com.kx.baselibrary.utils.SPUtil
import com.kx.baselibrary.utils.ToastUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.opensource.svgaplayer.SVGAParser
import com.umeng.analytics.MobclickAgent
import io.paperdb.Paper
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.system.exitProcess
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.litepal.LitePal
import tech.oom.idealrecorder.IdealRecorder

/**
 * Application.
 */
class App : Application() {

    /**
     * Number of activities started but not yet stopped. A move from 0 to 1 means the app came to
     * the foreground, and a move from 1 to 0 means it went to the background. Example: A starts
     * (1), B starts (2), A stops (1). Switching between screens keeps the count above zero, so
     * nothing is logged.
     */
    private var count = 0

    /**
     * Activities created minus activities destroyed, so stopped but living activities still count.
     * When it drops to zero the exit path in onActivityDestroyed runs. The activities list below
     * is kept in step with this count.
     */
    private var activityCount = 0
    private val activities = mutableListOf<Activity>()

    /**
     * Android runs Application.onCreate in every process of the app. Secondary processes return
     * early with only Paper and initSocial, so they get no HTTP client, database, EventBus
     * subscription or lifecycle tracking.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d("App", "onCreate: ")
        if (!UMHelper.isMainProcess(this)) {
            Paper.init(this)
            initSocial()
            return
        }
        // AppUtil gets the context before any later step here calls it for the user agent and
        // version code.
        AppUtil.init(this)
        initOkGo()
        Paper.init(this)
        initSocial()
        registerLifecycleCallback()
        IdealRecorder.init(this)
        SPUtil.getInstance().init(this)
        LitePal.initialize(this)
        // This registration happens only in the main process, so toast and toIndex receive events
        // only there. onTerminate unregisters under the same main-process check, which keeps the
        // two calls paired.
        EventBus.getDefault().register(this)


        // On Android 8.0 (API 26) and above the MediaPlayer-based factory is used, and below that
        // the Ijk factory. Example: API 25 gets the Ijk factory.
        val playerFactory: PlayerFactory<out AbstractPlayer> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidMediaPlayerFactoryFix.create()
        } else {
            IjkPlayerFactoryFix.create()
        }

        // A global configuration that VideoView instances pick up. Player logging is off and video
        // fills the view with centre-crop scaling.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(playerFactory)
                .setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
                .build())

        // Existing OkGo common headers are cleared and reused; otherwise a new HttpHeaders is
        // created. Either way the set starts empty before the values below are written.
        val headers = OkGo.getInstance().commonHeaders?.apply {
            clear()
        } ?: HttpHeaders().apply {}

        headers?.run {
            put("User-Agent", AppUtil.getUserAgent())
            put("Platform", "Android")
            put("Version", AppUtil.getVersionCode(this@App))
            put("Source", "Original")

            // UserId and UserAuth are added only when the user is logged in and stored user info
            // is non-null. Otherwise requests carry only the four base headers. These values are
            // read once, at process start.
            if (DataOperation.isLogin()) {
                val user: UserInfo? = DataOperation.getUserInfo()
                user?.run {
                    put("UserId", "$id")
                    put("UserAuth", DataOperation.getUserAuth())
                }
            }

        }

        // The headers are merged into the OkGo instance that initOkGo configured, so this step
        // must come after initOkGo.
        OkGo.getInstance().apply {
            addCommonHeaders(headers)
        }


        // 表情包
        EmoticonManager.INSTANCE.init(this)
        // SVGA 动画解析
        SVGAParser.shareParser().init(this)
    }

    /**
     * Registers the QQ, Weibo and WeChat app identifiers and pre-initializes the analytics helper.
     * This runs in every process.
     */
    private fun initSocial() {
        // 社交平台
        PlatformQQ.setAppId("YOUR_QQ_APP_ID")
        PlatformWeiBo.setAppKey("YOUR_WEIBO_APP_KEY")
        PlatformWeiXin.setWeixinId("YOUR_WEIXIN_APP_ID")

        UMHelper.preInit(this)

        // Full analytics init is skipped on the first run and in secondary processes. When it does
        // run, it is on a new background thread so onCreate does not wait for it.
        if (!DataOperation.isFirstRun() && UMHelper.isMainProcess(this)) {
            Thread { UMHelper.init(applicationContext) }.start()
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices,
     * so this unregistration cannot be relied on to run.
     */
    override fun onTerminate() {
        super.onTerminate()

        if (UMHelper.isMainProcess(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * OkHttp application interceptors run in the order they are added. Requests pass through Sign,
     * then Domain, then the logger, then Base. The log therefore shows requests after signing and
     * domain changes but before BaseInterceptor's changes. Responses return in reverse order, so
     * the logger sees them after BaseInterceptor has handled them.
     */
    private fun initOkGo() {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor("HTTP")
        // BODY level prints full headers and bodies for every request and response, logged at
        // INFO.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor.setColorLevel(Level.INFO)
        builder.addInterceptor(SignInterceptor())
        builder.addInterceptor(DomainInterceptor())
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(BaseInterceptor())

        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS)
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS)
        //全局的连接超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS)

        // OkGo is initialized with the application before the custom client is attached. A retry
        // count of 1 allows one retry after a failed request, so there are at most two attempts.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build()).apply {
                    setRetryCount(1)
                }

    }

    private fun registerLifecycleCallback() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Each created activity is recorded in the list and in activityCount. Nothing else
            // reads the list in this class.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
                activityCount++
            }

            override fun onActivityStarted(activity: Activity) {
                if (count == 0) {
                    Log.i("APP", "---------> App回到前台")
                }
                count++
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                // Stop events pair with start events, so count returns to zero only after every
                // started activity has stopped.
                count--
                if (count == 0) {
                    Log.i("APP", "---------> App切到后台")
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The counter is decremented before the exit check. Example: rotating the only
                // activity destroys it and takes the count from 1 to 0, but
                // isChangingConfigurations is true, so the app stays alive and recreation raises
                // the count back to 1.
                activityCount--
                activities.remove(activity)

                // When the last live activity is destroyed and is not being recreated for a
                // configuration change, every other process in the running list is killed, then
                // this one, so the app leaves nothing behind.
                if (activityCount == 0 && !activity.isChangingConfigurations) {
                    Log.i("APP", "---------> App完全退出")
                    // If the ActivityManager cast yields null, the loop is skipped and only this
                    // process is killed below.
                    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    activityManager?.run {
                        getRunningAppProcesses().forEach {
                            if (it.pid != Process.myPid()) {
                                Process.killProcess(it.pid)
                            }
                        }
                    }

                    // exitProcess(0) runs only if killProcess has not already ended the process.
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            }
        })
    }

    /**
     * A non-null message takes precedence over resId. A resId of 0 means none was given, and when
     * both are absent no toast is shown. The toast is shown on the main thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toast(event: ToastEvent) {
        if (event.message != null)
            ToastUtil.show(this, event.message!!)
        else if (event.resId != 0)
            ToastUtil.show(this, event.resId)
    }

    /**
     * Maps event.type to a screen. Starting an activity from the application context needs
     * FLAG_ACTIVITY_NEW_TASK, so every branch sets it. Branches wrapped in extra?.run do nothing
     * when the event has no extras. LOGIN, HOME, HOME_RELOAD, FEEDBACK and DIARY work without
     * extras, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toIndex(event: IndexToActivityEvent) {
        when (event.type) {
            IndexToActivityEvent.LOGIN -> {
                // Missing extras, or missing keys, pass false for both reload flags.
                AnkoInternals.createIntent(
                        this,
                        LoginActivity::class.java,
                        arrayOf("needReload" to (event.extra?.getBoolean("needReload") ?: false),
                                "justReloadSomeone" to (event.extra?.getBoolean("justReloadSomeone")
                                        ?: false)))
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
            }

            IndexToActivityEvent.HOME -> {
                AnkoInternals.createIntent(this, MainActivity::class.java, emptyArray())
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
            }

            IndexToActivityEvent.HOME_RELOAD -> {
                // Relaunch the main screen in a cleared task.
                AnkoInternals.createIntent(this, MainActivity::class.java, emptyArray())
                        .apply {
                            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with
                            // FLAG_ACTIVITY_NEW_TASK. Together they finish the existing task's
                            // activities before MainActivity starts, unlike the plain HOME branch.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(this)
                        }
            }

            IndexToActivityEvent.USER_PROFILE -> {
                event.extra?.run {
                    // When userId is missing, 0 is passed.
                    AnkoInternals.createIntent(this@App, UserProfileActivity::class.java, arrayOf("userId" to getInt("userId", 0)))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }
            }

            IndexToActivityEvent.FEEDBACK -> {
                AnkoInternals.createIntent(this@App, FeedbackActivity::class.java, emptyArray())
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
            }

            IndexToActivityEvent.DIARY -> {
                // The analytics event is sent before the diary screen opens, including the map
                // built by Analysis.
                MobclickAgent.onEvent(this@App, "My_diary_click", Analysis.generationMap())
                AnkoInternals.createIntent(this@App, MyDiaryActivity::class.java, emptyArray())
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
            }

            IndexToActivityEvent.WEB -> {
                event.extra?.run {
                    // A missing title or url is passed as an empty string.
                    AnkoInternals.createIntent(this@App, WebViewActivity::class.java, arrayOf("title" to getString("title", ""), "url" to getString("url", "")))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }
            }

            IndexToActivityEvent.COMIC_DETAIL -> {
                event.extra?.run {
                    // A missing opusType defaults to 3, which opens ComicDetailOriginalActivity.
                    // Only 3 and 5 are handled. Example: opusType 4 opens nothing.
                    when(getInt("opusType", 3)) {
                        3 -> {
                            AnkoInternals.createIntent(this@App, ComicDetailOriginalActivity::class.java, arrayOf("seq" to getInt("seq", getInt("seq", 0)), "topCommentId" to getInt("topCommentId", 0)))
                                    .apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(this)
                                    }
                        }
                        5 -> {
                            AnkoInternals.createIntent(this@App, ComicDetailUserActivity::class.java, arrayOf("seq" to getInt("seq", 0), "topCommentId" to getInt("topCommentId", 0)))
                                    .apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(this)
                                    }
                        }
                    }
                }
            }

            IndexToActivityEvent.DIARY_DETAIL -> {
                event.extra?.run {
                    // A missing seq defaults to 0 and a missing isSingle to false.
                    AnkoInternals.createIntent(this@App, DiaryPlayerActivity::class.java, arrayOf("seq" to getInt("seq", 0), "isSingle" to getBoolean("isSingle", false)))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }
            }
            IndexToActivityEvent.AUDIO_DETAIL -> {
                event.extra?.run {
                    AnkoInternals.createIntent(this@App, OpusDetailActivity::class.java,
                            arrayOf("seq" to this.getInt("seq", 0),
                                    "topCommentId" to this.getInt("topCommentId", 0),
                                    "isFromNotification" to this.getBoolean("isFromNotification", false)))
                            .apply {
                                // With SINGLE_TOP, an OpusDetailActivity already on top of the
                                // task is reused and receives the intent through onNewIntent. No
                                // second instance is created. Only this branch adds that flag.
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(this)
                            }
                }
            }

            IndexToActivityEvent.VIDEO_DETAIL -> {
                event.extra?.run {
                    AnkoInternals.createIntent(this@App, VideoDetailActivity::class.java,
                            arrayOf("seq" to this.getInt("seq", 0),
                                    "topCommentId" to this.getInt("topCommentId", 0)))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }

            }

            IndexToActivityEvent.COMIC_REC_DIARY -> {
                event.extra?.run {
                    // getSerializable returns null for a missing key, and that null is forwarded
                    // as the data extra.
                    AnkoInternals.createIntent(this@App, WritingDiaryActivity::class.java,
                            arrayOf("data" to this.getSerializable("data")))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }
            }

            IndexToActivityEvent.COMMENT_DETAILS -> {
                event.extra?.run {
                    // All six keys are read with defaults: the ints default to 0 and isFromMessage
                    // to false.
                    AnkoInternals.createIntent(this@App, ChildCommentActivity::class.java,
                            arrayOf("topCommentId" to this.getInt("topCommentId", 0),
                                    "commentId" to this.getInt("commentId", 0),
                                    "seq" to this.getInt("seq", 0),
                                    "opusType" to this.getInt("opusType", 0),
                                    "userId" to this.getInt("userId", 0),
                                    "isFromMessage" to this.getBoolean("isFromMessage", false)))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }
            }
            IndexToActivityEvent.SERIES -> {
                event.extra?.run {
                    // A missing seq or opusProperty is passed as 0.
                    AnkoInternals.createIntent(this@App, SeriesDetailActivity::class.java,
                            arrayOf("seq" to this.getInt("seq", 0),
                                    "opusProperty" to this.getInt("opusProperty", 0)))
                            .apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                }
            }

            else -> {

            }
        }
    }

}
