/*
 * Carries one push message's four strings through an Intent: being Serializable lets the sender
 * put it in an extra and PushContentActivity read it back with getSerializableExtra. Each field
 * stays null until its setter runs.
 */
package weltarex.wordpress.com.models;

import java.io.Serializable;

/**
 * A push message's data, handed to PushContentActivity in the intent.
 */
public class PushMessage implements Serializable {

    private String type;
    private String content;
    private String title;
    private String adsType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }
}
