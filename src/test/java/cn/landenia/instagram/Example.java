/*
 * Runs the Instagram platform by hand under Robolectric. start initializes the SDK with the test
 * application and, unless the installed property is "false", registers a fake Instagram share
 * activity. run builds share parameters from system properties, shares, lets launch run the host
 * activity the share started, and prints the send intent with the size of its stream.
 * InstagramTest reuses Calls, start, launch, share and read.
 */
package cn.landenia.instagram;

import static java.lang.System.getProperty;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.landenia.core.FakeActivity;
import cn.landenia.core.LandeNiaSDK;
import cn.landenia.core.Platform;
import cn.landenia.core.PlatformActionListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, as the README says: the app's part. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * A class name starting with a dot is appended to the package. start installs this component,
     * and tests remove it to mimic a missing client.
     */
    static final ComponentName INSTAGRAM = ComponentName.createRelative("com.instagram.android", ".Share");

    /**
     * Records each callback as "name action outcome", for example "Instagram 9 complete {}", so
     * tests can compare the whole list in order.
     */
    static class Calls extends ArrayList<String> implements PlatformActionListener {
        private void print(Platform platform, int action, String what) {
            add(platform.getName() + " " + action + " " + what);
            System.out.println(get(size() - 1));
        }

        /**
         * The data is printed by its toString, so empty data reads "{}" and null data reads
         * "null".
         */
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) { print(platform, action, "complete " + data); }
        public void onError(Platform platform, int action, Throwable throwable) { print(platform, action, "error " + throwable.getMessage()); }
        public void onCancel(Platform platform, int action) { print(platform, action, "cancel"); }
    }

    static Application start(boolean installed) {
        Application app = RuntimeEnvironment.getApplication();
        LandeNiaSDK.init(app);
        if (installed) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(INSTAGRAM);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(INSTAGRAM, IntentFilter.create(Intent.ACTION_SEND, "image/*"));
        }
        return app;
    }

    /** Runs what a share started, as Android would. */
    static Activity launch() {
        // Pops the oldest intent Robolectric saw started and runs it as a FakeActivity.Host
        // through create, start and resume. Gives null when nothing was started.
        var host = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return host == null ? null : Robolectric.buildActivity(FakeActivity.Host.class, host).setup().get();
    }

    static Intent share(Instagram instagram, Platform.ShareParams params) {
        instagram.share(params);
        // The host was the first started intent, so whatever the host itself started comes next.
        // That is normally the send intent, or null if the host started nothing.
        launch();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static byte[] read(Uri stream) throws Exception {
        // A missing stream gives null rather than an empty array, so tests can expect null.
        if (stream == null) {
            return null;
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void run() throws Exception {
        start(!"false".equals(getProperty("installed")));
        Instagram instagram = new Instagram();
        instagram.setPlatformActionListener(new Calls());
        System.out.println("client valid: " + instagram.isClientValid());
        if ("authorize".equals(getProperty("action"))) {
            instagram.authorize();
            return;
        }
        var params = new Platform.ShareParams();
        params.setText(getProperty("text"));
        params.setImagePath(getProperty("imagePath"));
        params.setImageUrl(getProperty("imageUrl"));
        params.setVideoUrl(getProperty("videoUrl"));
        params.setImageData(getProperty("bitmap") == null ? null : BitmapFactory.decodeFile(getProperty("bitmap")));
        // Integer.getInteger falls back to 0 when the property is unset or is not a number.
        params.setShareType(Integer.getInteger("shareType", 0));
        var send = share(instagram, params);
        if (send != null) {
            byte[] stream = read(send.getParcelableExtra(Intent.EXTRA_STREAM));
            System.out.println(send + " " + send.getExtras() + " " + (stream == null ? 0 : stream.length) + " bytes");
        }
    }
}
