/*
 * EventBus message carrying the chosen emoticon text; null text means nothing is selected.
 */
package com.kx.android.lib.recorder

class EmoticonEvent(val group:String="",val text:String?=null)
