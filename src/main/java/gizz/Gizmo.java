/*
 * Logs into a web portal through HtmlUnit's WebClient in two steps (username, then password),
 * saves a client's company edit page to a file in the working directory, and hands that file to
 * PPGparser to fill this object's fields. createExcel then writes some of those fields to an .xls
 * workbook with Apache POI. The instance fields are the state shared between parsing and
 * spreadsheet writing, so goPPG must run before createExcel, as main does. setPPGsearch is a
 * separate, keyboard-driven path through the inventory page.
 */
package gizz;

import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlForm;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import gizz.list.NicList;
import gizz.robot.FirefoxBot;
import gizz.robot.NicBot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class Gizmo {
  public static final String PPG_UNAME = "jdoe_ppg";
  public static final String PPG_PWD = "<PPG_PASSWORD>";
  
  /**
   * The ppg.url system property overrides the base address, and the page constants below are built
   * from it when the class loads, so the property must be set before Gizmo is first touched.
   */
  public static final String PPG_URL = System.getProperty("ppg.url", "https://ppg.hebdo.net");           // Connexion URL
  public static final String PPG_MAIN_PAGE = PPG_URL + "/Main.aspx?co_id=";
  public static final String PPG_EDIT_PAGE = PPG_URL + "/editcompany.aspx?action=Edit&co_id=";
  public static final String PPG_INV_PAGE = PPG_URL + "/inventory/mylist.aspx";
  public static final String HELIX_URL = "https://helix2.dealer.com";
  public static final String HEBDO_URL = "http://www.autohebdo.net";
  public static final String LESPAC_URL = "http://www.lespac.com";
  
  /**
   * The trailing space lets a target be appended directly to the command.
   */
  public static final String FIREFOX_CMD = System.getProperty("firefox.cmd", "C:/Program Files/Mozilla Firefox/firefox.exe -new-window ");
  /**
   * Windows attrib clears the read-only, archive, system and hidden attributes; the trailing space
   * separates the file name.
   */
  public static final String UNLOCK_CMD = "attrib -R -A -S -H ";
  
  public static final String PPG_EDIT_FILE = "PPG-edit";
  public static final String PPG_INV_FILE = "PPG-inv";
  /**
   * setPPGsearch adds these to the category count to get the number of tab presses.
   */
  public static final int PPG_TAB_BEF = 38;
  public static final int PPG_TAB_AFT = 9;
  
  public static final String XLS_FILENAME = "Kaboume.xls";    // Main Excel File
  
  public static final String PPG_LOGIN_FORM_NAME = "aspnetForm";
  public static final String PPG_LOGIN_ID_START = "ctl00$PageContentPlaceHolder$LoginBrown$";
  public static final String PPG_LOGIN_UNAME = "ctl00$PageContentPlaceHolder$LoginBrown$txtUsername";
  public static final String PPG_LOGIN_PASSW = "ctl00$PageContentPlaceHolder$LoginBrown$txtPassword";
  public static final String PPG_LOGIN_SUBMITU = "ctl00$PageContentPlaceHolder$LoginBrown$btnSubmitUsername";
  public static final String PPG_LOGIN_SUBMITP = "ctl00$PageContentPlaceHolder$LoginBrown$btnSubmitPassword";
  
  private NicBot robo = new NicBot();
  private FirefoxBot ffbot = new FirefoxBot();
  private WebClient webb = new WebClient(BrowserVersion.FIREFOX_3_6);
  private boolean locked;
  private Process firefox;
  
  /**
   * Always ends in a backslash so file names can be concatenated onto it directly.
   */
  public String curDir;
  
  String clientName;
  String ddcid;
  String ppgid;
  String AHphone;                       // Autohebdo Phone
  String LPphone;                        // Lespac Phone
  String fax;
  int lespacId;
  String region;
  String street;
  String city;
  String postalCode;
  String email;
  String url;
  int maxAds;
  String assoc;
  String avus;
  String dmi;
  String carproof;
  boolean newLespac;
  String cdm;
  String hyundai;
  
  NicList<String> friendlies;
  NicList<String> manuals;
  NicList<String> autos;
  NicList<String> categories;
  NicList<String> franchises;
  NicList<String> siteExports;
  NicList<String> altShowrooms;
  
  NicList<Inventory> ppg;
  
  public Gizmo() throws Exception {
    // Turns off all logging under HtmlUnit's package.
    Logger.getLogger("com.gargoylesoftware").setLevel(Level.OFF);
    
    locked = false;
    firefox = null;
    
    // Text fields start empty and the phones and fax start null; these are the values createExcel
    // writes for anything parsing leaves unset.
    ppgid = clientName = ddcid = "";
    AHphone = LPphone = fax = null;
    region = street = city = postalCode = email = url = assoc = avus = dmi = carproof = cdm = hyundai = "";
    
    lespacId = 0;
    maxAds = -1;
    newLespac = false;
    
    friendlies = new NicList<String>();
    manuals = new NicList<String>();
    autos = new NicList<String>();
    categories = new NicList<String>();
    franchises = new NicList<String>();
    siteExports = new NicList<String>();
    altShowrooms = new NicList<String>();
    
    ppg = new NicList<Inventory>();
    
    // An empty relative path resolves to the JVM's working directory.
    curDir = new File("").getAbsolutePath() + "\\";
  }
  
  /**
   * Runs the no-argument constructor first so every list and default exists before the id that
   * goPPG puts into its page addresses is set.
   */
  public Gizmo(String id) throws Exception {
    this();
    ppgid = id;
  }
  
  /**
   * Copies the resource one byte at a time into fn, resolved against the working directory, with
   * try-with-resources closing both streams even on failure, then clears the file's attributes.
   */
  public File getSource(String URLs, String fn) throws Exception {
    File file = new File(fn);                                         // Create blank file
    try (InputStream in = new URL(URLs).openStream();
         FileOutputStream out = new FileOutputStream(file)) {         // Stream to New file
      int curb = -1;
      while((curb = in.read()) != -1) {                               // get a byte of input until end of stream
        out.write(curb);                                              // Save byte of input
      }
    }
    return unlockFile(fn);
  }
  
  public File unlockFile(String fn) throws Exception {
    // waitFor blocks until attrib exits, so the returned File is not used while its attributes are
    // still changing.
    robo.runCmd(UNLOCK_CMD + fn).waitFor();
    return new File(fn);                                     // Return link to unlocked file
  }
  
  /**
   * Opens the inventory page, waits, moves focus forward a fixed number of times, types "All" into
   * three fields (skipping one field with an extra tab) and presses Enter; the delays give the
   * page time to react between keys.
   */
  public void setPPGsearch() throws Exception {
    ffbot.start(PPG_INV_PAGE);
    ffbot.delay(5000);
    
    // One tab per category sits between the fixed counts, e.g. 4 categories give 38 + 4 + 9 = 51
    // presses, and an empty list gives 47.
    int counter = PPG_TAB_BEF + categories.getLength() + PPG_TAB_AFT;
    for (int i=0 ; i <counter; i++) {
      robo.typeTab();
      robo.delay(100);
    }
    // Set the search filters to "All" and submit
    robo.keyType("All");
    robo.delay(100);
    robo.typeTab();
    robo.delay(100);
    robo.keyType("All");
    robo.delay(100);
    robo.typeTab();
    robo.delay(100);
    robo.typeTab();
    robo.delay(100);
    robo.keyType("All");
    robo.delay(100);
    robo.typeTab();
    robo.delay(100);
    
    robo.typeEnter();
    robo.delay(5000);
  }
  
  /**
   * The password form only appears on the page returned by submitting the username, so the two
   * submits must run in this order; ppgid must already be set.
   */
  public void goPPG(String uname, String passw) throws Exception {
    File editF = null, invF = null;
    
    try {
      System.err.println("Logging into PPG...");
      HtmlPage page = webb.getPage(PPG_URL);
      
      HtmlForm form = page.getFormByName(PPG_LOGIN_FORM_NAME);
      HtmlInput textField = form.getInputByName(PPG_LOGIN_UNAME);
      textField.setValueAttribute(uname);
      
      HtmlInput subbut = form.getInputByName(PPG_LOGIN_SUBMITU);
      Page page2 = subbut.click();
      robo.delay(1000);
      
      // If the response is not an HTML page, the cast throws and the catch block below runs.
      form = ((HtmlPage)page2).getFormByName(PPG_LOGIN_FORM_NAME);
      textField = form.getInputByName(PPG_LOGIN_PASSW);
      textField.setValueAttribute(passw);
      subbut = form.getInputByName(PPG_LOGIN_SUBMITP);
      page2 = subbut.click();
      robo.delay(2000);
      
      page = webb.getPage(PPG_MAIN_PAGE + ppgid);      //Go to appropriate client main page
      System.err.println("...Successfully logged on!\n");
      
      System.err.println("Fetching Company information...");
      page = webb.getPage(PPG_EDIT_PAGE + ppgid);
      // Saved under the working directory with no extension, as the server sent it.
      editF = new File(curDir+PPG_EDIT_FILE);
      // Replaces any earlier download of the same name.
      Files.copy(page.getWebResponse().getContentAsStream(), editF.toPath(), StandardCopyOption.REPLACE_EXISTING);
      // Parsing reads only the saved file, so the browser windows can be closed first.
      webb.closeAllWindows();
      PPGparser.parsePPGedit(this, editF);
      
    } catch (Exception e) {
      // On any failure, waits, deletes what was downloaded, closes windows and rethrows so main
      // reports the error.
      robo.delay(3000);
      if (editF != null)
        editF.delete();
      if (invF != null)
        invF.delete();
      if (webb != null)
        webb.closeAllWindows();
      throw e;
    }
  }
  
  public void createExcel() throws Exception {  
    // The attributes are cleared first so the old workbook can be deleted.
    File file = unlockFile(curDir + XLS_FILENAME);
    if (file.exists()) {
      file.delete();        // Remove existing master Excel sheet
    }
    // HSSF produces the binary .xls format.
    Workbook wb = new HSSFWorkbook();    // Format older Excel
    FileOutputStream fileOut = new FileOutputStream(curDir + XLS_FILENAME);

    /* Sheet 1: Account Information, PPG, DDC, etc. */ 
    
    Sheet firstsheet = wb.createSheet("Account Info");
    // Rows are created up front so each pair below can address its row by index: the label goes in
    // column 0 and the value in column 1.
    Row[] rows = new Row[28];
    for (int i=0; i < rows.length; i++)
      rows[i] = firstsheet.createRow(i);
    
    rows[0].createCell(0).setCellValue("Client Name");
    rows[0].createCell(1).setCellValue(clientName);
    
    rows[1].createCell(0).setCellValue("PPG ID");
    rows[1].createCell(1).setCellValue(ppgid);
    
    rows[2].createCell(0).setCellValue("DDC id");
    rows[2].createCell(1).setCellValue(ddcid);
    
    rows[3].createCell(0).setCellValue("Lespac id");
    // An int, so it is stored as a numeric cell, not text.
    rows[3].createCell(1).setCellValue(lespacId);
    
    rows[4].createCell(0).setCellValue("Autohebdo Phone");
    rows[4].createCell(1).setCellValue(AHphone);
    
    rows[5].createCell(0).setCellValue("Lespac Phone");
    rows[5].createCell(1).setCellValue(LPphone);
    
    rows[6].createCell(0).setCellValue("Fax number");
    rows[6].createCell(1).setCellValue(fax);
    
    /* Write and Finish */
    
    wb.write(fileOut);
    fileOut.close();
  }

  public static void main(String[] args) {
    Scanner in = new Scanner(System.in);
    String ppgid="";
    String uname = "";
    String psswd = "";
    
    try {
      System.err.println("PPG Trial Run\n\n");
      
      // Exactly three arguments are read as username, password, id in that order; any other count,
      // even two, falls back to prompting, id first.
      if (args.length != 3) {
        System.err.print("Client PPGID: ");
        ppgid = in.nextLine().trim();
        
        System.err.print("PPG username: ");
        uname = in.nextLine().trim();
        
        System.err.print("PPG password: ");
        psswd = in.nextLine().trim();
      } else {
        uname = args[0];
        psswd = args[1];
        ppgid = args[2];
      }
      
      // Logging in and parsing must finish before the workbook is written, since it reads the
      // parsed fields.
      Gizmo gz = new Gizmo(ppgid);
      gz.goPPG(uname, psswd);
      gz.createExcel();
      
      System.err.println("\n\ndone! ");
      
    } catch (Exception e) {
      // Any failure is printed here and main still returns normally.
      System.err.println("------\n------\n------\nUnhandled exception was thrown------\n------\n------");
      e.printStackTrace();
    }
    
    in.close();
  }
   
}
