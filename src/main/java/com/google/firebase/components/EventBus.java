/*
 * Delivers events to handlers registered for the event's exact class, running each handler on the
 * executor it was registered with. Events published before flushPendingEvents are queued rather
 * than delivered, and the flush replays them in arrival order. After the flush, publish dispatches
 * at once. The subscriber map is guarded by this object's lock, but dispatch iterates outside that
 * lock.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Publisher, Subscriber
{

	/**
	 * Each inner map is concurrent, so publish can iterate it outside the lock while subscribe
	 * adds handlers. A handler is keyed by identity, so subscribing it twice for one type keeps
	 * one entry with the newer executor.
	 */
	private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribers = new HashMap<>();
	/**
	 * Used by the two-argument subscribe.
	 */
	private final Executor executor;
	// Events published before flushPendingEvents() runs are queued here; null once flushed.
	private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

	EventBus(Executor executor)
	{
		this.executor = executor;
	}

	@Override
	public void publish(final Event<?> event)
	{
		Preconditions.checkNotNull(event);
		synchronized (this)
		{
			// Before the flush the event is only queued; no handler sees it yet.
			if (pendingEvents != null)
			{
				pendingEvents.add(event);
				return;
			}
		}
		// Only handlers for exactly event.getType() run; handlers registered for a supertype are
		// not matched.
		for (Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event))
			entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
	}

	/**
	 * Returns the inner map's live entry set, not a copy, so handlers added during a publish may
	 * or may not be seen by it.
	 */
	private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event)
	{
		Map<EventHandler<Object>, Executor> result = subscribers.get(event.getType());
		if (result == null)
			return Collections.emptySet();
		return result.entrySet();
	}

	@Override
	public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler)
	{
		Preconditions.checkNotNull(type);
		Preconditions.checkNotNull(handler);
		Preconditions.checkNotNull(executor);
		if (!subscribers.containsKey(type))
			subscribers.put(type, new ConcurrentHashMap<>());
		@SuppressWarnings("unchecked")
		EventHandler<Object> castedHandler = (EventHandler<Object>)handler;
		subscribers.get(type).put(castedHandler, executor);
	}

	@Override
	public <T> void subscribe(Class<T> type, EventHandler<? super T> handler)
	{
		subscribe(type, executor, handler);
	}

	final void flushPendingEvents()
	{
		Queue<Event<?>> eventsToFlush = null;
		synchronized (this)
		{
			if (pendingEvents != null)
			{
				eventsToFlush = pendingEvents;
				// Nulling the queue under the lock makes every later publish dispatch directly,
				// and a second flush finds nothing to do.
				pendingEvents = null;
			}
		}
		// Replay happens outside the lock; an event published by another thread during it goes out
		// directly and can reach handlers before queued ones.
		if (eventsToFlush != null)
			for (Event<?> event : eventsToFlush)
				publish(event);
	}
}
