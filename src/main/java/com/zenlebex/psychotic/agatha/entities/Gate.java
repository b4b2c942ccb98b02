/*
 * An interactive entity with an empty draw, carrying a bounding box, an optional connector to
 * another stage, an optional entering orientation and a stairs flag. Both write and read first
 * delegate to InteractiveEntity and then handle the gate's own keys. During read, the stairs flag
 * decides the only stage interaction the gate offers: USE_STAIRS for stairs and ENTER otherwise.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Polygon;

public class Gate extends InteractiveEntity implements Json.Serializable {
  protected static final String JSON_TAG_BOUNDING_BOX = "boundingBox";
  protected static final String JSON_TAG_CONNECTOR = "connector";
  protected static final String JSON_TAG_ENTER_ORIENTATION = "enterOrientation";
  protected static final String JSON_TAG_STAIRS = "stairs";

  protected GateConnector connector;
  protected Orientation enterOrientation;
  protected boolean stairs;

  public Orientation getEnterOrientation() {
    return enterOrientation;
  }

  public boolean isStairs() {
    return stairs;
  }

  @Override
  public void draw(SpriteBatch batch) {}

  @Override
  public void write(Json json) {
    super.write(json);

    json.writeValue(JSON_TAG_STATUS, this.status, String.class);
    json.writeValue(JSON_TAG_BOUNDING_BOX, this.boundingBox, Polygon.class);
    json.writeValue(JSON_TAG_STAIRS, this.stairs, Boolean.class);

    if (this.connector != null) {
      json.writeValue(JSON_TAG_CONNECTOR, this.connector, GateConnector.class);
    }

    if (this.enterOrientation != null) {
      json.writeValue(JSON_TAG_ENTER_ORIENTATION, this.enterOrientation.toString(), String.class);
    }
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    super.read(json, jsonData);

    // A gate with no status key starts as "closed".
    this.status = json.readValue(JSON_TAG_STATUS, String.class, "closed", jsonData);
    this.boundingBox = json.readValue(JSON_TAG_BOUNDING_BOX, Polygon.class, jsonData);
    this.connector = json.readValue(JSON_TAG_CONNECTOR, GateConnector.class, jsonData);
    // This runs after super.read; without the key the location super.read set or computed stays.
    this.interactionIconsLocation = json.readValue(JSON_TAG_INTERACTION_ICONS_LOCATION, Vector2.class, this.interactionIconsLocation, jsonData);

    // The orientation is stored as the name of an enum constant; if the key is absent,
    // enterOrientation keeps its previous value.
    String orientationName = json.readValue(JSON_TAG_ENTER_ORIENTATION, String.class, (String) null, jsonData);
    if (orientationName != null) {
      this.enterOrientation = Orientation.valueOf(orientationName);
    }

    this.stairs = json.readValue(JSON_TAG_STAIRS, Boolean.class, false, jsonData);
    // The inventory interactions argument is null, so setInteractions leaves the gate's inventory
    // list untouched.
    if (this.stairs) {
      this.setInteractions(new InteractionName[] {
          InteractionName.USE_STAIRS
      }, null);
    } else {
      this.setInteractions(new InteractionName[] {
          InteractionName.ENTER
      }, null);
    }
  }
}
