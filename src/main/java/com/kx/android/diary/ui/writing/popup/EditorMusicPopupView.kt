/*
 * Bottom-sheet popup for picking and previewing a diary's music, built on the shared PlayEngine2
 * player. onCreate hooks the view into the host activity's lifecycle, EventBus, click handling and
 * the engine's listener list, and beforeDismiss and onDismiss undo these hooks. The add and delete
 * buttons post DiaryMusicPopupEvent, and this popup also receives that event, so a
 * TYPE_CHECK_MUSIC event, its own delete included, refreshes the title, url and preview card.
 * Engine callbacks keep isPlaying in step and set the preview button's selected state.
 */
package com.kx.android.diary.ui.writing.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kx.android.diary.R
import com.kx.android.diary.databinding.PopupDiaryMusicBinding
import com.kx.android.diary.ui.writing.event.DiaryMusicPopupEvent
import com.kx.android.lib.musicplayer.standalone.PlayEngine2
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 日记音乐选择弹窗
 */
class EditorMusicPopupView(context: Context, private val title: String?, private var url:String? = null) : BottomPopupView(context), View.OnClickListener ,
    PlayEngine2.OnPlayerEventListener, LifecycleObserver {
    private var activity: AppCompatActivity? = null
    /**
     * Set in addInnerContent and read from onCreate on, so that method must run first.
     */
    private lateinit var binding: PopupDiaryMusicBinding
    /**
     * Changed only by engine callbacks, never directly by a click.
     */
    private var isPlaying: Boolean = false

    override fun addInnerContent() {
        val inflate = LayoutInflater.from(context).inflate(implLayoutId, bottomPopupContainer, false)
        binding = PopupDiaryMusicBinding.bind(inflate)
        bottomPopupContainer.addView(inflate)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_diary_music
    }

    override fun onCreate() {
        super.onCreate()
        // If the context is not an AppCompatActivity, no observer is added and pausing will not
        // stop playback.
        activity = (context as? AppCompatActivity)
        activity?.lifecycle?.addObserver(this)

        // The guard avoids a second registration if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        ViewUtil.setOnClickListener(this,binding.ivDone,binding.cvAdd,binding.ivDelete,
            binding.ivPreview)
        // The preview card is shown only when a title was passed in; url can still be null here.
        if (!title.isNullOrEmpty()){
            binding.tvTitle.text = title
            binding.cvPreview.visibility = VISIBLE
        }
        PlayEngine2.INSTANCE.addOnPlayerEventListener(this)

    }

    override fun beforeDismiss() {
        EventBus.getDefault().unregister(this)
        activity?.lifecycle?.removeObserver(this)
        super.beforeDismiss()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v == binding.cvAdd){
                EventBus.getDefault().post(DiaryMusicPopupEvent())
            }else if (v == binding.ivDelete){
                // A null title reaches this view's own onEvent, which clears the title and hides
                // the preview card.
                EventBus.getDefault().post(DiaryMusicPopupEvent(DiaryMusicPopupEvent.TYPE_CHECK_MUSIC, null))
            }else if (v == binding.ivDone){
                dismiss()
            }else if (v == binding.ivPreview){
                // Works as a toggle: it stops if playing, otherwise releases any earlier source
                // before loading url and starting; isPlaying then changes through onPlayerInfo.
                if (isPlaying){
                    PlayEngine2.INSTANCE.release()
                }else{
                    PlayEngine2.INSTANCE.release()
                    PlayEngine2.INSTANCE.setUrl(url)
                    PlayEngine2.INSTANCE.start()
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener is removed first, so this view stops getting engine callbacks once it is
        // dismissed.
        PlayEngine2.INSTANCE.removeOnPlayerEventListener(this)
        PlayEngine2.INSTANCE.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event:DiaryMusicPopupEvent){
        if (event.type == DiaryMusicPopupEvent.TYPE_CHECK_MUSIC){
            PlayEngine2.INSTANCE.release()
            if (event.title == null){
                binding.tvTitle.text = ""
                binding.cvPreview.visibility = GONE
            }else{
                binding.tvTitle.text = event.title
                // A title with a null ext leaves url as an empty string.
                url = event.ext ?: ""
                binding.cvPreview.visibility = VISIBLE
            }
        }
    }

    override fun onPlayerPrepared() {
        isPlaying = true
    }

    override fun onPlayerInfo(what: Int, extra: Int) {
        if (what == PlayEngine2.WHAT_START) {
            isPlaying = true
        } else if (what == PlayEngine2.WHAT_RELEASE) {
            isPlaying = false
        }
        binding.ivPreview.isSelected = isPlaying
    }

    override fun onPlayerCompletion() {
        isPlaying = false
        binding.ivPreview.isSelected = isPlaying
    }

    /**
     * Only the button state is reset here; isPlaying keeps its value.
     */
    override fun onPlayerError() {
        ToastUtil.show("播放失败")
        binding.ivPreview.isSelected = false
    }

    /**
     * Stops playback when the host activity pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopPlaying() {
        PlayEngine2.INSTANCE.release()
    }
}
