/*
 * Mutable counter shared by the callbacks of one batched request.
 */
package app.analytics.events;

public class CounterState
{
	public int pending;
	public boolean failed;
}
