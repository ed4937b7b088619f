// Stand-in for the MultiNet SDK's MNGameResult: the plug-in only passes it through, so it holds nothing.
package com.quabelia.multinet.core;

public class MNGameResult {
}
