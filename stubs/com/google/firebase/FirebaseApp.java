// Stand-in for the Firebase runtime's app: whether it is the default app (isDefaultApp()) and its
// data-collection default.
package com.google.firebase;

public class FirebaseApp {
    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseApp(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isDefaultApp() {
        return defaultApp;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
