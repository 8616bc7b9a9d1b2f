/*
 * Generates snowflakes on its own thread and keeps the falling ones in a shared Vector; while
 * generation is on, a new Snow is added every 10 to 209 ms, and each flake later removes itself.
 */
import java.awt.Graphics;
import java.util.Random;
import java.util.Vector;

class Cloud implements Runnable {

	private Vector content = new Vector();
	private boolean generate = true;
	private Random rnd = new Random();
	private Thread thread = new Thread(this);

	public Cloud() {
	    thread.start();
	}
	
	public void stopGenerator() {
	    generate = false;	    
	}

	public void startGenerator() {
	    generate = true;	    
	}

	public Vector getContent() {
	    return content;	    
	}
	
	public void paintComponent(Graphics g) {
	  // Holding the Vector's lock keeps flakes from being added or removed while the list is
	  // walked by index.
	  synchronized (content) {
	  for (int i=0;i<content.size();i++)
			((Snow)content.elementAt(i)).paintComponent(g);
	  }
	}
	
	public void run() {
	    while (true) {
	        int delay = rnd.nextInt(200)+10;

	        try { thread.sleep(delay); } catch (Exception e) { }

	        if (generate) 
		    content.add(new Snow(this));
	    }
	}
	
}
