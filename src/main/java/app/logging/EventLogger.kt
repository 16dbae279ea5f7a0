/*
 * Gives Java callers static helpers that grow event log lines in a StringBuilder, write them
 * through AppUtils.log with a tag and flags, fill an event Bundle and post values to an
 * EventReceiver. fillEventBundle and logEventAndBeginReceiverLog each hand back a StringBuilder
 * that a later step can extend, and logAndPost finishes such a builder by logging it and then
 * posting. Most other members are aliases that forward their arguments unchanged to one of these
 * or to log; the rest join strings and numbers or check a callback argument.
 */
package app.logging

import android.os.Bundle

import app.cache.UserInfoStore
import app.event.EventReceiver
import app.log2.AppUtils

/**
 * Small shared steps of event posting and logging: building the "ViewEventExtension -> ..." log
 * lines, filling an event Bundle and posting it to a receiver.
 */
object EventLogger {

    /** Appends [separator] to [builder], logs it, then posts [value] to [receiver]. */
    @JvmStatic
    fun logAndPost(builder: StringBuilder, separator: Char, tag: String?, flags: Int, receiver: EventReceiver<Any>, value: Any) {
        // The separator goes into the caller's builder itself, so that builder still ends with it
        // after the call; e.g. a builder holding "a" with ';' logs "a;".
        builder.append(separator)
        AppUtils.log(tag, builder.toString(), flags)
        // Posting comes after logging, so the line is already written even when post throws.
        receiver.post(value)
    }

    /**
     * Same as logAndPost, as are sendEvent, postEvent and postEventToReceiver below.
     */
    @JvmStatic
    fun appendLogAndPost(builder: StringBuilder, separator: Char, tag: String?, flags: Int, receiver: EventReceiver<Any>, value: Any) =
        logAndPost(builder, separator, tag, flags, receiver, value)

    @JvmStatic
    fun sendEvent(builder: StringBuilder, separator: Char, tag: String?, flags: Int, receiver: EventReceiver<Any>, value: Any) =
        logAndPost(builder, separator, tag, flags, receiver, value)

    @JvmStatic
    fun postEvent(builder: StringBuilder, separator: Char, tag: String?, flags: Int, receiver: EventReceiver<Any>, value: Any) =
        logAndPost(builder, separator, tag, flags, receiver, value)

    @JvmStatic
    fun postEventToReceiver(builder: StringBuilder, separator: Char, tag: String?, flags: Int, receiver: EventReceiver<Any>, value: Any) =
        logAndPost(builder, separator, tag, flags, receiver, value)

    /**
     * Completes the "postEvent key: <class> - value: <event>" line in [builder] and logs it, then
     * starts the next line: [nextPrefix] followed by [identity].
     */
    @JvmStatic
    fun logEventAndBeginReceiverLog(
        eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?,
        tag: String?, flags: Int, nextPrefix: String, identity: String?
    ): StringBuilder {
        // A null event is appended as "null"; otherwise the event text is whatever its toString
        // gives.
        builder.append(eventClass.simpleName).append(valuePrefix).append(event)
        // The passed builder keeps the completed line; only the returned builder starts afresh.
        AppUtils.log(tag, builder.toString(), flags)
        // A null identity appends "null", so the next line reads nextPrefix followed by "null".
        return StringBuilder().append(nextPrefix).append(identity)
    }

    /**
     * This and the five methods below forward unchanged to logEventAndBeginReceiverLog.
     */
    @JvmStatic
    fun appendEventDescription(eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?, tag: String?, flags: Int, nextPrefix: String, identity: String?) =
        logEventAndBeginReceiverLog(eventClass, builder, valuePrefix, event, tag, flags, nextPrefix, identity)

    @JvmStatic
    fun logEventKey(eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?, tag: String?, flags: Int, nextPrefix: String, identity: String?) =
        logEventAndBeginReceiverLog(eventClass, builder, valuePrefix, event, tag, flags, nextPrefix, identity)

    @JvmStatic
    fun appendEventLog(eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?, tag: String?, flags: Int, nextPrefix: String, identity: String?) =
        logEventAndBeginReceiverLog(eventClass, builder, valuePrefix, event, tag, flags, nextPrefix, identity)

    @JvmStatic
    fun logPostEvent(eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?, tag: String?, flags: Int, nextPrefix: String, identity: String?) =
        logEventAndBeginReceiverLog(eventClass, builder, valuePrefix, event, tag, flags, nextPrefix, identity)

    @JvmStatic
    fun buildEventLog(eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?, tag: String?, flags: Int, nextPrefix: String, identity: String?) =
        logEventAndBeginReceiverLog(eventClass, builder, valuePrefix, event, tag, flags, nextPrefix, identity)

    @JvmStatic
    fun appendViewEventLog(eventClass: Class<*>, builder: StringBuilder, valuePrefix: String, event: Any?, tag: String?, flags: Int, nextPrefix: String, identity: String?) =
        logEventAndBeginReceiverLog(eventClass, builder, valuePrefix, event, tag, flags, nextPrefix, identity)

