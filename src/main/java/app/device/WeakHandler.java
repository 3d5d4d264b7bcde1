package app.device;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * WeakHandler will not prevent garbage collection for the passed
 * MessageListener.
 */
public class WeakHandler extends Handler
{
	public interface MessageListener
	{
		/*
		 * "arg" is the current value of the handler's "arg" field
		 */
		void onMessage(Message message, int arg);
	}
	public WeakHandler(MessageListener calledBy)
	{
		this.listener = new WeakReference<MessageListener>(calledBy);
	}
	/**
	 * A message that arrives after the listener has been garbage collected is dropped without any
	 * callback.
	 */
	@Override
	public void handleMessage(Message message)
	{
		MessageListener listener = this.listener.get();
		if (listener != null)
			listener.onMessage(message, arg);
	}
	public WeakReference<MessageListener> listener;
	/**
	 * Passed unchanged to every onMessage call; it stays 0 unless a caller sets it.
	 */
	public int arg = 0;
}
