/*
 * Dispatches numbered game-service commands to the Play Games client: the start and user sign-in
 * flows, score submission and lookup, the leaderboard and achievement screens, achievement
 * progress and event increments. handleCommand first lets EventHandler answer its own events, then
 * switches on the event number. Most branches cast this object to GameHelperHandler and work
 * through its API client, its itemSlots map and sendStatus replies. Asynchronous loads pass the
 * request id to a result callback that answers later. Event 27 goes to the subclass's
 * processResponse, and buildRequest and encodeDrawable assemble JSON request bodies.
 */
package app.analytics.events;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import app.host.ModuleListener;

import com.google.android.gms.internal.games.RevealAchievementCall;
import com.google.android.gms.internal.games.UnlockAchievementCall;
import com.google.android.gms.internal.games.IncrementAchievementCall;
import com.google.android.gms.internal.games.LoadAchievementsCall;

import com.dorbebex.anative.ANative;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the Play Games requests: sign-in, leaderboards, achievements and events.
 */
public abstract class BaseRequestHandler extends EventHandler
{
	public BaseRequestHandler(int dispatchOffset, ANative app, ModuleListener listener)
	{
		super(dispatchOffset, app, listener);
	}

	@Override
	public void handleCommand(int event, int request, int intParam, int extraParam, JSONObject msg)
	{
		// The superclass answers events 24 and 29 itself; those then reach the default branch here
		// and do nothing more. Every cast to GameHelperHandler below assumes the concrete instance
		// is one, or a ClassCastException is thrown.
		super.handleCommand(event, request, intParam, extraParam, msg);

		switch (event)
		{
			case 1:
			{
				GameHelperHandler handler =  (GameHelperHandler) this;
				// The start parameters are recorded before finishInit can run, whether it runs now
				// or later from the timeout task.
				handler.startParam = intParam;
				handler.startRequested = true;
				// An initState above -1 means the sign-in state is already known, so finishInit runs
				// now; otherwise finishInit is only deferred when a positive delay was given.
				int state = handler.initState;
				if (state > -1)
				{
					handler.finishInit(state == 1);
				}
				else if (extraParam > 0)
				{
					// extraParam holds the delay in seconds
					handler.bridge.activity.getHandler().postDelayed(new InitTimeoutTask(handler), extraParam * 1000);
				}
				break;
			}
			case 2:
			{
				// user initiated sign-in
				com.google.example.games.basegameutils.GameHelper gameHelper = ((GameHelperHandler) this).bridge.activity.gameHelper;
				gameHelper.debugLog("beginUserInitiatedSignIn: resetting attempt count.");
				// Clearing the stored cancellation count and signInCancelled lets a user request
				// go ahead even after earlier cancellations; commit writes synchronously.
				SharedPreferences.Editor editor = gameHelper.appContext.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
				editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
				editor.commit();
				gameHelper.signInCancelled = false;
				gameHelper.connectOnStart = true;
				if (gameHelper.googleApiClient.isConnected())
				{
					Log.w("GameHelper", "!!! GameHelper WARNING: "
							+ "beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
					gameHelper.notifyListener(true);
				}
				else if (gameHelper.connecting)
				{
					Log.w("GameHelper", "!!! GameHelper WARNING: "
							+ "beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
				}
				else
				{
					gameHelper.debugLog("Starting USER-INITIATED sign-in flow.");
					gameHelper.userInitiatedSignIn = true;
					if (gameHelper.connectionResult != null)
					{
						gameHelper.debugLog("beginUserInitiatedSignIn: continuing pending sign-in flow.");
						// connecting is set before either path starts, so a repeated request while
						// this one is in progress falls into the warning branch above.
						gameHelper.connecting = true;
						gameHelper.resolveConnectionResult();
					}
					else
					{
						gameHelper.debugLog("beginUserInitiatedSignIn: starting new sign-in flow.");
						gameHelper.connecting = true;
						gameHelper.connect();
					}
				}
				break;
			}
			case 16:
			{
				GameHelperHandler handler =  (GameHelperHandler) this;
				// Scores are dropped without any reply when not signed in, or when no games client
				// is returned.
				if (!handler.isSignedIn())
				{
					break;
				}
				String board = msg.optString("l");
				long score = msg.optLong("s");
				com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
				com.google.android.gms.common.internal.BaseGmsClient gamesClient = com.google.android.gms.games.Games.getBaseClient(client, false);
				if (gamesClient != null)
				{
					try {
						// keeps the RemoteException handler valid for the compiler
						if (false) {
							throw (RemoteException) null;
						}
						try {
							((com.google.android.gms.games.internal.GamesService) gamesClient.getService()).submitScore(null, board, score, null);
						}
						catch (SecurityException ex) {
							// A SecurityException from the service is reported as a
							// sign-in-required failure.
							com.google.android.gms.games.internal.GamesClientImpl.failSignInRequired(null);
						}
					}
					catch (RemoteException ex) {
						com.google.android.gms.games.internal.GamesLog.warn("LeaderboardsImpl", "service died");
					}
				}
				break;
			}
			case 17:
			{
				// Only intParam 1 selects collection 1; any other value, including 0 or negative
				// numbers, selects 0.
				int collection = intParam == 1 ? 1 : 0;
				GameHelperHandler handler =  (GameHelperHandler) this;
				String board = msg.optString("l");
				com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
				// The reply is sent later by SessionResultCallback, which carries the request id.
				client.enqueue(new com.google.android.gms.internal.games.LoadCurrentPlayerScoreCall(client, board, 2, collection)).setResultCallback(new SessionResultCallback(handler, request));
				break;
			}
			case 18:
			{
				GameHelperHandler handler =  (GameHelperHandler) this;
				// When no UI can be shown the command is dropped without a reply.
				if (!handler.canShowUi())
				{
					break;
				}
				String board = msg.optString("l");
				try {
					com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
					com.google.android.gms.common.internal.BaseGmsClient gamesClient = com.google.android.gms.games.Games.getConnectedClient(client);
					Intent intent = null;
					try {
						// keeps the RemoteException handler valid for the compiler
						if (false) {
							throw (RemoteException) null;
						}
						intent = ((com.google.android.gms.games.internal.GamesService) gamesClient.getService()).getLeaderboardIntent(board, 0, -1);
					}
					catch (RemoteException ex) {
						com.google.android.gms.games.internal.GamesClientImpl.logServiceDied(ex);
					}
					handler.bridge.activity.startActivityForResult(intent, 20000);
				}
				catch(Exception ex) {	}
				break;
			}
			case 19:
			{
				GameHelperHandler handler =  (GameHelperHandler) this;
				com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
				client.enqueue(new LoadAchievementsCall(client, false)).setResultCallback(new ItemListCallback(handler, request));
				break;
			}
			case 20:
			{
				GameHelperHandler handler =  (GameHelperHandler) this;
				String board = msg.optString("a");
				// A board missing from itemSlots, or a disconnected client, ends in status 2 at
				// the bottom of this case.
				RequestSlot data = handler.itemSlots.get(board);
				if (data != null && handler.getApiClient().isConnected())
				{
					int newpoints = msg.optInt("p");

					// incremental achievement
					if (data.requestId != 0)
					{
						if (data.active)
						{
							com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
							client.execute(new RevealAchievementCall(board, client, board));
							data.active = false;
						}

						//update server
						if (newpoints > data.retryCount)
						{
							com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
							// Only the difference is sent: with retryCount 30 and p 45 the
							// increment is 15 and retryCount becomes 45; a p of 45 or less sends
							// nothing and still replies 1.
							int increment = newpoints - data.retryCount;
							client.execute(new IncrementAchievementCall(board, client, board, increment));
							data.retryCount = newpoints;
						}

						handler.sendStatus(22, request, 1);
						break;
					}

					// A non-incremental achievement is unlocked only at 100 points or more; for
					// example p 99 falls through to status 2.
					if (newpoints >= 100)
					{
						com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
						client.execute(new UnlockAchievementCall(board, client, board));
						handler.sendStatus(22, request, 1);
						break;
					}
				}
				handler.sendStatus(22, request, 2);
				break;
			}
			case 21:
			{
				String player = msg.optString("l");
				GameHelperHandler handler =  (GameHelperHandler) this;
				com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
				((com.google.android.gms.internal.games.LeaderboardsImpl) com.google.android.gms.games.Games.Leaderboards).loadTopScores(client, player, 2, 1, 2).setResultCallback(new QueryResultCallback(handler, request, true, player));
				break;
			}
			case 22:
			{
				GameHelperHandler handler =  (GameHelperHandler) this;
				int myStatus = 1;
				// Status 2 is reported when no UI can be shown or the service call fails, 1 once
				// the achievements screen was started.
				if (!handler.canShowUi())
				{
					myStatus = 2;
				}
				else
				{
					com.google.android.gms.common.api.GoogleApiClient client = handler.getApiClient();
					com.google.android.gms.common.internal.BaseGmsClient gamesClient = com.google.android.gms.games.Games.getConnectedClient(client);
					Intent intent = null;
					try {
						// keeps the RemoteException handler valid for the compiler
						if (false) {
							throw (RemoteException) null;
						}
						intent = ((com.google.android.gms.games.internal.GamesService) gamesClient.getService()).getAchievementsIntent();
						handler.bridge.activity.startActivityForResult(intent, 30000);
					}
					catch (RemoteException ex) {
						com.google.android.gms.games.internal.GamesClientImpl.logServiceDied(ex);
						myStatus = 2;
					}
				}
				handler.sendStatus(29, request, myStatus);
				break;
			}
			case 26:
			{
				String event_id = msg.optString("n");
				String increment = msg.optString("i");
				((GameHelperHandler) this).openEntry(event_id, increment, null);
				break;
			}
			case 27:
			{
				// intParam 1 is passed as success; the final false marks the call as synchronous.
				processResponse(msg, intParam == 1, request, extraParam, false);
				break;
			}
			case 30:
			{
				GameHelperHandler gh = ((GameHelperHandler) this);
				if (gh.isSignedIn())
				{
					String fset = msg.optString("n");
					com.google.android.gms.common.api.GoogleApiClient client = gh.getApiClient();
					com.google.android.gms.games.internal.GamesClientImpl gamesClient = com.google.android.gms.games.Games.getClient(client, false);
					if (gamesClient != null)
					{
						// A connected client increments the event directly; otherwise the
						// increment is queued through the API client.
						if (gamesClient.isConnected())
						{
							gamesClient.incrementEvent(fset, intParam);
						}
						else
						{
							client.execute(new com.google.android.gms.internal.games.IncrementEventCall(client, fset, intParam));
						}
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Keys are i for the account id, n for the box name and p for the Base64 body; p is left out
	 * for a null or empty body. Flag 0 is Base64.DEFAULT.
	 */
	public JSONObject buildRequest(String account_id, String box, byte[] body)
	{
		JSONObject postBody = new JSONObject();

		try {
			postBody.put("i", account_id);
			postBody.put("n", box);
			if(body != null && body.length > 0)
			{
				postBody.put("p", Base64.encodeToString(body, 0));
			}
		}
		catch (JSONException ex) {	}

		return postBody;
	}

	/**
	 * Returns PNG bytes of the drawable's bitmap, or null for a null drawable or any failure,
	 * including a drawable that is not a BitmapDrawable.
	 */
	public final byte[] encodeDrawable(Drawable d)
	{
		byte[] body = null;

		if (d != null) {
			try {
				Bitmap b = ((BitmapDrawable) d).getBitmap();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				b.compress(Bitmap.CompressFormat.PNG, 100, stream);
				body = stream.toByteArray();
				stream.close();
			}
			catch(Exception ex) {	}
		}

		return body;
	}

	/**
	 * Handles event 27; extraParam carries the event's extraParam (the revision) unchanged.
	 */
	public abstract void processResponse(JSONObject basePayload, boolean success, int request, int extraParam, boolean async);
}
