package com.caltevex.ticketapp.view.sortlist;

import com.caltevex.ticketapp.model.City;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders cities by their pinyin spelling, as util.SortLetterComparator orders its models by sort
 * letter: "@" first, "#" (and anything not starting with a letter) last.
 */
public class CityComparator implements Comparator<City> {

	@Override
	public int compare(City lhs, City rhs) {
		String l = sortKey(lhs);
		String r = sortKey(rhs);
		if ((l.startsWith("@") && r.startsWith("@")) || (l.startsWith("#") && r.startsWith("#"))) {
			return l.compareTo(r);
		}
		if (l.startsWith("@") || r.startsWith("#")) {
			return -1;
		} else if (l.startsWith("#") || r.startsWith("@")) {
			return 1;
		}
		return l.compareTo(r);
	}

	private static String sortKey(City city) {
		String spell = city.getSpell() == null ? "" : city.getSpell().toUpperCase(Locale.getDefault());
		if (spell.length() == 0 || (!Character.isLetter(spell.charAt(0)) && spell.charAt(0) != '@')) {
			return "#" + spell;
		}
		return spell;
	}
}
