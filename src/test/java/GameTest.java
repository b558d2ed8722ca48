/*
 * Drives the snake game through its board, snake, options and window to check steering, eating,
 * collisions, pausing and the menus. The helpers poll for asynchronous results, close the message
 * dialogs the game shows, send key presses straight to the board and start the game loop on its
 * own thread. Tests that start the loop end by setting suspendGame so the running thread stops
 * moving the snake.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

// Needs a display: run under xvfb-run -a.
public class GameTest {

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, before the final assertion decides.
		for(int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	// Waits for the message dialog the game shows, closes it and returns its text.
	static String closeDialog() throws Exception {
		// A one-element array lets the lambda record the dialog, since lambdas can only capture
		// effectively final locals.
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for(Window window : Window.getWindows())
				if(window instanceof JDialog && window.isShowing()) found[0] = (JDialog) window;
			return found[0] != null;
		});
		// Reads the message from the first component of the dialog's content pane, which is where
		// JOptionPane message dialogs hold their option pane.
		String message = ((JOptionPane) found[0].getContentPane().getComponent(0)).getMessage().toString();
		// Disposes on the event thread and blocks until that is done, so the game can continue
		// before the text is returned.
		SwingUtilities.invokeAndWait(found[0]::dispose);
		return message;
	}

	static void press(Board board, int keyCode) {
		// Calls the listener directly rather than posting to the event queue, so the key takes
		// effect at once.
		board.keyPressed(new KeyEvent(board, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	// Starts the game loop already resumed, as after the first key press.
	static void play(Board board) {
		// Resuming before the thread starts means the loop moves the snake without waiting for a
		// key.
		board.resume();
		new Thread(board).start();
	}

	static Board boardWithSnakeAt(int x, int y) {
		Board board = new Board();
		board.snake = new Snake(new Point(x, y));
		// Reapplies the board's options once the new snake is in place.
		board.options.setOptions();
		return board;
	}

	@Test
	public void startShowsWindowWithBoardAndMenus() {
		GUI gui = new GUI();
		assertTrue(gui.isShowing());
		assertSame(gui.board, gui.getContentPane());
		assertEquals(400, gui.board.getWidth());
		assertEquals(400, gui.board.getHeight());
		assertEquals("Plik", gui.getJMenuBar().getMenu(0).getText());
		assertEquals("Pomoc", gui.getJMenuBar().getMenu(1).getText());
		gui.dispose();
	}

	@Test
	public void arrowKeysSteerAndReversalIsRefused() {
		Board board = new Board();
		press(board, KeyEvent.VK_DOWN);
		board.snake.move();
		// The snake starts with its head at (100,100) and moves 20 pixels a step, so one step down
		// gives (100,120).
		assertEquals(new Point(100, 120), board.snake.body.getFirst());
		press(board, KeyEvent.VK_UP);
		board.snake.move();
		assertEquals(new Point(100, 140), board.snake.body.getFirst());
		// Two turns within one step must not reverse the snake into its neck.
		press(board, KeyEvent.VK_RIGHT);
		press(board, KeyEvent.VK_UP);
		board.snake.move();
		assertEquals(new Point(120, 140), board.snake.body.getFirst());
	}

	@Test
	public void eatingGrowsSnakeAndScoreAndMovesFood() throws Exception {
		Board board = new Board();
		board.food.getPosition().setLocation(120, 100);
		play(board);
		// Food one step right of the head is eaten on the first move, growing the three-segment
		// body to four.
		waitFor(() -> board.snake.body.size() == 4);
		board.suspendGame = true;
		assertEquals(1, board.getScore());
		Point food = board.food.getPosition();
		assertFalse(board.snake.body.contains(food));
		assertTrue(food.x % Snake.step == 0 && food.y % Snake.step == 0);
		assertTrue(food.x >= 0 && food.x <= 380 && food.y >= 0 && food.y <= 380);
	}

	@Test
	public void gameOverAgainstWallUnlessPassingAndAgainstOwnBody() {
		// A head at 380 stepping right leaves the 400-pixel board.
		Board board = boardWithSnakeAt(380, 100);
		board.snake.move();
		assertTrue(board.snake.gameOver());

		board = boardWithSnakeAt(380, 100);
		board.snake.walkThroughtWall = true;
		board.snake.move();
		assertFalse(board.snake.gameOver());
		assertEquals(new Point(0, 100), board.snake.body.getFirst());
		// Direction 3 from (0,0) wraps the head to (0,380), so it moves up.
		board.snake.setDirection(3);
		board.snake.body.set(0, new Point(0, 0));
		board.snake.move();
		assertFalse(board.snake.gameOver());
		assertEquals(new Point(0, 380), board.snake.body.getFirst());

		Snake snake = new Snake(new Point(100, 100));
		// Adds segments from (60,120) to (120,120); stepping down in direction 1 puts the head on
		// (100,120), inside the body.
		for(int x = 60; x <= 120; x += Snake.step) snake.body.addLast(new Point(x, 120));
		snake.setDirection(1);
		snake.move();
		assertTrue(snake.gameOver());
	}

	@Test
	public void escapePausesAndAnotherKeyResumes() throws Exception {
		Board board = new Board();
		play(board);
		SwingUtilities.invokeLater(() -> press(board, KeyEvent.VK_ESCAPE));
		assertTrue(closeDialog().contains("Gra wstrzymana"));
		// The first sleep lets any step already underway finish before the head is sampled.
		Thread.sleep(900);
		Point paused = new Point(board.snake.body.getFirst());
		Thread.sleep(900);
		assertEquals(paused, board.snake.body.getFirst());
		press(board, KeyEvent.VK_SPACE);
		waitFor(() -> !paused.equals(board.snake.body.getFirst()));
		board.suspendGame = true;
	}

	@Test
	public void nowaGraStartsFreshSnakeWithChosenOptions() {
		GUI gui = new GUI();
		Board board = gui.board;
		board.snake.body.addLast(new Point(40, 100));
		board.options.snakeColor = Color.BLUE;
		board.options.walkThroughtWall = true;
		board.suspendGame = false;
		gui.menuItems[0].doClick();
		assertEquals(3, board.snake.body.size());
		assertEquals(new Point(100, 100), board.snake.body.getFirst());
		assertTrue(board.suspendGame);
		assertEquals(Color.BLUE, board.snake.color);
		assertTrue(board.snake.walkThroughtWall);
		gui.dispose();
	}

	@Test
	public void opcjeCheckBoxSetsWallPassingOnSnake() {
		Board board = new Board();
		assertFalse(board.snake.walkThroughtWall);
		board.options.checkBoxWalkThroughtWall.doClick();
		assertTrue(board.snake.walkThroughtWall);
	}

	@Test
	public void wynikiListsFinishedGames() throws Exception {
		GUI gui = new GUI();
		assertEquals("Wyniki", gui.wyniki());
		// A snake at the right wall ends the game on its first step once resumed, adding one line
		// to the results.
		gui.board.snake = new Snake(new Point(380, 100));
		gui.board.snake.body.addLast(new Point(320, 100));
		gui.board.options.setOptions();
		gui.board.resume();
		assertTrue(closeDialog().contains("Koniec Gry!"));
		assertEquals("Wyniki\n1", gui.wyniki());
		gui.dispose();
	}

	// Run in a separate JVM by the Wyjście test.
	public static void main(String[] args) {
		// The fourth menu item ends the program, so this process should exit.
		new GUI().menuItems[3].doClick();
	}

	@Test
	public void wyjscieEndsTheProgram() throws Exception {
		// Reuses the current Java executable and class path to run GameTest's main.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "GameTest").inheritIO().start();
		try {
			// Fails if the child JVM is still running after 20 seconds; the finally block kills it
			// either way.
			assertTrue(process.waitFor(20, TimeUnit.SECONDS));
		} finally {
			process.destroyForcibly();
		}
	}
}
