/*
 * Serves the comment, like and collection requests for a work by delegating each call to the
 * shared ApiRequester instance. The two fetch methods build their own parameter objects with a
 * fixed page size, while add, like and collection pass the caller's parameters through unchanged.
 * Every result comes back through the supplied JsonCallback.
 */
package com.kx.android.home.model

import com.kx.android.home.contract.OpusCommonContract
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.home.CommentBean
import com.kx.android.repository.bean.home.params.CollectionParams
import com.kx.android.repository.bean.home.params.GetChildCommentParams
import com.kx.android.repository.bean.home.params.GetCommentParams
import com.kx.android.repository.bean.home.params.LikeParams
import com.kx.baselibrary.net.callback.JsonCallback
import com.lzy.okgo.model.HttpParams

open class CommentModel : OpusCommonContract.Model {
    /**
     * Fetches 20 comments per page; a null topCommentId is passed on as it is.
     */
    override fun getComment(tag: Any, seq: Int, topCommentId: Int?, page: Int, callback: JsonCallback<CommentBean>) {
        ApiRequester.INSTANCE.getComment(tag, GetCommentParams(seq, page, 20, topCommentId), callback)
    }

    /**
     * Uses the same fixed page size of 20, keyed by the parent commentId.
     */
    override fun getChildComment(tag: Any, commentId: Int, page: Int, topCommentId: Int?, callback: JsonCallback<CommentBean>) {
        ApiRequester.INSTANCE.getChildComment(tag, GetChildCommentParams(commentId, page, 20, topCommentId), callback)
    }

    override fun addComment(tag: Any, params: HttpParams, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.addComment(tag, params, callback)
    }

    override fun like(tag: Any, json: LikeParams, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.like(tag, json, callback)
    }

    override fun collection(tag: Any, json: CollectionParams, callback: JsonCallback<BaseResult>) {
        ApiRequester.INSTANCE.addCollection(tag, json, callback)
    }
}
