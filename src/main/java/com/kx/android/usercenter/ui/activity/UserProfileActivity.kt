/*
 * Shows a user's profile page with a collapsing header and a single works tab, for either the
 * signed-in user or the user named by the "userId" intent extra. init picks the path. For the
 * signed-in user it paints the header from locally stored user info and builds the pager at once,
 * and each onResume fetches the profile, saves changed fields locally and repaints through
 * setLocalData. For another user the header and pager are filled only after the fetch succeeds,
 * and a failed fetch closes the page. The fields userId, isFollow, sign, cover and background are
 * shared by these loaders and onClick, which opens follow and fan lists, the signature editor and
 * image viewers, or sends follow requests.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.diary.DiaryPlayerUpdateStatusEvent
import com.kx.android.repository.bean.me.UserMainProfile
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.ImageLoader
import com.kx.android.usercenter.R
import com.kx.android.usercenter.contract.FollowContract
import com.kx.android.usercenter.databinding.ActivityUserProfileNewBinding
import com.kx.android.usercenter.ui.fragment.UserProfileOpusFragment
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.NavigatorTabView
import com.lxj.xpopup.XPopup
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.jetbrains.anko.startActivity

/**
 * Acts as its own click listener for the header views registered in init, so every tap lands in
 * onClick.
 */
class UserProfileActivity : BaseViewBindingActivity<ActivityUserProfileNewBinding>(), View.OnClickListener {

    /**
     * Only 0 and 1 change the buttons in toggleFollow; any other value leaves their text and color
     * as they were.
     */
    private var isFollow = 0 //是否关注 0否，1是
    /**
     * Sent to the server fetch, the works fragment and the follow lists; setLocalData resets it to
     * the stored user's id.
     */
    private var userId = 0 //作品用户 id
    /**
     * Set once in init and never changed, so it fixes which loader, click behavior and onResume
     * refresh apply for the life of the page.
     */
    private var isMyself = true //作品所属用户是否是自己
    /**
     * Only setLocalData fills this, so it stays empty on another user's page; it is passed
     * unchanged to ModifySignActivity.
     */
    private var sign = "" //个性签名
    /**
     * An empty value means there is no avatar URL, and onClick then opens no image viewer.
     */
    private var cover = "" //头像 url
    /**
     * Background image URL, kept so that tapping ivBackground can open it full screen; empty or
     * the text "null" means none.
     */
    private var background = ""

