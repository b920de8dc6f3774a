/*
 * Android Service subclass with no work of its own; binding to it throws
 * UnsupportedOperationException from onBind.
 */
package cn.quatetix.shangdan2.view.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DriverMainService extends Service {


    public DriverMainService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
