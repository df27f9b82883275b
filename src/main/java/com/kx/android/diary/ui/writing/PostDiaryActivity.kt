/*
 * Takes a diary described as JSON plus a bean of local file paths from the intent, lets the user
 * pick a mood, a weather and a square cover image, and uploads everything in one multipart
 * request. The mood and weather popups write straight into the parsed DiaryDataBean, so the JSON
 * that postDiary sends carries the latest choices. A successful upload stores the returned work's
 * sequence, type and image. Those values then feed the share-link request and the QQ, WeChat and
 * Weibo share calls. shareApi holds the current platform share object only until onActivityResult
 * passes it the result.
 */
package com.kx.android.diary.ui.writing

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin
import com.bumptech.glide.Glide
import com.kx.android.diary.DiaryFileBean
import com.kx.android.diary.DiaryPostSucceeEvent
import com.kx.android.diary.R
import com.kx.android.diary.databinding.ActivityPostDiaryBinding
import com.kx.android.diary.ui.DiaryDataBean
import com.kx.android.diary.ui.PosterMoodPopupView
import com.kx.android.diary.ui.PosterWeatherPopupView
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.diary.PostDiaryBean
import com.kx.android.repository.bean.home.ShareData
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.GlideEngine
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.ui.OpusSharePopupView
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject
import java.io.File

/**
 * 日记发布页面
 */
