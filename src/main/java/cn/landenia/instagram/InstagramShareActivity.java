/*
 * Relays a prepared share intent to the Instagram app from inside a FakeActivity and reports the
 * outcome to the listener. The helper calls setCallbacks before show, and onCreate needs both
 * fields set because it reads them to report completion or failure. onCreate copies the type, text
 * and stream extras from the incoming intent into an ACTION_SEND intent aimed at the Instagram
 * package. onActivityResult maps a returned result to complete, cancel or error.
 */
package cn.landenia.instagram;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.landenia.core.FakeActivity;
import cn.landenia.core.OdinErrorCode;
import cn.landenia.core.Platform;
import cn.landenia.core.PlatformActionListener;

import java.util.HashMap;

public class InstagramShareActivity extends FakeActivity {

    private PlatformActionListener actionListener;
    private Platform sharePlatform;

    public void setCallbacks(Platform platform, PlatformActionListener listener) {
        sharePlatform = platform;
        actionListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Intent fromIntent = activity.getIntent();
            String typeName = fromIntent.getStringExtra("type");
            String content = fromIntent.getStringExtra(Intent.EXTRA_TEXT);
            Uri streamUri = fromIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType(typeName);
            sendIntent.setPackage("com.instagram.android");
            // Empty text and a null stream are left off the send intent rather than passed along
            // as empty extras.
            if (!TextUtils.isEmpty(content)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            }
            if (streamUri != null) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, streamUri);
            }
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(sendIntent);
            // Completion is reported as soon as startActivity returns, with an empty result map;
            // it does not wait for the target app.
            actionListener.onComplete(sharePlatform, 9, new HashMap<String,Object>());
        }catch (Throwable e){
            // A failure such as ActivityNotFoundException from startActivity is reported as
            // ShareFailed with the cause's message appended. Only this path finishes the fake
            // activity inside onCreate.
            actionListener.onError(sharePlatform, 9, new Throwable(OdinErrorCode.ShareFailed.getMessage()+ e.getMessage()));
            finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // The activity is finished before any callback. RESULT_OK counts as success only with
        // request code 64206, RESULT_CANCELED is a cancel, and anything else is an error.
        finish();
        if (requestCode == 64206 && resultCode == Activity.RESULT_OK) {
            actionListener.onComplete(sharePlatform, 9, null);
        }else if(resultCode == Activity.RESULT_CANCELED){
            actionListener.onCancel(sharePlatform, 9);
        }else {
            actionListener.onError(sharePlatform, 9, new Throwable(OdinErrorCode.ShareFailed.getMessage()+"Share Error"));
        }
    }
}
