// Stand-in for Fabric's kit base class: a crash-report service that is not here.
package io.fabric.sdk.android;

public abstract class Kit {
}
