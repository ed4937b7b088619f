// Stand-in for the MultiNet SDK's MNChatMessage: the plug-in only passes it through, so it holds nothing.
package com.quabelia.multinet.core;

public class MNChatMessage {
}
