/*
 * Draws the calculator's input screen and edits the expression being typed. History entries are
 * Vectors of string tokens in Calculator.history, with matching strings in Calculator.results.
 * paint stacks up to five entries upward from the bottom edge, each with its result, then draws
 * the angle mode and either a remaining-count notice or an expiry notice. keyPressed edits
 * Calculator.history[Calculator.historyIndex] at cursorPosition, keeping a "|" token in the Vector
 * as the visible cursor, and requests a repaint. The static font metrics, cursorPosition and
 * expresionIndex are shared by both paths.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This class displays the history canvas where the user can enter the
 * expresion.
 */
public final class DisplayCanvas extends Canvas {

	/**
	 * A Font that is used to display the expresion.
	 */
	static Font font = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * A font height variable.
	 */
	static int fontHeight = font.getHeight();

	/**
	 * The number of characters that fits to one line.
	 */
	static int fontLineChars = 18;

	/**
	 * The position of the cursor in the expresion.
	 */
	static int cursorPosition = 0;

	/**
	 * The index of the expresion that has been currently modified.
	 */
	static int expresionIndex = 0;

	/**
	 * fontLineChars is recomputed on every paint as the number of monospace '0' glyphs that fit
	 * the width, and it decides when a result is shortened.
	 */
	public final void paint(Graphics g) {

		// Calculate the fontLinesChars
		fontLineChars = getWidth() / font.charWidth('0');

		// Exit is swapped for Delete once the current entry holds any token, so that soft key
		// clears input instead of leaving.
		if (Calculator.history[Calculator.historyIndex].size() > 0) {
			Calculator.inputCanvas.removeCommand(Calculator.exitCommand);
			Calculator.inputCanvas.addCommand(Calculator.deleteCommand);
		} else {
			Calculator.inputCanvas.removeCommand(Calculator.deleteCommand);
			Calculator.inputCanvas.addCommand(Calculator.exitCommand);
		}

		// Counts the text lines already drawn, measured upward from the bottom edge; every y
		// position below is derived from it.
		int expresionPos = 0;

		// Erase the screen
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0, 0, 0);

		g.setFont(font);

		// Entry 0 is drawn lowest and older entries stack above it; null slots take no lines.
		for (int i = 0; i < 5; i++) {

			// Draw the modfied expresion with blue color
			if (i == 0) {
				g.setColor(40, 40, 127);
			} else {
				g.setColor(127, 127, 127);
			}

			if (Calculator.history[i] != null) {

				String str = joinLines(Calculator.history[i]);

				// TextWrapper.items is shared static state holding the lines of the last wrap, so
				// it must be read before the next wrapText call.
				TextWrapper.wrapText(str, g.getFont(), getWidth() - 6);

				// Line j of n is drawn (n - j + expresionPos) lines above the bottom, so the last
				// wrapped line lands lowest: with expresionPos 0 and n 2, lines go at
				// height-2*fontHeight and height-fontHeight.
				for (int j = 0; j < TextWrapper.items.size(); j++) {
					g.drawString(TextWrapper.items.elementAt(j).toString(), 1,
							(getHeight()
									- (TextWrapper.items.size() - j + expresionPos)
									* fontHeight), Graphics.TOP
									| Graphics.LEFT);
				}

				// Once the expression's lines are counted, the result below lands on the line just
				// above them, right-aligned 4 pixels from the edge.
				expresionPos += TextWrapper.items.size();

				// Draw the result
				if (Calculator.results[i].length() > fontLineChars) {

					// Handle some special result cases if they don't fit the
					// line
					if (Calculator.results[i].indexOf("E") != -1) {
						//
						// Shorten the mantissa so that the exponent part
						// still fits on the line
						//

						int maxLength = fontLineChars - 3;
						// Example: with fontLineChars 18 and a 21-character result whose "E10"
						// starts at index 18, the first 15 characters are kept and "E10" is
						// appended, giving 18 characters.
						int endLength = Calculator.results[i].indexOf("E");

						g
								.drawString(
										Calculator.results[i].substring(0, maxLength)
												.concat(
														Calculator.results[i]
																.substring(endLength)),
										getWidth() - 4, getHeight()
												- (fontHeight * (expresionPos + 1)),
										Graphics.TOP | Graphics.RIGHT);

					} else {

						// Write all other results with length of fontLineChars
						// maximum
						g.drawString(Calculator.results[i].substring(0, fontLineChars - 1),
								getWidth() - 4, getHeight()
										- (fontHeight * (expresionPos + 1)),
								Graphics.TOP | Graphics.RIGHT);
					}
				} else {
					// Results no longer than fontLineChars are drawn whole; longer ones without
					// "E" keep only fontLineChars - 1 characters.
					g.drawString(Calculator.results[i], getWidth() - 4, getHeight()
							- (fontHeight * (expresionPos + 1)), Graphics.TOP
							| Graphics.RIGHT);
				}

				expresionPos++;
			}
		}

