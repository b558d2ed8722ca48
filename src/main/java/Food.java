import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Random;

public class Food {
	Point position = new Point();
	Random random = new Random();
	
	Food(){
		setNewPosiotion();
	}
	
	Point getPosition(){
		return position;
	}
	
	//losowe pole planszy 400x400: x i y to wielokrotności Snake.step od 0 do 380
	void setNewPosiotion(){
		position.setLocation(random.nextInt(400/Snake.step)*Snake.step, random.nextInt(400/Snake.step)*Snake.step);
	}
	
	void draw(Graphics g){
		g.setColor(Color.RED);
		g.fillRect(position.x, position.y, Snake.step, Snake.step);
	}
}
