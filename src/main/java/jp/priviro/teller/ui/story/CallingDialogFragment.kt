/*
 * Shows a full-screen incoming-call dialog that rings with the device's default ringtone and
 * vibrates until the accept button is tapped. It then plays the audio at the given Uri, shows the
 * elapsed time, and closes one second after playback ends. The display name and audio Uri are read
 * in onCreate, so they are set before onCreateDialog uses them. The repeating timers run as
 * Runnables on one main-looper Handler, and onDestroy uses the Runnable and player fields to stop
 * and release them.
 */
package jp.priviro.teller.ui.story

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.app.DialogFragment
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import jp.priviro.teller.R
import jp.priviro.teller.databinding.FragmentCallingScreenBinding
import jp.priviro.teller.ui.helpers.VibrationHelper
import kotlin.math.roundToInt
import timber.log.Timber

class CallingDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and read later by the hang-up listener, the fade animation and the
     * player callbacks.
     */
    private lateinit var binding: FragmentCallingScreenBinding
    private lateinit var displayName: String
    private lateinit var audioUrl: Uri
    private var audioPlayer: MediaPlayer? = null
    private var ringtonePlayer: MediaPlayer? = null
    private var vibrationRunnable: Runnable? = null
    private var elapsedTimeRunnable: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the arguments; if neither holds the key, the !! throws.
        displayName = savedInstanceState?.getString(DISPLAY_NAME_KEY) ?: arguments.getString(DISPLAY_NAME_KEY)!!
        audioUrl = savedInstanceState?.getParcelable(AUDIO_URL_KEY) ?: arguments.getParcelable(AUDIO_URL_KEY)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity, R.style.NoDimDialogFragmentStyle)
        binding = DataBindingUtil.inflate(LayoutInflater.from(dialog.context), R.layout.fragment_calling_screen, null, false)
        val view = binding.root

        binding.statusText.text = "着信中"
        binding.statusMessage = displayName

        // The layout calls onHangUp when the accept button is tapped, which ends ringing and
        // vibration before the call audio starts.
        binding.presenter = object : HangUpListener{
            override fun onHangUp(view: View) {
                // Only the first tap starts the audio; the button fades out after it.
                if (audioPlayer != null) return
                vibrationRunnable?.let { handler.removeCallbacks(it) }
                ringtonePlayer?.stop()
                fadeOutAcceptButton()
                playAudio(audioUrl)
            }
        }

        // 2秒おきに振動
        val vibrationRunnable = object : Runnable {
            override fun run() {
                VibrationHelper.vibrate(activity, 1000)
                // Inside the object this name refers to the field, not the local being declared.
                // The field is set right after handler.post, which only queues the run, so it is
                // filled before the first run executes. Each run re-posts itself 2000 ms later.
                handler.postDelayed(vibrationRunnable!!, 2000)
            }
        }
        handler.post(vibrationRunnable)
        this.vibrationRunnable = vibrationRunnable

        // The device's default ringtone is what rings while the call waits to be accepted.
        val url = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        try {
            val mp = MediaPlayer()
            // Kept before setup, so onDestroy releases it even when setup fails.
            ringtonePlayer = mp
            mp.setAudioAttributes(
                    AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_RING)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
            mp.setDataSource(activity, url)
            mp.isLooping = true
            // prepare blocks until the ringtone is ready, so start can follow at once.
            mp.prepare()
            mp.start()
        } catch (error: Throwable) {
            Timber.e(error)
            // Any failure while setting up the ringtone logs the error and closes the dialog.
            dismiss()
        }

        dialog.apply {
            setCancelable(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Returning true for the back key consumes it; together with setCancelable(false),
            // neither back nor a touch outside closes the dialog.
            setOnKeyListener({ _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK })
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each player is released and its field cleared here, so this also happens when the
        // fragment is destroyed before playback ends.
        audioPlayer?.release()
        audioPlayer = null

        ringtonePlayer?.release()
        ringtonePlayer = null

        // Stops the vibration loop if the fragment goes away while still ringing.
        vibrationRunnable?.let { handler.removeCallbacks(it) }

        elapsedTimeRunnable?.let { handler.removeCallbacks(it) }
        elapsedTimeRunnable = null
        // So is the dismiss posted after playback.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun fadeOutAcceptButton() {
        // Fades the button over 300 ms and then sets it to GONE, so it no longer takes space or
        // taps.
        ObjectAnimator.ofFloat(binding.acceptButton, "alpha", 1f, 0f).apply {
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.acceptButton.visibility = View.GONE
                }
            })
            start()
        }
    }

    private fun startElapsedTimer() {
        val runnable = object : Runnable {
            override fun run() {
                audioPlayer?.let { player ->
                    val seconds = (player.currentPosition / 1000f).roundToInt()
                    val secondsString = (seconds % 60).toString().padStart(2, '0')
                    // Continuing the example, 125 % 60 is 5, giving "05", and 125 / 60 is 2.08,
                    // which truncates to 2, giving "02". The status text then reads "02:05".
                    val minutes = (seconds / 60f).toInt().toString().padStart(2, '0')

                    binding.statusText.text = "$minutes:$secondsString"
                }

                // Re-posts through the field in the same way as the vibration loop, so the field
                // must already be set, which holds because post only queues the first run.
                handler.postDelayed(elapsedTimeRunnable!!, 1000)
            }
        }
        handler.post(runnable)
        elapsedTimeRunnable = runnable
    }

    private fun playAudio(url: Uri) {
        try {
            val mp = MediaPlayer()
            mp.setAudioAttributes(
                    AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
            mp.setDataSource(activity, url)
            // prepareAsync returns at once; the prepared listener fires later, once the source is
            // ready.
            mp.prepareAsync()

            mp.setOnPreparedListener {
                // The clock starts together with playback, so its first tick reads the position of
                // a running player.
                startElapsedTimer()
                it.start()
            }

            mp.setOnCompletionListener {
                // Stops the clock, so its next tick does not overwrite "通話終了".
                elapsedTimeRunnable?.let { handler.removeCallbacks(it) }
                binding.statusText.text = "通話終了"
                // "通話終了" stays on screen for one second before the dialog closes.
                // State loss is allowed: the app may have gone to the background in that second.
                handler.postDelayed({ dismissAllowingStateLoss() }, 1000)
            }

            // Storing the player makes later taps on the button return early, and lets onDestroy
            // release it.
            audioPlayer = mp
        } catch (error: Exception) {
            // Without audio the call cannot go on, so the dialog closes.
            Timber.e(error)
            dismiss()
        }
    }

    interface HangUpListener {
        fun onHangUp(view: View)
    }

    companion object {
        /**
         * The same key is used for the fragment arguments and for saved state.
         */
        val DISPLAY_NAME_KEY = "display_name_key"
        val AUDIO_URL_KEY = "audio_url_key"
    }
}