    override fun init() {
        // When the extra is missing, the signed-in user's id is used, so the page opens as the
        // user's own profile.
        userId = intent.getIntExtra("userId", DataOperation.getUserInfoNotNull().id)
        isMyself = userId == DataOperation.getUserInfoNotNull().id

        setTransparentStatusBar()
        setDarkStatusBar()

        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        // The fake status bar view takes the real status bar height, so the header content starts
        // below the transparent status bar.
        binding.fakeSb.layoutParams.height = statusBarHeight

        // Posted because titleBar has no height until it is laid out. The collapsed height is
        // status bar plus title bar, e.g. 24px + 48px = 72px, so the toolbar stays fully visible
        // beneath the status bar when collapsed.
        binding.titleBar.post {
            binding.collapsingToolbar.minimumHeight = statusBarHeight + binding.titleBar.height
            binding.toolbar.layoutParams.height = statusBarHeight + binding.titleBar.height
        }

        val lpClose = binding.ivClose.layoutParams as CollapsingToolbarLayout.LayoutParams
        // The close button sits one and a half status bar heights from the top, e.g. a 24px status
        // bar gives 24 + 12 = 36px.
        lpClose.setMargins(0, statusBarHeight + statusBarHeight / 2, 0, 0)

        ViewUtil.setOnClickListener(
            this,
            binding.constraintCollaps,
            binding.ivClose,
            binding.tvEditOrFollow,
            binding.tvFollowSmall,
            binding.llFollow,
            binding.llFans,
            binding.llSign,
            binding.ivBackground,
            binding.ivAvatar
        )

        // The own profile paints at once from stored data; another user's page stays empty until
        // the network reply arrives.
        if (isMyself) {
            setLocalData()
            initViewPager()
        } else {
            ApiRequester.INSTANCE.getUserMainInfo(this,
                userId,
                object : JsonCallback<UserMainProfile>() {
                    override fun onSuccess(response: Response<UserMainProfile>?) {
                        // If the response, its body or its data is null, nothing is painted and
                        // the pager is never built.
                        response?.body()?.data?.apply {
                            // A missing follow state counts as not followed.
                            isFollow = userInfo?.isFollow ?: 0
                            toggleFollow()
                            // The follow buttons are made visible here, on another user's page
                            // only.
                            binding.tvEditOrFollow.visibility = View.VISIBLE
                            binding.tvFollowSmall.visibility = View.VISIBLE
                            binding.tvNickname.text = userInfo?.name
                            binding.tvNicknameSmall.text = userInfo?.name
                            // Sex 2 gets the female icon; every other value, including a missing
                            // one, gets the male icon.
                            if (userInfo?.sex == 2) {
                                GlideUtil.loadImage(
                                    this@UserProfileActivity,
                                    R.mipmap.ic_user_female,
                                    binding.ivGender
                                )
                            } else {
                                GlideUtil.loadImage(
                                    this@UserProfileActivity,
                                    R.mipmap.ic_user_male,
                                    binding.ivGender
                                )
                            }
                            // When userInfoCount is null, Kotlin's toString on the null result
                            // gives the text "null".
                            binding.tvFollow.text = userInfoCount?.attendCount.toString()
                            binding.tvFans.text = userInfoCount?.fansCount.toString()
                            // The counter rows are revealed only once counts have arrived.
                            if (binding.llFollow.visibility == View.INVISIBLE) {
                                binding.llFollow.visibility = View.VISIBLE
                            }
                            if (binding.llFans.visibility == View.INVISIBLE) {
                                binding.llFans.visibility = View.VISIBLE
                            }
                            binding.tvSign.text = userInfo?.sign ?: ""
                            // An empty signature hides the whole row here, while the own profile
                            // shows a prompt text instead.
                            if (binding.tvSign.text.isEmpty()) {
                                binding.llSign.visibility = View.GONE
                            }
                            background = userInfo?.cover?.f ?: ""
                            if (background.isEmpty()) {
                                GlideUtil.loadImage(
                                    this@UserProfileActivity,
                                    R.mipmap.ic_profile_bg,
                                    binding.ivBackground
                                )
                            } else {
                                GlideUtil.loadImage(
                                    this@UserProfileActivity,
                                    background,
                                    binding.ivBackground
                                )
                            }
                            cover = userInfo?.icon?.f ?: ""
                            // avatar is either a drawable resource id or a URL string, and both go
                            // to the same loader calls below.
                            val avatar = if (cover.isEmpty())
                                R.mipmap.ic_avatar_default_unofficial
                            else cover
                            GlideUtil.loadAvatarCover(
                                this@UserProfileActivity,
                                avatar,
                                binding.ivAvatar
                            )
                            GlideUtil.loadAvatarCover(
                                this@UserProfileActivity,
                                avatar,
                                binding.ivAvatarSmall
                            )
                            // The label shows the user's number field after an "ID:" prefix.
                            binding.tvLevel.text = "ID:${userInfo?.number}"

                            // The works tab is created only after a successful fetch, so a failed
                            // fetch never builds the fragment.
                            initViewPager()
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        // Any fetch error shows the message and closes the page, because there is
                        // nothing to show for another user.
                        toast(msg)
                        finish()
                    }
                },
                CacheMode.DEFAULT
            )
        }
    }

    /**
     * Repaints both the large and the small follow button from isFollow. It runs after the profile
     * loads, before each follow request and again when a request fails and the state is rolled
     * back.
     */
    private fun toggleFollow() {
        when (isFollow) {
            0 -> {
                binding.tvEditOrFollow.text = "关注"
                binding.tvFollowSmall.text = "关注"
                binding.tvEditOrFollow.background =
                    ColorDrawable(DisplayUtil.getColor(R.color.theme_main_color))
                binding.tvFollowSmall.background =
                    ColorDrawable(DisplayUtil.getColor(R.color.theme_main_color))
            }
            1 -> {
                binding.tvEditOrFollow.text = "已关注"
                binding.tvFollowSmall.text = "已关注"
                binding.tvEditOrFollow.background =
                    ColorDrawable(DisplayUtil.getColor(R.color.btn_disable_color))
                binding.tvFollowSmall.background =
                    ColorDrawable(DisplayUtil.getColor(R.color.btn_disable_color))
            }
        }
    }

    /**
     * Paints the header from the locally stored user. init calls it directly, and onResume calls
     * it after saving fresh server data, so both paths share one painter.
     */
    private fun setLocalData() {
        DataOperation.getUserInfoNotNull().apply {
            // When doOrLogin(true, true) returns false the activity finishes, and return@apply
            // leaves only this block, so init still goes on to initViewPager.
            if (!DataOperation.doOrLogin(true, true)) {
                finish()
                return@apply
            }
            userId = id
            binding.tvEditOrFollow.text = "编辑"
            binding.tvEditOrFollow.background =
                ColorDrawable(DisplayUtil.getColor(R.color.theme_main_color))
            binding.tvEditOrFollow.visibility = View.VISIBLE
            binding.tvNickname.text = name
            binding.tvNicknameSmall.text = name
            if (sex == 2) {
                GlideUtil.loadImage(this@UserProfileActivity, R.mipmap.ic_user_female, binding.ivGender)
            } else {
                GlideUtil.loadImage(this@UserProfileActivity, R.mipmap.ic_user_male, binding.ivGender)
            }
            // The signature edit icon is shown on the own profile only.
            binding.ivSign.visibility = View.VISIBLE
            this@UserProfileActivity.sign = sign ?: ""
            // A blank or whitespace-only signature shows the prompt text, e.g. "  " trims to
            // empty; the field keeps the raw value for the editor.
            binding.tvSign.text =
                if (this@UserProfileActivity.sign.trim().isEmpty()) "点击添加个性签名" else this@UserProfileActivity.sign
            background = cover?.f ?: ""
            // The literal text "null" is treated like an empty URL, the same check onClick makes
            // before opening the viewer.
            if (background.isEmpty() || background == "null") {
                GlideUtil.loadImage(this@UserProfileActivity, R.mipmap.ic_profile_bg, binding.ivBackground)
            } else {
                GlideUtil.loadImage(this@UserProfileActivity, background, binding.ivBackground)
            }
            this@UserProfileActivity.cover = icon?.f ?: ""
            // The stored cover string goes to the loader as is, even when empty.
            GlideUtil.loadAvatarCover(this@UserProfileActivity, this@UserProfileActivity.cover, binding.ivAvatar)
            GlideUtil.loadAvatarCover(this@UserProfileActivity, this@UserProfileActivity.cover, binding.ivAvatarSmall)
            if (lv == 0) level
            binding.tvLevel.text = "ID:$number"
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after init, so returning from
        // MyProfileActivity or ModifySignActivity shows the edited values.
        if (isMyself) {
            ApiRequester.INSTANCE.getUserMainInfo(this,
                DataOperation.getUserInfoNotNull().id,
                object : JsonCallback<UserMainProfile>() {
                    override fun onSuccess(response: Response<UserMainProfile>?) {
                        response?.body()?.data?.apply {
                            // The stored user object is updated in place, saved, and then read
                            // back by setLocalData to repaint.
                            DataOperation.getUserInfoNotNull().apply {
                                if (name != userInfo?.name) {
                                    name = userInfo?.name ?: ""
                                }
                                // If the stored icon or cover object is null, the safe call skips
                                // the assignment and that URL is not updated.
                                if (icon?.f != userInfo?.icon?.f) {
                                    icon?.f = userInfo?.icon?.f ?: ""
                                }
                                if (cover?.f != userInfo?.cover?.f) {
                                    cover?.f = userInfo?.cover?.f ?: ""
                                }
                                // The counters are painted only here and in onCacheSuccess,
                                // because setLocalData does not touch them.
                                binding.tvFollow.text = userInfoCount?.attendCount.toString()
                                binding.tvFans.text = userInfoCount?.fansCount.toString()
                                if (binding.llFollow.visibility == View.INVISIBLE) {
                                    binding.llFollow.visibility = View.VISIBLE
                                }
                                if (binding.llFans.visibility == View.INVISIBLE) {
                                    binding.llFans.visibility = View.VISIBLE
                                }
                                if (sign != userInfo?.sign) {
                                    sign = userInfo?.sign ?: ""
                                }
                                // A missing sex becomes 0, which setLocalData shows with the male
                                // icon.
                                sex = userInfo?.sex ?: 0
                                // The level goes through a string: 5 becomes "5" and then 5, while
                                // a missing lv becomes "null", parses to null and keeps the old
                                // stored lv.
                                lv = userInfo?.lv.toString().toIntOrNull() ?: lv
                                DataOperation.saveUserInfo(this)

                                // Repainting through setLocalData also repeats its doOrLogin check
                                // on every refresh.
                                setLocalData()
                            }
                        }
                    }

                    // For a cached response only the follow and fan counters are painted; the rest
                    // of the header waits for onSuccess.
                    override fun onCacheSuccess(response: Response<UserMainProfile>?) {
                        super.onCacheSuccess(response)
                        response?.body()?.let {
                            binding.tvFollow.text = it.data.userInfoCount?.attendCount.toString()
                            binding.tvFans.text = it.data.userInfoCount?.fansCount.toString()
                            if (binding.llFollow.visibility == View.INVISIBLE) {
                                binding.llFollow.visibility = View.VISIBLE
                            }
                            if (binding.llFans.visibility == View.INVISIBLE) {
                                binding.llFans.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        // A refresh error only shows a toast and the page stays open with the data
                        // already shown.
                        toast(msg)
                    }
                })
        }
    }

    /**
     * Builds a one-entry fragment list whose works page receives userId and isMyself as arguments.
     * A MagicIndicator navigator sized from the same list gives the tab titles and underline, and
     * ViewPagerHelper keeps the tabs in step with paging.
     */
    private fun initViewPager() {
        val list: MutableList<BaseFragmentAdapter.Fragments> = mutableListOf()
        list.add(
            BaseFragmentAdapter.Fragments(
                UserProfileOpusFragment::class.java, "作品",
                bundleOf(Pair("userId", userId), Pair("isMyself", isMyself))
            )
        )
        binding.vpContainer.adapter = BaseFragmentAdapter(supportFragmentManager, list)

        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the tab titles evenly across the full width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(
                context: Context,
                i: Int
            ): IPagerTitleView? {
                val navigatorTabView =
                    NavigatorTabView(context)
                navigatorTabView.tvTitle.text = list[i].title
                navigatorTabView.setSelectedColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_theme
                    )
                )
                navigatorTabView.setNormalColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_black
                    )
                )
                // Tapping a title pages the ViewPager to that title's index.
                navigatorTabView.setOnClickListener {
                    binding.vpContainer.currentItem = i
                }
                return navigatorTabView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator =
                    LinePagerIndicator(context)
                linePagerIndicator.setColors(DisplayUtil.getColor(R.color.color_text_theme))
                // MODE_EXACTLY draws the underline at the fixed lineWidth below, 22dp, instead of
                // the title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = DisplayUtil.getDimensionPixelOffset(R.dimen._22dp).toFloat()
                linePagerIndicator.roundRadius =
                    DisplayUtil.getDimensionPixelOffset(R.dimen._4dp).toFloat()
                return linePagerIndicator
            }
        }
        binding.tab.navigator = commonNavigator
        ViewPagerHelper.bind(binding.tab, binding.vpContainer)
        binding.vpContainer.currentItem = 1
    }

    override fun initBinding(): ActivityUserProfileNewBinding {
        return ActivityUserProfileNewBinding.inflate(layoutInflater)
    }

    /**
     * Picks the action by comparing the clicked view with each bound view.
     */
    override fun onClick(v: View?) {
        v?.apply {
            when (this) {
                binding.ivClose -> finish()
                // The large and the small button behave the same: edit on the own profile, toggle
                // following on anyone else's.
                binding.tvEditOrFollow, binding.tvFollowSmall -> {
                    if (isMyself) {
                        startActivity<MyProfileActivity>()
                    } else {
                        // The follow request and the button change happen only when doOrLogin
                        // succeeds; otherwise onClick returns with nothing changed.
                        if (!DataOperation.doOrLogin(true, true)) return
                        // flag carries the follow state from before the click, so 0 asks to follow
                        // and 1 asks to unfollow. The button is flipped by toggleFollow() before
                        // the request runs, and onError restores isFollow from flag.
                        val flag: Int = if (isFollow == 0) {
                            isFollow = 1
                            0
                        } else {
                            isFollow = 0
                            1
                        }
                        toggleFollow()
                        ApiRequester.INSTANCE.followUser(this@UserProfileActivity,
                            userId,
                            flag,
                            object : JsonCallback<BaseResult>() {
                                override fun onSuccess(response: Response<BaseResult>?) {
                                    // The event goes out once the request succeeds, and carries
                                    // the same flag as the request.
                                    postEvent(
                                        DiaryPlayerUpdateStatusEvent(DiaryPlayerUpdateStatusEvent.TYPE_FOLLOW,
                                            bundleOf(Pair("userId", userId), Pair("flag", flag)))
                                    )
                                }

                                override fun onError(code: Int, msg: String) {
                                    // Rolls back to the state from before the click, e.g. a failed
                                    // follow (flag 0) puts isFollow back to 0 and the button back
                                    // to follow.
                                    isFollow = flag
                                    toggleFollow()
                                    toast(msg)
                                }
                            })
                    }
                }
                // On the own profile the follow list gets no userId extra; for another user that
                // user's id is passed.
                binding.llFollow -> {

                    if (isMyself) {
                        startActivity<FollowActivity>("type" to FollowContract.TYPE_LIST_FOLLOW)
                    } else {
                        startActivity<FollowActivity>("type" to FollowContract.TYPE_LIST_FOLLOW, "userId" to userId)
                    }
                }
                binding.llFans -> {
                    if (isMyself) {
                        startActivity<FollowActivity>("type" to FollowContract.TYPE_LIST_FANS)
                    } else {
                        startActivity<FollowActivity>("type" to FollowContract.TYPE_LIST_FANS, "userId" to userId)
                    }
                }
                // Signature taps do nothing on another user's page.
                binding.llSign -> {
                    if (!isMyself) {
                        return
                    }
                    startActivity<ModifySignActivity>("text" to sign)
                }
                binding.ivBackground -> {
                    // A local copy of the field, tested here for both an empty value and the text
                    // "null".
                    val background = this@UserProfileActivity.background
                    if (background.isEmpty() || background == "null") {
                        return
                    }
                    XPopup.Builder(this@UserProfileActivity.context)
                        .isRequestFocus(true)
                        .asImageViewer(null, background, false, -1, -1, 0, true,
                            ImageLoader())
                        .show()
                }
                binding.ivAvatar -> {
                    // An empty cover means there is no avatar URL, so no viewer opens.
                    if (cover.isEmpty()) {
                        return
                    }
                    XPopup.Builder(this@UserProfileActivity.context)
                        .isRequestFocus(true)
                        .asImageViewer(null, cover, false, -1, -1, 0, true,
                            ImageLoader())
                        .show()
                }
            }
        }
    }

}
