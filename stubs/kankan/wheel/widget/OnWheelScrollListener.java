// Replacement for the kankan wheel library's OnWheelScrollListener, written from its callers
// (widget/AddressDialog, DateDialog, QuestionDialog): told when a touch scroll starts and ends.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
