/*
 * Opens the app the way Android's launcher picks it. It queries the package manager for an
 * ACTION_MAIN intent with CATEGORY_LAUNCHER, limited to this package, and starts the first match
 * through Robolectric. It then walks the visible view tree and prints texts, ratings and picture
 * states. It asserts nothing, so it fails only if no launcher activity is found or startup throws.
 */
package com.jalrodex.socialmonkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: opens the app's launcher activity as Android's launcher does, under Robolectric,
 * and prints what its screen shows. Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws when the manifest declares no launcher activity. If several match, the
        // first one returned is used.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo;
        // Naming the class makes the intent explicit, so the activity receives the same intent the
        // launcher would send it.
        intent.setClassName(launcher.packageName, launcher.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent)
                .setup().get();
        // Gives the pictures two seconds to arrive from the images host.
        for (int n = 0; n < 40; n++) {
            Thread.sleep(50);
            // Callbacks that Volley posts to the main looper run only when Robolectric's clock is
            // advanced. The real sleep lets Volley's network threads work between advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A hidden view ends the walk, so nothing under an invisible or gone parent prints.
        // RatingBar is checked before ProgressBar because it is a ProgressBar subclass; in the
        // other order, ratings would print as a loading picture. An empty TextView matches no
        // branch and prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof RatingBar) {
            System.out.println("rating: " + ((RatingBar) view).getRating());
        } else if (view instanceof ProgressBar) {
            System.out.println("(picture loading)");
        } else if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            // A drawable means a picture was set. A background without a drawable is reported as
            // the icon, which the tests expect when an image cannot be shown.
            System.out.println(image.getDrawable() != null ? "(picture)" : image.getBackground() != null ? "(icon)" : "(no picture)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
