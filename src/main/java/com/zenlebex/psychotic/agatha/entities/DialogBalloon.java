package com.zenlebex.psychotic.agatha.entities;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.zenlebex.psychotic.agatha.common.Polygon;
import com.zenlebex.psychotic.agatha.data.AssetManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageManager;
import com.zenlebex.psychotic.agatha.i18n.LanguageName;
import com.zenlebex.psychotic.agatha.tweens.DialogArrowAccessor;
import com.zenlebex.psychotic.agatha.tweens.TweenTypeName;
import com.zenlebex.psychotic.agatha.world.WorldController;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a dialog balloon that is displayed above a character or centered to the inventory.
 * Handles the drawing of the Balloon itself and returns a map of {@link com.zenlebex.psychotic.agatha.common.Polygon}
 * that make up its bounding boxes (including if the balloon is a selectable option and in that case also returns the arrow bounding boxes)
 * that are later used for input checking in the {@link com.zenlebex.psychotic.agatha.world.WorldController}.
 */
public class DialogBalloon extends BaseEntity{
 
	/**
	 * Screen positions of the option arrows; the x values are the ones the side-to-side tween
	 * targets.
	 */
	protected float leftArrowX;
	protected float leftArrowY;
	protected float rightArrowX;
	protected float rightArrowY;

	public static final String BOUNDING_BOX_BALLOON = "BOUNDING_BOX_BALLOON";
	public static final String BOUNDING_BOX_TAIL = "BOUNDING_BOX_OPTION_TAIL";
	public static final String BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON = "BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON";
	public static final String BOUNDING_BOX_CONFIRMATION_CANCEL_ICON = "BOUNDING_BOX_CONFIRMATION_CANCEL_ICON";
	public static final String BOUNDING_BOX_LEFT_ARROW = "BOUNDING_BOX_LEFT_ARROW";
	public static final String BOUNDING_BOX_RIGHT_ARROW = "BOUNDING_BOX_RIGHT_ARROW";

	protected static final float BALLOON_BB_PADDING = 0.025f;
	//Number of characters per second passed that need to be added to a Label to make up a Dialog
	protected static final float CHARACTERS_PER_SECOND = 60f;
	//Margin of the screen that the Balloon will always have to avoid being cropped at the edges
	protected static final float MIN_BALLOON_MARGIN_TO_STAGE_EDGE = 0.025f;

	//Margin surrounding the balloon that will make text always fit and not be cropped
	protected static final float DIALOG_BALLOON_ARROW_PADDING_X = WorldRenderer.VIEWPORT_WIDTH_PIXELS / 50f;
	protected static final float DIALOG_BALLOON_TEXT_PADDING_X = WorldRenderer.VIEWPORT_WIDTH_PIXELS / 50f;

	protected static final float DIALOG_BALLOON_ARROW_MOVEMENT_OFFSET_X = WorldRenderer.VIEWPORT_WIDTH_PIXELS / 75f;
	
	protected List<Label> textLabels;
	protected List<String> textLines;
	protected String dialogText;
	protected Character speaker;
	protected boolean inInventory, isAnOption, isFirstOption, isLastOption, isOnlyOption, needsConfirmation, fontConfirmation;
	protected Map<String, Polygon> boundingBoxes;
	protected float timeSinceLastCharacter;
	protected boolean allTextDisplayed;
	
	//Location of the left Bottom corner of the Balloon to be drawn at, given the screen coordinates
	//of the anchor point of the Character that will be speaking
	protected Vector2 location;

