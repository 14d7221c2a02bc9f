package Loading;

import javax.microedition.lcdui.Image;

/**
 * Image and number helpers shared by the canvases.
 */
public class CommanFunctions {

    /**
     * Returns a new image of the given size, taking the nearest pixel and keeping transparency.
     */
    public static Image scale(Image img, int width, int height) {
        int[] source = new int[img.getWidth() * img.getHeight()];
        img.getRGB(source, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = source[(y * img.getHeight() / height) * img.getWidth() + x * img.getWidth() / width];
            }
        }
        return Image.createRGBImage(scaled, width, height, true);
    }

    /** That percentage of value, in whole numbers. */
    public static int getPercentage(int value, int percent) {
        return value * percent / 100;
    }
}
