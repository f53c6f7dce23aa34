/*
 * Extends a radio button so action listeners can ask whether the last click actually changed its
 * selection. Swing fires item-state events before action events during a click, and those item
 * events set changedOnLastClick. Each listener added through addActionListener is wrapped so the
 * flag is cleared after that listener returns.
 */
package br.com.mitenex.ganhefacil.view.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class MyRadioButton extends JRadioButton {
	private static final long serialVersionUID = 1L;

	private boolean changedOnLastClick;
	private ButtonGroup group;
	
	private void constructor() {
		changedOnLastClick = false;
		group = null;
	}

	public ButtonGroup getGroup() {
		return group;
	}

	/**
	 * Adds this button to the group as well as storing it, so the group must be non-null.
	 */
	public void setGroup(ButtonGroup group) {
		this.group = group;
		this.group.add(this);
	}

	public MyRadioButton() {
		super();
		constructor();
	}

	public MyRadioButton(Action a) {
		super(a);
		constructor();
	}

	public MyRadioButton(Icon icon) {
		super(icon);
		constructor();
	}

	public MyRadioButton(String text) {
		super(text);
		constructor();
	}

	public MyRadioButton(String text, boolean selected) {
		super(text, selected);
		constructor();
	}

	public MyRadioButton(Icon icon, boolean selected) {
		super(icon, selected);
		constructor();
	}

	public MyRadioButton(String text, Icon icon) {
		super(text, icon);
		constructor();
	}

	public MyRadioButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		constructor();
	}
	
	/**
	 * Example: clicking an unselected button in a group fires an item change, so listeners see
	 * true. Clicking the already selected button fires no item change, so they see false.
	 */
	public boolean isChangedOnLastClick() {
		return changedOnLastClick;
	}
	
	private void endClick() {
		changedOnLastClick = false;
	}
	
	@Override
	public void addActionListener(ActionListener listener) {
		// The flag is cleared after each wrapped listener, so with several listeners only the one
		// that runs first sees true.
		super.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				listener.actionPerformed(e);
				endClick();
			}
		});
	}
	
	@Override
	protected void fireItemStateChanged(ItemEvent event) {
		super.fireItemStateChanged(event);
		// Set after the superclass notifies item listeners, so those item listeners still see the
		// previous value.
		changedOnLastClick = true;
	}
	
}
