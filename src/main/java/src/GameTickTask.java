package src;

import java.util.TimerTask;

/** Updates the GameCanvas screen */
final class GameTickTask extends TimerTask {
	private GameCanvas owner;

	public GameTickTask(GameCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		if (GameCanvas.gameRunning && !GameCanvas.paused && !GameCanvas.crashed) {
			
			//Update the game only while it is running, not paused and not crashed
			owner.updateScene();
			owner.checkCollisions();
			
			if(GameCanvas.moveUp || GameCanvas.moveDown)
				owner.playerSprite.nextFrame();
		}
		
		// Runs even while the game is stopped, so the countdown can start play and a finished
		// level can advance.
		owner.updateSelectionBounds();
		owner.updateCountdown();
		
		owner.requestRedraw();
	}
}
