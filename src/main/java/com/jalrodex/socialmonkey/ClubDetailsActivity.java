/*
 * Fills the details screen from the extras of the intent that started it. One string extra feeds
 * each text field, a float extra feeds the rating bar, and an image URL is fetched into a
 * NetworkImageView through the shared Volley ImageLoader. Nothing is stored in the activity, so
 * each onCreate reads the intent again.
 */
package com.jalrodex.socialmonkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalrodex.socialmonkey.controllers.CustomVolleyRequest;

/**
 * Shows the values that ClubAdapter or PubsAdapter send for a tapped row. An extra that the
 * sender leaves out shows empty.
 */
public class ClubDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below: without it, findViewById returns null
        // and the first setter throws a NullPointerException.
        setContentView(R.layout.activity_club_details);
        // The rating defaults to 0 when the extra is absent, so the bar shows empty. Any other
        // missing key gives null from getStringExtra, which a TextView shows as empty text.
        // getInstance(this) keys on the application context, so every screen uses one loader and
        // its bitmap cache.
        Intent i = getIntent();
        ((NetworkImageView) findViewById(R.id.imageVi)).setImageUrl(i.getStringExtra("imageUrl"),
                CustomVolleyRequest.getInstance(this).getImageLoader());
        ((TextView) findViewById(R.id.cat_name)).setText(i.getStringExtra("cat_name"));
        ((TextView) findViewById(R.id.clubNameTextView)).setText(i.getStringExtra("club_name"));
        ((RatingBar) findViewById(R.id.rating)).setRating(i.getFloatExtra("rating", 0));
        ((TextView) findViewById(R.id.clubDetails)).setText(i.getStringExtra("club_details"));
        ((TextView) findViewById(R.id.datetime)).setText(i.getStringExtra("date_time"));
        ((TextView) findViewById(R.id.contact)).setText(i.getStringExtra("contact"));
        ((TextView) findViewById(R.id.status)).setText(i.getStringExtra("status"));
        ((TextView) findViewById(R.id.address)).setText(i.getStringExtra("address"));
        ((TextView) findViewById(R.id.club_longitude)).setText(i.getStringExtra("club_longitude"));
        ((TextView) findViewById(R.id.club_latitude)).setText(i.getStringExtra("club_latitude"));
        ((TextView) findViewById(R.id.open_hour)).setText(i.getStringExtra("open_hour"));
        ((TextView) findViewById(R.id.opening_time)).setText(i.getStringExtra("opening_time"));
        ((TextView) findViewById(R.id.membership_fees)).setText(i.getStringExtra("membership_fees"));
        ((TextView) findViewById(R.id.total_seat)).setText(i.getStringExtra("total_seat"));
        ((TextView) findViewById(R.id.country)).setText(i.getStringExtra("country"));
        ((TextView) findViewById(R.id.state)).setText(i.getStringExtra("state"));
        ((TextView) findViewById(R.id.city)).setText(i.getStringExtra("city"));
    }
}
