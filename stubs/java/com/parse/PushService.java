// Stand-in for Parse push (com.parse), which this build can't have: the push cloud is out of
// reach, so subscribing only notes the channel in the log.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PushService {
	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		Log.i("PushService", "subscribed to " + channel + ", opening " + cls.getName());
	}
}
