/*
 * Full-screen result popup for a star count from 1 to 3. When created, it releases the shared
 * `PlayEngine2`, plays the matching score clip from assets, and loads the score picture and three
 * star icons. It registers no player listener, so it stays open until dismissed; dismissing
 * releases the engine again. Any other star value dismisses the popup during creation.
 */
package com.kx.android.home.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.view.LayoutInflater
import com.kx.android.home.R
import com.kx.android.home.databinding.PopupComicPlayerSrcoreBinding
import com.kx.android.lib.musicplayer.standalone.PlayEngine2
import com.kx.baselibrary.utils.GlideUtil
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * The lint check is suppressed because the only constructor takes an extra `star` argument instead
 * of the standard view constructor signatures.
 */
@SuppressLint("ViewConstructor")
class ComicPlayerScorePopupView(context: Context, private val star: Int = 1) :
    FullScreenPopupView(context) {

    private lateinit var binding: PopupComicPlayerSrcoreBinding

    override fun getImplLayoutId(): Int = R.layout.popup_comic_player_srcore

    /**
     * Creates the binding before adding the view, since `onCreate` loads images into `binding`
     * fields.
     */
    override fun addInnerContent() {
        val view = LayoutInflater.from(context).inflate(
            implLayoutId,
            fullPopupContainer, false
        )
        binding = PopupComicPlayerSrcoreBinding.bind(view)
        fullPopupContainer.addView(view)
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // Stops any playback still running on the shared engine before this clip starts.
            PlayEngine2.INSTANCE.release()

            // A star count outside 1–3 gives a null descriptor, which is still passed to the
            // engine. Because failures are caught inside this try block, the image step below runs
            // even if opening the asset throws.
            val fd: AssetFileDescriptor? = when (star) {
                1 -> {
                    context.assets.openFd("comic/voice_game_score_1.mp3")
                }

                2 -> {
                    context.assets.openFd("comic/voice_game_score_2.mp3")
                }

                3 -> {
                    context.assets.openFd("comic/voice_game_score_3.mp3")
                }

                else -> {
                    null
                }
            }

            PlayEngine2.INSTANCE.setAssetFileDescriptor(fd)
            PlayEngine2.INSTANCE.start()
        } catch (e: Exception) {
        }

        // The first `star` icons are set to "yes" and the rest to "no". For example, `star = 2`
        // loads score picture 2, stars 1 and 2 as yes, and star 3 as no.
        when (star) {

            3 -> {
                GlideUtil.loadImage(context, R.mipmap.ic_comic_game_score_3, binding.ivScore)
                GlideUtil.loadImage(context, R.mipmap.ic_star_yes, binding.ivStar1)
                GlideUtil.loadImage(context, R.mipmap.ic_star_yes, binding.ivStar2)
                GlideUtil.loadImage(context, R.mipmap.ic_star_yes, binding.ivStar3)
            }

            2 -> {
                GlideUtil.loadImage(context, R.mipmap.ic_comic_game_score_2, binding.ivScore)
                GlideUtil.loadImage(context, R.mipmap.ic_star_yes, binding.ivStar1)
                GlideUtil.loadImage(context, R.mipmap.ic_star_yes, binding.ivStar2)
                GlideUtil.loadImage(context, R.mipmap.ic_star_no, binding.ivStar3)
            }

            1 -> {
                GlideUtil.loadImage(context, R.mipmap.ic_comic_game_score_1, binding.ivScore)
                GlideUtil.loadImage(context, R.mipmap.ic_star_yes, binding.ivStar1)
                GlideUtil.loadImage(context, R.mipmap.ic_star_no, binding.ivStar2)
                GlideUtil.loadImage(context, R.mipmap.ic_star_no, binding.ivStar3)
            }

            else -> {
                // Out-of-range values close the popup, after the playback attempt above.
                dismiss()
            }
        }
    }

    /**
     * Releases the engine so the clip stops if the popup closes before it ends.
     */
    override fun onDismiss() {
        super.onDismiss()
        PlayEngine2.INSTANCE.release()
    }
}
