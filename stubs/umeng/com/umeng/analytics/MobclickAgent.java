// Stand-in for Umeng analytics (MobclickAgent): the served SDK's classes fail bytecode verification
// under Robolectric, and analytics is a service that is not rebuilt. Events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.d("MobclickAgent", eventId + " " + params);
    }
}
