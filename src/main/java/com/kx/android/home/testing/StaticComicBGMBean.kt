/*
 * Holds a URL, which may be null, together with two boolean flags that record whether a background
 * bean was null and whether there is no BGM.
 */
package com.kx.android.home.testing

class StaticComicBGMBean(
  val url: String?,
  val isBackgroundBeanNull: Boolean,
  val isNoBgm: Boolean
)
