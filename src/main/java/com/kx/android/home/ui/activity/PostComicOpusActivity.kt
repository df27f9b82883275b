/*
 * Lets the user pick and crop a cover image and enter an intro, then passes them to the presenter
 * for upload along with the drama id and record map taken from the intent. init reads the extras,
 * wires the clicks and the character counter, and builds one loading popup. The presenter's
 * callbacks (onLoadingStart, onUploadProgress, onUploadSuccess, onLoadingError, onLoadingFinish)
 * then reuse that popup. The post button is enabled only after selectPicture has produced a
 * coverPath. Leaving through the title bar or back always goes through a confirmation popup.
 */
package com.kx.android.home.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.kx.android.home.contract.PostComicOpusContract
import com.kx.android.home.databinding.ActivityPostComicBookBinding
import com.kx.android.home.presenter.PostComicOpusPresenter
import com.kx.android.repository.bean.SerializableStringMap
import com.kx.baselibrary.GlideEngine
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import org.jetbrains.anko.startActivity
import java.io.File

class PostComicOpusActivity :
    BaseMvpActivity<ActivityPostComicBookBinding, PostComicOpusPresenter>(),
    PostComicOpusContract.View, View.OnClickListener {

    private var title = ""
    private var dramaId = 0
    private var intro = ""
    private var coverUrl = ""
    /**
     * Local file of the chosen cover. It stays null until a picture is picked, and checkEnablePost
     * uses it to enable or disable posting.
     */
    private var coverPath: String? = null
    /**
     * Set only when the "records" extra is a SerializableStringMap; while it is null, postComic
     * never calls upload.
     */
    private var records: Map<String, String>? = null

    private lateinit var loadingPopupView: LoadingPopupView

    override fun init() {
        // Casting to String? and then calling toString() turns a missing extra into the text
        // "null", not an empty string.
        title = (intent.getStringExtra("title") as String?).toString()
        dramaId = intent.getIntExtra("dramaId", 0)
        coverUrl = (intent.getStringExtra("coverUrl") as String?).toString()
        val serializableRecords = intent.getSerializableExtra("records")
        if (serializableRecords != null && serializableRecords is SerializableStringMap) {
            records = serializableRecords.map
        }
        setDarkStatusBar()
        binding.titleBar.setLeftViewClickListener {
            confirmExit()
        }
        ViewUtil.setOnClickListener(this, binding.ivCover, binding.tvPost, binding.llLabel)

        val etContent = binding.etContent
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The counter shows the current length over 100; for example, 12 characters display as
            // "12/100".
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val len = s.length
                    binding.tvCount.text = "$len/100"
                }
            }
        })
        binding.tvTitle.text = title
        GlideUtil.loadComicCover(this, coverUrl, binding.ivCover)

        // Built once and reused for every upload. Back dismisses it, but a touch outside does not,
        // so a tap cannot hide progress by accident.
        loadingPopupView = XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    // Closing the loading popup with back aborts the running upload
                    OkGo.getInstance().cancelTag(this@PostComicOpusActivity)
                    return super.onBackPressed(popupView)
                }
            })
            .asLoading("正在上传 0%")
    }

    /**
     * Opens the gallery for a single image, returned as soon as it is picked, cropped to 750x1000
     * with a fixed aspect ratio and compressed at quality 70; the result arrives asynchronously in
     * onResult.
     */
    private fun selectPicture() {
        val selector = GlideEngine.createGlideEngine()
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(selector)
            .isWeChatStyle(false)
            .isCamera(false)
            .selectionMode(1)
            .isSingleDirectReturn(true)
            .imageFormat("jpg")
            .isEnableCrop(true)
            .cropImageWideHigh(750, 1000)
            .withAspectRatio(750, 1000)
            .showCropGrid(true)
            .rotateEnabled(false)
            .isCompress(true)
            .minimumCompressSize(100)
            .compressQuality(70)
            .isAndroidQTransform(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // An empty result reports error -1 and leaves the previous coverPath and
                    // button state untouched.
                    if(result.isEmpty()) {
                        toast("选择图片失败:-1")
                        return
                    }
                    val localMedia = result[0]
                    if (localMedia != null) {
                        // Prefers the compressed file, then the cropped file, then the original
                        // path.
                        coverPath = if(localMedia.compressPath!=null) {
                            localMedia.compressPath
                        } else {
                            localMedia.cutPath?:localMedia.path
                        }
                        if(coverPath!=null) {
                            Glide.with(binding.ivCover).load(File(coverPath!!)).into(binding.ivCover)
                            binding.tvChangeCover.visibility = View.VISIBLE
                        } else {
                            binding.tvChangeCover.visibility = View.INVISIBLE
                            toast("选择图片失败:-2")
                        }
                        checkEnablePost()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun checkEnablePost() {
        binding.tvPost.isEnabled = coverPath!=null
    }

    override fun initBinding(): ActivityPostComicBookBinding {
        return ActivityPostComicBookBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // Only the confirm button finishes the activity; cancel just closes the popup and keeps
        // the entered data.
        ConfirmPopupView(this, "退出之后将不保存数据哦~", "取消", "确定", OnConfirmListener {
            this@PostComicOpusActivity.finish()
        }, null).show()
    }

    override fun onClick(v: View?) {
        // Clicks are matched by identity against the bound views; a null view is ignored.
        v?:return
        when {
            v === binding.tvPost -> postComic()
            v === binding.ivCover -> selectPicture()
        }
    }

    private fun postComic() {
        var text = binding.etContent.text.toString()
        // A blank or whitespace-only intro is replaced by the field's hint text before upload.
        if (text.trim().isEmpty()) {
            text = binding.etContent.hint.toString()
        }
        intro = text
        if (!binding.tvPost.isEnabled && coverPath==null) {
            toast("请上传封面")
            return
        }
        // Without records nothing is uploaded and no message is shown.
        records?.let {
            presenter.upload(dramaId,intro, coverPath, it)
        }
    }

    override fun onLoadingStart(msg: String) {
        loadingPopupView.setTitle(msg)
        loadingPopupView.show()
    }

    override fun onUploadProgress(progress: Progress) {
        // fraction is scaled and truncated; for example, 0.437 becomes 43 in the title.
        loadingPopupView.setTitle("正在上传 ${(progress.fraction * 100).toInt()}%")
    }

    override fun onUploadSuccess(msg: String, seq: Int) {
        loadingPopupView.setTitle(msg)
        // The success message stays visible for 2500 ms, then the popup closes, the detail screen
        // opens with seq and this screen finishes.
        loadingPopupView.delayDismissWith(2500) {
            startActivity<ComicDetailUserActivity>("seq" to seq)
            this.finish()
        }
    }
    override fun onLoadingFinish() {
        loadingPopupView.smartDismiss()
    }

    override fun onLoadingError(type: Int, message: String?) {
        // The message is shown only if present, but the popup is dismissed for every error type.
        message?.let { toast(it) }
        loadingPopupView.dismiss()
    }

    override fun createPresenter(): PostComicOpusPresenter {
        return PostComicOpusPresenter()
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }
}
