/*
 * Sends every public logging function through writeLog, which picks the tag, adds a stack trace
 * when a Throwable is at hand and prints one entry with android.util.Log.println at the given
 * priority. log, logDebug, logD, logMessage, printLog and logValue print at DEBUG, logInfo at
 * INFO, logWarning and logWarn at WARN, and logError at ERROR. The forms with defaulted parameters
 * go through writeLogOrTag first, which settles which argument becomes the message.
 */
package app.log2

import android.util.Log

/**
 * The app's logging functions. Each takes the message alone, or a tag and the message; Kotlin
 * callers may name the message msg or message. A Throwable message (or throwable/cause) is
 * logged with its stack trace.
 */
internal const val DEFAULT_LOG_TAG = "AppLog"

/** A lone string given to a defaulted form is the message, logged without a tag. */
internal fun writeLogOrTag(priority: Int, tag: String?, msg: Any?, throwable: Throwable?) =
    if (msg == null) writeLog(priority, null, tag, throwable) else writeLog(priority, tag, msg, throwable)

internal fun writeLog(priority: Int, tag: String?, msg: Any?, throwable: Throwable? = null) {
    // A null msg prints as the text "null" rather than failing, since toString on a nullable value
    // is Kotlin's extension and does not throw.
    val text = (msg as? Throwable)?.toString() ?: msg.toString()
    // An explicit throwable wins; otherwise a Throwable msg supplies the trace as well as the
    // text, e.g. IOException("x") gives "java.io.IOException: x" and then its stack.
    val error = throwable ?: msg as? Throwable
    val logTag = tag ?: DEFAULT_LOG_TAG
    if (error != null) {
        // The trace follows on its own line inside the same entry, so text and trace share one
        // priority and one tag.
        Log.println(priority, logTag, text + "\n" + Log.getStackTraceString(error))
    } else {
        Log.println(priority, logTag, text)
    }
}

fun log(msg: Any?) = writeLog(Log.DEBUG, null, msg)

fun log(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

/**
 * The first non-null of msg, message and cause becomes the message. When all three are null,
 * writeLogOrTag logs tag itself as the message under AppLog, and with tag null too the entry reads
 * "null". A Throwable cause gets its stack trace through writeLog.
 */
fun log(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: cause, throwable)

fun logDebug(msg: Any?) = writeLog(Log.DEBUG, null, msg)

fun logDebug(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

fun logDebug(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: cause, throwable)

fun logD(msg: Any?) = writeLog(Log.DEBUG, null, msg)

fun logD(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

fun logD(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: cause, throwable)

fun logMessage(msg: Any?) = writeLog(Log.DEBUG, null, msg)

fun logMessage(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

fun logMessage(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: cause, throwable)

fun printLog(msg: Any?) = writeLog(Log.DEBUG, null, msg)

fun printLog(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

fun printLog(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: cause, throwable)

fun logValue(msg: Any?) = writeLog(Log.DEBUG, null, msg)

fun logValue(tag: String?, msg: Any?) = writeLog(Log.DEBUG, tag, msg)

fun logValue(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.DEBUG, tag, msg ?: message ?: cause, throwable)

fun logInfo(msg: Any?) = writeLog(Log.INFO, null, msg)

fun logInfo(tag: String?, msg: Any?) = writeLog(Log.INFO, tag, msg)

fun logInfo(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.INFO, tag, msg ?: message ?: cause, throwable)

fun logWarning(msg: Any?) = writeLog(Log.WARN, null, msg)

fun logWarning(tag: String?, msg: Any?) = writeLog(Log.WARN, tag, msg)

fun logWarning(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.WARN, tag, msg ?: message ?: cause, throwable)

fun logWarn(msg: Any?) = writeLog(Log.WARN, null, msg)

fun logWarn(tag: String?, msg: Any?) = writeLog(Log.WARN, tag, msg)

fun logWarn(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.WARN, tag, msg ?: message ?: cause, throwable)

fun logError(msg: Any?) = writeLog(Log.ERROR, null, msg)

fun logError(tag: String?, msg: Any?) = writeLog(Log.ERROR, tag, msg)

fun logError(tag: String? = null, msg: Any? = null, message: Any? = null, cause: Any? = null, throwable: Throwable? = null) =
    writeLogOrTag(Log.ERROR, tag, msg ?: message ?: cause, throwable)

/**
 * Unlike the other logError forms, the trace here comes from throwable rather than msg; e.g.
 * logError(e, "load") prints "load", a line break and e's stack, under AppLog.
 */
fun logError(throwable: Throwable?, msg: Any?) = writeLog(Log.ERROR, null, msg, throwable)
