/*
 * Tests drive a SnowStorm window from outside: each test gets a new frame, waits a second, then
 * checks its size, black background, painted pixels, title flake count and key handling. The flake
 * vector is read by reflection from the private cloud field. A separate JVM runs main to check
 * that closing exits with zero.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class SnowStormTest {

    /**
     * JUnit makes one instance per test, so each test gets its own frame, which close disposes
     * afterwards.
     */
    private SnowStorm frame = new SnowStorm();

    @After
    public void close() {
	frame.dispose();
    }

    private Vector flakes() throws Exception {
	Field f = SnowStorm.class.getDeclaredField("cloud");
	f.setAccessible(true);
	return ((Cloud)f.get(frame)).getContent();
    }

    private int count() {
	String t = frame.getTitle();
	// Takes the text after the last space, e.g. "...trådar: 42" gives 42.
	return Integer.parseInt(t.substring(t.lastIndexOf(' ') + 1));
    }

    @Test
    public void snowFallsInABlackWindow() throws Exception {
	Thread.sleep(1000);
	assertTrue(frame.isVisible());
	assertEquals(500, frame.getWidth());
	assertEquals(500, frame.getHeight());
	JPanel p = (JPanel)frame.getContentPane().getComponent(0);
	assertEquals(Color.black, p.getBackground());
	assertTrue(flakes().elementAt(0) instanceof Snow);
	BufferedImage img = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
	SwingUtilities.invokeAndWait(() -> p.paint(img.getGraphics()));
	boolean drawn = false;
	for (int x = 0; x < 500; x++)
	    for (int y = 0; y < 500; y++)
		drawn |= img.getRGB(x, y) != Color.black.getRGB();
	assertTrue(drawn);
	Vector v = flakes();
	Object s = v.elementAt(0);
	// Adds the same flake for 100 iterations, then removes it for 100, while the event thread
	// paints until it ends; the test passes if painting never throws.
	Thread melt = new Thread(() -> { for (int i = 0; i < 10000000; i++) if (i / 100 % 2 == 0) v.add(s); else v.remove(s); });
	SwingUtilities.invokeAndWait(() -> { melt.start(); while (melt.isAlive()) p.paint(img.getGraphics()); });
    }

    @Test
    public void titleCountsTheFlakes() throws Exception {
	Thread.sleep(1000);
	Vector v = flakes();
	SwingUtilities.invokeAndWait(() -> {
	    // Vector's methods lock on itself, so holding its lock fixes the size between painting and
	    // comparing the title.
	    synchronized (v) {
		frame.getContentPane().getComponent(0).paint(new BufferedImage(1, 1, 1).getGraphics());
		assertTrue(v.size() > 0);
		assertEquals("Växelverka med 1 och 2 - antal snöflingor/trådar: " + v.size(), frame.getTitle());
	    }
	});
    }

    @Test
    public void keyOneStopsNewFlakesAndKeyTwoStartsThem() throws Exception {
	Robot r = new Robot();
	Thread.sleep(1000);
	r.keyPress(KeyEvent.VK_1);
	r.keyRelease(KeyEvent.VK_1);
	Thread.sleep(300);
	int stopped = count();
	Thread.sleep(1500);
	assertTrue(count() <= stopped);
	r.keyPress(KeyEvent.VK_2);
	r.keyRelease(KeyEvent.VK_2);
	Thread.sleep(1500);
	assertTrue(count() > stopped);
    }

    @Test
    public void closingTheWindowExitsWithZero() throws Exception {
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
		System.getProperty("java.class.path"), "SnowStormTest").inheritIO().start();
	// False if the child has not exited within 10 seconds.
	assertTrue(p.waitFor(10, java.util.concurrent.TimeUnit.SECONDS));
	assertEquals(0, p.exitValue());
    }

    public static void main(String[] args) {
	SnowStorm s = new SnowStorm();
	// Sends the closing event directly, so the child's exit code comes from the frame's own close
	// handling.
	s.dispatchEvent(new WindowEvent(s, WindowEvent.WINDOW_CLOSING));
    }
}
