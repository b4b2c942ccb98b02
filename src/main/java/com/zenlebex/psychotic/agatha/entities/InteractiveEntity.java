/*
 * Base for world entities that offer interactions. It keeps one list of interactions valid on a
 * stage and another valid in the inventory, the node and orientation used for interacting, and
 * where interaction icons appear. isCompatibleWithInteraction picks the list depending on whether
 * the entity is an Item or ComponentItem currently on the "inventory" stage. The icon location
 * follows the entity's top edge unless the JSON supplies one. read recomputes it after
 * WorldEntity.read has set the entity's location, and enabling interactivity recomputes it as
 * well.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.inventory.ComponentItem;
import com.zenlebex.psychotic.agatha.world.StageName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class InteractiveEntity extends WorldEntity implements Json.Serializable {
  /**
   * Icons sit 0.05 world units above the entity's top edge.
   */
  protected static final float INTERACTION_ICON_VERTICAL_PADDING = 0.05f;
  protected static final String JSON_TAG_INTERACTIVITY_ENABLED = "interactivityEnabled";
  protected static final String JSON_TAG_INTERACTION_ICONS_LOCATION = "interactionIconsLocation";
  protected static final String JSON_TAG_INTERACTION_NODE = "interactionNode";
  protected static final String JSON_TAG_INTERACTION_ORIENTATION = "interactionOrientation";

  protected Vector2 interactionIconsLocation;
  protected Orientation interactionOrientation;
  protected String interactionNode;
  protected List<InteractionName> interactions;
  protected List<InteractionName> inventoryInteractions;
  protected boolean interactivityEnabled;

  public InteractiveEntity() {
    resetAnimationTime();
  }

  /**
   * A null array leaves the matching list unchanged. Each non-null array is copied into a new
   * ArrayList, so later writes to the array do not reach the list.
   */
  public void setInteractions(InteractionName[] stageInteractions, InteractionName[] inventoryInteractions) {
    if (stageInteractions != null) {
      this.interactions = new ArrayList<>(Arrays.asList(stageInteractions));
    }
    if (inventoryInteractions != null) {
      this.inventoryInteractions = new ArrayList<>(Arrays.asList(inventoryInteractions));
    }
  }

  public boolean isCompatibleWithInteraction(InteractionName interactionName) {
    // Only items on the stage literally named "inventory" use inventoryInteractions; the same item
    // on any other stage is checked against its stage interactions.
    if ((this instanceof Item || this instanceof ComponentItem) && this.currentStage.equals("inventory")) {
      for (InteractionName interaction : this.inventoryInteractions) {
        if (interaction.equals(interactionName)) {
          return true;
        }
      }
    } else {
      for (InteractionName interaction : this.interactions) {
        if (interaction.equals(interactionName)) {
          return true;
        }
      }
    }

    return false;
  }

  public Vector2 getInteractionIconsLocation() {
    return interactionIconsLocation;
  }

  public void setInteractionIconsLocation(Vector2 interactionIconsLocation) {
    this.interactionIconsLocation = interactionIconsLocation;
  }

  public Orientation getInteractionOrientation() {
    return interactionOrientation;
  }

  public void setInteractionOrientation(Orientation interactionOrientation) {
    this.interactionOrientation = interactionOrientation;
  }

  /**
   * Example: a location of (3, 2) and a height of 1.5 give icons at (3, 3.55). Nothing happens
   * while the location is null. An existing vector is updated in place, so anything holding that
   * reference sees the new position.
   */
  public void updateInteractionIconsLocation() {
    if (this.worldLocation != null) {
        float interactionIconsLocationX = this.worldLocation.x;
        float interactionIconsLocationY = this.worldLocation.y + this.height + INTERACTION_ICON_VERTICAL_PADDING;

        if (this.interactionIconsLocation == null) {
          this.interactionIconsLocation = new Vector2(interactionIconsLocationX, interactionIconsLocationY);
        } else {
          this.interactionIconsLocation.set(interactionIconsLocationX, interactionIconsLocationY);
        }
    }
  }

  public List<InteractionName> getInteractions() {
    return interactions;
  }

  public boolean isInteractivityEnabled() {
    return interactivityEnabled;
  }

  public void setInteractivityEnabled(boolean interactivityEnabled) {
    this.interactivityEnabled = interactivityEnabled;

    // Only enabling recomputes the icon location; disabling leaves it as it was.
    if (this.interactivityEnabled) {
      this.updateInteractionIconsLocation();
    }
  }

  public String getInteractionNode() {
    return interactionNode;
  }

  public void setInteractionNode(String interactionNode) {
    this.interactionNode = interactionNode;
  }

  @Override
  public void write(Json json) {
    super.write(json);

    if (this.interactionNode != null) {
      json.writeValue(JSON_TAG_INTERACTION_NODE, this.interactionNode, String.class);
    }

    if (this.interactionOrientation != null) {
      json.writeValue(JSON_TAG_INTERACTION_ORIENTATION, this.interactionOrientation.toString(), String.class);
    }

    if (this.interactionIconsLocation != null) {
      // Entities on the inventory stage and the one named "agatha" do not save an icon location,
      // so on loading their location is recomputed from the entity position.
      if (!this.currentStage.equals(StageName.INVENTORY.toString().toLowerCase()) && !this.name.equals("agatha")) {
        json.writeValue(JSON_TAG_INTERACTION_ICONS_LOCATION, this.interactionIconsLocation, Vector2.class);
      }
    }

    // Always written; read falls back to true when the key is absent.
    json.writeValue(JSON_TAG_INTERACTIVITY_ENABLED, this.interactivityEnabled, Boolean.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    super.read(json, jsonData);

    this.interactionNode = json.readValue(JSON_TAG_INTERACTION_NODE, String.class, (String) null, jsonData);

    String orientationName = json.readValue(JSON_TAG_INTERACTION_ORIENTATION, String.class, (String) null, jsonData);
    if (orientationName != null) {
      this.interactionOrientation = Orientation.valueOf(orientationName);
    }

    // A null default marks a missing key, so the check below can compute the location from the
    // entity position that super.read has just loaded.
    this.interactionIconsLocation = json.readValue(JSON_TAG_INTERACTION_ICONS_LOCATION, Vector2.class, (Vector2) null, jsonData);
    this.interactivityEnabled = json.readValue(JSON_TAG_INTERACTIVITY_ENABLED, Boolean.class, true, jsonData);

    if (this.interactionIconsLocation == null) {
      this.updateInteractionIconsLocation();
    }
  }
}
