/*
 * Bridges a Unity game to the MultiNet SDK and its virtual shop. Unity-side code calls the static
 * methods to start the SDK, list shop packs, buy a pack and open the dashboard, while one shared
 * instance receives the SDK's callbacks. Init must run first, because it registers that instance
 * as the direct, session, virtual-shop and UI-helper event handler. Callbacks the game cares about
 * are forwarded with UnitySendMessage to the object "NativeManager" as string payloads with fields
 * joined by "|||"; the others only write to the log under tag "wos". The id of the last pack
 * bought is kept in a static field from PurchaseProduct until the checkout success callback.
 */
package com.quabelia.games.battlenova;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.quabelia.multinet.IMNDirectEventHandler;
import com.quabelia.multinet.MNDirect;
import com.quabelia.multinet.MNDirectButton;
import com.quabelia.multinet.MNDirectPopup;
import com.quabelia.multinet.MNDirectUIHelper;
import com.quabelia.multinet.MNErrorInfo;
import com.quabelia.multinet.MNGameParams;
import com.quabelia.multinet.MNUserInfo;
import com.quabelia.multinet.core.IMNSessionEventHandler;
import com.quabelia.multinet.core.MNAppHostCallInfo;
import com.quabelia.multinet.core.MNChatMessage;
import com.quabelia.multinet.core.MNCurrGameResults;
import com.quabelia.multinet.core.MNGameResult;
import com.quabelia.multinet.core.MNJoinRoomInvitationParams;
import com.quabelia.multinet.core.MNSession;
import com.quabelia.multinet.providers.MNVShopProvider;
import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;

/**
 * One object implements all four handler interfaces, so every SDK callback lands on the instance
 * returned by GetInstance.
 */
