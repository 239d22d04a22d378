/*
 * Lazily creates one shared StandardEventTracker on the first get or init call; later calls return
 * that same instance and ignore their Activity argument.
 */
package com.dorvivia.api.tracker;

import android.app.Activity;

public class EventTrackerGenerator 
{
	private static EventTracker _instance = null;
	
	public static synchronized EventTracker get(Activity ctx) 
    {
        if (null == _instance) 
        {
        	init(ctx);
        }

        return _instance;
    }
	
	public static synchronized EventTracker init(Activity ctx) 
    {
        if (null == _instance) 
        {
        	_instance =  new StandardEventTracker(ctx);
        }

        return _instance;
    }
}
