/*
 * Binds one recommended comic entry into its card in the same way as the audio card, but loads the
 * cover with the comic loader. It also adds an author avatar that is shown only when opusType is
 * 5. The series badge and the avatar are both reset on every bind, because holders are reused for
 * other entries.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.home.R
import com.kx.android.home.databinding.ItemRecommendComic1x2p5Binding
import com.kx.android.home.entity.recommend.RecommendComic1x2p5Bean
import com.kx.baselibrary.utils.GlideUtil

class Comic1x2p5Binder : QuickViewBindingItemBinder<RecommendComic1x2p5Bean, ItemRecommendComic1x2p5Binding>() {
    override fun convert(holder: BinderVBHolder<ItemRecommendComic1x2p5Binding>, data: RecommendComic1x2p5Bean) {
        holder.viewBinding.tvTitle.text = data.item.opusTitle
        holder.viewBinding.tvHot.text = data.item.hotCount.toString()
        GlideUtil.loadComicCover(holder.viewBinding.ivCover.context, data.item.opusImages.f, holder.viewBinding.ivCover)
        if (data.item.opusType == 4) {
            holder.viewBinding.ivSeries.visibility = View.VISIBLE
            holder.viewBinding.tvSeries.visibility = View.VISIBLE
            holder.viewBinding.tvSeries.text = "${data.item.count}集"
        } else {
            holder.viewBinding.ivSeries.visibility = View.GONE
            holder.viewBinding.tvSeries.visibility = View.GONE
        }
        // The avatar is looked up by id on the holder rather than through viewBinding.
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        // For any type other than 5, the image is cleared so that a reused card cannot keep an
        // earlier entry's avatar. If userInfo or icon is null, null is passed to loadAvatarCover.
        if (data.item.opusType == 5) {
            GlideUtil.loadAvatarCover(ivAvatar.context, data.item.userInfo?.icon?.f, ivAvatar)
        } else {
            ivAvatar.setImageDrawable(null)
        }
        // This uses the same condition as above: opusType 5 shows the avatar, and any other value
        // hides it.
        ivAvatar.visibility = if (data.item.opusType == 5) View.VISIBLE else View.GONE
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecommendComic1x2p5Binding {
        return ItemRecommendComic1x2p5Binding.inflate(layoutInflater, parent, false)
    }
}
