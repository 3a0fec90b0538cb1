// Stand-in for the SDK core, the host.
package cn.landenia.core;

public enum OdinErrorCode {
    NotInstall("Client not installed"),
    AuthorizeFailed("Authorize failed: "),
    ShareFailed("Share failed: "),
    ShareDataNull("Nothing to share");

    private final String message;

    OdinErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
