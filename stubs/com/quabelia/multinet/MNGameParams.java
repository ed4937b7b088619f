// Stand-in for the MultiNet SDK's MNGameParams: the plug-in only passes it through, so it holds nothing.
package com.quabelia.multinet;

public class MNGameParams {
}
