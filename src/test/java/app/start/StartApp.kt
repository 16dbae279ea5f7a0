package app.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the app under Robolectric as a phone's launcher does, lets the
 * main looper run the launch as written, and for each activity and dialog reached prints its class,
 * the texts on screen and the controls a person can't see or tap, and writes a PNG of its window
 * into target/start-screens (or -Dstart.out).
 * The backend's stand-in (stubs/backend) runs with the data file -Dbackend.data (default
 * stubs/backend/sample-data; "none" starts the app with no backend). -Dstart.taps="A;B" taps, in
 * turn, the view showing the text A (in the top dialog, else the activity), then B, as a person would.
 * Not a test: surefire runs it only when named (build/start.sh).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Created when the class is built, so the folder exists before the first picture is written;
     * -Dstart.out picks another folder.
     */
    private val out = File(System.getProperty("start.out") ?: "target/start-screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val data = System.getProperty("backend.data") ?: "stubs/backend/sample-data"
        val backend = if (data == "none") null else StandInBackend.fromFile(File(data)).start()
        backend?.let {
            System.setProperty("rmt.api.base", it.baseUrl)
            println("== backend stand-in at ${it.baseUrl} with $data")
        }
        try {
            run()
        } finally {
            backend?.let { b -> println("== backend requests:"); b.requests.forEach { println("   $it") }; b.close() }
        }
    }

    private fun run() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // Throws when the package has no launcher activity; with several, the first one found is
        // started.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(info.packageName, info.name)
        println("== start: ${info.name}")
        // Seconds of looper time the run lasts, 8 unless -Dstart.seconds is set; taps can extend
        // it.
        val seconds = (System.getProperty("start.seconds") ?: "8").toLong()
        var activity: Activity = start(launch)
        val seen = mutableSetOf<Any>()
        // An unset property splits to [""], which the filter drops, so there are no taps.
        val taps = ArrayDeque((System.getProperty("start.taps") ?: "").split(';').filter { it.isNotBlank() })
        var deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            runLooper(250)
            // A tap is taken off the queue only once its text is found, so a missing text is
            // retried each turn until the deadline.
            if (taps.isNotEmpty() && tap(activity, taps.first())) {
                taps.removeFirst()
                // Each tap leaves at least 3 s to see its effect: with 1 s left, the deadline
                // moves to now + 3000 ms.
                deadline = maxOf(deadline, System.currentTimeMillis() + 3000)
            }
            // Reading nextStartedActivity consumes it; from then on only the new activity is
            // followed.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                show(activity, "leaves")
                activity = start(next)
                // Skips the dialog check this turn; the new activity's dialogs are looked at on
                // the next turn.
                continue
            }
            // seen.add is true only the first time, so a dialog that stays shown is printed once.
            val dialogs = dialogsOf(activity).filter { it.isShowing && seen.add(it) }
            dialogs.forEach { show(it) }
        }
        show(activity, "last")
    }

    /**
     * Taps the first visible view showing [text] on the top window as a finger does: a touch down
     * and up at its centre, dispatched to the window.
     */
    private fun tap(activity: Activity, text: String): Boolean {
        // Dialogs come before the activity, so a text in a shown dialog wins over the same text
        // beneath it.
        val roots = dialogsOf(activity).filter { it.isShowing }.mapNotNull { it.window?.decorView } +
            listOfNotNull(activity.window?.decorView)
        // The root is kept because getLocationInWindow gives coordinates in that root's window.
        val (root, view) = roots.firstNotNullOfOrNull { r -> find(r, text)?.let { r to it } } ?: return false
        // scrolled to first, as a finger would, when it lies outside its window
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // Lets the scroll land before the position is read.
        runLooper(100)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        println("== tap \"$text\" on ${view.javaClass.simpleName} at (${x.toInt()}, ${y.toInt()})")
        // Down and up share one timestamp: a tap of zero duration.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        return true
    }

    private fun find(view: View, text: String): View? {
        // A hidden or gone view hides its whole subtree.
        if (view.visibility != View.VISIBLE) return null
        // The text is compared trimmed; the content description must match exactly.
        if ((view as? TextView)?.text?.toString()?.trim() == text || view.contentDescription == text) return view
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, resume and makes it visible.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        runLooper(500)
        val activity = controller.get()
        show(activity, "started")
        return activity
    }

    /** Lets the main looper, and the background work it waits for, go on for about [millis]. */
    private fun runLooper(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        // 250 ms gives 5 turns, each 40 ms of real sleep for background threads and 50 ms of
        // looper time; under 50 ms gives none.
        repeat((millis / 50).toInt()) {
            Thread.sleep(40)
            looper.idleFor(Duration.ofMillis(50))
        }
    }

    private fun dialogsOf(activity: Activity): List<Dialog> {
        // Shown dialogs and dialog fragments' dialogs overlap; distinct() keeps each once.
        val dialogs = ShadowDialog.getShownDialogs().toMutableList()
        if (activity is FragmentActivity) collect(activity.supportFragmentManager, dialogs)
        return dialogs.distinct()
    }

    private fun collect(fm: FragmentManager, into: MutableList<Dialog>) {
        fm.fragments.forEach { f ->
            if (f is DialogFragment) f.dialog?.let { into.add(it) }
            // Only added fragments have child managers worth walking.
            if (f.isAdded) collect(f.childFragmentManager, into)
        }
    }

    private fun show(activity: Activity, state: String) {
        println("-- activity ${activity.javaClass.name} ($state${if (activity.isFinishing) ", finishing" else ""})")
        activity.window?.decorView?.let { write(it, activity.javaClass.simpleName) }
    }

    private fun show(dialog: Dialog) {
        println("-- dialog ${dialog.javaClass.name}")
        dialog.window?.decorView?.let { write(it, "dialog") }
    }

    private fun write(root: View, name: String) {
        texts(root).forEach { println("   text: $it") }
        unseen(root, root).forEach { println("   unseen: $it") }
        // A window not yet laid out has zero size; it is drawn on a 1080x1920 canvas instead.
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); root.draw(this) }
        // The running number keeps pictures in order and names unique, e.g. 01-MainActivity.png,
        // 02-dialog.png.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        // PNG ignores the quality argument.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return listOfNotNull(own) + (children ?: emptyList())
    }

    /**
     * The shown views (visible, as are their parents, and laid out inside the window) with a click
     * listener that are under 16dp across or show nothing: an image with no drawable and no
     * background, a text with no text, no hint and no background. By resource id.
     */
    private fun unseen(root: View, view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // True when the view overlaps the window's rectangle at all, even partly.
        val inside = at[0] < root.width && at[1] < root.height && at[0] + view.width >= 0 && at[1] + view.height >= 0
        // 16dp in pixels: at density 2.0 this is 32 px.
        val min = 16 * view.resources.displayMetrics.density
        val blank = when (view) {
            is TextView -> view.text.isNullOrBlank() && view.hint.isNullOrBlank() && view.background == null
            is ImageView -> view.drawable == null && view.background == null
            else -> false
        }
        val own = if (inside && view.hasOnClickListeners() && (view.width < min || view.height < min || blank)) {
            // A view with no id, or one the resources can't name, throws here and is listed by its
            // class name.
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        } else null
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { unseen(root, g.getChildAt(it)) } }
        return listOfNotNull(own) + (children ?: emptyList())
    }
}
