/*
 * Shows and edits the user's profile: avatar, cover, nickname, gender, birthday and kindergarten.
 * Each row click either opens a popup (option list, date picker, image picker) or starts a
 * text-input screen whose answer returns through onActivityResult. Every change is written onto
 * the user info from DataOperation and sent to presenter.modifyInfo. When an image was picked, its
 * file path goes in as the first argument for an avatar or the second for a cover. The screen
 * redraws from stored info on each onResume, and from the presenter's result in onUpdate.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.ImageLoader
import com.kx.android.usercenter.contract.MyProfileContract
import com.kx.android.usercenter.databinding.ActivityMyProfileBinding
import com.kx.android.usercenter.presenter.MyProfilePresenter
import com.kx.baselibrary.GlideEngine
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.FormatUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.TimePickerPopupView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Calendar
import java.util.Date

class MyProfileActivity: BaseMvpActivity<ActivityMyProfileBinding, MyProfilePresenter>(), View.OnClickListener, MyProfileContract.View {

    /**
     * Birthday in milliseconds, parsed by updateInfo from the stored yyyyMMdd string and used by
     * modifyBirthday as the picker's starting date.
     */
    var birthDate: Long = 0

    companion object{
        /**
         * Request codes for the two text-input screens, matched again in onActivityResult.
         */
        const val REQUEST_NAME = 0
        const val REQUEST_KINDERGARTEN = 1
    }

    override fun init() {
        setWhiteStatusBar()

        ViewUtil.setOnClickListener(this,binding.llAvatar,binding.llNickname,binding.llGender,binding.llBirth,binding.llKindergarten,binding.llCover)

    }

    override fun onResume() {
        super.onResume()
        // Re-reading stored info on every resume keeps the fields current after returning from the
        // text-input screens.
        updateInfo()
    }

    /**
     * Defaults to the stored user info, while onUpdate passes the presenter's returned object
     * instead. Nothing is drawn when the info is null.
     */
    private fun updateInfo(userInfo: UserInfo? = DataOperation.getUserInfo()) {
        Log.d("MyProfileActivity", "----->  updateInfo() called:${userInfo?.let {
            GsonFactory.getGson().toJson(userInfo)
        }}")
        userInfo?.let {
            GlideUtil.loadAvatarCover(this, it.icon?.f,binding.ivAvatar)
            GlideUtil.loadImage(this, it.cover?.f,binding.ivCover)
            binding.tvNickname.text = it.name
            // sex 1 shows 男, 2 shows 女, and any other value shows 未设置; modifyGender writes these
            // same codes.
            binding.tvGender.text = if (it.sex == 1) "男" else if (it.sex == 2) "女" else "未设置"
            // Parsed with the same yyyyMMdd pattern that modifyBirthday writes, so the picker
            // opens on the saved day.
            birthDate = DateUtil.dateToMilliseconds("yyyyMMdd", it.birth)
            binding.tvBirth.text = FormatUtil.formatBirthday(it.birth)
            binding.tvKindergarten.text = it.kindergarten
        }
    }

    override fun initBinding(): ActivityMyProfileBinding {
        return com.kx.android.usercenter.databinding.ActivityMyProfileBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2 counts as a saved edit. The new text arrives under the text extra,
        // and requestCode picks the field it belongs to.
        if (resultCode == 2){
            data?.let {
                val text = "${it.getStringExtra("text")}"
                when (requestCode) {
                    REQUEST_NAME -> {//修改昵称
                        modifyNickname(text)
                    }
                    REQUEST_KINDERGARTEN -> {//幼儿园名称

                        modifyKindergarten(text)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it) {
                binding.llAvatar -> {
                    modifyAvatar()
                }
                binding.llNickname -> {
                    // The current nickname is sent under the text extra, and the answer returns
                    // with REQUEST_NAME.
                    startActivityForResult(Intent(context, ModifyNicknameActivity::class.java).putExtra("text", binding.tvNickname.text.toString()), REQUEST_NAME)
                }
                binding.llGender -> {
                    modifyGender()
                }
                binding.llBirth -> {
                    modifyBirthday()
                }
                binding.llKindergarten -> {
                    // Same pattern as the nickname row, answered with REQUEST_KINDERGARTEN.
                    startActivityForResult(Intent(context, ModifyKindergartenActivity::class.java).putExtra("text", binding.tvKindergarten.text.toString()), REQUEST_KINDERGARTEN)
                }
                binding.llCover -> {
                    modifyCover()
                }
            }
        }
    }

    /**
     * Sets one field on the stored user info and sends the whole object with both image paths
     * null.
     */
    private fun modifyNickname(nickname: String) {
        val userInfo = DataOperation.getUserInfoNotNull()
        userInfo.name = nickname
        presenter.modifyInfo(null, null, userInfo)
    }
    private fun modifyKindergarten(kindergarten: String) {
        val userInfo = DataOperation.getUserInfoNotNull()
        userInfo.kindergarten = kindergarten
        presenter.modifyInfo(null, null, userInfo)
    }

    /**
     * 修改背景图
     */
    private fun modifyCover() {
        val info = DataOperation.getUserInfoNotNull()
        // 更改背景 opens the picker in mode 2, which sends the image as the cover. 取消 matches no
        // branch and only closes the list.
        val list = arrayOf("更改背景","取消")
        XPopup.Builder(context).asBottomList(null, list, object : OnSelectListener {
            override  fun onSelect(position:Int,text: String?) {
                when (text) {
                    "更改背景" -> {
                        selectPicture(2)
                    }
                    "查看大图" -> {
                        val imageView = binding.ivCover
                        XPopup.Builder(context).isRequestFocus(true)
                            .asImageViewer(imageView, info.cover?.f, false, -1, -1, 0, true, ImageLoader() as XPopupImageLoader)
                            .show()
                    }
                }
            }
        }
        ).show()
    }

    /**
     * 修改头像
     */
    private fun modifyAvatar() {
        val info = DataOperation.getUserInfoNotNull()
        // 更改头像 opens the picker in mode 1, which sends the image as the avatar. 取消 matches no
        // branch and only closes the list.
        val list = arrayOf("更改头像","取消")
        XPopup.Builder(context).asBottomList(null, list, object : OnSelectListener {
            override  fun onSelect(position:Int,text: String?) {
                when (text) {
                    "更改头像" -> {
                        selectPicture(1)
                    }
                    "查看头像" -> {
                        val imageView = binding.ivAvatar
                        XPopup.Builder(context).isRequestFocus(true)
                            .asImageViewer(imageView, info.icon?.f, false, -1, -1, 0, true, ImageLoader() as XPopupImageLoader)
                            .show()
                    }
                }
            }
        }
        ).show()
    }

    /**
     * 修改性别
     */
    private fun modifyGender(){
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCenterList(null, arrayOf("男","女"), object : OnSelectListener {
                override fun onSelect(position: Int, text: String?) {
                    val userInfo = DataOperation.getUserInfoNotNull()
                    // List positions start at 0, so 男 at position 0 becomes sex 1 and 女 becomes
                    // sex 2, the codes that updateInfo reads.
                    userInfo.sex = position + 1
                    presenter.modifyInfo(null, null, userInfo)
                }
            })
            .show()
    }

    /**
     * 修改生日
     */
    private fun modifyBirthday() {
        val calendar = Calendar.getInstance()
        // Starts the picker on the saved birthday held in birthDate.
        calendar.timeInMillis = birthDate
        val popupView = TimePickerPopupView(this)
            .setDefaultDate(calendar)
            .setYearRange(1900, Calendar.getInstance()[Calendar.YEAR])
            .setTimePickerListener(object : TimePickerListener {
                override fun onTimeChanged(date: Date?) {}
                override fun onTimeConfirm(date: Date, view: View?) {
                    // The chosen date is stored in the same yyyyMMdd form that updateInfo parses.
                    val birth = DateUtil.millisecondsToDate("yyyyMMdd", date.time)
                    val userInfo = DataOperation.getUserInfoNotNull()
                    userInfo.birth = birth
                    presenter.modifyInfo(null, null, userInfo)
                }
            })
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popupView).show()
    }

    /**
     * mode 1 sends the picked image as the avatar (first modifyInfo argument) and mode 2 as the
     * cover (second); any other mode sends nothing.
     */
    private fun selectPicture(mode: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isWeChatStyle(false) // 是否使用微信图片选择风格
            .isCamera(true) // 显示拍照按钮
            .selectionMode(PictureConfig.SINGLE) // 单选
            .isSingleDirectReturn(true) // 单选直接返回
            .imageFormat("jpg") // 拍摄保存图片格式后缀
            .isEnableCrop(true) // 裁剪
            .cropImageWideHigh(750, 750) // 裁剪宽高
            .withAspectRatio(1,1)
            .showCropGrid(true) // 是否显示裁剪矩形网格
            .rotateEnabled(false)
            .isCompress(true) // 图片压缩
            .minimumCompressSize(100) // 最小压缩size
            .compressQuality(70) // 图片压缩质量
            .isAndroidQTransform(true) //是否拷贝裁剪图至公有目录
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // An empty result shows the -1 message. A media item with no usable path shows
                    // the -2 message further down.
                    if (result.isEmpty()) {
                        toast("选择图片失败:-1")
                        return
                    }
                    val media = result[0]
                    media?.run {
                        var imagePath: String? = null
                        // Prefers the compressed file, then the cropped one, then the original
                        // path.
                        if (compressPath != null) {
                            imagePath = compressPath
                        } else if (cutPath != null) {
                            imagePath = cutPath
                        } else {
                            imagePath = path
                        }

                        Log.d("MyProfileActivity", "onResult: $imagePath")
                        imagePath?.let {
                            when (mode) {
                                1 -> {
                                    // The current stored info is sent along so the other profile
                                    // fields go with the new image.
                                    presenter.modifyInfo(imagePath, null, DataOperation.getUserInfoNotNull())
                                }
                                2 -> {
                                    presenter.modifyInfo(null, imagePath, DataOperation.getUserInfoNotNull())
                                }
                            }
                        } ?: kotlin.run { toast("选择图片失败:-2") }
                    }

                }

                override fun onCancel() {

                }

            })
    }

    override fun createPresenter(): MyProfilePresenter {
        return MyProfilePresenter()
    }

    /**
     * Errors only show a toast; the fields keep their last drawn values until the next resume or
     * update.
     */
    override fun onLoadingError(type: Int, message: String?) {
        toast(message)
    }

    /**
     * Redraws from the user info the presenter hands back after a change, without re-reading
     * storage.
     */
    override fun onUpdate(userInfo: UserInfo) {
        updateInfo(userInfo)
    }
}
