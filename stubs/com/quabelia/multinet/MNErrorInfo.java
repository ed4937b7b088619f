// Stand-in for the MultiNet SDK's error report, holding the message that the plug-in reads.
package com.quabelia.multinet;

public class MNErrorInfo {
    public final String errorMessage;

    public MNErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
