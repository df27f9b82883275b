/*
 * Collects a nickname, gender and birth date to complete a profile, then either posts them or lets
 * the user skip. All five clickable views share onClick, which tells them apart by id. The gender
 * and birth fields plus the nickname text feed check, which enables posting only when all three
 * are set. Posting sends ModifyInfoParams as JSON. On a body with code 0 it stores the returned
 * user, posts IndexToActivityEvent and closes. Skip posts the same event and closes without
 * saving.
 */
package com.kx.android.login.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.kx.android.login.R
import com.kx.android.login.databinding.ActivitySupplementBinding
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.bean.me.params.ModifyInfoParams
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ViewUtil
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import java.util.Calendar

class SupplementActivity : BaseViewBindingActivity<ActivitySupplementBinding>(), View.OnClickListener {
    /**
     * 生日
     */
    private var birth: Long = 0

    /**
     * 性别
     * 男-1 女-2 未选择-(-1)
     */
    private var gender = -1

    private val genderBoy = 1
    private val genderGirl = 2

    override fun init() {
        setWhiteStatusBar()
        // One listener, this activity, serves all five views.
        ViewUtil.setOnClickListener(
            this,
            binding.tvPost,
            binding.tvSkip,
            binding.tvBirth,
            binding.tvBoy,
            binding.tvGirl
        )
        // Every nickname edit re-runs check.
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                check()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Runs once with -1, so both options show the unselected icon. Since birth is still 0,
        // posting starts disabled.
        updateGender(gender)
    }

    override fun shouldHideKeyboardTouchOutside(): Boolean {
        return true
    }

    private fun check() {
        // A nickname of only spaces trims to empty and keeps posting disabled.
        binding.tvPost.isEnabled = binding.etNickname.text.trim().isNotBlank() && gender != -1 && birth != 0L
    }

    /**
     * Marks exactly one option for 1 or 2 and neither for any other value, then rechecks the post
     * state.
     */
    private fun updateGender(gender: Int) {
        if (gender == genderBoy) {
            binding.tvBoy.setDrawable2(DisplayUtil.getDrawable(R.mipmap.ic_register_select))
            binding.tvGirl.setDrawable2(DisplayUtil.getDrawable(R.mipmap.ic_register_unselect))
        } else if (gender == genderGirl) {
            binding.tvBoy.setDrawable2(DisplayUtil.getDrawable(R.mipmap.ic_register_unselect))
            binding.tvGirl.setDrawable2(DisplayUtil.getDrawable(R.mipmap.ic_register_select))
        } else {
            binding.tvBoy.setDrawable2(DisplayUtil.getDrawable(R.mipmap.ic_register_unselect))
            binding.tvGirl.setDrawable2(DisplayUtil.getDrawable(R.mipmap.ic_register_unselect))
        }
        check()
    }

    override fun initBinding(): ActivitySupplementBinding {
        return ActivitySupplementBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_boy -> {
                gender = genderBoy
                updateGender(gender)
            }
            R.id.tv_girl -> {
                gender = genderGirl
                updateGender(gender)
            }
            R.id.tv_birth -> {
                // The picker's end is set to now, which rules out future dates. The chosen millis
                // replace birth, and the label shows them as yyyy-MM-dd.
                TimePickerBuilder(this, OnTimeSelectListener { date, view ->
                    birth = date.time
                    binding.tvBirth.text = DateUtil.millisecondsToDate("yyyy-MM-dd", birth)
                    check()
                })
                    .setCancelColor(DisplayUtil.getColor(R.color.theme_text_color_light))
                    .setRangDate(null, Calendar.getInstance())
                    .build()
                    .show()
            }
            R.id.tv_post -> {
                // Birth is sent as yyyyMMdd, unlike the yyyy-MM-dd label, and the last two fields
                // are passed as null.
                val params = ModifyInfoParams(
                    binding.etNickname.text.toString().trim(),
                    gender.toString(),
                    DateUtil.millisecondsToDate("yyyyMMdd", birth),
                    null,
                    null
                )
                val json = GsonFactory.getGson().toJson(params)
                Log.d("SupplementActivity", "modifyInfo: $json")
                val httpParams = HttpParams()
                // The whole parameter object travels as one JSON string under the single form key
                // "p".
                httpParams.put("p", json)
                ApiRequester.INSTANCE.modifyInfo(this, httpParams, object : JsonCallback<LoginUserInfo>() {
                    override fun onSuccess(response: Response<LoginUserInfo>?) {
                        // Only code 5 (a stale login) gets here without code 0; the profile
                        // was not saved, so the screen stays open for a retry.
                        if (response?.body()?.code != 0) {
                            toast(response?.body()?.msg)
                            return
                        }
                        // The response's userInfo is serialized and parsed again to turn it into
                        // the UserInfo type that saveUserInfo takes.
                        val userInfoJson = GsonFactory.getGson().toJson(response?.body()?.data?.userInfo)
                        DataOperation.saveUserInfo(GsonFactory.getGson().fromJson(userInfoJson, UserInfo::class.java))
                        // The event is posted only after the user is stored, and then the screen
                        // closes.
                        postEvent(IndexToActivityEvent())
                        finish()
                    }

                    // Request errors only show the message, so the user can tap post again.
                    override fun onError(code: Int, msg: String?) {
                        toast(msg)
                    }
                })
            }
            R.id.tv_skip -> {
                // Skip posts the same event as a successful post but saves nothing.
                postEvent(IndexToActivityEvent())
                finish()
            }
        }
    }
}
