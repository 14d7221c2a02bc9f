/*
 * Stand-in for the ad SDK that the canvases call. Ads are not rebuilt here: this is only the
 * listener that the canvases implement.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int response);

    void doRepaint();
}
