// Stand-in for the SDK core, the host.
package cn.landenia.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** A page of the SDK, run inside the Activity Host. */
public class FakeActivity {

    private static FakeActivity pending;

    protected Activity activity;

    public void onCreate() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void finish() {
        activity.finish();
    }

    public void show(Context context, Intent intent) {
        pending = this;
        Intent host = new Intent(context, Host.class).putExtras(intent);
        context.startActivity(host.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class Host extends Activity {

        private FakeActivity page;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            page = pending;
            page.activity = this;
            page.onCreate();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