	/**
	 * @param dialogText text to display on the balloon
	 * @param speaker Character that is speaking, this is needed to check where to draw the
	 *                balloon and taylor it to the anchor point of the Speaker.
	 * @param inInventory if the speaker is the player and is to be represented on the Inventory.
	 * @param isOption if the balloon represents an option to be selected by the player.
	 * @param isOnlyOption if the option being displayed this is also the only one in the group of selectable options.
	 * @param isFirstOption if the option being displayed in the first in the group of selectable options.
	 * @param isLastOption if the option being displayed in the last in the group of selectable options.
	 * @param needsConfirmation if the Balloon represents an option that needs confirmation to be selected.
	 * @param fontConfirmation if the confirmation is the one used to choose the dialog font.
	 * @param overrideText if there is a String to override the text to be displayed in the balloon.
	 * @param assetManager asset manager to load the assets.
	 */
	public DialogBalloon(String dialogText, Character speaker, boolean inInventory, boolean isOption, 
			boolean isOnlyOption, boolean isFirstOption, boolean isLastOption, boolean needsConfirmation, 
			boolean fontConfirmation, String overrideText, AssetManager assetManager) {

		//override the text to display (this is used to override the text of an option with its selected text)
		if(overrideText != null) {
			this.dialogText = overrideText;
		} else {
			this.dialogText = dialogText;
		}
		this.speaker = speaker;
		this.inInventory = inInventory;
		this.isAnOption = isOption;
		this.isFirstOption = isFirstOption;
		this.isLastOption = isLastOption;
		this.isOnlyOption = isOnlyOption;
		this.needsConfirmation = needsConfirmation;
		this.fontConfirmation = fontConfirmation;

		timeSinceLastCharacter = 0;
		allTextDisplayed = false;
		this.assetManager = assetManager;

		// This must run after assetManager is set, because the font comes from it. It must also
		// run before the bounding boxes, which read location, width and height. speaker and the
		// chosen text must be non-null, even for inventory balloons, since both are read
		// unconditionally.
		setSizeAndPosition();
		// With confirmation, the map holds only the accept and cancel keys; no balloon, tail or
		// arrow boxes are built.
		if(needsConfirmation) {
			setConfirmationIconsBoundingBoxes();
		} else {
			setDialogBalloonBoundingBoxes(isOption, isFirstOption, isLastOption, isOnlyOption);
		}


	}


	/**
	 *
	 * @return {@code true} if the Balloon displayed is an option, {@code false} otherwise .
	 */
	public boolean isAnOption() {
		return isAnOption;
	}

	public boolean needsConfirmation(){
		return needsConfirmation;
	}

	public float getLeftArrowX() {
		return leftArrowX;
	}

	public float getRightArrowX() {
		return rightArrowX;
	}

	public void setLeftArrowX(float leftArrowX) {
		this.leftArrowX = leftArrowX;
	}

	public void setRightArrowX(float rightArrowX) {
		this.rightArrowX = rightArrowX;
	}

