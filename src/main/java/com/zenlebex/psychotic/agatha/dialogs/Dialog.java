/*
 * Holds one node of a dialog tree, loaded from JSON through libGDX's Json.Serializable. A node
 * carries a line idea with rotating text alternatives, gating conditions, flag assignments and
 * navigation flags, plus nested responses and options that are themselves Dialog nodes. read fills
 * every serialized field, treating an absent key as null or false, or as true for persistent, and
 * write skips most values equal to those defaults so the two round-trip. At runtime
 * matchesConditions checks the node against a map of boolean stats, getResponseMatchingConditions
 * picks the first matching child response, and getNextAlternative cycles through the alternatives.
 * speaker and responseSpeaker are not serialized and are filled in through their setters.
 */
package com.zenlebex.psychotic.agatha.dialogs;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.zenlebex.psychotic.agatha.common.Condition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Dialog implements Json.Serializable {
	/**
	 * Character-count thresholds used by getTimeToShowDialog: a text of up to 10 characters counts
	 * as short, up to 22 as medium and up to 38 as long.
	 */
	public static final int MAX_LINE_CHARACTERS_S = 10;
	public static final int MAX_LINE_CHARACTERS_M = 22;
	public static final int MAX_LINE_CHARACTERS_L = 38;
	/**
	 * Each limit above halved by integer division, giving 5, 11 and 19.
	 */
	public static final int MAX_LINE_CHARACTERS_S_KOREAN = MAX_LINE_CHARACTERS_S / 2;
	public static final int MAX_LINE_CHARACTERS_M_KOREAN = MAX_LINE_CHARACTERS_M / 2;
	public static final int MAX_LINE_CHARACTERS_L_KOREAN = MAX_LINE_CHARACTERS_L / 2;
	/**
	 * Durations returned by getTimeToShowDialog for each length band; the XL value covers texts
	 * over 38 characters.
	 */
	public static final float TIME_BETWEEN_DIALOG_TEXT_S = 2.0F;
	public static final float TIME_BETWEEN_DIALOG_TEXT_M = 3.0F;
	public static final float TIME_BETWEEN_DIALOG_TEXT_L = 3.5F;
	public static final float TIME_BETWEEN_DIALOG_TEXT_XL = 4.5F;
	/**
	 * Key names for the JSON fields; write and read spell the same strings out literally, so
	 * renaming a key means changing both places.
	 */
	protected static final String JSON_TAG_SEQUENCE_TRIGGERS = "sequenceTriggers";
	protected static final String JSON_TAG_IDEA = "idea";
	protected static final String JSON_TAG_ALTERNATIVES = "alternatives";
	protected static final String JSON_TAG_CONDITIONS = "conditions";
	protected static final String JSON_TAG_SETS = "sets";
	protected static final String JSON_TAG_PERSISTENT = "persistent";
	protected static final String JSON_TAG_TO_CONFIRM = "toConfirm";
	protected static final String JSON_TAG_FONT_CONFIRMATION = "fontConfirmation";
	protected static final String JSON_TAG_RESPONSES = "responses";
	protected static final String JSON_TAG_OPTIONS = "options";
	protected static final String JSON_TAG_EOT = "endOfThread";
	protected static final String JSON_TAG_BACK = "back";
	protected static final String JSON_TAG_EXIT = "exit";
	protected static final String JSON_TAG_BRANCH = "branch";
	protected static final String JSON_TAG_BRANCH_NEXT_IDEA = "branchNextIdea";
	protected static final String JSON_TAG_BRANCH_NEXT_SAFE_IDEA = "branchNextSafeIdea";
	protected static final String JSON_TAG_INSTIGATOR = "instigator";
	protected static final String JSON_TAG_PARTICIPANT = "participant";
	protected static final String JSON_TAG_IGNORE_ANIMATION_CHANGES = "ignoreAnimationChanges";
	protected static final String JSON_TAG_IN_INVENTORY = "inInventory";
	protected List<SequenceTrigger> sequenceTriggers;
	protected String idea;
	/**
	 * Text variants for this node; null marks a node that only offers options, which is what
	 * hasJustOptions reports.
	 */
	protected List<DialogAlternative> alternatives;
	protected List<Condition> conditions;
	protected Map<String, Boolean> sets;
	protected boolean toConfirm;
	protected boolean fontConfirmation;
	/**
	 * Defaults to true when absent from the JSON, unlike the other boolean flags, which default to
	 * false.
	 */
	protected boolean persistent;
	protected List<Dialog> responses;
	protected List<Dialog> options;
	protected boolean endOfThread;
	protected boolean back;
	protected boolean exit;
	protected String branch;
	protected String branchNextIdea;
	protected String branchNextSafeIdea;
	protected String instigator;
	protected String participant;
	protected boolean ignoreAnimationChanges;
	protected boolean inInventory;
	/**
	 * Runtime-only: neither write nor read touches speaker or responseSpeaker.
	 */
	protected String speaker;
	protected String responseSpeaker;

	public Dialog() {
	}

	public List<SequenceTrigger> getSequenceTriggers() {
		return this.sequenceTriggers;
	}

	public String getIdea() {
		return this.idea;
	}

	public boolean hasJustOptions() {
		return this.alternatives == null;
	}

	public List<DialogAlternative> getDialogAlternatives() {
		return this.alternatives;
	}

	/**
	 * With rotate, the head moves to the tail, so repeated calls cycle: for [a, b, c] the calls
	 * return a, b, c, a, and after three calls the list is back in its starting order. Without
	 * rotate the head is only peeked. Either way alternatives must be non-null and non-empty.
	 */
	public DialogAlternative getNextAlternative(boolean rotate) {
		DialogAlternative nextAlternative;
		if (rotate) {
			nextAlternative = this.alternatives.remove(0);
			this.alternatives.add(nextAlternative);
		} else {
			nextAlternative = this.alternatives.get(0);
		}

		return nextAlternative;
	}

	public List<Condition> getConditions() {
		return this.conditions;
	}

	public Map<String, Boolean> getSets() {
		return this.sets;
	}

	public boolean isEndOfThread() {
		return this.endOfThread;
	}

	public boolean hasAnyResponse() {
		return this.responses != null;
	}

	public List<Dialog> getResponses() {
		return this.responses;
	}

	public List<Dialog> getOptions() {
		return this.options;
	}

	public boolean isPersistent() {
		return this.persistent;
	}

	public boolean needsConfirmation() {
		return this.toConfirm;
	}

	public boolean isFontConfirmation() {
		return this.fontConfirmation;
	}

	public boolean isBack() {
		return this.back;
	}

	public boolean isExit() {
		return this.exit;
	}

	public String getBranch() {
		return this.branch;
	}

	public String getBranchNextIdea() {
		return this.branchNextIdea;
	}

	public String getBranchNextSafeIdea() {
		return this.branchNextSafeIdea;
	}

	public String getInstigator() {
		return this.instigator;
	}

	public String getParticipant() {
		return this.participant;
	}

	public boolean mustIgnoreAnimationChanges() {
		return this.ignoreAnimationChanges;
	}

	public boolean isInInventory() {
		return this.inInventory;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public String getSpeaker() {
		return this.speaker;
	}

	public void setResponseSpeaker(String responseSpeaker) {
		this.responseSpeaker = responseSpeaker;
	}

	public String getResponseSpeaker() {
		return this.responseSpeaker;
	}

	// True when there are no conditions or at least one condition has all its entries matched.
	public boolean matchesConditions(Map<String, Boolean> psycheStats) {
		// A null list means no restrictions. A non-null but empty list yields false, because the
		// loop finds no condition to accept.
		if (this.conditions != null) {
			Iterator<Condition> conditionIterator = this.conditions.iterator();

			boolean notAuthorized;
			do {
				Map<String, Boolean> conditions;
				if (!conditionIterator.hasNext()) {
					return false;
				}

				// Within one Condition every entry must match (AND), while across conditions one
				// full match is enough (OR); the inner loop breaks at the first mismatch and the
				// outer loop moves on. A Condition with an empty map therefore matches.
				Condition condition = conditionIterator.next();
				conditions = condition.getConditions();
				notAuthorized = false;
				Iterator<Map.Entry<String, Boolean>> entryIterator = conditions.entrySet().iterator();

				while (entryIterator.hasNext()) {
					Map.Entry<String, Boolean> entry = entryIterator.next();
					// The stat is looked up and unboxed, so psycheStats must hold every key a
					// condition names. Example: {seen=true} against stats {seen=true, angry=false}
					// passes.
					if (!entry.getValue()
							.equals(psycheStats.get(entry.getKey()).booleanValue())) {
						notAuthorized = true;
						break;
					}
				}
			} while (notAuthorized);

			return true;
		} else {
			return true;
		}
	}

	/**
	 * Returns the first response, in list order, that matchesConditions accepts, or null when none
	 * does; responses must be non-null, which hasAnyResponse checks.
	 */
	public Dialog getResponseMatchingConditions(Map<String, Boolean> psycheStats) {
		Iterator<Dialog> responseIterator = this.responses.iterator();

		Dialog response;
		do {
			if (!responseIterator.hasNext()) {
				return null;
			}

			response = responseIterator.next();
		} while (!response.matchesConditions(psycheStats));

		return response;
	}

	public void write(Json json) {
		if (this.sequenceTriggers != null) {
			json.writeValue("sequenceTriggers", this.sequenceTriggers,
					SequenceTrigger.class);
		}

		if (this.idea != null) {
			json.writeValue("idea", this.idea, String.class);
		}

		// Written even when null, unlike the optional fields around it.
		json.writeValue("alternatives", this.alternatives, ArrayList.class,
				DialogAlternative.class);

		// persistent is emitted only when false, because read restores true for a missing key.
		if (!this.persistent) {
			json.writeValue("persistent", this.persistent,
					Boolean.class);
		}

		if (this.conditions != null) {
			json.writeValue("conditions", this.conditions, ArrayList.class,
					Condition.class);
		}

		if (this.sets != null) {
			json.writeValue("sets", this.sets, HashMap.class, Boolean.class);
		}

		// The boolean flags from here on are emitted only when true, matching the false default in
		// read.
		if (this.toConfirm) {
			json.writeValue("toConfirm", this.toConfirm,
					Boolean.class);
		}

		if (this.fontConfirmation) {
			json.writeValue("fontConfirmation",
					this.fontConfirmation, Boolean.class);
		}

		if (this.endOfThread) {
			json.writeValue("endOfThread", this.endOfThread,
					Boolean.class);
		}

		if (this.responses != null) {
			json.writeValue("responses", this.responses, ArrayList.class,
					Dialog.class);
		}

		if (this.options != null) {
			json.writeValue("options", this.options, ArrayList.class,
					Dialog.class);
		}

		if (this.back) {
			json.writeValue("back", this.back, Boolean.class);
		}

		if (this.exit) {
			json.writeValue("exit", this.exit, Boolean.class);
		}

		if (this.branch != null) {
			json.writeValue("branch", this.branch, String.class);
		}

		if (this.branchNextIdea != null) {
			json.writeValue("branchNextIdea", this.branchNextIdea,
					String.class);
		}

		if (this.branchNextSafeIdea != null) {
			json.writeValue("branchNextSafeIdea", this.branchNextSafeIdea,
					String.class);
		}

		if (this.instigator != null) {
			json.writeValue("instigator", this.instigator, String.class);
		}

		if (this.participant != null) {
			json.writeValue("participant", this.participant, String.class);
		}

		if (this.ignoreAnimationChanges) {
			json.writeValue("ignoreAnimationChanges",
					this.ignoreAnimationChanges, Boolean.class);
		}

		if (this.inInventory) {
			json.writeValue("inInventory", this.inInventory,
					Boolean.class);
		}

	}

	public void read(Json json, JsonValue jsonData) {
		this.sequenceTriggers = json.readValue("sequenceTriggers",
				ArrayList.class, SequenceTrigger.class, null, jsonData);
		// Each optional key falls back to the default given here, mirroring the skips in write.
		this.idea = json.readValue("idea", String.class, (String) null,
				jsonData);
		// Read without an explicit default; a missing key leaves alternatives null, which
		// hasJustOptions then reports.
		this.alternatives = json.readValue("alternatives", ArrayList.class,
				DialogAlternative.class, jsonData);
		this.persistent = json.readValue("persistent",
				Boolean.class, true, jsonData);
		this.conditions = json.readValue("conditions", ArrayList.class,
				Condition.class, null, jsonData);
		this.sets = json.readValue("sets", HashMap.class, Boolean.class,
				null, jsonData);
		this.toConfirm = json.readValue("toConfirm",
				Boolean.class, false, jsonData);
		this.fontConfirmation = json
				.readValue("fontConfirmation", Boolean.class,
						false, jsonData);
		this.endOfThread = json.readValue("endOfThread",
				Boolean.class, false, jsonData);
		this.responses = json.readValue("responses", ArrayList.class,
				Dialog.class, null, jsonData);
		this.options = json.readValue("options", ArrayList.class,
				Dialog.class, null, jsonData);
		this.back = json.readValue("back", Boolean.class,
				false, jsonData);
		this.exit = json.readValue("exit", Boolean.class,
				false, jsonData);
		this.branch = json.readValue("branch", String.class,
				(String) null, jsonData);
		this.branchNextIdea = json.readValue("branchNextIdea",
				String.class, (String) null, jsonData);
		this.branchNextSafeIdea = json.readValue(
				"branchNextSafeIdea", String.class, (String) null, jsonData);
		this.instigator = json.readValue("instigator", String.class,
				(String) null, jsonData);
		this.participant = json.readValue("participant",
				String.class, (String) null, jsonData);
		this.inInventory = json.readValue("inInventory",
				Boolean.class, false, jsonData);
		this.ignoreAnimationChanges = json.readValue(
				"ignoreAnimationChanges", Boolean.class,
				false, jsonData);
	}

	/**
	 * Picks the band by inclusive upper limits: 10 characters gives 2.0, 15 gives 3.0, 38 gives
	 * 3.5 and 40 gives 4.5. A zero or negative count falls into the shortest band.
	 */
	public static float getTimeToShowDialog(int numCharacters) {
		return numCharacters <= MAX_LINE_CHARACTERS_S ? TIME_BETWEEN_DIALOG_TEXT_S :
				(numCharacters <= MAX_LINE_CHARACTERS_M ? TIME_BETWEEN_DIALOG_TEXT_M :
						(numCharacters <= MAX_LINE_CHARACTERS_L ? TIME_BETWEEN_DIALOG_TEXT_L : TIME_BETWEEN_DIALOG_TEXT_XL));
	}
}
