/*
 * Orders ChildViewPager items ascending by offset; compare delegates to compareByOffset, so 3
 * against 5 gives -2.
 */
package com.caltevex.ticketapp.widget;

import java.util.Comparator;

final class ItemOffsetComparator implements Comparator<ChildViewPager.ItemInfo> {

	@Override
	public int compare(ChildViewPager.ItemInfo lhs, ChildViewPager.ItemInfo rhs) {
		return compareByOffset(lhs, rhs);
	}
	
	public int compareByOffset(ChildViewPager.ItemInfo lhs, ChildViewPager.ItemInfo rhs){
		return lhs.offset - rhs.offset;
	}
	
}