	/**
	 * Given the text to display, split into different lines.
	 * Depending on its textLabels' length, the width and height of the Balloon is also defined.
	 */
	protected void setSizeAndPosition(){

		textLabels = new ArrayList<Label>();
		textLines = splitDialogText();
		for(String s : textLines) {
			//We need to create a Label with a LabelStyle in order to be able to set the
			//font used by the text of the Label.
			Label.LabelStyle labelStyle = new Label.LabelStyle(assetManager.getDialogFont(), 
					new Color(Color.BLACK));
			textLabels.add(new Label(s, labelStyle));
		}
		// The labels still hold their full lines here, since the Label constructor sizes a label
		// to its text, so the balloon fits the longest line. splitDialogText always returns one or
		// two lines, so at least one label exists.
		width = getMaxLabelWidth();
		
		// These branches reduce to single height up to 22 characters (11 for KO) and double height
		// beyond that. Those are the same limits splitDialogText uses for one line versus two, so
		// both must change together.
		if (LanguageManager.instance.getGameLanguage() != LanguageName.KO) {
			if(dialogText.length()<=10) {
				height = WorldRenderer.DIALOG_HEIGHT_SINGLE;
			}else if(dialogText.length()<=22) {
				height = WorldRenderer.DIALOG_HEIGHT_SINGLE;
			}else if(dialogText.length()<=38) {
				height = WorldRenderer.DIALOG_HEIGHT_DOUBLE;
			}else {
				height = WorldRenderer.DIALOG_HEIGHT_DOUBLE;
			}
		} else {
			if(dialogText.length()<=5) {
				height = WorldRenderer.DIALOG_HEIGHT_SINGLE;
			}else if(dialogText.length()<=11) {
				height = WorldRenderer.DIALOG_HEIGHT_SINGLE;
			}else if(dialogText.length()<=19) {
				height = WorldRenderer.DIALOG_HEIGHT_DOUBLE;
			}else {
				height = WorldRenderer.DIALOG_HEIGHT_DOUBLE;
			}
		}
		

		
		//Used when drawing the Dialog to locate the anchor point of the balloon relative to the position
		//of the anchor point of the Speaker, depending on which direction of the speaker,
		//the balloon will be drawn along one of the axis
		float offsetX = 0, offsetY = 0;
		// Rotation 0 puts the balloon's left edge one tail size right of the anchor, vertically
		// centred on the tail, and 180 mirrors it to the left. Rotations 90 and 270 keep it
		// horizontally centred and shift it one tail size up or down. Any other rotation leaves
		// both offsets zero, centring the balloon horizontally on the anchor.
		if(speaker.getDialogTailRotation() == 0) {
			offsetX = WorldRenderer.DIALOG_TAIL_SIZE + width/2;
			offsetY = (WorldRenderer.DIALOG_TAIL_SIZE - height)/2;
		} else if(speaker.getDialogTailRotation() == 90) {
			offsetY = WorldRenderer.DIALOG_TAIL_SIZE;
		} else if(speaker.getDialogTailRotation() == 180) {
			offsetX = -WorldRenderer.DIALOG_TAIL_SIZE - width/2;
			offsetY = (WorldRenderer.DIALOG_TAIL_SIZE - height)/2;
		} else if(speaker.getDialogTailRotation() == 270) {
			offsetY = -WorldRenderer.DIALOG_TAIL_SIZE;
		}

		if(inInventory) {
			location = new Vector2(
					WorldRenderer.SCREEN_WIDTH_PIXELS/2 + 0.125f*
							WorldRenderer.INVENTORY_WIDTH*WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL - width, 
					WorldRenderer.SCREEN_HEIGHT_PIXELS/2 + 0.42f*WorldRenderer.INVENTORY_HEIGHT*WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL
					- height*0.5f);
		} else {
			location = new Vector2(speaker.getScreenDialogAnchor().x - width/2 + offsetX,
					speaker.getScreenDialogAnchor().y + offsetY);

			//Prevent the balloon from exiting the visible area of the viewport
			if(location.x < WorldRenderer.VIEWPORT_WIDTH_PIXELS*MIN_BALLOON_MARGIN_TO_STAGE_EDGE +
					WorldRenderer.VIEWPORT_X) {
				location.x = MIN_BALLOON_MARGIN_TO_STAGE_EDGE * WorldRenderer.VIEWPORT_WIDTH_PIXELS +
						WorldRenderer.VIEWPORT_X;
			} else if(location.x > WorldRenderer.VIEWPORT_WIDTH_PIXELS*(1-MIN_BALLOON_MARGIN_TO_STAGE_EDGE)
					- width + WorldRenderer.VIEWPORT_X) {
				location.x = WorldRenderer.VIEWPORT_WIDTH_PIXELS*(1-MIN_BALLOON_MARGIN_TO_STAGE_EDGE)
						- width + WorldRenderer.VIEWPORT_X;
			}
		}

		//the Labels have height (otherwise they wouldn't be completely in the center) which
		//we need to be taking into account when setting the position of the Label so it appears
		//centered, below is the math that compensates for it, so it appears in the center
		if(textLabels.size() == 1) {
			Label label = textLabels.get(0);
			if(inInventory) {
				label.setPosition(location.x + width / 2 - label.getPrefWidth() / 2,
						location.y);
			}else {
				label.setPosition(location.x + width / 2 - label.getPrefWidth() / 2,
					location.y + height / 2 - label.getPrefHeight() * 3 / 4);
			}

			// The text is cleared only after positioning. Width and centring were measured from
			// the full text, so the label stays put while updateDialogText reveals it. Options
			// keep their full text and appear at once.
			if(!isAnOption) {
				label.setText("");
			}

		}else if(textLabels.size() == 2) {
			Label label1, label2;
			label1 = textLabels.get(0);
			label2 = textLabels.get(1);
			label1.setPosition(location.x + width/2 - label1.getPrefWidth()/2,
					location.y + height/2 - label1.getPrefHeight()*3/4);
			label2.setPosition(location.x + width/2 - label2.getPrefWidth()/2,
					location.y - label2.getPrefHeight()/2);
			
			if(!isAnOption) {
				label1.setText("");
				label2.setText("");
			}
			
		}
		//If the balloon is an option, position the arrows accordingly depending on where the speaker is
		if(isAnOption && !isOnlyOption) {
			// The arrows' rest positions flank the tail square with a padding gap and are
			// vertically centred on the anchor. Both are computed for every multi-option balloon,
			// although draw skips the left arrow on the first option and the right arrow on the
			// last.
			leftArrowX = speaker.getScreenDialogAnchor().x - WorldRenderer.DIALOG_TAIL_SIZE/2
					- WorldRenderer.DIALOG_ARROW_SIZE - DIALOG_BALLOON_ARROW_PADDING_X;
			leftArrowY = speaker.getScreenDialogAnchor().y - WorldRenderer.DIALOG_ARROW_SIZE/2;

			rightArrowX = speaker.getScreenDialogAnchor().x + WorldRenderer.DIALOG_TAIL_SIZE/2
					+ DIALOG_BALLOON_ARROW_PADDING_X;
			rightArrowY = speaker.getScreenDialogAnchor().y - WorldRenderer.DIALOG_ARROW_SIZE/2;
		
			
			//tween arrows (side to side movement)
			Tween tween = Tween.to(this, DialogArrowAccessor.ARROWS_POSITION_X,
					0.25f).target(leftArrowX - DIALOG_BALLOON_ARROW_MOVEMENT_OFFSET_X,
							rightArrowX + DIALOG_BALLOON_ARROW_MOVEMENT_OFFSET_X).repeatYoyo(-1,
									0f).ease(Quad.INOUT).
					start(WorldController.getTweenManager());
			WorldController.addTween(TweenTypeName.DIALOG_ARROWS_MOVEMENT, tween);
		}
	}

