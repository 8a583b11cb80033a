/*
 * Starts the application and holds its shared static state. main reads the flags and hands them to
 * the constructor. The constructor can remove leftover files, replace the jar, build the frame
 * with two config files, load tables and data, report an update to the server, centre the frame
 * and create a temp folder. Static helpers reconfigure the frame, generate unique entry names, and
 * copy or delete files under TempFolder. validaCand asks the server about earlier submissions.
 */
package fme;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class fmeMain
{
  /**
   * A null value chooses CBData_Noconfig at startup instead of CBData.
   */
  static String    Config=null;
  static fmeFrame  frame;
  static String    entrada=null;
  static int       n_grupo=-1;
  final static String      xmlenc="ISO-8859-1";
  /**
   * This XML declaration carries the encoding named in xmlenc.
   */
  final static String      xmltag="<?xml version='1.0' encoding='" + xmlenc + "'?>\n";
  final static String      prefix="candidatura_";
  final static String      sufix=".xml";
  final static String      lista="lista_de_candidaturas";
  /**
   * This is the default entrada value. Its length minus prefix's length (19-12=7) sets the digit
   * count that nova_entrada uses.
   */
  final static String      unica="candidatura_isolada";
  /**
   * This stays null until create_TempFolder succeeds, and tempFile needs it to be set.
   */
  static File              TempFolder=null;
  static File              LastFile=null;
  static File              GeoDir=FileSystemView.getFileSystemView().getHomeDirectory();
public fmeMain(boolean update, boolean clean, boolean showmsg)
{
	if (clean) {
		try {
			// The jar's location is URL-decoded (for example %20 becomes a space). Then ".jar" is
			// replaced to point at a "_run.jar" file beside it.
			File run=new File(URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8").replace(".jar","_run.jar"));
			if (run.exists()) run.delete();
			File form=new File("form.zip");
			if (form.exists()) form.delete();
			File data=new File("./data");
			// If ./data is absent, list() returns null and the loop throws. The catch below
			// absorbs that, so the cleanup stops at this point.
			String[] files = data.list();
			for (int i=0;i!=files.length;i++) {
				new File("./data/"+files[i]).delete();
			}
			// A directory can be deleted only once it is empty, so its files are removed first.
			// This step does not descend into subdirectories.
			data.delete();
		}
		catch (Exception exc) {exc.printStackTrace();}
	}
	// If the update fails, a message is shown and startup goes on with the current jar.
	if (update) {
		System.out.println("Updating...");
		try {
			FormUpdater updater=new FormUpdater();
			updater.replaceJar();
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Não foi possível actualizar o formulário para a versão 5.14 de 2014-05-30. Por favor dirija-se ao site www.proder.pt e descarregue a nova versão do formulário.");
			ex.printStackTrace();
		}
	}
  frame = new fmeFrame(new String[]{"cfg-floremp.xml","fme-floremp.xml"});
  new CTabelas();
  // Config decides which data class is initialised. With a configuration, the data is also
  // cleared.
  if (Config==null) new CBData_Noconfig();
     else {
       new CBData();
       CBData.clear();
     }
  frame.select_page(0);
  frame.validate();
  if (showmsg) {
	  JOptionPane.showMessageDialog(null, "O formulário foi actualizado para a versão 5.14 de 2014-05-30","Sucesso",JOptionPane.INFORMATION_MESSAGE);
		try {
			System.out.println("Calling https://balcao.proder.pt//validacoes/formDownloadIncrement/"+CBData.aviso+"/"+"5.14 de 2014-05-30".replace(" ", "%20"));
			// The server base can be overridden with the system property "balcao". Spaces in the
			// version text become %20 so the path forms a valid URL.
			URL url = new URL(System.getProperty("balcao", "https://balcao.proder.pt")+"//validacoes/formDownloadIncrement/"+CBData.aviso+"/"+"5.14 de 2014-05-30".replace(" ", "%20"));
			BufferedInputStream in = null;
			StringBuffer response = null;
			in = new BufferedInputStream(url.openStream());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] data = new byte[512];
			// The response is read in 512-byte chunks until read returns -1 at end of stream.
			int readed = in.read(data, 0, 512);
			while (readed!=-1) {
				baos.write(data, 0, readed);
				readed = in.read(data, 0, 512);
			}
			in.close();
			// The bytes are decoded with the platform default charset.
			response = new StringBuffer(new String(baos.toByteArray()));
			baos.close();
			System.out.println("Response: "+response);
		}
		catch (Exception ex) {ex.printStackTrace();}
  }
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension frameSize = frame.getSize();
  // Clamping the frame to the screen keeps the centring offsets from going negative.
  if (frameSize.height > screenSize.height) {
    frameSize.height = screenSize.height;
  }
  if (frameSize.width > screenSize.width) {
    frameSize.width = screenSize.width;
  }
  frame.setSize(frameSize);
  frame.setLocation( (screenSize.width - frameSize.width) / 2,
                        (screenSize.height - frameSize.height) / 2);
  frame.setVisible(true);
  create_TempFolder();
  // Each session starts with the single-entry name until group mode creates others.
  entrada = unica;
}
/**
 * Sends the promoter NIF, the aviso and a timestamp to the server. A reply of "0" means a
 * submission already exists and raises a warning. A reply containing "ano" warns of a wrong year
 * and stores the server's year in ano_cand. Any failure is only printed.
 */
public static void validaCand() {
	try {
		URL url=null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss");
        Date currTime = new Date();
        String dataCurr = formatter.format(currTime);
		System.out.println("Calling https://balcao.proder.pt/validacoes/validaSubmissaoCandidatura/"+CBData.Promotor.getByName("nif").v+"/"+CBData.aviso+"/"+dataCurr);
		url = new URL(System.getProperty("balcao", "https://balcao.proder.pt")+"/validacoes/validaSubmissaoCandidatura/"+CBData.Promotor.getByName("nif").v+"/"+CBData.aviso+"/"+dataCurr);
		BufferedInputStream in = null;
		StringBuffer response = null;
		in = new BufferedInputStream(url.openStream());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] data = new byte[512];
		int readed = in.read(data, 0, 512);
		while (readed!=-1) {
			baos.write(data, 0, readed);
			readed = in.read(data, 0, 512);
		}
		in.close();
		response = new StringBuffer(new String(baos.toByteArray()));
		if (response.toString().equalsIgnoreCase("0")) {
			JOptionPane.showMessageDialog(null, "<html>Já existe uma candidatura submetida para este aviso e para este NIF.<br>" +
					" Se pretender efectuar uma substituição da candidatura existente deve proceder primeiro à desistência da mesma e posteriormente submeter a nova.<br>" +
					" Caso contrário as candidaturas poderão ser consideradas duplicadas e serão anuladas.</html>","Submissão de mais do que uma candidatura",JOptionPane.WARNING_MESSAGE);
		}
		if (response.toString().contains("ano")) {
			JOptionPane.showMessageDialog(null, "<html>Ano de Candidatura incorrecto na página 2, verifique as definições da data do seu sistema.</html>","Ano de Candidatura incorrecto",JOptionPane.WARNING_MESSAGE);
			// The year is the text after the first colon: "ano:N" yields "N". If the reply has no
			// colon, an exception is thrown and caught below.
			String ano=response.toString().split(":")[1];
			if (!CBData.DadosGerais.getByName("ano_cand").v.equalsIgnoreCase(ano)) {
				CBData.DadosGerais.getByName("ano_cand").setStringValue(ano);
			}
		}
		baos.close();
		System.out.println("Response: "+response);
	}
	catch (Exception ex) {ex.printStackTrace();}
}
/**
 * Only args[0] is checked for -cleanup or -update, so the two cannot both be set. -showmsg is
 * honoured only as the second argument.
 */
