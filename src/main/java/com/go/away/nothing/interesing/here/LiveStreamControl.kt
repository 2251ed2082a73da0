/*
 * Starts and stops the module's live stream as single requests. Since call fails on an error
 * answer, a refused start or stop arrives as onError of the one-item Observable.
 */
package com.go.away.nothing.interesing.here

import rx.Observable

/**
 * While the live stream runs, the module pushes a LIVE_DATA event for each channel of the mask set
 * with request 21, every interval.
 */
object LiveStreamControl {
    const val START = 20
    const val STOP = 23

    @JvmStatic
    fun startLiveStream(dcm: DeviceCallManager, intervalMs: Int): Observable<Response> =
            dcm.call(START, intervalMs).toObservable()

    @JvmStatic
    fun stopLiveStream(dcm: DeviceCallManager): Observable<Response> = dcm.call(STOP, 0).toObservable()
}
