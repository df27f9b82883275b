package com.kx.baselibrary

/**
 * Asks the application to show a toast: the message, or else the string resource.
 */
class ToastEvent(val message: String?, val resId: Int = 0)
