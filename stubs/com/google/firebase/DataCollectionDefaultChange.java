// Stand-in for the Firebase runtime's payload of a data-collection-default change: enabled is the
// new setting.
package com.google.firebase;

public class DataCollectionDefaultChange {
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
