// Stand-in for the Firebase runtime's event publisher.
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}
