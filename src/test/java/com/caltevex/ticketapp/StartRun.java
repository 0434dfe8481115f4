/*
 * A run to watch rather than to assert. It loads the sample stubs, starts the splash, and for up
 * to 20 hops builds whichever activity the current front screen started, settling between hops;
 * then it reports on the last front screen. Native graphics and the fixed 360×640 dp qualifier
 * make root.draw produce real pixels at one phone size. Writing the picture needs the target
 * directory to exist; otherwise FileOutputStream throws and the run fails.
 */
package com.caltevex.ticketapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start run (not part of the test run): the stand-in server on its sample data, the
 * launcher intent, the splash let run out, each started activity followed; then prints what the
 * front screen shows and saves its picture as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartRun {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void start() throws Exception {
        server.server().putFolder(new File("stubs/ticketserver/data"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.caltevex.ticketapp", AppStartActivity.class.getName());
        Activity front = Robolectric.buildActivity(AppStartActivity.class, launcher).setup().get();
        // The cap stops a chain of screens that keep starting each other; the loop ends early once
        // the front screen has started nothing.
        for (int step = 0; step < 20; step++) {
            settle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            System.out.println("started " + type.getName());
            // setup runs the create, start and resume steps, so the new front screen issues its
            // own requests before the next settle.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            front = controller.get();
        }
        settle();
        View root = front.getWindow().getDecorView();
        System.out.println("front screen: " + front.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        // Sized from the decor view's laid-out width and height; a zero size would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument 100 has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("picture: " + png.getPath());
        System.out.println("requests: " + server.server().getRequests().size());
        for (ticketserver.TicketServer.Request request : server.server().getRequests()) {
            System.out.println("  " + request.method + " " + request.path);
        }
    }

    /** Lets the main looper's clock run on (the splash fades for 4 s) while the requests come back. */
    private static void settle() throws InterruptedException {
        // The 60 steps advance the looper 6 s in total, more than the 4 s splash, while the 20 ms
        // sleeps give the request threads about 1.2 s of real time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Orders texts top to bottom, then left to right: a view at top 10, left 200 comes before one
     * at top 40, left 0. Views at the same spot keep their tree order, because List.sort is
     * stable.
     */
    private static List<String> visibleTexts(View root) {
        List<View> views = new ArrayList<View>();
        collect(root, views);
        List<int[]> order = new ArrayList<int[]>();
        for (int i = 0; i < views.size(); i++) {
            Rect r = new Rect();
            // Views with no visible part on screen are dropped here.
            if (views.get(i).getGlobalVisibleRect(r)) {
                order.add(new int[]{r.top, r.left, i});
            }
        }
        order.sort((a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]));
        List<String> texts = new ArrayList<String>();
        for (int[] o : order) {
            texts.add(((TextView) views.get(o[2])).getText().toString().replace('\n', ' '));
        }
        return texts;
    }

    /**
     * Walks the tree depth-first in child order; a hidden view ends the walk into its subtree, and
     * only TextViews with non-empty text are kept.
     */
    private static void collect(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
