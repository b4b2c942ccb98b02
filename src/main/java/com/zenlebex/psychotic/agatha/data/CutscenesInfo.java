/*
 * Holds every cutscene's frame list keyed by string and maps it to and from JSON. write emits each
 * entry as a field of the current object, and read turns each field back into a FrameList.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.cutscenes.FrameList;

import java.util.HashMap;

public class CutscenesInfo implements Json.Serializable {

  //========================CLASS VARIABLES===========================================================>>>

  private HashMap<String, FrameList> cutscenes;

  //==========================CLASS METHODS===========================================================>>>

  public HashMap<String, FrameList> getCutscenes() {
    return cutscenes;
  }

  //=======================SERIALIZATION/DESERIALIZATION====================================================>>>

  @Override
  public void write(Json json) {
    json.writeValue(cutscenes, HashMap.class, FrameList.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    // Each field of jsonData becomes one entry, with its name as the key and its value read
    // through FrameList.read.
    cutscenes = json.readValue(HashMap.class, FrameList.class, jsonData);
  }
}
