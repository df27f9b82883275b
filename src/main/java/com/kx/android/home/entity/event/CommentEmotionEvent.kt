/*
 * Carries comment text plus optional CommentParams, which default to null when omitted.
 */
package com.kx.android.home.entity.event

import com.kx.android.repository.bean.home.params.CommentParams

class CommentEmotionEvent(val textContent:String, val data:CommentParams? = null)
