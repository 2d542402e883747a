/*
 * Runs an EventBus and the analytics connector by hand and prints each step. An event published
 * before flushPendingEvents waits and prints only at the flush. A later event is delivered on the
 * bus's single worker thread. Then a data-collection event goes to the connector built on the same
 * bus, with the measurement's collection setting printed before and after.
 */
package com.google.firebase.components;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.b.aw;
import com.google.android.gms.measurement.b.m;
import com.google.firebase.FirebaseApp;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/**
 * The README's example: the Firebase runtime's part, done by hand. It prints what it sees and
 * asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One background thread, so handlers run off the test thread, in publish order.
        EventBus bus = new EventBus(Executors.newSingleThreadExecutor());
        bus.subscribe(String.class, event -> System.out.println("handler received: " + event.getPayload()));
        bus.publish(new Event<>(String.class, "published before the flush"));
        System.out.println("flushing the held events");
        bus.flushPendingEvents();
        bus.publish(new Event<>(String.class, "published after the flush"));
        // Gives the worker thread time to print the last event before the method moves on.
        Thread.sleep(200);

        // Ties the connector to this bus, so the DataCollectionDefaultChange published below
        // reaches it.
        AnalyticsConnectorImpl.getInstance(new FirebaseApp(true, true), context, bus);
        System.out.println("collection enabled: " + aw.a(context, m.a(new Bundle())).i().isCollectionEnabled());
        bus.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(false)));
        System.out.println("after publishing data collection off: " + aw.a(context, m.a(new Bundle())).i().isCollectionEnabled());
    }
}
