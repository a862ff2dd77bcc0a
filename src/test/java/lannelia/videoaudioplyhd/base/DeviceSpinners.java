package lannelia.videoaudioplyhd.base;

import org.junit.rules.ExternalResource;

/** Spinners select as on a device (the listener runs at layout, not inside setSelection). */
public class DeviceSpinners extends ExternalResource {
    @Override
    protected void before() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Override
    protected void after() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }
}
