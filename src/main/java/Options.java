/*
 * Keeps the player's snake color and wall-passing choice in a separate window and copies them onto
 * the board's current snake, both when a control is used and, through Board.newGame, onto every
 * new snake.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Options extends JFrame implements ActionListener{
	JPanel optionPanel = new JPanel();	
	Board board;
	
	Color snakeColor = Color.GREEN; 
	boolean walkThroughtWall = false;

	JButton snakeColorButton = new JButton("Wybież kolor węża");
	JCheckBox checkBoxWalkThroughtWall = new JCheckBox("Przechodzić przez ściany?");
	
	/**
	 * While the board is still setting up its fields it has no snake, so this constructor does not
	 * touch board.snake.
	 */
	public Options(Board board){
		this.board = board;
		
		add(optionPanel);
		optionPanel.add(snakeColorButton);
		optionPanel.add(checkBoxWalkThroughtWall);
		
		snakeColorButton.addActionListener(this);
		checkBoxWalkThroughtWall.addActionListener(this);
		
		setLocationRelativeTo(null);
		pack();
	}
	
	void setOptions(){
		board.snake.setColor(snakeColor);
		board.snake.walkThroughtWall = walkThroughtWall;
		board.repaint();
	}
	
	void showOptions(){
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();	
		if(source == snakeColorButton){
			Color chosen = JColorChooser.showDialog(null, "Wybież kolor wężą", snakeColor);
			//anulowanie wyboru zostawia poprzedni kolor
			if(chosen != null){
				snakeColor = chosen;
			}
		}
		if(source == checkBoxWalkThroughtWall){
			walkThroughtWall = checkBoxWalkThroughtWall.isSelected();
		}
		// Runs for either control, so every click reapplies both settings and repaints the board.
		setOptions();
	}

	
}
