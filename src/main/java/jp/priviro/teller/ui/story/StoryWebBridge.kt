/*
 * Receives string messages from page script through a JavaScript interface and turns them into
 * typed Listener callbacks on the main thread. postMessage splits the text into a command name and
 * comma-separated arguments, then posts a task that dispatches on the name. Unknown names and
 * arguments that fail their checks are dropped silently.
 */
package jp.priviro.teller.ui.story

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import jp.priviro.teller.domain.model.ShareTarget
import jp.priviro.teller.domain.model.StoryEntrySource

class StoryWebBridge {
    interface Listener {
        fun onNextLine(lineNumber: Int)
        fun onShowStory(storyId: String, source: StoryEntrySource)
        fun onShowNotification(title: String, description: String)
        fun onShowCalling(displayName: String, audioUrl: String)
        fun onPlayMusic(musicURL: String)
        fun onFinished()
        fun onClickLikeButton()
        fun onShare(target: ShareTarget)
        fun onFinishTutorial(tutorialType: String)
    }

    private data class Command(val command: String, val args: List<String>)

    /**
     * The listener is read when the posted task runs, not when the message arrives, so one cleared
     * in between receives nothing.
     */
    var listener: Listener? = null

    // message format: "<command>=<arg>,<arg>,..."
    @JavascriptInterface
    fun postMessage(message: String) {
        // Only the first two pieces are used: "a=b=c" gives command "a" with args ["b"], and a
        // message with no "=" is ignored.
        val splitResult = message.split("=")
        val rawArgs = splitResult.getOrNull(1) ?: return
        val command = Command(splitResult[0], rawArgs.split(","))
        // JavaScript interface calls arrive off the UI thread, so dispatch is posted to the main
        // looper before any listener runs.
        Handler(Looper.getMainLooper()).post {
            when (command.command) {
                "showStoryFromSeries" -> listener?.onShowStory(command.args[0], StoryEntrySource.SERIES)
                "showStoryFromRelation" -> listener?.onShowStory(command.args[0], StoryEntrySource.RELATION)
                "showCalling" -> {
                    // Splitting always yields at least one element, so args[0] always exists,
                    // possibly empty, but a second argument must be checked.
                    if (command.args.size < 2) return@post
                    listener?.onShowCalling(command.args[0], command.args[1])
                }
                "onClickLikeButton" -> listener?.let {
                    // The argument must parse as an integer for the tap to count, yet its value is
                    // not passed on.
                    command.args[0].toIntOrNull() ?: return@post
                    it.onClickLikeButton()
                }
                "onClickShareButton" -> listener?.onShare(ShareTarget.values().find { it.rawValue == command.args[0] }
                        ?: ShareTarget.UNKNOWN)
                "playMusic" -> listener?.onPlayMusic(command.args[0])
                "onNextLine" -> {
                    val lineNumber = command.args[0].toIntOrNull() ?: return@post
                    listener?.onNextLine(lineNumber)
                }
                "showNotificationUI" -> {
                    if (command.args.size < 2) return@post
                    listener?.onShowNotification(command.args[0], command.args[1])
                }
                "finishTutorial" -> listener?.onFinishTutorial(command.args[0])
                "onFinished" -> listener?.let {
                    command.args[0].toIntOrNull() ?: return@post
                    it.onFinished()
                }
                else -> return@post
            }
        }
    }
}
