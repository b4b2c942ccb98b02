/*
 * Holds one cutscene frame, meaning its lines of text plus optional music and sound to start,
 * volume changes, a skip time and two flags, and converts it to and from libGDX JSON. The getters
 * expose what read loaded. write emits each field under its tag, and read parses them back,
 * filling defaults for fields that are missing. Enum fields travel as their constant names, and
 * four of the five floats travel as strings.
 */
package com.zenlebex.psychotic.agatha.cutscenes;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.audio.MusicName;
import com.zenlebex.psychotic.agatha.audio.SoundName;

import java.util.ArrayList;

/**
 * Cutscene frame structure. Holds cutscene text and sound/music triggering data.
 */
public class FrameData implements Json.Serializable {

  //=====================SERIALIZATION TAGS===========================================================>>>

  protected static final String JSON_TAG_CUTSCENE_INDEX = "index";
  /**
   * write and read must use the same tag for each field, so renaming a tag stops existing cutscene
   * data from loading that field.
   */
  protected static final String JSON_TAG_CUTSCENE_TEXT = "text";
  protected static final String JSON_TAG_CUTSCENE_MUSIC = "music";
  protected static final String JSON_TAG_CUTSCENE_SOUND = "sound";
  protected static final String JSON_TAG_CUTSCENE_SOUND_DELAY = "soundDelay";
  protected static final String JSON_TAG_CUTSCENE_PREVIOUS_MUSIC_FADE_OUT = "previousMusicFadeOut";
  protected static final String JSON_TAG_CUTSCENE_MUSIC_VOLUME = "musicVolume";
  protected static final String JSON_TAG_CUTSCENE_SOUND_VOLUME = "soundVolume";
  protected static final String JSON_TAG_CUTSCENE_SOUND_TO_UPDATE_VOLUME = "soundToUpdateVolume";
  protected static final String JSON_TAG_CUTSCENE_SKIP_TIME = "skipTime";
  protected static final String JSON_TAG_CUTSCENE_STOP_MUSIC = "stopMusic";
  protected static final String JSON_TAG_CUTSCENE_NON_SKIPPABLE = "nonSkippable";

  //============================FIELDS================================================================>>>

  protected int index;
  /**
   * Each string is one entry of the frame's text, kept in the order of the JSON array.
   */
  protected ArrayList<String> text;
  protected MusicName musicName;
  protected SoundName soundName;
  /**
   * soundDelay and previousMusicFadeOut are parsed from strings and keep their current value when
   * absent, which is 0 on a new frame. The volumes and skip time instead fall back to -1.
   */
  protected float soundDelay;
  protected float previousMusicFadeOut;

  /*
   * Temporarily update music volume.
   */
  protected float musicVolume;

  /*
   * Temporarily update sound volume.
   */
  protected float soundVolume;

  /*
   * Sound whose volume should be updated.
   */
  protected SoundName soundToUpdateVolume;

  /*
   * Time in seconds after which the cutscene should be skipped.
   */
  protected float skipTime;

  /*
   * If cutscene should forcibly stop music that is playing currently,
   * this value should be set to true.
   */
  protected boolean stopMusic;

  /*
   * If true, the cutscene can not be skipped.
   */
  protected boolean nonSkippable;

  //======================================CLASS METHODS======================================================>>>

  public ArrayList<String> getText() {
    return text;
  }

  public MusicName getMusic() {
    return musicName;
  }

  public SoundName getSound() {
    return soundName;
  }

  public float getSoundDelay() {
    return soundDelay;
  }

  public float getPreviousMusicFadeOut() {
    return previousMusicFadeOut;
  }

  public float getMusicVolume() {
    return musicVolume;
  }

  public SoundName getSoundToUpdateVolume() {
    return soundToUpdateVolume;
  }

  public float getSoundVolume() {
    return soundVolume;
  }

  public float getSkipTime() {
    return skipTime;
  }

  public boolean shouldStopMusic() {
    return stopMusic;
  }

  /**
   * Inverts the stored flag, so a frame whose data omits nonSkippable reads false there and can be
   * skipped.
   */
  public boolean canBeSkipped() {
    return !nonSkippable;
  }

  //======================================SERIALIZATION================================================>>>

