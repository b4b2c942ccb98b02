package com.zenlebex.psychotic.agatha.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.Agatha;

/**
 * Base for all screens. It keeps a viewport rectangle centred in the window, limited to 4:3 or
 * 16:9, recomputes it on every resize and applies it at the start of render.
 */
public abstract class BaseScreen implements Screen {

	/* *****************************************************************
	 * STATIC ATTRIBUTES / METHODS
	 * *****************************************************************/

	/** Max framerate coded on the game */
	protected static final float MAX_FPS = 60.0f;

	/** Maximum aspect ratio for panoramic mode */
	public static final float MAX_WORLD_ASPECT_RATIO = 16.0f / 9.0f;

	/** Minimum aspect ratio for non-panoramic mode */
	public static final float MIN_WORLD_ASPECT_RATIO = 4.0f / 3.0f;

	/* *****************************************************************
	 * CLASS ATTRIBUTES
	 * *****************************************************************/

	/** Game object */
	protected Agatha game;

	/** Viewport specifications */
	protected Rectangle viewport;

	/* *****************************************************************
	 * CLASS METHODS
	 * *****************************************************************/

	/**
	 * Constructor
	 * @param _game Game object
	 */
	public BaseScreen (Agatha _game) {
		// Store game
		game = _game;

		// Adjust aspect ratio
		adjustAspectRatio(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Stores viewport width based on screen and aspect ratio specifications
	 * @param _screenWidth Screen width in pixels
	 * @param _screenHeight Screen height in pixels
	 */
	protected void adjustAspectRatio(int _screenWidth, int _screenHeight) {
		// Create viewport vector
		Vector2 vec = new Vector2(0, 0);

		// Adjust aspect ratio if necessary
		float width = _screenWidth;
		float height = _screenHeight;
		float aspectRatio = width / height;
		// If the window is wider than 16:9, the width is cut and centred. For example, 2560x1080
		// gives width 1920 and x 320.
		if (!Agatha.NON_PANORAMIC_MODE_FORCED && aspectRatio > MAX_WORLD_ASPECT_RATIO) {
			width = height * MAX_WORLD_ASPECT_RATIO;
			vec.x	= (_screenWidth - width) / 2.0f;
		} else if ((Agatha.NON_PANORAMIC_MODE_FORCED && aspectRatio > MIN_WORLD_ASPECT_RATIO)) {
			width = height * MIN_WORLD_ASPECT_RATIO;
			vec.x	= (_screenWidth - width) / 2.0f;
		} else if (MIN_WORLD_ASPECT_RATIO > aspectRatio) {
			height = width / MIN_WORLD_ASPECT_RATIO;
			vec.y = (_screenHeight - height) / 2.0f;
		}

		// Store viewport dimensions
		viewport = new Rectangle(vec.x, vec.y, width, height);
	}

	/**
	 * Get viewport specifications
	 * @return Viewport specifications.
	 */
	public Rectangle getViewport() {
		return viewport;
	}

	/**
	 * Limits an input delta so max framerate respects specs.
	 * @param _delta Renderer 'delta' parameter
	 * @return Delta value to be processed on this frame.
	 */
	public float limitDelta(float _delta) {
		// Caps a step at 1/60 s (about 0.0167). Slower frames make the game run slower instead of
		// taking bigger steps.
		return Math.min(_delta, (1.0f/MAX_FPS));
	}

	/* *****************************************************************
	 * LIBGDX SCREEN METHODS
	 * *****************************************************************/

	@Override
	public void show() {
	}

	/**
	 * Subclasses call this first so the viewport is set before they draw.
	 */
	@Override
	public void render(float delta) {
		// Apply the viewport.
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
	}

	@Override
	public void resize(int width, int height) {
		// Adjust screen if necessary
		adjustAspectRatio(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Hiding disposes the screen, so a subclass's dispose runs when the game switches away from
	 * it.
	 */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
	}
}
