import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class is used to show the help screen to the user.
 */
public final class HelpCanvas extends Canvas {

	/**
	 * An int value containing the number in pixels between lines.
	 */
	int lineSpacing = 0;

	/**
	 * An int value containing an offset of where to start.
	 */	
	int scrollOffset = 0;

	/**
	 * The index of a line that is to be drawn on the screen.
	 */
	int lineIndex = 0;

	// Paint method
	public final void paint(Graphics g) {

		Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);

		// Rows get 4 pixels of padding, so a font height of 12 gives 16-pixel rows.
		lineSpacing = f.getHeight() + 4;

		g.setFont(f);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0, 0, 0);

		try {
			// The icon is reloaded on every paint and scrolls with the text. If loading fails,
			// only the text is shown.
			g.drawImage(Image.createImage("/icon.png"), getWidth(),
					-(scrollOffset * lineSpacing), Graphics.TOP
							| Graphics.RIGHT);
		} catch (IOException e) {
			// Icon not found...
		}

		// Add a new wrappable object into the container TextWrapper
		TextWrapper
				.wrapText(
						"SciCalc 2.0 &n&n(c) Copyright: &nAlex Miller &nSam Carter &nalex.miller@mail.example &nsam.carter@mail.example &n&nThanks to henson.midp.Float (c) by Chris Jordan",
						f, getWidth() - 1);
		// lineIndex is a field, so after paint it holds the wrapped line count that keyPressed
		// uses as the end of the text.
		for (lineIndex = 0; lineIndex < TextWrapper.items.size(); lineIndex++) {
			g.drawString(TextWrapper.items.elementAt(lineIndex).toString(),
					1, (lineIndex - scrollOffset)
							* lineSpacing, Graphics.TOP
							| Graphics.LEFT);
		}
	}// End paint( g )

	protected final void keyPressed(int keyCode) {

		if ((keyCode == -2) || (keyCode == KEY_NUM8)
				|| (getGameAction(keyCode) == DOWN)) {
			// Down scrolls only while the text extends past the bottom. With 20 lines, 16-pixel
			// spacing and height 200, it stops at an offset of 8, since (20-8)*16 = 192.
			if ((lineIndex - scrollOffset) * lineSpacing > getHeight()) {
				scrollOffset++;
			}
		}

		if ((keyCode == -1) || (keyCode == KEY_NUM2)
				|| (getGameAction(keyCode) == UP)) {
			if (scrollOffset > 0) {
				scrollOffset--;
			}
		}

		repaint();
	}

}
