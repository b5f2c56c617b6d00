/**
 * This class is used to localize the strings used in the program as labels
 * dependant of the target languade. This class loads the correct labels into an
 * array and they can be then accesses by other classes by calling "getLabel"
 * method with an appropriate id.
 */
public final class LocaleStrings {

	/**
	 * The index meaning is fixed by the order in every branch: 0 equals, 1 angle, 2 back, 3 area,
	 * 4 clear, 5 trace, 6 exit. The array is static, so each construction overwrites the shared
	 * labels.
	 */
	static String[] labels = new String[7];

	public LocaleStrings() {

		// Matches are exact. "fi-FI" and "es-ES" need the region, while "sv", "de" and "it" must
		// have none, so "de-DE" falls through to English.
		if ("fi-FI".equals(System.getProperty("microedition.locale"))) {
			labels[0] = "Yhtä kuin";
			labels[1] = "Kulma";
			labels[2] = "Takaisin";
			labels[3] = "Piirtoalue";
			labels[4] = "Poista";
			labels[5] = "Seuraa";
			labels[6] = "Poistu";
		} else if ("sv".equals(System.getProperty("microedition.locale"))) {
			labels[0] = "Visa Resultat";
			labels[1] = "Vinkel";
			labels[2] = "Tillbaka";
			labels[3] = "Area";
			labels[4] = "Radera";
			labels[5] = "Spåra";
			labels[6] = "Avsluta";
		} else if ("de".equals(System.getProperty("microedition.locale"))) {
			labels[0] = "Ergebnis";
			labels[1] = "Winkel";
			labels[2] = "Zurück";
			labels[3] = "Area";
			labels[4] = "Löschen";
			labels[5] = "Spuren";
			labels[6] = "Beenden";
		} else if ("it".equals(System.getProperty("microedition.locale"))) {
			labels[0] = "Uguale";
			labels[1] = "Angolo";
			labels[2] = "Indietro";
			labels[3] = "Area";
			labels[4] = "Cancellare";
			labels[5] = "Tracciare";
			labels[6] = "Uscita";
		} else if ("es-ES".equals(System.getProperty("microedition.locale"))) {
			labels[0] = "Igual";
			labels[1] = "Angulo";
			labels[2] = "Atrás";
			labels[3] = "Área";
			labels[4] = "Limpiar";
			labels[5] = "Trazar";
			labels[6] = "Salida";
		} else {
			labels[0] = "Equals";
			labels[1] = "Angle";
			labels[2] = "Back";
			labels[3] = "Set Area";
			labels[4] = "Clear";
			labels[5] = "Trace";
			labels[6] = "Exit";
		}
	}

	public final String getLabel(int id) {
		// id must be 0..6. Entries stay null until a LocaleStrings is constructed.
		return labels[id];
	}
}
