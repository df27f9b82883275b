/*
 * Shows the user's profile header above a menu list in a single RecyclerView, and sends taps on
 * the header, the toolbar buttons and the menu rows to other screens. initView inflates the header
 * and binds its views into lateinit fields, lazyInit fills the menu rows, and onResume fills the
 * header each time the fragment resumes. When logged in, onResume fills it from cached then
 * network profile data; otherwise it shows a not-logged state. Requests are tagged with the
 * fragment so onStop can cancel them. Menu clicks are matched by title string, so the titles in
 * lazyInit and onItemClick must stay identical.
 */
package com.kx.android.usercenter.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.UserMainProfile
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.MeFragmentMenuAdapter
import com.kx.android.usercenter.contract.FollowContract
import com.kx.android.usercenter.databinding.FragmentMeBinding
import com.kx.android.usercenter.entity.MeFragmentMenu
import com.kx.android.usercenter.ui.activity.CreationCenterActivity
import com.kx.android.usercenter.ui.activity.FavoritesActivity
import com.kx.android.usercenter.ui.activity.FeedbackActivity
import com.kx.android.usercenter.ui.activity.FollowActivity
import com.kx.android.usercenter.ui.activity.MessageActivity
import com.kx.android.usercenter.ui.activity.MyComicBookActivity
import com.kx.android.usercenter.ui.activity.SettingActivity
import com.kx.android.usercenter.ui.activity.UserProfileActivity
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.jetbrains.anko.startActivity

