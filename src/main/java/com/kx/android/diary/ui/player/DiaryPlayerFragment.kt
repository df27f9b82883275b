/*
 * Shows and plays one diary entry as a page inside DiaryPlayerActivity. It looks up its entry by
 * the page position and draws the header: background, avatar, mood, weather, counts and title. It
 * also fills a ViewPager with one child page per scene. Playback runs on events: the first resume
 * plays scene 0's voice through the activity, and each voice-completion event moves to the next
 * scene, wrapping back to the start. The share popup calls back into the QQ, WeChat and Weibo
 * methods, which read the URL, title and image stored earlier.
 */
package com.kx.android.diary.ui.player

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.core.os.bundleOf

import cc.welvotia.lib.social.core.ShareApi
import cc.welvotia.lib.social.core.SocialType
import cc.welvotia.lib.social.platform.qq.bean.QQShareEntity
import cc.welvotia.lib.social.platform.qq.share.ShareToQQ
import cc.welvotia.lib.social.platform.wb.share.ShareToWeiBo
import cc.welvotia.lib.social.platform.wx.share.ShareToWeiXin

import com.kx.android.diary.R
import com.kx.android.diary.databinding.FragmentDiaryPlayerBinding
import com.kx.android.diary.ui.writing.DiaryPlayerChildFragment
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.lib.musicplayer.standalone.MultiplePlayEngine
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.diary.DiaryPlayerUpdateStatusEvent
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.ShareData
import com.kx.android.repository.bean.home.params.LikeParams
import com.kx.android.repository.db.Analysis
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.ktx.visible
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.ui.OpusSharePopupView
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lzy.okgo.model.Response
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 类说明：单个日记播放的详情
 */
