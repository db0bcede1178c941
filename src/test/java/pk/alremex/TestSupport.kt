package pk.alremex

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Points the database stand-in at a new file holding json.
 */
fun useDatabase(json: String) {
    val file = File.createTempFile("database", ".json").apply { deleteOnExit(); writeText(json) }
    System.setProperty("firebase.database.file", file.path)
}

/**
 * Lets the app run: the main looper moves on by seconds of its clock, while loads on other
 * threads (the view models collect on Dispatchers.IO) get real time to finish.
 */
fun settle(seconds: Long = 5) {
    repeat(seconds.toInt() * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(25)
    }
}
