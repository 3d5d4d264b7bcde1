package app.analytics.events;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

import app.host.ModuleListener;

/**
 * Answers the status events 24 and 29.
 */
public abstract class EventHandler extends BaseHandler
{
	public EventHandler(int dispatchOffset, ANative app, ModuleListener listener)
	{
		super(dispatchOffset, app, listener);
	}

	/**
	 * Answers two status queries directly; every other event is left to subclasses. Event 24
	 * always reports 1.
	 */
	@Override
	public void handleCommand(int event, int request, int intParam, int floatParam, JSONObject msg)
	{
		switch (event)
		{
			case 24:
				((GameHelperHandler) this).sendStatus(23, request, 1);
				return;
			case 29:
				BaseHandler myThis =  (GameHelperHandler) this;
				// Reports 1 when saved games are on (the config's allowDebug), otherwise 2.
				myThis.sendStatus(28, request, (myThis.adContext.allowDebug ? 1 : 2));
				return;
		}
	}
}
