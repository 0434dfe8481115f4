// Replacement for the kankan wheel library's OnWheelChangedListener, written from its callers
// (widget/AddressDialog, DateDialog, QuestionDialog): told each time the current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
