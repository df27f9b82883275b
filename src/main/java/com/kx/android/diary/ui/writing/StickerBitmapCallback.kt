/*
 * Turns a downloaded sticker bitmap into a sticker on the writing fragment's sticker view. On a
 * successful response with a non-null body, it wraps the bitmap, tags it with a new id and the
 * given material id, and calls removeCurrentSticker before addSticker. Any exception is printed
 * and shown as a toast.
 */
package com.kx.android.diary.ui.writing

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.sticker.core.sticker.DrawableResourceSticker
import com.lzy.okgo.callback.BitmapCallback
import com.lzy.okgo.model.Response

import java.util.UUID

class StickerBitmapCallback(
    private val materialId: Int,
    private val fragment: WritingDiaryFragment
) : BitmapCallback() {

    override fun onSuccess(response: Response<Bitmap>?) {
        val stickerBitmap = response?.body()
        if (stickerBitmap != null) {
            try {
                val drawable = BitmapDrawable(DisplayUtil.getResources(), stickerBitmap)
                val sticker = DrawableResourceSticker(drawable)
                // A UUID with its dashes removed is a 32-character hex string; the fragment's list
                // uses it as the key for the sticker.
                sticker.stickerId = UUID.randomUUID().toString().replace("-", "")
                sticker.materialId = materialId
                fragment.binding.sticker.removeCurrentSticker()
                fragment.binding.sticker.addSticker(sticker)
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.toast("添加失败")
            }
        }
    }
}
