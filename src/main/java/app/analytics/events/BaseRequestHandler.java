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

	/**
	 * Runs the base handler first, so events 24 and 29 are answered there; they match no case
	 * below and fall through to default.
	 */
	@Override
	public void handleCommand(int event, int request, int intParam, int floatParam, JSONObject msg)
	{
		super.handleCommand(event, request, intParam, floatParam, msg);

		switch (event)
		{
			case 1:
			{
				GameHelperHandler myThis =  (GameHelperHandler) this;
				myThis.startParam = intParam;
				myThis.startRequested = true;
				// An initState above -1 means the sign-in state is already known, so finishInit runs
				// now; otherwise finishInit is only deferred when a positive delay was given.
				int state = myThis.initState;
				if (state > -1)
				{
					myThis.finishInit(state == 1);
				}
				else if (floatParam > 0)
				{
					// floatParam holds the delay in seconds
					myThis.bridge.activity.getHandler().postDelayed(new InitTimeoutTask(myThis), floatParam * 1000);
				}
				break;
			}
			case 2:
			{
				// user initiated sign-in
				com.google.example.games.basegameutils.GameHelper gameHelper = ((GameHelperHandler) this).bridge.activity.gameHelper;
				gameHelper.c("beginUserInitiatedSignIn: resetting attempt count.");
				// Zeroing the stored cancellation count and committing it before the connection
				// checks means a user-initiated attempt always clears earlier cancellations, even
				// when it then returns early.
				SharedPreferences.Editor editor = gameHelper.f_2.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).edit();
				editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
				editor.commit();
				gameHelper.d_3 = false;
				gameHelper.k = true;
				if (gameHelper.i.l())
				{
					Log.w("GameHelper", "!!! GameHelper WARNING: "
							+ "beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
					gameHelper.l(true);
				}
				else if (gameHelper.b)
				{
					Log.w("GameHelper", "!!! GameHelper WARNING: "
							+ "beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");
				}
				else
				{
					gameHelper.c("Starting USER-INITIATED sign-in flow.");
					gameHelper.l = true;
					// A stored pending result lets the flow resume where it stopped instead of
					// opening a new connection.
					if (gameHelper.m != null)
					{
						gameHelper.c("beginUserInitiatedSignIn: continuing pending sign-in flow.");
						gameHelper.b = true;
						gameHelper.m();
					}
					else
					{
						gameHelper.c("beginUserInitiatedSignIn: starting new sign-in flow.");
						gameHelper.b = true;
						gameHelper.b();
					}
				}
				break;
			}
			case 16:
			{
				GameHelperHandler myThis =  (GameHelperHandler) this;
				// Scores are only submitted while signed in; otherwise the event is dropped with
				// no reply.
				if (!myThis.isSignedIn())
				{
					break;
				}
				String board = msg.optString("l");
				long score = msg.optLong("s");
				com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
				com.google.android.gms.common.internal.BaseGmsClient gamesClient = com.google.android.gms.games.Games.c(client, false);
				if (gamesClient != null)
				{
					try {
						// keeps the RemoteException handler valid for the compiler
						if (false) {
							throw (RemoteException) null;
						}
						try {
							((com.google.android.gms.games.internal.GamesService) gamesClient.u()).u(null, board, score, null);
						}
						catch (SecurityException ex) {
							com.google.android.gms.games.internal.GamesClientImpl.J(null);
						}
					}
					catch (RemoteException ex) {
						com.google.android.gms.games.internal.GamesLog.b("LeaderboardsImpl", "service died");
					}
				}
				break;
			}
			case 17:
			{
				// Any intParam other than 1 maps to collection 0.
				int collection = intParam == 1 ? 1 : 0;
				GameHelperHandler myThis =  (GameHelperHandler) this;
				String board = msg.optString("l");
				com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
				client.f(new com.google.android.gms.internal.games.LoadCurrentPlayerScoreCall(client, board, 2, collection)).d(new SessionResultCallback(myThis, request));
				break;
			}
			case 18:
			{
				GameHelperHandler myThis =  (GameHelperHandler) this;
				if (!myThis.canShowUi())
				{
					break;
				}
				String board = msg.optString("l");
				try {
					com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
					com.google.android.gms.common.internal.BaseGmsClient gamesClient = com.google.android.gms.games.Games.b(client);
					Intent intent = null;
					try {
						// keeps the RemoteException handler valid for the compiler
						if (false) {
							throw (RemoteException) null;
						}
						intent = ((com.google.android.gms.games.internal.GamesService) gamesClient.u()).r(board, 0, -1);
					}
					catch (RemoteException ex) {
						com.google.android.gms.games.internal.GamesClientImpl.I(ex);
					}
					// If the service call fails, intent stays null and is still passed on; the
					// outer catch swallows anything thrown here, so the caller gets no reply
					// either way.
					myThis.bridge.activity.startActivityForResult(intent, 20000);
				}
				catch(Exception ex) {	}
				break;
			}
			case 19:
			{
				GameHelperHandler myThis =  (GameHelperHandler) this;
				com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
				client.f(new LoadAchievementsCall(client, false)).d(new ItemListCallback(myThis, request));
				break;
			}
			case 20:
			{
				GameHelperHandler myThis =  (GameHelperHandler) this;
				String board = msg.optString("a");
				RequestSlot data = myThis.itemSlots.get(board);
				// Both branches that succeed reply 1; an unknown achievement, no connection, or a
				// non-incremental value below 100 falls through to reply 2.
				if (data != null && myThis.getApiClient().l())
				{
					int newpoints = msg.optInt("p");

					// incremental achievement
					if (data.requestId != 0)
					{
						// A hidden incremental achievement is revealed once, and the local flag is
						// cleared so it is not revealed again.
						if (data.active)
						{
							com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
							client.g(new RevealAchievementCall(board, client, board));
							data.active = false;
						}

						//update server
						if (newpoints > data.retryCount)
						{
							com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
							int increment = newpoints - data.retryCount;
							client.g(new IncrementAchievementCall(board, client, board, increment));
							data.retryCount = newpoints;
						}

						myThis.sendStatus(22, request, 1);
						break;
					}

					// Non-incremental achievements treat p as a percentage and unlock only at 100
					// or more.
					if (newpoints >= 100)
					{
						com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
						client.g(new UnlockAchievementCall(board, client, board));
						myThis.sendStatus(22, request, 1);
						break;
					}
				}
				myThis.sendStatus(22, request, 2);
				break;
			}
			case 21:
			{
				String player = msg.optString("l");
				GameHelperHandler myThis =  (GameHelperHandler) this;
				com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
				((com.google.android.gms.internal.games.LeaderboardsImpl) com.google.android.gms.games.Games.j).a(client, player, 2, 1, 2).d(new QueryResultCallback(myThis, request, true, player));
				break;
			}
			case 22:
			{
				GameHelperHandler myThis =  (GameHelperHandler) this;
				int myStatus = 1;
				// Status 2 reports that no UI could be shown; the reply is sent in both cases.
				if (!myThis.canShowUi())
				{
					myStatus = 2;
				}
				else
				{
					com.google.android.gms.common.api.GoogleApiClient client = myThis.getApiClient();
					com.google.android.gms.common.internal.BaseGmsClient gamesClient = com.google.android.gms.games.Games.b(client);
					Intent intent = null;
					try {
						// keeps the RemoteException handler valid for the compiler
						if (false) {
							throw (RemoteException) null;
						}
						intent = ((com.google.android.gms.games.internal.GamesService) gamesClient.u()).e();
						myThis.bridge.activity.startActivityForResult(intent, 30000);
					}
					catch (RemoteException ex) {
						com.google.android.gms.games.internal.GamesClientImpl.I(ex);
						myStatus = 2;
					}
				}
				myThis.sendStatus(29, request, myStatus);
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
				processResponse(msg, intParam == 1, request, floatParam, false);
				break;
			}
			case 30:
			{
				GameHelperHandler gh = ((GameHelperHandler) this);
				if (gh.isSignedIn())
				{
					String fset = msg.optString("n");
					com.google.android.gms.common.api.GoogleApiClient client = gh.getApiClient();
					com.google.android.gms.games.internal.GamesClientImpl gamesClient = com.google.android.gms.games.Games.d(client, false);
					if (gamesClient != null)
					{
						// Uses the direct client call when it reports true, else queues the same
						// update through the API client.
						if (gamesClient.a())
						{
							gamesClient.K(fset, intParam);
						}
						else
						{
							client.g(new com.google.android.gms.internal.games.IncrementEventCall(client, fset, intParam));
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
	 * Builds the request body with keys i and n; p is added only for a non-empty body, as Base64
	 * with default flags. A JSONException leaves the object partly filled.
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
	 * Returns PNG bytes of the drawable's bitmap, or null for a null drawable, one that is not a
	 * BitmapDrawable, or any failure while compressing.
	 */
	public final byte[] encodeDrawable(Drawable d)
	{
		byte[] body = null;

		if (d != null) {
			try {
				Bitmap b = ((BitmapDrawable) d).getBitmap();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.PNG, 100, stream);
				body = stream.toByteArray();
				stream.close();
			}
			catch(Exception ex) {	}
		}

		return body;
	}

	/**
	 * Handles event 27; extraParam carries the event's floatParam unchanged.
	 */
	public abstract void processResponse(JSONObject basePayload, boolean success, int request, int extraParam, boolean async);
}
