/*
 * A single snowflake runs as its own thread, started once it is built; each step it drifts up to
 * two pixels sideways within 0 to 492 and falls one pixel, then it removes itself from its cloud
 * once y reaches 473.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

class Snow extends Thread {

    private static Random rnd = new Random();
    private Cloud cloud = null;
    private int x = rnd.nextInt(492);
    private int y = 0;
    private int size = rnd.nextInt(5) + 1;
    private Color color = Color.white;
    
    public Snow(Cloud cloud) {
	
	this.cloud = cloud;
	start();
    }
    
    public Color getColor() {
        
        return color;
    }
    
    private int getNewX() {
        
        if (rnd.nextBoolean()) {
            x += rnd.nextInt(3);
            if (x > 492) x = 492;
        } else {
            x -= rnd.nextInt(3);	    
            if (x < 0) x = 0;
        }
        
        return x;
    }
    
    public void paintComponent(Graphics g) {
        g.setColor(color);
        g.fillOval(x,y,size,size);
    }
    
    public void run() {
        while (y != 473) {
            // Larger flakes fall faster
            int sleep = 700 / (size * 2);
            // The pause is 1 to 700/(2*size) ms, so a size-1 flake waits up to 350 ms and a size-5
            // flake up to 70 ms.
            int delay = rnd.nextInt(sleep) + 1;
            
            try { sleep(delay); } catch (Exception e) { }
            x = getNewX();
            y++;
            
            // About one step in ten the flake is drawn white, otherwise gray.
            if (rnd.nextInt(100) < 10) {
                color = Color.white;
            } else {
                color = Color.gray;
            }             
        }
        
        cloud.getContent().remove(this);
    }

}
