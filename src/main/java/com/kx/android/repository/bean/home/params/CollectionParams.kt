/*
 * Read-only holder of opusType, opusSeq and collectionFlag, all plain ints.
 */
package com.kx.android.repository.bean.home.params

class CollectionParams (val opusType: Int,val opusSeq: Int,val collectionFlag:Int )
