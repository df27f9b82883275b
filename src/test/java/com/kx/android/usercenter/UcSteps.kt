package com.kx.android.usercenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Finding and tapping views by their text, as a person does. */
object UcSteps {
    fun findText(v: View, text: String): TextView? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The activity's window after a layout pass, so list rows exist as they would on a device. */
    fun screen(activity: android.app.Activity): View {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return root
    }

    /** Taps the view showing [text], or the nearest parent that takes taps (a list row). */
    fun tapText(root: View, text: String) {
        var v: View = findText(root, text) ?: error("no \"$text\" on screen")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Shows [fragment] in an activity, as a tab of the main screen does. */
    fun <F : Fragment> host(fragment: F): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }
}
