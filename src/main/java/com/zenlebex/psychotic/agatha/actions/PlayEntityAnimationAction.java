package com.zenlebex.psychotic.agatha.actions;

import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.Item;
import com.zenlebex.psychotic.agatha.entities.Orientation;
import com.zenlebex.psychotic.agatha.entities.WorldEntity;

/**
 * Plays an animation of a world entity.
 */
public class PlayEntityAnimationAction extends Action {
	
	/** Name of the animation. */
	protected String animationName;
	
	/** Animation mood identifier. */
	protected String animationMood;
	
	/** Animation orientation. */
	protected Orientation orientation;
	
	/** If true the animation will loop. */
	protected boolean loop;
	
	/** Amount of time this animation should last. If this value equals -1 the amount of time won't be taken into account. */
	protected float duration;
	
	/** Character status once the animation has been completed. */
	protected String nextStatus;
	
	/** Character mood once the animation has been completed. */
	protected String nextMood;
	
	/** Character orientation once the animation has been completed. */
	protected Orientation nextOrientation;

	/** If true the animation has already started. */
	protected boolean animationStarted;
	
	/** If true the entity that is playing the animation is a character, so we can use its methods. */
	protected boolean isCharacter;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 * @param animationName
	 *     Name of the animation.
	 * @param animationMood
	 *     Animation mood identifier.
	 * @param orientation
	 *     Animation orientation.
	 * @param loop
	 *     If true the animation will loop.
	 * @param duration
	 *     Amount of time this animation should last. If this value equals -1 the amount of time won't be taken into account.
	 * @param nextStatus
	 *     Character status once the animation has been completed.
	 * @param nextMood
	 *     Character mood once the animation has been completed.
	 * @param nextOrientation
	 *     Character orientation once the animation has been completed.
	 */
	public PlayEntityAnimationAction(WorldEntity entity, String animationName, String animationMood, Orientation orientation, boolean loop,
			float duration, String nextStatus, String nextMood, Orientation nextOrientation) {
		super(ActionType.PLAY_ENTITY_ANIMATION);
		this.entity = entity;
		this.animationName = animationName;
		this.animationMood = animationMood;
		this.orientation = orientation;
		this.loop = loop;
		this.duration = duration;
		this.nextStatus = nextStatus;
		// null, "default" and "null" in any letter case all mean no mood and are stored as null.
		this.nextMood = nextMood == null || nextMood.equalsIgnoreCase("default") || nextMood.equalsIgnoreCase("null") ? null : nextMood;
		this.nextOrientation = nextOrientation;
		
		this.animationStarted = false;
		// Fixed at construction and used to pick the Character or Item calls; a non-character
		// entity must be an Item or those casts fail.
		if (entity instanceof Character) {
			this.isCharacter = true;
		}
		else {
			this.isCharacter = false;
		}
	}

	@Override
	public void update(float delta) {
		if (this.running) {
			// Start the animation in case it has not been played
			if (!this.animationStarted) {
				if (this.isCharacter) {
					// For characters the orientation must not be null, since its text form selects
					// the animation.
					this.assetManager.setCharacterAnimationLooping(this.entity.getName(), this.animationName, this.animationMood, 
							this.orientation.toString().toLowerCase(), this.loop);
					((Character)this.entity).setOrientation(this.orientation);
				}
				else {
					this.assetManager.setItemAnimationLooping(this.entity.getName(), this.animationName, 
							((Item)this.entity).getCurrentStage(), this.loop);
				}
				((WorldEntity)this.entity).setStatus(this.animationName);
				this.animationStarted = true;
			}
			// The action ends when a non looping animation has finished, or when a looping character animation
			// with a specified duration has exceeded that duration
			else if ((this.isCharacter && !this.loop && this.assetManager.isCharacterAnimationFinished(this.entity.getName(), 
					this.animationName, this.animationMood, this.orientation.toString().toLowerCase(), 
					((Character)this.entity).getAnimationTime())) || 
					(this.isCharacter && this.duration != -1f && this.loop && ((Character)this.entity).getAnimationTime() > this.duration) || 
					(!this.isCharacter && this.assetManager.isItemAnimationFinished(this.entity.getName(), this.animationName, 
							((Item)this.entity).getCurrentStage(), ((Item)this.entity).getAnimationTime()))) {
				// Once the animation has finished set the entity status to the next status received as parameter
				((WorldEntity)this.entity).setStatus(this.nextStatus);
				
				if (this.isCharacter) {
					// The next orientation and mood are applied even when null; a null mood clears
					// the character's mood.
					Character character = (Character)this.entity;
					
					// Set also its orientation
					character.setOrientation(this.nextOrientation);
					
					character.setMood(this.nextMood);
					
					// If the character is Agatha and the character mood includes "carnivorist", load the carnivorist textures
					if (character.getName().equals("agatha") && this.nextMood != null && this.nextMood.contains("carnivorist")) {
						// Only for the entity named exactly "agatha" and a mood containing
						// "carnivorist".
						this.assetManager.loadCarnivoristTextures(true);
					}
				}
				
				this.finished();
			}
		}
	}
}
