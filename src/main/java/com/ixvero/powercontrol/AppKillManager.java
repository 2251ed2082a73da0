/*
 * Delays ending the app process. scheduleKill queues job 43, which the system may start no sooner
 * than ten minutes later, and cancelKill drops that job by the same id. When the job runs,
 * KillService injects its fields and reads the Bluetooth connection state once. On the main thread
 * it then either queues the job again or shuts Bluetooth down, stores a "kill" flag and exits.
 */
package com.ixvero.powercontrol;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.go.away.nothing.interesing.here.Logger;
import dagger.Lazy;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AppKillManager {

    private final ComponentName killServiceName;
    private final JobScheduler jobScheduler;

    AppKillManager(Context context) {
        killServiceName = new ComponentName(context.getPackageName(), KillService.class.getName());
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public void scheduleKill() {
        // Scheduling again under id 43 replaces any pending job with that id, so repeated calls
        // keep one kill pending and restart its ten-minute delay.
        jobScheduler.schedule(new JobInfo
                .Builder(43, killServiceName)
                .setMinimumLatency(TimeUnit.MINUTES.toMillis(10))
                .build()
        );
    }

    public void cancelKill() {
        jobScheduler.cancel(43);
    }

    public static class KillService extends JobService {

        Lazy<AppKillManager> killManagerProvider;
        BluetoothManager bluetoothController;
        SharedPreferences preferences;

        @Override
        public boolean onStartJob(JobParameters jobParameters) {
            ((PowerControlApplication) getApplication()).component().inject(this);

            bluetoothController
                    .connectionState()
                    .first()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connected -> {
                        // While still connected the kill is postponed instead
                        if (connected) {
                            killManagerProvider.get().scheduleKill();
                        } else {
                            Logger.debug("App will be killed now... Pew pew pew");
                            bluetoothController.shutdown(getApplicationContext());
                            // commit writes synchronously, so the flag is stored before
                            // System.exit ends the process; an asynchronous apply could be lost.
                            preferences.edit().putBoolean("kill", true).commit();
                            System.exit(0);
                        }
                    }, e -> Logger.error(e, "cant kill"));

            // False reports the job as finished at once; the subscription above still completes on
            // its own.
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters jobParameters) {
            return false;
        }
    }

}
