/*
 * Declares an empty class with no fields, so an instance carries only its type.
 */
package com.kx.android.diary.ui

class RefreshBannerEvent
