/*
 * A text view that counts down sixty seconds after a verification code is requested and stays
 * disabled until the countdown ends. Each constructor calls init, which builds a single timer, and
 * startCountdown runs that timer. destroy ends the countdown early, restores the finished state
 * and drops the timer.
 */
package com.kx.baselibrary.view.text

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GetVerifyCodeTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancels and clears any earlier timer before building a new one, so only one timer is ever
     * held.
     */
    private fun init() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Runs 60000 ms and ticks every 1000 ms, so the label goes from about 59s down to 1s.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms remaining shows as "59s".
                text = "${millisUntilFinished / 1000}s"
                isEnabled = false
            }

            override fun onFinish() {
                // Puts back the fixed retry label and enables the view so it can be tapped again.
                text = "重新获取"
                isEnabled = true
            }
        }
    }

    fun startCountdown(){
        countDownTimer?.start()
    }

    /**
     * Calls onFinish by hand because cancel alone leaves the view disabled on the last tick's
     * text; after the timer is nulled, startCountdown does nothing.
     */
    fun destroy() {
        countDownTimer?.apply {
            cancel()
            onFinish()
        }
        countDownTimer = null
    }



}
