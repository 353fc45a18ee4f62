/*
 * Drives NicBot against a real Swing window: Tab moves focus from the first field to the second,
 * "Hi all" is typed with Shift for the capital, and Enter fires the second field's action. It
 * needs a display.
 */
package gizz.robot;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FlowLayout;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class NicBotTest {
  @Test
  void typesTabTextWithACapitalAndEnter() throws Exception {
    NicBot bot = new NicBot();
    JFrame frame = new JFrame("NicBot");
    JTextField first = new JTextField(10), second = new JTextField(10);
    // AtomicBoolean, since the listener runs on the event thread.
    AtomicBoolean entered = new AtomicBoolean();
    second.addActionListener(e -> entered.set(true));
    // Builds and shows the window on the event thread and returns only when that is done.
    SwingUtilities.invokeAndWait(() -> {
      frame.setLayout(new FlowLayout());
      frame.add(first);
      frame.add(second);
      frame.pack();
      frame.setVisible(true);
      first.requestFocus();
    });
    try {
      // Waits up to 50 times 100 ms, five seconds, for focus, then types anyway.
      for (int i = 0; i < 50 && !first.hasFocus(); i++)
        bot.delay(100);
      bot.typeTab();
      bot.keyType("Hi all");
      bot.typeEnter();
      // Lets the queued key events finish before the field is read.
      bot.waitForIdle();
      assertEquals("Hi all", second.getText());
      assertTrue(entered.get());
    } finally {
      frame.dispose();
    }
  }
}
