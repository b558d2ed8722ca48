/*
 * Models the snake as a list of points 20 pixels apart, head first. move shifts it one cell in the
 * current direction and keeps the dropped tail in last, eat can put that tail back to grow by one,
 * and gameOver checks walls and self-collision, wrapping the head when wall passing is on. move,
 * eat, setDirection and draw lock the snake, since the game thread and the Swing thread both use
 * it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.LinkedList;

public class Snake {
	Color color = Color.GREEN;
	LinkedList<Point> body = new LinkedList<Point>();
	boolean walkThroughtWall = true;
	Point last;
	static final int step = 20;
	//kierunki: 0 - prawo, 1 - dół, 2 - lewo, 3 - góra
	private int direction = 0;
	private int movedDirection = 0;
	
	/**
	 * From (100,100) this builds (100,100), (80,100) and (60,100) facing right; the caller's point
	 * is moved in place.
	 */
	Snake(Point startPoint){
		body.add(new Point(startPoint));
		startPoint.translate(-step, 0);
		body.add(new Point(startPoint));
		startPoint.translate(-step, 0);
		body.add(new Point(startPoint));
		last = startPoint;
	}
	
	synchronized void move(){
		Point head = new Point(body.getFirst());
		int dx=0 ,dy=0;
		switch(direction){
		case 0: dx = step; dy= 0; break;
		case 1: dx = 0; dy= step; break;
		case 2: dx = -step; dy= 0; break;
		case 3: dx = 0; dy= -step; break;
		}
		movedDirection = direction;
		head.translate(dx,dy);
		body.addFirst(head);
		// last keeps the removed tail so eat can add it back after this step.
		last = body.getLast();
		body.removeLast();
	}
	
	synchronized void eat(Food food){
		if(body.getFirst().equals(food.getPosition())){
			// Moves the food again until it lands on no segment.
			body.addLast(last);
			do{
				food.setNewPosiotion();
			}
			while(body.contains(food.getPosition()));
			
		}
	}
	
	synchronized void setDirection(int direction){
		// Rejects reversing against the last step taken: after a step right (0), asking for 2 gives
		// (2+2)%4 = 0 and is ignored, even if another turn was asked for before the next step.
		if(movedDirection != (direction+2)%4)this.direction = direction%4;
	}
	
	void setColor(Color newColor){
		color = newColor;
	}
	boolean gameOver(){
		Point head = body.getFirst();
		
		// With wrapping on, the head is moved in place: x = -20 becomes 380 and x = 400 becomes 0.
		if(head.x < 0 || head.x >= 400 || head.y < 0 || head.y >= 400){
			if(!walkThroughtWall)return true;
			if(head.x < 0){
				head.x= 400-step;
			}
			if(head.x > 400-step){
				head.x = 0;
			}
			if(head.y < 0){
				head.y = 400-step;
			}
			if(head.y > 400-step){
				head.y = 0;
			}
		}
		
		// Checks the head against every other segment, using a copy so the real body is not
		// changed.
		LinkedList<Point> body = new LinkedList<Point>(this.body);
		body.removeFirst();
		if(body.contains(head)){
			return true;
		}
		else return false;
	}
	
	synchronized void draw(Graphics g){
		g.setColor(color);
		for(Point point : body){
			g.fillOval(point.x, point.y, step, step);
		}
	}
	
	public String toString(){
		String tmp = "";
		for(Point point : body){
			tmp += "("+point.x+", "+point.y+");\n";
		}
		return tmp;
	}
	
	
}
