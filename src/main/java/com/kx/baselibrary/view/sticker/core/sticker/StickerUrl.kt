/*
 * Read-only holder of sticker and material ids, a nullable url and five integers.
 */
package com.kx.baselibrary.view.sticker.core.sticker

class StickerUrl(val stickerId: String, val materialId: Int, val url: String?, val w: Int, val h: Int, val x: Int, val y: Int, val r: Int)
