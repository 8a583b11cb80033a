package fme;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.concurrent.TimeUnit;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.junit.Test;

/** Imprimir página sends the current page, with header and footers, to the printer. */
public class PrintTest extends FmeTestBase {
	/** Answers the print dialog with Print as it opens. */
	static final AWTEventListener PRINT = e -> {
		if (e.getID() == WindowEvent.WINDOW_OPENED) GeoTest.click(((WindowEvent) e).getWindow(), "Print");
	};

	/** Through the CUPS PDF printer (README): a new PDF appears in ~/PDF. */
	@Test
	public void printsCurrentPageToPdfPrinter() throws Exception {
		PrintService s = PrintServiceLookup.lookupDefaultPrintService();
		assumeTrue(s != null && s.getName().contains("PDF"));
		Path pdf = Files.createDirectories(Paths.get(System.getProperty("user.home"), "PDF"));
		boolean novo = false;
		try (WatchService w = pdf.getFileSystem().newWatchService()) {
			pdf.register(w, StandardWatchEventKinds.ENTRY_CREATE);
			fmeMain.frame.select_page("IdPromotor");
			Toolkit.getDefaultToolkit().addAWTEventListener(PRINT, AWTEvent.WINDOW_EVENT_MASK);
			try {fmeMain.frame.pagina().print_page();} finally {Toolkit.getDefaultToolkit().removeAWTEventListener(PRINT);}
			assertFalse(dialogs.toString(), dialogs.toString().contains("Erro ao imprimir"));
			for (WatchKey k; !novo && (k = w.poll(60, TimeUnit.SECONDS)) != null; k.reset())
				for (WatchEvent<?> e : k.pollEvents()) novo |= e.context().toString().endsWith(".pdf");
		}
		assertTrue(novo);
	}

	/** CHPrint draws the header and the three footers around the page's slice, and has no sheet past the page's end. */
	@Test
	public void pageDrawsHeaderFootersAndEnds() throws Exception {
		DefaultFrame page = fmeFrame.Paginas.getPage("IdPromotor");
		CHPrint p = page.print_handler = new CHPrint(page);
		p.margem_y = 50;
		p.header = "Header";
		p.footer_medida = "Medida";
		p.footer_promotor = "Promotor";
		p.footer_pag = "Pag";
		PageFormat f = new PageFormat();
		int x = (int) f.getImageableX(), y = (int) f.getImageableY(), w = (int) f.getImageableWidth(), h = (int) f.getImageableHeight();
		int n = 0;
		for (BufferedImage i; n < 20; n++) {
			i = new BufferedImage((int) f.getWidth(), (int) f.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = i.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, i.getWidth(), i.getHeight());
			if (((Printable) page).print(g, f, n) == Printable.NO_SUCH_PAGE) break;
			assertTrue(ink(i, x, y, w, p.margem_y)); // header
			assertTrue(ink(i, x, y + h - 20, w / 3, 20)); // footers: left, middle, right
			assertTrue(ink(i, x + w / 3, y + h - 20, w / 3, 20));
			assertTrue(ink(i, x + 2 * w / 3, y + h - 20, w / 3, 20));
			assertTrue(ink(i, x, y + p.margem_y, w, h - p.margem_y - 20)); // the page's slice
		}
		assertTrue("sheets: " + n, n > 1 && n < 20);
	}

	/** Any dark pixel in the rectangle. */
	static boolean ink(BufferedImage i, int x, int y, int w, int h) {
		for (int a = x; a < x + w; a++)
			for (int b = y; b < y + h; b++) if ((i.getRGB(a, b) & 0xff) < 128) return true;
		return false;
	}
}
