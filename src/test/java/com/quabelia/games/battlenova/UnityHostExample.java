package com.quabelia.games.battlenova;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quabelia.multinet.MNDirect;
import com.quabelia.multinet.providers.MNVShopProvider;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: hosts the activity and calls the plug-in as the game's C# scripts do, from
 * Unity's own thread, then lets the UI thread run. Start: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playAsUnity() throws Exception {
        ShadowLog.stream = System.out;
        startUnity();
        fromUnityThread(() -> { QuabeLiaManager.Init(1001, "app-key"); return null; });

        // The server's side: two packs reach the shop's catalog.
        MNVShopProvider shop = MNDirect.getVShopProvider();
        shop.addCatalogPack(new MNVShopProvider.VShopPackInfo(1, "Gold", "100 coins", 99));
        shop.addCatalogPack(new MNVShopProvider.VShopPackInfo(2, "Gems", "10 gems", 199));

        System.out.println("GetVShopInfo: " + fromUnityThread(QuabeLiaManager::GetVShopInfo));
        fromUnityThread(() -> { QuabeLiaManager.PurchaseProduct("1", 1); return null; });
        fromUnityThread(() -> { QuabeLiaManager.ShowDashboard(); return null; });
    }

    /** Builds the activity that Unity hosts the game in. */
    static Activity startUnity() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        return UnityPlayer.currentActivity;
    }

    /** Calls the plug-in from a thread of Unity's, then lets the UI thread run what was posted. */
    static <T> T fromUnityThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "Unity").start();
        try {
            return task.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        } finally {
            shadowOf(getMainLooper()).idle();
        }
    }
}
