/*
 * Handles comment, like and collect actions for a work through CommentModel, reporting to the view
 * captured when each call starts. getComment and getChildComment load pages of comments and share
 * the private topId. Each of them overwrites topId only when a top comment id is supplied, so a
 * later call without one filters against the last id set. addComment, like and collection build
 * request parameters and report errors to the view. addComment also passes the server's message to
 * the view.
 */
package com.kx.android.home.presenter

import com.kx.android.home.contract.OpusCommonContract
import com.kx.android.home.model.CommentModel
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.home.params.CommentParams
import com.kx.android.repository.bean.home.params.LikeParams
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.ToastUtil
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import java.io.File

open class OpusCommonPresenter :
    BasePresenter<OpusCommonContract.Model, OpusCommonContract.View>(), OpusCommonContract
.Presenter {

    // Id of the top comment last passed to getComment or getChildComment. It starts at 0 and
    // decides which comment is dropped from pages after the first.
    private var topId: Int = 0

    // topId is stored before the request so that the filter in onSuccess compares against the id
    // given for this call.
    override fun getComment(seq: Int, page: Int, topCommentId: Int?) {
        val v = view
        v?.let {
            if (topCommentId != null) {
                topId = topCommentId
            }
            model?.getComment(it.selfActivity, seq, topCommentId, page, object :
                    JsonCallback<CommentBean>() {
                    override fun onFinish() {
                        super.onFinish()
                        v.hideLoading()
                    }

                    override
                    fun onError(code: Int, msg: String?) {
                        v.onLoadingError(-1, msg)
                    }

                    override
                    fun onSuccess(resp: Response<CommentBean>?) {
                        resp?.let {
                            resp.body()?.let {
                                it.data?.let {
                                    it.commentList?.let {
                                        val temp: MutableList<CommentBean.DataBean
                                        .CommentListBean> = ArrayList()
                                        // On page 0 every comment is kept, except entries for
                                        // which contains finds an equal one already collected. On
                                        // later pages a comment whose commentId equals topId is
                                        // dropped. For example, with topId 7 and page 2, ids [7,
                                        // 8] yield [8], while on page 0 the same ids yield [7, 8].
                                        it.forEachIndexed { _, commentListBean ->
                                            if (commentListBean.commentId != topId || page == 0)
                                                if (page == 0) {
                                                    if (temp.contains(commentListBean).not()) {
                                                        temp.add(commentListBean)
                                                    }
                                                } else {
                                                    temp.add(commentListBean)
                                                }
                                        }
                                        v.showComment(temp)
                                        return@onSuccess
                                    }
                                }
                            }
                        }
                        // Reached when the response, body, data or commentList is null, so every
                        // successful response ends with a showComment call.
                        v.showComment(emptyList())
                    }

                })
        }
    }




    override fun createModel(): OpusCommonContract.Model {
        return CommentModel()
    }

    // Loads replies to commentId. Besides the reply list, the response may carry the top comment,
    // which is shown first.
    override fun getChildComment(commentId: Int, page: Int, topCommentId: Int?) {
        val v = view
        v?.let {
            if (topCommentId != null) {
                topId = topCommentId
            }
            model?.getChildComment(it.selfActivity, commentId, page, topCommentId, object :
                    JsonCallback<CommentBean>() {

                    override fun onError(code: Int,msg: String?) {
                        v.onLoadingError(-1,msg)
                    }

                    override fun onFinish() {
                        super.onFinish()
                        v.hideLoading()
                    }

                    override fun onSuccess(resp: Response<CommentBean>?) {
                        resp?.let {
                            it.body()?.let {
                                it.data?.let {

                                    // Copies topCommentInfo field by field into the same
                                    // CommentListBean type used for list entries. The icon is
                                    // rebuilt from its s, f, w and h values. The audio field
                                    // arrives as a JSON string and is parsed into an AudioBean
                                    // only when it is non-empty. The view receives both the copy
                                    // and the original info.
                                    it.topCommentInfo?.let {
                                        val temp = CommentBean.DataBean.CommentListBean()
                                        temp.fromUserName = it.fromUserName
                                        temp.commentTime = it.commentTime
                                        it.fromUserIcon?.let {
                                            temp.fromUserIcon = CommentBean.DataBean
                                            .CommentListBean.FromUserIconBean(
                                                it.s, it.f, it.w, it.h)
                                        }
                                        temp.fromUserId = it.fromUserId
                                        temp.type = it.type
                                        temp.content = it.content
                                        if (it.audio?.isNotEmpty() ?: false) {
                                            temp.audio = GsonFactory.getGson()
                                                .fromJson(
                                                    it.audio, CommentBean.DataBean
                                                .CommentListBean.AudioBean::class.java)
                                        }
                                        temp.likeCount = it.likeCount
                                        temp.isLike = it.isLike
                                        v.showTopComment(temp, it)
                                    }

                                    it.commentList?.let {
                                        val temp: MutableList<CommentBean.DataBean
                                                .CommentListBean> = ArrayList()
                                        // Same filter as in getComment: page 0 keeps all distinct
                                        // entries, and later pages drop the entry matching topId.
                                        it.forEachIndexed { _, commentListBean ->
                                            if (commentListBean.commentId != topId || page == 0)
                                                if (page == 0) {
                                                    if (temp.contains(commentListBean).not()) {
                                                        temp.add(commentListBean)
                                                    }
                                                } else {
                                                    temp.add(commentListBean)
                                                }
                                        }
                                        v.showChildComment(temp)
                                        return@onSuccess
                                    }
                                }
                            }
                        }
                        // An empty list is sent when any level down to commentList is null, even
                        // if showTopComment has already run for this response.
                        v.showChildComment(emptyList())
                    }

                })

        }
    }

    // Serialises the comment fields as JSON under the "p" form key. The recording is attached as
    // "audioFile" only when audioPath is set and the file exists; otherwise the comment is sent
    // without audio.
    override fun addComment(
         seq: Int,fromType:Int,commentType:Int,parentId: Int,firstLevelId:Int, toUserId: Int, content: String,audioPath:String?) {
        val v = view
        v?.let {
            // The argument order differs from the method's parameters: fromType and commentType
            // come first and seq third.
            val temp = CommentParams(fromType, commentType, seq, parentId, firstLevelId, toUserId, content)
            val param = HttpParams()
            param.put("p", GsonFactory.getGson().toJson(temp))
            audioPath?.let {
                val file = File(it)
                if (file.exists()){
                    param.put("audioFile",file)
                }
            }
            model?.addComment(it.selfActivity, param, object : JsonCallback<BaseResult>() {
                override fun onSuccess(resp: Response<BaseResult>?) {
                    // A null response or body yields an empty message rather than null.
                    v.onCommentAdded(resp?.body()?.msg.orEmpty())
                }

                override fun onError(code: Int, msg: String?) {
                    v.onLoadingError(-1, msg)
                }
            })
        }
    }

    override fun like(type: Int, opusSeq: Int, toUserId: Int, commentId: Int?) {
        val v = view
        v?.let {
            // commentId may be null and is passed unchanged inside LikeParams. Errors are reported
            // with code -1.
            model?.like(it.selfActivity,LikeParams(type, opusSeq, toUserId,commentId), object : JsonCallback<BaseResult>() {
                    override fun onSuccess(resp: Response<BaseResult>?) {

                    }

                    override fun onError(code: Int, msg: String?) {
                        v.onLoadingError(-1, msg)
                    }
                })
        }
    }

    override fun collection(opusType: Int, opusSeq: Int, isCollection: Boolean) {
        val v = view
        v?.let {
            // isCollection true maps to cancelCollection 0 and false maps to 1. For example,
            // collecting a work sends 0 and shows the first toast.
            var cancelCollection = 0
            if (isCollection) {
                cancelCollection = 0
                // The toast is shown before the request is sent, independent of the server's
                // answer.
                ToastUtil.show("收藏成功")
            } else {
               cancelCollection = 1
                ToastUtil.show("取消收藏")
            }


            model?.collection(it.selfActivity,CollectionParams(opusType, opusSeq,cancelCollection), object : JsonCallback<BaseResult>() {
                    override fun onSuccess(resp: Response<BaseResult>?) {

                    }

                    override fun onError(code: Int, msg: String?) {
                        v.onLoadingError(-1, msg)
                    }

                })
        }
    }
}
