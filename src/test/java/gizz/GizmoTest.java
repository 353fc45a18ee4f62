/*
 * Runs Gizmo end to end against the PPG server kept in stubs. startStandIn launches that server
 * once, as a child java process on the port of Gizmo.PPG_URL, and stopStandIn ends it after all
 * tests. The server keeps one login and one set of inventory filters for every request, so state
 * left by one test carries into the next. Two tests log in through goPPG and the third through
 * main. The stubs paths are relative, so the tests must run from the project root.
 */
package gizz;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gizz.list.NicIterator;
import gizz.list.NicList;

/**
 * Runs the Gizmo's jobs against the PPG stand-in, started as the README starts it on the port
 * that the build's ppg.url names.
 */
class GizmoTest {
  /**
   * Shared by all tests; its output and error streams are merged, so startStandIn reads either.
   */
  static Process server;

  @BeforeAll
  static void startStandIn() throws Exception {
    // Uses the java launcher of the running JDK, which runs a single source file with no compile
    // step. Taking the port from PPG_URL keeps the server and Gizmo on the same address.
    server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PPGServer.java",
        "stubs/ppg-data.txt", String.valueOf(new URL(Gizmo.PPG_URL).getPort())).redirectErrorStream(true).start();
    // Blocks until the server's first output line, which it prints only after it starts listening,
    // so no test runs before it can answer. If the process ends first, readLine gives null and the
    // assert fails; a startup error shows up as this line.
    String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    assertTrue(line != null && line.startsWith("PPG stand-in listening"), "stand-in did not start: " + line);
  }

  @AfterAll
  static void stopStandIn() throws Exception {
    // waitFor after destroy makes sure the process has ended and released its port before the run
    // finishes.
    server.destroy();
    server.waitFor();
  }

  /**
   * Reads column 1, the value beside the label held in column 0.
   */
  static String cell(Sheet sheet, int row) {
    return sheet.getRow(row).getCell(1).getStringCellValue();
  }

  @Test
  void logsInReadsTheCompanyPageAndWritesTheSheet() throws Exception {
    Gizmo gz = new Gizmo("1001");
    gz.goPPG("jdoe_ppg", "opensesame");
    gz.createExcel();
    try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(gz.curDir + Gizmo.XLS_FILENAME))) {
      Sheet sheet = wb.getSheet("Account Info");
      assertEquals("Client Name", sheet.getRow(0).getCell(0).getStringCellValue());
      assertEquals("Garage Tremblay", cell(sheet, 0));
      assertEquals("1001", cell(sheet, 1));
      // Row 4 is expected as digits only, while rows 5 and 6 keep their dashes.
      assertEquals("5145550123", cell(sheet, 4));
      assertEquals("514-555-0124", cell(sheet, 5));
      assertEquals("514-555-0125", cell(sheet, 6));
    }
    assertEquals("Montreal|123 rue Principale|Montreal|H2X 1Y4|info@tremblay.test|http://tremblay.test|50",
        String.join("|", gz.region, gz.street, gz.city, gz.postalCode, gz.email, gz.url, "" + gz.maxAds));
    assertEquals("Auto Gagnon|AutohebdoKijiji|Lespac", gz.friendlies + "|" + gz.manuals + "|" + gz.autos);
    assertEquals("CCAQ|88231|DMI-42|Yes|true", String.join("|", gz.assoc, gz.avus, gz.dmi, gz.carproof, "" + gz.newLespac));
    assertEquals("CarsTrucks|HondaMazda", gz.categories + "|" + gz.franchises);
    // The expected showroom list ends with a space, so a trimmed value would fail here.
    assertEquals("AutohebdoKijiji|Showroom Nord ", gz.siteExports + "|" + gz.altShowrooms);
    assertEquals("CDM-1001|", gz.cdm + "|" + gz.hyundai);
    new File(gz.curDir + Gizmo.XLS_FILENAME).delete();
    new File(gz.curDir + Gizmo.PPG_EDIT_FILE).delete();
  }

  @Test
  void aWrongPasswordEndsInTheErrorThatMainPrints() {
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream stderr = System.err;
    InputStream stdin = System.in;
    // System.err goes to a buffer so the printed error can be checked; both streams are put back
    // in finally so later tests see the real ones.
    System.setErr(new PrintStream(err, true));
    System.setIn(new ByteArrayInputStream(new byte[0]));     // main closes its input
    try {
      // With this password the server answers "Invalid user name or password" and stays logged
      // out, so a company page request gets a 302 to the login page, which holds no co_region
      // marker.
      Gizmo.main(new String[] {"jdoe_ppg", "wrong", "1001"});
    } finally {
      System.setErr(stderr);
      System.setIn(stdin);
    }
    // main is expected to catch the failure and print it rather than throw, stopping before it
    // prints done!.
    assertTrue(err.toString().contains("Unhandled exception was thrown"), err.toString());
    assertTrue(err.toString().contains("EOF reached before \"<!-- co_region -->\" was found"), err.toString());
    assertFalse(err.toString().contains("done!"));
  }

  @Test
  void savesTheInventoryPageThenChecksAndParsesIt(@TempDir Path dir) throws Exception {
    Gizmo gz = new Gizmo("1001");
    gz.goPPG("jdoe_ppg", "opensesame");
    String saved = gz.curDir + Gizmo.PPG_INV_FILE;
    try {
      // A submitted search sets the stand-in's filters, and they stay set.
      assertFalse(PPGparser.checkPPGinv(gz.getSource(Gizmo.PPG_INV_PAGE + "?status=used", saved)));
      // No query here, so status stays used and only the two used items of the three come back.
      assertEquals(2, PPGparser.parsePPGinv(gz.getSource(Gizmo.PPG_INV_PAGE, saved)).getLength());
      // Setting all three filters back to All lets the check pass; these three requests must stay
      // in this order.
      assertTrue(PPGparser.checkPPGinv(gz.getSource(Gizmo.PPG_INV_PAGE + "?status=All&photos=All&year=All", saved)));

      File page = gz.getSource(Gizmo.PPG_INV_PAGE, saved);
      assertTrue(PPGparser.checkPPGinv(page));
      NicList<Inventory> items = PPGparser.parsePPGinv(page);
      StringBuilder lines = new StringBuilder();
      NicIterator<Inventory> iter = items.getIterator();
      // The iterator starts before the first item; next moves on and returns false at the end.
      while (iter.next())
        lines.append(iter.getThing()).append('\n');
      // Dates come out day first while the page shows month first: the page cell 1/15/2011 becomes
      // 15/1/2011.
      assertEquals("used A1001 T-01 2008 Honda Civic LX 3 8995 1 1 0 0 15/1/2011 1/2/2011\n"
          + "new A1002 T-02 2011 Mazda 3 GS 0 18995 1 0 0 0 2/3/2011 2/3/2011\n"
          + "used A1003 T-03 2006 Honda Accord EX 5 6495 0 1 1 1 20/12/2010 5/1/2011\n", lines.toString());

      List<String> all = Files.readAllLines(page.toPath());
      // Keeps lines through the first item's created cell and the one after it, the "<!-- modified
      // -->" marker, so the file ends before that item's modified date.
      Path cut = Files.write(dir.resolve("cut"), all.subList(0, all.indexOf("<td>1/15/2011</td>") + 2));
      assertEquals("EOF reached before end of inventory item",
          assertThrows(Exception.class, () -> PPGparser.parsePPGinv(cut.toFile())).getMessage());
    } finally {
      // Deleted in finally, since every getSource call above wrote to this same path.
      new File(saved).delete();
    }
  }
}
