// Stand-in for the SDK core, the host.
package cn.landenia.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class SimpleShareContent {

    public static String shareImage2FilePath(String imageUrl, String imagePath, Bitmap imageData) throws IOException {
        if (!TextUtils.isEmpty(imagePath)) {
            return imagePath;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            return download(imageUrl);
        }
        if (imageData == null) {
            return null;
        }
        File file = File.createTempFile("share", ".png", LandeNiaSDK.getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            imageData.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static String shareVideoUrl2FilePath(String videoUrl) throws IOException {
        return TextUtils.isEmpty(videoUrl) ? null : download(videoUrl);
    }

    /** Into the app's cache, named to end as the URL does. */
    private static String download(String url) throws IOException {
        File file = File.createTempFile("share", "-" + Uri.parse(url).getLastPathSegment(), LandeNiaSDK.getContext().getCacheDir());
        try (InputStream in = new URL(url).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        return file.getPath();
    }
}
