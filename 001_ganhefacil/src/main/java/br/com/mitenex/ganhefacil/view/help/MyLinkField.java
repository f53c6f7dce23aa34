/*
 * Turns a label into a hyperlink-style control with a hand cursor and three colors: the link color
 * at rest, a hover color while the pointer is inside, and a pressed color while a button is held.
 * The mouse listener uses the current foreground color as its state. It fires the one stored
 * ActionListener only when a press that began in hover state is released while still in pressed
 * state. Because the colors double as state, the three must differ for these transitions to work.
 */
package br.com.mitenex.ganhefacil.view.help;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

public class MyLinkField extends JLabel{
	private static final long serialVersionUID = 1L;
	
	private Color linkColor = new Color(4, 91, 236);
    private Color hoverColor = new Color(102, 0, 153);
    private Color pressedColor = new Color(153, 0, 0);
    private ActionListener actionListener;
    private MyLinkField self;
    
    private void constructor() {
    	self = this;
    	setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setForeground(linkColor);
        updateMouseEvents();
    }
    
    private void updateMouseEvents() {
        // click
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {}

            private void click(MouseEvent e) {
                // The event id is copied from the mouse release and the command is empty. The
                // color goes back to the link color before the listener runs, so after a click the
                // label shows the link color even with the pointer inside.
                ActionEvent event = new ActionEvent(self, e.getID(), "");
                self.setForeground(linkColor);
                // A listener must have been set with addActionListener before the first click.
                actionListener.actionPerformed(event);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                self.setForeground(hoverColor);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // Leaving resets to the link color, so a press dragged outside and released there
                // fires nothing.
                self.setForeground(linkColor);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // A press counts only when the label already shows the hover color, that is, the
                // pointer entered first.
                if (self.getForeground().equals(hoverColor))
                    self.setForeground(pressedColor);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Example: entering gives hover, pressing gives pressed, and releasing gives hover
                // and then click. A release after exiting finds the link color and is ignored.
                if (self.getForeground().equals(pressedColor)) {
                    self.setForeground(hoverColor);
                    click(e);
                }
            }
        });
    }

    public MyLinkField() {
        super();
        constructor();
    }
    
    public MyLinkField(Icon image) {
        super(image);
        constructor();
    }

    public MyLinkField(String text) {
        super(text);
        constructor();
    }

    public MyLinkField(Icon image, int horizontalAligment) {
        super(image, horizontalAligment);
        constructor();
    }

    public MyLinkField(String text, int horizontalAligment) {
        super(text, horizontalAligment);
        constructor();
    }

    public MyLinkField(String text, Icon icon, int horizontalAligment) {
        super(text, icon, horizontalAligment);
        constructor();
    }

    /**
     * Changes the rest color and applies it at once.
     */
    public void setColor(Color color) {
        linkColor = color;
        setForeground(color);
    }

    /**
     * The listeners read this field at event time, so the new color shows on the next mouse entry.
     */
    public void setColorHover(Color color) {
        hoverColor = color;
        updateMouseEvents();
    }

    public void setColorPressed(Color color) {
        pressedColor = color;
        updateMouseEvents();
    }

    /**
     * Stores a single listener, so a later call replaces the earlier one.
     */
    public void addActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
