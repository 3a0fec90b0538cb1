// Stand-in for the SDK core, the host.
package cn.landenia.core;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {

    protected PlatformActionListener listener;

    public Platform() {
        initDevInfo(getDevInfo("AppKey"));
    }

    public abstract String getName();
    public abstract int getVersion();
    public abstract int getPlatformId();
    protected abstract void initDevInfo(String appKey);
    public abstract boolean isClientValid();
    protected abstract void doShare(ShareParams shareParams);
    protected abstract void doAuthorize(int actionType, String[] permission);
    protected abstract boolean checkAuthorize(int resultCode, Object data);
    protected abstract HashMap<String, Object> getUserInfor(String accessToken);
    protected abstract void userInfor(String accessToken);

    /** From system properties such as "Instagram.ClientId". */
    public String getDevInfo(String key) {
        return System.getProperty(getName() + "." + key);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams shareParams) {
        doShare(shareParams);
    }

    public void authorize(String... permission) {
        doAuthorize(1, permission);
    }

    public static class ShareParams {
        private String text, videoUrl, imageUrl, imagePath;
        private Bitmap imageData;
        private int shareType;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getVideoUrl() { return videoUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public Bitmap getImageData() { return imageData; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
