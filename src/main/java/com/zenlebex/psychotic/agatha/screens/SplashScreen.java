package com.zenlebex.psychotic.agatha.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.zenlebex.psychotic.agatha.Agatha;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;

/**
 * Shows white, fades in the banner, fades back to white, then switches to MenuScreen.
 */
public class SplashScreen extends BaseScreen {

	/* *****************************************************************
	 * CLASS ATTRIBUTES
	 * *****************************************************************/

	/** Splash width. Calculated on startup based on viewport width. */
	private static float SPLASH_WIDTH;

	/** Splash height. Calculated on startup based on viewport width. */
	private static float SPLASH_HEIGHT;

	/** X location of splash image. Calculated on startup based on viewport dimensions and splash width. */
	private static float SPLASH_LOCATION_X;

	/** Y location of splash image. Calculated on startup based on viewport dimensions and splash height. */
	private static float SPLASH_LOCATION_Y;

	/** Splash image */
	private Image splashImage;

	/** Table where fading color will be drawn */
	private Table fadingTable;

	/** Splash screen stage */
	private Stage stage;

	/** White background texture of the fading table, released at dispose */
	private Texture backgroundTexture;

	/* *****************************************************************
	 * CLASS METHODS
	 * *****************************************************************/

	/**
	 * Constructor
	 * @param agatha Game object
	 */
	public SplashScreen(Agatha agatha) {
		super(agatha);

		// Calculate splash width and position
		SPLASH_WIDTH = viewport.width * 0.5f;
		// These statics are overwritten by every new instance. With a viewport width of 1920, the
		// banner is 960 by about 240.8, at x 480.
		SPLASH_HEIGHT = viewport.width * 0.223f * 9.0f / 16.0f;
		SPLASH_LOCATION_X = (viewport.width - SPLASH_WIDTH) / 2.0f;
		SPLASH_LOCATION_Y = (viewport.height - SPLASH_HEIGHT) / 2.0f;

		// Create stage
		stage = new Stage(new FitViewport(viewport.width, viewport.height));

		// Create fading table
		fadingTable = new Table();

		// Play intro music
		AudioManager.playMusic(MusicName.MENU_INTRO, 0, 0, false);
	}

	@Override
	public void show() {
		// Define splash image
		splashImage = new Image(game.getAssetManager().getZenleBexBanner());
		splashImage.setSize(SPLASH_WIDTH, SPLASH_HEIGHT);
		splashImage.setPosition(SPLASH_LOCATION_X, SPLASH_LOCATION_Y);

		// Define table
		fadingTable.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// The window is never smaller than the viewport, so this table covers the whole stage.
		fadingTable.setPosition(0, 0);
		fadingTable.setColor(new Color(Color.WHITE));
		// The table starts fully opaque so the banner stays hidden during the first delay.
		fadingTable.getColor().a = 1.0f;

		//Define background
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(new Color(Color.WHITE));
		pixmap.fill();
		// A 1x1 white texture is stretched as the background, and fades act on the table's colour
		// alpha.
		backgroundTexture = new Texture(pixmap);
		pixmap.dispose();
		fadingTable.setBackground(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));

		// Define Intro sequence
		fadingTable.addAction(Actions.sequence(
				// Wait 1s (empty white screen)
				Actions.delay(1.0f),
				// Fade out white screen (start displaying splash)
				Actions.fadeOut(0.5f),
				// Delay: show splash screen (3s on desktop, 4s otherwise)
				Actions.delay(Gdx.app.getType() == Application.ApplicationType.Desktop  ? 3.0f : 4.0f),
				// Fade in new white screen
				new Action() {
					@Override
					public boolean act(float delta) {
						// Re-define background color
						Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
						pixmap.setColor(new Color(Color.WHITE));
						pixmap.fill();
						// Sets a fresh white background before the table fades back in, releasing the
						// earlier one.
						backgroundTexture.dispose();
						backgroundTexture = new Texture(pixmap);
						pixmap.dispose();
						fadingTable.setBackground(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));
						return true;
					}
				},
				Actions.fadeIn(0.5f),
				// Wait for 0.25s
				Actions.delay(0.25f),
				// Go to menu screen
				new Action() {
					@Override
					public boolean act(float delta) {
						// Go to menu screen
						game.setScreen(new MenuScreen(game, false, false));
						// Last step of the sequence. Returning true marks this action as finished.
						return true;
					}
			    }
		));

		// Add actors to stage
		stage.addActor(splashImage);
		// Added after the banner so the fading table draws on top of it.
		stage.addActor(fadingTable);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Clean up the color buffer.
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		// The white clear matches the fading colour, so the bars outside the viewport blend in.
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		// Update and draw stage actors.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose() {
		// Dispose stage
		if (stage != null) {
			stage.dispose();
		}
		// Dispose background texture
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
		}
	}

}
