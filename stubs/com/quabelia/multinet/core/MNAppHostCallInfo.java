// Stand-in for the MultiNet SDK's MNAppHostCallInfo: the plug-in only passes it through, so it holds nothing.
package com.quabelia.multinet.core;

public class MNAppHostCallInfo {
}
