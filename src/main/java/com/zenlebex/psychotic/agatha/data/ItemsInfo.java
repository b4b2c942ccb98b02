/*
 * Wraps the item map for libGDX Json: read takes the whole root JSON object as a HashMap of Item
 * values, and write emits the map alone with no wrapper field.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.entities.Item;

import java.util.HashMap;

public class ItemsInfo implements Json.Serializable {
    
    /**
     * Null until read runs; getItems returns this same map, so callers change the stored items
     * directly.
     */
    protected HashMap<String, Item> items;

    public HashMap<String, Item> getItems() {
        return items;
    }
        
    @Override
    public void write(Json json) {

        json.writeValue(items, HashMap.class, Item.class);

    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        
        items = json.readValue(HashMap.class, Item.class, jsonValue);

    }
    
}
