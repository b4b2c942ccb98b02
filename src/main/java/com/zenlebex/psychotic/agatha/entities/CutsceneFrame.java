/*
 * Shows one still image of a cutscene with its dialogue line typed out below it at a fixed rate.
 * The constructor looks up the localized line, sets the frame and text rectangles, and builds a
 * label that starts empty. Each update reveals more characters as time builds up, and draw paints
 * the frame image and then the label. Calling displayAllText skips the typing, and
 * isAllTextDisplayed reports when the whole line is showing.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.screens.BaseScreen;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

public class CutsceneFrame extends BaseEntity {
  /**
   * At 50 characters per second, one character appears every 0.02 seconds.
   */
  protected static final float CHARACTERS_PER_SECOND = 50.0f;
  protected int frameIndex;
  protected String text;
  /**
   * Seconds built up but not yet turned into characters; update keeps the fractional remainder
   * here so no time is lost between frames.
   */
  protected float timeSinceLastCharacter;
  protected boolean allTextDisplayed;
  protected Label textLabel;
  protected Vector2 frameLocation;
  protected float textAreaWidth;
  protected float textAreaHeight;
  protected Vector2 textLocation;

  public CutsceneFrame(String name, int frameIndex, String text, AssetManager assetManager) {
    this.name = name;
    this.frameIndex = frameIndex;

    // The text argument is passed as a key to getDialogLine, and the line it returns is what gets
    // typed out and measured.
    this.text = LanguageManager.instance.getDialogLine(text);
    this.timeSinceLastCharacter = 0;
    this.allTextDisplayed = false;
    this.assetManager = assetManager;

    // MAX_WORLD_ASPECT_RATIO is 16/9. At 16:9 or wider the frame fills the viewport; narrower
    // screens get a letterboxed 16:9 frame.
    float screenAspectRatio = WorldRenderer.VIEWPORT_WIDTH_PIXELS / WorldRenderer.SCREEN_HEIGHT_PIXELS;
    if (screenAspectRatio >= BaseScreen.MAX_WORLD_ASPECT_RATIO) {
      this.frameLocation = new Vector2(WorldRenderer.VIEWPORT_X, WorldRenderer.VIEWPORT_Y);
      this.width = WorldRenderer.VIEWPORT_WIDTH_PIXELS;
      this.height = WorldRenderer.VIEWPORT_HEIGHT_PIXELS;

      this.textAreaWidth = WorldRenderer.VIEWPORT_WIDTH_PIXELS;
      // The text area is the bottom sixth (0.167) of the frame height.
      this.textAreaHeight = WorldRenderer.VIEWPORT_HEIGHT_PIXELS * 0.167f;

      // The text is centred horizontally on the screen and sits 0.75% of the frame height above
      // the frame's bottom edge.
      this.textLocation = new Vector2(WorldRenderer.SCREEN_WIDTH_PIXELS / 2,
                                      WorldRenderer.VIEWPORT_Y + (WorldRenderer.VIEWPORT_HEIGHT_PIXELS * 0.0075f));
    } else {
      // The y offset centres the 16:9 band vertically; with a 1600 by 1200 viewport the band is
      // 900 high and starts (1200 - 900) / 2 = 150 up.
      this.frameLocation = new Vector2(WorldRenderer.VIEWPORT_X,
                                       (WorldRenderer.VIEWPORT_HEIGHT_PIXELS - (WorldRenderer.VIEWPORT_WIDTH_PIXELS / BaseScreen.MAX_WORLD_ASPECT_RATIO)) / 2);
      this.width = WorldRenderer.VIEWPORT_WIDTH_PIXELS;
      this.height = WorldRenderer.VIEWPORT_WIDTH_PIXELS / BaseScreen.MAX_WORLD_ASPECT_RATIO;

      this.textAreaWidth = WorldRenderer.VIEWPORT_WIDTH_PIXELS;
      this.textAreaHeight = this.height * 0.167f;

      this.textLocation = new Vector2(WorldRenderer.SCREEN_WIDTH_PIXELS / 2,
                                      (WorldRenderer.VIEWPORT_HEIGHT_PIXELS - (WorldRenderer.VIEWPORT_WIDTH_PIXELS / BaseScreen.MAX_WORLD_ASPECT_RATIO)) / 2 + (this.height * 0.0075f));
    }

    // This must run after textLocation is set, because the label is positioned from it.
    this.prepareTextLabel();
  }

  private void prepareTextLabel() {
    this.textLabel = new Label(this.text, new Label.LabelStyle(this.assetManager.getCutsceneFont(), new Color(Color.BLACK)));
    // The label is placed using the preferred width of the full line, measured before it is
    // cleared, so the finished line is centred and the label does not shift as characters appear.
    this.textLabel.setPosition(this.textLocation.x - this.textLabel.getPrefWidth() / 2, this.textLocation.y);
    this.textLabel.setText(""); // clear the label
  }

  public void displayAllText() {
    this.textLabel.setText(this.text);
    this.allTextDisplayed = true;
  }

  public boolean isAllTextDisplayed() {
    return this.allTextDisplayed;
  }

  @Override
  public void update(float deltaTime) {
    this.timeSinceLastCharacter += deltaTime;
    // Example: with 0.005 s left over and a delta of 0.05 s, 0.055 * 50 = 2.75 gives 2 new
    // characters and 0.015 s carried over.
    int numNewCharacters = (int) Math.floor(this.timeSinceLastCharacter * CHARACTERS_PER_SECOND);
    if (numNewCharacters != 0) {
      // restart the timer for the next characters, keeping the time left over
      this.timeSinceLastCharacter -= numNewCharacters / CHARACTERS_PER_SECOND;
    }

    // The completion flag is set on the call after the last character is appended; Math.min keeps
    // a large step from going past the end of the text.
    if (this.textLabel.getText().length() != this.text.length()) {
      // there are still characters to be appended
      this.textLabel.setText(this.text.subSequence(0,
          Math.min(this.text.length(), this.textLabel.getText().length() + numNewCharacters)));
    } else {
      // all text displayed
      this.allTextDisplayed = true;
    }
  }

  @Override
  public void draw(SpriteBatch batch) {
    batch.draw(this.assetManager.getCutsceneFrame(this.name, this.frameIndex),
               this.frameLocation.x,
               this.frameLocation.y,
               this.width,
               this.height);

    // The size is set again before every draw, so the label always fills the text area.
    this.textLabel.setSize(this.textAreaWidth, this.textAreaHeight);
    this.textLabel.draw(batch, 1.0f);
  }
}
