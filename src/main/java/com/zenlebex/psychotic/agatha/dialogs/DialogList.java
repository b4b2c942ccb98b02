/*
 * Top-level container that reads and writes a JSON array of Dialog nodes under the key "dialogs",
 * with each Dialog reading its own children in turn. A missing key replaces the preset empty list
 * with null.
 */
package com.zenlebex.psychotic.agatha.dialogs;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class DialogList
        implements Json.Serializable {
    protected static final String JSON_TAG_DIALOGS = "dialogs";
    protected List<Dialog> dialogList = new ArrayList<>();

    public List<Dialog> getDialogList() {
        return this.dialogList;
    }

    public void write(Json json) {
        json.writeValue("dialogs", this.dialogList, ArrayList.class, Dialog.class);
    }

    public void read(Json json, JsonValue jsonData) {
        this.dialogList = json.readValue("dialogs", ArrayList.class, Dialog.class, jsonData);
    }
}
