/*
 * Stores offset pageStart*pageSize-pageCut; page 2 with defaults gives 40.
 */
package com.kx.android.repository.bean.me.params

class CollectionListParams ( val opusType:Int , pageStart:Int,var pageSize:Int= 20,pageCut:Int= 0){
    var pageStart : Int = pageStart * pageSize -pageCut
}
