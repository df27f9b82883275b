/*
 * Event asking for the work list of one media type to reload.
 */
package com.kx.android.usercenter.event

class RefreshOpusListEvent(val mediaType: Int)
