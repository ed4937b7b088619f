// Stand-in for the MultiNet SDK's session event handler: the callbacks that the plug-in overrides.
package com.quabelia.multinet.core;

import com.quabelia.multinet.MNErrorInfo;
import com.quabelia.multinet.MNGameParams;
import com.quabelia.multinet.MNUserInfo;

public interface IMNSessionEventHandler {
    void mnSessionLoginInitiated();

    void mnSessionStatusChanged(int newStatus, int oldStatus);

    void mnSessionUserChanged(long userId);

    void mnSessionRoomUserStatusChanged(int userStatus);

    void mnSessionChatPublicMessageReceived(MNChatMessage chatMessage);

    void mnSessionChatPrivateMessageReceived(MNChatMessage chatMessage);

    void mnSessionJoinRoomInvitationReceived(MNJoinRoomInvitationParams params);

    void mnSessionGameStartCountdownTick(int secondsLeft);

    void mnSessionGameFinishedWithResult(MNGameResult gameResult);

    void mnSessionCurrGameResultsReceived(MNCurrGameResults gameResults);

    void mnSessionGameMessageReceived(String message, MNUserInfo sender);

    void mnSessionPluginMessageReceived(String pluginName, String message, MNUserInfo sender);

    void mnSessionDoStartGameWithParams(MNGameParams gameParams);

    void mnSessionDoFinishGame();

    void mnSessionDoCancelGame();

    void mnSessionRoomUserJoin(MNUserInfo userInfo);

    void mnSessionRoomUserLeave(MNUserInfo userInfo);

    void mnSessionSocNetLoggedOut(int socNetId);

    void mnSessionErrorOccurred(MNErrorInfo errorInfo);

    void mnSessionDevUsersInfoChanged();

    void mnSessionDefaultGameSetIdChangedTo(int gameSetId);

    void mnSessionConfigLoaded();

    void mnSessionConfigLoadStarted();

    void mnSessionWebFrontURLReady(String url);

    void mnSessionExecAppCommandReceived(String cmdName, String cmdParam);

    void mnSessionExecUICommandReceived(String cmdName, String cmdParam);

    boolean mnSessionAppHostCallReceived(MNAppHostCallInfo appHostCallInfo);

    void mnSessionWebEventReceived(String eventName, String eventParam, String callbackId);

    void mnSessionSysEventReceived(String eventName, String eventParam, String callbackId);

    void mnSessionAppStartParamUpdated(String param);
}
