/*
 * Checks the EventBus contract and the analytics connector's tie to it. Handlers receive only
 * events of their exact type, on the executor given at subscribe or else the bus's own. Events
 * published before flushPendingEvents are held and delivered once, in order. A second subscribe of
 * one handler replaces its executor. The connector is a single instance per process; for an app
 * built with true as the first argument, it carries DataCollectionDefaultChange events into the
 * measurement's collection setting.
 */
package com.google.firebase.components;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.b.aw;
import com.google.android.gms.measurement.b.m;
import com.google.firebase.FirebaseApp;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.events.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Payloads in the order handlers received them. JUnit builds a fresh test instance per test,
     * so each test starts with this list empty.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Names of the executors that ran a delivery, in order, which shows where each event was run.
     */
    private final List<String> ran = new ArrayList<>();

    /** Each test process starts without a connector. */
    @Before
    public void newProcess() throws Exception {
        // AnalyticsConnectorImpl keeps its instance in a static field. Clearing it through
        // reflection keeps one test's connector from carrying into the next.
        Field instance = AnalyticsConnectorImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Notes the name, then runs the command at once on the calling thread. Delivery is therefore
     * synchronous, and the executor that ran it shows in ran.
     */
    private Executor executor(String name) {
        return command -> {
            ran.add(name);
            command.run();
        };
    }

    @Test
    public void handlersGetEventsOfExactlyTheirTypeOnTheirExecutor() {
        EventBus bus = new EventBus(executor("bus"));
        // Flushed first, so publish delivers at once instead of holding the event.
        bus.flushPendingEvents();
        bus.subscribe(String.class, executor("own"), event -> received.add(event.getPayload()));
        // Subscribed without an executor, so its deliveries use the bus's. It does not get the
        // String event, because matching is by exact type, not by subtype.
        bus.subscribe(Object.class, event -> received.add("object handler"));
        bus.publish(new Event<>(String.class, "text"));
        assertEquals(Arrays.asList("text"), received);
        assertEquals(Arrays.asList("own"), ran);
        bus.publish(new Event<>(Object.class, new Object()));
        assertEquals(Arrays.asList("text", "object handler"), received);
        assertEquals(Arrays.asList("own", "bus"), ran);
    }

    @Test
    public void eventsBeforeFlushAreHeldThenDeliveredOnceInOrder() {
        EventBus bus = new EventBus(Runnable::run);
        bus.subscribe(String.class, event -> received.add(event.getPayload()));
        bus.publish(new Event<>(String.class, "first"));
        bus.publish(new Event<>(String.class, "second"));
        assertTrue(received.isEmpty());
        bus.flushPendingEvents();
        // The second flush delivers nothing more, so held events go out exactly once.
        bus.flushPendingEvents();
        assertEquals(Arrays.asList("first", "second"), received);
        bus.publish(new Event<>(String.class, "third"));
        assertEquals(Arrays.asList("first", "second", "third"), received);
    }

    @Test
    public void subscribingAHandlerTwiceReplacesItsExecutor() {
        EventBus bus = new EventBus(Runnable::run);
        bus.flushPendingEvents();
        com.google.firebase.events.EventHandler<String> handler = event -> received.add(event.getPayload());
        bus.subscribe(String.class, executor("old"), handler);
        // The same handler object again: it keeps one registration, now on the new executor, and
        // gets the event once.
        bus.subscribe(String.class, executor("new"), handler);
        bus.publish(new Event<>(String.class, "once"));
        assertEquals(Arrays.asList("once"), received);
        assertEquals(Arrays.asList("new"), ran);
    }

    private static AppMeasurement measurement(Context context) {
        return aw.a(context, m.a(new Bundle())).i();
    }

    @Test
    public void oneConnectorPerProcess() {
        EventBus bus = new EventBus(Runnable::run);
        AnalyticsConnector first = AnalyticsConnectorImpl.getInstance(new FirebaseApp(true, true), context, bus);
        // The second call's app and flags are ignored, and the instance made first is returned.
        assertSame(first, AnalyticsConnectorImpl.getInstance(new FirebaseApp(false, false), context, bus));
    }

    @Test
    public void theDefaultAppsConnectorFollowsDataCollectionChanges() {
        EventBus bus = new EventBus(Runnable::run);
        bus.flushPendingEvents();
        AnalyticsConnectorImpl.getInstance(new FirebaseApp(true, true), context, bus);
        bus.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(false)));
        assertFalse(measurement(context).isCollectionEnabled());
        bus.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(true)));
        assertTrue(measurement(context).isCollectionEnabled());
    }

    @Test
    public void anotherAppsConnectorDoesNotSubscribe() {
        EventBus bus = new EventBus(Runnable::run);
        bus.flushPendingEvents();
        // With false as the first argument the connector does not subscribe. Collection turned on
        // by hand therefore stays on after a disable event.
        AnalyticsConnectorImpl.getInstance(new FirebaseApp(false, true), context, bus);
        measurement(context).setMeasurementEnabled(true);
        bus.publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(false)));
        assertTrue(measurement(context).isCollectionEnabled());
    }
}
