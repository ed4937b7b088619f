// Stand-in for the MultiNet SDK's session with the game server: it keeps the handlers added to it,
// through which the server's events reach the game.
package com.quabelia.multinet.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MNSession {
    private final Set<IMNSessionEventHandler> eventHandlers = new CopyOnWriteArraySet<>();

    public void addEventHandler(IMNSessionEventHandler eventHandler) {
        eventHandlers.add(eventHandler);
    }

    public Set<IMNSessionEventHandler> getEventHandlers() {
        return Collections.unmodifiableSet(eventHandlers);
    }
}
