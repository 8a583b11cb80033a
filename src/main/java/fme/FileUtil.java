/*
 * Deletes or copies a single file or a whole folder tree by recursing through its children.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

class FileUtil {
	/** Deletes a file or a whole folder. */
	static void delete(File f) throws IOException {
		// A path that does not exist is a no-op.
		if (!f.exists()) return;
		// listFiles returns null for a plain file, which ends the recursion; children are deleted
		// before their folder.
		File[] l = f.listFiles();
		if (l != null) for (File c : l) delete(c);
		// Any failed delete throws, so a partial delete stops at the first file that could not be
		// removed.
		if (!f.delete()) throw new IOException("Não foi possível apagar " + f);
	}

	/** Copies a file or a whole folder. */
	static void copy(File from, File to) throws IOException {
		if (!from.isDirectory()) {copyFile(from, to); return;}
		// mkdirs also creates missing parents. Existing target files are overwritten by copyFile.
		to.mkdirs();
		for (String n : from.list()) copy(new File(from, n), new File(to, n));
	}

	static void copyFile(File from, File to) throws IOException {
		Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
