/*
 * Turns one string into a list of display lines and paints a window of them. setWidthHeight has to
 * run before setText, because wrapping measures lines against the width held at that moment, and a
 * later size change does not rewrap. setText puts the window back on the first line.
 */
package Loading;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text field that splits its text into lines at each '#', wraps each line by words to its width
 * and shows as many lines as fit its height, from a top line that the scroll calls move.
 */
public class ScrollableTextFieldExt {

    private int x, y, width, height;
    private Vector lines = new Vector();
    private int topLine = 0;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setText(String text) {
        lines.removeAllElements();
        topLine = 0;
        int start = 0;
        // The loop also runs when start equals the length, so text ending in '#' adds an empty
        // last line, and empty text gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('#', start);
            if (end < 0) {
                end = text.length();
            }
            wrap(text.substring(start, end).trim());
            start = end + 1;
        }
    }

    private void wrap(String paragraph) {
        String line = "";
        int start = 0;
        while (start < paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end < 0) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            start = end + 1;
            // Runs of spaces give empty words, which are skipped.
            if (word.length() == 0) {
                continue;
            }
            // A line breaks only when it already holds a word, so a word wider than the field
            // still gets a line of its own.
            if (line.length() > 0 && Constants.getStringWidth(line + " " + word) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
        }
        lines.addElement(line);
    }

    private int visibleLines() {
        // At least one line shows even when the height is less than one font line.
        return Math.max(1, height / Font.getDefaultFont().getHeight());
    }

    public void paint(Graphics g) {
        g.setFont(Font.getDefaultFont());
        int lineHeight = Font.getDefaultFont().getHeight();
        for (int i = topLine; i < lines.size() && i < topLine + visibleLines(); i++) {
            g.drawString((String) lines.elementAt(i), x, y + (i - topLine) * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void scrollUp() {
        if (topLine > 0) {
            topLine--;
        }
    }

    public void scrollDown() {
        // topLine stops at lines.size() minus visibleLines(), so the last line stays at the bottom
        // of a full window.
        if (topLine + visibleLines() < lines.size()) {
            topLine++;
        }
    }
}
