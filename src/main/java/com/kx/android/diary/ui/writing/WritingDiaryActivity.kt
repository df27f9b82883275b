/*
 * Runs a diary editor of up to eight pages, each with a background, stickers and one voice
 * recording that must be made before publishing. A ViewPager shows one fragment per page. Clicks,
 * popup callbacks and EventBus events all work on shared state: currentPosition, isRecording,
 * timeCount and the per-page data the adapter holds. One M4A recorder reports its progress back
 * through the status-listener callbacks, and those callbacks update the buttons and the visible
 * page's record data. When started with a saved diary in the "data" extra, the pages are rebuilt
 * from its scenes; otherwise one blank page is created. done() gathers every page into a JSON
 * description plus file lists and hands them to PostDiaryActivity.
 */
package com.kx.android.diary.ui.writing

import android.Manifest
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaPlayer
import android.util.Log
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.kx.android.diary.DiaryFileBean
import com.kx.android.diary.DiaryPostSucceeEvent
import com.kx.android.diary.R
import com.kx.android.diary.databinding.ActivityWritingDiaryBinding
import com.kx.android.diary.ui.DiaryDataBean
import com.kx.android.diary.ui.writing.event.DiaryMusicPopupEvent
import com.kx.android.diary.ui.writing.event.ShowRecordingTutorialEvent
import com.kx.android.diary.ui.writing.event.WritingDiaryEvent
import com.kx.android.diary.ui.writing.popup.DiaryPageIndicatorPopupView
import com.kx.android.diary.ui.writing.popup.EditorBackgroundPopupView
import com.kx.android.diary.ui.writing.popup.EditorMusicPopupView
import com.kx.android.diary.ui.writing.popup.EditorStickerPopupView
import com.kx.android.lib.musicplayer.standalone.AudioFocusManager
import com.kx.android.lib.recorder.PreviewVoiceEngine
import com.kx.android.lib.recorder.RecorderFactory
import com.kx.android.lib.recorder.RecorderStatusListener
import com.kx.android.lib.recorder.manager.BaseRecorderManager
import com.kx.android.lib.recorder.manager.M4AMediaRecorderManager
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.bean.diary.MaterialListBean
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.GlideEngine
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.FileUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.utils.guide.Curtain
import com.kx.baselibrary.utils.guide.GuideDialogFragment
import com.kx.baselibrary.utils.guide.HollowInfo
import com.kx.baselibrary.utils.guide.IGuide
import com.kx.baselibrary.utils.guide.shape.Shape
import com.kx.baselibrary.view.popup.ConfirmPopupView2
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

import java.util.UUID

import kotlin.math.roundToInt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Serves as click handler for the toolbar views, page-selection listener for the indicator popup,
 * status listener for the recorder and tab listener for the sticker popup, so all of these
 * callbacks read and change this one instance's fields.
 */
