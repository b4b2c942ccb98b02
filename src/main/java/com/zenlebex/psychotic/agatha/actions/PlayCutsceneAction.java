package com.zenlebex.psychotic.agatha.actions;

import com.badlogic.gdx.utils.Timer;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneEndEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneStartEvent;
import com.zenlebex.psychotic.agatha.actions.events.CutsceneUpdateEvent;
import com.zenlebex.psychotic.agatha.actions.listeners.CutsceneEndEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.CutsceneStartEventListener;
import com.zenlebex.psychotic.agatha.actions.listeners.CutsceneUpdateEventListener;
import com.zenlebex.psychotic.agatha.audio.AudioManager;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.audio.SoundName;
import com.zenlebex.psychotic.agatha.cutscenes.FrameData;
import com.zenlebex.psychotic.agatha.entities.Character;
import com.zenlebex.psychotic.agatha.entities.CutsceneFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a slide-show cutscene.
 */
public class PlayCutsceneAction extends Action {
	
	/** Current frame being displayed. */
	protected CutsceneFrame currentFrame;
	
	/** Frame skipping countdown. */
	protected Timer.Task frameSkipTask;
	
	/** Name of the cutscene. */
	protected String cutsceneName;
	
	/** Frames for the cutscenes. */
	protected List<FrameData> frames;
	
	/** Index of the current frame being displayed. */
	protected int currentFrameIndex;
	
	/** Index of the current text line. */
	protected int currentTextLineIndex;
	
	/** Indicates that we should skip to the next line of text or frame. */
	protected boolean skip;
	
	/** If true we already have the next frame skipping scheduled. */
	protected boolean skipScheduled;
	
	/** List of cutscene start event listeners. */
	protected List<CutsceneStartEventListener> cutsceneStartEventListeners;
	
	/** List of cutscene update event listeners. */
	protected List<CutsceneUpdateEventListener> cutsceneUpdateEventListeners;
	
	/** List of cutscene end event listeners. */
	protected List<CutsceneEndEventListener> cutsceneEndEventListeners;
	
	/**
	 * Creates the action.
	 * @param entity
	 *     Entity that performs the action.
	 * @param cutsceneName
	 *     Name of the cutscene.
	 * @param frames
	 *     Frames for the cutscenes.
	 */
	public PlayCutsceneAction(Character entity, String cutsceneName, List<FrameData> frames) {
		super(ActionType.PLAY_CUTSCENE);
		this.entity = entity;
		this.cutsceneName = cutsceneName;
		this.frames = frames;
		// -1 marks "not started": the first running update sets both indices to 0 and fires the
		// start event.
		this.currentFrameIndex = -1;
		this.currentTextLineIndex = -1;
		this.skip = false;
		this.skipScheduled = false;
		
		this.cutsceneStartEventListeners = new ArrayList<CutsceneStartEventListener>();
		this.cutsceneUpdateEventListeners = new ArrayList<CutsceneUpdateEventListener>();
		this.cutsceneEndEventListeners = new ArrayList<CutsceneEndEventListener>();
	}

	@Override
    public void update(float delta) {
		if (this.running) {
			// If we have just started the action we notify cutscene start event
			if (this.currentFrameIndex == -1) {
				this.currentFrameIndex = 0;
				this.currentTextLineIndex = 0;
				
				this.currentFrame = new CutsceneFrame(this.cutsceneName, this.currentFrameIndex,
						this.frames.get(this.currentFrameIndex).getText().get(this.currentTextLineIndex),
						this.assetManager);
				
				final SoundName soundName;
				
				this.notifyListenersCutsceneStart(this.currentFrame);
						
				// Play music
				MusicName music = this.frames.get(this.currentFrameIndex).getMusic();
				if (music != null) {
					AudioManager.playMusic(music, 0f, this.frames.get(this.currentFrameIndex).getPreviousMusicFadeOut(), true);
				}
				else {
					// Music is only stopped when the frame names no music and asks for a stop;
					// otherwise the current music keeps playing.
					if (this.frames.get(this.currentFrameIndex).shouldStopMusic()) {
						AudioManager.stopMusic(0f);
					}
				}

				// Play sound
				soundName = this.frames.get(this.currentFrameIndex).getSound();
				if (soundName != null) {
					// The sound is delayed by the frame's sound delay; the scheduled task is not
					// kept, so skipping the frame does not cancel it.
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							AudioManager.playSound(soundName, false);
						}
					}, this.frames.get(this.currentFrameIndex).getSoundDelay());
				}

