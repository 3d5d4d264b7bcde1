package app.analytics.events;

import android.graphics.drawable.Drawable;
import android.util.Base64;

import app.games.snapshot.Snapshot;
import app.games.snapshot.SnapshotContentsEntity;
import app.games.snapshot.SnapshotMetadataChange;
import app.games.snapshot.Snapshots;
import app.host.ModuleListener;

import com.dorbebex.anative.ANative;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Module 1, Play Games: the sign-in state, and the members the request handler and its callbacks
 * use. The sign-in helper lives in the activity; its outcome arrives through finishInit.
 */
public class GameHelperHandler extends BaseRequestHandler
{
	/** Photo size asked by command 1: 0 none, 1 small, 2 normal. */
	public int startParam;
	/** Set by command 1: from then on every sign-in outcome is answered with code 1. */
	public boolean startRequested;
	/** -1 pending, 0 signed out, 1 signed in. */
	public int initState = -1;
	/** Achievements by id, as the last load (command 19) found them. */
	public final HashMap<String, RequestSlot> itemSlots = new HashMap<String, RequestSlot>();

	/**
	 * Module number and dispatch offset pass straight to the base; this class adds no setup of its
	 * own.
	 */
	public GameHelperHandler(int dispatchOffset, ANative app, ModuleListener listener)
	{
		super(dispatchOffset, app, listener);
	}

	/**
	 * Records the sign-in state and, once command 1 asked for it, answers (1, 1) with the player
	 * (and the photo for sizes 1 and 2) or (1, 3).
	 */
	public void finishInit(boolean signedIn)
	{
		// The state is stored before the startRequested check, so a later command 1 can read it
		// even when nothing is sent now.
		initState = signedIn ? 1 : 0;
		if (!startRequested)
		{
			return;
		}
		// The player is only looked up after a successful sign-in, so a sign-in that succeeded
		// without a player still answers (1, 3).
		final com.google.android.gms.games.Player player = signedIn ? getCurrentPlayer() : null;
		if (player == null)
		{
			// Code 3 covers both a failed sign-in and a missing player.
			sendStatus(1, 0, 3);
			return;
		}
		// The answer is sent only from the image callback, so it waits until the photo load
		// reports back, whatever the size.
		new ImageLoader(startParam, player, bridge.activity, new ImageLoader.ImageCallback() {
			@Override
			public void onImageReady(Drawable photo) {
				sendMessage(1, 0, 1, 0, buildRequest(player.getPlayerId(), player.getDisplayName(), encodeDrawable(photo)));
			}
		});
	}

	/** The sign-in helper's Play services client. */
	public com.google.android.gms.common.api.GoogleApiClient getApiClient()
	{
		return bridge.activity.gameHelper.googleApiClient;
	}

	public boolean isSignedIn()
	{
		return getApiClient().isConnected();
	}

	/** The game screens need a connected client. */
	public boolean canShowUi()
	{
		return isSignedIn();
	}

	/** The signed-in player, or null when the client is not connected. */
	public com.google.android.gms.games.Player getCurrentPlayer()
	{
		// The false flag lets getClient return null instead of a client; that null is mapped to a
		// null player.
		com.google.android.gms.games.internal.GamesClientImpl games = com.google.android.gms.games.Games.getClient(getApiClient(), false);
		return games == null ? null : games.currentPlayer();
	}

	/**
	 * Command 26: loads the saved game named name (an empty one when it does not exist yet) and
	 * answers 25 with {i: userId, n, p: the bytes in Base64}, or 25 with a1 = 2. A conflict waits
	 * for the next write; the read answers with the stored version.
	 */
	public void openEntry(final String name, final String userId, Object unused)
	{
		com.google.android.gms.common.api.GoogleApiClient client = getApiClient();
		client.enqueue(openCall(client, name)).setResultCallback(new com.google.android.gms.common.api.ResultCallback<Snapshots.SnapshotsOpenResult>() {
			@Override
			public void onResult(Snapshots.SnapshotsOpenResult result) {
				// A conflicting open still carries a snapshot, so it falls through and is read.
				// Only a failure without a conflict answers 2.
				if (result.getConflictId() == null && !result.getStatus().isSuccess())
				{
					sendStatus(25, 0, 2);
					return;
				}
				// The contents must be a SnapshotContentsEntity; any other type fails this cast
				// inside the callback.
				byte[] bytes = ((SnapshotContentsEntity) result.getSnapshot().getContents()).readBytes();
				sendMessage(25, 0, 1, 0, buildRequest(userId, name, bytes));
			}
		});
	}

