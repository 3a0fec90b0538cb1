// Stand-in for the SDK core, the host.
package cn.landenia.core;

public abstract class PlatformHelper {

    protected Platform platform;

    protected PlatformHelper(Platform platform) {
        this.platform = platform;
    }

    public abstract String getAuthorizeUrl();
    public abstract String getRedirectUri();
}
