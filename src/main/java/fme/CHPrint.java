/*
 * Prints a frame's content pane through the platform PrinterJob. start takes the default page
 * format and resets the scale, scaleToWidth fits the pane to the paper width, and print_page shows
 * the print dialog and prints. print renders sheet i as a strip of the scaled pane below a header
 * margin, with a bold header and three small footers.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/** Prints a page's content pane scaled to the paper width, over as many sheets as needed, with header and footers. */
class CHPrint {
	DefaultFrame page;
	PrinterJob job;
	PageFormat pf;
	double scale = 1;
	int margem_y;
	String header, footer_medida, footer_pag, footer_promotor;

	CHPrint(DefaultFrame page) {this.page = page;}

	void start() {
		job = PrinterJob.getPrinterJob();
		pf = job.defaultPage();
		scale = 1;
	}

	/**
	 * Example: an imageable width of 468 points and a pane 936 pixels wide give a scale of 0.5.
	 */
	void scaleToWidth(int w) {scale = pf.getImageableWidth() / w;}

	void print_page() {
		job.setPrintable((Printable) page, pf);
		try {
			if (job.printDialog()) job.print();
		} catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "Erro ao imprimir: " + e.getMessage(), "Imprimir", JOptionPane.ERROR_MESSAGE);
		}
	}

	public int print(Graphics g, PageFormat f, int i) {
		Component c = page.getContentPane();
		int h = 0; // bottom of the lowest visible part of the page
		for (Component k : ((java.awt.Container) c).getComponents()) if (k.isVisible()) h = Math.max(h, k.getY() + k.getHeight());
		// A pane that was never laid out has width 0, so it is sized to its preferred width and
		// the content height before printing.
		if (c.getWidth() == 0) c.setSize(page.getPreferredSize().width, h);
		double x = f.getImageableX(), y = f.getImageableY(), w = f.getImageableWidth();
		// Each sheet shows this many points of content: the imageable height less the header
		// margin and 20 points kept for the footer line.
		double usable = f.getImageableHeight() - margem_y - 20;
		// Example: usable 600 and content 1000 pixels at scale 0.9 give 900 points, so sheets 0
		// and 1 exist and sheet 2 returns NO_SUCH_PAGE.
		if (i * usable >= h * scale) return Printable.NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.BLACK);
		g2.setFont(new Font("Dialog", Font.BOLD, 10));
		if (header != null) g2.drawString(header, (int) x, (int) (y + 12));
		g2.setFont(new Font("Dialog", Font.PLAIN, 8));
		int fy = (int) (y + f.getImageableHeight() - 4);
		if (footer_medida != null) g2.drawString(footer_medida, (int) x, fy);
		if (footer_promotor != null) g2.drawString(footer_promotor, (int) (x + w / 2 - g2.getFontMetrics().stringWidth(footer_promotor) / 2), fy);
		if (footer_pag != null) g2.drawString(footer_pag, (int) (x + w - g2.getFontMetrics().stringWidth(footer_pag)), fy);
		// Translate to the content area, clip to one sheet, shift up by the sheets already
		// printed, then scale; in this order strip i lands inside the clip.
		g2.translate(x, y + margem_y);
		g2.clipRect(0, 0, (int) w, (int) usable);
		g2.translate(0, -i * usable);
		g2.scale(scale, scale);
		c.printAll(g2);
		g2.dispose();
		return Printable.PAGE_EXISTS;
	}
}
