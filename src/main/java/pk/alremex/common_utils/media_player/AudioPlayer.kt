/*
 * Plays audio from a Uri through one reused MediaPlayer; each playSound call resets it, loads the
 * new source and prepares it synchronously.
 */
package pk.alremex.common_utils.media_player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class AudioPlayer(private val context: Context) {
    private val mediaPlayer = MediaPlayer()

    fun playSound(sound: Uri) {
        try {
            mediaPlayer.apply {
                // Returns the player to its idle state, so setDataSource is accepted even when an
                // earlier sound is still loaded.
                reset()
                setDataSource(context, sound)
                prepare()
            }
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
            }
            mediaPlayer.setOnCompletionListener {
                mediaPlayer.reset()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Frees the native player; playSound plays nothing after this.
    fun releasePlayer() {
        mediaPlayer.release()
    }
}
