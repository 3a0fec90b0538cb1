/*
 * Turns share parameters into the intent that InstagramShareActivity reads: a "type" extra, an
 * optional EXTRA_TEXT and an optional EXTRA_STREAM pointing at a local file. buildShareIntent
 * first resolves the media to a file path. It uses the video URL for share type 9 and otherwise
 * the image URL, path or bitmap. buildIntent then classifies the file by extension and chooses a
 * media URI or a file URI depending on SDK level.
 */
package cn.landenia.instagram;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.landenia.core.OdinErrorCode;
import cn.landenia.core.LandeNiaSDK;
import cn.landenia.core.Platform;
import cn.landenia.core.SimpleShareContent;
import cn.landenia.core.utils.ResHelper;

import java.io.File;
import java.net.URLConnection;

class ShareIntentBuilder {

    static Intent buildShareIntent(final Platform.ShareParams shareParams) throws Throwable {
        String text = shareParams.getText();
        String videoUrl = shareParams.getVideoUrl();
        String imageUrl = shareParams.getImageUrl();
        String imagePath = shareParams.getImagePath();
        Bitmap imageData = shareParams.getImageData();
        // share type 9 is a video share
        String filePath = shareParams.getShareType() == 9
                ? SimpleShareContent.shareVideoUrl2FilePath(videoUrl)
                : SimpleShareContent.shareImage2FilePath(imageUrl, imagePath,imageData);
        return buildIntent(text, filePath);
    }

    private static Intent buildIntent(String text,String filePath) throws Throwable {
        // A share with neither text nor media is rejected with ShareDataNull.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(filePath)){
            throw new Throwable(OdinErrorCode.ShareDataNull.getMessage());
        }
        Intent intent = new Intent();

        if(TextUtils.isEmpty(filePath) || (!filePath.endsWith("mp4") && !filePath.endsWith("mkv"))){
            intent.putExtra("type", "image/*");
        }else {
            intent.putExtra("type", "video/*");
        }

        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        if (!TextUtils.isEmpty(filePath)) {

            // From Android N on, plain file URIs cannot be handed to other apps. So the file is
            // exposed through a media URI from ResHelper, using a MIME type guessed from the name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String mimeType = URLConnection.getFileNameMap().getContentTypeFor(filePath);
                if(mimeType == null || mimeType.length() <= 0){
                    mimeType = (filePath.endsWith("mp4") || filePath.endsWith("mkv")) ? "video/*" : "image/*";
                }
                Uri streamUri = ResHelper.getMediaUri(LandeNiaSDK.getContext(),filePath,mimeType);
                intent.putExtra(Intent.EXTRA_STREAM, streamUri);

            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            }
        }

        return intent;
    }
}
