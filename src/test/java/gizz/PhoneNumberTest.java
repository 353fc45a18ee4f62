/*
 * Checks PhoneNumber built from a dashed string, from three numbers and from three strings, its
 * zero-padded toString, clone, and the messages for bad input.
 */
package gizz;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PhoneNumberTest {
  @Test
  void parsesPadsAndClones() throws Exception {
    PhoneNumber phone = new PhoneNumber("514-555-0123");
    assertEquals(514, phone.getFirst());
    // The third part 0123 is held as 123; toString pads it back to four digits.
    assertEquals(123, phone.getThird());
    assertEquals("514-555-0123", phone.toString());
    // 7 pads to 007 and 42 to 0042.
    assertEquals("819-007-0042", new PhoneNumber(819, 7, 42).toString());
    PhoneNumber copy = phone.clone();
    assertNotSame(phone, copy);
    assertEquals("514-555-0123", copy.toString());
  }

  @Test
  void rejectsBadFormatsAndRanges() {
    assertEquals("Bad format 5145550123 (need xxx-yyy-zzzz)",
        assertThrows(Exception.class, () -> new PhoneNumber("5145550123")).getMessage());
    // The expected message has no space between the bad part and the text.
    assertEquals("5a4needs to be a number", assertThrows(Exception.class, () -> new PhoneNumber("5a4-555-0123")).getMessage());
    // Area 99 is refused and shown padded as 099.
    assertEquals("Invalid Regional Code : 099", assertThrows(Exception.class, () -> new PhoneNumber(99, 555, 123)).getMessage());
    // A part above the allowed digits is refused; the message shows the second and third parts
    // together.
    assertEquals("Invalid number : 1000-0123", assertThrows(Exception.class, () -> new PhoneNumber("514", "1000", "123")).getMessage());
    assertEquals("Invalid number : 555-10000", assertThrows(Exception.class, () -> new PhoneNumber(514, 555, 10000)).getMessage());
  }
}
