/*
 * Handles the accent layout for a selected second language. onKey sends delete as its decimal key
 * code, 950 as the word tab and 1014 as a space. Code 30 builds the English letter layout with the
 * language row, chosen by the stored layout preference and the orientation read at construction,
 * and hands it to a LanguageLetterKeyListener. Every other code becomes an index into the accent
 * table picked by the language string, and the chosen entry goes out prefixed by 1000 through a
 * new ConnectTask. Unlike the emoji and Hindi listeners, the constructor leaves key labels
 * untouched.
 */
package com.telrivo.wirelesskeyboard.listeners;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.app.AppCompatActivity;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.keyboard.LanguageLetterKeyListener;
import com.telrivo.wirelesskeyboard.utils.Prefs;
import com.telrivo.wirelesskeyboard.home.ConnectTask;

public class LanguageKeyListener implements KeyboardView.OnKeyboardActionListener {
    private AppCompatActivity activity;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    /**
     * Used as the switch key in selectAccent and passed unchanged to the letter listener, together
     * with languageLabel, which this class only passes on.
     */
    private final String language;
    private final String languageLabel;
    private boolean portrait;

    public LanguageKeyListener(AppCompatActivity activity, Keyboard keyboard, KeyboardView keyboardView, String language, String languageLabel) {
        this.activity = activity;
        this.keyboard = keyboard;
        this.keyboardView = keyboardView;
        this.language = language;
        this.languageLabel = languageLabel;
        portrait = Prefs.isPortraitMode(activity);
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Delete goes out as "-5", the decimal form of KEYCODE_DELETE.
                new ConnectTask(activity, false, Integer.toString(primaryCode)).execute();
                break;
            case 950:
                new ConnectTask(activity, false, "tab").execute();
                break;
            case 1014:
                new ConnectTask(activity, false, Character.toString(' ')).execute();
                break;
            case 30:
                // Only the exact string azerty picks the AZERTY files; any other value falls to
                // QWERTY, while a null preference would throw here.
                if (Prefs.getEnglishLayoutSelected(activity).equals("azerty")) {
                    if (portrait) {
                        keyboard = new Keyboard(activity, R.xml.azerty_with_language_portrait);
                    } else {
                        keyboard = new Keyboard(activity, R.xml.azerty_with_language);
                    }
                } else {
                    if (portrait) {
                        keyboard = new Keyboard(activity, R.xml.qwerty_with_language_portrait);
                    } else {
                        keyboard = new Keyboard(activity, R.xml.qwerty_with_language);
                    }
                }

                // Label the second-to-last key with a smiley
                int size = keyboard.getKeys().size();
                // Set after the Keyboard is built from XML, so the change lives only in this
                // instance; with 40 keys the smiley goes on index 38.
                keyboard.getKeys().get(size - 2).label = new String(Character.toChars(0x1F60A));

                keyboardView.setKeyboard(keyboard);
                keyboardView.setOnKeyboardActionListener(new LanguageLetterKeyListener(activity, keyboard, keyboardView, language, languageLabel));
                break;
            default:
                // Codes 950, 1014 and 30 are taken above, so they never reach the accent tables.
                selectAccent(language, primaryCode);
                break;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "portugese" must match the stored value as spelled.
     * An unknown value sends nothing, and a null one throws.
     */
    private void selectAccent(String language, int index) {
        switch (language) {
            case "french_language_selected":
                // index is the raw key code, so it must fall inside the chosen array: 0 to 38 for
                // French, 0 to 28 for Portuguese, 0 to 10 for German and 0 to 19 for the other
                // three.
                new ConnectTask(activity, false, "1000" + frenchAccents[index]).execute();
                break;
            case "spanish_language_selected":
                new ConnectTask(activity, false, "1000" + spanishAccents[index]).execute();
                break;
            case "portugese_language_selected":
                new ConnectTask(activity, false, "1000" + portugueseAccents[index]).execute();
                break;
            case "german_language_selected":
                new ConnectTask(activity, false, "1000" + germanChars[index]).execute();
                break;
            case "italian_language_selected":
                new ConnectTask(activity, false, "1000" + italianAccents[index]).execute();
                break;
            case "romania_language_selected":
                new ConnectTask(activity, false, "1000" + romanianChars[index]).execute();
                break;
        }
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Entries are sent verbatim after 1000, so each key's code must point at the string it should
     * type in the array for the selected language.
     */
    private static final String[] frenchAccents = new String[] { "ù", "û", "ü", "ÿ", "€", "à", "â", "æ", "ç", "é", "è", "ê", "ë", "ï", "î", "ô", "œ", "Ù", "Û", "Ü", "Ÿ", "€", "À", "Â", "Æ", "Ç", "É", "È", "Ê", "Ë", "BACK", "Î", "Ï", "Ô", "Œ", "Æ", "SPACE", "TAB", "DEL" };
    private static final String[] portugueseAccents = new String[] { "ã", "á", "à", "â", "ç", "é", "ê", "í", "õ", "ó", "ô", "ú", "ü", "Ã", "Á", "À", "Â", "Ç", "É", "Ê", "Í", "Õ", "Ó", "Ô", "Ú", "Ü", "€", "«", "»" };
    private static final String[] germanChars = new String[] { "ä", "ö", "ü", "ß", "€", "Ä", "Ö", "Ü", "ẞ", "«", "»" };
    private static final String[] spanishAccents = new String[] { "á", "é", "í", "ñ", "ó", "ú", "ü", "¿", "¡", "€", "Á", "É", "Í", "Ñ", "Ó", "Ú", "Ü", "«", "»", "€" };
    private static final String[] italianAccents = new String[] { "à", "è", "é", "ì", "ò", "ó", "ù", "€", "«", "»", "À", "È", "É", "Ì", "Ò", "Ó", "Ù", "«", "»", "€" };
    private static final String[] romanianChars = new String[] { "ă", "â", "î", "ș", "ş", "ț", "ţ", "«", "»", "Ă", "Â", "Î", "Ș", "Ş", "Ț", "Ţ", "€", "«", "»", "_" };
}
