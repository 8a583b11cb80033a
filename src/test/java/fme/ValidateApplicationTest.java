package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** Validar Candidatura lists every page's messages; an application with errors is not valid and not sent to the host. */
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

	/** An opened file with no candidature year: every page is still validated and the missing year is listed. */
	@Test
	public void emptyYearIsListed() {
		IdProm2Test.P().getJCheckBox_BISim().setSelected(true);
		IdProm2Test.P().getJTextField_DataBI().setText("2010-06-30");
		CBData.DadosGerais.getByName("ano_cand").setStringValue("");
		String s = fmeMain.frame.validar_candidatura().toString();
		assertTrue(s.contains("Ano de Candidatura - Preenchimento obrigatório"));
		assertTrue(s.contains("   33 - Declaração de Compromisso\n"));
	}
}
