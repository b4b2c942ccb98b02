/*
 * Loads the dialog file for the game language into a map of line names to text, and serves lookups
 * from it. The single shared instance takes its language from the default locale. It falls back to
 * EN when the locale code matches no enum constant, and may switch to a Korean or Russian font.
 * setGameLanguage reloads the map only on a real change and keeps the language it replaced.
 */
package com.zenlebex.psychotic.agatha.i18n;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.zenlebex.psychotic.agatha.data.FontName;
import com.zenlebex.psychotic.agatha.data.GameSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Language manager. It reads the appropriate dialogs file for the game language on each
 * moment.
 */
public class LanguageManager {

    private static final String DIALOG_FILES_PATH           = "dialogs/";
    private static final String DIALOG_FILES_PREFIX         = "dialogs";
    private static final String DIALOG_FILE_EXTENSION       = ".properties";
    private static final String PROPERTY_DELIMITER          = "=";

    public static final LanguageManager instance = new LanguageManager();
	
	private LanguageName gameLanguage;
	private LanguageName prevGameLanguage;
	
	//Maps dialogs to global name
	private Map<String, String> dialogsMap;
	
	private LanguageManager()
	{
		try
		{
			// The locale code is upper-cased to match an enum constant, e.g. "de" becomes DE; a
			// code with no constant throws IllegalArgumentException, caught below.
			this.gameLanguage = LanguageName.valueOf(Locale.getDefault().getLanguage().toUpperCase());
			this.prevGameLanguage = this.gameLanguage;
			if (this.gameLanguage == LanguageName.KO && GameSettings.currentFont != FontName.GABIA_SOLMEE)
			{
				GameSettings.setKoreanFont();
			}
			else if (this.gameLanguage == LanguageName.RU && GameSettings.currentFont != FontName.OMG_WILLIAM)
			{
				GameSettings.setRussianFont();
			}
		}
		catch (IllegalArgumentException ex)
		{
			this.gameLanguage = LanguageName.EN;
		}		
		
		// Repeated here because the fallback path never reaches the assignment inside the try.
		this.prevGameLanguage = this.gameLanguage;
		readDialogFile(this.gameLanguage);
	}

    private void readDialogFile(LanguageName languageName)
    {
        if (this.dialogsMap == null)
        {
            this.dialogsMap = new HashMap<String, String>();
        }
        else
        {
            this.dialogsMap.clear();
        }

        // DE gives "dialogs/dialogs_de.properties"; null gives "dialogs/dialogs.properties".
        String fileCode = languageName != null ? "_" + languageName.toString().toLowerCase(Locale.ROOT) : "";
        FileHandle dialogsFileHandle = Gdx.files.internal(DIALOG_FILES_PATH + DIALOG_FILES_PREFIX + fileCode + DIALOG_FILE_EXTENSION);
        String[] fileLines = dialogsFileHandle.readString("UTF-8").split("[\\r\\n]+");

        for (String line : fileLines)
        {
            // Only lines with exactly one "=" and text on both sides are kept: "a=b=c" splits into
            // three parts, and "a=" into one because split drops trailing empty strings.
            String[] parts = line.split(PROPERTY_DELIMITER);
            if (parts.length == 2)
            {
                this.dialogsMap.put(parts[0], parts[1]);
            }
        }
    }

    public LanguageName getGameLanguage()
    {
        return this.gameLanguage;
    }

    public LanguageName getPrevGameLanguage()
    {
        return this.prevGameLanguage;
    }

    public void setGameLanguage(LanguageName newGameLanguage)
    {
        // newGameLanguage must not be null, since equals is called on it.
        if (!newGameLanguage.equals(this.gameLanguage))
        {
            readDialogFile(newGameLanguage);
        }

        // Runs even when the language is unchanged, so setting the same language makes the
        // previous one equal the current one.
        this.prevGameLanguage = this.gameLanguage;
        this.gameLanguage = newGameLanguage;
    }
    
    public String getDialogLine(String globalName)
    {
        String dialog = this.dialogsMap.get(globalName);
        // A missing name is shown as the name itself.
        return dialog != null ? dialog : globalName;
    }

    public boolean fontChangeSupported()
    {
        switch (this.gameLanguage)
        {
            case ES:
            case CA:
            case EN:
            case DE:
            case FR:
            case IT:
                return true;
            case RU:
            case KO:
                return false;
            default:
                return false;
        }
    }
}
