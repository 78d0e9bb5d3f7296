/*
 * Runs the app once under Robolectric against a stub server and prints what a user would see. The
 * launcher activity is found through the package manager rather than named, so the test follows
 * whatever the manifest declares. After the agree tap on the privacy dialog, a polling loop waits
 * for the app to start its next activity, which the test then builds itself because Robolectric
 * only records started intents.
 */
package com.universal.translator.example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.universal.translator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server and the app as its launcher would, agrees to the privacy notice, lets
 * the main looper run, then prints the screen the app is on and the texts it shows.
 * Run: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Shut down in the finally block, so a failing step below still stops it.
        StubServer server = new StubServer().start(0);
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // get(0) throws when no launcher activity is declared; with several, the first match
            // is used.
            ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(context, launcher.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
            // setup() drives the activity all the way to resumed, so a dialog it opens during
            // start-up already exists for getLatestDialog; without one, the next call fails with a
            // NullPointerException.
            Activity activity = Robolectric.buildActivity(launcherClass, launch).setup().get();
            System.out.println("Launched " + activity.getClass().getName());

            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("Dialog shows: " + texts(dialog.getWindow().getDecorView()));
            dialog.findViewById(R.id.agree).performClick();
            System.out.println("Tapped agree");

            // The start-up requests run on background threads; the main looper hands their results on.
            for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                // This runs at most 200 rounds of 25 ms, about 5 seconds in all. Each round runs
                // the tasks already posted to the main looper, and the loop stops once a started
                // intent is recorded.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            // Takes the intent peeked in the loop; null means no new screen was started, and the
            // launcher activity is reported instead.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(nextClass, next).setup();
                shadowOf(Looper.getMainLooper()).idle();
                activity = controller.get();
            }
            System.out.println("Current activity: " + activity.getClass().getName());
            System.out.println("Screen shows: " + texts(activity.getWindow().getDecorView()));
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
        // An INVISIBLE or GONE view ends the descent, so nothing beneath it is listed; texts come
        // out in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped; buttons extend TextView, so their labels appear too.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