				// Set the first frame's music and sound volumes, as for every later frame
				FrameData firstFrame = this.frames.get(this.currentFrameIndex);
				if (firstFrame.getMusicVolume() != -1f) {
					AudioManager.setMusicVolume(firstFrame.getMusicVolume(), music == null);
				}
				if (firstFrame.getSoundToUpdateVolume() != null && firstFrame.getSoundVolume() != -1f) {
					AudioManager.setSoundVolume(firstFrame.getSoundToUpdateVolume(), firstFrame.getSoundVolume());
				}
			}
			else {
				// Each skip advances one stage: reveal the whole current line, then the next line,
				// then the next frame, and after the last frame end the cutscene.
				if (this.skip) {
					// First check if we should display all text on the current frame
					if (!this.currentFrame.isAllTextDisplayed()) {
						this.currentFrame.displayAllText();
					}
					else {
						// If the frame has more lines of text we move to the next line
						if (this.currentTextLineIndex < this.frames.get(this.currentFrameIndex).getText().size() - 1) {
							this.currentTextLineIndex++;
							
							this.currentFrame = new CutsceneFrame(this.cutsceneName, this.currentFrameIndex,
									this.frames.get(this.currentFrameIndex).getText().get(this.currentTextLineIndex),
									this.assetManager);
							
							this.notifyListenersCutsceneUpdate(this.currentFrame);
						}
						// If we don't have more text to display we move to the next frame
						else if (this.currentFrameIndex < this.frames.size() - 1) {
							// A new frame always starts at its first line, so every frame must
							// hold at least one text line.
							this.currentFrameIndex++;
							this.currentTextLineIndex = 0;
							
							this.currentFrame = new CutsceneFrame(this.cutsceneName, this.currentFrameIndex,
									this.frames.get(this.currentFrameIndex).getText().get(this.currentTextLineIndex),
									this.assetManager);
							
							this.notifyListenersCutsceneUpdate(this.currentFrame);
							
							final SoundName soundName;
							
							// Play music
							MusicName music = this.frames.get(this.currentFrameIndex).getMusic();
							if (music != null) {
								AudioManager.playMusic(music, 0f, this.frames.get(this.currentFrameIndex).getPreviousMusicFadeOut(), true);
							}
							else {
								if (this.frames.get(this.currentFrameIndex).shouldStopMusic()) {
									AudioManager.stopMusic(0f);
								}
							}
							
							// Set music volume
							if (this.frames.get(this.currentFrameIndex).getMusicVolume() != -1f) {
								// -1 means leave the volume as it is; the second argument is true
								// only when this frame names no music.
								AudioManager.setMusicVolume(this.frames.get(this.currentFrameIndex).getMusicVolume(), music == null);
							}
							
							// Play sound
							soundName = this.frames.get(this.currentFrameIndex).getSound();
							if (soundName != null) {
								Timer.schedule(new Timer.Task() {
									@Override
									public void run() {
										AudioManager.playSound(soundName, false);
									}
								}, this.frames.get(this.currentFrameIndex).getSoundDelay());
							}
							
							// Set sound volume
							if (this.frames.get(this.currentFrameIndex).getSoundToUpdateVolume() != null && 
									this.frames.get(this.currentFrameIndex).getSoundVolume() != -1f) {
								AudioManager.setSoundVolume(this.frames.get(this.currentFrameIndex).getSoundToUpdateVolume(), 
										this.frames.get(this.currentFrameIndex).getSoundVolume());
							}
						}
						else if (this.currentFrameIndex == this.frames.size() - 1) {
							// Listeners hear about the end before the action is marked finished.
							this.notifyListenersCutsceneEnd();
							this.finished();
						}
					}
					
					// Clearing both flags lets the new line or frame schedule its own auto-skip,
					// and cancelling the pending task stops an old timer from skipping the new
					// content.
					this.skip = false;
					this.skipScheduled = false;
					
					if (this.frameSkipTask != null) {
						this.frameSkipTask.cancel();
					}
				}
				else {
					// Check if we should schedule the next frame to be skipped
					if (!this.skipScheduled && this.frames.get(this.currentFrameIndex).getSkipTime() != -1f) {
						this.frameSkipTask = Timer.schedule(new Timer.Task() {
							@Override
							public void run() {
								// Only raises the flag; the actual advance happens in the next
								// update.
								PlayCutsceneAction.this.skip = true;
							}
						}, this.frames.get(this.currentFrameIndex).getSkipTime());
						this.skipScheduled = true;
					}
					else {
						this.currentFrame.update(delta);
					}
				}
			}
		}
	}
	
	/**
	 * Requests skipping to the next line of text or frame, if the current frame can be skipped.
	 */
	public void skip() {
		// Must not be called before the first update, while the frame index is still -1, or
		// get(-1) throws.
		if (this.frames.get(this.currentFrameIndex).canBeSkipped()) {
			this.skip = true;
		}
	}
	
	/**
	 * Adds a listener to the list of cutscene start event listeners.
	 * @param listener
	 *     Cutscene start event listener.
	 */
	public void addCutsceneStartEventListener(CutsceneStartEventListener listener) {
		this.cutsceneStartEventListeners.add(listener);
	}

	/**
	 * Adds a listener to the list of cutscene update event listeners.
	 * @param listener
	 *     Cutscene update event listener.
	 */
	public void addCutsceneUpdateEventListener(CutsceneUpdateEventListener listener) {
		this.cutsceneUpdateEventListeners.add(listener);
	}
	
	/**
	 * Adds a listener to the list of cutscene end event listeners.
	 * @param listener
	 *     Cutscene end event listener.
	 */
	public void addCutsceneEndEventListener(CutsceneEndEventListener listener) {
		this.cutsceneEndEventListeners.add(listener);
	}
	
	/**
	 * Notifies cutscene start listeners that we should start a new cutscene.
	 * @param currentFrame
	 *     Current cutscene frame.
	 */
	private void notifyListenersCutsceneStart(CutsceneFrame currentFrame) {
		for (CutsceneStartEventListener listener : this.cutsceneStartEventListeners) {
			// A new start event per listener, all referring to the same frame.
			listener.startCutscene(new CutsceneStartEvent(this, currentFrame));
		}
	}
	
	/**
	 * Notifies cutscene update listeners that the cutscene has been updated.
	 * @param currentFrame
	 *     Current cutscene frame.
	 */
	private void notifyListenersCutsceneUpdate(CutsceneFrame currentFrame) {
		for (CutsceneUpdateEventListener listener : this.cutsceneUpdateEventListeners) {
			listener.updateCutscene(new CutsceneUpdateEvent(this, currentFrame));
		}
	}
	
	/**
	 * Notifies cutscene end listeners that the cutscene has ended.
	 */
	private void notifyListenersCutsceneEnd() {
		for (CutsceneEndEventListener listener : this.cutsceneEndEventListeners) {
			listener.endCutscene(new CutsceneEndEvent(this, this.cutsceneName));
		}
	}
}
