/*
 * Exercises the plug-in the way Unity does: each test builds the host activity, runs
 * QuabeLiaManager.Init on a thread named "Unity" and then checks what reached Unity, read back
 * from the log that the UnityPlayer stub writes for each UnitySendMessage. Tests either call the
 * manager's static entry points through fromUnityThread, which also runs the main looper
 * afterwards, or fire SDK callbacks straight at the handlers that Init registered. Setup order
 * matters: the shop is fetched only after Init, because MNDirect.init builds a new provider each
 * time.
 */
package com.quabelia.games.battlenova;

import static com.quabelia.games.battlenova.UnityHostExample.fromUnityThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.quabelia.multinet.IMNDirectEventHandler;
import com.quabelia.multinet.MNDirect;
import com.quabelia.multinet.MNDirectButton;
import com.quabelia.multinet.MNDirectPopup;
import com.quabelia.multinet.MNDirectUIHelper;
import com.quabelia.multinet.MNErrorInfo;
import com.quabelia.multinet.core.IMNSessionEventHandler;
import com.quabelia.multinet.providers.MNVShopProvider;
import com.quabelia.multinet.providers.MNVShopProvider.VShopPackInfo;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuabeLiaManagerTest {
    private Activity activity;
    private MNVShopProvider shop;

    @Before
    public void initAsUnity() throws Exception {
        activity = UnityHostExample.startUnity();
        // Must come before getVShopProvider, since MNDirect.init replaces the session and both
        // providers.
        fromUnityThread(() -> { QuabeLiaManager.Init(1001, "app-key"); return null; });
        shop = MNDirect.getVShopProvider();
    }

    /**
     * Gives the messages in send order, each as "object.method(message)".
     */
    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    private static String vShopInfo() throws Exception {
        // Any exception from the call is rethrown as is by fromUnityThread.
        return fromUnityThread(QuabeLiaManager::GetVShopInfo);
    }

    private static void purchase(String id) throws Exception {
        fromUnityThread(() -> { QuabeLiaManager.PurchaseProduct(id, 1); return null; });
    }

    @Test
    public void initRegistersTheManagerWithTheSdk() {
        QuabeLiaManager manager = QuabeLiaManager.GetInstance();
        assertSame(manager, MNDirect.getEventHandler());
        assertTrue(MNDirect.getSession().getEventHandlers().contains(manager));
        assertTrue(shop.getEventHandlers().contains(manager));
        assertTrue(MNDirectUIHelper.getEventHandlers().contains(manager));
        assertSame(activity, MNDirectUIHelper.getHostActivity());
        // The test pins the exact values Init passes, so changing them in the manager breaks this.
        assertEquals(53, MNDirectButton.getLocation());
        assertEquals(7, MNDirectPopup.getActionsBitMask());
    }

    @Test
    public void shopInfoListsPacksInOrderOrNothing() throws Exception {
        // With no packs the info string is empty, not a separator.
        assertEquals("", vShopInfo());
        shop.addCatalogPack(new VShopPackInfo(1, "Gold", "100 coins", 99));
        shop.addCatalogPack(new VShopPackInfo(2, "Gems", "10 gems", 5));
        // Each pack is "id|||name|||description|||price", and packs are joined by "||||". The
        // packs appear without any status change, so GetVShopInfo has to bring the pack list in
        // line with the catalog itself.
        assertEquals("1|||Gold|||100 coins|||99||||2|||Gems|||10 gems|||5", vShopInfo());
        shop.addCatalogPack(new VShopPackInfo(3, "Key", "one key", 1));
        assertEquals("1|||Gold|||100 coins|||99||||2|||Gems|||10 gems|||5||||3|||Key|||one key|||1",
                vShopInfo());
    }

    @Test
    public void purchaseAnswersUnpaidUnlessSetPaid() throws Exception {
        // Checkout is unpaid by default, so this purchase gives the fail message "code|||message".
        purchase("7");
        // From here the stub's server transaction ids go 1, 2, counting paid checkouts only, so
        // "8|||1" pairs the product id with that id.
        shop.setCheckoutPaid(true);
        purchase("8");
        purchase("9");
        assertEquals(Arrays.asList(
                "NativeManager.CheckoutVShopPackFail(" + MNVShopProvider.CHECKOUT_ERROR_UNPAID
                        + "|||Checkout not paid)",
                "NativeManager.CheckoutVShopPackSuccess(8|||1)",
                "NativeManager.CheckoutVShopPackSuccess(9|||2)"), unityMessages());
    }

    @Test
    public void nonDecimalIdThrowsAndTellsUnityNothing() throws Exception {
        try {
            purchase("gold");
            fail("expected NumberFormatException");
        } catch (NumberFormatException expected) {
            // Nothing was sent, so the id is parsed before any checkout starts.
            assertTrue(unityMessages().isEmpty());
        }
    }

    @Test
    public void showDashboardTellsUnityOnceTheUiThreadRuns() throws Exception {
        fromUnityThread(() -> { QuabeLiaManager.ShowDashboard(); return null; });
        // fromUnityThread has already idled the main looper, so work posted to the UI thread has
        // run.
        assertTrue(MNDirectUIHelper.isDashboardVisible());
        assertEquals(Arrays.asList("NativeManager.DashboardShown(null)"), unityMessages());
    }

    @Test
    public void serverEventsReachUnity() {
        IMNDirectEventHandler direct = MNDirect.getEventHandler();
        direct.mnDirectSessionStatusChanged(50);
        direct.mnDirectErrorOccurred(new MNErrorInfo("server down"));
        direct.mnDirectViewDoGoBack();
        // Finish-game, like the app command below, is expected to send nothing.
        direct.mnDirectDoFinishGame();
        // CopyOnWriteArraySet keeps the manager in this set only once, so each event reaches it
        // once.
        for (IMNSessionEventHandler session : MNDirect.getSession().getEventHandlers()) {
            session.mnSessionUserChanged(42);
            session.mnSessionExecUICommandReceived("openShop", "gold");
            session.mnSessionExecAppCommandReceived("quit", "");
        }
        assertEquals(Arrays.asList(
                "NativeManager.DirectSessionStatusChanged(50)",
                "NativeManager.DirectErrorOccurred(server down)",
                "NativeManager.ViewDoGoBack(null)",
                "NativeManager.SessionUserChanged(42)",
                "NativeManager.SessionExecUICommandReceived(openShop)"), unityMessages());
    }

    @Test
    public void statusChangeTakesCatalogChangesIntoThePackList() {
        shop.addCatalogPack(new VShopPackInfo(4, "Map", "new world", 300));
        MNDirect.getEventHandler().mnDirectSessionStatusChanged(1);
        // Exactly one pack, because Init gave this test a fresh provider with an empty catalog.
        assertEquals(1, shop.getVShopPackList().length);
        assertEquals("Map", shop.getVShopPackList()[0].name);
    }
}
