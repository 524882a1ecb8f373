/*
 * Stand-in for the smart watch and its host application (see README): the start. Runs the
 * extension under Robolectric on the folder -Dwatch.files (sample files when not given), runs the
 * ';'-separated commands of -Dwatch.do and prints every screen; bitmaps go to -Dwatch.out.
 */
package watch;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchHost {
    @Test
    public void run() throws IOException {
        System.setErr(new QuietErr(System.err));
        String files = System.getProperty("watch.files", "");
        Watch watch = new Watch(files.isEmpty() ? null : new File(files),
                new File(System.getProperty("watch.out", "target/watch")));
        watch.installHost();
        watch.start();
        System.out.println("registration: " + watch.registration);
        System.out.println(watch.screen());
        for (String command : System.getProperty("watch.do", "").split(";")) {
            if (!command.trim().isEmpty()) {
                System.out.println("> " + command.trim());
                watch.run(command);
                System.out.println(watch.screen());
            }
        }
    }

    /** Drops Robolectric's line for every broadcast, which would bury the screens. */
    static class QuietErr extends PrintStream {
        QuietErr(PrintStream err) {
            super(err, true);
        }

        @Override
        public PrintStream format(String format, Object... args) {
            return format.startsWith("Intent = ") ? this : super.format(format, args);
        }
    }
}
