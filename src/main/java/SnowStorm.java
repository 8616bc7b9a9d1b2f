/*
 * Shows a 500 by 500 window in which a Cloud's snowflakes are drawn: a panel thread requests a
 * repaint every 100 ms, each paint puts the current flake count in the title and hands the
 * Graphics to the cloud, and keys 1 and 2 turn flake generation off and on.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SnowStorm extends JFrame {

    private Cloud cloud = new Cloud();
    
    public static void main(String[] args) {
        
	new SnowStorm();
    }
    
    public SnowStorm() {
        SnowPanel panel = new SnowPanel();

        getContentPane().add(panel);
	addWindowListener(new WindowCloser());
	panel.addKeyListener(new GeneratorKeys());
        setSize(500,500);
	show();
	// Focus goes to the panel after the frame is shown, since only the panel's listener hears the
	// key presses.
	panel.requestFocus();
    }
    
    class WindowCloser extends WindowAdapter {
        public void windowClosing(WindowEvent e) {
            // The cloud and panel loops never end on their own, so the process is ended here.
            System.exit(0);
        }
    }    

    class GeneratorKeys extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
	    if (e.getKeyChar() == '1')
	    	cloud.stopGenerator();
	    if (e.getKeyChar() == '2')
	    	cloud.startGenerator();
        }
    }
    
    class SnowPanel extends JPanel implements Runnable {

        Thread thread = new Thread(this);
        
        public SnowPanel() {
            setBackground(Color.black);
            setForeground(Color.white);
            
            thread.start();    
        }
        
        public void run() {
            while (true) {
                try { thread.sleep(100); } catch (Exception e) { }
                repaint();
            }
        }
        
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
	    SnowStorm.this.setTitle("Växelverka med 1 och 2 - antal snöflingor/trådar: " + cloud.getContent().size());
            cloud.paintComponent(g);
        }
                                
    }    
        
}
