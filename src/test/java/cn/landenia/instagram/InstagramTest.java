/*
 * Tests the Instagram platform under Robolectric with Example's helpers. Each test starts with the
 * fake Instagram activity installed, a Calls listener and parameters holding the text "hi".
 * Listener strings carry action 1 for authorize and 9 for share, and their order is asserted
 * exactly.
 */
package cn.landenia.instagram;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.landenia.core.Platform.ShareParams;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    /**
     * JUnit builds a new instance for each test and Robolectric gives each test a fresh
     * application, so neither these fields nor the installed client carry over between tests.
     */
    private final Application app = Example.start(true);
    private final Example.Calls calls = new Example.Calls();
    private final Instagram instagram = new Instagram();
    private final ShareParams params = new ShareParams();

    {
        instagram.setPlatformActionListener(calls);
        params.setText("hi");
    }

    @Test
    public void identifies() {
        assertEquals("Instagram 1 15", instagram.getName() + " " + instagram.getVersion() + " " + instagram.getPlatformId());
    }

    @Test
    public void authorizeFails() {
        instagram.authorize();
        assertEquals(List.of("Instagram 1 error Authorize failed: 暂不支持授权登录"), calls);
    }

    /**
     * Shares the current params and expects a send intent to com.instagram.android with the given
     * MIME type and text, whose stream holds exactly the given bytes (null meaning no stream).
     * remove(0) consumes the single completion so the next call checks only its own.
     */
    private void assertSent(String type, byte[] bytes) throws Exception {
        var send = Example.share(instagram, params);
        assertEquals("com.instagram.android " + type + " hi", send.getPackage() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(bytes, Example.read(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals("Instagram 9 complete {}", calls.remove(0));
    }

    @Test
    public void sharesEachInput() throws Exception {
        assertSent("image/*", null);
        var bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        var png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        params.setImageData(bitmap);
        // The stream must equal a quality-100 PNG of the same 3 by 2 bitmap.
        assertSent("image/*", png.toByteArray());
        // Port 0 picks a free port. The handler echoes the request path, so the streamed bytes
        // show which URL was fetched.
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(exchange.getRequestURI().getPath().getBytes());
            exchange.close();
        });
        server.start();
        params.setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
        // imageData is still set, so receiving "/a.png" shows that the URL is preferred to the
        // bitmap.
        assertSent("image/*", "/a.png".getBytes());
        params.setVideoUrl(params.getImageUrl().replace("a.png", "b.mp4"));
        params.setShareType(9);
        assertSent("video/*", "/b.mp4".getBytes());
        // The server is stopped while imageUrl is still set, so the last share passes only if the
        // local path is preferred to the URL.
        server.stop(0);
        params.setImagePath(Files.write(Path.of(app.getCacheDir() + "/c.jpg"), png.toByteArray()).toString());
        params.setShareType(0);
        assertSent("image/*", png.toByteArray());
    }

    @Test
    public void clientCheckAndRefusals() {
        instagram.share(new ShareParams());
        assertTrue(instagram.isClientValid());
        instagram.share(params);
        // The host for the share above is queued but not yet run, so it runs only after the client
        // is gone.
        shadowOf(app.getPackageManager()).removeActivity(Example.INSTAGRAM);
        assertFalse(instagram.isClientValid());
        // From here on, an intent that resolves to no activity makes startActivity throw
        // ActivityNotFoundException. The host is expected to finish and report this as a share
        // failure naming ACTION_SEND.
        shadowOf(app).checkActivities(true);
        assertTrue(Example.launch().isFinishing());
        instagram.share(params);
        // With the client missing, the share is refused before any activity starts.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("Instagram 9 error Nothing to share", "Instagram 9 error Share failed: " + Intent.ACTION_SEND,
                "Instagram 9 error Client not installed"), calls);
    }

    @Test
    public void shareResultFinishesAndReachesListener() {
        instagram.share(params);
        var activity = Example.launch();
        // Result -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. After launch has already given
        // "complete {}", request code 64206 with OK completes with null data and finishes the
        // host. Code 1 gives cancel for 0 and a share error for OK.
        shadowOf(activity).callOnActivityResult(64206, -1, null);
        assertTrue(activity.isFinishing());
        shadowOf(activity).callOnActivityResult(1, 0, null);
        shadowOf(activity).callOnActivityResult(1, -1, null);
        assertEquals(List.of("Instagram 9 complete {}", "Instagram 9 complete null", "Instagram 9 cancel",
                "Instagram 9 error Share failed: Share Error"), calls);
    }
}
