// Stand-in for the SDK core, the host.
package cn.landenia.core;

import android.content.Context;

public class LandeNiaSDK {

    private static Context context;

    public static void init(Context context) {
        LandeNiaSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