  @Override
  public void write(Json json) {

    // index must be present in the data, because read unboxes the Integer it gets back into an int
    // field.
    json.writeValue(JSON_TAG_CUTSCENE_INDEX, index, Integer.class);
    json.writeValue(JSON_TAG_CUTSCENE_TEXT, text, ArrayList.class, String.class);
    // Music, sound and the sound to update are left out when unset, as read leaves them null.
    if(musicName != null) {
      json.writeValue(JSON_TAG_CUTSCENE_MUSIC, musicName.toString(), String.class);
    }
    // Floats are written through String.valueOf, so 0.5F becomes "0.5", which the Float.parseFloat
    // calls in read turn back into 0.5.
    json.writeValue(JSON_TAG_CUTSCENE_PREVIOUS_MUSIC_FADE_OUT, String.valueOf(previousMusicFadeOut), String.class);
    if(soundName != null) {
      json.writeValue(JSON_TAG_CUTSCENE_SOUND, soundName.toString(), String.class);
    }
    json.writeValue(JSON_TAG_CUTSCENE_SOUND_DELAY, String.valueOf(soundDelay), String.class);
    json.writeValue(JSON_TAG_CUTSCENE_MUSIC_VOLUME, String.valueOf(musicVolume), String.class);
    json.writeValue(JSON_TAG_CUTSCENE_SOUND_VOLUME, String.valueOf(soundVolume), String.class);
    if(soundToUpdateVolume != null) {
      json.writeValue(JSON_TAG_CUTSCENE_SOUND_TO_UPDATE_VOLUME, soundToUpdateVolume.toString(), String.class);
    }
    json.writeValue(JSON_TAG_CUTSCENE_SKIP_TIME, Float.valueOf(String.valueOf(skipTime)), Float.class);
    json.writeValue(JSON_TAG_CUTSCENE_STOP_MUSIC, Boolean.valueOf(String.valueOf(stopMusic)), String.class);
    json.writeValue(JSON_TAG_CUTSCENE_NON_SKIPPABLE, Boolean.valueOf(String.valueOf(nonSkippable)), String.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {

    index = json.readValue(JSON_TAG_CUTSCENE_INDEX, Integer.class, jsonData);
    text = json.readValue(JSON_TAG_CUTSCENE_TEXT, ArrayList.class, String.class, jsonData);

    // Each optional field is read with a null default, so a missing tag can be told apart from a
    // present one.
    String musicNameStr = json.readValue(JSON_TAG_CUTSCENE_MUSIC, String.class, (String)null, jsonData);
    if(musicNameStr != null) {
      // The name is upper-cased first, so a lower-case value in the data still matches its
      // constant. A name with no matching constant makes valueOf throw IllegalArgumentException.
      musicName = MusicName.valueOf(musicNameStr.toUpperCase());
    }
    String previousMusicFadeOutStr = json.readValue(JSON_TAG_CUTSCENE_PREVIOUS_MUSIC_FADE_OUT, String.class, (String)null, jsonData);
    if(previousMusicFadeOutStr != null) {
      previousMusicFadeOut = Float.parseFloat(previousMusicFadeOutStr);
    }

    String soundNameStr = json.readValue(JSON_TAG_CUTSCENE_SOUND, String.class, (String)null, jsonData);
    if(soundNameStr != null) {
      soundName = SoundName.valueOf(soundNameStr.toUpperCase());
    }

    String soundDelayStr = json.readValue(JSON_TAG_CUTSCENE_SOUND_DELAY, String.class, (String)null, jsonData);
    if(soundDelayStr != null) {
      soundDelay = Float.parseFloat(soundDelayStr);
    }

    String musicVolumeStr = json.readValue(JSON_TAG_CUTSCENE_MUSIC_VOLUME, String.class, (String)null, jsonData);
    if(musicVolumeStr != null) {
      musicVolume = Float.parseFloat(musicVolumeStr);
    } else {
      // An absent music volume becomes -1 rather than 0, so a frame that omits it can be told
      // apart from one that sets the volume to 0.
      musicVolume = -1;
    }

    String soundToUpdateVolumeStr = json.readValue(JSON_TAG_CUTSCENE_SOUND_TO_UPDATE_VOLUME, String.class, (String)null, jsonData);
    if(soundToUpdateVolumeStr != null) {
      soundToUpdateVolume = SoundName.valueOf(soundToUpdateVolumeStr.toUpperCase());
    }

    String soundVolumeStr = json.readValue(JSON_TAG_CUTSCENE_SOUND_VOLUME, String.class, (String)null, jsonData);
    if(soundVolumeStr != null) {
      soundVolume = Float.parseFloat(soundVolumeStr);
    } else {
      // As with music, an absent sound volume becomes -1 rather than 0.
      soundVolume = -1;
    }

    String skipTimeStr = json.readValue(JSON_TAG_CUTSCENE_SKIP_TIME, String.class, (String)null, jsonData);
    if(skipTimeStr != null) {
      // Float.valueOf gives the same number Float.parseFloat would; for example "3.5" becomes 3.5
      // after unboxing.
      skipTime = Float.valueOf(skipTimeStr);
    } else {
      // An absent skip time gives -1, which differs from any skip time of 0 or more found in the
      // data.
      skipTime = -1;
    }

    String stopMusicStr = json.readValue(JSON_TAG_CUTSCENE_STOP_MUSIC, String.class, (String)null, jsonData);
    if(stopMusicStr != null) {
      // Boolean.valueOf gives true only for "true" in any letter case. Any other text, such as
      // "yes", gives false.
      stopMusic = Boolean.valueOf(stopMusicStr);
    } else {
      // Setting false explicitly resets the flag even when read runs on a frame that already held
      // true.
      stopMusic = false;
    }

    String nonSkippableStr = json.readValue(JSON_TAG_CUTSCENE_NON_SKIPPABLE, String.class, (String)null, jsonData);
    if(nonSkippableStr != null) {
      nonSkippable = Boolean.valueOf(nonSkippableStr);
    } else {
      nonSkippable = false;
    }
  }
}
