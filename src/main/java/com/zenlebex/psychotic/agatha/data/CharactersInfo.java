/*
 * Holds characters keyed by string and maps them to and from JSON. write emits each map entry as a
 * field of the current object, and read rebuilds a HashMap of Character from the fields of the
 * given value.
 */
package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.entities.Character;

import java.util.HashMap;

public class CharactersInfo implements Json.Serializable {

  protected HashMap<String, Character> characters;

  public HashMap<String, Character> getCharacters() {
    return characters;
  }

  @Override
  public void write(Json json) {
    json.writeValue(characters, HashMap.class, Character.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    characters = json.readValue(HashMap.class, Character.class, jsonData);
  }
}