	/**
	 * Set the Balloon's bounding boxes, to be used when getting input from the player
	 * to check if a balloon has been clicked.
	 * @param isOption if the Balloon is one of the options in a group of multiple options.
	 * @param isFirstOption if the Balloon is that group's first option.
	 * @param isLastOption if the Balloon is that group's last option.
	 * @param isOnlyOption if the Balloon is that group's only option.
	 */
	protected void setDialogBalloonBoundingBoxes(boolean isOption, boolean isFirstOption,
			boolean isLastOption, boolean isOnlyOption){
		
		boundingBoxes = new HashMap<String, Polygon>();


		Vector2 p1, p2, p3, p4;
		//Balloon bounding box
		p1 = new Vector2(location.x - WorldRenderer.VIEWPORT_WIDTH_PIXELS*BALLOON_BB_PADDING,
				location.y + height);
		p2 = new Vector2(location.x + width + WorldRenderer.VIEWPORT_WIDTH_PIXELS*BALLOON_BB_PADDING,
				location.y + height);
		p3 = new Vector2(location.x + width + WorldRenderer.VIEWPORT_WIDTH_PIXELS*BALLOON_BB_PADDING, 
				location.y);
		p4 = new Vector2(location.x - BALLOON_BB_PADDING*WorldRenderer.VIEWPORT_WIDTH_PIXELS, 
				location.y);
		boundingBoxes.put(BOUNDING_BOX_BALLOON, new Polygon(new Array<Vector2>(
				new Vector2[]{p1, p2, p3, p4})));

		//Tail bounding box (the bounding box is exactly as the tail's sprites)
		//We need to know if the balloon goes with the inventory or with a character so we check
		//the bounding box of the tail accordingly
		if(inInventory){
			p1 = new Vector2(WorldRenderer.VIEWPORT_WIDTH_PIXELS*0.16f -
					WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.VIEWPORT_X,
							WorldRenderer.VIEWPORT_HEIGHT_PIXELS*0.38f - WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.VIEWPORT_Y);
			p2 = new Vector2(WorldRenderer.VIEWPORT_WIDTH_PIXELS*0.16f -
					WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.DIALOG_TAIL_SIZE + WorldRenderer.VIEWPORT_X,
							WorldRenderer.VIEWPORT_HEIGHT_PIXELS*0.38f - WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.VIEWPORT_Y);
			p3 = new Vector2(WorldRenderer.VIEWPORT_WIDTH_PIXELS*0.16f -
					WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.DIALOG_TAIL_SIZE + WorldRenderer.VIEWPORT_X,
							WorldRenderer.VIEWPORT_HEIGHT_PIXELS*0.38f - WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.DIALOG_TAIL_SIZE + WorldRenderer.VIEWPORT_Y);
			p4 = new Vector2(WorldRenderer.VIEWPORT_WIDTH_PIXELS*0.16f -
					WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.VIEWPORT_X,
					WorldRenderer.VIEWPORT_HEIGHT_PIXELS*0.38f - WorldRenderer.DIALOG_TAIL_SIZE/2
					+ WorldRenderer.DIALOG_TAIL_SIZE + WorldRenderer.VIEWPORT_Y);
		} else {
			// The tail is drawn in this square and rotated about its centre. A multiple of 90
			// degrees leaves the square unchanged, so one box fits every such rotation.
			p1 = new Vector2(speaker.getScreenDialogAnchor().x -
					WorldRenderer.DIALOG_TAIL_SIZE/2, 
					speaker.getScreenDialogAnchor().y + WorldRenderer.DIALOG_TAIL_SIZE);
			p2 = new Vector2(speaker.getScreenDialogAnchor().x + 
					WorldRenderer.DIALOG_TAIL_SIZE/2, 
					speaker.getScreenDialogAnchor().y + WorldRenderer.DIALOG_TAIL_SIZE);
			p3 = new Vector2(speaker.getScreenDialogAnchor().x + 
					WorldRenderer.DIALOG_TAIL_SIZE/2, 
					speaker.getScreenDialogAnchor().y);
			p4 = new Vector2(speaker.getScreenDialogAnchor().x - 
					WorldRenderer.DIALOG_TAIL_SIZE/2, 
					speaker.getScreenDialogAnchor().y);
		}
		boundingBoxes.put(BOUNDING_BOX_TAIL, new Polygon(new Array<Vector2>(
				new Vector2[]{p1, p2, p3, p4})));
		//Arrow bounding boxes (the bounding box is exactly as the arrows' sprites)
		if(isOption && !isOnlyOption) {
			if(!isFirstOption){
				// Matches the left arrow's rest square: one arrow size wide, ending one padding
				// gap left of the tail.
				p1 = new Vector2(speaker.getScreenDialogAnchor().x -
						WorldRenderer.DIALOG_TAIL_SIZE/2 - WorldRenderer.DIALOG_ARROW_SIZE
						- DIALOG_BALLOON_ARROW_PADDING_X, speaker.getScreenDialogAnchor().y
						+ WorldRenderer.DIALOG_ARROW_SIZE/2); 
				p2 = new Vector2(speaker.getScreenDialogAnchor().x -
						WorldRenderer.DIALOG_TAIL_SIZE/2 - DIALOG_BALLOON_ARROW_PADDING_X,
						speaker.getScreenDialogAnchor().y + WorldRenderer.DIALOG_ARROW_SIZE/2);
				p3 = new Vector2(speaker.getScreenDialogAnchor().x - 
						WorldRenderer.DIALOG_TAIL_SIZE/2 - DIALOG_BALLOON_ARROW_PADDING_X,
						speaker.getScreenDialogAnchor().y - WorldRenderer.DIALOG_ARROW_SIZE/2);
				p4 = new Vector2(speaker.getScreenDialogAnchor().x -
						WorldRenderer.DIALOG_TAIL_SIZE/2 - WorldRenderer.DIALOG_ARROW_SIZE -
						DIALOG_BALLOON_ARROW_PADDING_X, speaker.getScreenDialogAnchor().y 
						- WorldRenderer.DIALOG_ARROW_SIZE/2);
				boundingBoxes.put(BOUNDING_BOX_LEFT_ARROW, new Polygon(new Array<Vector2>(
						new Vector2[]{p1, p2, p3, p4})));
			}
			if(!isLastOption){
				p1 = new Vector2(speaker.getScreenDialogAnchor().x +
						WorldRenderer.DIALOG_TAIL_SIZE/2 + DIALOG_BALLOON_ARROW_PADDING_X,
						speaker.getScreenDialogAnchor().y + WorldRenderer.DIALOG_ARROW_SIZE/2);
				p2 = new Vector2(speaker.getScreenDialogAnchor().x +
						WorldRenderer.DIALOG_TAIL_SIZE/2 + WorldRenderer.DIALOG_ARROW_SIZE +
						DIALOG_BALLOON_ARROW_PADDING_X, speaker.getScreenDialogAnchor().y 
						+ WorldRenderer.DIALOG_ARROW_SIZE/2); 
				p3 = new Vector2(speaker.getScreenDialogAnchor().x + WorldRenderer.DIALOG_TAIL_SIZE/2 +
						WorldRenderer.DIALOG_ARROW_SIZE + DIALOG_BALLOON_ARROW_PADDING_X,
						speaker.getScreenDialogAnchor().y - WorldRenderer.DIALOG_ARROW_SIZE/2);
				p4 = new Vector2(speaker.getScreenDialogAnchor().x +
						WorldRenderer.DIALOG_TAIL_SIZE/2 + DIALOG_BALLOON_ARROW_PADDING_X, 
						speaker.getScreenDialogAnchor().y - WorldRenderer.DIALOG_ARROW_SIZE/2);
				boundingBoxes.put(BOUNDING_BOX_RIGHT_ARROW, new Polygon(new Array<Vector2>(
						new Vector2[]{p1, p2, p3, p4})));
			}
		}

	}

