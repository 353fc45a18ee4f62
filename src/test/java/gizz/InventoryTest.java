/*
 * Checks toString on a bare Inventory: the separate make shows instead of makemodeltrim, a true
 * site prints 1 and a null one x.
 */
package gizz;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InventoryTest {
  @Test
  void makeModelTrimWinOverTheCombinedFieldAndABadSiteGivesX() throws Exception {
    Inventory item = new Inventory();
    item.makemodeltrim = "Honda Civic LX";
    item.make = "Honda";
    item.sites.add(true);
    item.sites.add((Boolean) null);
    assertEquals("   0 Honda   0 0 1 x 0/0/0 0/0/0", item.toString());
  }
}
