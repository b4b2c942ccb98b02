/*
 * Pairs a sequence name with a SequenceTriggerWhen value and a flag for skipping dialog option
 * selection, and serializes all three as JSON.
 */
package com.zenlebex.psychotic.agatha.dialogs;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class SequenceTrigger implements Json.Serializable {
    protected static final String JSON_TAG_NAME = "name";
    protected static final String JSON_TAG_WHEN = "when";
    protected static final String JSON_TAG_SKIP_DIALOG_OPTION_SELECTION = "skipDialogOptionSelection";
    private String name;
    private SequenceTriggerWhen when;
    private boolean skipDialogOptionSelection;

    public SequenceTrigger(String name, SequenceTriggerWhen when, boolean skipDialogOptionSelection) {
        this.name = name;
        this.when = when;
        this.skipDialogOptionSelection = skipDialogOptionSelection;
    }

    public SequenceTrigger() {
    }

    public String getName() {
        return this.name;
    }

    public SequenceTriggerWhen getWhen() {
        return this.when;
    }

    public boolean isSkipDialogOptionSelection() {
        return this.skipDialogOptionSelection;
    }

    public void write(Json json) {
        json.writeValue("name", this.name, String.class);
        // The enum name is stored as text and read turns it back with valueOf, so when must be
        // non-null on write and the key is required on read: a missing value makes valueOf throw.
        json.writeValue("when", this.when.toString(), String.class);
        json.writeValue("skipDialogOptionSelection", this.skipDialogOptionSelection, Boolean.class);
    }

    public void read(Json json, JsonValue jsonData) {
        this.name = json.readValue("name", String.class, (String) null, jsonData);
        this.when = SequenceTriggerWhen.valueOf(json.readValue("when", String.class, (String) null, jsonData));
        // Absent keys leave name null and the flag false.
        this.skipDialogOptionSelection = json.readValue("skipDialogOptionSelection", Boolean.class, false, jsonData);
    }
}
