/*
 * Nullable response model holding a code and a list of opus labels, each with id, name and count.
 */
package com.kx.android.repository.bean.me

data class RecommendLabel (
    val code : Int? = 0,
    val data : Data? = Data()

) {
   data class Data(
        val opusLabelList: List<OpusLabel>? = emptyList()
    ) {
       data class OpusLabel(
            val id : Int? = 0 ,
            val name : String? = "" ,
            val count : Int? = 0 )
    }
    }
