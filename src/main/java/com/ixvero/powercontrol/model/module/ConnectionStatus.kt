/*
 * Passes a connection flag through unchanged, with no other logic.
 */
package com.ixvero.powercontrol.model.module

object ConnectionStatus {
    @JvmStatic
    fun connected(status: Boolean) = status
}
