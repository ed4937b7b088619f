// Stand-in for the MultiNet SDK's direct event handler: the callbacks that the plug-in overrides.
package com.quabelia.multinet;

import com.quabelia.multinet.core.MNSession;

public interface IMNDirectEventHandler {
    void mnDirectDoStartGameWithParams(MNGameParams gameParams);

    void mnDirectDoFinishGame();

    void mnDirectDoCancelGame();

    void mnDirectViewDoGoBack();

    void mnDirectDidReceiveGameMessage(String message, MNUserInfo sender);

    void mnDirectSessionStatusChanged(int newStatus);

    void mnDirectErrorOccurred(MNErrorInfo error);

    void mnDirectSessionReady(MNSession session);
}
