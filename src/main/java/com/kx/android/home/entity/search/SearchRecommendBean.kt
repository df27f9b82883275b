/*
 * Holds one recommended search keyword, which can be reassigned after creation.
 */
package com.kx.android.home.entity.search

class SearchRecommendBean(
    var keywords: String
)