		// Paint angle status
		g.setColor(180, 180, 180);
		// A 22-pixel-wide gray box at the top left holds the angle mode: angleMode 1 shows "Rad",
		// any other value "Deg".
		g.fillRect(0, 0, 22, fontHeight + 1);
		g.setColor(255, 255, 255);
		if (Calculator.angleMode == 1) {
			g.drawString("Rad", 2, 1, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawString("Deg", 2, 1, Graphics.TOP | Graphics.LEFT);
		}

		g.setColor(255, 0, 0);

		if (Calculator.storedCount > 0) {
			g.drawString("DEMO VERSION", getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString(Calculator.storedCount + " LEFT", getWidth() / 2, getHeight() / 2
					+ font.getHeight(), Graphics.HCENTER | Graphics.TOP);
		} else {
			drawExpiredNotice(g);
		}
	}

	private void drawExpiredNotice(Graphics g) {

		// Demo expired
		g.setColor(200, 200, 200);
		g.fillRect(0, 10, getWidth(), getHeight() - 20);
		g.setColor(0, 0, 0);
		g.drawRect(1, 11, getWidth() - 2, getHeight() - 23);
		g.drawString("Demo version expired", 3, 12, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("If you liked, please", 3, 12 + font.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		g.drawString("buy the full version.", 3, 12 + font.getHeight() * 2,
				Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * Concatenates each token's toString in order; an empty Vector gives an empty string.
	 */
	private static String joinLines(Vector lines) {
		String fullItem = "";
		for (int i = 0; i < lines.size(); i++) {
			fullItem = fullItem + lines.elementAt(i).toString();
		}
		return fullItem;
	}

	/**
	 * A key counts as up when its name is "up" or "navi-up" in any case, its raw code is -1, or
	 * its game action is UP; the down, left and right tests follow the same pattern with -2, -3
	 * and -4.
	 */
	private boolean isUpKey(int keyCode) {
		return ((getKeyName(keyCode).toLowerCase().equals("up")
				|| (getKeyName(keyCode).toLowerCase().equals("navi-up"))
				|| (keyCode == -1) || (getGameAction(keyCode) == UP)) ? true
				: false);
	}

	private boolean isDownKey(int keyCode) {
		return ((getKeyName(keyCode).toLowerCase().equals("down")
				|| (getKeyName(keyCode).toLowerCase().equals("navi-down"))
				|| (keyCode == -2) || (getGameAction(keyCode) == DOWN)) ? true
				: false);
	}

	private boolean isLeftKey(int keyCode) {
		return ((getKeyName(keyCode).toLowerCase().equals("left")
				|| (getKeyName(keyCode).toLowerCase().equals("navi-left"))
				|| (keyCode == -3) || (getGameAction(keyCode) == LEFT)) ? true
				: false);
	}

	private boolean isRightKey(int keyCode) {
		return ((getKeyName(keyCode).toLowerCase().equals("right")
				|| (getKeyName(keyCode).toLowerCase().equals("navi-right"))
				|| (keyCode == -4) || (getGameAction(keyCode) == RIGHT)) ? true
				: false);
	}

	protected final void keyPressed(int keyCode) {
		int num = -1;

		// repaint only queues a paint request, so the edits below still appear in the next frame.
		repaint();

		// Remove the cursor from the sequence.
		if (cursorPosition >= 0) {
			// Dropping the marker lets cursorPosition index real tokens during the edit;
			// removeElement takes out only the first "|" found.
			Calculator.history[Calculator.historyIndex].removeElement("|");
		}

		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			num = keyCode - KEY_NUM0;
		} else if (keyCode == KEY_STAR) {
			Calculator.showKeypadCanvas();
		} else if (keyCode == KEY_POUND) {
			// At or past the end the token is appended and the cursor pinned to the new size;
			// otherwise it is inserted and the cursor moves right. Example: tokens "1","2" with
			// cursor 1 become "1",".","2" with cursor 2.
			if (cursorPosition >= Calculator.history[Calculator.historyIndex].size()) {
				Calculator.history[Calculator.historyIndex].addElement(".");
				cursorPosition = Calculator.history[Calculator.historyIndex].size();
			} else {
				Calculator.history[Calculator.historyIndex].insertElementAt(".", cursorPosition);
				cursorPosition++;
			}
		} else if (keyCode == -8) {
			// Clear key
			if (cursorPosition != 0) {
				// Deletes the token before the cursor; when the cursor is at the end that is the
				// last token.
				if (cursorPosition >= Calculator.history[Calculator.historyIndex].size()) {
					Calculator.history[Calculator.historyIndex]
							.removeElementAt(Calculator.history[Calculator.historyIndex].size() - 1);
					cursorPosition = Calculator.history[Calculator.historyIndex].size();
				} else {
					Calculator.history[Calculator.historyIndex].removeElementAt(cursorPosition - 1);
					cursorPosition--;
				}
			} else if (Calculator.history[Calculator.historyIndex].size() > 0) {
				// The marker is out of the vector here, so the element after the cursor is at 0.
				Calculator.history[Calculator.historyIndex].removeElementAt(cursorPosition);
			}
		} else if (isLeftKey(keyCode)) {
			if (cursorPosition > 0) {
				cursorPosition--;
			}
		} else if (isRightKey(keyCode)) {
			if (cursorPosition < Calculator.history[Calculator.historyIndex].size()) {
				cursorPosition++;
			}
		} else if (isUpKey(keyCode) || isDownKey(keyCode)) {
			// Up moves to older entries up to index 4 and down back toward 0, each step loading
			// the chosen entry through Calculator.loadHistory.
			if (isUpKey(keyCode) && expresionIndex < 4) {
				expresionIndex++;
				Calculator.loadHistory(expresionIndex);
			}
			if (isDownKey(keyCode) && expresionIndex > 0) {
				expresionIndex--;
				Calculator.loadHistory(expresionIndex);
			}
		} else {
			// Any unmatched key returns history browsing to the newest entry.
			expresionIndex = 0;
		}

		if (num != -1) {
			if (cursorPosition >= Calculator.history[Calculator.historyIndex].size()) {
				Calculator.history[Calculator.historyIndex].addElement("" + num);
				cursorPosition = Calculator.history[Calculator.historyIndex].size();
			} else {
				Calculator.history[Calculator.historyIndex].insertElementAt("" + num,
						cursorPosition);
				cursorPosition++;
			}
		}

		// Add the cursor in a correct position to the sequence.
		if (cursorPosition < Calculator.history[Calculator.historyIndex].size()) {
			// With the cursor at the end no marker is stored, so "|" appears only when it splits
			// tokens.
			Calculator.history[Calculator.historyIndex].insertElementAt("|", cursorPosition);
		}
	}
}
