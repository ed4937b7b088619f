// Stand-in for the MultiNet SDK's UI helper. The dashboard is the SDK's web UI and is not rebuilt:
// showing it only marks it shown and tells the handlers.
package com.quabelia.multinet;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MNDirectUIHelper {
    public interface IEventHandler {
        void onSetHostActivity(Activity activity);

        void onShowDashboard();

        void onHideDashboard();

        void showDashboard();

        void hideDashboard();
    }

    private static final Set<IEventHandler> eventHandlers = new CopyOnWriteArraySet<>();
    private static Activity hostActivity;
    private static boolean dashboardVisible;

    public static void addEventHandler(IEventHandler eventHandler) {
        eventHandlers.add(eventHandler);
    }

    public static Set<IEventHandler> getEventHandlers() {
        return Collections.unmodifiableSet(eventHandlers);
    }

    public static void setHostActivity(Activity activity) {
        hostActivity = activity;
        for (IEventHandler eventHandler : eventHandlers) {
            eventHandler.onSetHostActivity(activity);
        }
    }

    public static Activity getHostActivity() {
        return hostActivity;
    }

    public static void showDashboard() {
        dashboardVisible = true;
        for (IEventHandler eventHandler : eventHandlers) {
            eventHandler.onShowDashboard();
        }
    }

    public static boolean isDashboardVisible() {
        return dashboardVisible;
    }
}
