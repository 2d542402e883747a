// Stand-in for Google Analytics' measurement service: one a process, started with the settings of
// the first call; its AppMeasurement collects as dataCollectionDefaultEnabled says (on when unset).
package com.google.android.gms.measurement.b;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public class aw {
    private static aw instance;
    private final AppMeasurement appMeasurement;

    private aw(AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public static synchronized aw a(Context context, m settings) {
        if (instance == null)
            instance = new aw(new AppMeasurement(settings.bundle.getBoolean("dataCollectionDefaultEnabled", true)));
        return instance;
    }

    public AppMeasurement i() {
        return appMeasurement;
    }
}
