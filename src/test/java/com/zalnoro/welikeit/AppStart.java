/*
 * Starts the stub server and builds the launcher activity through its full lifecycle, then waits
 * once. It then prints the decor view tree depth-first, one line per view with its id name, class,
 * text and visibility, indenting two spaces per level.
 */
package com.zalnoro.welikeit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnoro.welikeit.activity.SplasMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host (Robolectric): with the stub server up, launches the launcher
 * activity and prints the views of its first screen. Run by README's start command, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        SplasMainActivity activity = Robolectric.buildActivity(SplasMainActivity.class).setup().get();
        // The condition is always true, so this waits only as long as StubServer.waitUntil takes
        // before its first check.
        StubServer.waitUntil(() -> true);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print as a dash, because getResourceEntryName cannot look up NO_ID.
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Any state other than VISIBLE or GONE prints as invisible; for example, a visible
        // TextView with id title two levels down prints as four spaces, then title TextView "Hi"
        // visible.
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text + " " + visibility);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
