/*
 * Plots the expression held in Calculator.history[0] over the Calculator x and y ranges into the
 * off-screen frontImage, adding one pixel column per cycle. paint copies that image to the screen
 * and queues run. run advances currentX by stepX, substitutes it for "X", evaluates, has drawFrame
 * add one line segment, then repaints, so plotting proceeds as a paint and run loop. Key presses
 * pan or zoom by changing the Calculator ranges and setting dirty, which makes the next drawFrame
 * clear the image and start over. While the static inspecting flag is set, run and drawFrame
 * instead copy the plot into traceImage with a cursor and the X and Y at that cursor.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Plots functions and inspects individual values
final class GraphPlotCanvas extends Canvas implements Runnable {
	/**
	 * The plot grows one pixel column per run call in frontImage. While inspecting, traceImage
	 * shows a copy of it with a cursor and the values under it.
	 */
	Display display;
	Font font = Font.getFont(Font.FACE_MONOSPACE, 0, Font.SIZE_SMALL);
	/**
	 * When set, the next drawFrame clears frontImage, recomputes the steps, restarts x at xMin and
	 * redraws the axes. The constructor and the key handlers set it.
	 */
	static boolean dirty = false;
	/**
	 * False after the last evaluation failed. Line segments are skipped until a value evaluates
	 * again.
	 */
	boolean valid = true;
	static boolean inspecting = false;
	/**
	 * In trace mode, marks that the cursor moved and traceImage must be rebuilt; drawFrame clears
	 * it.
	 */
	static boolean refreshNeeded = true;
	/**
	 * Screen column of the trace cursor, moved one pixel per left or right key.
	 */
	static int cursorColumn = -1;
	Vector expression = new Vector();
	Decimal stepX = new Decimal(1, 0);
	Decimal stepY = new Decimal(1, 0);
	Decimal result;
	Image frontImage = Image.createImage(this.getWidth(), this.getHeight());
	Image traceImage = Image.createImage(this.getWidth(), this.getHeight());
	Graphics frontGraphics = frontImage.getGraphics();
	Graphics traceGraphics = traceImage.getGraphics();
	static Decimal currentX;
	/**
	 * prevY and currentY are screen offsets (value divided by stepY) of the previous and current
	 * sample, and each segment joins the two.
	 */
	static int prevY;
	static int currentY;
	/**
	 * Column being plotted. The value -1 makes the next run start a new pass at column 0.
	 */
	int pixelX = -1;
	/**
	 * Row of y = 0, set by drawAxes as -yMin / stepY. A value v is drawn at pixelY - v / stepY;
	 * with yMin -10, yMax 10 and height 100, pixelY is 50 and v = 10 lands on row 0.
	 */
	int pixelY;

	// ClassConstructor
	GraphPlotCanvas(Display display) {
		this.display = display;
		resetSteps();
		cursorColumn = -1;
		dirty = true;
	}

	public final void paint(Graphics g) {
		if (!inspecting) {
			g.drawImage(frontImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(traceImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		// Each paint queues run, and run ends in repaint, so drawing continues one column per
		// cycle.
		display.callSerially(this);
		
		g.setFont(font);
		g.setColor(255, 0, 0);
		// Drawn on the screen rather than into either image, so it appears over both the plot and
		// the trace view.
		g.drawString("DEMO VERSION", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
		g.drawString(Calculator.storedCount + " LEFT", getWidth() / 2, getHeight() / 2 + font.getHeight(), Graphics.TOP | Graphics.HCENTER);
	}

	private void drawFrame() {
		// Start of a pass: the steps and currentX are reset and prevY is set equal to currentY, so
		// column 0 gets a single dot at xMin.
		if (dirty && !inspecting) {
			resetSteps();
			frontGraphics.setColor(255, 255, 255);
			frontGraphics.fillRect(0, 0, getWidth(), getHeight());
			frontGraphics.setColor(0, 0, 0);
			refreshExpression();
			frontGraphics = drawAxes(frontGraphics);
			currentY = evaluate();
			prevY = currentY;
			dirty = false;
			// This 6x6 corner square stays while a pass runs and is painted over in white once
			// pixelX reaches the width.
			frontGraphics.fillRect(getWidth() - 6, getHeight() - 6, 6,6);
		}

		if (inspecting && refreshNeeded) {
			// The trace view starts from a fresh copy of the plot, so earlier cursor positions
			// disappear.
			traceGraphics.drawImage(frontImage, 0, 0, Graphics.TOP | Graphics.LEFT);

			traceGraphics = traceImage.getGraphics();
			// Screen y grows downward, so the value's pixel offset is taken from pixelY.
			traceGraphics = drawCursor(cursorColumn, pixelY - prevY, traceGraphics);

			traceGraphics.setColor(255, 255, 255);
			// A white strip one text line high at the bottom holds X and Y, each with three
			// decimals. Y is the result of the last evaluate.
			traceGraphics.fillRect(0, getHeight() - font.getHeight(), getWidth(), getHeight());
			traceGraphics.setColor(127, 127, 127);
			traceGraphics.setFont(font);
			traceGraphics.drawString(" X=" + currentX.toFixedString(3), 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			traceGraphics.drawString(" Y=" + result.toFixedString(3), getWidth() / 2, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			refreshNeeded = false;
		} else {
			frontGraphics.setColor(30, 30, 255);
			if (valid)
				frontGraphics.drawLine(pixelX, pixelY - prevY, pixelX + 1, pixelY - currentY);
		}
		
		if (pixelX>=getWidth())
			{ frontGraphics.setColor(255,255,255);
			  frontGraphics.fillRect(getWidth()-6,getHeight()-6,6,6);
			}
		
		
	}

	public final void run() {
		if ((pixelX <= getWidth()) && !inspecting) {
			// currentX advances before drawFrame runs. On a new pass drawFrame resets it to xMin,
			// so column 0 samples xMin and column 1 samples xMin + stepX. Stepping stops once
			// pixelX passes the width.
			currentX = currentX.add(stepX);
			refreshExpression();
			prevY = currentY;
			currentY = evaluate();
			pixelX++;
			drawFrame();
			
			
			// disallow tracing while plotting is busy
			if (pixelX==0) {
				Calculator.graphCanvas.removeCommand(Calculator.traceCommand);
			}
			if (pixelX==getWidth()) {
				Calculator.graphCanvas.addCommand(Calculator.traceCommand);	
			}			
			
			
		}

		if (inspecting && refreshNeeded) {
			refreshExpression();
			// In trace mode, prevY holds the offset of the value at the cursor's currentX, and
			// drawFrame uses it as the cursor row.
			prevY = evaluate();
			drawFrame();
		}

		repaint();
	}

	// Draws a cursor at x, y
	private static Graphics drawCursor(int x, int y, Graphics g) {
		g.setColor(255, 30, 30);
		g.drawLine(x - 2, y, x, y);
		g.drawLine(x + 2, y, x + 4, y);
		g.drawLine(x + 1, y - 3, x + 1, y - 1);
		g.drawLine(x + 1, y + 1, x + 1, y + 3);
		return g;
	}

	// Converts a real value to a pixel on screen
	private static int toPixel(Decimal value) {
		// Rounds half away from zero using the first digit after the point in toString(). Digits 5
		// to 9 move toLong() one step outward, so "3.7" whose toLong() is 3 gives 4, and "-3.7"
		// whose toLong() is -3 gives -4.
		long rv = value.toLong();
		if (value.toString().indexOf(".") >= 0) {
			int pos = value.toString().indexOf(".") + 1;
			String digit;

			digit = value.toString().substring(pos, pos + 1);
			if ((digit.equals("5")) || (digit.equals("6")) || (digit.equals("7"))
					|| (digit.equals("8")) || (digit.equals("9"))) {
				if (value.isGreater(Decimal.ZERO))
					rv++;
				else
					rv--;
			}
		}
		return (int) rv;
	}

	// Draws the axes
	private Graphics drawAxes(Graphics g) {
		g.setColor(127, 127, 127);

		// The vertical axis is drawn only when 0 lies strictly between xMin and xMax, at column
		// -xMin / stepX. For example, -10..10 over 100 pixels gives column 50.
		if ((Calculator.xMin.isLess(Decimal.ZERO))
				&& (Calculator.xMax.isGreater(Decimal.ZERO))) {
			int x = toPixel(Calculator.xMin.divide(stepX).negate());
			g.drawLine(x, 0, x, getHeight());
		}

		// pixelY is set even when the horizontal axis is off screen, because evaluate's offsets
		// are placed relative to it.
		pixelY = toPixel(Calculator.yMin.divide(stepY).negate());
		if ((Calculator.yMin.isLess(Decimal.ZERO))
				&& (Calculator.yMax.isGreater(Decimal.ZERO))) {
			g.drawLine(0, pixelY, getWidth(), pixelY);
		}

		return g;
	}

	// Updates expression by replacing the "X" symbols by real values represented
	// by currentX
	private void refreshExpression() {
		if (Calculator.history[0] != null) {
			// Rebuilt from history[0] on every call. Each "X" token is kept and followed by
			// currentX's text, so "2","*","X" at x = 1.5 becomes "2","*","X","1.5". If history[0]
			// is null, the previous expression stays.
			expression.removeAllElements();
			String[] temp = new String[Calculator.history[0].size()];
			Calculator.history[0].copyInto(temp);

			for (int i = 0; i < temp.length; i++) {
				if (temp[i].equals("X")) {
					expression.addElement("X");
					expression.addElement(currentX.toString());
				} else {
					expression.addElement(temp[i]);
				}
			}
		}
	}

	// Evaluates the current expression
	private int evaluate() {
		try {
			// Returns a screen offset. A failure, either an exception or a result whose text
			// contains "Ille", clears valid and returns 0.
			result = Calculator.evaluate(expression, Calculator.results[0]);
		} catch (Exception e) {
			System.out.println("EXCEPTION=" + e.getMessage());
			valid = false;
			return 0;
		}

		if (result.toString().indexOf("Ille") != -1) {
			valid = false;
			return 0;
		}

		// For example, result 4 with stepY 0.2 gives offset 20.
		int rv = toPixel(result.divide(stepY));

		if (!valid) {
			// After a gap, the next segment starts from the current point rather than from the 0
			// returned during the gap.
			prevY = rv;
		}

		valid = true;
		return rv;
	}

	private void resetSteps() {
		// stepX and stepY come from the ranges and the canvas size through divideLong; plotting
		// restarts at xMin.
		stepX = new Decimal(Calculator.xMax.subtract(Calculator.xMin)
				.divideLong(getWidth()));
		// For example, xMin -10, xMax 10 and width 100 give stepX 0.2.
		stepY = new Decimal(Calculator.yMax.subtract(Calculator.yMin)
				.divideLong(getHeight()));
		currentX = new Decimal(Calculator.xMin);
	}

	/**
	 * The four direction tests accept a key by name, by a fixed negative key code or by game
	 * action, and a match on any of them counts.
	 */
	private boolean isUpKey(int keyCode) {
		// Up key
		if (getKeyName(keyCode).toLowerCase().equals("up")
				|| getKeyName(keyCode).toLowerCase().equals("navi-up")
				|| keyCode == -1 || getGameAction(keyCode) == Canvas.UP)
			return true;
		else
			return false;
	}

	private boolean isDownKey(int keyCode) {
		// Down key
		if (getKeyName(keyCode).toLowerCase().equals("down")
				|| getKeyName(keyCode).toLowerCase().equals("navi-down")
				|| keyCode == -2 || getGameAction(keyCode) == Canvas.DOWN)
			return true;
		else
			return false;
	}

	private boolean isLeftKey(int keyCode) {
		// Left key
		if (getKeyName(keyCode).toLowerCase().equals("left")
				|| getKeyName(keyCode).toLowerCase().equals("navi-left")
				|| keyCode == -3 || getGameAction(keyCode) == Canvas.LEFT)
			return true;
		else
			return false;
	}

	private boolean isRightKey(int keyCode) {
		// Right key
		if (getKeyName(keyCode).toLowerCase().equals("right")
				|| getKeyName(keyCode).toLowerCase().equals("navi-right")
				|| keyCode == -4 || getGameAction(keyCode) == Canvas.RIGHT)
			return true;
		else
			return false;
	}

	// Parses key presses
	protected final void keyPressed(int keyCode) {
		// Outside trace mode, left and right shift xMin and xMax together by ten steps. With stepX
		// 0.2, left turns the range -10..10 into -12..8.
		if (isLeftKey(keyCode)) {
			if (inspecting) {
				// In trace mode, the cursor column and currentX move together by one column.
				refreshNeeded = true;
				cursorColumn--;
				currentX = currentX.subtract(stepX);
			} else {
				Calculator.xMin = Calculator.xMin.subtract(stepX.multiplyLong(10));
				Calculator.xMax = Calculator.xMax.subtract(stepX.multiplyLong(10));
			}
		}

		if (isRightKey(keyCode)) {
			if (inspecting) {
				refreshNeeded = true;
				cursorColumn++;
				currentX = currentX.add(stepX);
			} else {
				Calculator.xMin = Calculator.xMin.add(stepX.multiplyLong(10));
				Calculator.xMax = Calculator.xMax.add(stepX.multiplyLong(10));
			}
		}

		if (!inspecting) {
			if (isDownKey(keyCode)) {
				// Down adds ten y steps to both y bounds and up subtracts them, shifting the y
				// range the same way.
				Calculator.yMin = Calculator.yMin.add(stepY.multiplyLong(10));
				Calculator.yMax = Calculator.yMax.add(stepY.multiplyLong(10));
			}

			if (isUpKey(keyCode)) {
				Calculator.yMin = Calculator.yMin.subtract(stepY.multiplyLong(10));
				Calculator.yMax = Calculator.yMax.subtract(stepY.multiplyLong(10));
			}

			if (keyCode == KEY_NUM1)
			// 1
			{
				// Key 1 keeps the middle half of the x range, so -10..10 becomes -5..5. back holds
				// the new xMin, so that xMax is still computed from the old xMin.
				Decimal back = Calculator.xMin.add(Calculator.xMax
						.subtract(Calculator.xMin).divideLong(4));
				Calculator.xMax = Calculator.xMax.subtract(Calculator.xMax
						.subtract(Calculator.xMin).divideLong(4));
				Calculator.xMin = new Decimal(back);
			} else if (keyCode == KEY_NUM7)
			// 7
			{
				// Key 7 doubles the span around the centre, so -10..10 becomes -20..20.
				Decimal back = Calculator.xMin
						.subtract(Calculator.xMax.subtract(Calculator.xMin)
								.divideLong(2));
				Calculator.xMax = Calculator.xMax.add(Calculator.xMax.subtract(
						Calculator.xMin).divideLong(2));
				Calculator.xMin = new Decimal(back);
			}

			if (keyCode == KEY_NUM3)
			// 3
			{
				// Keys 3 and 9 do the same for the y range.
				Decimal back = Calculator.yMin.add(Calculator.yMax
						.subtract(Calculator.yMin).divideLong(4));
				Calculator.yMax = Calculator.yMax.subtract(Calculator.yMax
						.subtract(Calculator.yMin).divideLong(4));
				Calculator.yMin = new Decimal(back);
			} else if (keyCode == KEY_NUM9)
			// 9
			{
				Decimal back = Calculator.yMin
						.subtract(Calculator.yMax.subtract(Calculator.yMin)
								.divideLong(2));
				Calculator.yMax = Calculator.yMax.add(Calculator.yMax.subtract(
						Calculator.yMin).divideLong(2));
				Calculator.yMin = new Decimal(back);
			}
		}

		if (inspecting)
			refreshNeeded = true;

		// Outside trace mode, any other key restarts the pass. The new steps follow from the
		// changed ranges when drawFrame sees dirty. Key code -10 and key 5 leave the plot running.
		if ((!inspecting) && (keyCode != -10) && (keyCode != KEY_NUM5))
		// key 5 leaves the plot as is
		{
			pixelX = -1;
			dirty = true;
		}
	}

	/**
	 * Holding left or right repeats the horizontal move. There is no restart at the end as in
	 * keyPressed, so each pan branch restarts the pass itself. Vertical moves and zooms do not
	 * repeat.
	 */
	protected final void keyRepeated(int keyCode) {
		if (isLeftKey(keyCode)) {
			if (inspecting) {
				refreshNeeded = true;
				cursorColumn--;
				currentX = currentX.subtract(stepX);
			} else {
				Calculator.xMin = Calculator.xMin.subtract(stepX.multiplyLong(10));
				Calculator.xMax = Calculator.xMax.subtract(stepX.multiplyLong(10));
				// The moved range is plotted anew, as after a press.
				pixelX = -1;
				dirty = true;
			}
		}

		if (isRightKey(keyCode)) {
			if (inspecting) {
				refreshNeeded = true;
				cursorColumn++;
				currentX = currentX.add(stepX);
			} else {
				Calculator.xMin = Calculator.xMin.add(stepX.multiplyLong(10));
				Calculator.xMax = Calculator.xMax.add(stepX.multiplyLong(10));
				pixelX = -1;
				dirty = true;
			}
		}
	}
}
