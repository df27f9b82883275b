package com.kx.android

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The device the app runs on: starts the activities the app asks for (one task, top last), grants
 * the runtime permissions it requests, shows what is on the screen and acts on it as a user would.
 */
class Device {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val answered = mutableSetOf<Any>()
    private var toast: Any? = null

    /** The activity on top; null once the last one has finished (on a device App then ends the process). */
    val top: Activity? get() = stack.lastOrNull()?.get()

    /** Opens the activity the manifest names MAIN/LAUNCHER, as the home screen does. */
    fun launch(): Device {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest names no launcher"))
        return settle()
    }

    /** One step: tap:TEXT|id/NAME, type:TEXT|id/NAME=VALUE, back, wait:SECONDS. */
    fun step(step: String): Device {
        val verb = step.substringBefore(':').trim()
        val arg = step.substringAfter(':', "").trim()
        when (verb) {
            "tap" -> tap(arg)
            "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
            "back" -> top?.onBackPressed()
            "wait" -> settle((arg.toDouble() * 1000).toLong())
            else -> error("unknown step '$step'")
        }
        return settle()
    }

    fun tap(target: String): Device {
        var v = find(target)
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        return settle()
    }

    fun type(target: String, text: String): Device {
        val v = find(target)
        val field = v as? EditText ?: all(v).filterIsInstance<EditText>().firstOrNull() ?: error("'$target' takes no text")
        field.requestFocus()
        field.setText(text)
        return settle()
    }

    /** Runs the app for [ms] (or until [done]): the main looper and its clock keep pace with real time. */
    fun settle(ms: Long = 300, done: () -> Boolean = { false }): Device {
        val end = System.currentTimeMillis() + ms
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            answerPermissions()
            while (true) start(shadowOf(app).nextStartedActivity ?: break)
            removeFinished()
        } while (!done() && System.currentTimeMillis() < end)
        return this
    }

    /** The visible views of the top screen (and a dialog over it): class, id name, text; and a new toast. */
    fun screen(): String {
        val out = StringBuilder("== ${top?.javaClass?.simpleName ?: "(no screen)"}\n")
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let {
            toast = it
            out.append("toast: ${ShadowToast.getTextOfLatestToast()}\n")
        }
        screens().forEach { dump(it, 0, out) }
        return out.toString()
    }

    fun png(file: File) {
        val root = top?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun find(target: String): View {
        val views = screens().flatMap { all(it) }.filter { visible(it) }
        val texts = views.filterIsInstance<TextView>()
        val found = if (target.startsWith("id/")) {
            val id = target.removePrefix("id/")
            val snake = id.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            views.lastOrNull { idName(it) == id || idName(it) == snake }
        } else texts.lastOrNull { it.text.toString() == target }
            ?: texts.lastOrNull { it.text.isEmpty() && it.hint?.toString() == target }
            ?: texts.lastOrNull { it.text.contains(target) }
        return found ?: error("no view '$target' on the screen")
    }

    private fun start(intent: Intent) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return // answered in answerPermissions
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null || !intent.`package`.isNullOrEmpty() && intent.`package` != app.packageName)
            return println("[device] another app would handle $intent")
        val cls = Class.forName(name).asSubclass(Activity::class.java)
        val below = stack.lastOrNull()?.pause()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        stack += Robolectric.buildActivity(cls, intent).setup()
        below?.stop()
    }

    private fun removeFinished() {
        for (c in stack.filter { it.get().isFinishing }) {
            if (stack.size == 1) return stack.clear()
            val wasTop = c === stack.last()
            if (wasTop) c.pause().stop()
            c.destroy()
            stack.remove(c)
            if (wasTop) stack.last().restart().resume()
        }
    }

    private fun answerPermissions() {
        for (activity in stack.map { it.get() }) {
            val request = shadowOf(activity).lastRequestedPermission ?: continue
            if (!answered.add(request)) continue
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            println("[device] granted ${request.requestedPermissions.joinToString()}")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
    }

    private fun screens(): List<View> =
        listOfNotNull(top?.window?.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun idName(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun dump(v: View, depth: Int, out: StringBuilder) {
        if (!visible(v)) return
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        idName(v)?.let { out.append(" id/").append(it) }
        if (v is TextView) {
            if (v.text.isNotEmpty()) out.append(" \"").append(v.text.toString().replace("\n", "\\n")).append('"')
            else if (!v.hint.isNullOrEmpty()) out.append(" hint=\"").append(v.hint).append('"')
        }
        out.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
    }
}
