/*
 * Exercises NicList with the constructor flag true and false through add, remove, empty, toString
 * and NicIterator, and checks the X messages for bad links, null data and bad indexes.
 */
package gizz.list;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NicListTest {
  /**
   * Adds each string in order, so index i holds things[i].
   */
  static NicList<String> listOf(boolean dbl, String... things) throws Exception {
    NicList<String> list = new NicList<String>(dbl);
    for (String t : things)
      list.add(t);
    return list;
  }

  @Test
  void addsItemsAndNodeChains() throws Exception {
    NicList<String> list = listOf(true, "a", "b");
    NicNode<String> chain = new NicNode<String>("c");
    chain.setAfter(new NicNode<String>("d"));
    // Adding a node brings the whole chain after it: the length goes from 2 to 4.
    list.add(chain);
    assertEquals(4, list.getLength());
    assertEquals("abcd", list.toString());
    assertEquals(2, NicList.countNodes(chain));
    assertEquals("d", list.getIterator().getThing(3));
    // A node made with false as its second argument is refused by this list, made with true.
    assertEquals(X.BAD_LINK, assertThrows(Exception.class, () -> list.add(new NicNode<String>("e", false))).getMessage());
    assertEquals(X.NULL_DATA, assertThrows(Exception.class, () -> list.add((NicNode<String>) null)).getMessage());
  }

  @Test
  void removesFirstMiddleAndLastInBothLinkTypes() throws Exception {
    for (boolean dbl : new boolean[] {true, false}) {
      NicList<String> list = listOf(dbl, "a", "b", "c", "d", "e");
      // Indexes shift after each remove: abcde loses a, then index 1 of bcde is c, then index 2 of
      // bde is e.
      assertEquals("a", list.remove(0).getThing());
      assertEquals("c", list.remove(1).getThing());
      assertEquals("e", list.remove(2).getThing());
      assertEquals("bd", list.toString());
      // Adding after the last item was removed checks that f lands after d.
      list.add("f");
      assertEquals("bdf", list.toString());
      // Index 3 equals the length, one past the end.
      assertEquals(X.BAD_LIST_IDX, assertThrows(Exception.class, () -> list.remove(3)).getMessage());
      list.empty();
      assertTrue(list.isEmpty());
      assertEquals("List is empty", list.toString());
    }
  }

  @Test
  void iteratesBothWaysAndChecksIndexes() throws Exception {
    NicIterator<String> iter = listOf(true, "a", "b", "c").getIterator();
    // A new iterator sits before the first item, so reading it throws.
    assertEquals(X.BEFORE_FIRST, assertThrows(Exception.class, iter::getThing).getMessage());
    assertTrue(iter.last());
    assertTrue(iter.previous());
    assertEquals("b", iter.getThing());
    assertTrue(iter.previous());
    // previous at index 0 returns false and stays there.
    assertFalse(iter.previous());
    assertEquals(0, iter.getIndex());
    iter.goToIndex(2);
    // next on the last item returns false and stays on c.
    assertFalse(iter.next());
    assertEquals("c", iter.getThing());
    assertEquals("b", iter.getThing(1));
    assertEquals(X.BAD_LIST_IDX, assertThrows(Exception.class, () -> iter.getThing(3)).getMessage());
    assertEquals(X.BAD_LIST_IDX, assertThrows(Exception.class, () -> iter.goToIndex(-1)).getMessage());
    // With the flag false, previous from the start gives false.
    assertFalse(listOf(false, "a").getIterator().previous());
    assertFalse(new NicList<String>().getIterator().first());
  }
}
