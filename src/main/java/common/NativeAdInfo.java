package common;

import java.util.List;

/** One loaded native ad as the loaders map it from a network's ad. */
public abstract class NativeAdInfo {

    private String positionId;
    private int platform;
    private int imageMode;
    private String title;
    private List<String> imgUrls;
    private String buttonText;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public int getImageMode() {
        return imageMode;
    }

    /** desc, source, iconUrl, videoUrl and the network's own ad object are not read by this app. */
    public void setContent(String title, String desc, String source, String iconUrl, List<String> imgUrls,
                           String buttonText, String videoUrl, Object ad) {
        this.title = title;
        this.imgUrls = imgUrls;
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getButtonText() {
        return buttonText;
    }
}
