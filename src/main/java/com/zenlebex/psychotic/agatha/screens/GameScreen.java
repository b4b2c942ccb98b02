package com.zenlebex.psychotic.agatha.screens;

import com.badlogic.gdx.Gdx;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.input.PointAndClickInputProcessor;
import com.zenlebex.psychotic.agatha.world.World;
import com.zenlebex.psychotic.agatha.world.WorldController;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

/**
 * Main play screen. It owns the world, its controller and its renderer, and installs
 * point-and-click input.
 */
public class GameScreen extends BaseScreen {
	
	/* *****************************************************************
	 * CLASS ATTRIBUTES
	 * *****************************************************************/

	/** Game world (logic) */
	private World world;
	/** World controller (game engine) */
	private WorldController worldController;
	/** World renderer */
	private WorldRenderer worldRenderer;

	/* *****************************************************************
	 * CLASS METHODS
	 * *****************************************************************/
	/**
	 * Default constructor
	 * @param gameObject Game object
	 * @param loadSavedGame 'true' if a saved game should be loaded, 'false' otherwise.
	 */
	public GameScreen(Agatha gameObject, boolean loadSavedGame) {
		super(gameObject);

		// Create game world
		this.world = new World(loadSavedGame, gameObject.getAssetManager());

		// The world must exist before textures load, because the mood of its "agatha" entry
		// decides the texture set.
		gameObject.getAssetManager().unloadMenuTextures();
		gameObject.getAssetManager().loadBaseGameTextures();

		// The "agatha" entry must exist, or this throws NullPointerException.
		String mood = world.getCharacters().get("agatha").getMood();

		// A null mood counts as not carnivorist.
		gameObject.getAssetManager().loadCarnivoristTextures(mood != null && mood.equals("carnivorist"));

		// Initialize controller and renderer
		this.worldController = new WorldController(gameObject, this.world, this);
		// The renderer needs the controller, so the controller receives the renderer afterwards
		// through a setter.
		this.worldRenderer = new WorldRenderer(worldController, this.world);
		this.worldController.setWorldRenderer(this.worldRenderer);

		gameObject.getAssetManager().loadFonts();

		// Load input processor for user controls
		Gdx.input.setInputProcessor(new PointAndClickInputProcessor(this.worldController));
		
		// Prepare world
		this.worldController.prepare();

		// Launch intro.
		if (!Agatha.DEBUGGING_SKIP_DIALOG && !loadSavedGame) {
			// The intro plays only for a new game.
			this.worldController.showIntro();
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Clean up the color buffer.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		// Update world
		this.update(delta);
	}

	/**
	 * Updates current game level status.
	 * @param delta Delta time.
	 */
	public void update(float delta)
	{
		// While paused, the world and music volumes freeze but the renderer keeps updating.
		float deltaLevel = limitDelta(delta);

		// Pause level if necessary
		if (!game.isPaused()) {
			// Update level controller
			this.worldController.update(deltaLevel);

			// Update music volumes and blend from one track to another.
			AudioManager.updateMusicVolume(deltaLevel);
		}

		// Update renderer
		this.worldRenderer.update(deltaLevel);
	}
}
