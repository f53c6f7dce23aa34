/*
 * Provides a toggle-like button painted over a vertical gradient from light gray to pink. It keeps
 * its own selected flag and reports every click to a MyBluttonClicable owner. All constructors go
 * through init, which registers one action listener. That listener flips the flag, switches
 * content-area and focus painting, and then calls the owner.
 */
package br.com.mitenex.ganhefacil.view.help;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class MyButton extends JButton {
	private static final long serialVersionUID = 1L;
	
	// ===================== Fields ======================
	private boolean selected;
	private int number;
	private MyButton self;
	private Color color1, color2;
	private MyBluttonClicable parent;
	
	
	/**
	 * Returns this class's own click-toggled flag, not the button model's selection state.
	 */
	public boolean isSelected() {
		return selected;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * number starts at 0 in init and is changed only here.
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	private void init(MyBluttonClicable parent) {
		this.parent = parent;
		selected = false;
		number = 0;
		color1 = new Color( 238,238,238 );
		color2 = Color.PINK;
		self = this;
		
		this.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Flips on each click. Selected turns content-area fill and focus painting off,
				// and unselected turns them back on.
				selected = !selected;
				if(selected){
					self.setContentAreaFilled(false);
					self.setFocusPainted(false);
				}else{
					self.setContentAreaFilled(true);
					self.setFocusPainted(true);
				}
				// The owner is called after the flags change, so it sees the new state. The owner
				// passed to the constructor must be non-null.
				self.parent.myButtonClicked(self);
			}
		} );
	}
	
	public MyButton(MyBluttonClicable parent) {
		super();
        init(parent);
	}

	public MyButton(MyBluttonClicable parent, String text) {
        super(text);
        init(parent);
    }

    public MyButton(MyBluttonClicable parent, Icon icon) {
        super(icon);
        init(parent);
    }

    public MyButton(MyBluttonClicable parent, Action a) {
        super(a);
        init(parent);
    }
	
    public MyButton(MyBluttonClicable parent, String text, Icon icon) {
        super(text, icon);
        init(parent);
    }

	@Override
	protected void paintComponent(Graphics g) {
		// Paints on a copy of the graphics context so the paint setting does not carry over. It
		// fills the gradient first, then lets the superclass draw the text and icon on top.
		Graphics2D g2 = (Graphics2D) g.create();
	    g2.setPaint(new GradientPaint(new Point(0, 0), color1,
	                                  new Point(0, getHeight()), color2));
	    g2.fillRect(0, 0, getWidth(), getHeight());
	    g2.dispose();
	    super.paintComponent(g);
	}
}
