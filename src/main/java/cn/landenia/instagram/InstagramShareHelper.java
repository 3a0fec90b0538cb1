/*
 * Holds a process-wide helper that checks whether the Instagram app accepts image send intents. It
 * starts a share by building the intent and showing a fresh InstagramShareActivity wired to the
 * platform and listener. The singleton is created on the first getInstance call and keeps that
 * first platform; the argument to later calls is ignored.
 */
package cn.landenia.instagram;

import android.content.Intent;

import cn.landenia.core.LandeNiaSDK;
import cn.landenia.core.Platform;
import cn.landenia.core.PlatformActionListener;
import cn.landenia.core.PlatformHelper;

public class InstagramShareHelper extends PlatformHelper {

    private static InstagramShareHelper instance;
    private String redirectUri;

    public static InstagramShareHelper getInstance(Platform platform) {
        if(instance == null)
            instance = new InstagramShareHelper(platform);
        return instance;
    }
    private InstagramShareHelper(Platform platform) {
        super(platform);
    }

    @Override
    public String getAuthorizeUrl() {
        return null;
    }

    @Override
    public String getRedirectUri() {
        return redirectUri;
    }

    public boolean isAppInstalled(){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage("com.instagram.android");
        sendIntent.setType("image/*");
        return LandeNiaSDK.getContext().getPackageManager().resolveActivity(sendIntent, 0) != null;
    }


    public void startShare(final Platform.ShareParams shareParams, PlatformActionListener listener) throws Throwable {
        InstagramShareActivity instagramShareActivity = new InstagramShareActivity();
        instagramShareActivity.setCallbacks(platform,listener);
        // ShareIntentBuilder may throw before show is reached; the throwable then propagates to
        // doShare, which reports it.
        instagramShareActivity.show(LandeNiaSDK.getContext(), ShareIntentBuilder.buildShareIntent(shareParams));

    }


}
