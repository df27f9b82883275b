/*
 * Shows the About screen: applies a white status bar, then fills the version and application-name
 * views of the binding that initBinding inflates.
 */
package com.kx.android.usercenter.ui.activity

import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivityAboutBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.AppUtil
import com.tencent.smtt.sdk.QbSdk

class AboutActivity : BaseViewBindingActivity<ActivityAboutBinding>() {
    override fun init() {
        setWhiteStatusBar()
        try {
            QbSdk.getTbsVersion(this)
        }catch (e:Exception){

        }

        // The version name gets a "v" prefix, so "1.2.0" is shown as "v1.2.0".
        binding.tvVersion.text = "v" + AppUtil.getVersionName(this)
        binding.tvName.text = getString(R.string.application_name)

    }

    override fun initBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }
}
