/*
 * Fan list screen that only inflates its layout through view binding and sets a white status bar,
 * with no behavior of its own.
 */
package com.kx.android.usercenter.ui.activity

import com.kx.android.usercenter.databinding.ActivityFanListBinding
import com.kx.baselibrary.base.BaseViewBindingActivity

// 粉丝列表界面
class FanListActivity : BaseViewBindingActivity<ActivityFanListBinding>() {

    override fun init() {
        setWhiteStatusBar()
    }

    override fun initBinding(): ActivityFanListBinding =
        ActivityFanListBinding.inflate(layoutInflater)
}
