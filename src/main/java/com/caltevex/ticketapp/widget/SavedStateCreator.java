/*
 * Creator callbacks for ChildViewPager.SavedState. createFromParcel builds a state from the parcel
 * with the supplied class loader. newArray returns an array typed as SavedState[] rather than
 * Object[], as the Parcelable creator contract expects.
 */
package com.caltevex.ticketapp.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return createSavedState(parcel, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}
	
	public ChildViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader){
		return new ChildViewPager.SavedState(parcel, loader);
	}
	
	public ChildViewPager.SavedState[] newSavedStateArray(int size){
		return new ChildViewPager.SavedState[size];
	}
}
