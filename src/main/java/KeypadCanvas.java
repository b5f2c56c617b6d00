/*
 * Offers two pages of calculator tokens on the phone's twelve keys. paint draws a 4 by 3 grid in
 * which each cell shows a key's digit in grey and, beside it, the token that key inserts.
 * keyPressed puts that token into the Vector Calculator.history[Calculator.historyIndex] at
 * DisplayCanvas.cursorPosition, advances the cursor and switches the display to
 * Calculator.inputCanvas. The star key only flips between the pages and repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Implements the numeric keypad
public final class KeypadCanvas extends Canvas {
    // keyLabels 0 (page 1):  +   -   *   /   (   )   ^ sqrt  e  next PI  ANS
    //           1 (page 2): sin cos tan asin acos atan log  ln   X  next  E 

    static String[][] keyLabels = { { "+", "-", "*", "/", "(", ")", "^",
            "sqrt(", "e", "next", "PI", "ANS" },
            { "sin(", "cos(", "tan(", "asin(", "acos(", "atan(", "log(",
                    "ln(", "X", "next", "E" } };

    /**
     * Index into keyLabels; the star key toggles it between 0 and 1.
     */
    int page = 0; // 1st or 2nd page

    static String[] digitLabels = new String[] { "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "*", "0", "#" };

    /**
     * The width of these two characters sets where each token starts, just past the key's own
     * label.
     */
    static char[] measureChars = new char[] { '0', '2' };

    public final void paint(Graphics g) {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        g.setFont(font);

        int left = getWidth() / 3;
        int top = getHeight() / 4;

        // Whiteout canvas
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());

        for (int i = 0; i <= 3; i++)
            for (int j = 0; j < 3; j++) {
                // Cell (i, j) shows key index i * 3 + j, laid out like a phone keypad. The second
                // page has only 11 tokens, so its bottom-right cell (index 11, the # key) is
                // skipped.
                if (!((page == 1) && (i == 3) && (j > 1))) {
                    g.setColor(127, 127, 127);
                    g.drawString(digitLabels[i * 3 + j], j * left, i * top,
                            Graphics.LEFT | Graphics.TOP);

                    // Drawing the digit label leaves the colour grey, so "next" stays grey. It
                    // sits on the star key, which switches pages.
                    if (!keyLabels[page][i * 3 + j].equals("next"))
                        g.setColor(0, 0, 0);
                    g.drawString(keyLabels[page][i * 3 + j], j * left
                            + font.charsWidth(measureChars, 0, 2), i * top,
                            Graphics.LEFT | Graphics.TOP);
                }
            }
    }

    protected final void keyPressed(int keyCode) {
        // KEY_NUM1 to KEY_NUM9 map to token indices 0 to 8 through keyCode - KEY_NUM1.
        if ((keyCode > KEY_NUM0) && (keyCode <= 59))
        // 1-9
        {
            if (DisplayCanvas.cursorPosition >= Calculator.history[Calculator.historyIndex]
                    .size()) {
                // When the entry is empty and the first page is shown, keys 1 to 4 (the four
                // operators) are preceded by "ANS" if history[1] exists, so the operator applies
                // to ANS.
                if ((keyCode >= KEY_NUM1) && (keyCode <= KEY_NUM4)
                        && (DisplayCanvas.cursorPosition == 0)
                        && (Calculator.history[1] != null) && (page == 0)) {
                    Calculator.history[Calculator.historyIndex]
                            .addElement("ANS");
                }

                Calculator.history[Calculator.historyIndex]
                        .addElement(keyLabels[page][keyCode - KEY_NUM1]);
                DisplayCanvas.cursorPosition = Calculator.history[Calculator.historyIndex]
                        .size();
            } else {
                // Otherwise the token goes in at the cursor, and the cursor moves past it.
                Calculator.history[Calculator.historyIndex].insertElementAt(
                        keyLabels[page][keyCode - KEY_NUM1],
                        DisplayCanvas.cursorPosition);
                DisplayCanvas.cursorPosition++;
            }

            Calculator.display.setCurrent(Calculator.inputCanvas);
        } // 0
        if (keyCode == KEY_NUM0) {
            // Key 0 inserts index 10, which is "PI" on page 0 and "E" on page 1.
            Calculator.history[Calculator.historyIndex]
                    .insertElementAt(keyLabels[page][10],
                            DisplayCanvas.cursorPosition);
            DisplayCanvas.cursorPosition++;
            Calculator.display.setCurrent(Calculator.inputCanvas);
        }
        // #
        if ((keyCode == KEY_POUND) && (page == 0)) {
            // The # key inserts "ANS" only on page 0, the only page with a twelfth token.
            Calculator.history[Calculator.historyIndex]
                    .insertElementAt(keyLabels[page][11],
                            DisplayCanvas.cursorPosition);
            DisplayCanvas.cursorPosition++;
            Calculator.display.setCurrent(Calculator.inputCanvas);
        }
        // *
        if (keyCode == KEY_STAR)
        // star
        {
            if (page == 0)
                page = 1;
            else
                page = 0;
        }

        repaint();
    }
}
