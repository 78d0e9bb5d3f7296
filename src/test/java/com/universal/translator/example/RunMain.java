package com.universal.translator.example;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevo.simple.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server and the main screen (the launcher's splash screen is not in the build
 * yet: see README), prints what it shows, then taps each bottom tab and prints the screen it starts.
 * Run: mvn -B test -Dtest=RunMain
 */
@RunWith(RobolectricTestRunner.class)
public class RunMain {
    @Test
    public void run() throws Exception {
        StubServer server = new StubServer().start(0);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("Main screen shows: " + texts(main.getWindow().getDecorView()));
            View[] tabs = {main.binding.firstTab, main.binding.secondTab,
                    main.binding.thirdTab, main.binding.fifthTab};
            for (View tab : tabs) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                Intent next = shadowOf(main).getNextStartedActivity();
                System.out.println("Tab opens " + (next == null ? "nothing" : next.getComponent().getClassName()));
            }
        } finally {
            server.shutdown();
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