public static void main(String[] args)
{
  boolean cleanup=false;
  if (args.length>0&&args[0].equals("-cleanup")) cleanup=true;
  boolean showmsg=false;
  if (args.length>1&&args[1].equals("-showmsg")) showmsg=true;
  if (args.length>0&&args[0].equals("-update")) new fmeMain(true,cleanup,showmsg);
  else new fmeMain(false,cleanup,showmsg);
}
public static void configure(String cfgfilename)
{
  frame.mount_new_config(cfgfilename);
}
public static void reconfig(String params, String config)
{
  // Grupo parameters are merged in front of the new ones
  if (CBData.Grupo.started) frame.reconfig( new String[]{"cfg-grupo.xml", params, config});
    else frame.reconfig( new String[]{             params, config});

  // The Params page is selected unless data is being loaded from XML.
  if (!CBData.reading_xml) frame.select_page("Params");
}
/**
 * Without a group, returns unica. Otherwise each step adds 987654321 to the clock in milliseconds
 * and keeps the result modulo 10^7, until a 7-digit value that is not yet an "entrada" is found.
 * For example, t=5,000,000 gives 992,654,321 mod 10^7 = 2,654,321, so the name is
 * "candidatura_2654321".
 */
public static String nova_entrada()
{
  if (!CBData.Grupo.started) return unica;
  // determine valid domain
  int nd = unica.length() - prefix.length();
  long z = (long) (Math.pow(10, nd));// z is the upper bound for number generation

  // start from the current time and step until an unused entry with nd digits is found
  long t = new Date().getTime();
  String v;
  do
   {
     t = (t + 987654321) % z;
     v = new String(prefix+t);
   }
     while ( ( t < z/10 ) || ( CBData.Grupo.exists("entrada",v) ) );

  return v;
}
/**
 * Deletes only existing files, and errors are printed rather than thrown.
 */
static public void delete(File file)
{
  try
  {
    if (file.exists()) FileUtil.delete(file);
  } catch (Exception e){e.printStackTrace();}
}
static public void copy(File from, File to)
{
  try
  {
    if (from.exists()) FileUtil.copy(from, to);
  } catch (Exception e){e.printStackTrace();}
}
/**
 * Throws if TempFolder is null, that is, before create_TempFolder or after it fails.
 */
static public File tempFile(String path)
{
  return new File(TempFolder.getAbsolutePath() + File.separator + path);
}
static public void delete(String path)
{
  delete(tempFile(path));
}
static public void copy(String source, String target)
{
  copy(tempFile(source),tempFile(target));
}
static public void delete_TempFolder()
{
  if (TempFolder != null) delete(TempFolder);
  // This is reset even when the deletion failed.
  TempFolder = null;
}
static public void create_TempFolder()
{
  try
  {
    delete_TempFolder();
    // createTempFile reserves a unique name as an empty file. Deleting that file and making a
    // directory under the same name turns the name into a folder. If either step fails, TempFolder
    // stays null.
    File tf = File.createTempFile("fme", "");
    if ( !tf.delete() ) throw new IOException();
    if ( !tf.mkdir()  ) throw new IOException();
    TempFolder = tf;
  } catch (Exception e)
  {e.printStackTrace();}
}
}
