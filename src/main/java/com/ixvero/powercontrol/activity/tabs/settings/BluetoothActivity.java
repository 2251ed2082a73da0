/*
 * Settings screen with one button that sends a Bluetooth read request and logs the response. Its
 * data binder is a headless fragment injected through the fragment component, and it holds the
 * Bluetooth adapter and BluetoothManager. The activity itself injects nothing. Each request's
 * subscription is added to the inherited disposables collection.
 */
package com.ixvero.powercontrol.activity.tabs.settings;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import butterknife.OnClick;

import com.ixvero.powercontrol.BaseActivity;
import com.ixvero.powercontrol.R;
import com.ixvero.powercontrol.activity.toolbar.toolbar.ToolbarWithBackButton;
import com.ixvero.powercontrol.internal.bluetooth.BluetoothManager;
import com.ixvero.powercontrol.utils.HeadlessFragment;
import com.go.away.nothing.interesing.here.ActivityComponent;
import com.go.away.nothing.interesing.here.ActivityDataBinder;
import com.go.away.nothing.interesing.here.ActivityLayout;
import com.go.away.nothing.interesing.here.ActivityTitle;
import com.go.away.nothing.interesing.here.ActivityToolbar;
import com.go.away.nothing.interesing.here.FragmentComponent;
import com.go.away.nothing.interesing.here.Logger;
import rx.schedulers.Schedulers;

@ActivityTitle(value = R.string.title_bluetooth)
@ActivityToolbar(value = ToolbarWithBackButton.class)
@ActivityDataBinder(value = BluetoothActivity.DataBinder.class)
@ActivityLayout(value = R.layout.activity_bluetooth)
public class BluetoothActivity extends BaseActivity<BluetoothActivity.DataBinder> {

    public static class DataBinder extends HeadlessFragment {

        BluetoothAdapter bluetoothAdapter;
        BluetoothManager bluetoothRepository;

        /**
         * The fragment component fills bluetoothAdapter and bluetoothRepository, and the activity
         * reaches them through dataBinder.
         */
        @Override
        protected void inject(FragmentComponent component) {
            component.inject(this);
        }
    }

    /**
     * Nothing is injected here; the Bluetooth dependencies come from DataBinder.
     */
    @Override
    protected void inject(ActivityComponent component) {
    }

    @OnClick(R.id.button)
    void button(View v) {
        Logger.debug("BluetoothActivity send request");
        // The read is subscribed on the io scheduler and its result is only logged. An error
        // handler is supplied, so failures go to the logger instead of being rethrown.
        disposables.add(
                dataBinder.bluetoothRepository
                        .read("C", 0, 0)
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> Logger.debug("PowerControlActivity %s", response),
                                e -> Logger.error(e, ""))
        );
    }
}
