/*
 * Creates one process-wide analytics connector on first request, using double-checked locking on
 * the class so later calls return the same object. For the default app it first subscribes to data
 * collection setting changes and copies the current setting into the bundle that builds the
 * measurement object. Later change events are handled on the publishing thread and passed to that
 * measurement object under the same class lock, so a handler that runs while the instance is being
 * built waits until it is assigned.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.b.aw;
import com.google.android.gms.measurement.b.m;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector
{
	/**
	 * Volatile so the unlocked null check in getInstance sees a fully built connector; the second
	 * check inside the lock keeps two threads from each building one.
	 */
	private static volatile AnalyticsConnector instance;
	private final AppMeasurement appMeasurement;
	final Map<String, Object> a;

	private AnalyticsConnectorImpl(AppMeasurement appMeasurement)
	{
		Preconditions.checkNotNull(appMeasurement);
		this.appMeasurement = appMeasurement;
		this.a = new ConcurrentHashMap<>();
	}

	public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber)
	{
		Preconditions.checkNotNull(app);
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(subscriber);
		// The application context must be non-null as well as the given context.
		Preconditions.checkNotNull(context.getApplicationContext());
		if (instance == null)
			synchronized (AnalyticsConnectorImpl.class)
			{
				if (instance == null)
				{
					// Sized for one entry, since at most one key is ever put.
					Bundle bundle = new Bundle(1);
					if (app.isDefaultApp())
					{
						// Keep measurement in step with later changes of the data collection setting.
						subscriber.subscribe(com.google.firebase.DataCollectionDefaultChange.class, Runnable::run, event -> {
							boolean collectionEnabled = event.getPayload().enabled;
							synchronized (AnalyticsConnectorImpl.class)
							{
								((AnalyticsConnectorImpl)AnalyticsConnectorImpl.instance).appMeasurement.setMeasurementEnabled(collectionEnabled);
							}
						});
						// Only the default app adds this key; for any other app the bundle stays
						// empty.
						bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
					}
					instance = new AnalyticsConnectorImpl(aw.a(context, m.a(bundle)).i());
				}
			}
		return instance;
	}
}
