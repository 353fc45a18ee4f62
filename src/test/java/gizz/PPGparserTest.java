/*
 * Checks PPGparser's Scanner helpers on short strings: each must consume input through what it
 * looks for and throw an EOF message when input runs out first.
 */
package gizz;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Scanner;

import org.junit.jupiter.api.Test;

class PPGparserTest {
  @Test
  void skipToTagMatchesWholeTrimmedLinesOnly() throws Exception {
    // The first line holds the marker inside other text and is passed over; the second matches
    // once trimmed, so the scanner stops just after it.
    Scanner scan = new Scanner("<b>Export Settings</b>\n  Export Settings</b>  \nnext\n");
    PPGparser.skipToTag(scan, PPGparser.COMPANY_EXPORT_SETTINGS);
    assertEquals("next", scan.nextLine());
    // A line that starts with the marker but goes on with more text does not match.
    assertEquals("EOF reached before \"<!-- co_name -->\" was found",
        assertThrows(Exception.class, () -> PPGparser.skipToTag(new Scanner("<!-- co_name --> x\n"), "<!-- co_name -->")).getMessage());
  }

  @Test
  void skipLinesNeedsEveryLine() throws Exception {
    Scanner scan = new Scanner("1\n2\n3\n");
    PPGparser.skipLines(scan, 2);
    assertEquals("3", scan.nextLine());
    assertEquals("EOF reached before the required number of lines",
        assertThrows(Exception.class, () -> PPGparser.skipLines(new Scanner("1\n"), 2)).getMessage());
  }

  @Test
  void findInLineReadsUpToTheNextQuote() {
    assertEquals("42", PPGparser.findInLine("<input name=\"a\" value=\"42\" />", PPGparser.VALUE_TAG));
    // A missing attribute gives an empty string, not null.
    assertEquals("", PPGparser.findInLine("<input type=\"checkbox\" />", PPGparser.CHECKED_TAG));
  }

  @Test
  void parseListKeepsSelectedOptionsAndConsumesTheEndLine() throws Exception {
    // Only B comes back: X also carries selected, but after its value, and is not kept.
    Scanner scan = new Scanner("<option value=\"a\">A</option>\n  <option selected=\"selected\" value=\"b\">B</option>\n"
        + "<option value=\"x\" selected=\"selected\">X</option>\n</select>\nafter\n");
    assertEquals("B", PPGparser.parseList(scan).toString());
    // The closing select line is consumed, so reading resumes on the line after it.
    assertEquals("after", scan.nextLine());
    assertEquals("EOF reached before the end of the list",
        assertThrows(Exception.class, () -> PPGparser.parseList(new Scanner("<option value=\"a\">A</option>\n"))).getMessage());
  }
}
