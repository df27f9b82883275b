// Stand-in for IdealRecorder: the app only initialises it; it keeps the application context.
package tech.oom.idealrecorder;

import android.content.Context;

public class IdealRecorder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
