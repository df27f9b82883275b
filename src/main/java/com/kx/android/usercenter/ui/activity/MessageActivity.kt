/*
 * Hub screen for the message categories. It requests the message center summary once in init and
 * writes its four texts into the matching rows, and a click on a row opens the list screen for
 * that category. On a failed request only a toast is shown, and the row texts stay as laid out.
 */
package com.kx.android.usercenter.ui.activity

import android.content.Intent
import android.view.View
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.MessageCenter
import com.kx.android.usercenter.databinding.ActivityMessageBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.ViewUtil
import com.lzy.okgo.model.Response

class MessageActivity : BaseViewBindingActivity<ActivityMessageBinding>(),
    View.OnClickListener {

    override fun init() {
        setWhiteStatusBar()
        // Registers this activity as the click listener for all four rows; onClick tells them
        // apart by view identity.
        ViewUtil.setOnClickListener(
            this,
            binding.llComments,
            binding.llFans,
            binding.llLike,
            binding.llNotice
        )

        ApiRequester.INSTANCE.getMessageCenterList(this, object : JsonCallback<MessageCenter>() {
            override fun onSuccess(response: Response<MessageCenter>?) {
                val body = response?.body()?.data
                // A missing body or data leaves the texts unchanged.
                body?.let {
                    binding.tvComments.text = it.commentMsg
                    binding.tvLike.text = it.likeMsg
                    binding.tvFans.text = it.followMsg
                    binding.tvNotice.text = it.originalMsg
                }
            }

            override fun onError(code: Int, msg: String?) {
                toast(msg)
            }

        })
    }

    override fun initBinding(): ActivityMessageBinding =
        ActivityMessageBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        // A click on a view that is not one of the four rows does nothing.
        v?.let {
            when (it) {
                binding.llComments -> {
                    startActivity(Intent(context, CommentListActivity::class.java))
                }
                binding.llLike -> {
                    startActivity(Intent(context, LikeListActivity::class.java))
                }
                binding.llFans -> {
                    startActivity(Intent(context, FanListActivity::class.java))
                }
                binding.llNotice -> {
                    startActivity(Intent(context, NoticeActivity::class.java))
                }
            }
        }
    }
}
