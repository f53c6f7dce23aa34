/*
 * Table cell renderer shared by the tables of draws and combinations: a label centred in its cell.
 */
package br.com.mitenex.ganhefacil.view.help;

import br.com.mitenex.ganhefacil.util.Constants;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

public class CellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public CellRenderer() {
		setHorizontalAlignment(JLabel.CENTER);
		setFont(Constants.TITLE_FONT_NORMAL);
	}
}
