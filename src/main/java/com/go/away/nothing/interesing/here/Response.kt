/*
 * Models what the module sends back, with one subclass per kind. value carries the payload, and
 * toString prints the class name with it, as in NumericalResponse(5).
 */
package com.go.away.nothing.interesing.here

/**
 * An answer of the module to one request, or an event that the module pushed on its own.
 */
sealed class Response {
    abstract val value: Any

    class NumericalResponse(override val value: Int) : Response()

    class TextResponse(override val value: String) : Response()

    /** The module refused the request; [value] says why. */
    class ErrorResponse(override val value: String) : Response()

    /** [channel] is the input channel code of a live value, 0 for the other events. */
    class ResponseEvent(val type: EventType, val response: Response, val channel: Int = 0) : Response() {
        /**
         * An event reports the value of the response it wraps, so an event around
         * NumericalResponse(3) prints ResponseEvent(3).
         */
        override val value: Any
            get() = response.value

        enum class EventType { PROGRAM_NUMBER, PROGRAM_ADJUSTMENT, LIVE_DATA }
    }

    override fun toString() = "${javaClass.simpleName}($value)"
}
