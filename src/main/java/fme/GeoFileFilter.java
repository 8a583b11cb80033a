/*
 * File chooser filter for map data: folders, plus files whose lower-cased name ends in one of the
 * six listed extensions.
 */
package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class GeoFileFilter extends FileFilter {
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().matches(".*\\.(dbf|prj|shp|shx|sbn|sbx)");
	}

	public String getDescription() {return "Cartografia (*.shp, *.shx, *.dbf, *.prj, *.sbn, *.sbx)";}
}
