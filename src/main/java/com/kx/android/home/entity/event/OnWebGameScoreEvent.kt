/*
 * Carries one scene's game result; score, finish time and stars are strings defaulting to empty.
 */
package com.kx.android.home.entity.event

import java.io.Serializable

class OnWebGameScoreEvent(val sceneId: Int, val score: String = "", val finishTime: String = "", val starNum: String = "") : Serializable
