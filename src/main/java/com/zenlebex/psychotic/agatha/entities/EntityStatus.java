/*
 * Holds a status name and its trigger events, and converts them to and from JSON with libGDX Json.
 * write leaves out null fields, and read then returns null for the missing keys.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class EntityStatus implements Json.Serializable {
  protected static final String JSON_TAG_NAME = "name";
  protected static final String JSON_TAG_TRIGGER_EVENTS = "triggerEvents";

  protected String name;

  protected List<TriggerEvent> triggerEvents;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  public void setTriggerEvents(List<TriggerEvent> triggerEvents) {
    this.triggerEvents = triggerEvents;
  }

  public List<TriggerEvent> getTriggerEvents() {
    return triggerEvents;
  }

  @Override
  public void write(Json json) {
    if (this.name != null) {
      json.writeValue(JSON_TAG_NAME, this.name, String.class);
    }

    if (this.triggerEvents != null) {
      json.writeValue(JSON_TAG_TRIGGER_EVENTS, this.triggerEvents, ArrayList.class, TriggerEvent.class);
    }
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    this.name = json.readValue(JSON_TAG_NAME, String.class, jsonData);
    // The list is read through the List type with TriggerEvent elements, which matches the
    // ArrayList that write produces.
    this.triggerEvents = json.readValue(JSON_TAG_TRIGGER_EVENTS, List.class, TriggerEvent.class, jsonData);
  }
}
