// Stand-in for the Firebase runtime's event handler.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
