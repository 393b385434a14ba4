/*
 * Lists the JavaScript functions that native code can call on a TellerBridge object, each constant
 * holding the dotted name to put into a script.
 */
package jp.priviro.teller.ui.common.bridge

enum class BridgeFunction(val functionName: String) {
    LOAD_JSON("TellerBridge.loadJSON"),
    LOAD_SERIES("TellerBridge.loadSeries"),
    LOAD_AUTHOR("TellerBridge.loadAuthor"),
    LOAD_RELATIONS("TellerBridge.loadRelations"),
    GOTO("TellerBridge.goto"),
    SET_LIKE_COUNT("TellerBridge.setLikeCount"),
    START_TUTORIAL("TellerBridge.startTutorial"),
    PUSH_OP("TellerBridge.pushOp")
}
