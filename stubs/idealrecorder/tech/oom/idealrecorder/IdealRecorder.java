// Stand-in for IdealRecorder: the app only initialises it, which needs nothing here.
package tech.oom.idealrecorder;

import android.content.Context;

public class IdealRecorder {

    public static void init(Context ctx) {
    }
}
