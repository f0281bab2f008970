package app.mvvm.livedata

/**
 * A one-time event for live data: handled once it has been delivered.
 */
class EventWrapper<T>(val content: T) {
    var handled = false
}
