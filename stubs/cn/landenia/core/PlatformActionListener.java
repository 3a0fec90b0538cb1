// Stand-in for the SDK core, the host.
package cn.landenia.core;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);
    void onError(Platform platform, int action, Throwable throwable);
    void onCancel(Platform platform, int action);
}