class MeFragment : BaseViewBindingFragment<FragmentMeBinding>(R.layout.fragment_me), View.OnClickListener,
    OnItemClickListener {

    /**
     * The adapter shows the header plus the rows in list; onItemClick reads list by the position
     * it receives.
     */
    private val adapter = MeFragmentMenuAdapter()
    private val list = mutableListOf<MeFragmentMenu>()
    /**
     * Bound in initView; onResume reads these, so initView must have run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvUsername: TextView
    private lateinit var tvNotLogged: View
    private lateinit var ivAvatar: ImageView
    private lateinit var tvFollow: TextView
    private lateinit var tvFans: TextView
    private lateinit var llFans: View

    override fun initBinding(view: View): FragmentMeBinding {
        return FragmentMeBinding.bind(view)
    }

    override fun initView() {
        ViewUtil.setOnClickListener(this, binding.flMessage, binding.flSettings)
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        // Inflated against rvContent with attachToRoot false, so it gets RecyclerView layout
        // params while the adapter decides where it is attached.
        val inflate = layoutInflater.inflate(R.layout.header_me_profile, binding.rvContent, false).apply {
            findViewById<View>(R.id.iv_avatar).setOnClickListener(this@MeFragment)
            findViewById<View>(R.id.ll_profile).setOnClickListener(this@MeFragment)
            findViewById<View>(R.id.ll_follow_text).setOnClickListener(this@MeFragment)
            findViewById<View>(R.id.ll_fans_text).setOnClickListener(this@MeFragment)
            tvUsername = findViewById<TextView>(R.id.tv_username)
            ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
            tvFollow = findViewById<TextView>(R.id.tv_follow)
            tvFans = findViewById<TextView>(R.id.tv_fans)
            tvNotLogged = findViewById<View>(R.id.tv_not_logged)
            llFans = findViewById<View>(R.id.ll_fans)
        }
        adapter.addHeaderView(inflate)
        adapter.setOnItemClickListener(this)
    }

    override  fun onResume() {
        super.onResume()
        // Logged-in users see the follow/fans block and get a profile request; everyone else gets
        // the placeholder state in the else branch.
        if (DataOperation.isLogin()) {
            llFans.visibility = View.VISIBLE
            tvNotLogged.visibility = View.GONE
            // Passing this as the tag ties the request to the OkGo.cancelTag call in onStop.
            ApiRequester.INSTANCE.getUserMainInfo(this, DataOperation.getUserInfoNotNull().id,
                object : JsonCallback<UserMainProfile>() {
                    // Cached data may arrive before the network result; the avatar here comes from
                    // the locally saved user info, not from the cached response.
                    override fun onCacheSuccess(response: Response<UserMainProfile>?) {
                        super.onCacheSuccess(response)
                        response?.body()?.apply {
                                GlideUtil.loadAvatarCover(context,
                                    DataOperation.getUserInfoNotNull().icon?.f ?: R.mipmap.ic_avatar_default_unofficial,
                                    ivAvatar
                                )
                                tvUsername.text = this.data?.userInfo?.name ?: ""
                                tvFollow.text = this.data?.userInfoCount?.attendCount.toString()
                            tvFans.text = this.data?.userInfoCount?.fansCount.toString()
                        }
                    }

                    // The server result overwrites the locally stored name and icon, and
                    // saveUserInfo persists them so later reads of getUserInfoNotNull see the
                    // fresh values. Elvis binds tighter than !=, so each side is compared against
                    // the server value or "". If the server name is null and the stored name is
                    // "Ann", the stored name becomes "".
                    override fun onSuccess(response: Response<UserMainProfile>?) {
                        response?.body()?.apply {
                            val userInfoNotNull = DataOperation.getUserInfoNotNull()
                            tvUsername.text = this.data.userInfo?.name ?: ""
                            if (userInfoNotNull.name != this.data.userInfo?.name ?: "") {
                                userInfoNotNull.name = this.data.userInfo?.name ?: ""
                            }
                            // The icon value is written only when a stored icon object exists; the
                            // safe call skips the assignment when icon is null.
                            if (userInfoNotNull.icon?.f != this.data.userInfo?.icon?.f ?: "") {
                                userInfoNotNull.icon?.f = this.data?.userInfo?.icon?.f ?: ""
                            }
                            // The avatar falls back to the default drawable resource only when no
                            // stored icon object exists; an empty icon string is still passed to
                            // Glide.
                            GlideUtil.loadAvatarCover(context,
                                userInfoNotNull.icon?.f ?: R.mipmap.ic_avatar_default_unofficial,
                                ivAvatar
                            )
                            DataOperation.saveUserInfo(userInfoNotNull)
                            tvFollow.text = this.data.userInfoCount?.attendCount.toString()
                            tvFans.text = this.data.userInfoCount?.fansCount.toString()
                        }
                    }

                    // Errors are ignored, so the header keeps whatever the cache callback or the
                    // previous resume displayed.
                    override fun onError(code: Int, msg: String?) {
                    }
                })
        } else {
            // The logged-out state resets the avatar, hides the counts and replaces the name with
            // the not-logged string on every resume.
            GlideUtil.loadImage(context, R.mipmap.ic_avatar_default_unofficial, ivAvatar)
            llFans.visibility = View.GONE
            tvNotLogged.visibility = View.VISIBLE
            tvUsername.text = getString(R.string.not_logged)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels any request still pending for this fragment, so callbacks do not arrive after it
        // stops.
        OkGo.getInstance().cancelTag(this)
    }

    /**
     * Each title doubles as the key matched in onItemClick.
     */
    override fun lazyInit() {
        list.add(MeFragmentMenu("跟读绘本", R.mipmap.ic_me_comic_book))
        list.add(MeFragmentMenu("上传作品", R.mipmap.ic_me_creation))
        list.add(MeFragmentMenu("我的小日记", R.mipmap.ic_me_diary))
        list.add(MeFragmentMenu("我的收藏", R.mipmap.ic_me_collection))
        list.add(MeFragmentMenu("问题反馈", R.mipmap.ic_me_feedback))
        adapter.setList(list)
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.iv_avatar, R.id.ll_profile -> {
                // doOrLogin decides whether the action runs; when it returns false the profile
                // screen is not opened. Settings, follow and fans below have no such check.
                if (DataOperation.doOrLogin())
                    this.context?.startActivity<UserProfileActivity>()
            }
            R.id.fl_message -> {
                if (DataOperation.doOrLogin())
                    startActivity(Intent(this.context, MessageActivity::class.java))
            }
            R.id.fl_settings -> {
                startActivity(Intent(this.context, SettingActivity::class.java))
            }
            // The type extra tells FollowActivity whether to list followed users or fans.
            R.id.ll_follow_text -> {
                this.context?.startActivity<FollowActivity>("type" to FollowContract.TYPE_LIST_FOLLOW)
            }
            R.id.ll_fans_text -> {
                this.context?.startActivity<FollowActivity>("type" to FollowContract.TYPE_LIST_FANS)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every menu row requires login; nothing is opened when doOrLogin returns false.
        if (!DataOperation.doOrLogin())
            return
        when (list[position].title) {
            "跟读绘本" -> {
                this.context?.startActivity<MyComicBookActivity>()
            }
            "上传作品" -> {
                this.context?.startActivity<CreationCenterActivity>()
            }
            "我的小日记" -> {
                // The diary row posts an event for another screen to handle, instead of starting
                // an activity.
                postEvent(IndexToActivityEvent(IndexToActivityEvent.DIARY))
            }
            "我的收藏" -> {
                this.context?.startActivity<FavoritesActivity>()
            }
            "问题反馈" -> {
                this.context?.startActivity<FeedbackActivity>()
            }
        }
    }
}
