/*
 * Checks that command labels follow microedition.locale: a German start shows German soft keys,
 * and LocaleStrings maps other locale tags to their languages.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LocaleTest {
    static String labels(String locale) {
        System.setProperty("microedition.locale", locale);
        LocaleStrings strings = new LocaleStrings();
        String labels = strings.getLabel(0);
        // Label ids 0 to 6 are read in order and joined with commas.
        for (int id = 1; id < 7; id++) {
            labels += ", " + strings.getLabel(id);
        }
        return labels;
    }

    @Test
    public void labelsFollowTheLocale() {
        Phone.start("de");
        assertEquals(Arrays.asList("Beenden", "Ergebnis", "Info", "Winkel"), Phone.commands());
        // The keypad screen offers only its Back command, here in German.
        Phone.type("*");
        assertEquals(Arrays.asList("Zurück"), Phone.commands());

        assertEquals("Yhtä kuin, Kulma, Takaisin, Piirtoalue, Poista, Seuraa, Poistu", labels("fi-FI"));
        assertEquals("Visa Resultat, Vinkel, Tillbaka, Area, Radera, Spåra, Avsluta", labels("sv"));
        assertEquals("Uguale, Angolo, Indietro, Area, Cancellare, Tracciare, Uscita", labels("it"));
        assertEquals("Igual, Angulo, Atrás, Área, Limpiar, Trazar, Salida", labels("es-ES"));
        // Unlike plain de at start, de-DE gives the English labels.
        assertEquals("Equals, Angle, Back, Set Area, Clear, Trace, Exit", labels("de-DE"));
    }
}
