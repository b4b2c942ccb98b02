package com.zenlebex.psychotic.agatha.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.dialogs.Dialog;
import com.zenlebex.psychotic.agatha.dialogs.DialogList;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Main storage class for the game dialogs.
 */
public class DialogsInfo implements Json.Serializable {

  private HashMap<String, DialogList> dialogs;

  /*
   * Can be used in dialogs file name mapping if the dialog should be applied to several actors.
   */
  protected String DIALOG_NAME_MULTIPLE_SEPARATOR = "/";

  public HashMap<String, DialogList> getDialogs() {
    return dialogs;
  }

  //=========================SERIALISATION/DESERIALIZATION===========================================>>>

  @Override
  public void write(Json json) {
    json.writeValue(dialogs, HashMap.class, DialogList.class);
  }

  @Override
  public void read(Json json, JsonValue jsonData) {
    dialogs = json.readValue(HashMap.class, DialogList.class, jsonData);
    // Combined keys must be split before speakers are set, because the response speaker comes from
    // each key's suffix.
    checkMultiple();
    setSpeakers();
  }

  /**
   * Checks if a single dialog should be mapped to several game items (actors)
   * and maps it under each of their names.
   */
  private void checkMultiple() {
    // The loop puts to and removes from a copy. A concurrent map lets that happen while iterating
    // its own entry set.
    ConcurrentHashMap<String, DialogList> dialogsCopy = new ConcurrentHashMap<String, DialogList>(dialogs);
    for (Map.Entry<String, DialogList> dialog : dialogsCopy.entrySet()) {
      if (dialog.getKey().contains(DIALOG_NAME_MULTIPLE_SEPARATOR)) {

        // A key "a/b" is split into "a" and "b", and both map to the same DialogList object, not
        // copies.
        String[] multipleKeys = dialog.getKey().split(DIALOG_NAME_MULTIPLE_SEPARATOR);

        for (String multipleKey : multipleKeys) {
          dialogsCopy.put(multipleKey, dialog.getValue());
        }
        dialogsCopy.remove(dialog.getKey());
      }
    }
    // Replaces the contents rather than the reference, so a map returned earlier by getDialogs()
    // sees the result.
    dialogs.clear();
    dialogs.putAll(dialogsCopy);
  }

  private void setSpeakers() {
    for (Map.Entry<String, DialogList> dialog : dialogs.entrySet()) {
      for (Dialog line : dialog.getValue().getDialogList()) {
        // Every line is spoken by "agatha".
        line.setSpeaker("agatha");

        // the responding speaker is the part of the dialog name after "agatha_"
        if (line.hasAnyResponse()) {
          // For the key "agatha_martyr", lastIndexOf gives 0, and 0 + 7 skips "agatha_", leaving
          // "martyr".
          line.setResponseSpeaker(dialog.getKey().substring(dialog.getKey().lastIndexOf("agatha_") + 7));
        }

        if (line.getOptions() != null) {
          for (Dialog option : line.getOptions()) {
            if (option.hasAnyResponse()) {
              option.setResponseSpeaker(dialog.getKey().substring(dialog.getKey().lastIndexOf("agatha_") + 7));
            }
          }
        }
      }
    }
  }
}
