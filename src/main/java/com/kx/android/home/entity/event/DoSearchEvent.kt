/*
 * Carries a search keyword, which may be null, so readers must check it.
 */
package com.kx.android.home.entity.event

class DoSearchEvent(val keyword:String?)
