package com.telvotec.doktor;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The start: runs the app in Robolectric and reads commands from the console, one per line,
 * printing the screen after each. Started by {@link #main} (see start.sh); not a test (its name does
 * not end in Test, so the test run skips it).
 *
 * <pre>
 * dump                 the screen: activity, visible views with ids, list rows, an open dialog, the last toast
 * click ID [ROW]       tap a view (open dialog first, else the screen); with ROW, the view ID in that list row
 * type ID TEXT         type TEXT into a field (replacing what it holds); a dialog's field with no id is field-1, field-2, ...
 * go ID                the keyboard's Go key on a field
 * scroll ID ROW        bring row ROW of the list ID on screen without tapping it
 * back                 the back key
 * launch               tap the app's launcher icon again once its screens are left (stored data and backend kept)
 * scan TEXT            the scanner on screen decodes a QR code holding TEXT
 * wait MS              let the app's clock run MS milliseconds
 * shot FILE            a PNG of the screen (where the machine can draw)
 * quit
 * </pre>
 *
 * Settings (system properties, e.g. {@code ./start.sh -Ddoktor.location=41.0,29.0}):
 * doktor.location "lat,lon" of the device; doktor.camera.picture the file the camera stand-in takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class AppDriver {

    private static final String HELP = "commands: dump | click ID [ROW] | type ID TEXT | go ID | scroll ID ROW | back | launch | scan TEXT"
            + " | wait MS | shot FILE | quit";

    @Test
    public void run() throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Driver driver = new Driver();
        try {
            driver.start();
            out.println(HELP);
            out.print(driver.dump());
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                out.println("> " + line);
                if (line.equals("quit") || line.equals("exit")) break;
                try {
                    if (!run(driver, line, out)) continue;
                } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
                    out.println("! " + e.getMessage());
                } catch (Throwable t) {
                    out.println("! the app failed (on a phone it would close): " + t);
                    printAppFrames(t, out);
                }
                out.print(driver.dump());
                if (driver.isClosed()) out.println("the app has closed; `launch` starts it again, `quit` ends");
            }
        } finally {
            driver.stop();
            out.flush();
        }
    }

    /** Runs one command; false when there is nothing to print after it. */
    private static boolean run(Driver d, String line, PrintStream out) throws Exception {
        String[] w = line.split("\\s+", 2);
        String cmd = w[0];
        String rest = w.length > 1 ? w[1] : "";
        switch (cmd) {
            case "dump":
                return true;
            case "click": {
                String[] a = rest.split("\\s+");
                if (rest.isEmpty() || a.length > 2) throw new IllegalArgumentException("usage: click ID [ROW]");
                if (a.length == 2) d.click(a[0], parseInt(a[1], "ROW"));
                else d.click(a[0]);
                return true;
            }
            case "type": {
                String[] a = rest.split(" ", 2);
                if (rest.isEmpty()) throw new IllegalArgumentException("usage: type ID TEXT");
                d.type(a[0], a.length > 1 ? a[1] : "");
                return true;
            }
            case "go":
                if (rest.isEmpty()) throw new IllegalArgumentException("usage: go ID");
                d.go(rest.trim());
                return true;
            case "scroll": {
                String[] a = rest.split("\\s+");
                if (a.length != 2) throw new IllegalArgumentException("usage: scroll ID ROW");
                d.scroll(a[0], parseInt(a[1], "ROW"));
                return true;
            }
            case "back":
                d.back();
                return true;
            case "launch":
                d.relaunch();
                return true;
            case "scan":
                d.scan(rest);
                return true;
            case "wait":
                d.waitMs(parseInt(rest.trim(), "MS"));
                return true;
            case "shot":
                if (rest.isEmpty()) throw new IllegalArgumentException("usage: shot FILE");
                d.shot(rest.trim());
                out.println("wrote " + new java.io.File(rest.trim()).getAbsolutePath());
                return true;
            case "help":
                out.println(HELP);
                return false;
            default:
                out.println("! unknown command; " + HELP);
                return false;
        }
    }

    /** The stack of a failure down to where the driver called in (the rest is the driver and JUnit). */
    private static void printAppFrames(Throwable t, PrintStream out) {
        for (Throwable c = t; c != null; c = c.getCause() == c ? null : c.getCause()) {
            if (c != t) out.println("  caused by " + c);
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith(Driver.class.getName())) break;
                out.println("    at " + e);
            }
        }
    }

    private static int parseInt(String s, String what) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(what + " must be a number, not " + s);
        }
    }

    /** Runs the launcher through JUnit (Robolectric is bootstrapped by its runner). */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("robolectric.graphicsMode") == null && canDraw()) {
            System.setProperty("robolectric.graphicsMode", "NATIVE"); // for `shot`
        }
        org.junit.runner.Result r = new JUnitCore().run(AppDriver.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Robolectric's native graphics (the pinned nativeruntime-dist-compat 1.0.19) has libraries for
     * x86-64 Linux, macOS and Windows; elsewhere (e.g. Arm Linux) the screen is not drawn.
     */
    private static boolean canDraw() {
        String os = System.getProperty("os.name", "").toLowerCase();
        String arch = System.getProperty("os.arch", "").toLowerCase();
        if (os.contains("mac") || os.contains("windows")) return true;
        return os.contains("linux") && (arch.equals("amd64") || arch.equals("x86_64"));
    }
}
