package fme;

import javax.swing.JOptionPane;

/** Start without configuration: only the records the shell asks about, both unstarted. */
class CBData_Noconfig {
	CBData_Noconfig() {
		CBData.Params = new CBRegisto_Params();
		CBData.Grupo = new CBTabela_Grupo();
		JOptionPane.showMessageDialog(null, "Configuração não encontrada", "Erro", JOptionPane.ERROR_MESSAGE);
	}
}