	/**
	 * Command 27: writes the saved game in data ("n", "p" in Base64) at revision and answers 27
	 * (1 written, 2 failed). When the open reports a conflict, autoResolve resolves it with these
	 * bytes (then 27); otherwise it answers 26 with the stored version that the stale write missed.
	 */
	@Override
	public void processResponse(final JSONObject data, final boolean autoResolve, final int request, int revision, boolean async)
	{
		final String name = data.optString("n");
		final byte[] bytes;
		try {
			// Flag 0 is Base64.DEFAULT. Bad Base64 answers 2 before any remote call is queued.
			bytes = Base64.decode(data.optString("p"), 0);
		}
		catch (IllegalArgumentException ex) {
			sendStatus(27, request, 2);
			return;
		}
		final com.google.android.gms.common.api.GoogleApiClient client = getApiClient();
		// Only the revision is set in the change; every other field is passed as null.
		final SnapshotMetadataChange change = new SnapshotMetadataChange(null, null, null, null, Long.valueOf(revision));
		// Commit and conflict resolution share this callback, so both answer 27 with 1 or 2 in the
		// same way.
		final com.google.android.gms.common.api.ResultCallback<com.google.android.gms.common.api.Result> written = new com.google.android.gms.common.api.ResultCallback<com.google.android.gms.common.api.Result>() {
			@Override
			public void onResult(com.google.android.gms.common.api.Result result) {
				sendStatus(27, request, result.getStatus().isSuccess() ? 1 : 2);
			}
		};
		// The saved game is opened again so the write has a current snapshot to write into.
		client.enqueue(openCall(client, name)).setResultCallback(new com.google.android.gms.common.api.ResultCallback<Snapshots.SnapshotsOpenResult>() {
			@Override
			public void onResult(Snapshots.SnapshotsOpenResult result) {
				String conflictId = result.getConflictId();
				if (conflictId == null && !result.getStatus().isSuccess())
				{
					sendStatus(27, request, 2);
					return;
				}
				Snapshot snapshot = result.getSnapshot();
				SnapshotContentsEntity contents = (SnapshotContentsEntity) snapshot.getContents();
				// Without autoResolve a conflict writes nothing. The answer uses "i" from data as
				// the user id and the stored bytes.
				if (conflictId != null && !autoResolve)
				{
					sendMessage(26, request, 1, 0, buildRequest(data.optString("i"), name, contents.readBytes()));
					return;
				}
				// The new bytes go into the opened contents before either commit or resolve, so
				// both send them.
				contents.writeBytes(bytes);
				if (conflictId == null)
				{
					client.enqueue(new com.google.android.gms.internal.games.CommitSnapshotCall(client, snapshot, change)).setResultCallback(written);
				}
				else
				{
					// The resolve needs the conflict id and the opened snapshot's own id.
					client.enqueue(new com.google.android.gms.internal.games.ResolveSnapshotConflictCall(client, conflictId, snapshot.getMetadata().getSnapshotId(), change, contents)).setResultCallback(written);
				}
			}
		});
	}

	/** The call that opens the signed-in player's saved game name, making it when missing. */
	private com.google.android.gms.internal.games.SnapshotOpenCallBase openCall(com.google.android.gms.common.api.GoogleApiClient client, final String name)
	{
		return new com.google.android.gms.internal.games.SnapshotOpenCallBase(client, null) {
			@Override
			public void doExecute(com.google.android.gms.common.api.Api.AnyClient anyClient) {
				((com.google.android.gms.games.internal.GamesClientImpl) anyClient).getService().openSnapshot(new com.google.android.gms.games.internal.GamesClientImpl.SnapshotOpenCallbacks(this), name, true);
			}
		};
	}
}
