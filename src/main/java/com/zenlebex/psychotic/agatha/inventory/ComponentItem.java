/*
 * An inventory item that saves only its name and status as JSON and, when read back, puts itself
 * in the inventory stage with look and use actions; its draw method renders nothing.
 */
package com.zenlebex.psychotic.agatha.inventory;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.entities.InteractionName;
import com.zenlebex.psychotic.agatha.entities.InteractiveEntity;
import com.zenlebex.psychotic.agatha.world.StageName;

public class ComponentItem extends InteractiveEntity implements Json.Serializable {

    @Override
    public void write(Json json) {
        json.writeValue("name", this.name, String.class);
        json.writeValue("status", this.status, String.class);
    }

    @Override
    public void read(Json json, JsonValue rawJson) {
        this.name = json.readValue("name", String.class, rawJson);
        this.status = json.readValue("status", String.class, rawJson);
        // The stage is never written, so reading always sets it to the inventory stage name in
        // lower case rather than restoring a saved one.
        this.currentStage = StageName.INVENTORY.toString().toLowerCase();
        // Items read back into the inventory can be looked at and used
        this.setInteractions(null, new InteractionName[] {InteractionName.LOOK, InteractionName.USE});
    }

    @Override
    public void draw(SpriteBatch spriteBatch) {

    }
}
