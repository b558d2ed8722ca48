/*
 * Builds the main window with a two-menu bar whose six items all report to one listener, and sets
 * the game board as a 400 by 400 content pane that listens to its own keys. The constructor starts
 * the board's game loop on a new thread before showing the window. Menu actions start a new game,
 * open the options window, list past scores, exit, or show fixed text in dialogs.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class GUI extends JFrame implements ActionListener{
	JMenuBar menuBar = new JMenuBar();
	JMenu menuPlik = new JMenu("Plik");
	JMenu menuPomoc = new JMenu("Pomoc");
	JMenuItem [] menuItems = {new JMenuItem("Nowa Gra"),new JMenuItem("Opcje"),new JMenuItem("Wyniki"),new JMenuItem("Wyjście"), new JMenuItem("O programie"), new JMenuItem("Autor")};
	
	Board board = new Board();
	
	GUI(){
		super("Multiwąż");
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setJMenuBar(menuBar);
		//Dodajemy zakładki
		menuBar.add(menuPlik); 
		menuBar.add(menuPomoc);
		// i elementy zakładek
		menuPlik.add(menuItems[0]); 
		menuPlik.add(menuItems[1]); 
		menuPlik.add(menuItems[2]); 
		menuPlik.addSeparator();
		menuPlik.add(menuItems[3]);
		menuPomoc.add(menuItems[4]); 
		menuPomoc.add(menuItems[5]); 
		
		for(JMenuItem menuItem : menuItems){
			menuItem.addActionListener(this);
		}
		
		// This size matches the 0 to 399 play area that Board draws and Snake checks against.
		board.setPreferredSize(new Dimension(400,400));
		setContentPane(board);

		board.addKeyListener(board);
		(new Thread(board)).start();
		
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new GUI();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Each item is matched by identity against its array slot, so the slot order must agree
		// with how the items were placed in the menus.
		if(source == menuItems[0]){
			board.newGame();
		}
		if(source == menuItems[1]){
			board.showOptionsFrame();
		}
		if(source == menuItems[2]){
			JOptionPane.showMessageDialog(null, wyniki());
		}
		if(source == menuItems[3]){
			System.exit(0);
		}
		if(source == menuItems[4]){
			JOptionPane.showMessageDialog(null, oProgramie());
		}
		if(source == menuItems[5]){
			JOptionPane.showMessageDialog(null, "Autor: Jan Kowalski");
		}
	}

	private String oProgramie() {
		return "Gra w popularnego węża.\n"+
		"Aby się poruszać, użyj strzałek na klawiaturze.\n"+
		"Aby wstrzymać grę naciśnij klawisz ESCape\n"+"\n"+
		"Gra w wersji 1.1"; 
	}
	
	/**
	 * Lists scores in the order the games ended, one per line under the heading; with no finished
	 * games only the heading is returned.
	 */
	String wyniki() {
		String tmp = "Wyniki";
		for(int score : board.scores){
			tmp += "\n"+score;
		}
		return tmp;
	}
}
