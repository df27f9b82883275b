/*
 * Full-screen popup that, once created, picks a background image and a voice clip from assets
 * according to `type`, and plays the clip through the shared `PlayEngine2` singleton. It registers
 * itself as a player listener, so when the clip completes the popup dismisses itself. Dismissing
 * removes the listener and releases the engine. Any exception during setup is caught and ignored.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.view.LayoutInflater
import com.kx.android.home.R
import com.kx.android.home.databinding.PopupComicAsrResultBinding
import com.kx.android.lib.musicplayer.standalone.PlayEngine2
import com.kx.baselibrary.utils.GlideUtil
import com.lxj.xpopup.impl.FullScreenPopupView

class ComicPlayerAsrResultPopupView(context: Context, private val type: Int) : FullScreenPopupView(
    context
),
    PlayEngine2.OnPlayerEventListener {

    private lateinit var binding: PopupComicAsrResultBinding

    override fun getImplLayoutId(): Int = R.layout.popup_comic_asr_result

    /**
     * The layout is inflated against `fullPopupContainer` but not attached, so that the binding
     * can be created first and the view then added once. `binding` must be set here, because
     * `onCreate` reads `binding.ivBackground`.
     */
    override fun addInnerContent() {
        val view = LayoutInflater.from(context).inflate(
            implLayoutId,
            fullPopupContainer, false
        )
        binding = PopupComicAsrResultBinding.bind(view)
        fullPopupContainer.addView(view)
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // Releasing first stops whatever the shared engine was playing before this clip. The
            // listener is added afterwards so that it only hears this popup's playback.
            PlayEngine2.INSTANCE.release()
            PlayEngine2.INSTANCE.addOnPlayerEventListener(this)

            // An unknown `type` dismisses at once and yields a null descriptor, which is still
            // handed to the engine below.
            val fd: AssetFileDescriptor? = when (type) {
                TYPE_ERROR_1 -> {
                    GlideUtil.loadImage(context, R.mipmap.ic_comic_player_game_error_1, binding.ivBackground)
                    context.assets.openFd("comic/voice_game_error_1.mp3")
                }

                TYPE_ERROR_2 -> {
                    GlideUtil.loadImage(context, R.mipmap.ic_comic_player_game_error_2, binding.ivBackground)
                    context.assets.openFd("comic/voice_game_error_2.mp3")
                }

                TYPE_BINGO -> {
                    GlideUtil.loadImage(context, R.mipmap.ic_comic_player_game_bingo, binding.ivBackground)
                    context.assets.openFd("comic/voice_game_bingo.mp3")
                }

                else -> {
                    dismiss()
                    null
                }
            }

            PlayEngine2.INSTANCE.setAssetFileDescriptor(fd)
            PlayEngine2.INSTANCE.start()
        } catch (e: Exception) {

        }
    }

    /**
     * Unregistering here matters because the engine is a singleton: without it, a later clip's
     * completion would still call this popup's `dismiss`.
     */
    override fun onDismiss() {
        super.onDismiss()
        PlayEngine2.INSTANCE.removeOnPlayerEventListener(this)
        PlayEngine2.INSTANCE.release()
    }

    /**
     * Closes the popup automatically as soon as the voice clip finishes.
     */
    override fun onPlayerCompletion() {
        dismiss()
    }

    override fun onPlayerPrepared() {
    }

    override fun onPlayerError() {
    }

    override fun onPlayerInfo(what: Int, extra: Int) {
    }

    companion object {
        /**
         * 错误的1
         */
        const val TYPE_ERROR_1 = -1

        /**
         * 错误的2
         */
        const val TYPE_ERROR_2 = -2

        /**
         * 正确的
         */
        const val TYPE_BINGO = 0
    }


}
