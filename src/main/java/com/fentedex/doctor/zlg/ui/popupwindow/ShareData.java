/*
 * Carries what a share needs: link, title, description, thumbnail URL, a separate friend-circle
 * title and a QR-code flag. ShareWayPopupWindow reads it when sending. The friend-circle title
 * replaces the normal title for timeline shares, and isQrCode picks the bundled image used when
 * the thumbnail URL fails to load. The five-argument constructor chains to the four-argument one
 * and is the only constructor that sets the friend-circle title. isQrCode stays false unless
 * setQrCode is called.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

public class ShareData  {
    private String shareURL;
    private String shareTitle;
    private String shareDesc;
    private String shareFriendCircleTitle;
    private String imageUrl;
    private boolean isQrCode;

    public ShareData() {

    }
    /**
     * @param shareFriendCircleTitle 微信朋友圈分享标题
     */
    public ShareData(String shareURL, String shareTitle, String shareDesc, String imageUrl, String shareFriendCircleTitle) {
        this(shareURL, shareTitle, shareDesc, imageUrl);
        this.shareFriendCircleTitle = shareFriendCircleTitle;
    }
    /**
     * @param shareURL 相应Url
     * @param shareTitle 分享标题
     * @param shareDesc 分享描述
     * @param imageUrl 微信分享缩图
     */
    public ShareData(String shareURL, String shareTitle, String shareDesc, String imageUrl) {
        super();
        this.shareURL = shareURL;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.imageUrl = imageUrl;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareFriendCircleTitle() {
        return shareFriendCircleTitle;
    }

    public void setShareFriendCircleTitle(String shareFriendCircleTitle) {
        this.shareFriendCircleTitle = shareFriendCircleTitle;
    }

    public boolean isQrCode() {
        return isQrCode;
    }

    public void setQrCode(boolean qrCode) {
        isQrCode = qrCode;
    }
}