class PostDiaryActivity : BaseViewBindingActivity<ActivityPostDiaryBinding>(), PosterMoodPopupView.MoodPopupListener,
    View.OnClickListener, PosterWeatherPopupView.WeatherPopupListener, OpusSharePopupView.OpusShareListener,
    ShareApi.OnShareListener {

    /**
     * Mood icons, indexed by the 0-based index that the mood popup reports; property stores that
     * index plus one.
     */
    private val moodList = listOf(
        R.mipmap.ic_diary_mood_1,
        R.mipmap.ic_diary_mood_2,
        R.mipmap.ic_diary_mood_3,
        R.mipmap.ic_diary_mood_4,
        R.mipmap.ic_diary_mood_5,
        R.mipmap.ic_diary_mood_6
    )

    /**
     * Weather icons, indexed by weatherType, which is the index passed back from the weather
     * popup.
     */
    private val weatherList = listOf(
        R.mipmap.ic_diary_weather_sunny,
        R.mipmap.ic_diary_weather_cloud,
        R.mipmap.ic_diary_weather_thunder,
        R.mipmap.ic_diary_weather_rain,
        R.mipmap.ic_diary_weather_wind,
        R.mipmap.ic_diary_weather_snow
    )

    //日记json数据
    private var data: DiaryDataBean? = null

    //录音、图片、音乐资源
    private var fileBean: DiaryFileBean? = null

    /**
     * 1-based mood value sent in the JSON; it starts at 1, which matches the first icon.
     */
    private var property = 1
    /**
     * 0-based index of the weather currently shown; the weather popup receives it as its
     * preselection.
     */
    private var weatherType = 0

    /**
     * Holds the platform share object from doShare until onActivityResult forwards the result to
     * it and clears it.
     */
    private var shareApi: ShareApi? = null
    /**
     * Created in init only after the validity check; the loading, progress, error and success
     * helpers all use it.
     */
    private lateinit var loadingPopupView: LoadingPopupView

    /**
     * 选择的封面图片，作为icon上传
     */
    var coverPath: String? = null
    //分享的日记数据
    private var shareBean: PostDiaryBean? = null
    /**
     * Filled from the upload response and used as the work id for the share-link request, so
     * tapping llShare before a successful upload sends 0.
     */
    private var opusSeq: Int = 0
    private var opusType: Int = 0
    /**
     * 发布的日记标题
     */
    private var opusShareTitle: String? = null

    /**
     * Link returned by the share request; it stays empty until llShare succeeds, and every share
     * payload uses it.
     */
    private var opusShareUrl = ""
    /**
     * Image for share payloads: the diary icon URL, else the first scene image, else empty.
     */
    private var opusShareImage = ""

    /**
     * Reads the intent extras and validates them, then wires the clicks, builds the loading popup
     * and starts the character counter.
     */
    override fun init() {
        setTransparentStatusBar()
        setDarkStatusBar()
        // The "data" extra is kept only when it is a DiaryFileBean; anything else leaves fileBean
        // null, which triggers the early finish below.
        intent.getSerializableExtra("data")?.let {
            if (it is DiaryFileBean) {
                fileBean = it
            }
        }
        // Any parse failure is swallowed and leaves data null, which the check below turns into a
        // toast and finish.
        try {
            data = GsonFactory.getGson().fromJson(
                (intent.getStringExtra("json") as String?).toString(),
                DiaryDataBean::class.java
            )
            // Overwrites whatever the JSON carried with mood 1, the current time in whole seconds
            // as an Int, and the default weather string, matching the initial property and
            // weatherType 0.
            data?.property = property
            //时间戳：秒
            data?.date = (System.currentTimeMillis() / 1000).toInt()
            //默认为晴天
            data?.weather = "晴天"
        } catch (e: Exception) {
            //ignore
        }
        // Returns before any listener or loadingPopupView is set up; screenshots are required
        // here, but the record and background lists are not checked.
        if (null == fileBean || null == data || fileBean!!.screenshotPathList == null) {
            toast("发布失败")
            finish()
            return
        }
        ViewUtil.setOnClickListener(
            this,
            binding.ivBack,
            binding.llPost,
            binding.llMood,
            binding.llWeather,
            binding.llShare,
            binding.ivCover
        )

        //上传日记的弹窗
        loadingPopupView =
            XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    // Pressing back on the loading popup cancels every OkGo request tagged with
                    // this activity before the popup is dismissed.
                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        OkGo.getInstance().cancelTag(this@PostDiaryActivity)
                        return super.onBackPressed(popupView)
                    }
                })
                .asLoading("正在上传 0%")

        binding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 15; if s is null the text reads "null/15".
                binding.tvTextCount.text = "${s?.length}/15"
            }
        })
    }

    override fun initBinding() = ActivityPostDiaryBinding.inflate(layoutInflater)

    /**
     * 心情改变
     */
    override fun onMoodSelected(type: Int) {
        // Example: popup index 2 gives property 3 and shows ic_diary_mood_3.
        property = type + 1 // 心情index从0开始，property从1开始
        data?.property = property
        GlideUtil.loadImage(this, moodList[type], binding.ivMood)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> {
                finish()
            }
            binding.llMood -> {
                // Passes property - 1 so the popup can highlight the current 0-based mood.
                XPopup.Builder(this)
                    .asCustom(PosterMoodPopupView(this, property - 1, this))
                    .show() // 心情index从0开始，property从1开始
            }
            binding.llWeather -> {
                XPopup.Builder(this)
                    .asCustom(PosterWeatherPopupView(this, weatherType, this))
                    .show()
            }
            binding.llPost -> {
                // Builds the JSON here only for the log; postDiary builds it again for the
                // request.
                Log.d("PostDiaryActivity", "onClick: ${buildJson(data)}")
                MobclickAgent.onEvent(this, "My_diary_createOpus_release_click", Analysis.generationMap())
                postDiary()
            }
            binding.llShare -> {
                // Requests a share link for the uploaded work; the share popup opens only when the
                // response code is 0, and other codes show nothing.
                ApiRequester.INSTANCE.share(
                    this,
                    opusSeq,
                    opusType,
                    object : JsonCallback<ShareData>() {
                        override fun onSuccess(response: Response<ShareData>?) {
                            if (response == null) return
                            val body = response.body()
                            if (body != null) {
                                if (body.code == 0) {
                                    opusShareUrl = body.data?.url ?: ""
                                    XPopup.Builder(context)
                                        .isDestroyOnDismiss(true)
                                        .hasStatusBarShadow(false)
                                        .asCustom(
                                            OpusSharePopupView(
                                                context,
                                                this@PostDiaryActivity
                                            )
                                        )
                                        .show()
                                }
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            toast("分享失败：$msg")
                        }
                    }
                )
            }
            binding.ivCover -> {
                selectPicture()
            }
        }
    }

    /**
     * Copies the typed text into the title, builds the multipart params and sends them; the
     * upload's start, progress and result drive the loading popup.
     */
    private fun postDiary() {
        // Blank text keeps the title from the parsed JSON and leaves opusShareTitle null, so
        // shares fall back to the default title.
        binding.etContent.text?.let {
            if (it.isNotBlank()) {
                data?.title = it.toString()
                opusShareTitle = it.toString()
            }
        }
        val params = HttpParams()
        // Field "p" carries the diary JSON, or an empty string if data is null.
        params.put("p", buildJson(data))
        try {
            // Each file list is added under its prefix plus its list index, such as record_0 and
            // record_1; null or empty entries are skipped but still use up their index, so image_0
            // and image_2 can be sent without image_1.
            fileBean?.let {
                //音频
                it.recordPathList.forEachIndexed { index, file ->
                    if (file.isNullOrEmpty()) {
                        return@forEachIndexed
                    }
                    Log.d("PostDiaryActivity", "postDiary: record_$index :$file")
                    params.put("record_${index}", File(file))
                }
                //背景图
                it.backgroundPathList.forEachIndexed { index, file ->
                    if (file.isNullOrEmpty()) {
                        return@forEachIndexed
                    }
                    Log.d("PostDiaryActivity", "postDiary: bgp_$index :$file")
                    params.put("bgp_${index}", File(file))
                }
                it.screenshotPathList.forEachIndexed { index, file ->
                    if (file.isNullOrEmpty()) {
                        return@forEachIndexed
                    }
                    Log.d("PostDiaryActivity", "postDiary: image_$index :$file")
                    params.put("image_${index}", File(file))
                }
                if (!it.bgm.isNullOrEmpty()) {
                    Log.d("PostDiaryActivity", "postDiary: bgm_0 :${it.bgm}")
                    // Only one background music file exists, and it is always sent under index 0.
                    params.put("bgm_0", File(it.bgm)) // bgm
                }
                // The cover is optional; without one no icon part is sent.
                coverPath?.let {  cp ->
                    params.put("icon", File(cp))
                }
            }
        } catch (e: Exception) {
            // If adding a file throws, the error toast is shown, yet the request below is still
            // sent with the parts added so far.
            e.printStackTrace()
            toast("数据错误")
        }

        ApiRequester.INSTANCE.postDiary(
            this,
            params,
            object : JsonCallback<PostDiaryBean>() {
                override fun onStart(request: Request<PostDiaryBean, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    // Resets the title to 0% because the same popup instance is reused for every
                    // upload attempt.
                    onLoadingStart("正在上传 0%")
                }

                override fun uploadProgress(progress: Progress?) {
                    super.uploadProgress(progress)
                    progress?.let {
                        // The fraction runs from 0.0 to 1.0; for example 0.437 is shown as 43%.
                        onUploadProgress(it)
                    }
                }

                override fun onSuccess(response: Response<PostDiaryBean>?) {
                    val postDiaryBean = response?.body()
                    if (postDiaryBean != null) {
                        if (postDiaryBean.code == 0) {
                            shareBean = postDiaryBean
                            // Falls back from the diary icon to the first scene's image, then to
                            // an empty string.
                            opusShareImage =
                                postDiaryBean.data?.opusDiary?.icon?.f ?: postDiaryBean.data?.opusDiary?.scene
                                    ?.get(0)?.image?.f ?: ""
                            // Sequence and type default to 0 when the response lacks opusInfo; the
                            // share request sends them as they are.
                            opusSeq = postDiaryBean.data?.opusInfo?.seq ?: 0
                            opusType = postDiaryBean.data?.opusInfo?.opusType ?: 0
                            postDiaryBean.msg?.let {
                                onUploadSuccess(it)
                            }
                        } else {
                            postDiaryBean.msg?.let {
                                onLoadingError(-1, it)
                            }
                        }
                    } else {
                        //未知错误
                        onLoadingError(-1, "服务器未知错误")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    //未知错误
                    onLoadingError(-1, "服务器未知错误")
                }
            }
        )
    }

    /**
     * Serializes with the shared Gson and returns "" for null data. When diaryId is 0 the field is
     * dropped, so {"diaryId":0,"title":"a"} becomes {"title":"a"}; if JSONObject fails, the
     * unmodified JSON is returned.
     */
    private fun buildJson(data: DiaryDataBean?): String {
        val gson = GsonFactory.getGson()
        if (data == null) {
            return ""
        }
        val json = gson.toJson(data)
        try {
            // diaryId为0时去除该字段
            if (data.diaryId == 0) {
                val jsonObject = JSONObject(json)
                jsonObject.remove("diaryId")
                return jsonObject.toString()
            }
        } catch (e: Exception) {
            //ignored
        }
        return json
    }

    private fun onLoadingError(code: Int, msg: String) {
        toast(msg)
        loadingPopupView.dismiss()
    }

    /**
     * 开始上传
     */
    private fun onLoadingStart(title: String) {
        loadingPopupView.setTitle(title)
        loadingPopupView.show()
    }

    /**
     * 上传进度回调
     */
    private fun onUploadProgress(it: Progress) {
        loadingPopupView.setTitle("正在上传 ${(it.fraction * 100).toInt()}%")
    }

    private fun onUploadSuccess(msg: String) {
        // Posts DiaryPostSucceeEvent, then hides the post panel rlPost and shows rlSuccess.
        postEvent(DiaryPostSucceeEvent())
        toast(msg)
        loadingPopupView.dismiss()
        binding.rlPost.visibility = View.GONE
        binding.rlSuccess.visibility = View.VISIBLE
    }

    /**
     * type indexes weatherList, and the string is written unchanged into the JSON weather field.
     */
    override fun onWeatherSelected(type: Int, string: String) {
        weatherType = type
        data?.weather = string
        GlideUtil.loadImage(this, weatherList[weatherType], binding.ivWeather)

    }

    /**
     * 选择图片
     */
    private fun selectPicture() {
        // Opens the gallery without the camera and returns a single image. The image is cropped
        // square at 750x750 and saved as jpg, then compressed at quality 70 unless it is under 100
        // KB.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(false)
            .isCamera(false)
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .imageFormat("jpg")
            .isEnableCrop(true)
            .cropImageWideHigh(750, 750)
            .withAspectRatio(1, 1)
            .showCropGrid(true)
            .rotateEnabled(false)
            .isCompress(true)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .compressQuality(70)// 压缩质量
            .isAndroidQTransform(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onCancel() {
                }

                override fun onResult(result: MutableList<LocalMedia>) {
                    // An empty result list shows error -1 and leaves the current cover unchanged.
                    if (result.isEmpty()) {
                        toast("选择图片失败:-1")
                        return
                    }
                    val media = result[0]
                    if (media != null) {
                        // Prefers the compressed file, then the cropped one, then the original
                        // path.
                        val path = media.compressPath ?: media.cutPath ?: media.path
                        coverPath = path
                        Log.d("PostOpusActivity", "PictureSelector path:$coverPath")
                        val p = coverPath
                        if (p != null) {
                            // Loads the chosen file into ivCover and shows the change-cover hint.
                            Glide.with(context).load(File(p)).into(binding.ivCover)
                            binding.tvChangeCover.visibility = View.VISIBLE
                        } else {
                            binding.tvChangeCover.visibility = View.INVISIBLE
                            toast("选择图片失败:-2")
                        }
                    }
                }
            })
    }

    /**
     * The QQ share sends the title (or the default), the share link, the image, a fixed
     * description and the app name.
     */
    override fun onShareQQ() {
        shareApi = ShareToQQ(this, this)
        shareApi?.doShare(
            QQShareEntity.createImageTextInfo(
                opusShareTitle ?: "小日记",
                opusShareUrl,
                opusShareImage,
                "能看能听的日记，让孩子快乐分享生活~",
                getString(R.string.application_name)
            )
        )
    }

    override fun onShareWeiXin() {
        shareWeiXin(false)
    }

    override fun onShareTimeline() {
        shareWeiXin(true)
    }

    /**
     * Friend and timeline shares send the same payload; only is_timeline differs.
     */
    private fun shareWeiXin(isTimeline: Boolean) {
        shareApi = ShareToWeiXin(this, this)
        shareApi?.doShare(
            this,
            bundleOf(
                "is_timeline" to isTimeline,
                "image_url" to opusShareImage,
                "share_url" to opusShareUrl,
                "share_description" to "能看能听的日记，让孩子快乐分享生活~",
                "share_title" to (opusShareTitle ?: "小日记"),
            )
        )
    }

    override fun onShareWeiBo() {
        // The Weibo text is the app name as a hashtag, the title in book brackets when one exists,
        // a fixed description, and the share link appended at the end.
        val content =
            if (opusShareTitle.isNullOrEmpty()) "#" + getString(R.string.application_name) + "#能看能听的日记，让孩子快乐记录生活~$opusShareUrl"
            else "#" + getString(R.string.application_name) + "#《" + opusShareTitle.toString() + "》能看能听的日记，让孩子快乐记录生活~$opusShareUrl"
        shareApi = ShareToWeiBo(this, this)
        shareApi?.doShare(
            this,
            bundleOf(
                "share_text" to content,
                "image_url" to opusShareImage
            )
        )
    }

    override fun onShareSuccess(type: SocialType?) {
        toast("分享成功")
    }

    override fun onShareFailed(type: SocialType?, msg: String?) {
        toast("分享失败:$msg")
    }

    override fun onShareCancel(type: SocialType?) {
        toast("分享成功")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the share object from the last doShare, then clears it so the next
        // share creates a fresh one.
        shareApi?.onActivityResult(requestCode, resultCode, data)
        shareApi = null
    }

}
