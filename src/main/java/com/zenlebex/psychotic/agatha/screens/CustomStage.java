/*
 * Moves a custom cursor image with the pointer when running on desktop with the big cursor size
 * selected, and otherwise leaves input to the normal stage. The image is placed in world units and
 * clamped to the centered area the viewport covers on screen. When the pointer leaves that area,
 * the system pointer is moved back onto its edge. setCursor must be called before any input
 * arrives in this mode, or handleInput hits a null cursor.
 */
package com.zenlebex.psychotic.agatha.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.zenlebex.psychotic.agatha.data.CursorSize;
import com.zenlebex.psychotic.agatha.data.GameSettings;

public class CustomStage extends Stage {

	private Image cursor;
	
	/**
	 * True when the last input on that axis was clamped to the viewport edge.
	 */
	private boolean stopCursorX;
	private boolean stopCursorY;
	
	/**
	 * Last pointer position after clamping, in screen pixels with y growing downward.
	 */
	private int newScreenX;
	private int newScreenY;
	
	/**
	 * Creates a stage with the specified viewport.
	 *
	 * @param viewport
	 */
	public CustomStage(Viewport viewport) {
		super(viewport);
	}
	
	public void setCursor(Image _cursor, boolean _visible) {
		cursor = _cursor;
		cursor.setVisible(_visible);
	}
	
	public void toggleCursorVisibility() {
		cursor.setVisible(!cursor.isVisible());
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (Gdx.app.getType() == Application.ApplicationType.Desktop
				&& GameSettings.currentCursorSize == CursorSize.BIG) {
			handleInput(screenX,screenY);
			return true;
		} else {
			return super.touchDragged(screenX, screenY,pointer);
		}
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		if (Gdx.app.getType() == Application.ApplicationType.Desktop
				&& GameSettings.currentCursorSize == CursorSize.BIG) {
			handleInput(screenX,screenY);
		}
		return super.mouseMoved(screenX, screenY);
	}

	// Keeps the custom cursor inside the viewport and moves it to the pointer position
	private void handleInput(int screenX, int screenY) {
		// The left border is half the unused screen width, in integer division: a 1920-wide screen
		// with a 1440-wide viewport gives 240, so x = 100 becomes 240.
		if (screenX < (Gdx.graphics.getWidth() - getViewport().getScreenWidth())/2) {
			newScreenX = (Gdx.graphics.getWidth() - getViewport().getScreenWidth())/2;
			stopCursorX = true;
		} else if (screenX > (Gdx.graphics.getWidth() - getViewport().getScreenWidth())/2 + getViewport().getScreenWidth()){
			newScreenX = (Gdx.graphics.getWidth() - getViewport().getScreenWidth())/2 + getViewport().getScreenWidth();
			stopCursorX = true;
		} else {
			newScreenX = screenX;
			stopCursorX = false;
		}
		if (screenY < (Gdx.graphics.getHeight() - getViewport().getScreenHeight())/2) {
			newScreenY = (Gdx.graphics.getHeight() - getViewport().getScreenHeight())/2;
			stopCursorY = true;
		} else if (screenY > (Gdx.graphics.getHeight() - getViewport().getScreenHeight())/2 + getViewport().getScreenHeight()) {
			newScreenY = (Gdx.graphics.getHeight() - getViewport().getScreenHeight())/2 + getViewport().getScreenHeight();
			stopCursorY = true;
		} else {
			newScreenY = screenY;
			stopCursorY = false;
		}
		// Subtracts the border, scales screen pixels to world units and flips y, then lowers the
		// image by its height so its top-left corner sits at the pointer: x 960 with border 240,
		// viewport 1440 and world 720 gives 360.
		cursor.setPosition((newScreenX - (Gdx.graphics.getWidth() - getViewport().getScreenWidth())/2)*getViewport().getWorldWidth()/getViewport().getScreenWidth(),
				(Gdx.graphics.getHeight() - newScreenY - (Gdx.graphics.getHeight() - getViewport().getScreenHeight())/2)*getViewport().getWorldWidth()/getViewport().getScreenWidth() - cursor.getHeight());
		// Moves the system pointer only when an axis was clamped.
		if (stopCursorX || stopCursorY) {
			Gdx.input.setCursorPosition(newScreenX, newScreenY);
		}
	}
}
