/*
 * Immutable holder for an id and a map sent over RxBus. The map reference is stored and returned
 * as is, so anyone holding the map can change the event's contents.
 */
package com.brareto.education.RxBus;

import java.util.Map;

/** An event with an id that subscribers match on and a map payload. */
public class RxBusMapEvent {
    private final String id;
    private final Map<String, String> map;

    public RxBusMapEvent(String id, Map<String, String> map) {
        this.id = id;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
