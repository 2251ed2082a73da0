package stubs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in plumbing, not app code: Robolectric's shadow of BluetoothDevice, named in
 * robolectric.properties. Each RFCOMM socket the app opens gets fresh streams that lead to the
 * {@link ModuleStandIn} installed at the device's address.
 */
@Implements(BluetoothDevice.class)
public class ShadowModuleDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // Unlike Android, the uuid is ignored, and the module is joined (or the IOException
        // thrown) at creation rather than on connect.
        ModuleStandIn module = ModuleStandIn.at(device.getAddress());
        if (module == null) throw new IOException("No module at " + device.getAddress());
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        module.connect(shadow.getInputStreamFeeder(), shadow.getOutputStreamSink());
        return socket;
    }
}
