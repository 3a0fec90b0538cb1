/*
 * Plugs Instagram sharing into the platform base class. Sharing goes through the share helper
 * singleton, but only after checking that the Instagram app can receive a send intent.
 * Authorization always reports failure, and the user-info methods return nothing. Every outcome
 * reaches the inherited listener.
 */
package cn.landenia.instagram;

import cn.landenia.core.OdinErrorCode;
import cn.landenia.core.Platform;

import java.util.HashMap;

public class Instagram extends Platform {

    public static final String NAME = Instagram.class.getSimpleName();

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public int getPlatformId(){
        return 15;
    }

    protected void initDevInfo(String appKey) {
        String clientID = getDevInfo("ClientId");
        String clientSecret = getDevInfo("ClientSecret");
        String redirectUrl = getDevInfo("RedirectUri");
    }

    @Override
    public boolean isClientValid() {
        // Valid only when the installed app resolves an image send intent; see isAppInstalled.
        return InstagramShareHelper.getInstance(this).isAppInstalled();
    }

    @Override
    protected void doShare(final ShareParams shareParams) {
        // Checked before any intent is built, so a missing app is reported as NotInstall under
        // action code 9 rather than failing inside the share path.
        if(!isClientValid()){
            listener.onError(this, 9, new Throwable(OdinErrorCode.NotInstall.getMessage()));
            return;
        }
        // Any throwable from intent building goes to the listener under the same code instead of
        // reaching the caller. One example is ShareDataNull, thrown when both text and file path
        // are empty.
        try {
            InstagramShareHelper.getInstance(this).startShare(shareParams, listener);
        }catch (Throwable throwable){
            listener.onError(this, 9, throwable);
        }
    }

    @Override
    protected void doAuthorize(int actionType, String[] permission) {
        // Authorization is not offered: the listener receives an AuthorizeFailed error under code
        // 1, with a suffix saying authorized login is not yet supported.
        listener.onError(this, 1, new Throwable(OdinErrorCode.AuthorizeFailed.getMessage()+"暂不支持授权登录"));
    }

    @Override
    protected boolean checkAuthorize(int resultCode, Object data) {
        return false;
    }

    @Override
    protected HashMap<String, Object> getUserInfor(String accessToken) {
        return null;
    }

    @Override
    protected void userInfor(String accessToken) {

    }

}
