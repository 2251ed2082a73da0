package com.ixvero.powercontrol.activity

import com.ixvero.powercontrol.App
import com.ixvero.powercontrol.R

import com.ixvero.powercontrol.activity.start.WizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashScreenBindsItsViewsAndInjectsItsDataFragment() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertNotNull(splash.progressBar)
        assertEquals(splash.getString(R.string.status_starting), splash.textStatus.text.toString())
        assertNotNull(splash.dataBinder.syncManager)
        assertNotNull(splash.dataBinder.startupScreenResolver.get())
        assertEquals(WizardActivity::class.java.name, App.nextScreen()?.component?.className)
    }
}
