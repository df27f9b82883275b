package com.kx.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileNotFoundException
import java.net.URI
import java.net.URL
import java.time.Duration

/**
 * The device the app runs on: starts the activities the app asks for (one task, top last), grants
 * the runtime permissions it requests, knows the platform's permission groups, plays the media the
 * app opens, picks files for other apps' pickers, shows what is on the screen and acts on it as a
 * user would.
 */
class Device {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val answered = mutableSetOf<Any>()
    private var toast: Any? = null
    private var picked: File? = null
    private val media = Robolectric.setupContentProvider(MediaLibrary::class.java, MediaStore.AUTHORITY)
    private var typed: TextView? = null // the field the keyboard types into
    private val callers = mutableMapOf<ActivityController<out Activity>, Pair<Activity, Intent>>() // started for a result: by whom, with which intent

    init {
        // The platform's groups of the permissions the manifest asks for, with the framework's label and icon.
        for ((group, icon) in listOf("microphone" to "microphone", "storage" to "storage", "phone" to "phone_calls")) {
            shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
                name = "android.permission-group." + group.uppercase()
                packageName = "android"
                labelRes = app.resources.getIdentifier("permgrouplab_$group", "string", "android")
                this.icon = app.resources.getIdentifier("perm_group_$icon", "drawable", "android")
            })
        }
        playsMedia(2000)
    }

    /** The activity on top; null once the last one has finished (on a device App then ends the process). */
    val top: Activity? get() = stack.lastOrNull()?.get()

    /** Opens the activity the manifest names MAIN/LAUNCHER, as the home screen does. */
    fun launch(): Device {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest names no launcher"))
        return settle()
    }

    /**
     * One step: tap:TEXT|id/NAME, type:TEXT|id/NAME=VALUE (VALUE sms:PHONE is the code last sent to
     * that phone), back, wait:SECONDS, swipe:[id/NAME:]left|right|up|down, ime (the keyboard's action
     * key on the focused field), pick:PATH (the file the next file picker returns).
     */
    fun step(step: String): Device {
        val verb = step.substringBefore(':').trim()
        val arg = step.substringAfter(':', "").trim()
        when (verb) {
            "tap" -> tap(arg)
            "type" -> type(arg.substringBefore('='), arg.substringAfter('=', "").let {
                if (it.startsWith("sms:")) ApiServer.smsCode(it.removePrefix("sms:")) ?: error("no SMS sent to ${it.removePrefix("sms:")}") else it
            })
            "back" -> top?.onBackPressed()
            "wait" -> settle((arg.toDouble() * 1000).toLong())
            "swipe" -> swipe(arg.substringBeforeLast(':', ""), arg.substringAfterLast(':'))
            "ime" -> (top?.currentFocus as? TextView ?: typed?.takeIf { it.isAttachedToWindow } ?: error("no field has the focus"))
                .let { it.onEditorAction(EditorInfo().also(it::onCreateInputConnection).imeOptions and EditorInfo.IME_MASK_ACTION) }
            "pick" -> picked = File(arg).absoluteFile.also { check(it.isFile) { "no file $arg" } }.also(media::add)
            else -> error("unknown step '$step'")
        }
        return settle()
    }

    /** A finger's tap on the centre of [target], or on the link of that text in the page a visible WebView shows. */
    fun tap(target: String): Device {
        val v = try {
            find(target)
        } catch (e: IllegalStateException) {
            return follow(target) ?: throw e
        }
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        val window = IntArray(2).also { v.rootView.getLocationOnScreen(it) }
        return touch(window[0] + r.exactCenterX(), window[1] + r.exactCenterY())
    }

    /** A finger down and up at ([x], [y]) on the screen, through the window on top there (a dialog's where it covers the point). */
    private fun touch(x: Float, y: Float): Device {
        shadowOf(Looper.getMainLooper()).idle()
        val windows = screens().map { it to IntArray(2).also(it::getLocationOnScreen) }
        val (root, at) = windows.lastOrNull { (w, at) -> Rect(at[0], at[1], at[0] + w.width, at[1] + w.height).contains(x.toInt(), y.toInt()) }
            ?: windows.firstOrNull() ?: error("no screen")
        val t0 = SystemClock.uptimeMillis()
        for ((action, t) in listOf(MotionEvent.ACTION_DOWN to t0, MotionEvent.ACTION_UP to t0 + 50))
            MotionEvent.obtain(t0, t, action, x - at[0], y - at[1], 0).also { root.dispatchTouchEvent(it) }.recycle()
        return settle()
    }

    /**
     * Follows the link whose text is [text] in the page the visible WebView loaded (read from the server), as a tap on the
     * link does: its URL goes to the WebView's client. Null when there is no such link.
     */
    private fun follow(text: String): Device? {
        // Robolectric lays a WebView out at no size: the one on the screen is shown in a visible parent.
        val page = screens().flatMap { it.allViews() }.filterIsInstance<WebView>().lastOrNull { it.isShown && visible(it.parent as View) } ?: return null
        val loaded = shadowOf(page).lastLoadedUrl?.takeIf { it.startsWith("http") } ?: return null
        val link = Regex("<a [^>]*href=\"([^\"]*)\"[^>]*>\\s*${Regex.escape(text)}\\s*</a>")
        val href = link.find(URL(loaded).readText())?.groupValues?.get(1) ?: return null
        val url = URI(loaded).resolve(href.replace("&amp;", "&")).toString()
        println("[device] the page's link '$text' goes to $url")
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (shadowOf(page).webViewClient?.shouldOverrideUrlLoading(page, request) != true) page.loadUrl(url)
        return settle()
    }

    fun type(target: String, text: String): Device {
        val v = find(target)
        val field = v as? EditText ?: v.allViews().filterIsInstance<EditText>().firstOrNull() ?: error("'$target' takes no text")
        field.requestFocus()
        field.setText(text)
        typed = field
        return settle()
    }

    /** A finger's fling across [target] (the top screen when empty) towards [direction]. */
    fun swipe(target: String, direction: String): Device {
        val root = top?.window?.decorView ?: error("no screen")
        val r = Rect().also { (if (target.isEmpty()) root else find(target)).getGlobalVisibleRect(it) }
        val (dx, dy) = when (direction) {
            "left" -> -1 to 0
            "right" -> 1 to 0
            "up" -> 0 to -1
            "down" -> 0 to 1
            else -> error("swipe left, right, up or down")
        }
        val t0 = SystemClock.uptimeMillis()
        for (i in 0..10) {
            val x = r.exactCenterX() + dx * r.width() * (i - 5) / 14f
            val y = r.exactCenterY() + dy * r.height() * (i - 5) / 14f
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(t0, t0 + i * 10, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
        return settle()
    }

    /** Runs the app for [ms] (or until [done]): the main looper and its clock keep pace with real time. */
    fun settle(ms: Long = 300, done: () -> Boolean = { false }): Device {
        val end = System.currentTimeMillis() + ms
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            answerPermissions()
            // Robolectric hands the started activities back newest first; Android starts them in order.
            generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().reversed().forEach { start(it.intent, it.requestCode) }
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
        val views = screens().flatMap { it.allViews() }.filter { visible(it) }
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

    private fun start(intent: Intent, requestCode: Int = -1) {
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) return // answered in answerPermissions
        val file = picked
        if (intent.action == Intent.ACTION_GET_CONTENT && file != null) {
            picked = null
            println("[device] the file picker returns $file")
            return shadowOf(top).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null || !intent.`package`.isNullOrEmpty() && intent.`package` != app.packageName)
            return println("[device] another app would handle $intent")
        val cls = Class.forName(name).asSubclass(Activity::class.java)
        val below = stack.lastOrNull()?.pause()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        stack += Robolectric.buildActivity(cls, intent).setup()
        if (requestCode >= 0 && below != null) callers[stack.last()] = below.get() to intent
        below?.stop()
    }

    private fun removeFinished() {
        for (c in stack.filter { it.get().isFinishing }) {
            if (stack.size == 1) return stack.clear()
            val wasTop = c === stack.last()
            if (wasTop) c.pause().stop()
            c.destroy()
            // As ActivityThread does on destroy: the activity's windows (its dialogs too) go with it.
            WindowManagerGlobal.getInstance().closeAll(c.get().activityToken, c.get().javaClass.name, "Activity")
            stack.remove(c)
            if (wasTop) stack.last().restart()
            callers.remove(c)?.let { (caller, request) ->
                if (stack.any { it.get() === caller }) shadowOf(caller).receiveResult(request, shadowOf(c.get()).resultCode, shadowOf(c.get()).resultIntent)
            }
            if (wasTop) stack.last().resume()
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

    // Only resource ids have names (the app numbers some views itself).
    private fun idName(v: View) = if (v.id > 0xffffff) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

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

    /** The device's media library (MediaStore's provider, which galleries query): the files picked, a row each in its files table. */
    class MediaLibrary : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, media_type INTEGER, width INTEGER, " +
                "height INTEGER, duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)")
            execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, kind INTEGER)") // none made yet
        }

        /** Scans [file] in, as the media scanner does. */
        fun add(file: File) {
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: return
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(file.path, it) }
            db.insert("files", null, ContentValues().apply {
                put("_data", file.path)
                put("_display_name", file.name)
                put("mime_type", mime)
                put("media_type", listOf("", "image", "audio", "video").indexOf(mime.substringBefore('/')).coerceAtLeast(0))
                put("width", bounds.outWidth.coerceAtLeast(0))
                put("height", bounds.outHeight.coerceAtLeast(0))
                put("duration", if (mime.startsWith("image/")) 0 else 2000) // as long as the clips the player plays
                put("_size", file.length())
                put("bucket_id", file.parent.hashCode())
                put("bucket_display_name", file.parentFile.name)
                put("date_added", System.currentTimeMillis() / 1000)
            })
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
            // content://media/external/file is every file; .../images/media/ID (and the like) is one.
            val id = uri.lastPathSegment?.toLongOrNull()
            val where = listOfNotNull(args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), id?.let { "_id = ?" })
            val table = if ("thumbnails" in uri.pathSegments) "thumbnails" else "files"
            return db.rawQuery("SELECT ${projection?.joinToString() ?: "*"} FROM $table" +
                (if (where.isEmpty()) "" else where.joinToString(") AND (", " WHERE (", ")")) +
                (args?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)?.let { " ORDER BY $it" } ?: "") +
                (args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.let { " LIMIT $it" } ?: ""),
                (args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS).orEmpty().toList() + listOfNotNull(id?.toString())).toTypedArray())
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            query(uri, projection, Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
            }, null)

        private fun row(uri: Uri, column: String) = query(uri, arrayOf(column), null, null).use { if (it.moveToFirst()) it.getString(0) else null }

        override fun getType(uri: Uri) = row(uri, "mime_type")

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(row(uri, "_data") ?: throw FileNotFoundException("$uri")), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    }

    companion object {
        /** The player plays every source the app opens, as [ms] long (Robolectric's plays only sources it is told about). */
        fun playsMedia(ms: Int) {
            ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT) }
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 0) }
        }
    }
}
