/*
 * Builds the form for publishing a new audio or video work, or for editing an existing one, on an
 * MVP base activity that sends all network work through UploadOpusPresenter. A header view holds
 * the cover, title and intro fields, and four menu rows below it open selection screens. Those
 * screens report back through EventBus events, which replace the stored selection beans, rewrite
 * the row text and re-check the post button. Tapping post checks the form and calls the
 * presenter's upload or update method, whose progress and result come back through the contract's
 * view callbacks to drive a loading popup. In edit mode, init asks the presenter for the saved
 * work, and showOpusInfo fills the form by posting the same selection events that the subscribers
 * here handle.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.me.OpusInfo
import com.kx.android.usercenter.R
import com.kx.android.usercenter.contract.UploadOpusContract
import com.kx.android.usercenter.databinding.ActivityPostOpusBinding
import com.kx.android.usercenter.entity.ItemSelectionBean
import com.kx.android.usercenter.entity.PostWorkMenu
import com.kx.android.usercenter.entity.SelectionLabel
import com.kx.android.usercenter.entity.SelectionListBean
import com.kx.android.usercenter.event.AgeSelectEvent
import com.kx.android.usercenter.event.FlavorLoadedEvent
import com.kx.android.usercenter.event.FlavorSelectEvent
import com.kx.android.usercenter.event.LabelSelectEvent
import com.kx.android.usercenter.event.LanguageSelectEvent
import com.kx.android.usercenter.event.RefreshOpusListEvent
import com.kx.android.usercenter.presenter.UploadOpusPresenter
import com.kx.baselibrary.GlideEngine
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.utils.keyboard.KeyboardObserver
import com.kx.baselibrary.utils.keyboard.OnKeyboardChangedListener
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
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listens for menu row taps (OnItemClickListener), keyboard show and hide
 * (OnKeyboardChangedListener) and taps on the post area (View.OnClickListener).
 */
