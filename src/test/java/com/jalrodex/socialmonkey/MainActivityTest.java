/*
 * Robolectric tests of the launcher and details screens, driven by the bundled JSON files. Each
 * test gets a freshly started MainActivity, reads rows from its RecyclerViews, and clicks views.
 * It then checks the intent that the shadow activity recorded. Image tests let Volley's real
 * threads run while the main looper's clock is advanced. One test needs the images host to answer
 * on port 80, and starts a Python HTTP server if nothing does.
 */
package com.jalrodex.socialmonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrodex.socialmonkey.adapters.ClubAdapter;
import com.jalrodex.socialmonkey.bean.ClubBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own MainActivity through
     * setupActivity's full create-to-resume sequence.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private View row(int listId, int position) {
        // getChildAt indexes the rows currently laid out, not adapter positions, so position must
        // be a row on screen.
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent tap(View view) {
        view.performClick();
        // getNextStartedActivity removes the recorded intent and returns it, or returns null if
        // the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Moves the main looper's clock while Volley's threads work, until done or about 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Stops as soon as done holds. waitFor never fails by itself; after 200 rounds, the
        // caller's assertion decides the outcome.
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void clubListShowsEachClubAndItsCardOpensDetailsWithTheRow() {
        View first = row(R.id.club_list, 0);
        assertEquals("Blue Note Club", text(first, R.id.clubNameTextView));
        // The int id of the row reaches the screen as the text "1".
        assertEquals("1", text(first, R.id.id));
        assertEquals("2026-12-19 21:00", text(first, R.id.datetime));
        assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.rating)).getRating(), 0);
        assertEquals("Red Door Club", text(row(R.id.club_list, 1), R.id.clubNameTextView));

        Intent intent = tap(first.findViewById(R.id.card_view));
        assertEquals(ClubDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Club", intent.getStringExtra("cat_name"));
        assertEquals("Blue Note Club", intent.getStringExtra("club_name"));
        // The rating, stored as text in the bean, reaches the intent as a float extra.
        assertEquals(4.5f, intent.getFloatExtra("rating", 0), 0);
        assertEquals("http://www.images-host.example/social_monkey/admin/upload_images/club1.png",
                intent.getStringExtra("imageUrl"));
        assertEquals("40.4168", intent.getStringExtra("club_latitude"));
        assertEquals("120", intent.getStringExtra("total_seat"));
    }

    @Test
    public void pubImageOpensDetailsWithoutClubOnlyValues() {
        View pub = row(R.id.pub_list, 1);
        assertEquals("The Old Anchor", text(pub, R.id.clubNameTextView));
        // Pub rows show no date. The tap also sends none of the club-only extras checked below,
        // which the details screen then shows as empty text.
        assertEquals("", text(pub, R.id.datetime));

        // For a pub row, tapping the image rather than the card opens the details screen.
        Intent intent = tap(pub.findViewById(R.id.imageVi));
        assertEquals("Pub", intent.getStringExtra("cat_name"));
        assertEquals("The Old Anchor", intent.getStringExtra("club_name"));
        assertEquals(2.5f, intent.getFloatExtra("rating", 0), 0);
        for (String key : new String[] {"date_time", "club_longitude", "club_latitude", "total_seat"}) {
            assertFalse(key, intent.hasExtra(key));
        }
    }

    @Test
    public void feesListShowsMonthAndFee() {
        // Three children means every fee row is laid out, so the last one is at position 2.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.fees_list)).getChildCount());
        View last = row(R.id.fees_list, 2);
        assertEquals("12 months", text(last, R.id.month));
        assertEquals("270", text(last, R.id.price));
    }

    @Test
    public void detailsScreenShowsTheTappedClub() {
        Intent intent = tap(row(R.id.club_list, 1).findViewById(R.id.card_view));
        // The recorded intent starts a real ClubDetailsActivity, which checks both sides of the
        // extras hand-off.
        View details = Robolectric.buildActivity(ClubDetailsActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        assertEquals("Club", text(details, R.id.cat_name));
        assertEquals("Red Door Club", text(details, R.id.clubNameTextView));
        assertEquals(3f, ((RatingBar) details.findViewById(R.id.rating)).getRating(), 0);
        assertEquals("Dance floor and DJs", text(details, R.id.clubDetails));
        assertEquals("2.1734", text(details, R.id.club_longitude));
        assertEquals("Barcelona", text(details, R.id.city));
    }

    @Test
    public void clubImageFromTheImagesHostHidesSpinner() throws Exception {
        // The images host's stand-in, started as the README starts it, unless it already runs.
        Process host = null;
        // Probing first means an already running host is reused, and this test leaves it running
        // afterwards.
        if (!answers()) {
            host = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1",
                    "--directory", "stubs/images-host").start();
        }
        try {
            // The server needs time to bind. The activity is created only after the host answers,
            // so its first image request does not race the startup.
            waitFor(MainActivityTest::answers);
            View card = ((RecyclerView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.club_list)).getChildAt(0);
            View spinner = card.findViewById(R.id.progressBarImg);
            ImageView image = card.findViewById(R.id.imageVi);
            waitFor(() -> spinner.getVisibility() == View.INVISIBLE);
            assertEquals(View.INVISIBLE, spinner.getVisibility());
            // The cast fails unless a bitmap was set, and a width of 64 pixels matches the picture
            // the host serves for the first club.
            assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            // A loaded picture leaves no background, unlike the missing-image case below.
            assertNull(image.getBackground());
        } finally {
            // Only a server started by this test is destroyed.
            if (host != null) {
                host.destroy();
            }
        }
    }

    private static boolean answers() {
        // Any IOException, such as an unresolved name or a refused connection, counts as not
        // answering. try-with-resources closes the probe socket at once.
        try (Socket socket = new Socket("www.images-host.example", 80)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void missingImageShowsIconAndHidesSpinner() throws InterruptedException {
        // Gson fills only image and rating, so every other string field of the row is null.
        ClubBean missing = new Gson().fromJson("{\"image\": \"missing.png\", \"rating\": \"1\"}", ClubBean.class);
        RecyclerView list = activity.findViewById(R.id.club_list);
        list.setAdapter(new ClubAdapter(Collections.singletonList(missing), activity));
        // After the adapter is swapped, the new row exists only once a layout pass runs, which
        // advancing the looper triggers.
        waitFor(() -> list.getChildCount() == 1);
        View spinner = list.getChildAt(0).findViewById(R.id.progressBarImg);
        View image = list.getChildAt(0).findViewById(R.id.imageVi);
        waitFor(() -> spinner.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        // getCreatedFromResId shows that the background was built from the icon resource, the
        // fallback used when no picture loads.
        assertEquals(R.drawable.icon, shadowOf(image.getBackground()).getCreatedFromResId());
    }
}
