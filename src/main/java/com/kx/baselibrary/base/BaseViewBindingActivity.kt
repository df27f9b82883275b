/*
 * Base activity that inflates a view binding, sets it as the content view and offers helpers for
 * events, toasts, the status bar and full screen. onCreate runs in a fixed order: store the
 * context, apply the optional translucent flag, register with EventBus if the subclass opts in,
 * create the binding, set the content, then call init, so init can use binding and receive events.
 * onDestroy cancels OkGo requests tagged with this activity, unregisters from EventBus and drops
 * the binding. Subclasses turn features on by overriding the three open predicates.
 */
package com.kx.baselibrary.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.kx.baselibrary.utils.ToastUtil
import com.leaf.library.StatusBarUtil
import com.lzy.okgo.OkGo
import org.greenrobot.eventbus.EventBus

abstract class BaseViewBindingActivity<T : ViewBinding> : AnalysisActivity() {
    private var _binding: T? = null
    /**
     * Throws if read before initBinding has run in onCreate or after onDestroy. JvmName renames
     * the JVM getter so it does not clash with the explicit getBinding below.
     */
    val binding: T @JvmName("binding") get() = _binding!!

    // Callers read it both as binding and as getBinding().
    fun getBinding(): T = binding
    val context: Context
        get() = mContext
    private lateinit var  mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        if (isTranslucentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
        _binding = initBinding()
        setContentView(_binding?.root)
        init()
    }

    abstract fun initBinding(): T

    protected abstract fun init()
    protected open fun isTranslucentStatusBar(): Boolean {
        return false
    }

    protected open fun shouldRegisterEventBus(): Boolean {
        return false
    }

    protected open fun shouldHideKeyboardTouchOutside(): Boolean {
        return false
    }

    /**
     * For ACTION_DOWN, it hides the soft keyboard when the focused view is an EditText and the
     * touch lands outside it, then dispatches normally. Other actions go to the window and fall
     * back to onTouchEvent, which is how Activity dispatches them itself.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!shouldHideKeyboardTouchOutside()) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (v != null) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Compares the touch with the EditText's bounds in window coordinates, using strict bounds so
     * edges count as outside. For example, an EditText at left 0, top 100, size 300x50 spans x
     * 0..300 and y 100..150, so a touch at (150, 200) returns true. A focused view that is not an
     * EditText returns false.
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        return if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            !(event.x > left && event.x < right
                   && event.y > top && event.y < bottom)

            // 如果点击的是输入框区域，保留点击EditText的事件
        } else false
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消网络请求
        OkGo.getInstance().cancelTag(this)
        // Uses the same predicate as registration, so it must return the same value for the
        // activity's whole life.
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        _binding = null
    }

    protected fun setWhiteStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setDarkMode(this)
    }

    protected fun setDarkStatusBar() {
        StatusBarUtil.setDarkMode(this)
    }

    protected fun setLightStatusBar() {
        StatusBarUtil.setLightMode(this)
    }

    protected fun setTransparentStatusBar() {
        StatusBarUtil.setTransparentForWindow(this)
    }
    protected fun enterFullScreen() {
        // This is null when the root has no window yet, and then nothing is hidden. Otherwise the
        // bars, gesture and tappable inset types are hidden, and a swipe shows the bars again.
        val windowInsetsController = ViewCompat.getWindowInsetsController(binding.root)
        if (windowInsetsController != null) {
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        }
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemGestures())
        }
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.mandatorySystemGestures())
        }
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.tappableElement())
        }
    }

    fun enterFullScreenOld() {
        val decorView = window.decorView
        // Gives the same effect through the legacy flags: the layout extends behind the bars, both
        // bars hide, and sticky immersive mode lets a swipe reveal them only briefly.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    protected fun postStickyEvent(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    fun toast(msg: String?) {
        ToastUtil.show(this, msg)
    }

    protected fun toast(resId: Int) {
        ToastUtil.show(this, resId)
    }

    protected fun toastLong(msg: String?) {
        ToastUtil.showLong(this, msg)
    }

}
