/*
 * Parcelable creator that passes each parcel to the SlidingPanel.SavedState constructor and builds
 * typed arrays for the platform.
 */
package pro.bradafen.app285261;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel.SavedState from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new SlidingPanel.SavedState(source);
	}
	
	@Override
	public final Object[] newArray(int size)
	{
		return new SlidingPanel.SavedState[size];
	}
}
