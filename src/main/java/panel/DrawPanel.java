package panel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

import util.DynamicCollectionIterator;

public class DrawPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The three lists are parallel: index i of shapes, strokes and colors together describe one
	 * drawn shape, so every change must touch all three in the same order.
	 */
	private List<Shape> shapes = new ArrayList<Shape>();
	List<Stroke> strokes = new ArrayList<Stroke>();
	List<Color> colors = new ArrayList<Color>();
	
	public DrawPanel() {
		setBackground(Color.white);//Set background color.
		setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));//Set cursor image.
	}	
	
	//Drawing shapes.
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		setGraphic2DProperties(g);
		//Graphics2D provides more flexibility than Graphics.
		Graphics2D g2 = (Graphics2D)g;//Type conversion.
		Iterator<Shape> shapeit = new DynamicCollectionIterator<Shape>(shapes);//Dynamic iterator.
		Iterator<Stroke> strokeit = new DynamicCollectionIterator<Stroke>(strokes);//Dynamic iterator.
		Iterator<Color> colorit = new DynamicCollectionIterator<Color>(colors);//Dynamic iterator.
		
		// Only shapes is checked; colorit and strokeit rely on the lists having equal length,
		// which addShape, undoLast and clearInk keep. Shapes are drawn in insertion order, so
		// later ones paint over earlier ones.
		while(shapeit.hasNext()) {
			// Color and stroke must be set before draw, since they apply to the next shape drawn.
			g2.setColor(colorit.next());//Set color( shape colors can be set).
			g2.setStroke(strokeit.next());//Set stroke(line width and style).
			g2.draw(shapeit.next());//Draw shape.
		}
	}//end of method paintComponent.
	
	//Adding shapes to the list.
	public void addShape(Shape s, Stroke stroke, Color c) {
		shapes.add(s);
		strokes.add(stroke);
		colors.add(c);
		repaint();
	}//end of method addShape.
	
	//Clear ink.
	public void clearInk() {
		shapes.clear();
		strokes.clear();
		colors.clear();
		repaint();
	}//end of method clearInk.
	
	//Undo last.
	public void undoLast() {
		// An empty list makes undo do nothing; checking shapes alone suffices because all three
		// sizes match.
		if (shapes.size() > 0) {
			shapes.remove(shapes.size() - 1);
			strokes.remove(strokes.size() - 1);	
			colors.remove(colors.size() - 1);
			repaint();
		}
	}//end of method undoLast.
	
	//Sets rendering hints: speed rendering, pure stroke control and antialiasing.
	public void setGraphic2DProperties(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
		g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}//end of method setGraphic2DProperties.
	
	public static void main(String[] args) {
		DrawPanel dp = new DrawPanel();
		Point2D.Float first = new Point2D.Float();
		Point2D.Float second = new Point2D.Float();
		Point2D.Float third = new Point2D.Float();
		first.x= 100f;
		first.y = 100f;
		second.x = 200f;
		second.y = 200f;
		third.x = 100;
		third.y = 200f;
		// Width 3 with round caps; both test lines share this one stroke object.
		Stroke stroke = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
		dp.addShape(new Line2D.Float(first,second), stroke, Color.blue);
		dp.addShape(new Line2D.Float(second,third), stroke, Color.red);
		
		//Frame for viewing the draw panel.
		JFrame f = new JFrame("Test");
		f.setSize(600, 800);
		f.add(dp);
		f.setVisible(true);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	}//end of method main.

}//end of class DrawPanel.
