/*
 * Sends follow or unfollow requests and loads a page of users for a given list type, with the
 * model from createModel making the requests. Both methods return early when the view or the model
 * is null. The follow callback bodies are empty, so the view hears nothing about that request's
 * outcome.
 */
package com.kx.android.usercenter.presenter

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.me.FollowBean
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.contract.FollowContract
import com.kx.android.usercenter.model.FollowModel
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.Response

class FollowPresenter : BasePresenter<FollowContract.Model, FollowContract.View>(),
    FollowContract.Presenter {
    override fun createModel(): FollowContract.Model = FollowModel()

    override fun followUser(userId: Int, followFlag: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return

        model.followUser(view.selfActivity, userId, followFlag, object : JsonCallback<BaseResult>() {
            override fun onSuccess(response: Response<BaseResult>?) {

            }


            override fun onError(code: Int, msg: String?) {

            }

        })
    }

    override fun getList(type: Int, userId: Int?, page: Int) {
        val view = getView() ?: return
        val model = getModel() ?: return

        model.getList(
            view.selfActivity,
            type,
            userId ?: DataOperation.getUserInfoNotNull().id,
            page,
            object : JsonCallback<FollowBean>() {
                override fun onSuccess(response: Response<FollowBean>?) {
                    response?.body()?.data?.apply {
                        if (!userList.isNullOrEmpty()) {
                            view.showList(userList)
                            // Because apply is inline, this return leaves onSuccess itself. Every
                            // other case, including a null body or data, falls through to the
                            // empty list below.
                            return
                        }
                    }
                    view.showList(emptyList())
                }

                override fun onFinish() {
                    super.onFinish()
                    view.hideLoading()
                }

                override fun onError(code: Int, msg: String?) {
                    view.onLoadingError(code, msg)
                }

            })
    }
}
