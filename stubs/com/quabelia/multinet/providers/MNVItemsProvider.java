// Stand-in for the MultiNet SDK's virtual items provider: it hands out client transaction ids.
package com.quabelia.multinet.providers;

public class MNVItemsProvider {
    private long lastClientTransactionId;

    public synchronized long getNewClientTransactionId() {
        return ++lastClientTransactionId;
    }
}
