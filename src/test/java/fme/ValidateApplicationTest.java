package fme;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** Job 18: Validar Candidatura lists every page's messages; an application with errors is not valid and not sent to the host. */
public class ValidateApplicationTest extends FmeTestBase {
	static Process balcao;

	/** Starts the stand-in host once, with 123456789 submitted for the form's aviso, and points the form at it. */
	static String balcao() throws Exception {
		if (balcao == null) {
			Path f = Files.createTempDirectory("balcao").resolve("submetidas.txt");
			Files.write(f, ("123456789;" + CBData.aviso + "\n").getBytes());
			int port;
			try (ServerSocket s = new ServerSocket(0)) {port = s.getLocalPort();}
			balcao = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/Balcao.java", "" + port, "" + f)
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(balcao::destroy));
			assertTrue(new BufferedReader(new InputStreamReader(balcao.getInputStream())).readLine().contains("" + port));
			System.setProperty("balcao", "http://localhost:" + port);
		}
		return System.getProperty("balcao");
	}

	@Test
	public void emptyFormListsEveryPageAndIsNotValid() {
		CBData.valid = true;
		String s = fmeMain.frame.validar_candidatura().toString();
		assertFalse(CBData.valid);
		assertTrue(s.contains("   2 - Caracterização do Promotor\n"));
		assertTrue(s.contains("Nº de Identificação Fiscal - Preenchimento obrigatório"));
		assertTrue(s.contains("   33 - Declaração de Compromisso\n"));
		assertTrue(dialogs.isEmpty()); // not valid: the host is not asked
	}
}
