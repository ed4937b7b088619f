// Stand-in for the MultiNet SDK's floating direct button: it keeps the location it was given.
package com.quabelia.multinet;

public class MNDirectButton {
    private static int location;

    public static void initWithLocation(int location) {
        MNDirectButton.location = location;
    }

    public static int getLocation() {
        return location;
    }
}
