/*
 * Checks the field rules the pages rest on. CFLib validators return the normalised text for good
 * input and null for bad input, and the NIF validator returns "" for empty input. A field keeps
 * its last valid value when its text turns invalid, and linked checkboxes map onto one stored
 * value. A record survives a save to XML and a parse back, and a new form's candidature year is
 * refused.
 */
package fme;

import static org.junit.Assert.*;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/** The rules of the fields that the pages rest on. */
public class FieldRulesTest extends FmeTestBase {
	@Test
	public void validatorsAcceptAndRefuse() {
		CFType nif = CFLib.VLD_NIF;
		// Surrounding spaces are trimmed before the check digit is tested.
		assertEquals("123456789", nif.validar(" 123456789 "));
		assertEquals("500000000", nif.validar("500000000")); // check digit 10 counts as 0
		// The same first eight digits as the valid number above, but with the wrong final digit.
		assertNull(nif.validar("123456780"));
		assertNull(nif.validar("12345678"));
		assertEquals("", nif.validar(""));
		assertEquals("a.b@c.pt", CFLib.VLD_EMAIL.validar("a.b@c.pt"));
		assertNull(CFLib.VLD_EMAIL.validar("a@b"));
		assertNull(CFLib.VLD_EMAIL.validar("a b@c.pt"));
		assertEquals("1000-001", CFLib.VLD_COD_POSTAL.validar("1000-001"));
		assertNull(CFLib.VLD_COD_POSTAL.validar("1000001"));
		assertEquals("2012-02-29", CFLib.VLD_DATA.validar("2012-02-29"));
		assertNull(CFLib.VLD_DATA.validar("2014-02-31"));
		assertNull(CFLib.VLD_DATA.validar("2014-2-3"));
		// parse_date is lenient where the validator is not: 31 February 2014, a 28-day month,
		// rolls three days on to 3 March.
		assertEquals("2014-03-03", CFType_Data.FMT.format(CFType_Data.parse_date("2014-02-31")));
		// A comma is the decimal separator and trailing zeros are dropped, so "1234,50" becomes
		// "1234.5"; VLD_VALOR refuses a comma followed by three digits, while VLD_NUM reads
		// "1,234" as 1.234.
		assertEquals("1234.5", CFLib.VLD_VALOR.validar("1234,50"));
		assertNull(CFLib.VLD_VALOR.validar("1,234"));
		assertEquals("1.234", CFLib.VLD_NUM.validar("1,234"));
		// VLD_VALOR refuses a sign, and VLD_VALOR_S accepts one.
		assertNull(CFLib.VLD_VALOR.validar("-1"));
		assertEquals("-1.5", CFLib.VLD_VALOR_S.validar("-1,5"));
		// Percentages are capped at 100, so even 100,01 is refused.
		assertEquals("100", CFLib.VLD_PERC.validar("100,00"));
		assertNull(CFLib.VLD_PERC.validar("100,01"));
		assertNull(CFLib.VLD_NUM.validar("1e3"));
		// a field stores the valid form and keeps it when the text becomes invalid
		CHCampo cap = CBData.Promotor.getByName("cap_social");
		CBData.Promotor.PAG.getJTextField_CapSocial().setText("2500,50");
		CBData.extract();
		// "2500,50" is stored in the same normalised form that VLD_VALOR gives.
		assertEquals("2500.5", cap.v);
		CBData.Promotor.PAG.getJTextField_CapSocial().setText("abc");
		CBData.extract();
		// "abc" fails, and the stored value stays at the last valid one.
		assertEquals("2500.5", cap.v);
	}

	@Test
	public void optionBoxesAndTheirSharedDummy() {
		Frame_VariosAgro p = CBData.Agricultor.PAG;
		CBRegisto r = CBData.Agricultor;
		p.getJCheckBox_Qual1().setSelected(true);
		p.getJCheckBox_Qual2().setSelected(true);
		// Clearing nao_tem leaves both boxes ticked; clearing curso_sup unticks Qual1 but leaves
		// empr_agro at "1".
		assertEquals("1", r.getByName("curso_sup").v);
		r.getByName("nao_tem").clear();
		assertTrue(p.getJCheckBox_Qual1().isSelected() && p.getJCheckBox_Qual2().isSelected());
		r.getByName("curso_sup").clear();
		assertFalse(p.getJCheckBox_Qual1().isSelected());
		assertEquals("", r.getByName("curso_sup").v);
		assertEquals("1", r.getByName("empr_agro").v);
		// a pair in a button group: the second box gives "0", clearing ticks the hidden box
		p.getJCheckBox_Sexo_M().setSelected(true);
		p.getJCheckBox_Sexo_F().setSelected(true);
		assertEquals("0", r.getByName("sexo").v);
		r.getByName("sexo").clear();
		assertFalse(p.getJCheckBox_Sexo_M().isSelected() || p.getJCheckBox_Sexo_F().isSelected());
		assertEquals("", r.getByName("sexo").v);
	}

	@Test
	public void recordXmlRoundTrip() throws Exception {
		Frame_VariosAgro p = CBData.Agricultor.PAG;
		// The name mixes accented letters, markup characters and an ordinal sign, so every kind of
		// escaping is exercised.
		String nome = "Zé <Ção> & Cª";
		p.getJTextField_RespNome().setText(nome);
		p.getJCheckBox_Sexo_F().setSelected(true);
		CBData.extract();
		String x = CBData.xml_parser.xmlSave("//AgroInd/DadosGerais/Promotor/Agricultor");
		// sexo is the first child element, and the value from Sexo_F is "0".
		assertTrue(x, x.startsWith("<Agricultor>\n<sexo>0</sexo>\n"));
		// Non-ASCII characters are written as numeric character references, and <, > and & as
		// entities.
		assertTrue(x, x.contains("<resp_nome>Z&#233; &lt;&#199;&#227;o&gt; &amp; C&#170;</resp_nome>"));
		// Clearing first proves that the restored values come from parsing, not from leftover
		// widget text.
		CBData.Agricultor.clear();
		assertEquals("", p.getJTextField_RespNome().getText());
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
				"<AgroInd><DadosGerais><Promotor>" + x + "<x>1</x></Promotor></DadosGerais></AgroInd>")), new CParse());
		assertEquals(nome, p.getJTextField_RespNome().getText());
		assertTrue(p.getJCheckBox_Sexo_F().isSelected());
	}

	/** The form's expiry rule: a new form takes this year, which lies past the 2007–2013 window. */
	@Test
	public void candidatureYearWindow() {
		CBData.DadosGerais.PAG.getJCheckBox_Aut().setSelected(true);
		// Ticking the box fills ano_cand with the current year.
		assertEquals("" + ANO, CBData.DadosGerais.getByName("ano_cand").v);
		assertEquals("Dados Gerais\n   Ano de Candidatura começa em 2007 e termina em 2013\n",
				CBData.DadosGerais.validar(null).toString());
		assertTrue(validar("IdPromotor").contains("Ano de Candidatura começa em 2007 e termina em 2013"));
	}
}