	/**
	 * Sets the Accept and Cancel's icons bounding boxes.
	 * Independent on the Character that it's speaking but on the font confirmation in place,
	 * directly proportional to the player's inventory size.
	 */
	protected void setConfirmationIconsBoundingBoxes(){

		boundingBoxes = new HashMap<String, Polygon>();

		Vector2 acceptIconPosition = new Vector2
				(WorldRenderer.SCREEN_WIDTH_PIXELS/2 + 
						-0.3699f*WorldRenderer.INVENTORY_WIDTH
								*WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
								WorldRenderer.SCREEN_HEIGHT_PIXELS/2 + 
								0.3729f*WorldRenderer.INVENTORY_HEIGHT*WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL);

		Vector2 cancelIconPosition = new Vector2
		(WorldRenderer.SCREEN_WIDTH_PIXELS/2 + 
				(fontConfirmation ? -0.255f : -0.225f)*WorldRenderer.INVENTORY_WIDTH
				*WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
				WorldRenderer.SCREEN_HEIGHT_PIXELS/2 + 
				0.3729f*WorldRenderer.INVENTORY_HEIGHT*WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL);


		Vector2 p1, p2, p3, p4;

		//Accept icon bounding box
		p1 = new Vector2(acceptIconPosition.x - ((fontConfirmation) ? 0.5f : 0.7f)
				*WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE,
						acceptIconPosition.y + WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.33f); 
		p2 = new Vector2(acceptIconPosition.x + ((fontConfirmation) ? 1.2f : 0.9f)
				*((fontConfirmation) ? WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.5f : 
					WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE),
					acceptIconPosition.y + WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.33f); 
		p3 = new Vector2(acceptIconPosition.x + 
				((fontConfirmation) ? 1.2f : 0.9f)*
				((fontConfirmation) ? WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.5f : 
					WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE),
					acceptIconPosition.y - WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*0.33f);
		p4 = new Vector2(acceptIconPosition.x -  ((fontConfirmation) ? 0.5f : 0.7f)
				*WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE,
						acceptIconPosition.y - WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*0.33f); 

		boundingBoxes.put(BOUNDING_BOX_CONFIRMATION_ACCEPT_ICON, new Polygon(
				new Array<Vector2>(new Vector2[]{p1, p2, p3, p4})));

		//Cancel icon bounding box
		p1 = new Vector2(cancelIconPosition.x - ((fontConfirmation) ? 0.2f : 0.7f)
				*WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE,
				cancelIconPosition.y + WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.33f); 
		p2 = new Vector2(cancelIconPosition.x + ((fontConfirmation) ? 1.4f : 0.9f)
				*((fontConfirmation) ? WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.5f : 
					WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE),
					cancelIconPosition.y + 1.33f*WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE); 
		p3 = new Vector2(cancelIconPosition.x + 
				((fontConfirmation) ? 1.4f : 0.9f)*
				((fontConfirmation) ? WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*1.5f : 
					WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE),
					cancelIconPosition.y - WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*0.33f);
		p4 = new Vector2(cancelIconPosition.x -  ((fontConfirmation) ? 0.2f : 0.7f)
				*WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE,
						cancelIconPosition.y - 0.33f*WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE); 

		boundingBoxes.put(BOUNDING_BOX_CONFIRMATION_CANCEL_ICON, new Polygon(
				new Array<Vector2>(new Vector2[]{p1, p2, p3, p4})));
	}

