/*
 * Lists R.array.countries in a dialog. A tap puts the chosen name on the activity's countryButton,
 * which the layout must contain, and then hands the same name to the callback.
 */
package com.ixvero.powercontrol.utils

import android.app.Activity
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.ixvero.powercontrol.R

/** Lets the user pick a country, shows it on the country button and hands it to [picked]. */
fun Activity.pickCountry(picked: (String) -> Unit) {
    val countries = resources.getStringArray(R.array.countries)
    AlertDialog.Builder(this)
            .setTitle(R.string.country)
            .setItems(countries) { _, which ->
                findViewById<Button>(R.id.countryButton).text = countries[which]
                picked(countries[which])
            }
            .show()
}
