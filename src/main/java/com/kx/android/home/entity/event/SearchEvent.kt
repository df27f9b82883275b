/*
 * Carries a mutable search keyword and a type code that defaults to 1.
 */
package com.kx.android.home.entity.event

class SearchEvent(var keyword: String, var type: Int = 1)