	public Map<String, Polygon> getBoundingBoxes() {
		return boundingBoxes;
	}

	/**
	 * Splits a text String into multiple Strings so that they can be placed in multiple Labels that
	 * when added to the screen form a Balloon.
	 * Texts longer than the single-line limit are split into two different lines, at the first
	 * blank found searching backwards from the middle of the string. Short texts are added as a
	 * single line.
	 * @return List<String> lines the text of the lines.
	 */
	private List<String> splitDialogText() {
		List<String> lines = new ArrayList<String>();

		//if we don't have to split, just add a single line
		if((LanguageManager.instance.getGameLanguage() != LanguageName.KO && dialogText.length() <= 22) || (
			LanguageManager.instance.getGameLanguage() == LanguageName.KO && dialogText.length() <= 11	)) {
			lines.add(dialogText);
		} else {

			//define a position to split between 1st and 2nd lines
			int blankPosition = new StringBuilder(dialogText).reverse().toString().indexOf(" ", dialogText.length() / 2);

			//split into two lines
			lines.add(dialogText.substring(0, dialogText.length() - 1 - blankPosition).trim());
			lines.add(dialogText.substring(dialogText.length() - 1 - blankPosition).trim());
		}



		return lines;
	}

	/**
	 * Method used to update the Labels, responsible for adding characters to the Label over time,
	 * so that one at a time they make up the complete text of a Dialog.
	 * @param delta time since last frame is rendered
	 */
	public void updateDialogText(float delta) {

		timeSinceLastCharacter += delta;
		// Only whole characters are added, and the accumulator keeps the fraction. At 60 per
		// second a 0.05 s frame adds 3 characters, while a 0.025 s frame adds 1 and keeps the
		// remaining half character of time.
		int charactersToAdd = (int) Math.floor(timeSinceLastCharacter*CHARACTERS_PER_SECOND);

		if(charactersToAdd != 0) {
			timeSinceLastCharacter -= charactersToAdd / CHARACTERS_PER_SECOND;
		}

		//actually add characters depending on how many Labels this Ballon is made of
		if(textLabels.size() == 1) {
			if(textLabels.get(0).getText().length() != textLines.get(0).length()) {
				textLabels.get(0).setText(textLines.get(0).
						subSequence(0, Math.min(textLines.get(0).length(), 
						textLabels.get(0).getText().length() + charactersToAdd)));
			} else {
				allTextDisplayed = true;
			}
		} else if(textLabels.size() == 2) {
			if(textLabels.get(0).getText().length() != textLines.get(0).length()) {
				textLabels.get(0).setText(textLines.get(0).
						subSequence(0, Math.min(textLines.get(0).length(), 
								textLabels.get(0).getText().length() + charactersToAdd)));
			}else if(textLabels.get(1).getText().length() != textLines.get(1).length()) {
				textLabels.get(1).setText(textLines.get(1).
						subSequence(0, Math.min(textLines.get(1).length(), 
								textLabels.get(1).getText().length() + charactersToAdd)));
			} else{
				allTextDisplayed = true;
			}
		}

	}