    /**
     * Puts the event's name under [eventKey] into [eventBundle], adds [extras], and returns a
     * builder that starts with [logPrefix].
     */
    @JvmStatic
    fun fillEventBundle(event: Enum<*>, eventBundle: Bundle, eventKey: String?, extras: Bundle?, logPrefix: String): StringBuilder {
        // The key gets the enum constant's name, not its toString.
        eventBundle.putString(eventKey, event.name)
        // putAll runs after the name is stored, so an extras entry under eventKey replaces the
        // event name.
        if (extras != null) eventBundle.putAll(extras)
        return StringBuilder().append(logPrefix)
    }

    /**
     * buildEventKey and the four methods below forward unchanged to fillEventBundle.
     */
    @JvmStatic
    fun buildEventKey(event: Enum<*>, eventBundle: Bundle, eventKey: String?, extras: Bundle?, logPrefix: String) =
        fillEventBundle(event, eventBundle, eventKey, extras, logPrefix)

    @JvmStatic
    fun startEventLog(event: Enum<*>, eventBundle: Bundle, eventKey: String?, extras: Bundle?, logPrefix: String) =
        fillEventBundle(event, eventBundle, eventKey, extras, logPrefix)

    @JvmStatic
    fun buildPostEventLog(event: Enum<*>, eventBundle: Bundle, eventKey: String?, extras: Bundle?, logPrefix: String) =
        fillEventBundle(event, eventBundle, eventKey, extras, logPrefix)

    @JvmStatic
    fun putEventAndBeginLog(event: Enum<*>, eventBundle: Bundle, eventKey: String?, extras: Bundle?, logPrefix: String) =
        fillEventBundle(event, eventBundle, eventKey, extras, logPrefix)

    @JvmStatic
    fun buildViewEventLog(event: Enum<*>, eventBundle: Bundle, eventKey: String?, extras: Bundle?, logPrefix: String) =
        fillEventBundle(event, eventBundle, eventKey, extras, logPrefix)

    /** Logs [msg] followed by [value]. */
    @JvmStatic
    @JvmOverloads
    fun log(value: Any?, msg: String, tag: String? = null, flags: Int = 1) {
        // msg comes first and value is appended as text: log(3, "index=") logs "index=3", and a
        // null value logs "index=null".
        AppUtils.log(tag, msg + value, flags)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: Any?, postMessage: String, tag: String? = null, flags: Int = 1) = log(event, postMessage, tag, flags)

    /**
     * logFlag through logWarning all forward to log with their value first; logWarning goes
     * through the same AppUtils.log call as the rest, with the caller's flags.
     */
    @JvmStatic
    fun logFlag(flag: Boolean, msg: String, tag: String?, flags: Int) = log(flag, msg, tag, flags)

    @JvmStatic
    fun logBoolean(flag: Boolean, msg: String, tag: String?, flags: Int) = log(flag, msg, tag, flags)

    @JvmStatic
    fun logWithFlag(flag: Boolean, msg: String, tag: String?, flags: Int) = log(flag, msg, tag, flags)

    @JvmStatic
    fun logWithIndex(index: Int, msg: String, tag: String?, flags: Int) = log(index, msg, tag, flags)

    @JvmStatic
    fun logWithNumber(number: Int, msg: String, tag: String?, flags: Int) = log(number, msg, tag, flags)

    @JvmStatic
    fun logWarning(number: Int, msg: String, tag: String?, flags: Int) = log(number, msg, tag, flags)

    @JvmStatic
    fun logError(error: Throwable, msg: String, tag: String?, flags: Int) {
        // The error appears twice: its toString after msg, and as the throwable argument of
        // AppUtils.logError.
        AppUtils.logError(tag, msg + error, error)
    }

    /**
     * A null start is appended as "null"; newLogBuilder below does the same.
     */
    @JvmStatic
    fun newBuilder(start: String?): StringBuilder = StringBuilder().append(start)

    @JvmStatic
    fun newLogBuilder(start: String?): StringBuilder = StringBuilder().append(start)

    /**
     * Kotlin's nullable plus turns null into text: concat(null, "a") gives "nulla".
     */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /**
     * concat("a=", 1, ", b=", 2) gives "a=1, b=2"; the numbers are appended in decimal.
     */
    @JvmStatic
    fun concat(first: String?, firstValue: Int, second: String?, secondValue: Int): String =
        StringBuilder().append(first).append(firstValue).append(second).append(secondValue).toString()

    /**
     * Same sequence as the four-part concat followed by third, but the builder is returned so
     * callers can keep appending.
     */
    @JvmStatic
    fun formatMessage(first: String?, firstValue: Int, second: String?, secondValue: Int, third: String?): StringBuilder =
        StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)

    /** Checks the callback argument named [paramName] and returns the user info store. */
    @JvmStatic
    fun requireUserInfoStore(callback: Any?, paramName: String): UserInfoStore {
        // A null callback throws IllegalArgumentException naming paramName; the callback is only
        // checked, not stored.
        requireNotNull(callback) { "Parameter specified as non-null is null: $paramName" }
        // Each call returns a new UserInfoStore instance.
        return UserInfoStore()
    }
}
