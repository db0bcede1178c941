package pk.alremex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pk.alremex.feature_main.presentation.activities.MainActivity
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start: MyApplication, then the launcher MainActivity, on the database file that
 * -Dfirebase.database.file names. Prints the texts on screen and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
class AppStart {
    @Test
    fun start() {
        // A device creates the manifest's startup provider as the process starts; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "pk.alremex.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val root = activity.window.decorView
        texts(root).forEach { println("screen: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/app-start.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window: $png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            exitProcess(if (JUnitCore.runClasses(AppStart::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
