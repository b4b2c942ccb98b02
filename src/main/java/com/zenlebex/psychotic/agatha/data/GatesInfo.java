/*
 * Holds gates keyed by string and maps them to and from JSON, with each map entry written as a
 * field and each field read back through Gate's own deserialisation.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.entities.Gate;

import java.util.HashMap;

public class GatesInfo implements Json.Serializable {

  protected HashMap<String, Gate> gates;

  public HashMap<String, Gate> getGates() {
    return gates;
  }

  @Override
  public void write(Json json) {
    json.writeValue(gates, HashMap.class, Gate.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    gates = json.readValue(HashMap.class, Gate.class, jsonData);
  }
}
