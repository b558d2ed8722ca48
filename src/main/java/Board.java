/*
 * Runs one snake game on a 400 by 400 panel. A background thread in run() moves the snake every
 * 400 ms, checks for a crash, lets it eat and repaints, while key presses on the Swing thread
 * steer it and pause or resume it. The two threads share the suspendGame flag and hand control
 * over with wait and notify on the board's monitor. Each finished game's score is appended to
 * scores.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Board extends JPanel implements KeyListener, Runnable{
	Options options = new Options(this);
	Snake snake;
	Food food;
	//wyniki gier zakończonych od uruchomienia programu
	ArrayList<Integer> scores = new ArrayList<Integer>();
	
	volatile boolean suspendGame;
	
	public Board(){
		 this.setFocusable(true);
		 newGame();
	}

	/**
	 * Replaces the snake and food and starts paused; setOptions must run after the new snake
	 * exists, because it writes the chosen color and wall rule into board.snake.
	 */
	void newGame(){
		this.snake = new Snake(new Point(100,100));
		this.food = new Food();
		suspendGame = true;
		options.setOptions();
	}
	
	synchronized void resume(){
		suspendGame = false;
		notify();
	}
	
	void suspendGame(){
		suspendGame = true;
		JOptionPane.showMessageDialog(null, "ESC - Gra wstrzymana\nNaciśnij klawisz aby kontynuować");
	}
	
	/**
	 * The snake starts with three segments, so a body of 5 gives a score of 2.
	 */
	int getScore(){
		return snake.body.size()-3;
	}
	void showOptionsFrame(){
		suspendGame();
		options.setVisible(true);
	}
	
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		g.drawString("Wynik: "+ getScore(), 10,20);
		
		//linie odgraniczające obszar gry:
		g.drawLine(0,0,0,399);
		g.drawLine(0,399,399,399);
		g.drawLine(399,399,399,0);
		g.drawLine(399,0,0,0);
		
		snake.draw(g);
		food.draw(g);
		
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		//kierunki: 0 - prawo, 1 - dół, 2 - lewo, 3 - góra
		switch(e.getKeyCode()){
		case KeyEvent.VK_LEFT: snake.setDirection(2); break;
		case KeyEvent.VK_UP: snake.setDirection(3); break;
		case KeyEvent.VK_RIGHT: snake.setDirection(0); break;
		case KeyEvent.VK_DOWN: snake.setDirection(1); break;
		}
		
		// Any key other than ESC, arrows included, wakes the paused loop.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
			suspendGame();
		}
		else resume();
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void run() {
		while(true){
			if(suspendGame){
				synchronized(this){
					try { wait();} 
					catch (InterruptedException e) {e.printStackTrace();}
				}
			}
			
			try {Thread.sleep(400);} 
			catch (InterruptedException e) {e.printStackTrace();}
			
			snake.move();
			
			// After a crash the thread waits for a key press, then newGame sets the pause flag
			// again, so the next pass waits for one more key before the first step.
			if(snake.gameOver()){
				scores.add(getScore());
				JOptionPane.showMessageDialog(null, "Koniec Gry!\nTwój wynik to: "+getScore());
				
				synchronized(this){
					try { wait();} 
					catch (InterruptedException e) {e.printStackTrace();}
				}
				
				newGame();
			}
			snake.eat(food);
			
			repaint();
		}
	}
}
