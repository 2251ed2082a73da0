/*
 * Maps a failed service call to a message for the user, chosen by HTTP status.
 */
package com.ixvero.powercontrol.internal.webservice

import android.content.Context
import com.ixvero.powercontrol.R
import retrofit2.HttpException

object ServiceError {
    /** What a user is told when a request to a service failed. */
    @JvmStatic
    fun text(context: Context, error: Throwable): String = context.getString(when ((error as? HttpException)?.code()) {
        // An error that is not an HttpException, such as a network failure, has no code and gets
        // error_service. A 404 gives error_unknown here, so a screen that treats 404 differently
        // must check it before calling this.
        400 -> R.string.error_empty_fields
        401 -> R.string.error_wrong_password
        404 -> R.string.error_unknown
        409 -> R.string.error_email_taken
        else -> R.string.error_service
    })
}
