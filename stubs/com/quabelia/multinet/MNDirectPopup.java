// Stand-in for the MultiNet SDK's notification popup: it keeps the flags it was given.
package com.quabelia.multinet;

public class MNDirectPopup {
    private static int actionsBitMask;

    public static void init(int actionsBitMask) {
        MNDirectPopup.actionsBitMask = actionsBitMask;
    }

    public static int getActionsBitMask() {
        return actionsBitMask;
    }
}
