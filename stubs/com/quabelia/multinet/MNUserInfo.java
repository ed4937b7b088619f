// Stand-in for the MultiNet SDK's user record, holding the name that the plug-in reads.
package com.quabelia.multinet;

public class MNUserInfo {
    public final String userName;

    public MNUserInfo(String userName) {
        this.userName = userName;
    }
}
