/*
 * Shows a two-tab pager of CreationListFragment lists, audio (mediaType 1) then video (mediaType
 * 2), and two buttons that start publishing. The audio button first requests storage read
 * permission, then opens the system content picker. The chosen Uri comes back through
 * onActivityResult, is turned into a file path and is passed to PostOpusActivity. The video button
 * opens a gallery picker whose callback checks that the file exists and its size before it opens
 * PostOpusActivity with mediaType 2. Two EventBus subscribers open PostOpusActivity in edit mode
 * and switch the pager to the tab that matches a refreshed media type.
 */
package com.kx.android.usercenter.ui.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivityCreationCenterBinding
import com.kx.android.usercenter.event.EditOpusEvent
import com.kx.android.usercenter.event.RefreshOpusListEvent
import com.kx.android.usercenter.ui.fragment.CreationListFragment
import com.kx.baselibrary.GlideEngine
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.FileUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.NavigatorTabView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX

import java.io.File

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

// 作品中心
class CreationCenterActivity :
    BaseViewBindingActivity<ActivityCreationCenterBinding>(), View.OnClickListener {

    /**
     * Set by the video picker callback to the sandbox copy path when there is one, otherwise to
     * the original path.
     */
    var videoPath: String? = null

    override fun init() {
        setWhiteStatusBar()
        // The order of this list fixes the tab and page indices: 0 is audio and 1 is video, which
        // refreshOpus relies on.
        val fragments = mutableListOf<BaseFragmentAdapter.Fragments>()
        fragments.add(
            BaseFragmentAdapter.Fragments(
                CreationListFragment::class.java, "音频", bundleOf("mediaType" to 1)
            )
        )
        fragments.add(
            BaseFragmentAdapter.Fragments(
                CreationListFragment::class.java, "视频", bundleOf("mediaType" to 2)
            )
        )
        binding.vpContainer.adapter = BaseFragmentAdapter(
            supportFragmentManager, fragments
        )
        val navigator = CommonNavigator(context)
        // With adjust mode on, the titles share the width of the strip instead of scrolling.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count comes from the same list the pager adapter uses, so tabs and pages
                // stay one to one.
                return fragments.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val view = NavigatorTabView(context)
                val tvTitle: TextView = view.tvTitle
                tvTitle.text = fragments[i].title
                view.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_theme))
                view.setNormalColor(ContextCompat.getColor(context, R.color.color_text_black))
                // A title click moves the pager; ViewPagerHelper.bind below makes swipes update
                // the tabs.
                view.setOnClickListener {
                    binding.vpContainer.currentItem = i
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors((DisplayUtil.getColor(R.color.color_text_theme)))
                // MODE_EXACTLY together with lineWidth draws the underline at the fixed _24dp
                // width, not at the width of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._24dp).toFloat()
                return indicator
            }
        }
        binding.tab.navigator = navigator
        // Forwards the pager's scroll and selection to the indicator so the highlighted title and
        // line follow swipes.
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        // Both buttons are handled by this activity's onClick.
        ViewUtil.setOnClickListener(this, binding.ivPostWork, binding.ivPostVideo)
    }

    override fun initBinding(): ActivityCreationCenterBinding =
        ActivityCreationCenterBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        // The clicked view is matched by identity against the bound views; any other view does
        // nothing.
        when (v) {
            binding.ivPostWork -> {
                // 发布作品
                postAudio()
            }
            binding.ivPostVideo -> {
                // 发布视频
                postVideo()
            }
        }
    }

    // 发布音频
    fun postAudio() {
        // A reason dialog shows before the first request and again after a denial; a permanent
        // denial leads to the settings dialog; the picker opens only when every permission is
        // granted, and otherwise nothing happens.
        PermissionX.init(this).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, beforeRequest ->
            if (beforeRequest) scope.showRequestReasonDialog(
                deniedList,
                "需要以下权限才能正常使用",
                "我已明白"
            ) else scope.showRequestReasonDialog(deniedList, "需要以下权限才能正常使用", "确认", "取消")
        }.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白", "取消")
        }.request { allGranted, _, _ ->
            if (allGranted) {
                // ACTION_GET_CONTENT with the openable category and an audio MIME type lets any
                // installed picker return a readable audio Uri, which arrives in onActivityResult.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "audio/*" //选择音频
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                //Intent.ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT"
                try {
                    startActivityForResult(intent, 100)
                } catch (ex: Exception) { // 抛出ActivityNotFoundException异常
                    // When no app handles the intent, a toast is shown instead of a crash.
                    ToastUtil.show("没找到文件管理器")
                }
            }
        }
    }

    // 发布视频
    fun postVideo() {
        // Only videos, no camera, and a single selection; isSingleDirectReturn returns as soon as
        // one item is tapped.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(false)
            .isCamera(false)
            .selectionMode(1)
            .isSingleDirectReturn(true) // 单选时(非裁剪裁剪)点击图片列表项是否立即结束当前选择页并返回数据
            .rotateEnabled(false)
            .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // An empty result shows error code -1 and stops before result[0] is read.
                    if (result.isEmpty()) {
                        toast("选择视频失败:-1")
                        return
                    }
                    Log.d(
                        "CreationCenterActivity",
                        "onResult: ${GsonFactory.getGson().toJson(result[0])}"
                    )
                    result[0]?.let {
                        // When both paths are null, the inner let is skipped and the "-2" toast is
                        // shown.
                        videoPath = it.androidQToPath ?: it.path
                        Log.d("CreationCenterActivity", "PictureSelector path:$videoPath")
                        // 可以校验文件大小
                        videoPath?.let { it1 ->
                            val file = File(it1)
                            // A path that does not exist on disk falls through with no toast and
                            // no navigation.
                            if (file.exists()) {// 文件存在
                                // 200 shl 20 = 200 × 1,048,576 = 209,715,200 bytes, so a
                                // 210,000,000-byte file is rejected and a 200,000,000-byte file
                                // goes on to PostOpusActivity.
                                if (file.length() > 200 shl 20) {
                                    toast("文件大小不能超过200M")
                                } else {
                                    startActivity(
                                        Intent(
                                            context, PostOpusActivity::class.java
                                        ).putExtra(
                                            "file", videoPath
                                        ).putExtra(
                                            "mediaType", 2
                                        )
                                    )
                                }
                            }
                        } ?: toast("选择视频失败:-2")
                    }
                }

                // Cancelling does nothing, so videoPath keeps any earlier value.
                override fun onCancel() {
                }
            })
    }

    // 发布音频
    fun postAudio2(){
        // The same audio picker as postAudio, but without the permission request.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/*" //选择音频
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        //Intent.ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT"
        try {
            startActivityForResult(intent, 100)
        } catch (ex: ActivityNotFoundException) { // 抛出ActivityNotFoundException异常
            toast("没找到文件管理器")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the intent or its Uri is null, nothing happens.
        data?.data?.let {
            // A null path means FileUtil could not resolve the Uri, so a toast is shown and
            // PostOpusActivity is not opened.
            val path = FileUtil.getRealFilePath(
                context, it
            )
            if (path == null) {
                toast("文件选择失败")
                return
            }
            // Only the path is passed here; unlike the video flow, no mediaType extra is added.
            startActivity<PostOpusActivity>("file" to path)
            Log.d("CreationCenterActivity", "onActivityResult: $path")
        }
    }

    /**
     * Reads the DATA column of the first row for the Uri; the finally block closes the cursor even
     * when the query or the read throws.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // The !! operators throw when the Uri or the returned cursor is null.
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editOpus(event: EditOpusEvent) {
        Log.d("CreationCenterActivity", "EditOpusEvent: ${GsonFactory.getGson().toJson(event)}")
        startActivity(Intent(context, PostOpusActivity::class.java).putExtra(
            "isEdit", true
        ).putExtra(
            "mediaType", event.mediaType
        ).putExtra(
            "opusSeq", event.opusSeq
        ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOpus(event: RefreshOpusListEvent) {
        // mediaType 2 selects page 1 (video); any other value, for example 1, selects page 0
        // (audio).
        binding.vpContainer.currentItem = when (event.mediaType) {
            2 -> {
                1
            }
            else -> {
                0
            }
        }
    }

    override fun shouldRegisterEventBus(): Boolean = true
}