class DiaryPlayerFragment : BaseViewBindingFragment<FragmentDiaryPlayerBinding>(R.layout.fragment_diary_player),
    View.OnClickListener, ShareApi.OnShareListener, OpusSharePopupView.OpusShareListener {

    /**
     * Index of this page's entry in the parent activity's data, read from the "position" argument;
     * reset events are compared against it.
     */
    private var position: Int = 0
    /**
     * Looked up in initView; stays null when the host is not a DiaryPlayerActivity, in which case
     * startUp draws nothing and onClick drops every click.
     */
    private var data: DiaryDetailBean.DataBean.OpusDiarysBean? = null

    /**
     * Filled at the end of startUp; currentPlaying indexes into it, and playback only starts when
     * it is non-empty.
     */
    private val sceneList = mutableListOf<DiaryDetailBean.DataBean.OpusDiarysBean.OpusDiaryBean.SceneBean>()

    /**
     * Returning true opts this fragment in to the event bus handlers declared further down.
     */
    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    override fun initBinding(view: View): FragmentDiaryPlayerBinding {
        return FragmentDiaryPlayerBinding.bind(view)
    }

    override fun lazyInit() {
    }

    /**
     * Makes onResume start playback only on the first resume, or the first one after a reset event
     * clears it, so plain re-resumes do not restart the scene.
     */
    private var isAlreadyPlay: Boolean = false
    private var isAlreadyResumed = false
    override fun onResume() {
        if (!isAlreadyPlay && sceneList.isNotEmpty()) {
            isAlreadyPlay = true
            playing = true
            playLooping()
        }
        isAlreadyResumed = true

        Log.d("DiaryPlayerFragment", "当前播放总长度: $playingDuration")

        super.onResume()
    }

    private var playingTimeCount: Int = 0
    private var playingDuration: Int = 0
    /**
     * Records the entry's seq as history on every pause, using 0 when the entry or its info is
     * missing.
     */
    override fun onPause() {
        Log.d("DiaryPlayerFragment", "----->  onPause() called")
        getParentActivity()?.addHistory(data?.opusInfo?.seq ?: 0)
        super.onPause()
    }

    /**
     * Tracks whether this page treats playback as running; togglePause and the record button flip
     * it together with the pause overlay.
     */
    private var playing = false

    /**
     * Shows scene currentPlaying without animation and asks the activity to play that scene's
     * voice URL; a scene without a record URL starts no voice.
     */
    private fun playLooping() {
        // Must run before sceneList is indexed: with 3 scenes, a completion after scene 2 makes
        // currentPlaying 3, which becomes 0, clears the progress bar and replays the background
        // music from the start.
        if (currentPlaying >= sceneList.size) {
            currentPlaying = 0
            binding.progress.progress = 0
            binding.progress.max = 0
            getParentActivity()?.bgmEngine?.replay(true)
        }
        binding.vpContainer.setCurrentItem(currentPlaying, false)

        sceneList[currentPlaying].let { saveTokenItem ->
            saveTokenItem.record?.let { mediaBean ->
                mediaBean.f?.let { voiceUrl ->
                    getParentActivity()?.playVoice(voiceUrl)
                }
            }
        }
    }

    /**
     * Index of the shown scene; voice completion events increment it, and wrapping or a reset
     * event sets it back to 0.
     */
    private var currentPlaying: Int = 0

    /**
     * Holds the platform share object from the last share so onActivityResult can forward the
     * result to it.
     */
    private var shareApi: ShareApi? = null

    /**
     * The entry must be fetched before startUp, which reads data to fill every view.
     */
    override fun initView() {
        position = arguments?.getInt("position") ?: 0

        ViewUtil.setOnClickListener(
            this,
            binding.ivAvatar,
            binding.ivLike,
            binding.ivShare,
            binding.ivRecord,
            binding.viewPause
        )

        this.data = getParentActivity()?.getData(position)

        startUp()
    }

    private var opusShareTitle: String? = null
    private fun startUp() {
        data?.run {
            val bgRes: Int
            // bgc 1, 2 and 3 pick their own backgrounds; any other value, null included, uses the
            // second one.
            when (this.opusDiary?.bgc) {
                1 -> {
                    bgRes = R.mipmap.ic_diary_player_bg_1
                }
                2 -> {
                    bgRes = R.mipmap.ic_diary_player_bg_2
                }
                3 -> {
                    bgRes = R.mipmap.ic_diary_player_bg_3
                }
                else -> {
                    bgRes = R.mipmap.ic_diary_player_bg_2
                }
            }
            // Avatar, username, mood text and mood icon follow; property 1 to 6 selects a mood
            // icon, and anything else falls back to the first.
            GlideUtil.loadImage(context, bgRes, binding.ivBackground)

            GlideUtil.loadAvatarCover(context, this.userInfo?.icon?.f, binding.ivAvatar)
            binding.tvUsername.text = "@${userInfo?.name}"

            binding.tvMood.text = this.opusDiary?.mood

            val moodRes = when (this.opusDiary?.property) {
                1 -> {
                    R.mipmap.ic_diary_mood_1
                }
                2 -> {
                    R.mipmap.ic_diary_mood_2
                }
                3 -> {
                    R.mipmap.ic_diary_mood_3
                }
                4 -> {
                    R.mipmap.ic_diary_mood_4
                }
                5 -> {
                    R.mipmap.ic_diary_mood_5
                }
                6 -> {
                    R.mipmap.ic_diary_mood_6
                }
                else -> {
                    R.mipmap.ic_diary_mood_1
                }
            }

            GlideUtil.loadImage(context, moodRes, binding.ivMood)

            binding.tvWeather.text = this.opusDiary?.weather

            // The weather text must match one of six fixed strings exactly; unmatched or null text
            // shows the sunny icon.
            val weatherRes = when (this.opusDiary.weather) {
                "下雨" -> {
                    R.mipmap.ic_diary_weather_rain
                }
                "下雪" -> {
                    R.mipmap.ic_diary_weather_snow
                }
                "多云" -> {
                    R.mipmap.ic_diary_weather_cloud
                }
                "大风" -> {
                    R.mipmap.ic_diary_weather_wind
                }
                "晴天" -> {
                    R.mipmap.ic_diary_weather_sunny
                }
                "雷电" -> {
                    R.mipmap.ic_diary_weather_thunder
                }
                else -> {
                    R.mipmap.ic_diary_weather_sunny
                }
            }

            GlideUtil.loadImage(context, weatherRes, binding.ivWeather)

            binding.tvLikeCount.text = this.opusInfo.likeCount.toString()

            binding.tvShareCount.text = this.opusInfo.sharedCount.toString()

            // The selected state mirrors isLike == 1, and the like click relies on it to refuse a
            // second like.
            binding.ivLike.isSelected = this.opusInfo?.isLike == 1

            // One child page per scene, each given only its image URL under "url", so pager index
            // n and sceneList index n refer to the same scene.
            val fragments = this.opusDiary.scene.map {
                val bundle = bundleOf("url" to it.image.f)
                BaseFragmentAdapter.Fragments(DiaryPlayerChildFragment::class.java, bundle)
            }
            // The diary icon is the share image; without one, the first scene's image is used
            opusShareImage = this.opusDiary?.icon?.f
                ?: this.opusDiary.scene.getOrNull(0)?.image?.f ?: ""
            // A non-empty title is shown and kept for sharing; otherwise opusShareTitle stays null
            // and the share methods fall back to their default title.
            this.opusInfo.opusTitle?.let {
                if (it.isNotEmpty()) {
                    this@DiaryPlayerFragment.opusShareTitle = it
                    binding.tvTitle.visible()
                    binding.tvTitle.text = it
                }
            }

            binding.vpContainer.adapter =
                BaseFragmentAdapter(childFragmentManager, fragments)

            // Copying the scenes here is what lets onResume start playback; an entry with no
            // scenes never plays.
            this.opusDiary?.scene?.let {
                sceneList.addAll(it)
            }
        }
    }

    /**
     * Every click is ignored while data is null, since each action reads the entry.
     */
    override fun onClick(v: View?) {
        if (v == null || data == null) return
        when (v) {
            binding.viewPause -> {
                togglePause()
            }
            binding.ivAvatar -> {
                val bundle = bundleOf(
                    "userId" to data?.userInfo?.id
                )
                postEvent(IndexToActivityEvent(IndexToActivityEvent.USER_PROFILE, bundle))
            }
            binding.ivLike -> {
                // When doOrLogin returns false the click ends here; the same gate guards share and
                // record.
                if (!DataOperation.doOrLogin(true, true, false, true))
                    return
                // Liking only goes one way: a selected button ignores further taps, so there is no
                // unlike from here.
                if (binding.ivLike.isSelected) return
                binding.ivLike.isSelected = true
                // The count is raised in the activity's shared entry and on screen before the
                // request is sent, e.g. 41 becomes 42 at once.
                val likeCount =
                    getParentActivity()?.getData(position)?.opusInfo?.likeCount ?: 0
                getParentActivity()?.getData(position)?.opusInfo?.likeCount = likeCount + 1
                binding.tvLikeCount.text = (likeCount + 1).toString()
                ApiRequester.INSTANCE.like(
                    this,
                    LikeParams(
                        8,
                        getParentActivity()?.getData(position)?.opusInfo?.seq ?: 0,
                        getParentActivity()?.getData(position)?.userInfo?.id ?: 0
                    ),
                    object : JsonCallback<BaseResult>() {
                        override fun onSuccess(response: Response<BaseResult>?) {
                        }

                        override fun onError(code: Int, message: String?) {

                        }
                    }
                )
                // Marking the shared entry as liked lets a page rebuilt from the activity's data
                // start with the button selected.
                getParentActivity()?.getData(position)?.opusInfo?.isLike = 1
            }
            binding.ivShare -> {
                if (!DataOperation.doOrLogin(true, true, false, true))
                    return
                // Entries whose seq is missing or 0 are not shared.
                if ((data?.opusInfo?.seq ?: 0) == 0)
                    return
                ApiRequester.INSTANCE.share(this,
                    data?.opusInfo?.seq ?: 0,
                    data?.opusInfo?.opusType ?: 0,
                    object : JsonCallback<ShareData>() {
                        override fun onSuccess(response: Response<ShareData>?) {
                            response?.body()?.run {
                                // Only code 0 opens the popup; any other code closes silently.
                                if (this.code == 0) {
                                    // Stored before the popup opens, because the platform share
                                    // methods read opusShareUrl when the user picks a target.
                                    opusShareUrl = this.data?.url ?: ""

                                    XPopup.Builder(context).isDestroyOnDismiss(true)
                                        .hasStatusBarShadow(false)
                                        .asCustom(OpusSharePopupView(context!!, this@DiaryPlayerFragment))
                                        .show()
                                }
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            toast("分享失败：$message")
                        }
                    })
            }
            binding.ivRecord -> {
                if (!DataOperation.doOrLogin(true, true, false, true))
                    return
                // Recording is refused while either the background or the voice engine is still
                // preparing.
                if (getParentActivity()?.bgmEngine?.currentPlayState == MultiplePlayEngine.STATE_PREPARING ||
                    getParentActivity()?.voiceEngine?.currentPlayState == MultiplePlayEngine.STATE_PREPARING
                ) {
                    toast("数据还没准备好，请稍等")
                    return
                }
                data?.run {
                    val analysis = Analysis.getOpusInfo(
                        this.opusInfo.opusType,
                        this.opusInfo.seq,
                        null,
                        this.userInfo.id,
                        this.userInfo.name
                    )
                    MobclickAgent.onEvent(context, "DiaryPage_lutongkuan_click", analysis)
                }
                // Passes the whole entry to the writing screen under "data".
                context?.startActivity<WritingDiaryActivity>("data" to data)

                // Leaving to record pauses this page just as togglePause's pause branch does,
                // showing the overlay and clearing playing.
                if (playing) {
                    getParentActivity()?.pauseByUser(true)
                    binding.ivPause.visibility = View.VISIBLE
                    playing = !playing
                }
            }
        }
    }

    /**
     * Pauses and shows the overlay when playing, or resumes and hides it when paused, then flips
     * playing so the next tap does the reverse.
     */
    private fun togglePause() {
        binding.ivPause.visibility = if (playing) {
            getParentActivity()?.pauseByUser(true)
            View.VISIBLE
        } else {
            getParentActivity()?.pauseByUser(false)
            View.GONE
        }
        playing = !playing
    }

    /**
     * Returns the host only when it is a DiaryPlayerActivity; otherwise null, which turns every
     * parent call in this class into a no-op.
     */
    private fun getParentActivity(): DiaryPlayerActivity? {
        activity?.let {
            if (it is DiaryPlayerActivity) {
                return it
            }
        }
        return null
    }

    /**
     * Every subscribed page receives these events, so each branch decides from the event whether
     * this page acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStatusEvent(event: DiaryPlayerUpdateStatusEvent) {
        when (event.type) {
            DiaryPlayerUpdateStatusEvent.TYPE_RESET_POSITION -> {
                val ext = event.ext
                // A reset naming another position rewinds this page; an event with no position
                // reads -1 and also resets any page whose position is not -1.
                if (ext != null && ext.getInt("position", -1) != position) {
                    isAlreadyPlay = false
                    currentPlaying = 0
                    // Posted to the pager and only applied if the page is still resumed when it
                    // runs.
                    binding.vpContainer.post(object : Runnable {
                        override fun run() {
                            if (isResumed) {
                                binding.vpContainer.setCurrentItem(0)
                            }
                        }
                    })
                    // Clearing playing and hiding the overlay, together with isAlreadyPlay =
                    // false, lets the next onResume start again from scene 0.
                    playing = false
                    binding.ivPause.visibility = View.GONE
                }
            }
            DiaryPlayerUpdateStatusEvent.TYPE_VOICE_COMPLETION -> {
                // Only the resumed page advances; hidden pages ignore the completion.
                if (isResumed) {
                    currentPlaying++
                    playLooping()
                }
            }
        }
    }

    override fun onShareQQ() {
        // Kept in shareApi so onActivityResult can forward the platform result; a null title falls
        // back to a default.
        shareApi = ShareToQQ(activity, this)
        if (shareApi != null)
            shareApi!!.doShare(
                QQShareEntity.createImageTextInfo(
                    opusShareTitle ?: "小日记", opusShareUrl, opusShareImage,
                    "能看能听的日记，让孩子快乐分享生活~", "${getString(R.string.application_name)}"
                )
            )
    }

    override fun onShareWeiXin() { shareWeiXin(false) }

    override fun onShareTimeline() { shareWeiXin(true) }

    private var opusShareUrl = ""
    private var opusShareImage = ""
    /**
     * Serves both WeChat callbacks, which differ only in the is_timeline value passed in the
     * bundle.
     */
    private fun shareWeiXin(timeline: Boolean) {
        shareApi = ShareToWeiXin(activity, this)
        shareApi?.run { doShare(this@DiaryPlayerFragment, bundleOf(
            "is_timeline" to timeline,
            "image_url" to opusShareImage,
            "share_url" to opusShareUrl,
            "share_description" to "能看能听的日记，让孩子快乐分享生活~",
            "share_title" to (opusShareTitle ?: "小日记")
        )) }
    }

    override fun onShareWeiBo() {
        // Builds the Weibo text from the app name as a hashtag, the title in 《》 only when it is
        // non-empty, and the share URL at the end.
        val text = if (opusShareTitle.isNullOrEmpty()) "#${getString(R.string.application_name)}#能看能听的日记，让孩子快乐记录生活~" + opusShareUrl
        else "#${getString(R.string.application_name)}#《${opusShareTitle}》能看能听的日记，让孩子快乐记录生活~" + opusShareUrl

        shareApi = ShareToWeiBo(activity, this)
        shareApi?.run { doShare(this@DiaryPlayerFragment, bundleOf(
            "share_text" to text,
            "image_url" to opusShareImage
        )) }
    }

    override fun onShareSuccess(type: SocialType?) {
        toast("分享成功");
    }
    override fun onShareFailed(type: SocialType?, msg: String?) {
        toast("分享失败:$msg")
    }
    override fun onShareCancel(type: SocialType?) {
        toast("分享成功")
    }

    /**
     * Forwards the result to the pending share object once, then drops it so a later result is not
     * passed to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shareApi?.run { onActivityResult(requestCode, resultCode, data) }
        shareApi = null
    }

    private var lastPublicPlayingTimeCount = -1
    /**
     * Updates the bar only for events whose seq matches this entry while the page is resumed: each
     * event sets max to event.total and steps progress by one, and playLooping's wrap returns it
     * to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun progress(event: DiaryPlayerProgressEvent) {
        if (event.seq == data?.opusInfo?.seq && isResumed) {
            binding.progress.max = event.total
            binding.progress.progress++
        }
    }
}