public class QuabeLiaManager implements
           IMNDirectEventHandler,
           IMNSessionEventHandler,
           MNDirectUIHelper.IEventHandler,
		   MNVShopProvider.IEventHandler
{
	/**
	 * Created lazily by GetInstance and never reset, so every caller shares the same handler
	 * object.
	 */
	private static QuabeLiaManager _instance = null;
	/**
	 * Set by PurchaseProduct and read back in onCheckoutVShopPackSuccess; it holds the id passed
	 * to the most recent purchase call.
	 */
	private static String vShopPackID;

	/**
	 * Builds the instance on the first call only; later calls return the stored object.
	 */
	public static QuabeLiaManager GetInstance()
	{		
		if (_instance == null)
		{			
			_instance = new QuabeLiaManager();
		}
		
		return _instance;
	}
	
	/**
	 * SDK setup is posted to the UI thread, so it runs later than this method's own remaining
	 * statements.
	 */
	public static void Init(final int appId, final String appKey)
	{		
		UnityPlayer.currentActivity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				Log.w("wos","Init");
				// init multinet sdk			 
				 MNDirect.init(appId, appKey, GetInstance(), UnityPlayer.currentActivity /* hostActivity */);	
				 // These handlers are added only after MNDirect.init, because the session and shop
				 // provider are fetched from MNDirect here.
				 MNDirect.getSession().addEventHandler(GetInstance());
				 MNDirect.getVShopProvider().addEventHandler(GetInstance());
				 MNDirectUIHelper.addEventHandler(GetInstance());
                 
                 // init DirectButton (location code 53)
                 MNDirectButton.initWithLocation(53);
                 
                 // init DirectPopup (popup flags 7)
                 MNDirectPopup.init(7);                
 			     // The UI helper gets the same Unity activity that was passed to MNDirect.init as
 			     // host.
 			     MNDirectUIHelper.setHostActivity(UnityPlayer.currentActivity);
 			     Log.w("wos","EndInit");
			}
		});	
		
		//Start FlurryAgent
		FlurryAgent.enableAppCircle();
		// These analytics and offer calls run on the caller's thread, outside the Runnable, so
		// they may start before the MultiNet setup above has run.
		FlurryAgent.onStartSession(UnityPlayer.currentActivity, "YOUR_FLURRY_API_KEY");
		
		//Init TapJoy
		TapjoyConnect.requestTapjoyConnect(UnityPlayer.currentActivity,
				"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
	}
	
	/**
	 * Requests a shop info update when the provider reports it stale, then builds the string from
	 * the pack list the provider holds at that moment.
	 */
	public static String GetVShopInfo()
	{
		if (MNDirect.getVShopProvider().isVShopInfoNeedUpdate())
		{
			MNDirect.getVShopProvider().doVShopInfoUpdate();
		}
		
		String productString = "";
        // Packs are joined as "id|||name|||description|||price", separated by "||||"
        MNVShopProvider.VShopPackInfo[] vShopPacks = MNDirect.getVShopProvider().getVShopPackList();       
        for (int i = 0; i < vShopPacks.length; i++)
        {
        	MNVShopProvider.VShopPackInfo pack = vShopPacks[i];
        	// Every pack, including the last, gets a trailing "||||". For packs 1 "Gold" "Coins"
        	// price 5 and 2 "Gems" "Pack" price 9, the loop yields
        	// "1|||Gold|||Coins|||5||||2|||Gems|||Pack|||9||||".
        	productString += pack.id + "|||" + pack.name + "|||" + pack.description + "|||" + pack.priceValue + "||||";
        }
        
        // Cuts the final four-character separator. With no packs the string stays "" because its
        // length is below 4.
        if (productString.length()>=4)
        	productString = productString.substring(0, productString.length()-4);
        
        return productString;
	}
	
	/**
	 * The id must parse as an int, or Integer.parseInt throws NumberFormatException before
	 * checkout starts. Id and quantity go in as matching single-element arrays, with a new client
	 * transaction id from the items provider.
	 */
	public static void PurchaseProduct(String id, int quantity)
	{
		vShopPackID = id;
		MNDirect.getVShopProvider().execCheckoutVShopPacks(new int[]{Integer.parseInt(id)}, new int[]{quantity}, MNDirect.getVItemsProvider().getNewClientTransactionId());
	}

	/**
	 * The dashboard is shown from the UI thread, so this is safe to call from Unity's thread.
	 */
	public static void ShowDashboard()
	{
		UnityPlayer.currentActivity.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				MNDirectUIHelper.showDashboard();
			}
		});
	}
	
	/**
	 * Like most callbacks below, this one only logs and does nothing else.
	 */
	@Override
	public void mnDirectDoStartGameWithParams(MNGameParams gameParams) {
		Log.w("wos","mnDirectDoStartGameWithParams");
	}

	@Override
	public void mnDirectDoFinishGame() { Log.w("wos","mnDirectDoFinishGame");
	}

	@Override
	public void mnDirectDoCancelGame() {
		Log.w("wos","mnDirectDoCancelGame");
	}

	@Override
	public void mnDirectViewDoGoBack() {
		// Sends a null payload; only the method name tells the game what happened.
		UnityPlayer.UnitySendMessage("NativeManager", "ViewDoGoBack", null);
	}

	@Override
	public void mnDirectDidReceiveGameMessage(String message, MNUserInfo sender) {
		Log.w("wos","mnDirectDidReceiveGameMessage");
	}

	/**
	 * Checks the shop info on each status change, then forwards the new status as a decimal
	 * string, for example 3 becomes "3".
	 */
	@Override
	public void mnDirectSessionStatusChanged(int newStatus) {
		if (MNDirect.getVShopProvider().isVShopInfoNeedUpdate())
		{
			MNDirect.getVShopProvider().doVShopInfoUpdate();
		}
		UnityPlayer.UnitySendMessage("NativeManager", "DirectSessionStatusChanged", String.valueOf(newStatus));
	}

	@Override
	public void mnDirectErrorOccurred(MNErrorInfo error) {
		Log.w("wos","mnDirectErrorOccurred:" + error.errorMessage);
		// Only the error message text reaches the game, not the rest of the error info.
		UnityPlayer.UnitySendMessage("NativeManager", "DirectErrorOccurred", error.errorMessage);
	}

	@Override
	public void mnDirectSessionReady(MNSession session) {
		Log.w("wos","mnDirectSessionReady");
	}

	@Override
	public void mnSessionLoginInitiated() {
		Log.w("wos","mnSessionLoginInitiated");
	}

	@Override
	public void mnSessionStatusChanged(int newStatus, int oldStatus) {
		Log.w("wos","mnSessionStatusChanged");
	}

	@Override
	public void mnSessionUserChanged(long userId) {
		Log.w("wos","mnSessionUserChanged:" + userId);
		// The long user id is sent as its decimal string.
		UnityPlayer.UnitySendMessage("NativeManager", "SessionUserChanged", String.valueOf(userId));
	}

	@Override
	public void mnSessionRoomUserStatusChanged(int userStatus) {
		Log.w("wos","mnSessionRoomUserStatusChanged:" + userStatus);
	}

	@Override
	public void mnSessionChatPublicMessageReceived(MNChatMessage chatMessage) {
		Log.w("wos","mnSessionChatPublicMessageReceived");
	}

	@Override
	public void mnSessionChatPrivateMessageReceived(MNChatMessage chatMessage) {
		Log.w("wos","mnSessionChatPrivateMessageReceived");
	}

	@Override
	public void mnSessionJoinRoomInvitationReceived(MNJoinRoomInvitationParams params) {
		Log.w("wos","mnSessionJoinRoomInvitationReceived");
	}

	@Override
	public void mnSessionGameStartCountdownTick(int secondsLeft) {
		Log.w("wos","mnSessionGameStartCountdownTick");
	}

	@Override
	public void mnSessionGameFinishedWithResult(MNGameResult gameResult) {
		Log.w("wos","mnSessionGameFinishedWithResult");
	}

	@Override
	public void mnSessionCurrGameResultsReceived(MNCurrGameResults gameResults) {
		Log.w("wos","mnSessionCurrGameResultsReceived");
	}

	@Override
	public void mnSessionGameMessageReceived(String message, MNUserInfo sender) {
		Log.w("wos","mnSessionGameMessageReceived");
	}

	@Override
	public void mnSessionPluginMessageReceived(String pluginName, String message, MNUserInfo sender) {
		Log.w("wos","mnSessionPluginMessageReceived");
	}

	@Override
	public void mnSessionDoStartGameWithParams(MNGameParams gameParams) {
		Log.w("wos","mnSessionDoStartGameWithParams");
	}

	@Override
	public void mnSessionDoFinishGame() {
		Log.w("wos","mnSessionDoFinishGame");
	}

	@Override
	public void mnSessionDoCancelGame() {
		Log.w("wos","mnSessionDoCancelGame");
	}

	@Override
	public void mnSessionRoomUserJoin(MNUserInfo userInfo) {
		Log.w("wos","mnSessionRoomUserJoin:" + userInfo.userName);
	}

	@Override
	public void mnSessionRoomUserLeave(MNUserInfo userInfo) {
		Log.w("wos","mnSessionRoomUserLeave:" + userInfo.userName);
	}

	@Override
	public void mnSessionSocNetLoggedOut(int socNetId) {
		Log.w("wos","mnSessionSocNetLoggedOut:" + socNetId);
	}

	@Override
	public void mnSessionErrorOccurred(MNErrorInfo errorInfo) {
		Log.w("wos","mnSessionErrorOccurred:" + errorInfo.errorMessage);
	}

	@Override
	public void mnSessionDevUsersInfoChanged() {
		Log.w("wos","mnSessionDevUsersInfoChanged");
	}

	@Override
	public void mnSessionDefaultGameSetIdChangedTo(int gameSetId) {
		Log.w("wos","mnSessionDefaultGameSetIdChangedTo:" + gameSetId);
	}

	@Override
	public void mnSessionConfigLoaded() {
		Log.w("wos","mnSessionConfigLoaded");
	}

	@Override
	public void mnSessionConfigLoadStarted() {
		Log.w("wos","mnSessionConfigLoadStarted");
	}

	@Override
	public void mnSessionWebFrontURLReady(String url) {
		Log.w("wos","mnSessionWebFrontURLReady:" + url);
	}

	@Override
	public void mnSessionExecAppCommandReceived(String cmdName, String cmdParam) {
		Log.w("wos","mnSessionExecAppCommandReceived:" + cmdName);
	}

	@Override
	public void mnSessionExecUICommandReceived(String cmdName, String cmdParam) {
		Log.w("wos","mnSessionExecUICommandReceived:" + cmdName);
		// Only the command name is forwarded; cmdParam is dropped.
		UnityPlayer.UnitySendMessage("NativeManager", "SessionExecUICommandReceived", cmdName);
	}

	@Override
	public boolean mnSessionAppHostCallReceived(MNAppHostCallInfo appHostCallInfo) {
		// Returns false for every app host call, with no handling here.
		return false;
	}

	@Override
	public void mnSessionWebEventReceived(String eventName, String eventParam, String callbackId) {
		Log.w("wos","mnSessionWebEventReceived:" + eventName);
	}

	@Override
	public void mnSessionSysEventReceived(String eventName, String eventParam, String callbackId) {
		Log.w("wos","mnSessionSysEventReceived:" + eventName);
	}

	@Override
	public void mnSessionAppStartParamUpdated(String param) {
		Log.w("wos","mnSessionAppStartParamUpdated:" + param);
	}

	@Override
	public void onSetHostActivity(Activity activity) {
		Log.w("wos","onSetHostActivity");
	}

	@Override
	public void onShowDashboard() {
		Log.w("wos","onShowDashboard");
		// Fires on the UI helper's show event, whether ShowDashboard or another path opened it.
		UnityPlayer.UnitySendMessage("NativeManager", "DashboardShown", null);
	}

	@Override
	public void onHideDashboard() {
		Log.w("wos","onHideDashboard");
	}

	@Override
	public void onVShopInfoUpdated() {
		Log.w("wos","onVShopInfoUpdated");
	}

	/**
	 * This handler method only logs; opening the dashboard is done by the static ShowDashboard.
	 */
	@Override
	public void showDashboard() {
		Log.w("wos","showDashboard");
	}

	@Override
	public void hideDashboard() {
		Log.w("wos","hideDashboard");
	}

	@Override
	public void onCheckoutVShopPackSuccess(MNVShopProvider.IEventHandler.CheckoutVShopPackSuccessInfo result) {
		Log.w("wos","onCheckoutVShopPackSuccess");
		// Payload pairs the stored pack id with the server's transaction id, for example id "12"
		// and transaction 500 give "12|||500".
		UnityPlayer.UnitySendMessage("NativeManager", "CheckoutVShopPackSuccess",
				vShopPackID + "|||" + result.getTransaction().serverTransactionId);
	}

	@Override
	public void onCheckoutVShopPackFail(MNVShopProvider.IEventHandler.CheckoutVShopPackFailInfo result) {
		Log.w("wos", result.getErrorMessage());
		// Payload is the error code and message, for example code 2 with message "Declined" gives
		// "2|||Declined".
		UnityPlayer.UnitySendMessage("NativeManager", "CheckoutVShopPackFail",
				result.getErrorCode() + "|||" + result.getErrorMessage());
	}
}
