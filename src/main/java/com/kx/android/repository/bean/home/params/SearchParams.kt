/*
 * searchFlag defaults to 1; pageStart is computed once, so later pageSize changes leave it
 * unchanged.
 */
package com.kx.android.repository.bean.home.params

/**
 * 搜索页
 */
class SearchParams(var keyWord:String ="" ,var searchFlag:Int=1 , pageStart:Int=0, var pageSize:Int=20  ){
    var pageStart: Int = pageStart*pageSize
}
