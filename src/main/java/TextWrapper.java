/*
 * Splits text into display lines no wider than a given pixel width, and also breaks at each "&n"
 * marker. wrapText replaces the static items Vector on every call and leaves the lines there for
 * the caller to read; empty text gives an empty Vector.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;

// Text wrapper for calculator app
public final class TextWrapper {
    static Vector items;
    static boolean lineBreakPending = false;
    
    public static void wrapText(String text, Font font, int width) {
        int position;

        items = new Vector();

        if (text.equals("")) {
            return;
        }

        // Breaks strings too long to be displayed, and at each "&n"
        position = 0;
        // Loops while the remaining text is too wide or still holds a marker, cutting off one line
        // per pass.
        while ((font.stringWidth(text) > width) || (text.indexOf("&n") != -1)) {
            while ((position < text.length()) && (font.substringWidth(text, 0, position) < width)) {
                position++;
            }

            // Steps back to the last character of the longest prefix still narrower than width.
            position -= 2;

            // A marker before the width limit takes precedence: the line ends just before it, and
            // the two marker characters are dropped.
            if ((text.indexOf("&n") <= position) && (text.indexOf("&n") != -1)) {
                position = text.indexOf("&n");
                lineBreakPending = true;
            } else {
                if ((text.charAt(position) != ' ') && (text.charAt(position) != ',')) {
                    // Otherwise the cut moves back to the nearest space or comma, which stays on
                    // the line. If there is none, the cut stays at position.
                    for (int i = position; i > 0; i--) {
                        if ((text.charAt(i) == ' ') || (text.charAt(i) == ',')) {
                            position = i;
                            break;
                        }
                    }
                }
            }

            if (lineBreakPending) {
                items.addElement(text.substring(0, position));
                text = text.substring(position + 2);
            } else {
                items.addElement(text.substring(0, position + 1));
                text = text.substring(position + 1);
            }

            position = 0;
            lineBreakPending = false;
        }

        items.addElement(text);
    }
}
