/*
 * Declares the analytics calls the game makes: session start and stop, a generic event, and
 * per-level progress events.
 */
package com.dorvivia.api.tracker;

public interface EventTracker 
{
	void	start();
	void    stop();
	void 	logEvent( String category, String label, String action, Long value );
	public void logLevelEnter(Long view);
	public void logLevelRetry(Long view);
	public void logLevelPass( Long view, Long score );
	public void logLevelFailed(Long view, Long score);
	public void logLevelSkip( Long newView, Long oldView );
}
