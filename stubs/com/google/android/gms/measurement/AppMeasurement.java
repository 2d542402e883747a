// Stand-in for Google Analytics' measurement client: setMeasurementEnabled(boolean) switches its
// collection on or off.
package com.google.android.gms.measurement;

public class AppMeasurement {
    private volatile boolean collectionEnabled;

    public AppMeasurement(boolean collectionEnabled) {
        this.collectionEnabled = collectionEnabled;
    }

    public void setMeasurementEnabled(boolean collectionEnabled) {
        this.collectionEnabled = collectionEnabled;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled;
    }
}
