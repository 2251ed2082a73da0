/*
 * Shows the licence text from the raw licenses resource in one text view. The screen needs no
 * injected services, so inject does nothing. The text is read once, when the screen is created.
 */
package com.ixvero.powercontrol.activity.tabs.settings

import android.os.Bundle
import android.widget.TextView
import com.go.away.nothing.interesing.here.ActivityComponent
import com.go.away.nothing.interesing.here.ActivityLayout
import com.go.away.nothing.interesing.here.ActivityTitle
import com.go.away.nothing.interesing.here.ActivityToolbar
import com.ixvero.powercontrol.BaseActivity
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton
import com.ixvero.powercontrol.utils.HeadlessFragment

/** The licences of the libraries the app uses. */
@ActivityTitle(R.string.title_licenses)
@ActivityToolbar(ToolbarWithBackButton::class)
@ActivityLayout(R.layout.activity_licenses)
class LicensesActivity : BaseActivity<HeadlessFragment>() {
    lateinit var textView: TextView

    override fun inject(component: ActivityComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the whole raw resource into one string, and use closes the reader even when
        // reading fails. textView is lateinit, so it must be set before this line runs.
        textView.text = resources.openRawResource(R.raw.licenses).bufferedReader().use { it.readText() }
    }
}