class PostOpusActivity : BaseMvpActivity<ActivityPostOpusBinding, UploadOpusPresenter>(),
        UploadOpusContract.View, OnItemClickListener, OnKeyboardChangedListener, View.OnClickListener {

    /**
     * Rows are found by their title string in onItemClick and in every subscriber, so changing a
     * title means changing each matching literal.
     */
    lateinit var menuList: MutableList<PostWorkMenu>

    val adapter = PostWorkMenuAdapter()

    /**
     * 2 takes the video path: wider cover, video placeholder, video cover loader and a 1334:750
     * crop. Any other value takes the audio path.
     */
    var mediaType: Int = 1

    /**
     * Path of the media file from the intent, and checkEnablePost requires it only for a new post.
     */
    var filePath: String? = null

    /**
     * Defaults to -1 when the extra is missing, and only edit mode reads it.
     */
    var opusSeq: Int = -1

    /**
     * Stays null until a picture is picked. In edit mode it can stay null and is passed to
     * updateOpus as it is.
     */
    var coverPath: String? = null

    /**
     * Full option lists with isSelected flags. They are sent to the selection screens and swapped
     * for the bean each returning event carries.
     */
    lateinit var languageSelection: SelectionListBean
    lateinit var flavorSelection: SelectionListBean
    lateinit var ageSelection: SelectionListBean

    /**
     * Text of the chosen items, rebuilt on every event and used for the row text and for enabling
     * the post button.
     */
    lateinit var flavorSelected: MutableList<String>
    lateinit var ageSelected: MutableList<String>
    lateinit var labelSelected: MutableList<String>

    var languageSelected: String? = null

    private var isEditMode = false

    private lateinit var etTitle: EditText
    private lateinit var etContent: EditText

    private lateinit var loadingPopupView: LoadingPopupView

    private lateinit var ivCover: ImageView
    private lateinit var tvChangeCover: View

    private lateinit var mainView: View

    private lateinit var keyboardObserver: KeyboardObserver

    /**
     * Set once by FlavorLoadedEvent and passed as an extra to the flavor screen, and nothing here
     * resets it.
     */
    var flavorLoaded = false

    override fun initBinding(): ActivityPostOpusBinding {
        return ActivityPostOpusBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the header views, menu rows and selection beans must all exist before
     * getOpusInfo runs, because showOpusInfo writes to every one of them.
     */
    override fun init() {
        // Registered on global layout so that onKeyboardChange fires, and onDestroy removes it
        // again.
        keyboardObserver = KeyboardObserver(binding.root, this)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
        setDarkStatusBar()
        mediaType = intent.getIntExtra("mediaType", 1)
        filePath = intent.getStringExtra("file")
        isEditMode = intent.getBooleanExtra("isEdit", false)
        opusSeq = intent.getIntExtra("opusSeq", -1)
        if (isEditMode) {
            binding.tvPost.text = "完成"
        }
        binding.titleBar.setLeftViewClickListener { confirmExit() }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        // Inflated against rvContent without attaching, so it gets list layout params, then added
        // as the adapter header further down.
        mainView = layoutInflater.inflate(R.layout.header_post_opus, binding.rvContent, false)
        val tvCount = mainView.findViewById<TextView>(R.id.tv_count)
        ivCover = mainView.findViewById(R.id.iv_cover)
        tvChangeCover = mainView.findViewById(R.id.tv_change_cover)
        ivCover.setOnClickListener { selectPicture() }
        val coverLayout = mainView.findViewById<FrameLayout>(R.id.fl_cover)
        // For video the cover frame is widened to the _180dp dimension to suit the landscape crop.
        if (mediaType == 2) {
            binding.titleBar.setTitleText("上传视频")
            val lp = coverLayout.layoutParams
            lp.width = DisplayUtil.getDimensionPixelOffset(R.dimen._180dp)
            coverLayout.layoutParams = lp
            GlideUtil.loadImage(this, R.mipmap.ic_upload_video, ivCover)
        } else {
            GlideUtil.loadImage(this, R.mipmap.ic_upload_sound, ivCover)
        }
        etTitle = mainView.findViewById(R.id.et_title)
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnablePost()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        etContent = mainView.findViewById(R.id.et_content)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the current length against 100, so 37 characters reads "37/100".
                    // Nothing in this code stops input past 100.
                    tvCount.text = "${s.length}/100"
                    checkEnablePost()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Let the content field scroll itself instead of the list while it can still scroll
        etContent.setOnTouchListener { v, event ->
            if (v == etContent) {
                // The parent is kept from intercepting only while the field can still scroll.
                // ACTION_UP releases it so the list can take later gestures.
                if (ViewUtil.canEditTextVerticalScroll(etContent)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the field still handles the cursor
            // and its own scrolling.
            false
        }

        binding.flPost.setOnClickListener(this)

        adapter.addHeaderView(mainView)
        menuList = mutableListOf()
        // Only the age row is marked required, which matches checkEnablePost demanding at least
        // one age.
        menuList.add(PostWorkMenu("语言", "点击选择", false))
        languageSelection = SelectionListBean(mutableListOf<ItemSelectionBean>().apply {
            // languageSelected is still null at this point, so both options start unselected.
            add(ItemSelectionBean(1, "中文", languageSelected == "中文"))
            add(ItemSelectionBean(2, "英语", languageSelected == "英语"))
        })
        menuList.add(PostWorkMenu("风格", "点击选择", false))
        flavorSelected = mutableListOf()
        // Flavor options start empty. They are filled by showOpusInfo in edit mode or replaced by
        // the flavor screen's event.
        flavorSelection = SelectionListBean(mutableListOf())
        menuList.add(PostWorkMenu("年龄", "点击选择", true))
        ageSelected = mutableListOf()
        ageSelection = SelectionListBean(
                mutableListOf<ItemSelectionBean>().apply {
                    add(ItemSelectionBean(1, "2岁及以下", false))
                    add(ItemSelectionBean(2, "3-4岁", false))
                    add(ItemSelectionBean(3, "5-6岁", false))
                    add(ItemSelectionBean(4, "7岁及以上", false))
                })
        labelSelected = mutableListOf()
        menuList.add(PostWorkMenu("标签", "点击选择", false))
        adapter.setList(menuList)
        adapter.setOnItemClickListener(this)
        // Back press cancels every OkGo request tagged with this activity before dismissing, and
        // outside taps are ignored so the upload cannot be hidden by accident.
        loadingPopupView = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        OkGo.getInstance().cancelTag(this@PostOpusActivity)
                        return super.onBackPressed(popupView)
                    }
                })
                .asLoading("正在上传 0%")
        // Title, cover, selections and file are loaded only for an existing work, and the result
        // arrives in showOpusInfo.
        if (isEditMode) {
            presenter.getOpusInfo(opusSeq)
        }
    }

    /**
     * Needs a non-empty title and at least one age. A new post also needs both the media file and
     * a cover. Intro, language, flavor and labels never affect it. It runs from the two text
     * watchers, the picture result and the age and label events.
     */
    private fun checkEnablePost() {
        if (isEditMode) {
            binding.tvPost.isEnabled = etTitle.length() != 0 && ageSelected.isNotEmpty()
        } else {
            binding.tvPost.isEnabled = etTitle.length() != 0 && filePath != null && coverPath != null && ageSelected.isNotEmpty()
        }
    }

    /**
     * Audio crops 1:1 at 750x750, and video crops 1334:750 at 1334x750. One jpg is chosen without
     * a camera, compressed at quality 70 when over 100.
     */
    private fun selectPicture() {
        var aspectW = 1
        var aspectH = 1
        var cropWide = 750
        if (mediaType == 2) {
            aspectW = 1334
            aspectH = 750
            cropWide = 1334
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isCamera(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .imageFormat("jpg")
                .isEnableCrop(true)
                .cropImageWideHigh(cropWide, 750)
                .withAspectRatio(aspectW, aspectH)
                .showCropGrid(true)
                .rotateEnabled(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .compressQuality(70)
                .isAndroidQTransform(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // An empty result shows code -1, and a result with no usable path shows
                        // code -2 further down.
                        if (result.isEmpty()) {
                            toast("选择图片失败:-1")
                        } else {
                            val media = result[0]
                            if (media != null) {
                                // Prefers the compressed file, then the cropped one, then the
                                // source path. So with compression on, compressPath normally wins.
                                coverPath = when {
                                    media.compressPath != null -> {
                                        media.compressPath
                                    }
                                    media.cutPath != null -> {
                                        media.cutPath
                                    }
                                    else -> {
                                        media.path
                                    }
                                }
                                Log.d("PostOpusActivity", "PictureSelector path:$coverPath")
                                // The cover preview and the change label appear only when some
                                // path was found.
                                if (coverPath != null) {
                                    Glide.with(ivCover)
                                            .load(File(coverPath!!))
                                            .into(ivCover)
                                    tvChangeCover.visibility = View.VISIBLE
                                } else {
                                    tvChangeCover.visibility = View.INVISIBLE
                                    toast("选择图片失败:-2")
                                }
                                checkEnablePost()
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * Opens the selection screen for the tapped row's title. Labels go as a String array, and the
     * other three go as their full selection beans.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (menuList[position].title) {
            "语言" -> {
                startActivity(Intent(this, SelectLanguageActivity::class.java)
                        .putExtra("language", languageSelection))
            }
            "风格" -> {
                startActivity(Intent(this, SelectFlavorActivity::class.java)
                        .putExtra("flavor", flavorSelection)
                        .putExtra("flavorLoaded", flavorLoaded))
            }
            "年龄" -> {
                startActivity(Intent(this, SelectAgeActivity::class.java)
                        .putExtra("age", ageSelection))
            }
            "标签" -> {
                startActivity(Intent(this, SelectLabelActivity::class.java)
                        .putExtra("labels", labelSelected.toTypedArray()))
            }
        }
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Removes the layout listener before the base teardown so the observer does not outlive the
     * view tree.
     */
    override fun onDestroy() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
        super.onDestroy()
    }

    /**
     * Scrolls the list just enough to keep the header's bottom above the keyboard. For example,
     * header bottom at 1500 with display height 2000 and keyboard 800 gives visible bottom 1200
     * and delta 300, so the list scrolls up 300 px. No scroll happens when delta is zero or less.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int, screenWidth: Int, screenHeight: Int) {
        if (isShow) {
            val loc = IntArray(2)
            mainView.getLocationOnScreen(loc)
            val maxViewY = loc[1] + mainView.height
            val delta = maxViewY - (DisplayUtil.getDisplayHeight() - keyboardHeight)
            if (delta > 0) {
                binding.rvContent.scrollBy(0, delta)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageSelected(event: LanguageSelectEvent) {
        // Every row is checked, but only the one with the matching title is changed.
        menuList.forEachIndexed { _, postWorkMenu ->
            if (postWorkMenu.title == "语言") {
                languageSelection = event.language
                var selected = false
                languageSelection.selectionList.forEach {
                    // If several items are flagged, the last one wins. If none are, the value
                    // resets to null so the row shows its hint again.
                    if (it.isSelected) {
                        languageSelected = it.text
                        selected = true
                    }
                }
                if (!selected) {
                    languageSelected = null
                }
                postWorkMenu.more = languageSelected
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlavorSelected(event: FlavorSelectEvent) {
        menuList.forEachIndexed { _, postWorkMenu ->
            if (postWorkMenu.title == "风格") {
                flavorSelection = event.flavor
                flavorSelected.clear()
                flavorSelection.selectionList.forEach {
                    if (it.isSelected) {
                        flavorSelected.add(it.text)
                    }
                }
                // Two picks such as "a" and "b" show as "a | b", and none shows the hint.
                postWorkMenu.more = if (flavorSelected.isEmpty()) null else flavorSelected.joinToString(" | ")
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlavorLoaded(event: FlavorLoadedEvent) {
        flavorLoaded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAgeSelected(event: AgeSelectEvent) {
        menuList.forEachIndexed { _, postWorkMenu ->
            if (postWorkMenu.title == "年龄") {
                ageSelection = event.age
                ageSelected.clear()
                ageSelection.selectionList.forEach {
                    if (it.isSelected) {
                        ageSelected.add(it.text)
                    }
                }
                postWorkMenu.more = if (ageSelected.isEmpty()) null else ageSelected.joinToString(" | ")
                // Age is the only selection that changes the post button, so only this handler
                // must re-check it.
                checkEnablePost()
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLabelSelected(event: LabelSelectEvent) {
        menuList.forEachIndexed { _, postWorkMenu ->
            if (postWorkMenu.title == "标签") {
                // Labels are replaced wholesale by the keywords of the event's SelectionLabel
                // list.
                labelSelected.clear()
                if (event.labels.isNotEmpty()) {
                    event.labels.forEach {
                        labelSelected.add(it.keywords)
                    }
                }
                postWorkMenu.more = if (labelSelected.isEmpty()) null else labelSelected.joinToString(" | ")
                checkEnablePost()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun isTranslucentStatusBar(): Boolean {
        return true
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Leaves only on confirm. Cancel has no listener and just closes the dialog.
     */
    private fun confirmExit() {
        ConfirmPopupView(this, "退出之后将不保存数据哦~", "取消", "确定", object : OnConfirmListener {
            override fun onConfirm() {
                finish()
            }
        }, null).show()
    }

    /**
     * Row text shows the chosen value, or moreHint when more is null, and the required marker is
     * hidden for optional rows.
     */
    class PostWorkMenuAdapter : BaseQuickAdapter<PostWorkMenu, BaseViewHolder>(R.layout.item_post_work) {
        override fun convert(holder: BaseViewHolder, item: PostWorkMenu) {
            holder.setText(R.id.tv_title, item.title)
            if (item.more == null) {
                holder.setText(R.id.tv_more, item.moreHint)
            } else {
                holder.setText(R.id.tv_more, item.more)
            }
            holder.setGone(R.id.iv_required, !item.isRequired)
        }
    }

    /**
     * Checks run only when the button is disabled, each in turn with one toast: cover (new posts
     * only), then title, then age. When the button is enabled it goes straight to the presenter.
     */
    override fun onClick(v: View) {
        val title = etTitle.text.toString()
        val content = etContent.text.toString()
        if (!binding.tvPost.isEnabled) {
            if (coverPath == null && !isEditMode) {
                toast("请上传封面")
                return
            }
            if (title.isEmpty()) {
                toast("请填写标题")
                return
            }
            if (ageSelected.isEmpty()) {
                toast("请选择年龄")
                return
            }
        }
        if (isEditMode) {
            // The update sends coverPath even when null, labels as plain strings, and language,
            // flavor and age as whole selection beans.
            presenter.updateOpus(mediaType, opusSeq, title, content, coverPath, languageSelection, flavorSelection, ageSelection, labelSelected)
        } else {
            presenter.uploadOpus(mediaType, filePath, coverPath, title, content, languageSelection, flavorSelection, ageSelection, labelSelected)
        }
    }

    override fun createPresenter(): UploadOpusPresenter {
        return UploadOpusPresenter()
    }

    /**
     * The presenter supplies the title, and the same popup is reused for progress and result.
     */
    override fun onLoadingStart(msg: String) {
        loadingPopupView.setTitle(msg)
        loadingPopupView.show()
    }

    override fun onUploadProgress(progress: Progress) {
        Log.d("PostOpusActivity", "----->  onUploadProgress() called : progress = $progress")
        Log.d("PostOpusActivity", "----->  onUploadProgress() called : progress = ${progress.fraction}")
        // The fraction is scaled and truncated, so 0.456 shows as 45%.
        loadingPopupView.setTitle("正在上传 ${(100 * progress.fraction).toInt()}%")
    }

    /**
     * Shows the success message for 2500 ms, then posts RefreshOpusListEvent with this media type
     * and closes the screen.
     */
    override fun onUploadSuccess(msg: String) {
        loadingPopupView.setTitle(msg)
        loadingPopupView.delayDismissWith(2500, Runnable {
            postEvent(RefreshOpusListEvent(mediaType))
            finish()
        })
    }

    /**
     * smartDismiss is used here, while onLoadingError below calls plain dismiss.
     */
    override fun onLoadingFinish() {
        loadingPopupView.smartDismiss()
    }

    /**
     * Does nothing when data or editData is null. Otherwise it fills views directly and sets
     * selections by posting events, so row text and the post button update through the same
     * handlers as user picks.
     */
    override fun showOpusInfo(info: OpusInfo) {
        info.data?.editData?.let {
            if (mediaType == 2) {
                GlideUtil.loadVideoCover(this, it.images.original.f, ivCover)
            } else {
                GlideUtil.loadAudioCover(this, it.images.original.f, ivCover)
            }
            tvChangeCover.visibility = View.VISIBLE
            etTitle.setText(it.opusTitle)
            etContent.setText(it.intro)
            // The language is matched by numeric code, so only the item whose code equals the
            // saved language stays selected.
            languageSelection.selectionList.forEach { item ->
                item.isSelected = item.code == it.language
            }
            postEvent(LanguageSelectEvent(languageSelection))
            // Ages are a comma list of codes. For example, "1,3" selects the options with codes 1
            // and 3 and clears the others.
            val ages = it.age.split(",")
            ageSelection.selectionList.forEach { item ->
                var selected = false
                ages.forEach { age ->
                    if (item.code == age.toInt()) {
                        selected = true
                    }
                }
                item.isSelected = selected
            }
            postEvent(AgeSelectEvent(ageSelection))
            // Saved styles are appended to the flavor list as already-selected items, and the
            // event is posted only when there is at least one.
            if (it.styleList.isNotEmpty()) {
                it.styleList.forEach {
                    flavorSelection.selectionList.add(ItemSelectionBean(it.id, it.name, true))
                }
                postEvent(FlavorSelectEvent(flavorSelection))
            }
            if (it.labelList.isNotEmpty()) {
                // Saved label names are wrapped as SelectionLabel so onLabelSelected can read
                // their keywords.
                val list = mutableListOf<SelectionLabel>()
                it.labelList.forEach {
                    list.add(SelectionLabel(it.name))
                }
                postEvent(LabelSelectEvent(list))
            }
        }
    }

    /**
     * Shows the presenter's message when there is one, then closes the loading popup whatever the
     * error type is.
     */
    override fun onLoadingError(type: Int, message: String?) {
        if (message != null) {
            toast(message)
        }
        loadingPopupView.dismiss()
    }

}
