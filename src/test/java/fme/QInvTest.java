/*
 * Drives page QInv through its table, with the project dates set on page Projecto, and checks its
 * messages, combos and derived cells. It also checks the totals the table feeds back to Projecto.
 * The component combo depends on the operation types, and the second classification combo stays
 * empty until the row's component is set.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.Test;

public class QInvTest extends InvBase {
	/** Two rows through the page; combos filtered by the operation types; concelho from the site; totals. */
	@Test
	public void investimentos() throws Exception {
		JTable q = CBData.QInv.PAG.getJTable_QInv();
		assertEquals("Classificação dos Investimentos|Lista vazia|", msgs("QInv"));
		datas(Y + "-01-01", (Y + 1) + "-06-30");
		assertEquals("|", items(q, 0, 8));
		CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().setSelected(true);
		assertEquals("|Construção e adaptação de edifícios|Equipamentos de recepção e transformação|"
			+ "Equipamentos de embalagem e armazenagem|Estudos, projectos e assistência técnica|", items(q, 0, 8));
		// Column 9 stays empty until the row's component is chosen.
		assertEquals("|", items(q, 0, 9));
		qinv(0, Y + "-04", "1000", "800");
		assertEquals("|Terrenos e recursos naturais|Edifícios e outras construções|Equipamento básico|"
			+ "Programas informáticos|Estudos, projectos e assistência técnica|", items(q, 0, 9));
		qinv(1, (Y + 1) + "-02", "500.5", "500");
		assertEquals("", validar("QInv"));
		assertEquals("Braga", q.getValueAt(1, 11));
		// The site's concelho and the row number are filled in without being typed.
		assertEquals("2", q.getValueAt(1, 0));
		// Investment 1000 + 500.5 = 1500.5; eligible 800 + 500 = 1300.
		assertEquals("1500.5", CBData.ProjInd.PAG.getJTextField_InvTotal().getText());
		assertEquals("1300", CBData.ProjInd.getByName("elegivel").v);

		q.setValueAt((Y + 2) + "-01", 1, 5);
		assertTrue(dialog("não pode ser posterior à Data de Termo de Operação"));
		// An acquisition after the end of the operation is refused at entry and the cell cleared.
		assertEquals("", q.getValueAt(1, 5));
		q.setValueAt((Y + 1) + "-02", 1, 5);
		// An investment of 700 against the 800 eligible triggers the second message below.
		q.setValueAt("700", 0, 6);
		// The June–December window puts row 1's April before the start and row 2's February of the
		// next year after the end.
		datas(Y + "-06-01", Y + "-12-31");
		assertEquals("Classificação dos Investimentos|Linha 1: Ano-mês de Realização anterior à Data de Início do Investimento|"
			+ "Linha 1: o Elegível não pode ser superior ao Investimento|Linha 2: Data de aquisição posterior à Data de Fim do Investimento|",
			msgs("QInv"));
		datas(Y + "-05-01", Y + "-12-31"); // a start on 1 May leaves an April acquisition before it
		assertTrue(msgs("QInv").contains("Linha 1: Ano-mês de Realização anterior à Data de Início do Investimento"));
	}
}
