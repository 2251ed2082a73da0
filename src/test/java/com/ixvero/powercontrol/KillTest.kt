/*
 * Checks the job that ends the app. The splash screen schedules it when it leaves the foreground
 * and cancels it when it comes back. KillService puts the job off while a module is connected, and
 * otherwise sets a "kill" flag and exits the process. Every test reads the JobScheduler's pending
 * jobs, and the disconnect after each test stops one test's connection from reaching the next.
 */
package com.ixvero.powercontrol

import android.app.job.JobScheduler
import android.content.Context
import com.ixvero.powercontrol.activity.SplashScreenActivity
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.ModuleStandIn

@RunWith(RobolectricTestRunner::class)
class KillTest {
    /**
     * Read once per test instance; the assertions compare against its pending-job list before and
     * after lifecycle changes.
     */
    private val jobs = App.app.getSystemService(JobScheduler::class.java)

    @After
    fun disconnect() = App.component().bluetoothManager().disconnect()

    @Test
    fun theKillIsScheduledInTheBackgroundAndCancelledInTheForeground() {
        // setup() drives the activity through create, start and resume, so an empty job list here
        // means that reaching the foreground alone schedules nothing.
        val screen = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        assertTrue(jobs.allPendingJobs.isEmpty())
        screen.pause().stop()
        // single() fails on zero jobs and on more than one, so this also proves that a background
        // move adds exactly one job, with this id.
        assertEquals(43, jobs.allPendingJobs.single().id)
        // Coming back to the foreground must leave no job, which is the cancellation half of the
        // pair.
        screen.start()
        assertTrue(jobs.allPendingJobs.isEmpty())
    }

    @Test
    fun theKillIsPutOffWhileAModuleIsConnected() {
        App.connect(ModuleStandIn("Tuning module", 0x00120034))
        // The service is started by hand with a null JobParameters; with a module connected, the
        // expected outcome is a freshly scheduled job rather than an exit.
        Robolectric.setupService(AppKillManager.KillService::class.java).onStartJob(null)
        App.waitFor { jobs.allPendingJobs.isNotEmpty() }
    }

    @Test
    fun withoutAModuleTheKillServiceEndsTheApp() {
        var exited = false
        // System.exit is caught by a SecurityManager whose checkExit sets the flag and throws, so
        // the JVM keeps running. The empty checkPermission lets every other check pass, including
        // the later reset to null.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) {
                exited = true
                throw SecurityException("exit")
            }

            override fun checkPermission(perm: Permission) {}
        })
        try {
            Robolectric.setupService(AppKillManager.KillService::class.java).onStartJob(null)
            App.waitFor { exited }
        } finally {
            // Resetting in finally stops later tests from having their exits turned into
            // exceptions, even when the wait fails.
            System.setSecurityManager(null)
        }
        // The flag is written before the exit, and the job list must be empty, so a service that
        // ends the app leaves nothing scheduled.
        assertTrue(App.app.getSharedPreferences("power_control", Context.MODE_PRIVATE).getBoolean("kill", false))
        assertTrue(jobs.allPendingJobs.isEmpty())
    }
}
