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
		initState = signedIn ? 1 : 0;
		if (!startRequested)
		{
			return;
		}
		final c.d.a.c.f.d player = signedIn ? getCurrentPlayer() : null;
		if (player == null)
		{
			sendStatus(1, 0, 3);
			return;
		}
		new ImageLoader(startParam, player, bridge.activity, new ImageLoader.ImageCallback() {
			@Override
			public void onImageReady(Drawable photo) {
				sendMessage(1, 0, 1, 0, buildRequest(player.d1(), player.getDisplayName(), encodeDrawable(photo)));
			}
		});
	}

	/** The sign-in helper's Play services client. */
	public c.d.a.c.c.k.c_2 getApiClient()
	{
		return bridge.activity.gameHelper.i;
	}

	public boolean isSignedIn()
	{
		return getApiClient().l();
	}

	/** The game screens need a connected client. */
	public boolean canShowUi()
	{
		return isSignedIn();
	}

	/** The signed-in player, or null when the client is not connected. */
	public c.d.a.c.f.d getCurrentPlayer()
	{
		c.d.a.c.f.k.r games = c.d.a.c.f.c_2.d(getApiClient(), false);
		return games == null ? null : games.currentPlayer();
	}

	/**
	 * Command 26: loads the saved game named name (an empty one when it does not exist yet) and
	 * answers 25 with {i: userId, n, p: the bytes in Base64}, or 25 with a1 = 2. A conflict waits
	 * for the next write; the read answers with the stored version.
	 */
	public void openEntry(final String name, final String userId, Object unused)
	{
		c.d.a.c.c.k.c_2 client = getApiClient();
		client.f(openCall(client, name)).d(new c.d.a.c.c.k.g<Snapshots.SnapshotsOpenResult>() {
			@Override
			public void a(Snapshots.SnapshotsOpenResult result) {
				if (result.getConflictId() == null && !result.getStatus().x1())
				{
					sendStatus(25, 0, 2);
					return;
				}
				byte[] bytes = ((SnapshotContentsEntity) result.N().getContents()).readBytes();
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
			bytes = Base64.decode(data.optString("p"), 0);
		}
		catch (IllegalArgumentException ex) {
			sendStatus(27, request, 2);
			return;
		}
		final c.d.a.c.c.k.c_2 client = getApiClient();
		final SnapshotMetadataChange change = new SnapshotMetadataChange(null, null, null, null, Long.valueOf(revision));
		final c.d.a.c.c.k.g<c.d.a.c.c.k.f> written = new c.d.a.c.c.k.g<c.d.a.c.c.k.f>() {
			@Override
			public void a(c.d.a.c.c.k.f result) {
				sendStatus(27, request, result.getStatus().x1() ? 1 : 2);
			}
		};
		client.f(openCall(client, name)).d(new c.d.a.c.c.k.g<Snapshots.SnapshotsOpenResult>() {
			@Override
			public void a(Snapshots.SnapshotsOpenResult result) {
				String conflictId = result.getConflictId();
				if (conflictId == null && !result.getStatus().x1())
				{
					sendStatus(27, request, 2);
					return;
				}
				Snapshot snapshot = result.N();
				SnapshotContentsEntity contents = (SnapshotContentsEntity) snapshot.getContents();
				if (conflictId != null && !autoResolve)
				{
					sendMessage(26, request, 1, 0, buildRequest(data.optString("i"), name, contents.readBytes()));
					return;
				}
				contents.writeBytes(bytes);
				if (conflictId == null)
				{
					client.f(new c.d.a.c.g.d.b0(client, snapshot, change)).d(written);
				}
				else
				{
					client.f(new c.d.a.c.g.d.d0(client, conflictId, snapshot.getMetadata().m1(), change, contents)).d(written);
				}
			}
		});
	}

	/** The call that opens the signed-in player's saved game name, making it when missing. */
	private c.d.a.c.g.d.g0 openCall(c.d.a.c.c.k.c_2 client, final String name)
	{
		return new c.d.a.c.g.d.g0(client, null) {
			@Override
			public void n(c.d.a.c.c.k.a_2.b_2 anyClient) {
				((c.d.a.c.f.k.r) anyClient).u().openSnapshot(new c.d.a.c.f.k.r.h(this), name, true);
			}
		};
	}
}
