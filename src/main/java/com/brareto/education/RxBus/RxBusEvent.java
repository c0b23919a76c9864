/*
 * Immutable value object carried over RxBus. Both fields are set once in the constructor and may
 * be null, since nothing checks them.
 */
package com.brareto.education.RxBus;

/** An event with an id that subscribers match on and a string payload (name). */
public class RxBusEvent {
    private final String id;
    private final String name;

    public RxBusEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
