/*
 * Menu entry with a title and an optional drawable resource icon.
 */
package com.kx.android.usercenter.entity

import androidx.annotation.DrawableRes

class MeFragmentMenu(val title:String,  @DrawableRes val icon: Int? =null)
