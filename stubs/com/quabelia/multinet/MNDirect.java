// Stand-in for the MultiNet SDK's entry point: init keeps the game's handler and opens a session,
// a shop and an items provider on the stand-in server; the game server itself is not rebuilt.
package com.quabelia.multinet;

import android.app.Activity;

import com.quabelia.multinet.core.MNSession;
import com.quabelia.multinet.providers.MNVItemsProvider;
import com.quabelia.multinet.providers.MNVShopProvider;

public class MNDirect {
    private static IMNDirectEventHandler eventHandler;
    private static MNSession session;
    private static MNVShopProvider vShopProvider;
    private static MNVItemsProvider vItemsProvider;

    public static void init(int gameId, String gameSecret, IMNDirectEventHandler eventHandler,
                            Activity activity) {
        MNDirect.eventHandler = eventHandler;
        session = new MNSession();
        vShopProvider = new MNVShopProvider();
        vItemsProvider = new MNVItemsProvider();
    }

    public static IMNDirectEventHandler getEventHandler() {
        return eventHandler;
    }

    public static MNSession getSession() {
        return session;
    }

    public static MNVShopProvider getVShopProvider() {
        return vShopProvider;
    }

    public static MNVItemsProvider getVItemsProvider() {
        return vItemsProvider;
    }
}
