/*
 * Video player controller that stacks overlay components on a gesture-aware base controller and
 * adds its own loading spinner, lock toasts, back-key and tap handling. A caller picks one of the
 * two quickStart setups, which register the overlay components and set the gesture, seek and
 * auto-hide options. The base controller then drives the callbacks. Play-state changes show or
 * hide the spinner, and setPlayState also caches the state so that single taps can decide whether
 * to act. Back presses, taps and double taps go through the control wrapper to toggle full screen,
 * control visibility and playback.
 */
package com.kx.android.lib.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.player.VideoView
import com.kx.android.lib.videoplayer.component.CompleteView
import com.kx.android.lib.videoplayer.component.ErrorView
import com.kx.android.lib.videoplayer.component.GestureView
import com.kx.android.lib.videoplayer.component.LiveControlView
import com.kx.android.lib.videoplayer.component.PrepareView
import com.kx.android.lib.videoplayer.component.TitleView
import com.kx.android.lib.videoplayer.component.VodControlView

/**
 * 播放器控制器
 */
class StandardVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GestureVideoController(context, attrs, defStyleAttr) {

    /**
     * Loading spinner found in initView. onPlayStateChanged dereferences it with !!, so play-state
     * callbacks must not arrive before initView has run.
     */
    private var mLoadingProgress: ProgressBar? = null

    /**
     * 保存播放状态，用于在不同状态下处理不同的手势逻辑
     */
    private var playState = VideoView.STATE_IDLE

    override fun getLayoutId(): Int {
        return R.layout.dkplayer_layout_standard_controller
    }

    override fun initView() {
        super.initView()
        mLoadingProgress = findViewById(R.id.loading)
    }

    /**
     * 快速添加各个组件
     */
    fun quickStart(title: String, isLive: Boolean) {
        //完成页
        CompleteView(context).also {
            addControlComponent(it)
        }
        //错误页
        ErrorView(context).also {
            addControlComponent(it)
        }
        //准备页
        PrepareView(context).apply {
            setClickStart()
            addControlComponent(this)
        }
        //标题栏
        TitleView(context).also {
            it.setTitle(title)
            addControlComponent(it)
        }
        //根据是否为直播添加底部控制条
        if (isLive) {
            addControlComponent(LiveControlView(context))
        } else {
            addControlComponent(VodControlView(context))
        }

        //滑动调节控件
        addControlComponent(GestureView(context))
        // Gesture seeking stays on only for on-demand video. When isLive is true it is switched
        // off, which matches the live control bar added above.
        setCanChangePosition(!isLive)
    }

    /**
     * 快速开始
     * 自动添加各种视图
     */
    fun quickStart() {
        //准备view
        PrepareView(context).also {
            // This untitled variant adds no TitleView or live bar. Instead of calling
            // setCanChangePosition, it sets the normal-state, gesture, cutout and auto-hide
            // options below.
            it.setClickStart()
            addControlComponent(it)
        }
        //错误
        addControlComponent(ErrorView(context))
        //完成
        addControlComponent(CompleteView(context))
        //底部控制条
        addControlComponent(VodControlView(context))
        //滑动调节控件
        addControlComponent(GestureView(context))
        setEnableInNormal(true)
        //禁止掉滑动手势
        setGestureEnabled(false)
        //关闭刘海屏适配
        setAdaptCutout(false)
        //3s自动隐藏
        setDismissTimeout(3000)
    }


    /**
     * 锁定状态改变回调
     *
     * @param isLocked 是否锁定
     */
    override fun onLockStateChanged(isLocked: Boolean) {
        if (isLocked) {
            // This override only shows a toast for the new lock state.
            Toast.makeText(context, R.string.dkplayer_locked, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 控制器显示和隐藏
     *
     * @param isVisible 是否可见
     * @param anim      显示/隐藏动画
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {
        mControlWrapper.isFullScreen
    }

    override fun onPlayerStateChanged(playerState: Int) {
        super.onPlayerStateChanged(playerState)
        when (playerState) {
            // -1 is MATCH_PARENT, so returning to the normal player state makes the controller
            // fill its parent in both directions.
            VideoView.PLAYER_NORMAL -> layoutParams = FrameLayout.LayoutParams(-1, -1)
            VideoView.PLAYER_FULL_SCREEN -> isShowing()
        }
    }


    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        when (playState) {
            // Every settled state hides the spinner, and only preparing and buffering show it. For
            // example, STATE_BUFFERING shows it and the following STATE_BUFFERED hides it again. A
            // state in neither list leaves the spinner as it is.
            VideoView.STATE_ERROR, VideoView.STATE_IDLE, VideoView.STATE_PREPARED, VideoView.STATE_PLAYING, VideoView.STATE_PAUSED, VideoView.STATE_PLAYBACK_COMPLETED, VideoView.STATE_BUFFERED -> mLoadingProgress!!.visibility = GONE
            VideoView.STATE_PREPARING, VideoView.STATE_BUFFERING -> mLoadingProgress!!.visibility = VISIBLE
        }
    }


    override fun onBackPressed(): Boolean {
        // The lock is checked first. While locked, back only reveals the controls and a lock hint
        // and is consumed, so it cannot leave full screen.
        if (isLocked) {
            show()
            Toast.makeText(context, R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show()
            return true
        }
        // When unlocked in full screen, back exits full screen and is consumed. Only in the normal
        // state is back passed to the base class.
        return if (mControlWrapper.isFullScreen) {
            mControlWrapper.toggleFullScreen()
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Public override that forwards to the base class and then caches the state for tap handling.
     * onPlayStateChanged does not update this cache.
     */
    public override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        this.playState = playState
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Without a control wrapper the tap is still reported as consumed, but nothing happens.
        if (mControlWrapper == null) return true
        when (this.playState) {
            // No playback is in progress in these states, so a single tap is swallowed without any
            // action.
            VideoView.STATE_ERROR, VideoView.STATE_IDLE, VideoView.STATE_PREPARING, VideoView.STATE_PREPARED, VideoView.STATE_PLAYBACK_COMPLETED, VideoView.STATE_START_ABORT -> {}
            else -> {
                // In the other states (playing, paused, buffering), a tap on hidden controls shows
                // them, and a tap on visible controls toggles full screen.
                if (mControlWrapper.isShowing) {
                    mControlWrapper.toggleFullScreen()
                } else {
                    mControlWrapper.toggleShowState()
                }
            }
        }
        return true
    }

    override fun showNetWarning() :Boolean{
        return false;
    }

    /**
     * apply runs the toggle with true as its receiver and returns that same true, so every double
     * tap is reported as consumed.
     */
    override fun onDoubleTap(e: MotionEvent) = true.apply {
        //双击播放/暂停
        mControlWrapper.togglePlay()
    }
}