	/**
	 *
	 * @return {@code true} if the Labels that make up this Balloon are completely drawn on screen.
	 */
	public boolean isAllTextDisplayed() {
		return allTextDisplayed;
	}

	/**
	 * Displays completely the text that the Labels hold.
	 */
	public void displayAllText() {
		// Shows every line at once and sets the flag immediately, without waiting for another
		// updateDialogText call.
		if(textLabels.size() == 1) {
			textLabels.get(0).setText(textLines.get(0));
		} else if(textLabels.size() == 2) {
				textLabels.get(0).setText(textLines.get(0));
				textLabels.get(1).setText(textLines.get(1));	
		}
		

		allTextDisplayed = true;
	}

	private float getMaxLabelWidth() {
		// -1 could only be returned with no labels, which splitDialogText never produces.
		float maxWidth = -1;

		for(Label l : textLabels) {
			if(l.getWidth() > maxWidth) {
				maxWidth = l.getWidth();
			}
		}
		return maxWidth;
	}
	
	@Override
	public void draw(SpriteBatch batch) {

		//Draw the tail of the balloon depending on the speaker's rotation, that sets whether it is
		//drawn to the left, right, top or bottom of the speaker
		if(speaker.isDialogTailVisible()) {
			if(inInventory) {
				// In the inventory the tail has a fixed place and is always turned 180 degrees,
				// whatever the speaker's rotation. Only isDialogTailVisible is taken from the
				// speaker.
				batch.draw(assetManager.getDialogTail(isAnOption),
						WorldRenderer.SCREEN_WIDTH_PIXELS/2 + 0.16f*WorldRenderer.INVENTORY_WIDTH*
						WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
						WorldRenderer.SCREEN_HEIGHT_PIXELS/2 +
						0.38f*WorldRenderer.INVENTORY_HEIGHT*WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL,
						WorldRenderer.DIALOG_TAIL_SIZE/2,
						WorldRenderer.DIALOG_TAIL_SIZE/2,
						WorldRenderer.DIALOG_TAIL_SIZE, WorldRenderer.DIALOG_TAIL_SIZE, 1, 1, 180);
			} else {
				batch.draw(assetManager.getDialogTail(isAnOption), 
						speaker.getScreenDialogAnchor().x - WorldRenderer.DIALOG_TAIL_SIZE/2, 
						speaker.getScreenDialogAnchor().y, WorldRenderer.DIALOG_TAIL_SIZE/2, 
						WorldRenderer.DIALOG_TAIL_SIZE/2, WorldRenderer.DIALOG_TAIL_SIZE, 
						WorldRenderer.DIALOG_TAIL_SIZE, 1, 1, speaker.getDialogTailRotation());
			}

		}

		//Depending on how long the dialog Text is, draw the Balloon's background using one of
		//four different sprites

		
		if (LanguageManager.instance.getGameLanguage() != LanguageName.KO) {
			// Inventory balloons always fall through to the last sprite. Outside the inventory,
			// the limits 10, 22 and 38 (5, 11 and 19 for KO) pick one of four sprites, with the
			// fourth used for anything longer.
			if(dialogText.length() <= 10 && !inInventory) {
				batch.draw(assetManager.getDialogBalloon(isAnOption, false, false),
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}else if(dialogText.length() <= 22 && !inInventory) {
				batch.draw(assetManager.getDialogBalloon(isAnOption, false, true), 
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}else if(dialogText.length() <= 38  && !inInventory) {
				batch.draw(assetManager.getDialogBalloon(isAnOption, true, false), 
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}else {
				batch.draw(assetManager.getDialogBalloon(isAnOption, true, true), 
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}
		} else {
			if(dialogText.length() <= 5 && !inInventory) {
				batch.draw(assetManager.getDialogBalloon(isAnOption, false, false),
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}else if(dialogText.length() <= 11 && !inInventory) {
				batch.draw(assetManager.getDialogBalloon(isAnOption, false, true), 
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}else if(dialogText.length() <= 19  && !inInventory) {
				batch.draw(assetManager.getDialogBalloon(isAnOption, true, false), 
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}else {
				batch.draw(assetManager.getDialogBalloon(isAnOption, true, true), 
						location.x-DIALOG_BALLOON_TEXT_PADDING_X, location.y,
						width+DIALOG_BALLOON_TEXT_PADDING_X*2, height); 
			}
		}
		 

		for(Label label : textLabels) {
			// Each label is resized every frame to the whole balloon area before drawing.
			label.setSize(width, height);
			label.draw(batch, 1);
		}

		//draw the arrow icons if we're looking at options and those options are not the first or the last
		if(isAnOption && !isOnlyOption) {
			if(!isFirstOption) {
				// Drawn at the tweened leftArrowX and rotated 180 degrees about its centre, so it
				// points the opposite way from the right arrow.
				batch.draw(assetManager.getDialogOptionArrow(), leftArrowX, leftArrowY, 
						WorldRenderer.DIALOG_ARROW_SIZE/2, WorldRenderer.DIALOG_ARROW_SIZE/2, 
						WorldRenderer.DIALOG_ARROW_SIZE, 
						WorldRenderer.DIALOG_ARROW_SIZE, 1, 1, 180);
			}
			if(!isLastOption) {
				batch.draw(assetManager.getDialogOptionArrow(), rightArrowX, rightArrowY, 
						WorldRenderer.DIALOG_ARROW_SIZE/2, WorldRenderer.DIALOG_ARROW_SIZE/2, 
						WorldRenderer.DIALOG_ARROW_SIZE, 
						WorldRenderer.DIALOG_ARROW_SIZE, 1, 1, 0);
			}
		}
		//draw the confirmations if we must do it
		if(needsConfirmation) {

			// Font confirmation icons are drawn twice as wide as the plain accept and cancel
			// icons, at the same height.
			batch.draw(fontConfirmation ? assetManager.getCurrentDialogFontIcon() : 
				assetManager.getDialogAccept() , 
					WorldRenderer.SCREEN_WIDTH_PIXELS/2 + 
					-0.3999f*WorldRenderer.INVENTORY_WIDTH
							*WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
							WorldRenderer.SCREEN_HEIGHT_PIXELS/2 + 
					0.3729f*WorldRenderer.INVENTORY_HEIGHT*WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL,
					fontConfirmation ? WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*2 : 
						WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE,
					WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE);


			batch.draw(fontConfirmation ? assetManager.getNotCurrentDialogFontIcon() : 
				assetManager.getDialogCancel() , 
					WorldRenderer.SCREEN_WIDTH_PIXELS/2 + 
				-0.255f*WorldRenderer.INVENTORY_WIDTH
						*WorldRenderer.PIXEL_BY_WORLD_UNITS_HORIZONTAL,
						WorldRenderer.SCREEN_HEIGHT_PIXELS/2 + 
					0.3729f*WorldRenderer.INVENTORY_HEIGHT*WorldRenderer.PIXEL_BY_WORLD_UNITS_VERTICAL,
					fontConfirmation ? WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE*2 : 
						WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE,
					WorldRenderer.DIALOG_CONFIRMATION_ICON_SIZE);
		}
	}
	
	@Override
	public void update(float delta) {
	}

}
