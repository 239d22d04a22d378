/*
 * Sends game analytics through EasyTracker, bound to the Activity passed at construction. Each
 * level method maps to logEvent with a fixed category and action, the first argument as a string
 * label, and either that number or a score as the value. Exceptions from tracker calls are caught
 * and dropped, so they do not reach the game.
 */
package com.dorvivia.api.tracker;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class StandardEventTracker implements EventTracker 
{
	private Activity 		_activity = null;
	private EasyTracker 	_tracker = null;
	
	StandardEventTracker( Activity ctx )
	{
		try 
		{
			_activity = ctx;
			_tracker = EasyTracker.getInstance(_activity);
		}
		catch( Exception e )
		{ }
	}
	
	@Override 
	public void start() 
	{ 
		try
		{
			_tracker.activityStart( _activity );
		}
		catch( Exception e )
		{ }
	}
	
	@Override
	public void stop() 
	{ 
		try
		{
			_tracker.activityStop( _activity ); 
		}
		catch( Exception e )
		{ }
	}
	
	@Override
	public void logEvent( String category, String label, String action, Long value ) 
	{
		try
		{
			// MapBuilder takes category, action, label, value in that order, so action and label
			// are passed in swapped order relative to this method's parameters.
			_tracker.send(MapBuilder.createEvent(category,       // Event category (required)
                    action,    // Event action (required)
                    label,   // Event label
                    value               // Event value
     				).build());	
		}
		catch( Exception e )
		{ }
	}
	
	@Override
	public void logLevelEnter( Long level) 
	{ 
		logEvent( "level_enter", String.valueOf( level ), "enter", level );
	}

	@Override
	public void logLevelRetry( Long level) 
	{ 
		logEvent( "level_retry", String.valueOf( level ), "retry", level );
	}
	
	@Override
	public void logLevelPass(Long level, Long score) 
	{ 
		logEvent( "level_pass", String.valueOf( level ), "pass", score );
	}
	
	@Override
	public void logLevelFailed(Long level, Long score) 
	{ 
		logEvent( "level_failed", String.valueOf( level ), "failed", score );
	}
	
	@Override
	public void logLevelSkip(Long level, Long score) 
	{ 
		// Only the first argument becomes the label; for example, (7, 3) sends label "7" with
		// value 3.
		logEvent( "level_skip", String.valueOf( level ), "skip", score );
	}
}
