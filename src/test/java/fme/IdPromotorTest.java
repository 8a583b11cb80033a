/*
 * Fills the promoter identification page and checks its validation and linked widgets. Choosing a
 * district narrows the concelho combo and fills the region fields. The legal-form combo sets the
 * singular or collective box and enables or disables marital status. The CAE table looks up
 * activity names, and its percentages must total 100. An invalid NIF, e-mail or postal code is
 * reported as a missing field.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.Test;

/** Page IdPromotor. */
public class IdPromotorTest extends FmeTestBase {
	static Frame_IdPromotor P() { return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor"); }

	/**
	 * Sets each field the page requires to a valid value, so only the candidature-year message can
	 * remain, since a new form takes this year.
	 */
	static String fill() {
		Frame_IdPromotor p = P();
		p.getJCheckBox_Aut().setSelected(true);
		p.getJTextField_NIF().setText("123456789");
		p.getJTextField_NIFAP().setText("1234");
		p.getJTextField_Nome().setText("Quinta");
		p.getJTextField_Morada().setText("Rua 1");
		p.getJTextField_Localidade().setText("Lisboa");
		p.getJTextField_CodPostal().setText("1000-001");
		p.getJTextField_LocPostal().setText("Lisboa");
		p.getJComboBox_Distrito().setSelectedItem("Lisboa");
		p.getJComboBox_Concelho().setSelectedItem("Lisboa");
		p.getJTextField_Telefone().setText("213000000");
		p.getJTextField_EMail().setText("a@b.pt");
		p.getJComboBox_CaracJur().setSelectedItem("Sociedade anónima");
		p.getJTextField_CapSocial().setText("50000");
		p.getJTextField_Nacional().setText("60");
		p.getJTextField_Estrang().setText("40");
		p.getJTextField_DtConst().setText("2001-02-03");
		p.getJTextField_DtInicioAct().setText("2001-02-03");
		p.getJTextField_DtInicioCont().setText("2001-02-03");
		// The CAE row gets a code and 100%, and column 1 is left for the looked-up activity name.
		p.getJTable_CAE().setValueAt("10412", 0, 0);
		p.getJTable_CAE().setValueAt("100", 0, 2);
		p.getJTextField_RespNome().setText("Ana");
		p.getJTextField_RespFunc().setText("Gerente");
		p.getJCheckBox_Consult_Nao().setSelected(true);
		return validar("IdPromotor");
	}

	@Test
	public void filledPageReportsOnlyTheCandidatureYear() {
		assertEquals("2 - Caracterização do Promotor\n   Dados Gerais\n      Ano de Candidatura começa em 2007 e termina em 2013\n", fill());
	}

	@Test
	public void concelhoDistritoAndCaracJur() {
		Frame_IdPromotor p = P();
		p.getJComboBox_Distrito().setSelectedItem("Porto");
		// Porto narrows the combo to 3 concelhos, while a new form offers 15.
		assertEquals(3, p.getJComboBox_Concelho().getItemCount());
		p.getJComboBox_Concelho().setSelectedItem("Matosinhos");
		// The district is stored as a code, and the region and NUTS III fields are filled from the
		// choice.
		assertEquals("13", CBData.Promotor.getByName("distrito").v);
		assertEquals("11", p.getJTextField_Regiao().getText());
		assertEquals("Norte", p.getJTextField_RegiaoD().getText());
		assertEquals("Grande Porto", p.getJTextField_NutsIIID().getText());

		// An individual legal form ticks Singular, sets individual and enables estado civil, which
		// then becomes required.
		p.getJComboBox_CaracJur().setSelectedItem("Empresário em nome individual");
		assertTrue(p.getJCheckBox_Singular().isSelected() && p.individual);
		assertTrue(p.getJComboBox_estado_civil().isEnabled());
		assertTrue(validar("IdPromotor").contains("Estado civil - Preenchimento obrigatório"));
		p.getJComboBox_estado_civil().setSelectedItem("Casado(a)");
		// Cooperativa reverses this and empties estado civil, so the value chosen while the form
		// was individual does not linger.
		p.getJComboBox_CaracJur().setSelectedItem("Cooperativa");
		assertTrue(p.getJCheckBox_Colectiva().isSelected() && !p.individual);
		assertFalse(p.getJComboBox_estado_civil().isEnabled());
		assertEquals("", p.getJComboBox_estado_civil().getSelectedItem());
		// the combo only offers the page's ambito (IND)
		p.getJComboBox_CaracJur().setSelectedItem("Associação sem fins lucrativos");
		assertEquals("104", CBData.Promotor.getByName("carac_jur").v);
		// a new form offers every concelho again and no estado civil
		p.getJComboBox_CaracJur().setSelectedItem("Empresário em nome individual");
		// novo is called directly, as the @Before step would be, to reset the frame partway
		// through the test.
		novo();
		assertEquals(15, p.getJComboBox_Concelho().getItemCount());
		assertFalse(p.getJComboBox_estado_civil().isEnabled());
	}

	@Test
	public void caeTableRules() {
		JTable t = P().getJTable_CAE();
		assertTrue(validar("IdPromotor").contains("Actividades Económicas do Promotor\n      Lista vazia"));
		// With row 0 left empty, the name is filled from the code and n_ordem for this row is 1.
		t.setValueAt("10510", 1, 0);
		assertEquals("Indústrias do leite e derivados", t.getValueAt(1, 1));
		assertEquals("1", CBData.PromCae.getColValue("n_ordem", 1));
		String s = validar("IdPromotor");
		assertTrue(s.contains("Linha 2 incompleta: % - Preenchimento obrigatório"));
		assertTrue(s.contains("As percentagens das actividades devem perfazer 100%"));
		// 30 + 70 = 100 across the two rows clears every CAE message.
		t.setValueAt("30", 1, 2);
		t.setValueAt("10711", 2, 0);
		t.setValueAt("70", 2, 2);
		assertFalse(validar("IdPromotor").contains("Actividades"));
	}

	@Test
	public void validarListsMissingAndWrongFields() throws Exception {
		Frame_IdPromotor p = P();
		// An invalid NIF, e-mail or postal code is reported with the same "Preenchimento
		// obrigatório" message as an empty one, while the filled Morada gives none.
		p.getJTextField_NIF().setText("123456780");
		p.getJTextField_EMail().setText("a.b.pt");
		p.getJTextField_CodPostal().setText("1000");
		p.getJTextField_Morada().setText("Rua 1");
		p.getJTextField_CapSocial().setText("50000");
		p.getJTextField_Nacional().setText("60");
		// 60 + 30 = 90, not 100.
		p.getJTextField_Estrang().setText("30");
		String s = validar("IdPromotor");
		assertTrue(s.contains("Nº de Identificação Fiscal - Preenchimento obrigatório"));
		assertTrue(s.contains("E-mail - Preenchimento obrigatório"));
		assertTrue(s.contains("Código Postal - Preenchimento obrigatório"));
		assertTrue(s.contains("Telefone - Preenchimento obrigatório"));
		assertTrue(s.contains("A soma do Capital Nacional com o Estrangeiro difere de 100%"));
		assertFalse(s.contains("Morada"));
		// leaving the field with a wrong check digit is refused with the validator's message
		p.getJTextField_NIF().setText("123456780");
		// Refusing to yield focus keeps the user in the field; the modal message is closed by the
		// base class watcher, which records its text for dialog() to find.
		assertFalse(p.getJTextField_NIF().getInputVerifier().shouldYieldFocus(p.getJTextField_NIF()));
		assertTrue(dialog("NIF inválido"));
		// A capital below 5000 gives only a warning.
		p.getJTextField_CapSocial().setText("4000");
		assertTrue(validar("IdPromotor").contains("Aviso: Capital Social inferior a 5.000 € ?"));
	}
}
