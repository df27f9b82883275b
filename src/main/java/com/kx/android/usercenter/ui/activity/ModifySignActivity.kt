/*
 * Edits the personal signature and, unlike the other edit screens, saves it straight to the
 * server. save builds a ModifyInfoParams from the locally stored user info with the new sign and
 * sends it as JSON in one form field. On success it stores the returned user info locally and
 * finishes, and errors only show a toast. The screen returns no result to its caller.
 */
package com.kx.android.usercenter.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.bean.me.params.ModifyInfoParams
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.databinding.ActivityModifySignBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class ModifySignActivity : BaseViewBindingActivity<ActivityModifySignBinding>() {
    override fun init() {
        setWhiteStatusBar()
        binding.titleBar.rightView.setOnClickListener {
            save()
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.text = "${s?.length}/100"
            }
        })
        binding.etInput.setText(intent.getStringExtra("text"))
        binding.etInput.setSelection(binding.etInput.length())
    }

    private fun save() {
        // Whitespace-only input is refused with a toast.
        if (binding.etInput.text.trim().isEmpty()) {
            toast("请输入个性签名")
            return
        }

        val userInfo = DataOperation.getUserInfoNotNull()
        // The untrimmed text is stored; the trim above only decides whether the input is empty.
        userInfo.sign = binding.etInput.text.toString()
        // The other profile fields are sent as stored, alongside the new sign, with sex converted
        // to a string.
        val modifyInfoParams = ModifyInfoParams(
            userInfo.name,
            userInfo.sex.toString(),
            userInfo.birth,
            userInfo.kindergarten,
            userInfo.sign
        )

        val params = HttpParams()
        // The whole parameter object travels as one JSON string under the key "p".
        params.put("p", GsonFactory.getGson().toJson(modifyInfoParams))
        ApiRequester.INSTANCE.modifyInfo(this, params, object : JsonCallback<LoginUserInfo>() {

            override fun onSuccess(response: Response<LoginUserInfo>?) {
                // The returned user info is serialized and then parsed back into UserInfo, which
                // turns the response type into the type that DataOperation stores.
                val result = response?.body()?.let {
                    GsonFactory.getGson().toJson(it.data.userInfo)
                }
                val userInfo = GsonFactory.getGson().fromJson(result, UserInfo::class.java)
                // If no user info could be built, the screen stays open.
                userInfo?.let {
                    DataOperation.saveUserInfo(it)
                    finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                toast(msg)
            }
        })
    }

    override fun initBinding(): ActivityModifySignBinding =
        ActivityModifySignBinding.inflate(layoutInflater)

    override fun shouldHideKeyboardTouchOutside(): Boolean = true

}
