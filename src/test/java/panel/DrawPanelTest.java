/*
 * Tests the drawing panel by painting it into an off-screen image and checking pixel colours, and
 * once by reading the shown window's pixels from the screen through a Robot. Tests that call start
 * launch the program's main and keep its displayable frame, which dispose closes after each test
 * so a later start does not pick up an old window. The last test checks that the position-based
 * iterator reaches an element appended during the walk.
 */
package panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import util.DynamicCollectionIterator;

public class DrawPanelTest {
	/**
	 * Values from Color.getRGB carry full alpha, which matches what BufferedImage.getRGB returns
	 * even for an RGB image.
	 */
	private static final int BLUE = Color.blue.getRGB(), RED = Color.red.getRGB(), WHITE = Color.white.getRGB();
	private JFrame frame;
	
	//Starts the program and returns the panel in its window.
	private DrawPanel start() {
		DrawPanel.main(new String[0]);
		// Keeps the last displayable frame found; frames disposed by earlier tests no longer
		// count.
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable()) frame = (JFrame) f;
		return (DrawPanel) frame.getContentPane().getComponent(0);
	}
	
	@After
	public void dispose() {
		if (frame != null) frame.dispose();
	}
	
	//Paints the panel into an image.
	private static BufferedImage paint(DrawPanel dp) {
		BufferedImage img = new BufferedImage(dp.getWidth(), dp.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Calling paint directly draws synchronously into the image, so no wait on the event queue
		// is needed.
		dp.paint(img.getGraphics());
		return img;
	}
	
	@Test
	public void startShowsBlueAndRedLine() {
		DrawPanel dp = start();
		assertTrue(frame.isVisible());
		assertEquals("Test", frame.getTitle());
		BufferedImage img = paint(dp);
		assertEquals(BLUE, img.getRGB(150, 150));
		assertEquals(RED, img.getRGB(150, 200));
	}
	
	@Test
	public void drawPaintsInColourStrokeAndOrderWithAntialiasing() {
		DrawPanel dp = new DrawPanel();
		dp.setSize(300, 300);
		dp.addShape(new Line2D.Float(0, 100, 300, 100), new BasicStroke(9), Color.blue);
		dp.addShape(new Line2D.Float(0, 0, 300, 300), new BasicStroke(3), Color.red);
		BufferedImage img = paint(dp);
		// A 9-wide stroke on y=100 spans about 95.5 to 104.5, so y=103 is inside and y=106
		// outside.
		assertEquals(BLUE, img.getRGB(250, 103));//Inside the wide stroke.
		assertEquals(WHITE, img.getRGB(250, 106));
		assertEquals(RED, img.getRGB(100, 100));//Later shape over earlier one.
		// Bits 8 to 15 hold green: pure red gives 0 and white 255, so a value between means
		// blending.
		int green = (img.getRGB(52, 50) >> 8) & 0xff;//Edge of the diagonal: red blended with white.
		assertTrue(green > 0 && green < 255);
	}
	
	@Test
	public void addedShapeAppearsOnShownPanel() throws Exception {
		DrawPanel dp = start();
		Robot robot = new Robot();
		// Lets the window finish showing before the shape is added.
		robot.waitForIdle();
		dp.addShape(new Line2D.Float(300, 100, 300, 400), new BasicStroke(5), Color.green);
		// Lets the repaint reach the screen before the pixel is read.
		robot.waitForIdle();
		Point p = dp.getLocationOnScreen();
		assertEquals(Color.green, robot.getPixelColor(p.x + 300, p.y + 300));
	}
	
	@Test
	public void undoLastTakesNewestShapeOnly() {
		DrawPanel dp = start();
		dp.undoLast();
		BufferedImage img = paint(dp);
		assertEquals(BLUE, img.getRGB(150, 150));
		assertEquals(WHITE, img.getRGB(150, 200));
		dp.undoLast();
		dp.undoLast();//Empty panel: does nothing.
		assertEquals(WHITE, paint(dp).getRGB(150, 150));
	}
	
	@Test
	public void clearInkLeavesPanelBlank() {
		DrawPanel dp = start();
		dp.clearInk();
		BufferedImage img = paint(dp);
		assertEquals(WHITE, img.getRGB(150, 150));
		assertEquals(WHITE, img.getRGB(150, 200));
	}
	
	@Test
	public void iteratorReachesElementAddedMidWalk() {
		List<String> list = new ArrayList<String>(Arrays.asList("a"));
		List<String> seen = new ArrayList<String>();
		Iterator<String> it = new DynamicCollectionIterator<String>(list);
		while (it.hasNext()) {
			seen.add(it.next());
			// The size check makes the element be appended once only, so the walk ends.
			if (list.size() == 1) list.add("b");
		}
		assertEquals(Arrays.asList("a", "b"), seen);
	}

}//end of class DrawPanelTest.
