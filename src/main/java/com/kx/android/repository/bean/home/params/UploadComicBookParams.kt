/*
 * Read-only pair of a dramaId and its intro text.
 */
package com.kx.android.repository.bean.home.params

class UploadComicBookParams(val dramaId: Int,val intro:String)
