/*
 * Serializable selectable option: numeric code, display text, and mutable selected flag.
 */
package com.kx.android.usercenter.entity

import java.io.Serializable

class ItemSelectionBean(val code: Int, val text: String, var isSelected: Boolean) :
    Serializable