class WritingDiaryActivity : BaseViewBindingActivity<ActivityWritingDiaryBinding>(), View.OnClickListener,
    DiaryPageIndicatorPopupView.OnPageSelectedListener, RecorderStatusListener,
    EditorStickerPopupView.StickerTabSelectedListener {

    /**
     * Holds each page's data and fragment; its count drives the indicator text, the eight-page cap
     * and the publish loops. It is created at the start of init, before anything reads it.
     */
    private lateinit var adapter: WritingDiaryAdapter

    /**
     * 当前页面索引
     */
    private var currentPosition = 0

    /**
     * 是否正在录音
     */
    private var isRecording: Boolean = false

    /**
     * 文件授权权限是否通过
     */
    private var isGranted: Boolean = false

    /**
     * 单条录音最大时长
     */
    private var recordingMaxDuration = 150000

    /**
     * 最小录音时长
     */
    private var recordingMinDuration = 3 * 1000

    /**
     * The same object as m4aRecorder, used through the base type for start, stop and listener
     * calls; m4aRecorder is kept for setSaveFileName.
     */
    private lateinit var recorderManager: BaseRecorderManager

    // 录音时长记录，用于限制最小时长
    private var timeCount = 0L

    // M4A 录音器
    private lateinit var m4aRecorder: M4AMediaRecorderManager

    /**
     * 背景图弹窗
     */
    private var backgroundPopupView: EditorBackgroundPopupView? = null

    /**
     * 编辑数据
     */
    private var data: DiaryDetailBean.DataBean.OpusDiarysBean? = null

    /**
     * 编辑模板数据
     */
    private var templateJson = ""

    // 全局的录音封面路径
    private var coverPath: String? = null

    // 录音的背景音乐路径
    private var bgmPath: String? = null

    // 录音的背景音乐是否跟随模板走
    private var bgmByTemplate: Boolean = false

    // 音频焦点
    private var audioFocusManager: AudioFocusManager? = null

    /**
     * Last sticker tab reported by the sticker popup; it is passed back in when the popup is built
     * again, so the popup reopens on that tab.
     */
    private var stickerPopupViewPosition = 0

    override fun initBinding(): ActivityWritingDiaryBinding {
        return ActivityWritingDiaryBinding.inflate(layoutInflater)
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The adapter and recorder are built before the pager and listeners are wired up. initTemplate
     * runs last because it adds pages and updates the indicator from the adapter.
     */
    override fun init() {
        setTransparentStatusBar()
        setDarkStatusBar()

        adapter = WritingDiaryAdapter(supportFragmentManager)

        // The cast gives access to setSaveFileName, which startRecording calls before each new
        // recording.
        m4aRecorder = RecorderFactory.getM4ARecorderInstance() as M4AMediaRecorderManager
        recorderManager = m4aRecorder
        recorderManager.setStatusListener(this)
        // Audio focus is requested when recording or preview playback starts and abandoned when
        // either stops.
        audioFocusManager = AudioFocusManager(context)
        // All ten toolbar controls are routed to onClick below.
        ViewUtil.setOnClickListener(
            this,
            binding.ivBack, binding.llIndicator, binding.llDone, binding.ivAdd, binding.ivDelete, binding.ivRecording,
            binding.ivEditorImage, binding.ivEditorSticker, binding.ivEditorMusic, binding.ivPreview
        )

        binding.vpContainer.adapter = adapter
        // With swiping turned off, pages change only through the indicator popup, the add and
        // delete buttons, and the jump to an unrecorded page in done().
        binding.vpContainer.setNoScroll(true)
        // Eight equals the page cap enforced in onClick, and the limit counts pages on each side.
        // So no page fragment of a full diary is released while paging, and done() can read the
        // screenshot and stickers from each page's fragment.
        binding.vpContainer.offscreenPageLimit = 8

        binding.vpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs both for code-driven page changes and after onPageSelected from the indicator
            // popup. Updating currentPosition here keeps recording, preview and status text aimed
            // at the visible page.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateIndicator()

                // 切换录音试听按钮
                togglePreview()
                // Any playback started on the previous page is stopped, so it does not keep
                // playing over a different page.
                stopPreview()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        initTemplate()
    }

    /**
     * Swaps the indicator arrow. The popup callbacks call it with true before the page popup shows
     * and with the default false before it dismisses.
     */
    private fun toggleIndicatorIcon(isOpen: Boolean = false) {
        if (isOpen) {
            GlideUtil.loadImage(this, R.mipmap.ic_diary_indicator_close, binding.ivIndicator)
        } else {
            GlideUtil.loadImage(this, R.mipmap.ic_diary_indicator_open, binding.ivIndicator)
        }
    }

    /**
     * Handles two requests from the music popup: picking a local audio file, and reporting whether
     * a track is currently selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DiaryMusicPopupEvent) {
        // Storage read permission is requested first; the content picker opens only when every
        // requested permission is granted.
        if (event.type == DiaryMusicPopupEvent.TYPE_CHOOSE_MUSIC) {
            // 选择音乐
            PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, beforeRequest ->
                    if (beforeRequest)
                        // beforeRequest is true for the first explanation, which gets a
                        // single-button dialog; explanations after a denial offer confirm and
                        // cancel.
                        scope.showRequestReasonDialog(
                            deniedList,
                            "需要以下权限才能正常使用",
                            "我已明白"
                        )
                    else
                        scope.showRequestReasonDialog(
                            deniedList,
                            "需要以下权限才能正常使用",
                            "确认", "取消"
                        )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "您需要去应用程序设置当中手动开启权限",
                        "我已明白",
                        "取消"
                    )
                }
                .request(object : RequestCallback {
                    override fun onResult(
                        allGranted: Boolean,
                        grantedList: MutableList<String>,
                        deniedList: MutableList<String>
                    ) {
                        if (allGranted) {
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "audio/*" // 选择音频
                            intent.addCategory(Intent.CATEGORY_OPENABLE)

                            try {
                                // startActivityForResult throws when no installed app handles the
                                // intent; the catch turns that into a toast.
                                startActivityForResult(intent, 100)
                            } catch (ex: java.lang.Exception) {
                                ToastUtil.show("没找到文件管理器")
                            }
                        }
                    }
                })
        }

        // A null title means the selection was cleared: bgmPath is dropped, so done() will write
        // bgm flag 0. A non-null title, including the one onActivityResult posts, only shows the
        // selected-music marker.
        if (event.type == DiaryMusicPopupEvent.TYPE_CHECK_MUSIC) {
            if (null == event.title) {
                bgmPath = null
                binding.llEditorMusicSelected.visibility = View.GONE
            } else {
                binding.llEditorMusicSelected.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Receives the audio file picked through request 100. The URI is resolved to a file path. On
     * success the file replaces any template music, and bgmByTemplate false makes done() write
     * flag 3 so the file itself is passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.data?.let { uri ->
            val fileAbsolutePath = FileUtil.getRealFilePath(context, uri)
            if (null == fileAbsolutePath) {
                toast("文件选择失败")
            } else {
                bgmPath = fileAbsolutePath
                bgmByTemplate = false
                Log.d("WritingDiaryActivity", "onActivityResult: $bgmPath")
                // Posting TYPE_CHECK_MUSIC with the file name informs the music popup and also
                // reaches onEvent above, which shows the selected-music marker.
                postEvent(
                    DiaryMusicPopupEvent(DiaryMusicPopupEvent.TYPE_CHECK_MUSIC, FileUtil.getFileFullName(bgmPath), bgmPath)
                )
            }
        }
    }

    /**
     * Every click, back and preview included, first posts a sticker cancel event, and only then
     * runs the branch for the tapped view.
     */
    override fun onClick(v: View?) {
        postEvent(WritingDiaryEvent(WritingDiaryEvent.TYPE_STICKER, WritingDiaryEvent.ACTION_CANCEL))
        v?.let {
            when (it) {
                binding.ivBack -> confirmExit()
                binding.llIndicator -> {
                    // return@let leaves only the let block, so during a recording this tap simply
                    // does nothing.
                    if (isRecording) return@let
                    // The popup receives the current index and page count, and reports the chosen
                    // page back through onPageSelected.
                    val indicatorPopupView = DiaryPageIndicatorPopupView(this, currentPosition, adapter.count, this)
                    XPopup.Builder(context)
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isDarkTheme(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .isCenterHorizontal(true)
                        .offsetY(DisplayUtil.getDimensionPixelOffset(R.dimen._12dp))
                        .setPopupCallback(object : SimpleCallback() {
                            override fun beforeShow(popupView: BasePopupView?) {
                                super.beforeShow(popupView)
                                toggleIndicatorIcon(isOpen = true)
                            }

                            override fun beforeDismiss(popupView: BasePopupView?) {
                                super.beforeDismiss(popupView)
                                toggleIndicatorIcon()
                            }
                        })
                        .popupPosition(PopupPosition.Bottom)
                        .atView(it)
                        .asCustom(indicatorPopupView)
                        .show()
                }
                binding.llDone -> {
                    if (isRecording) return@let
                    done()
                }

                binding.ivAdd -> {
                    if (isRecording) return@let
                    // This caps the diary at eight pages: with 8 pages, 8 > 7 refuses the add;
                    // with 7 pages, adding makes 8.
                    if (adapter.count > 7) {
                        toast("页数已满，无法再添加")
                        return@let
                    }
                    // The last page must already have a recording before another page can be
                    // added; see canAddScene.
                    if (!canAddScene()) {
                        toast("录音完才能添加新的画布")
                        return@let
                    }

                    adapter.addNewScene()
                    // New pages are appended, so count - 1 is the new page. For example, 3 pages
                    // become 4 and the pager moves to item 3.
                    binding.vpContainer.currentItem = adapter.count - 1
                    updateIndicator()

                    // 切换是否可以新建或删除场景
                    toggleAddOrDeleteScene()
                }
                binding.ivDelete -> {
                    if (isRecording) return@let
                    // At least one page always remains, and deleting any page needs confirmation
                    // in the dialog.
                    if (adapter.count == 1) {
                        toast("最后一页不能删除")
                        return@let
                    }
                    ConfirmPopupView2(this, "确认要删除这个故事吗", "取消", "删除",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                // Removes the page at currentPosition. The indicator, preview
                                // button and add/delete states are then recomputed from the
                                // adapter.
                                adapter.deleteScene(currentPosition)
                                updateIndicator()

                                // 切换录音试听按钮
                                togglePreview()

                                // 切换是否可以新建或删除场景
                                toggleAddOrDeleteScene()
                            }
                        }, null).show()
                }
                // Not blocked by isRecording, because this same button stops a running recording.
                binding.ivRecording -> addOrUpdateRecording()
                binding.ivPreview -> {
                    // Plays the visible page's recording. The listener ties audio focus and the
                    // button's selected state to playback start and pause.
                    PreviewVoiceEngine.play(adapter.getItemData(currentPosition)?.recordFilePath, null,
                        object : PreviewVoiceEngine.PlayListener {
                            override fun onStart(fromCache: Boolean) {
                                audioFocusManager?.requestAudioFocus()
                                binding.ivPreview.isSelected = true
                            }

                            override fun onPause(flag: Int, pause: Boolean) {
                                audioFocusManager?.abandonAudioFocus()
                                binding.ivPreview.isSelected = false
                            }

                            override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
                            }

                        })
                }
                binding.ivEditorImage -> {
                    if (isRecording) return@let
                    // The popup is kept in a field so selectPicture can hand it the picture the
                    // user picks.
                    backgroundPopupView = EditorBackgroundPopupView(this)
                    XPopup.Builder(this)
                        .hasShadowBg(false)
                        .asCustom(backgroundPopupView)
                        .show()
                }
                binding.ivEditorSticker -> {
                    if (isRecording) return@let
                    showStickerPopup()
                }
                binding.ivEditorMusic -> {
                    if (isRecording) return@let
                    // The current music's file name and path are passed in so the popup can mark
                    // the existing choice.
                    var selectedTitle: String? = null
                    if (null != bgmPath) {
                        selectedTitle = FileUtil.getFileFullName(bgmPath)
                    }
                    XPopup.Builder(this)
                        .asCustom(EditorMusicPopupView(this, selectedTitle, bgmPath)).show()

                }
            }

        }
    }

    /**
     * Without a "data" extra, one blank page is added and the sticker tutorial may show. With an
     * OpusDiarysBean, each saved scene becomes a page: its stickers are converted back into
     * StickerDataBean, and its background and the first scene's music are restored.
     */
    private fun initTemplate() {
        if (null == intent.getSerializableExtra("data")) {
            adapter.addNewScene()
            initTutorial()
        }
        val extraData = intent.getSerializableExtra("data")
        if (extraData is DiaryDetailBean.DataBean.OpusDiarysBean) {
            data = extraData

            val materials = mutableMapOf<Int, MaterialListBean.DataBean.MaterialsBean>()

            extraData.opusDiary.scene.forEachIndexed { index, sceneBean ->

                Log.d("WritingDiaryActivity", "----->  initTemplate: index = $index, sceneBean = ${sceneBean?.templates?.size ?: 0}")

                // Only the first scene's music is read, matching done(), which writes bgm only for
                // page 0. The music is marked bgmByTemplate, so publishing writes flag 2 for it.
                if (0 == index) {
                    if (null != sceneBean.bgm) {
                        if (null != sceneBean.bgm.f) {
                            bgmPath = sceneBean.bgm.f
                            bgmByTemplate = true
                            binding.llEditorMusicSelected.visibility = View.VISIBLE
                        }
                    }
                }

                val scene = WritingDiaryFragmentData()
                sceneBean.templates?.forEach {
                    // Each restored sticker gets a fresh id: a random UUID with its four hyphens
                    // removed, which leaves 32 hex characters.
                    val id = UUID.randomUUID().toString().replace("-", "")
                    val data = StickerDataBean(id, 0)
                    data.materialId = it.materialId
                    // Stored position and size are divided by getDisplayWith320Scale and rounded.
                    // For example, a stored x of 301 with a factor of 2.0 gives 150.5, which
                    // roundToInt turns into 151.
                    data.x = (it.x / DisplayUtil.getDisplayWith320Scale()).roundToInt()
                    data.y = (it.y / DisplayUtil.getDisplayWith320Scale()).roundToInt()
                    data.width = (it.width / DisplayUtil.getDisplayWith320Scale()).roundToInt()
                    data.height = (it.height / DisplayUtil.getDisplayWith320Scale()).roundToInt()
                    data.angle = it.angle

                    // The sticker image path comes from data.f, or from data.original.f when f is
                    // null.
                    data.path = if (null != it.data.f) it.data.f else it.data?.original?.f

                    Log.d("WritingDiaryActivity", "initTemplate: " + GsonFactory.getGson().toJson(data))

                    scene.stickerList.add(data)

                    // Each sticker also yields a type-1 material entry keyed by materialId. Two
                    // stickers with the same materialId, in any scene, leave a single entry: the
                    // one written last.
                    val materialsBean = MaterialListBean.DataBean.MaterialsBean()
                    materialsBean.id = it.materialId
                    materialsBean.type = 1
                    materialsBean.data = MaterialListBean.DataBean.MaterialsBean.DataBean2()
                    materialsBean.data.original = MaterialListBean.DataBean.MaterialsBean.DataBean2.OriginalBean()
                    materialsBean.data.original.f = data.path
                    materials[data.materialId] = materialsBean
                }

                // 更新templateJson
                val materialsBean = MaterialListBean.DataBean()
                val list = mutableListOf<MaterialListBean.DataBean.MaterialsBean>()
                // The map lives outside the scene loop, so this list holds materials from this
                // scene and every earlier one. templateJson is rewritten on each scene and ends up
                // with all scenes' materials; showStickerPopup passes it to the sticker popup.
                for (i in materials.iterator()) {
                    materials[i.key]?.let { list.add(it) }
                }
                materialsBean.materials = list

                val templateJson = GsonFactory.getGson().toJson(materialsBean)
                this.templateJson = templateJson
                Log.d("WritingDiaryActivity", "----->  initTemplate() templateJson:${this.templateJson}")

                if (null != sceneBean.bgp) {
                    // A saved background comes back as type 2, with backgroundId set to the scene
                    // index and the path taken from bgp.f or bgp.original.f.
                    scene.backgroundType = 2
                    scene.backgroundId = index
                    Log.d("WritingDiaryActivity", "sceneBean.bgp index: $index")
                    Log.d("WritingDiaryActivity", "sceneBean.bgp backgroundId: ${scene.backgroundId}")
                    scene.backgroundFilePath = if (null != sceneBean.bgp.f) {
                        sceneBean.bgp.f
                    } else {
                        sceneBean.bgp?.original?.f
                    }
                }
                // Pages are appended in scene order, and the add/delete state and indicator are
                // refreshed after each one.
                adapter.addNewScene(scene)

                // 切换是否可以新建或删除场景
                toggleAddOrDeleteScene()

                updateIndicator()
            }
        }

    }

    /**
     * Checks first that every page has a recording, then builds one ArraySceneBean per page into
     * the JSON sent as "json". It also builds parallel path lists (screenshots, custom
     * backgrounds, recordings) packed into DiaryFileBean for PostDiaryActivity.
     */
    private fun done() {
        val start = System.currentTimeMillis()
        // The first page without a recording stops publishing. For example, with pages 0 and 2
        // recorded and page 1 not, the toast shows and the pager moves to page 1.
        adapter.getAllData().forEachIndexed { index, it ->
            if (null == it.recordFilePath) {
                toast("把这个故事讲完再发布吧")
                if (binding.vpContainer.currentItem != index) binding.vpContainer.currentItem = index
                // forEachIndexed is inline, so this return leaves done() itself, before any data
                // is built.
                return
            }
        }
        val diaryBean = DiaryDataBean()
        // recordList gets one entry per page. Screenshot and background entries are added only
        // when the page's fragment is a WritingDiaryFragment.
        val screenshotList = mutableListOf<String?>()
        val backgroundList = mutableListOf<String?>()
        val recordList = mutableListOf<String?>()

        adapter.getAllData().forEachIndexed { index, scene ->
            val arrayScene = DiaryDataBean.ArraySceneBean()
            if (adapter.getItemFragment(index) is WritingDiaryFragment) {
                val fragment = adapter.getItemFragment(index) as WritingDiaryFragment
                screenshotList.add(fragment.getScreenshot())
                fragment.getStickerList().forEach {
                    val templateBean = DiaryDataBean.ArraySceneBean.TemplateBean()
                    templateBean.materialId = it.materialId
                    templateBean.x = it.x
                    templateBean.y = it.y
                    templateBean.width = it.width
                    templateBean.height = it.height
                    templateBean.angle = it.angle
                    arrayScene.templates.add(templateBean)
                }

                val backgroundBean = DiaryDataBean.ArraySceneBean.BgpBean()
                // Types 1 and 2 send backgroundId as value, and type 3 sends the custom file path
                // through backgroundList. The other types add an empty string, which keeps
                // backgroundList indexes equal to page indexes.
                when (fragment.getBackgroundType()) {
                    0 -> {
                        backgroundBean.flag = 0
                        backgroundList.add("")
                    }
                    1 -> {
                        backgroundBean.flag = 1
                        backgroundBean.value = fragment.getBackgroundId()
                        backgroundList.add("")
                    }
                    2 -> {
                        backgroundBean.flag = 2
                        backgroundBean.value = fragment.getBackgroundId()
                        backgroundList.add("")
                    }
                    3 -> {
                        backgroundBean.flag = 3
                        backgroundList.add(fragment.getBackgroundPath())
                    }
                }
                arrayScene.bgp = backgroundBean
            }

            // bgm，只有第一页
            if (0 == index) {
                // Music is written only for page 0: flag 2 for template music, flag 3 for a file
                // picked on the device, and flag 0 when bgmPath is null or empty.
                val bgmBean = DiaryDataBean.ArraySceneBean.BgmBean()
                if (!bgmPath.isNullOrEmpty()) {
                    if (bgmByTemplate) {
                        bgmBean.flag = 2
                    } else {
                        bgmBean.flag = 3
                    }
                } else {
                    bgmBean.flag = 0
                }
                arrayScene.bgm = bgmBean
            }

            // 录音
            val recordBean = DiaryDataBean.ArraySceneBean.RecordBean()
            // Every page gets record flag 3 with value 0, and its file sits at the same index in
            // recordList. The image bean below follows the same pattern.
            recordBean.flag = 3
            recordBean.value = 0
            arrayScene.record = recordBean
            recordList.add(scene.recordFilePath)

            // 生成图片选择
            val imageBean = DiaryDataBean.ArraySceneBean.ImageBean()
            imageBean.flag = 3
            imageBean.value = 0
            arrayScene.image = imageBean

            diaryBean.arrayScene.add(arrayScene)

            // The edited diary's id, or 0 for a new diary. It is assigned on each pass with the
            // same value.
            diaryBean.diaryId = data?.opusDiary?.id ?: 0
        }

        val json = GsonFactory.getGson().toJson(diaryBean)

        // 转换格式
        val diaryFileBean = DiaryFileBean()

        diaryFileBean.screenshotPathList = screenshotList
        diaryFileBean.backgroundPathList = backgroundList
        diaryFileBean.recordPathList = recordList
        try {
            // The music file is attached only when page 0's bgm has flag 3, that is, picked on the
            // device; template music (flag 2) is not attached as a file. Any exception from the
            // lookup is swallowed, and bgm stays unset.
            if (3 == diaryBean.arrayScene[0].bgm.flag) {
                diaryFileBean.bgm = bgmPath
            }
        } catch (e: Exception) {

        }

        // The editor stays open behind the post screen; postSuccee closes it when
        // DiaryPostSucceeEvent arrives.
        startActivity<PostDiaryActivity>(
            "data" to diaryFileBean,
            "json" to json
        )
        Log.d("WritingDiaryActivity", "done: 耗时${System.currentTimeMillis() - start}ms")
        Log.d("WritingDiaryActivity", "done - json: $json")
    }

    /**
     * super is not called, so the back key only opens the same exit confirmation as the back icon.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        ConfirmPopupView2(this, "退出之后将不保存数据哦~", "取消", "确定", object : OnConfirmListener {
            override fun onConfirm() {
                // A running recording is stopped before the activity finishes.
                if (isRecording) {
                    binding.ivRecording.isSelected = false
                    recorderManager.stopRecord()
                    isRecording = false
                }
                finish()
            }
        }, null).show()
    }

    /**
     * Called by the indicator popup. setCurrentItem scrolls smoothly, and the pager listener in
     * init then also runs for the new page.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position
        binding.vpContainer.setCurrentItem(currentPosition, true)

        updateIndicator()
    }

    private fun updateIndicator() {
        // Shows a 1-based position over the total; index 1 of 5 pages reads "2/5".
        binding.tvIndicator.text = StringBuilder().append(currentPosition + 1).append('/').append(adapter.count).toString()
    }

    /**
     * 获取上页录音情况
     * @return true 录制过，可以添加新场景
     */
    private fun canAddScene(): Boolean {
        // Checks only the last page; a null or blank path counts as not recorded, and any
        // exception from the lookup gives false.
        return try {
            !adapter.getItemData(adapter.count - 1)?.recordFilePath.isNullOrBlank()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Toggles recording. While recording, a length under 3000 ms shows "3秒" in the toast and the
     * recording continues; otherwise it is stopped. isRecording is cleared in onStopRecording, not
     * here.
     */
    private fun addOrUpdateRecording() {
        // Preview playback is stopped first, so playback and recording never run together.
        stopPreview()
        if (isRecording) {
            if (timeCount < recordingMinDuration) {
                toast("录音时间不能少于${recordingMinDuration / 1000}秒")
                return
            }
            binding.ivRecording.isSelected = false
            recorderManager.stopRecord()
        } else {
            startRecording()

            // 切换录音试听按钮
            showOrHideReviewButton()
        }
    }

    private fun showOrHideReviewButton() {
        val path = adapter.getItemData(currentPosition)?.recordFilePath
        // Only a null path hides the button here, while togglePreview also hides it for a blank
        // path.
        binding.ivPreview.visibility = if (null == path) View.GONE else View.VISIBLE
    }

    /**
     * 刷新ui
     */
    private fun togglePreview() {
        // On a page change or delete, this restores the page's own status text. Pages with no
        // recording get the default prompt stored; other pages keep their last status, such as the
        // duration from onTimeChanged.
        binding.ivPreview.visibility = if (adapter.getItemData(currentPosition)?.recordFilePath.isNullOrBlank()) {
            View.GONE
        } else View.VISIBLE

        // 切换录音状态，无录音文件时，录音状态的文案
        if (adapter.getItemData(currentPosition)?.recordFilePath == null) {
            adapter.getItemData(currentPosition)?.recordStatus = "把上图的故事说出来吧~"
        }
        binding.tvStatus.text = adapter.getItemData(currentPosition)?.recordStatus
    }

    /**
     * 切换添加场景按钮和删除场景按钮的状态
     */
    private fun toggleAddOrDeleteScene() {
        // The selected state shows availability: add when the last page is recorded, delete when
        // more than one page exists.
        binding.ivAdd.isSelected = canAddScene()
        binding.ivDelete.isSelected = adapter.count > 1
    }

    override fun onDestroy() {
        stopPreview()
        // A recording still running when the screen goes away is stopped here.
        if (isRecording) {
            isRecording = false
            recorderManager.stopRecord()
        }
        // The listener is cleared after any stop above, detaching this activity from the recorder
        // it registered with in init.
        recorderManager.setStatusListener(null)
        super.onDestroy()
    }

    /**
     * Returns the visible page's data; selectPicture writes the chosen background path into it.
     */
    fun getCurrentDiaryData(): WritingDiaryFragmentData? {
        return adapter.getItemData(currentPosition)
    }

    /**
     * Resets timeCount, takes audio focus and marks the state as recording, then clears the page's
     * old file path before the recorder starts, as the comment below requires.
     */
    private fun startRecording() {
        timeCount = 0
        audioFocusManager?.requestAudioFocus()
        isRecording = true
        // 开始录音
        binding.ivRecording.isSelected = true
        if (binding.visualizer.visibility == View.GONE) binding.visualizer.visibility = View.VISIBLE
        // 删除当前录音文件的本地路径，要在startRecording()函数之前
        adapter.getItemData(currentPosition)?.recordFilePath = null
        // The file name is the current millisecond clock divided by 1000, so whole seconds
        // followed by ".m4a".
        m4aRecorder.setSaveFileName("${System.currentTimeMillis() / 1000}.m4a")
        // 150000 ms caps one recording at 150 seconds.
        recorderManager.startRecording(recordingMaxDuration)
        // The page's path was just cleared, so this hides the preview button while recording.
        showOrHideReviewButton()
    }

    override fun onStartRecording() {
        binding.visualizer.startRecord()
    }

    override fun onVoiceVolume(volume: Int) {
        binding.visualizer.setMaxAmplitude(volume)
    }

    /**
     * timeCount is the value addOrUpdateRecording compares with 3000 ms. The time is formatted as
     * mm:ss, so 65000 ms shows "01:05" and is also stored on the page.
     */
    override fun onTimeChanged(millisecond: Long) {
        timeCount = millisecond
        binding.tvStatus.text = DateUtil.millisecondsToDate("mm:ss", millisecond)
        adapter.getItemData(currentPosition)?.recordStatus = DateUtil.millisecondsToDate("mm:ss", millisecond)
    }

    /**
     * Code -1 reports an initialization failure, code 2 a recording that is too short, and any
     * other code a general failure with its message.
     */
    override fun onRecordError(code: Int, errorMsg: String?) {
        when (code) {
            -1 -> ToastUtil.show("初始化失败:$errorMsg")
            2 -> { //录音时间太短
                ToastUtil.show("录音时间太短")
            }
            else -> ToastUtil.show("录音失败:$errorMsg")
        }
        // 切换是否可以新建或删除场景
        toggleAddOrDeleteScene()
    }

    // 文件保存成功，设置数据
    override fun onFileSaveSuccess(filePath: String?) {
        // The path is stored only when it is non-null and currentPosition is still within the page
        // count. It then counts as the page's recording for adding pages and for publishing.
        if (null != filePath) {
            if (currentPosition < adapter.count) {
                adapter.getItemData(currentPosition)?.recordFilePath = filePath

                // 切换是否可以新建或删除场景
                toggleAddOrDeleteScene()
            }
        }
        showOrHideReviewButton()
    }

    /**
     * Clears recording state, hides the visualizer and releases audio focus whether or not a file
     * was saved.
     */
    override fun onStopRecording() {
        isRecording = false
        binding.ivRecording.isSelected = false
        binding.visualizer.stopRecord()
        binding.visualizer.visibility = View.GONE
        isRecording = false
        audioFocusManager?.abandonAudioFocus()
        showOrHideReviewButton()

        // 切换录音状态，无录音文件时，录音状态的文案
        if (adapter.getItemData(currentPosition)?.recordFilePath == null) {
            // No file was saved for this page, so the default prompt replaces the last mm:ss time
            // both on screen and in the page's data.
            binding.tvStatus.text = "把上图的故事说出来吧~"
            adapter.getItemData(currentPosition)?.recordStatus = "把上图的故事说出来吧~"
        }
    }

    override fun onRecordData(data: ShortArray?, length: Int) {

    }

    /**
     * Destroys the preview engine and unselects the button; called on page change, before
     * recording and in onDestroy.
     */
    private fun stopPreview() {
        PreviewVoiceEngine.destroy()
        binding.ivPreview.isSelected = false
    }

    /**
     * Opens the gallery for one image without the camera option. The image is cropped to 750×1000
     * (3:4) and compressed at quality 70, and the result becomes the visible page's background.
     */
    fun selectPicture() {
        // 打开系统图库
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(false)
            .isCamera(false) // 不选择相机
            .selectionMode(1)
            .isSingleDirectReturn(true) // 直接返回，不需要到专辑列表
            .imageFormat("jpg")
            .isEnableCrop(true) // 裁剪
            .cropImageWideHigh(750, 1000) // 输出裁剪尺寸，和 UCrop withAspectRatio 设置裁剪的尺寸
            .withAspectRatio(750, 1000) // 裁剪比例，和 UCrop cropImageWideHigh 设置裁剪的尺寸
            .showCropGrid(true)
            .rotateEnabled(false) // 禁止旋转
            .isCompress(true)
            .minimumCompressSize(100)
            .compressQuality(70)
            .isAndroidQTransform(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        toast("选择图片失败:-1")
                        return
                    }
                    result[0]?.let {
                        // when(true) takes the first non-null path in order: the compressed file,
                        // then the cropped file, then the original.
                        val path = when (true) {
                            null != it.compressPath -> it.compressPath
                            null != it.cutPath -> it.cutPath
                            else -> it.path
                        }
                        path?.let { path ->
                            (getCurrentDiaryData())?.backgroundFilePath = path
                            backgroundPopupView?.addCustom(getCurrentDiaryData()?.backgroundFilePath)
                        }
                        // The background path is still null when no usable path came back, which
                        // shows the "-2" toast.
                        if (null == getCurrentDiaryData()?.backgroundFilePath) {
                            toast("选择图片失败:-2")
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Closes the editor once a DiaryPostSucceeEvent is received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun postSuccee(event: DiaryPostSucceeEvent) {
        finish()
    }

    /**
     * Called only from initTemplate for a new diary. When the stored flag allows it, a guide
     * circles the sticker button and dismissing it opens the sticker popup.
     */
    fun initTutorial() {
        if (DataOperation.Tutorial.shouldShowStickerTutorial()) {
            showGuide(binding.ivEditorSticker, object : Curtain.CallBack() {
                override fun onShow(iGuide: IGuide?) {
                }

                override fun onDismiss(iGuide: IGuide?) {
                    showStickerPopup()
                }
            })
        }
    }

    /**
     * Guides the user to the record button; dismissing the guide starts a recording straight away
     * through addOrUpdateRecording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordingTutorial(event: ShowRecordingTutorialEvent) {
        showGuide(binding.ivRecording, object : Curtain.CallBack() {
            override fun onShow(iGuide: IGuide?) {
            }

            override fun onDismiss(iGuide: IGuide?) {
                addOrUpdateRecording()
                // Writes false to the sticker-tutorial flag, so initTutorial does not show that
                // guide again.
                DataOperation.Tutorial.shouldShowStickerTutorial(false)
            }
        })
    }

    /**
     * Remembers the tab chosen in the sticker popup for the next time it opens.
     */
    override fun onStickerTabSelected(position: Int) {
        stickerPopupViewPosition = position
    }

    /**
     * Builds a new sticker popup each time, passing the remembered tab and the templateJson
     * collected in initTemplate (empty for a new diary).
     */
    private fun showStickerPopup() {
        val stickerPopupView = EditorStickerPopupView(context, stickerPopupViewPosition, templateJson, this)
        XPopup.Builder(context)
            .hasShadowBg(false)
            .asCustom(stickerPopupView).show()
    }

    /**
     * Shows a full-screen guide with a circular hole over targetView. The back key cannot cancel
     * it, a tap anywhere dismisses it, and callback.onDismiss then runs.
     */
    private fun showGuide(targetView: View, callback: Curtain.CallBack) {
        // 视图尚未测量时，等布局完成后再显示引导
        if (targetView.width == 0) {
            // post defers until after the pending layout pass; the check repeats for as long as
            // the width is still 0.
            targetView.post {
                showGuide(targetView, callback)
            }
            return
        }

        val param = Curtain.Param()
        param.isCancelBackPressed = false // 不允许按 返回 键取消引导
        param.activity = this
        param.fragmentManager = supportFragmentManager

        val hollowInfo = HollowInfo(targetView)
        hollowInfo.shape = object : Shape {
            override fun drawShape(canvas: Canvas, drawPaint: Paint, hollowInfo: HollowInfo) {
                // The hole is a circle of 50dp radius centered on the target view's bounds,
                // whatever the view's own size.
                canvas.drawCircle(
                    hollowInfo.targetBound.exactCenterX(),
                    hollowInfo.targetBound.exactCenterY(),
                    DisplayUtil.getDimensionPixelOffset(R.dimen._50dp).toFloat(), drawPaint
                )
            }

        }
        // A tap inside or outside the hole dismisses the guide, which is what triggers the
        // callbacks' onDismiss actions.
        hollowInfo.setDismissOnTapInside(true)
        hollowInfo.setDismissOnTapOutside(true)

        param.singleHollowInfo = hollowInfo
        param.callBack = callback
        GuideDialogFragment.newInstance(param).show()
    }
}
