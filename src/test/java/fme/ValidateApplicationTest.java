package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** Job 18: Validar Candidatura lists every page's messages; an application with errors is not valid and not sent to the host. */
public class ValidateApplicationTest extends FmeTestBase {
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
