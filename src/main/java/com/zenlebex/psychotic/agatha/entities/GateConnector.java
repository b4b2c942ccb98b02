/*
 * Names the stage a gate leads to, the node to spawn at there and the orientation to spawn with,
 * and stores all three as JSON fields.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class GateConnector implements Json.Serializable {
  protected static final String JSON_TAG_STAGE_CONNECTION = "stageConnection";
  protected static final String JSON_TAG_SPAWN_NODE = "spawnNode";
  protected static final String JSON_TAG_SPAWN_ORIENTATION = "spawnOrientation";

  protected String stageConnection;
  protected String spawnNode;
  protected Orientation spawnOrientation;

  public String getStageConnection() {
    return stageConnection;
  }

  @Override
  public void write(Json json) {
    json.writeValue(JSON_TAG_STAGE_CONNECTION, this.stageConnection, String.class);
    json.writeValue(JSON_TAG_SPAWN_NODE, this.spawnNode, String.class);
    // The orientation is written as its constant name so that read can pass it straight to
    // valueOf.
    json.writeValue(JSON_TAG_SPAWN_ORIENTATION, this.spawnOrientation.toString(), Orientation.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    this.stageConnection = json.readValue(JSON_TAG_STAGE_CONNECTION, String.class, jsonData);
    this.spawnNode = json.readValue(JSON_TAG_SPAWN_NODE, String.class, jsonData);
    // The spawn orientation key must hold the name of an Orientation constant; valueOf throws if
    // it holds any other name or is absent.
    this.spawnOrientation = Orientation.valueOf(json.readValue(JSON_TAG_SPAWN_ORIENTATION, String.class, jsonData));
  }
}
