// Stand-in for the MultiNet SDK's MNJoinRoomInvitationParams: the plug-in only passes it through, so it holds nothing.
package com.quabelia.multinet.core;

public class MNJoinRoomInvitationParams {
}
