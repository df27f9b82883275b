/*
 * Shows the receiver view by setting its visibility to VISIBLE.
 */
package com.kx.baselibrary.ktx

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
