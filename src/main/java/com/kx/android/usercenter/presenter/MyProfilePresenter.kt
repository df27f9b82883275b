/*
 * Uploads edits to the user's profile and stores what the server returns. modifyInfo packs the
 * text fields as JSON under p and adds the avatar and cover images as files when they are present.
 * On success it saves the returned user info locally and then passes it to the view.
 */
package com.kx.android.usercenter.presenter

import android.util.Log

import com.kx.android.repository.bean.me.LoginUserInfo
import com.kx.android.repository.bean.me.UserInfo
import com.kx.android.repository.bean.me.params.ModifyInfoParams
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.contract.MyProfileContract
import com.kx.android.usercenter.model.MyProfileModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

import java.io.File

class MyProfilePresenter : BasePresenter<MyProfileContract.Model, MyProfileContract.View>(),
    MyProfileContract.Presenter {
    override fun createModel(): MyProfileContract.Model {
        return MyProfileModel()
    }

    override fun modifyInfo(avatarPath: String?, coverPath: String?, userInfo: UserInfo) {
        val view = getView() ?: return
        val modifyInfoParams = ModifyInfoParams(
            userInfo.name, userInfo.sex.toString(),
            userInfo.birth, userInfo.kindergarten, userInfo.sign
        )
        val params = HttpParams()
        val jsonStr = GsonFactory.getGson().toJson(modifyInfoParams)
        Log.d("MyProfilePresenter", "----->  modifyInfo() called : $jsonStr")
        // A null path, or a path to a file that does not exist, leaves that part out of the
        // upload, and the other fields still go through.
        avatarPath?.let {
            val file = File(it)
            if (file.exists()) {
                params.put("icon", file)
            }
        }
        coverPath?.let {
            val file = File(it)
            if (file.exists()) {
                params.put("cover", file)
            }
        }
        params.put("p", jsonStr)
        // If the model is null, the params built above are dropped and no request is made.
        getModel()?.modifyInfo(view.selfActivity, params, object : JsonCallback<LoginUserInfo>() {
            override fun onSuccess(response: Response<LoginUserInfo>?) {
                response?.body()?.let { loginUserInfo ->
                    val userInfoJson =
                        GsonFactory.getGson().toJson(loginUserInfo.data.userInfo)
                    val responseUserInfo =
                        GsonFactory.getGson().fromJson(userInfoJson, UserInfo::class.java)
                    responseUserInfo?.let {
                        // A null result from fromJson skips both the save and onUpdate.
                        DataOperation.saveUserInfo(it)
                        view.onUpdate(it)
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                view.onLoadingError(-1, msg)
            }

        })
    }
}
