/*
 * Stores and reads a referrer string in a private shared-preferences file, opening that file once
 * and keeping it in a static field for later calls.
 */
package com.dorvivia.api.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public class EventTrackerPrefs 
{
	protected static final String DATA_FILE_NAME = "et_data";
	protected static final String DATA_REFERRER_STRING_KEY = "ref";

    private static SharedPreferences _eventTrackerPrefs;

    private static void ensureInit(Context ctx) 
    {
        if (null == _eventTrackerPrefs) 
        	_eventTrackerPrefs = ctx.getSharedPreferences(DATA_FILE_NAME, Context.MODE_PRIVATE);       
    }
    
    public static synchronized String getReferrerString(Context context) 
    {
        ensureInit(context);
        // Returns an empty string when no referrer has been saved.
        return _eventTrackerPrefs.getString(DATA_REFERRER_STRING_KEY, "");
    }
    
    protected static synchronized void saveReferrerString(Context context, String referrerString) 
    {
        ensureInit(context);
        SharedPreferences.Editor editor = _eventTrackerPrefs.edit(); 
        editor.putString(DATA_REFERRER_STRING_KEY, referrerString);
        // commit writes synchronously, so the value is on disk before this method returns.
        editor.commit();
    }
}
