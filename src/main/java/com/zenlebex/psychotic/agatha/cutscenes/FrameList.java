/*
 * Wraps the ordered list of FrameData for one cutscene and maps it to and from the JSON field
 * "frames", with each element handled by FrameData's own write and read.
 */
package com.zenlebex.psychotic.agatha.cutscenes;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper for list of frames.
 */
public class FrameList implements Json.Serializable {

  protected static final String JSON_TAG_FRAMES = "frames";

  protected List<FrameData> frameList = new ArrayList<FrameData>();

  public List<FrameData> getFrameList() {
    return frameList;
  }

  //==================SERIALIZATION/DESERIALIZATION==================================================>>>

  @Override
  public void write(Json json) {
    json.writeValue(JSON_TAG_FRAMES, frameList, ArrayList.class, FrameData.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    // Replaces the empty list created at field initialisation with a new list parsed from the
    // frames array, in array order.
    frameList = json.readValue(JSON_TAG_FRAMES, ArrayList.class, FrameData.class, jsonData);
  }
}
