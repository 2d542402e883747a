// Stand-in for Google Analytics' measurement settings: the Bundle the service is started with.
package com.google.android.gms.measurement.b;

import android.os.Bundle;

public class m {
    final Bundle bundle;

    private m(Bundle bundle) {
        this.bundle = bundle;
    }

    public static m a(Bundle bundle) {
        return new m(bundle);
    }
}
