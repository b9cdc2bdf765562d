/*
 * Overlay that shows wrapped text in a small panel, optionally under an animated icon. In details
 * mode it instead draws a larger centered panel listing detail lines followed by the text. Each
 * setter stores lines and commands, then calls layout to compute viewport height, text offset,
 * clip and scroll limits. update moves a line cursor while key slot 2 or 8 is held, derives a
 * target offset and eases scrollPos toward it, and paint draws at that offset. The scroll fields
 * are static, so all instances share one scroll state, reset by clears.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class ScrollPanel extends Overlay {

	private String[] lines;
	/**
	 * drawRegion transform for each icon frame; update cycles frame through 0 to 3.
	 */
	private static int[] FRAMES;
	private int frame;
	public boolean showIcon;
	private int textY;
	private int offsetY;
	private int cursor;
	private int viewHeight;
	private int clipHeight;
	private static int targetScroll;
	private static int scrollPos;
	private static int scrollVel;
	private static int scrollDelta;
	private static int maxScroll;
	private static int visibleLines;
	private String[] details;
	private boolean hasDetails;
	private int detailsHeight;

	public ScrollPanel() {
		frame = 0;
		showIcon = true;
	}

	public final void setText(String text, MenuEntry leftCmd, MenuEntry centerCmd, MenuEntry rightCmd) {
		// Wraps at width 100, while the details setter uses screen width minus 60.
		lines = Fonts.plain.wrap(text, 100);
		leftCommand = leftCmd;
		centerCommand = centerCmd;
		rightCommand = rightCmd;
		layout();
		// The cursor starts at visibleLines, the lowest value update allows.
		cursor = visibleLines;
		hasDetails = false;
	}

	public final void setList(String[] texts, MenuEntry leftCmd, MenuEntry centerCmd, MenuEntry rightCmd) {
		lines = texts;
		leftCommand = leftCmd;
		// Center and right commands are dropped whatever is passed.
		centerCommand = null;
		rightCommand = null;
		layout();
		cursor = visibleLines;
		hasDetails = false;
	}

	public final void setTextWithDetails(String text, String[] details, MenuEntry leftCmd, MenuEntry centerCmd,
			MenuEntry rightCmd) {
		lines = Fonts.plain.wrap(text, MainCanvas.screenWidth - 60);
		leftCommand = leftCmd;
		centerCommand = centerCmd;
		rightCommand = rightCmd;
		this.details = details;
		layout();
		cursor = visibleLines;
		// 20 pixels per detail line and per text line: 2 details and 3 lines give 100.
		detailsHeight = 20 * details.length + 20 * lines.length;
		hasDetails = true;
	}

	private void layout() {
		// Example with the icon and 2 lines: viewHeight 40, textY 65 then 72 after centering,
		// clipHeight 26, maxScroll clamps to 0 and visibleLines is 1.
		viewHeight = 90;
		offsetY = MainCanvas.halfHeight - 42;
		textY = 15;
		if (showIcon) {
			viewHeight -= 50;
			textY += 50;
		}
		clipHeight = viewHeight;
		if (lines.length * 13 < viewHeight) {
			textY += viewHeight / 2 - lines.length * 13 / 2;
			clipHeight -= viewHeight - lines.length * 13;
		}
		maxScroll = lines.length * 13 - viewHeight;
		if (maxScroll < 0) {
			maxScroll = 0;
		}
		// Count of 13-pixel lines in half the viewport; it is also the cursor's lower bound.
		visibleLines = viewHeight / 2 / 13;
	}

	public final void paint(Graphics g) {
		MainCanvas.resetClip(g);
		g.translate(0, offsetY);
		if (hasDetails) {
			MainCanvas.resetClip(g);
			// Centers the details panel vertically but keeps its top at 10 or lower on screen.
			int startY = MainCanvas.halfHeight - detailsHeight / 2 - 20;
			if (startY <= 10) {
				startY = 10;
			}
			Assets.drawPanel(g, 20, startY, MainCanvas.screenWidth - 40, detailsHeight + 20);
			for (int i = 0; i < details.length; i++) {
				Fonts.plain.drawText(g, details[i], MainCanvas.halfWidth, 20 * i + 10 + startY, 2);
			}
			for (int i = 0; i < lines.length; i++) {
				Fonts.fonts[0].drawText(g, lines[i], MainCanvas.halfWidth,
						20 * i + 20 * (details.length - 1) + 42 + startY - 4, 2);
			}
			g.translate(0, offsetY);
		} else {
			Assets.drawPanel(g, MainCanvas.halfWidth - 70, 12, 140, 100);
			if (showIcon) {
				g.drawRegion(Assets.icons, 0, 0, 25, 25, FRAMES[frame], MainCanvas.halfWidth, 47, 3);
			}
			g.translate(0, textY);
			g.setClip(0, 0, MainCanvas.screenWidth, clipHeight);
			// Shifting by -scrollPos scrolls the lines inside the clip set above.
			g.translate(0, -scrollPos);
			for (int i = 0; i < lines.length; i++) {
				Fonts.plain.drawText(g, lines[i], MainCanvas.halfWidth, 13 * i, 2);
			}
		}
		super.paint(g);
	}

	public final void update() {
		frame++;
		if (frame > 3) {
			frame = 0;
		}
		boolean scrolled = false;
		if (MainCanvas.keysHeld[2]) {
			cursor--;
			if (cursor < visibleLines) {
				cursor = visibleLines;
			}
			scrolled = true;
		} else if (MainCanvas.keysHeld[8]) {
			scrolled = true;
			if (scrollPos < maxScroll) {
				cursor++;
			}
			// The cursor only advances while scrolling room remains, and it is capped at
			// lines.length - visibleLines.
			if (cursor > lines.length - visibleLines) {
				cursor = lines.length - visibleLines;
			}
		}
		if (scrolled) {
			// Keeps the cursor line near mid-view: cursor 5 with viewHeight 40 gives 65 - 20 = 45,
			// then it is clamped to 0..maxScroll.
			targetScroll = cursor * 13 - viewHeight / 2;
			if (targetScroll < 0) {
				targetScroll = 0;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}
		// ease the scroll position toward the target in fixed-point steps
		if (scrollPos != targetScroll) {
			// Four times the gap accumulates in scrollVel, and scrollPos moves by scrollVel / 16
			// while the low 4 bits stay as a remainder. A gap of 20 gives vel 80, a step of 5 and
			// a remainder of 0.
			scrollDelta = targetScroll - scrollPos << 2;
			scrollVel += scrollDelta;
			scrollPos += scrollVel >> 4;
			scrollVel &= 15;
		}
		super.update();
	}

	/**
	 * Also nulls FRAMES, so cinitclone must run again before the icon is painted.
	 */
	public static void clears() {
		FRAMES = null;
		targetScroll = 0;
		scrollPos = 0;
		scrollVel = 0;
		scrollDelta = 0;
		maxScroll = 0;
		visibleLines = 0;
	}

	public static void cinitclone() {
		int[] temp = new int[4];
		temp[1] = 7;
		temp[2] = 3;
		temp[3] = 6;
		FRAMES = temp;
		visibleLines = 0;
	}

	static {
		// Registers id 71 with Static before filling the static tables.
		Static.regClass(71);
		cinitclone();
	}
}
