// Replacement for the kankan wheel library's WheelViewAdapter, written from its callers (the
// adapters in widget/AddressDialog, DateDialog, QuestionDialog, which extend BaseAdapter).
package kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    /** A view for a row with no item (past the ends of a wheel that is not cyclic), or null. */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
