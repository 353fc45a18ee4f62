/*
 * Runs URLsaver.main on a list of three file URLs, the middle one missing, and expects the files
 * image001 and image003: a failed line is skipped but still uses up its number.
 */
package gizz;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class URLsaverTest {
  @Test
  void savesEachLineAndSkipsABadOneWhileTheNumberGoesOn(@TempDir Path dir) throws Exception {
    Path a = Files.writeString(dir.resolve("a.jpg"), "first");
    Path b = Files.writeString(dir.resolve("b.jpg"), "second");
    Path list = Files.write(dir.resolve("urls.txt"),
        List.of(a.toUri().toString(), dir.resolve("missing.jpg").toUri().toString(), b.toUri().toString()));
    Path out = dir.resolve("out");

    // The arguments are the URL list file, then the output folder.
    URLsaver.main(new String[] {list.toString(), out.toString()});

    // The folder gets a backslash, so on Linux the files land beside it as "out\imageNNN.jpg".
    assertEquals("first", Files.readString(dir.resolve("out\\image001.jpg")));
    assertFalse(new File(out + "\\image002.jpg").exists());
    assertEquals("second", Files.readString(dir.resolve("out\\image003.jpg")));
  }
}
