/*
 * Serializable wrapper around a mutable list of ItemSelectionBean options.
 */
package com.kx.android.usercenter.entity

import java.io.Serializable

class SelectionListBean(val selectionList: MutableList<ItemSelectionBean>) : Serializable
