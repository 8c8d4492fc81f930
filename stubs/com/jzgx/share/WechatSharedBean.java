// Stand-in for the maker's com.jzgx.share library: what to share to WeChat (link or mini program, titles, image).
package com.jzgx.share;

public class WechatSharedBean {
    private String shareTitle;
    private String shareFriendCircleTitle;
    private String shareDesc;
    private String shareURL;
    private String imageUrl;
    private boolean qrCode;
    private boolean miniProject;
    private String miniProjectId;
    private String miniProjectPath;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareFriendCircleTitle() {
        return shareFriendCircleTitle;
    }

    public void setShareFriendCircleTitle(String shareFriendCircleTitle) {
        this.shareFriendCircleTitle = shareFriendCircleTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** true: the link is shared as a QR-code image instead of a card. */
    public boolean isQrCode() {
        return qrCode;
    }

    public void setQrCode(boolean qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isMiniProject() {
        return miniProject;
    }

    public void setMiniProject(boolean miniProject) {
        this.miniProject = miniProject;
    }

    public String getMiniProjectId() {
        return miniProjectId;
    }

    public void setMiniProjectId(String miniProjectId) {
        this.miniProjectId = miniProjectId;
    }

    public String getMiniProjectPath() {
        return miniProjectPath;
    }

    public void setMiniProjectPath(String miniProjectPath) {
        this.miniProjectPath = miniProjectPath;
    }
}
