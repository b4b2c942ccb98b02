/*
 * Holds the list of message strings for one dialog alternative, stored under the JSON key
 * "messages"; read leaves the list null when the key is absent.
 */
package com.zenlebex.psychotic.agatha.dialogs;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class DialogAlternative
  implements Json.Serializable
{
  protected static final String JSON_TAG_MESSAGES = "messages";
  protected ArrayList<String> messages;
  
  public ArrayList<String> getMessages()
  {
    return this.messages;
  }
  
  public void write(Json json)
  {
    json.writeValue("messages", this.messages, ArrayList.class, String.class);
  }
  
  public void read(Json json, JsonValue jsonData)
  {
    this.messages = json.readValue("messages", ArrayList.class, String.class, jsonData);
  }
}
