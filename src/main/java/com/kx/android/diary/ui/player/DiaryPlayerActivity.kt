/*
 * Plays a swipeable list of diary entries, each shown by a DiaryPlayerFragment page, with one
 * looping background-music engine and one voice engine shared by all pages. Entries come either
 * from a serialized list in the intent or from a network request. Both sources fill dataList,
 * per-entry durations and the fragment list in the same order. Changing pages releases both
 * engines and starts the new entry's background music. A counting timer adds up voice playing time
 * per entry, and addHistory turns that into a percentage for the listen-history request.
 */
package com.kx.android.diary.ui.player

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.kx.android.diary.databinding.ActivityDiaryPlayerBinding
import com.kx.android.diary.test.MyDiaryListBean
import com.kx.android.diary.ui.DiaryPlayerMorePopupView
import com.kx.android.lib.musicplayer.standalone.MultiplePlayEngine
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.ReportParam
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.diary.DiaryDetailParams
import com.kx.android.repository.bean.diary.DiaryPlayerUpdateStatusEvent
import com.kx.android.repository.bean.event.LoginReloadEvent
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.CountingTimer
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class DiaryPlayerActivity : BaseViewBindingActivity<ActivityDiaryPlayerBinding>(), View.OnClickListener, DiaryPlayerMorePopupView.OnReportCallback, MultiplePlayEngine.OnPlayerEventListener, CountingTimer.OnChronometerTickListener {

  /**
   * Requested entry id passed to the network request and reused by restart.
   */
  private var seq: Int = 0
  private var currentPage: Int = 0
  /**
   * isDragPage, isLastPage and toastLast together decide when the end-of-list toast may show.
   */
  private var isDragPage: Boolean = false
  private var isLastPage: Boolean = false
  private val fragmentList = mutableListOf<BaseFragmentAdapter.Fragments>()
  private lateinit var adapter: BaseFragmentAdapter
  private var loading: BasePopupView? = null
  lateinit var bgmEngine: MultiplePlayEngine
  lateinit var voiceEngine: MultiplePlayEngine
  private var isPauseByUser = false
  private var currentPosition = 0
  private var isResume = false
  private val dataList = mutableListOf<DiaryDetailBean.DataBean.OpusDiarysBean>()
  private var toastLast = true
  private val toastLastRunnable = ToastLastRunnable()
  private var isSingle: Boolean = false
  private var isMyList: Boolean = false
  private val countingTimer = CountingTimer()
  /**
   * Both maps are keyed by opusInfo.seq; the count map holds timer ticks of voice playback and the
   * duration map holds the entry's total, the cap for that count.
   */
  private var playingTimeCountMap = mutableMapOf<Int, Int>()
  private var playingDurationMap = mutableMapOf<Int, Int>()

  override fun init() {
    setTransparentStatusBar()
    setDarkStatusBar()
    seq = intent.getIntExtra("seq", 0)
    currentPage = intent.getIntExtra("currentPage", 0)
    isSingle = intent.getBooleanExtra("isSingle",false)
    isMyList = intent.getBooleanExtra("isMyList",false)
    // Only the network path shows a loading popup; onFinish of that request dismisses it.
    if (!isMyList){
      loading = XPopup.Builder(this)
              .popupAnimation(PopupAnimation.NoAnimation)
              .hasShadowBg(false)
              .asLoading("正在加载小日记...")
              .show()
    }
    // Engines must exist before the page listener is attached, because onPageSelected releases and
    // restarts them.
    initPlayer()
    adapter = BaseFragmentAdapter(supportFragmentManager, fragmentList)
    ViewUtil.setOnClickListener(this, binding.ivClose, binding.ivMore)
    binding.vpContainer.adapter = adapter
    // Keeps up to four pages on each side of the current one alive, so nearby fragments are not
    // recreated on every swipe.
    binding.vpContainer.offscreenPageLimit = 4
    binding.vpContainer.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // While the user drags on the last page and it has not moved (offset 0), the toast shows
        // once, then the runnable re-arms it after one second.
        if (isLastPage && isDragPage && positionOffsetPixels == 0 && toastLast) {
          toastLast = false
          toast("已经是最后一条了")
          binding.root.postDelayed(toastLastRunnable, 1000)
        }
      }

      override fun onPageSelected(position: Int) {
        Log.d("DiaryPlayerActivity", "----->  onPageSelected() called : position = $position")
        currentPage = position
        // Releasing both engines stops the previous page's audio before the new page's background
        // music starts.
        bgmEngine.release()
        voiceEngine.release()
        // Tells listeners which position is now current, carried in the bundle under "position".
        postEvent(DiaryPlayerUpdateStatusEvent(DiaryPlayerUpdateStatusEvent.TYPE_RESET_POSITION, bundleOf("position" to position)))
        getData(position)?.opusDiary?.scene?.get(0)?.bgm?.f?.let {
          playBGM(it)
        }
        currentPosition = position
        // Kept for onPageScrolled to detect a drag past the end.
        isLastPage = position == fragmentList.size - 1
      }

      override fun onPageScrollStateChanged(state: Int) {
        isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING
      }
    })
    if (isMyList){
      Log.d("DiaryPlayerActivity", "init: if (isMyList)")
      val serializableExtra = intent.getSerializableExtra("list")
      if (serializableExtra != null){
        if (serializableExtra is MyDiaryListBean){
          val list = serializableExtra.list
          if (list != null){
            if (list.isNotEmpty()){
              dataList.addAll(list)
            }
            for ((i,item) in list.withIndex()){
              for (scene in item.opusDiary.scene) {
                // The scene record value is integer-divided by 1000 twice and summed over scenes,
                // e.g. two scenes of 12,500,000 and 3,999,999 give 12 + 3 = 15.
                playingDurationMap[item.opusInfo.seq] = (playingDurationMap[item.opusInfo.seq] ?: 0) + (scene.record.d / 1000) / 1000
              }
              // The page's "position" argument is its index into dataList, read back through
              // getData.
              fragmentList.add(
                      BaseFragmentAdapter.Fragments(
                              DiaryPlayerFragment::class.java,
                              bundleOf("position" to i)
                      )
              )
            }
            adapter.notifyDataSetChanged()
            val position = intent.getIntExtra("position",0)
            // Jumps to the entry the caller opened; if it differs from the current item, this
            // alone may fire onPageSelected.
            binding.vpContainer.currentItem = position
            // Starts the first page's background music, since setting currentItem to the page
            // already shown does not select it again.
            if (fragmentList.size > 0) {
              getData(binding.vpContainer.currentItem)?.opusDiary?.scene?.get(0)?.bgm?.f?.let {
                playBGM(it)
              }
            }
          }
        }
      }
    }else{
      // isSingle asks for one diary, otherwise a list; both branches build the same structures as
      // the intent path.
      ApiRequester.INSTANCE.getDiaryDetailWithList(this,isSingle, DiaryDetailParams(seq), object : JsonCallback<DiaryDetailBean>() {
        override fun onSuccess(response: Response<DiaryDetailBean>?) {
          // Ignores a response that arrives after the activity has begun closing.
          if (!isDestroyed && !isFinishing){
            if (isSingle) {
              // Any exception while unpacking the single result closes the screen with a failure
              // toast.
              try {
                response?.body()?.data?.also {
                  // The single response carries its parts directly, so they are wrapped into one
                  // list item to share the list code.
                  val bean = DiaryDetailBean.DataBean.OpusDiarysBean()
                  bean.userInfo = it.userInfo
                  bean.opusInfo = it.opusInfo
                  bean.opusDiary = it.opusDiary
                  dataList.add(bean)
                  for (scene in it.opusDiary.scene) {
                    playingDurationMap[it.opusInfo.seq] = (playingDurationMap[it.opusInfo.seq] ?: 0) + (scene.record.d / 1000) / 1000
                  }
                  fragmentList.add(
                          BaseFragmentAdapter.Fragments(
                                  DiaryPlayerFragment::class.java,
                                  bundleOf("position" to 0)
                          )
                  )
                  adapter.notifyDataSetChanged()
                  // Restores the page passed as "currentPage"; the check avoids re-selecting the
                  // page already shown.
                  if (binding.vpContainer.currentItem != currentPage) {
                    binding.vpContainer.currentItem = currentPage
                  }
                  if (fragmentList.size > 0) {
                    getData(binding.vpContainer.currentItem)?.opusDiary?.scene?.get(0)?.bgm?.f?.let {
                      playBGM(it)
                    }
                  }
                }
              } catch (e: Exception) {
                toast("加载失败")
                finish()
              }
            } else {
              response?.body()?.data?.also { dataBean ->
                dataBean.opusDiarys?.also { list ->
                  if (list.isNotEmpty()) {
                    dataList.addAll(list)
                  }
                  for ((i, item) in list.withIndex()) {
                    for (scene in item.opusDiary.scene) {
                      playingDurationMap[item.opusInfo.seq] = (playingDurationMap[item.opusInfo.seq] ?:  0) + (scene.record.d / 1000) / 1000
                    }
                    fragmentList.add(
                            BaseFragmentAdapter.Fragments(
                                    DiaryPlayerFragment::class.java,
                                    bundleOf("position" to i)
                            )
                    )
                  }
                  adapter.notifyDataSetChanged()
                  if (binding.vpContainer.currentItem != currentPage) {
                    binding.vpContainer.currentItem = currentPage
                  }
                  if (fragmentList.size > 0) {
                    getData(binding.vpContainer.currentItem)?.opusDiary?.scene?.get(0)?.bgm?.f?.let {
                      playBGM(it)
                    }
                  }
                } ?: run {
                  toast("加载失败")
                  finish()
                }
              } ?: run {
                toast("加载失败")
                finish()
              }
            }
          }
        }

        override fun onError(code: Int, msg: String?) {
          toast(msg)
          finish()
        }

        // Runs after success or error, so the loading popup is always dismissed.
        override fun onFinish() {
          super.onFinish()
          loading?.dismiss()
        }
      })
    }
    // Ticks reach onCountingTimerTick only after this; the timer itself is started in onResume.
    countingTimer.setOnCountingListener(this)
  }

  private fun initPlayer() {
    bgmEngine = MultiplePlayEngine()
    voiceEngine = MultiplePlayEngine()
    bgmEngine.addOnPlayerEventListener(this)
    // Background music plays quieter than the voice and loops until released.
    bgmEngine.volume = 0.3f
    bgmEngine.isLooping = true
    voiceEngine.addOnPlayerEventListener(this)
  }

  override fun initBinding() = ActivityDiaryPlayerBinding.inflate(layoutInflater)

  override fun onResume() {
    isResume = true
    super.onResume()
    // Resumes an engine paused by the system rather than by the user, or one that has not started
    // playing yet.
    if ((bgmEngine.currentPlayState == MultiplePlayEngine.STATE_PAUSED && !isPauseByUser) || !bgmEngine.isAlreadyPlay) {
      bgmEngine.resume()
    }
    if ((voiceEngine.currentPlayState == MultiplePlayEngine.STATE_PAUSED && !isPauseByUser) || !voiceEngine.isAlreadyPlay) {
      voiceEngine.resume()
      // The timer restarts whichever branch runs; ticks only count while the voice engine plays.
      countingTimer.start()
    } else {
      countingTimer.start()
    }
  }

  override fun onPause() {
    isResume = false
    if (bgmEngine.isPlaying()) {
      bgmEngine.pause()
    }
    if (voiceEngine.isPlaying()) {
      voiceEngine.pause()
    }
    // Stopping the timer keeps background time out of the listened count.
    countingTimer.stop()
    super.onPause()
  }

  override fun onDestroy() {
    bgmEngine.removeOnPlayerEventListener(this)
    voiceEngine.removeOnPlayerEventListener(this)
    bgmEngine.release()
    voiceEngine.release()
    countingTimer.destroy()
    // Drops a pending toast re-arm so it cannot run after destruction.
    binding.root.removeCallbacks(toastLastRunnable)
    super.onDestroy()
  }

  override fun shouldRegisterEventBus() = true

  inner class ToastLastRunnable : Runnable {
    override fun run() {
      toastLast = true
    }
  }

  /**
   * Each tick posts the current entry's total duration and adds one to its count while the voice
   * plays, never past that total.
   */
  override fun onCountingTimerTick(countingTimer: CountingTimer?) {
    if (dataList.isNotEmpty()) {
      if (voiceEngine.isPlaying()) {
        // Guards against the pager index running past dataList.
        if (binding.vpContainer.currentItem <= dataList.size - 1) {
          val itemSeq = dataList[binding.vpContainer.currentItem].opusInfo.seq
          var playingTimeCount = playingTimeCountMap[itemSeq]
          if (playingTimeCount == null) {
            playingTimeCount = 0
          }
          postEvent(DiaryPlayerProgressEvent(itemSeq, playingDurationMap[itemSeq] ?: 0))
          if (playingTimeCount < (playingDurationMap[itemSeq] ?: 0)) {
            playingTimeCount++
            playingTimeCountMap[itemSeq] = playingTimeCount
            Log.i("DiaryPlayerActivity", "playingTimeCount(${playingTimeCountMap[itemSeq]}) --> +1s")
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun updateStatusEvent(event: DiaryPlayerUpdateStatusEvent) {
    when (event.type) {
      DiaryPlayerUpdateStatusEvent.TYPE_FOLLOW -> {
        try {
          // flag 0 sets isFollow to 1, any other flag sets it to 0, for every entry by that user
          // id; errors are ignored.
          event.ext?.let { ext ->
            val userId = ext.getInt("userId", -1)
            val flag = ext.getInt("flag",-1)
            dataList.forEachIndexed { index, item ->
              if (item.userInfo.id == userId){
                dataList[index].opusInfo.isFollow = if (flag == 0) 1 else 0
              }
            }
          }
        } catch (e: Exception) {
        }
      }
    }
  }

  private fun playBGM(url: String) {
    Log.d("DiaryPlayerActivity", "----->  playBGM() called : url = $url")
    // Skips restarting when the engine already holds this URL.
    if (bgmEngine.getUrl() == url) {
      return
    }
    bgmEngine.setUrl(url)
    bgmEngine.start()
  }

  fun playVoice(url: String) {
    Log.d("DiaryPlayerActivity", "----->  playVoice() called : url = $url")
    // Release before loading, so a new URL replaces whatever voice was loaded or playing.
    voiceEngine.release()
    voiceEngine.setUrl(url)
    voiceEngine.start()
  }

  /**
   * The stored flag stops onResume and onPlayerPrepared from restarting audio the user paused.
   */
  fun pauseByUser(isPause: Boolean) {
    isPauseByUser = if (isPause) {
      bgmEngine.pause()
      voiceEngine.pause()
      true
    } else {
      if (bgmEngine.currentPlayState == MultiplePlayEngine.STATE_PAUSED)
        bgmEngine.resume()
      if (voiceEngine.currentPlayState == MultiplePlayEngine.STATE_PAUSED)
        voiceEngine.resume()
      false
    }
  }

  /**
   * Returns null for an index at or past the end, so callers can chain safely on a shorter list.
   */
  fun getData(position: Int = 0): DiaryDetailBean.DataBean.OpusDiarysBean? {
    return if (position < dataList.size) {
      dataList[position]
    } else {
      null
    }
  }

  override fun onClick(v: View) {
    if (v == binding.ivMore) {
      XPopup.Builder(this).asCustom(DiaryPlayerMorePopupView(this, this)).show()
    }
    if (v == binding.ivClose) {
      finish()
    }
  }

  override fun onReport(type: Int) {
    // The 1 and the entry fields go into ReportParam; a missing entry sends 0 for seq and
    // opusType.
    val param = ReportParam(1, type, getData(currentPosition)?.opusInfo?.seq ?: 0,getData(currentPosition)?.opusInfo?.opusType ?: 0)
    ApiRequester.INSTANCE.report(this, param, object : JsonCallback<BaseResult>() {
      override fun onSuccess(response: Response<BaseResult>?) {
        response?.body()?.msg?.let {
          toast(it)
        }
      }

      override fun onError(code: Int, msg: String?) {
        toast(msg)
      }
    })
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun restart(event: LoginReloadEvent) {
    // Relaunches with only seq and currentPage, so the new screen uses the network list path.
    startActivity<DiaryPlayerActivity>("seq" to seq, "currentPage" to currentPage)
    finish()
  }

  fun addHistory(seq: Int) {
    Log.d("DiaryPlayerActivity", "----->  addHistory() called : seq = $seq")
    val playingTimeCount = playingTimeCountMap[seq]
    if (null != playingTimeCount && (playingDurationMap[seq] ?: 0) > 0) {
      // Percentage listened, truncated, e.g. 12 counted of 48 gives 25; sent only when a count
      // exists and the duration is positive.
      ApiRequester.INSTANCE.addListenHistory("not_cancel_me", seq, ((playingTimeCount.toFloat() / (playingDurationMap[seq] ?: 1)) * 100).toInt(), object : JsonCallback<BaseResult>() {
        override fun onSuccess(response: Response<BaseResult>?) {

        }

        override fun onError(code: Int, msg: String?) {

        }
      })
    }
    // When the screen is not resumed, counts are kept; otherwise every entry's count restarts at
    // 0.
    if (!isResume) {
      return
    }
    playingTimeCountMap.forEach { (key, _) ->
      playingTimeCountMap[key] = 0
    }
  }

  /**
   * A prepared engine starts only while the screen is in front and the user has not paused.
   */
  override fun onPlayerPrepared(player: MultiplePlayEngine) {
    if (isResume) {
      if (!isPauseByUser) {
        player.resume()
      }
    }
  }

  /**
   * Only the voice engine's completion is broadcast; the looping background music is not.
   */
  override fun onPlayerCompletion(player: MultiplePlayEngine) {
    when (player) {
      voiceEngine -> {
        postEvent(DiaryPlayerUpdateStatusEvent(DiaryPlayerUpdateStatusEvent.TYPE_VOICE_COMPLETION))
      }
    }
  }

  override fun onPlayerInfo(player: MultiplePlayEngine, what: Int, extra: Int) {

  }

  /**
   * Background-music failures get their own message; voice failures get the general one.
   */
  override fun onPlayerError(player: MultiplePlayEngine) {
    when (player) {
      bgmEngine -> {
        toast("BGM播放失败")
      }
      else -> {
        toast("播放失败")
      }
    }
  }
}
