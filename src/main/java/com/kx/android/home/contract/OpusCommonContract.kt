package com.kx.android.home.contract

import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.home.params.LikeParams
import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams

/**
 * desc  : 写作详情通用实现 M V P 基类
 */
interface OpusCommonContract {
    /**
     * getComment puts the nullable topCommentId before page, while getChildComment puts page
     * first. An Int fits an Int? slot, so swapping them still compiles and sends the wrong values.
     * collection and like take ready-built param objects, but addComment takes raw HttpParams.
     */
    interface Model : BaseModel {
        /**
         * 秒笔录-单笔录 收藏
         * @param tag Any
         * @param json CollectionParams
         * @param callback JsonCallback<BaseResult>
         */
        fun collection(tag: Any, json: CollectionParams, callback: JsonCallback<BaseResult>)

        /**
         * 秒笔录-单笔录 点赞
         */
        fun like(tag: Any, json: LikeParams, callback: JsonCallback<BaseResult>)

        /***
         * 单笔录 评论列表
         * @param tag Any
         * @param seq Int
         * @param topCommentId Int?
         * @param page Int
         * @param callback JsonCallback<CommentBean>
         */
        fun getComment(tag: Any, seq: Int, topCommentId: Int?, page: Int, callback: JsonCallback<CommentBean>)

        /***
         * 子评论列表
         * @param tag Any
         * @param commentId Int
         * @param page Int
         * @param topCommentId Int?
         * @param callback JsonCallback<CommentBean>
         */
        fun getChildComment(
            tag: Any,
            commentId: Int,
            page: Int,
            topCommentId: Int?,
            callback: JsonCallback<CommentBean>
        )

        /***
         * 发布评论
         * @param tag Any
         * @param params HttpParams
         * @param callback JsonCallback<BaseResult>
         */
        fun addComment(tag: Any, params: HttpParams, callback: JsonCallback<BaseResult>)
    }

    /**
     * First-level and child comments go to separate methods, so each list is shown on its own. In
     * showTopComment, comment is never null but info may be.
     */
    interface View : BaseView {

        /***
         * 展示评论
         * @param comments List<CommentBean.DataBean.CommentListBean>
         */
        fun showComment(comments: List<CommentBean.DataBean.CommentListBean>)

        /***
         * 展示子评论
         * @param comments List<CommentBean.DataBean.CommentListBean>
         */
        fun showChildComment(comments: List<CommentBean.DataBean.CommentListBean>)

        /**
         * 展示置顶评论
         */
        fun showTopComment(
            comment: CommentBean.DataBean.CommentListBean,
            info: CommentBean.DataBean.TopCommentInfoBean
        )

        /**
         * 评论成功返回
         */
        fun onCommentAdded(msg: String)
    }

    /**
     * addComment has six Int parameters in a row, so swapped arguments still compile. Named
     * arguments keep seq, fromType, commentType, parentId, firstLevelId and toUserId straight.
     * commentId, topCommentId and audioPath default to null, so callers may leave them out.
     */
    interface Presenter {
        /**
         * 秒笔录-单笔录 收藏
         * @param opusType Int
         * @param opusSeq Int
         * @param isCollection Boolean
         */
        fun collection(opusType: Int, opusSeq: Int, isCollection: Boolean)

        /***
         * 单笔录 点赞
         * @param type Int
         * @param opusSeq Int
         * @param toUserId Int
         * @param commentId Int?
         */
        fun like(type: Int, opusSeq: Int, toUserId: Int, commentId: Int? = null)

        /***
         * 评论列表
         * @param seq Int
         * @param page Int
         */
        fun getComment(seq: Int, page: Int, topCommentId: Int? = null)

        /***
         * 子评论列表
         * @param commentId Int
         * @param page Int
         */
        fun getChildComment(commentId: Int, page: Int, topCommentId: Int? = null)

        /***
         * 发布评论
         * @param seq Int 稿件id
         * @param fromType Int 稿件类型
         * @param commentType Int 评论的类型
         * @param parentId Int 父级评论id
         * @param firstLevelId Int 一级评论id
         * @param toUserId Int 被回复用户id
         * @param content String 评论内容
         * @param audioPath String 文件路径
         */
        fun addComment(
            seq: Int,
            fromType: Int,
            commentType: Int,
            parentId: Int,
            firstLevelId: Int,
            toUserId: Int,
            content: String,
            audioPath: String? = null
        )
    }
}
