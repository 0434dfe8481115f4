/*
 * Orders SortModel items by their sort letter, putting "@" first, "#" last and everything else in
 * plain string order, for example @, A, B, #.
 */
package com.caltevex.ticketapp.util;

import com.caltevex.ticketapp.model.SortModel;

import java.util.Comparator;

public class SortLetterComparator implements Comparator {

    @Override
	public int compare(Object o1, Object o2) {
        // An argument that is not a SortModel throws ClassCastException.
        return compareSortLetter((SortModel) o1, (SortModel)o2);
    }

    public int compareSortLetter(SortModel lhs, SortModel rhs) {
        if (lhs.getSortLetter().equals(rhs.getSortLetter())) {
            return 0;
        }
        if (lhs.getSortLetter().equals("@") || rhs.getSortLetter().equals("#")) {
            return -1;
        } else if (lhs.getSortLetter().equals("#") || rhs.getSortLetter().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetter().compareTo(rhs.getSortLetter());
        }
    }

}
