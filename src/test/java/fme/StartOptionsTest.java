package fme;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The start options -update, -cleanup and -showmsg. */
public class StartOptionsTest extends FmeTestBase {
	static final File CLASSES = new File("target/classes").getAbsoluteFile();

	/** Starts the stand-in host and points the form at it. */
	static String balcao() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {port = s.getLocalPort();}
		Process balcao = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/Balcao.java", "" + port)
				.redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(balcao::destroy));
		assertTrue(new BufferedReader(new InputStreamReader(balcao.getInputStream())).readLine().contains("" + port));
		System.setProperty("balcao", "http://localhost:" + port);
		return System.getProperty("balcao");
	}

	/** A jar (a plain zip when m is null) holding one entry. */
	static byte[] zip(Manifest m, String name, byte[] data) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = m == null ? new ZipOutputStream(b) : new JarOutputStream(b, m)) {
			z.putNextEntry(new ZipEntry(name));
			z.write(data);
		}
		return b.toByteArray();
	}

	static byte[] cls(String name) throws Exception {
		return Files.readAllBytes(new File(CLASSES, name).toPath());
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] d = new byte[4096];
		for (int n; (n = in.read(d)) > 0;) b.write(d, 0, n);
		return b.toString();
	}

	/**
	 * "-update" run from fme_run.jar in a folder holding form.zip: the new fme.jar replaces the old one and is started
	 * with "-cleanup -showmsg" and the balcao setting, which removes fme_run.jar, form.zip and ./data. Headless, so the restarted copy ends
	 * (HeadlessException) right after its cleanup instead of opening the window.
	 */
	@Test
	public void updateReplacesJarAndRestartCleansUp() throws Exception {
		File t = Files.createTempDirectory("update").toFile(), jar = new File(t, "fme.jar");
		Files.write(new File(t, "fme_run.jar").toPath(), zip(new Manifest(), "fme/FormUpdater.class", cls("fme/FormUpdater.class")));
		Files.write(jar.toPath(), "old".getBytes());
		Manifest m = new Manifest();
		m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "fme.fmeMain");
		m.getMainAttributes().put(Attributes.Name.CLASS_PATH, CLASSES.toURI().toString());
		byte[] novo = zip(m, "fme/fmeMain.class", cls("fme/fmeMain.class"));
		Files.write(new File(t, "form.zip").toPath(), zip(null, "fme.jar", novo));
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dbalcao=http://localhost:1", "-cp",
				"fme_run.jar" + File.pathSeparator + CLASSES, "fme.fmeMain", "-update").directory(t).redirectErrorStream(true);
		pb.environment().put("JAVA_TOOL_OPTIONS", "-Djava.awt.headless=true");
		pb.environment().put("JDK_JAVA_OPTIONS", "-XshowSettings:properties"); // each java started lists its settings
		Process p = pb.start();
		String out = read(p.getInputStream()); // ends when the restarted copy, which shares the output, has ended too
		assertEquals(out, 0, p.waitFor());
		assertTrue(out, out.contains("HeadlessException"));
		assertEquals(out, 2, out.split("balcao = http://localhost:1").length - 1); // the restarted copy keeps the host setting
		assertArrayEquals(novo, Files.readAllBytes(jar.toPath()));
		assertArrayEquals(new String[] {"fme.jar"}, t.list());
		jar.delete();
		t.delete();
	}

	/** "-update -showmsg" without form.zip: the failure message, the form starts, then the success message and the download count. */
	@Test
	public void updateWithoutZipWarnsAndShowmsgCountsDownload() throws Exception {
		String count = balcao() + "/validacoes/formDownloadIncrement/" + CBData.aviso + "/5.14%20de%202014-05-30";
		assertFalse(new File("form.zip").exists());
		fmeFrame old = fmeMain.frame;
		fmeMain.main(new String[] {"-update", "-showmsg"});
		old.dispose();
		assertTrue(fmeMain.frame.isVisible());
		assertTrue(dialog("Não foi possível actualizar o formulário"));
		assertTrue(dialog("Sucesso: O formulário foi actualizado para a versão 5.14"));
		assertEquals("2", read(new URL(count).openStream()));
	}
}
