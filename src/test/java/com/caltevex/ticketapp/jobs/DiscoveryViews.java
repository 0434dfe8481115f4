package com.caltevex.ticketapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.widget.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts a screen shows: every shown TextView's text, in tree order; of a pager, its current page only.
 * Taps as a user makes them: only on a control that is shown and has a size.
 */
public final class DiscoveryViews {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Sets up the screen that {@code from} started, which must be a {@code type}. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps {@code view}; it must be shown with a word or picture, and it and each parent must have a width and a height. */
    public static boolean tap(View view) {
        reachable(view);
        return view.performClick();
    }

    /** Taps the row at {@code position} of {@code list}, which must be laid out and reachable like any control. */
    public static boolean tapRow(AdapterView<?> list, int position) {
        View row = row(list, position);
        reachable(row);
        return list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The row that {@code list} shows for {@code position}, scrolled to as a user would. */
    public static View row(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        assertTrue("row " + position + " of " + name(list) + " is not laid out", row != null);
        return row;
    }

    private static void reachable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View hidden = view;
        while (hidden.getVisibility() == View.VISIBLE && hidden.getParent() instanceof View) {
            hidden = (View) hidden.getParent();
        }
        assertTrue(name(view) + " is not shown: " + name(hidden) + " is hidden", view.isShown());
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue(name(v) + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        }
        assertTrue(name(view) + " shows no word or picture", showsWordOrPicture(view) || coversWordOrPicture(view));
    }

    /** Whether {@code view} lies over a sibling that shows a word or picture (a clear layer over a cell's picture). */
    private static boolean coversWordOrPicture(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling != view && showsWordOrPicture(sibling)
                    && Rect.intersects(bounds, new Rect(sibling.getLeft(), sibling.getTop(), sibling.getRight(), sibling.getBottom()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean showsWordOrPicture(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getBackground() != null
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsWordOrPicture(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) { // no id, or one that the code set
            return view.getClass().getSimpleName();
        }
    }

    public static List<String> shown(View view) {
        // Drawing lets scrolls in progress (a pager moving to a tab) come to rest.
        View root = view.getRootView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
                    collect(child, out);
                }
            }
        }
    }

    /** Every network the device reports goes up or down. */
    static void network(NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(state);
        }
    }

    /** The bottom reached, as the list's scroll listener asks for more: loading, then its screen is told. */
    static void loadMore(ListView list) {
        ReflectionHelpers.setField(list, "isLoading", true);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(list, "loadMoreListener"), "onLoadMore");
    }

    /** True when the screen ends the load-more at once, as it must where no reply will come. */
    static boolean loadMoreEnds(ListView list) {
        loadMore(list);
        return !ReflectionHelpers.<Boolean>getField(list, "isLoading");
    }

    /** A pull released past the header, as the list hands it on; true when the screen ends it at once. */
    static boolean pullEnds(PullToRefreshListView list) {
        ReflectionHelpers.setField(list, "state", PullToRefreshListView.RefreshState.REFRESHING);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(list, "refreshListener"), "onRefresh");
        return ReflectionHelpers.getField(list, "state") != PullToRefreshListView.RefreshState.REFRESHING;
    }
}
