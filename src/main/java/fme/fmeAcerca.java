/*
 * Builds and shows a fixed-size, modal, always-on-top dialog that lays out its parts by absolute
 * coordinates. The constructor calls jbInit, which places a white panel holding a top logo, an
 * HTML text block and two bottom logos. The text block names the form and its version and shows
 * the running JVM version. jbInit centres the window on the screen and makes it visible as its
 * last step.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class fmeAcerca extends JDialog
{
  private JPanel jPanel_Acerca;
  private JLabel jLabel_GPP;
  private JLabel jLabel_Funcao;
  private JLabel jLabel_Proder = null;
  private JLabel jLabel_Europa = null;

  /**
   * Because jbInit ends by showing a modal dialog, this constructor does not return until the user
   * closes it. Errors are only printed, which can leave a partly built dialog.
   */
  public fmeAcerca()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // With a null layout, every component needs its own setBounds. The 328x332 panel at (2,4) fits
    // inside the 340x360 window set below.
    getContentPane().setLayout(null);
    jPanel_Acerca=new JPanel();
    jPanel_Acerca.setBackground(Color.white);
    jPanel_Acerca.setBounds(new Rectangle(2, 4, 328, 332));
    jPanel_Acerca.setLayout(null);
    jPanel_Acerca.setBorder(null);
    setSize(new Dimension(340, 360));
    setAlwaysOnTop(true);
    setModal(true);
    setResizable(false);
    setTitle("Acerca do Formulário");
    // Centring uses the size set above, so it must come after setSize. On a 1920x1080 screen this
    // gives (960-170, 540-180) = (790, 360).
    setLocation(Toolkit.getDefaultToolkit().getScreenSize().width/2 - getSize().width/2,Toolkit.getDefaultToolkit().getScreenSize().height/2 - getSize().height/2);
    jLabel_GPP = new JLabel();
    jLabel_GPP.setBounds(new Rectangle(5, 0, 319, 112));
    // The image is looked up relative to fmeFrame's class, not this one, so it must sit beside
    // fmeFrame.
    jLabel_GPP.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
    jLabel_GPP.setHorizontalAlignment(SwingConstants.CENTER);
    // HTML text lets one JLabel render several centred lines with mixed font sizes.
    String msg="";
    msg += "<html>";
    msg += "<div align='center' >";
    msg += "<strong><font size=3>Formulário Electrónico de Candidatura ao</font>";
    msg += "<br><br><font size=5>PRODER (Acção 1.3.3)</font></strong>";
    msg += "<br><br>";
    msg += "Versão 5.14 de 2014-05-30";
    msg += "<br>";
    // The JVM version is read once, when the dialog is built.
    msg += "Java V.M.: " + System.getProperty("java.vm.version");
    msg += "<br>";
    msg += "GPP © 2007";
    msg += "</div>";
    msg += "</html>";
    jLabel_Funcao = new JLabel();
    jLabel_Funcao.setBounds(new Rectangle(6, 121, 315, 125));
    jLabel_Funcao.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Funcao.setFont(fmeFrame.letra);
    jLabel_Funcao.setText(msg);
    jLabel_Europa=new JLabel();
    jLabel_Europa.setBounds(new Rectangle(10, 255, 165, 66));
    jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
    jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Proder=new JLabel();
    jLabel_Proder.setBounds(new Rectangle(182, 255, 137, 66));
    jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_MADRP.gif")));
    jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
    jPanel_Acerca.add(jLabel_GPP, null);
    jPanel_Acerca.add(jLabel_Funcao, null);
    jPanel_Acerca.add(jLabel_Proder, null);
    jPanel_Acerca.add(jLabel_Europa, null);
    getContentPane().add(jPanel_Acerca, null);
    // This must stay last: on a modal dialog the call blocks, so any setup placed after it would
    // run only once the dialog is closed.
    setVisible(true);
  }


}
