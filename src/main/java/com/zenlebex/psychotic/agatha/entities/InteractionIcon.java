/*
 * A square icon of a fixed world size that is tied to an interactive entity. It is drawn with its
 * horizontal centre and bottom edge at its world location. The icon does nothing over time, and
 * its bounding box is padded equally on every side.
 */
package com.zenlebex.psychotic.agatha.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.zenlebex.psychotic.agatha.world.WorldRenderer;

public class InteractionIcon extends BaseEntity {
  private static final float HORIZONTAL_PADDING = 0.02f;
  private static final float VERTICAL_PADDING = 0.02f;

  protected InteractiveEntity associatedEntity;

  public InteractionIcon(String name, Vector2 location, InteractiveEntity associatedEntity) {
    this.name = name;
    this.width = WorldRenderer.INTERACTION_ICON_SIZE_WORLD;
    this.height = WorldRenderer.INTERACTION_ICON_SIZE_WORLD;
    this.worldLocation = location;
    this.associatedEntity = associatedEntity;

    // Both paddings are 0.02, so the order of the four arguments does not change the box.
    this.updateBoundingBox(VERTICAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, HORIZONTAL_PADDING);
  }

  public InteractiveEntity getAssociatedEntity() {
    return associatedEntity;
  }

  public void setAssociatedEntity(InteractiveEntity associatedEntity) {
    this.associatedEntity = associatedEntity;
  }

  @Override
  public void update(float deltaTime) {}

  @Override
  public void draw(SpriteBatch batch) {
    // Subtracting half the width makes the location the icon's horizontal centre, while y is its
    // bottom edge.
    batch.draw(this.assetManager.getInteractionIcon(this.name),
               this.worldLocation.x - (this.width / 2),
               this.worldLocation.y,
               this.width,
               this.height);
  }
}
