/*
 * Shows four labelled text fields for the X and Y plot range and edits them from the keypad. The
 * strings live in a static array that setValues fills and keyPressed changes in place, so their
 * current text can be read elsewhere after editing. paint redraws the whole screen and queues run,
 * which advances a blink counter and repaints, so the selected field's cursor bar keeps blinking
 * while the canvas is shown. keyPressed moves the selection, appends digits, E, minus or a point,
 * and deletes the last character.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Screen output class for editing Y_Max, Y_Min, X_Max and X_Min
public final class FieldEditorCanvas extends Canvas implements Runnable {
    /**
     * Shared by all instances and indexed like labels: 0 is X Max, 1 X Min, 2 Y Max, 3 Y Min.
     * keyPressed reads each entry with length(), so setValues should fill the array before keys
     * arrive.
     */
    static String[] values = new String[4];
    String[] labels = { "X Max:", "X Min:", "Y Max:", "Y Min:" };
    /**
     * Row being edited, kept between 0 and 3 by the up and down branches of keyPressed.
     */
    static int selectedIndex = 0;
    int rowHeight = 22;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
            Font.SIZE_SMALL);
    /**
     * Counts redraws from 0 to 99 and wraps. drawFields shows the cursor bar while blinkTick % 10
     * is 6 to 9, which is four of every ten frames.
     */
    static int blinkTick = 0;
    Display display;

    public FieldEditorCanvas(Display display) {
        this.display = display;
    }

    // Sets values for X_Min, X_Max, Y_Min and Y_Max
    public static void setValues(String _xMin, String _xMax, String _yMin, String _yMax) {
        // The parameters arrive min before max but are stored max first, to line up with labels.
        values[0] = _xMax;
        values[1] = _xMin;
        values[2] = _yMax;
        values[3] = _yMin;
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        drawFields(g);
        
        // Queues run after painting, and run ends in repaint, so paint and run keep calling each
        // other for as long as the canvas is shown.
        display.callSerially(this);
    }

    public final void run() {
        blinkTick++;
        
        if (blinkTick >= 100) 
        {
            blinkTick = 0;
        }
        
        repaint();
    }

    // Draws the input fields according to current layout
    private void drawFields(Graphics g) {
        // Every label has six characters in a monospace font, so the width of the first one places
        // every field box. The grey highlight then marks the box of the selected row.
        int offset = font.stringWidth(labels[0]) + 2;
        g.setFont(font);
        g.setColor(180, 180, 180);
        g.fillRect(offset,
                selectedIndex * rowHeight,
                getWidth() - (offset + 5), font.getHeight() + 2);
        g.setColor(0, 0, 0);

        for (int i = 0; i < labels.length; i++) {
            g.drawString(labels[i], 1, i * rowHeight + 2,
                    Graphics.LEFT | Graphics.TOP);
            g.drawRect(offset, i * rowHeight,
                    getWidth() - (offset + 5), font.getHeight() + 2);

            if ((blinkTick % 10 > 5) &&
                (i == selectedIndex))
            {
                g.drawString(values[i] + "|", offset + 3, i * rowHeight + 2, Graphics.LEFT | Graphics.TOP);
            }
            else
            {
                g.drawString(values[i], offset + 3, i * rowHeight + 2, Graphics.LEFT | Graphics.TOP);                
            }
        }
    }

    // Clears background
    private void clearBackground(Graphics g) {
        int color = g.getColor();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(color);
    }

    private boolean isUpKey(int keyCode) {
        // Up key
        if (getKeyName(keyCode).toLowerCase().equals("up")
                || getKeyName(keyCode).toLowerCase().equals("navi-up")
                || keyCode == -1)
            return true;
        else
            return false;
    }

    private boolean isDownKey(int keyCode) {
        // Down key
        if (getKeyName(keyCode).toLowerCase().equals("down")
                || getKeyName(keyCode).toLowerCase().equals("navi-down")
                || (keyCode == -2))
            return true;
        else
            return false;
    }

    private boolean isLeftKey(int keyCode) {
        // Left / backspace key
        if (getKeyName(keyCode).toLowerCase().equals("left")
                || getKeyName(keyCode).toLowerCase().equals("navi-left")
                || keyCode == -3)
            return true;
        else
            return false;
    }

    // Parses keys pressed at FieldEditor level
    public final void keyPressed(int keyCode) {
        // Digit keys give 0 to 9 here. Any other key falls outside that range, and the navigation
        // branches are tested first.
        int numValue = keyCode - KEY_NUM0;

        if (isUpKey(keyCode)) {
            if (selectedIndex > 0)
                selectedIndex--;
        } else if (isDownKey(keyCode)) {
            if (selectedIndex < labels.length - 1)
                selectedIndex++;
        } else if (isLeftKey(keyCode)) {
            if (values[selectedIndex].length() > 0)
                values[selectedIndex] = values[selectedIndex].substring(0,
                        values[selectedIndex].length() - 1);
        } else if ((numValue >= 0) && (numValue <= 9)) {
            // A digit is added only while the text is narrower than the canvas less the label
            // width and 15 pixels. With width 128 and label width 36, the text stops growing at 77
            // pixels.
            if (font.stringWidth(values[selectedIndex]) < getWidth()
                    - (font.stringWidth(labels[0]) + 15))
                values[selectedIndex] += numValue;
        } else if (keyCode == KEY_STAR)
        {
            // Empty text, or text ending in E, gets "-". Other text gets "E" once, unless it ends
            // with "-". For example "" becomes "-", "12" becomes "12E", "12E" becomes "12E-", and
            // further presses leave "12E-" as it is.
            if ((values[selectedIndex].length() > 0)
                    && (!values[selectedIndex].endsWith("E"))) {
                // E-format
                if ((values[selectedIndex].indexOf("E") == -1)
                        && (!values[selectedIndex].endsWith("-")))
                    values[selectedIndex] += "E";
            }
            // - for negative value
            else
                values[selectedIndex] += "-";
        } else if (keyCode == KEY_POUND)
        {
            // . for fractional values
            values[selectedIndex] += ".";
        } else if (keyCode == -8) {
            // Key code -8 trims the last character, just as the left key does.
            if (values[selectedIndex].length() > 0)
                values[selectedIndex] = values[selectedIndex].substring(0,
                        values[selectedIndex].length() - 1);
        }

        repaint();
    }
}
