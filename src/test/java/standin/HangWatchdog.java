package standin;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener (pom.xml): a test that runs for 5 minutes has hung, so this prints where every thread
 * stands and ends the test JVM, and the build fails with that dump instead of waiting for CI's time limit.
 */
public class HangWatchdog extends RunListener {
    private static final long LIMIT_MS = 5 * 60 * 1000;
    private final Timer timer = new Timer("hang-watchdog", true);
    private TimerTask running;

    @Override
    public synchronized void testStarted(Description test) {
        running = new TimerTask() {
            @Override
            public void run() {
                StringBuilder dump = new StringBuilder("HangWatchdog: " + test.getDisplayName() + " has run for 5 minutes\n");
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    dump.append('"').append(thread.getKey().getName()).append("\" ").append(thread.getKey().getState()).append('\n');
                    for (StackTraceElement frame : thread.getValue()) dump.append("\tat ").append(frame).append('\n');
                }
                // the JVM's own stderr, not surefire's channel, which the halt below can cut before it is sent
                new PrintStream(new FileOutputStream(FileDescriptor.err), true).println(dump);
                Runtime.getRuntime().halt(3);
            }
        };
        timer.schedule(running, LIMIT_MS);
    }

    @Override
    public synchronized void testFinished(Description test) {
        running.cancel();
    }
}
