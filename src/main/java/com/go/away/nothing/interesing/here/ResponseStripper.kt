/*
 * Unwraps numerical answers; a failed cast inside an Rx map becomes the stream's error.
 */
package com.go.away.nothing.interesing.here

import rx.functions.Func1

object ResponseStripper {
    /** The number of a numerical answer; any other answer fails the stream. */
    @JvmField
    val numerical: Func1<Response, Int> = Func1 { (it as Response.NumericalResponse).value }
}
