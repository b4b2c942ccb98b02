package com.zenlebex.psychotic.agatha.common;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * A structure that contains a Map.
 */
public class Condition implements Json.Serializable {

  /**
   * Names mapped to flags. The whole JSON object is the map, with no wrapping tag.
   */
  protected Map<String, Boolean> conditions;

  public Map<String, Boolean> getConditions() {
    return conditions;
  }

  @Override
  public void write(Json json) {
    // Json has opened this object already, so each entry is written as one of its fields.
    for (Map.Entry<String, Boolean> condition : conditions.entrySet()) {
      json.writeValue(condition.getKey(), condition.getValue(), Boolean.class);
    }
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    // With no JSON data the null default applies, so conditions becomes null.
    conditions = json.readValue(HashMap.class, Boolean.class, null, jsonData);
  }
}
