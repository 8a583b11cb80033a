package fme;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_ProdAgr extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_InfComp = null;
	private JTextArea jTextArea_InfComp = null;

	public Frame_ProdAgr() {
		setSize(670, 450);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 450);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel("   PRODUÇÃO AGRÍCOLA");
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG);
			jContentPane.add(getJPanel_InfComp());
		}
		return jContentPane;
	}

	private JPanel getJPanel_InfComp() {
		if (jPanel_InfComp == null) {
			JLabel l = new JLabel("Informações Complementares (máx. 10000 caracteres)");
			l.setBounds(12, 8, 612, 18);
			l.setFont(fmeFrame.letra_titulo);
			JScrollPane sp = new JScrollPane(getJTextArea_InfComp());
			sp.setBounds(14, 32, 610, 340);
			jPanel_InfComp = new JPanel(null);
			jPanel_InfComp.setBounds(15, 50, 640, 382);
			jPanel_InfComp.setBorder(BorderFactory.createEtchedBorder());
			jPanel_InfComp.add(l);
			jPanel_InfComp.add(sp);
		}
		return jPanel_InfComp;
	}

	public JTextArea getJTextArea_InfComp() {
		if (jTextArea_InfComp == null) {
			jTextArea_InfComp = new JTextArea();
			jTextArea_InfComp.setFont(fmeFrame.letra);
			jTextArea_InfComp.setLineWrap(true);
			jTextArea_InfComp.setWrapStyleWord(true);
		}
		return jTextArea_InfComp;
	}

	public void print_page() {
		imprimir(jPanel_InfComp.getWidth());
	}

	public void clear_page() {
		CBData.InfProd.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProdAgr"));
		CBData.InfProd.extract();
		grp.add_grp(CBData.InfProd.validar(null));
		return grp;
	}
}
