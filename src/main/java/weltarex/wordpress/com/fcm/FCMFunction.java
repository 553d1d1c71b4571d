/*
 * Holds two sets of string codes, ad modes "0" to "2" and content types "1" to "4", whose values
 * overlap.
 */
package weltarex.wordpress.com.fcm;

public interface FCMFunction {
    String NONE_ADS = "0";
    String BANNER_ADS = "1";
    String FULL_ADS = "2";

    String TEXT_TYPE = "1";
    String LINK_TEXT_TYPE = "2";
    String IMAGE_LINK_TYPE = "3";
    String NEWS_SETTING_TYPE = "4";
}
