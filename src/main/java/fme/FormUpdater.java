package fme;

import java.io.File;
import java.net.URLDecoder;

/**
 * The "-update" start: takes form.zip from the working folder, unzips it into ./data, copies the jar found there
 * over X.jar (this program runs as the copy X_run.jar), starts "X.jar -cleanup -showmsg" (with the balcao setting, when set) and exits.
 */
class FormUpdater {
	void replaceJar() throws Exception {
		File zip = new File("form.zip"), data = new File("data");
		if (!zip.exists()) throw new Exception("form.zip não encontrado");
		File run = new File(URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8"));
		if (!run.getName().endsWith("_run.jar")) throw new Exception("O formulário não corre de uma cópia _run.jar");
		File jar = new File(run.getParentFile(), run.getName().replace("_run.jar", ".jar"));
		data.mkdirs();
		XMLParser.unzip(zip, data);
		File[] novo = data.listFiles((d, n) -> n.endsWith(".jar"));
		if (novo.length == 0) throw new Exception("form.zip não contém o formulário");
		FileUtil.copyFile(novo[0], jar);
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-jar", jar.getPath(), "-cleanup", "-showmsg");
		if (System.getProperty("balcao") != null) pb.command().add(1, "-Dbalcao=" + System.getProperty("balcao"));
		pb.inheritIO().start();
		System.exit(0);
	}
}
