/*
 * Shows pub records, held as ClubBean, in a RecyclerView using the same club_layout cards, and
 * opens ClubDetailsActivity with the category "Pub" for a tapped card. Binding follows the club
 * list: it fills the cached views from the bean, loads the image through the shared Volley
 * ImageLoader and switches a progress bar from that load. It sets no date, coordinates or seat
 * count, and its click extras leave those keys out. The card and its image open the same screen
 * with the same extras.
 */
package com.jalrodex.socialmonkey.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalrodex.socialmonkey.ClubDetailsActivity;
import com.jalrodex.socialmonkey.R;
import com.jalrodex.socialmonkey.bean.ClubBean;
import com.jalrodex.socialmonkey.controllers.CustomVolleyRequest;

import java.util.List;

public class PubsAdapter extends RecyclerView.Adapter<PubsAdapter.ViewHolder> {
    /**
     * Kept by reference, indexed by position when binding and sized by getItemCount.
     */
    List<ClubBean> beans;
    private Context context;
    /**
     * Overwritten on every bind, so it only ever holds the last bound bean; clicks read the
     * holder's views instead.
     */
    ClubBean       clubBean;
    View           view;
    private Context mContext;

    /**
     * This context supplies the Volley loader and starts the details activity.
     */
    public PubsAdapter(List<ClubBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same card layout as the club list, without attaching it, since RecyclerView
        // adds it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Looked up again from the shared CustomVolleyRequest instance on each bind.
     */
    private ImageLoader myImageLoader;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        clubBean = beans.get(position);
        myImageLoader = CustomVolleyRequest.getInstance(context).getImageLoader();
        // Full URL is the bean's image name appended to a fixed folder path.
        holder.image.setImageUrl("http://www.images-host.example/social_monkey/admin/upload_images/" + clubBean.getImage(), myImageLoader);
        // A reused card starts loading again, and the earlier row's request no longer reaches it.
        holder.image.setBackgroundResource(Resources.ID_NULL);
        holder.progressBar.setVisibility(View.VISIBLE);
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
        }
        // Keeps the container on the holder so a later bind can cancel it; the listener only
        // handles the spinner and the fallback background.
        holder.imageRequest = myImageLoader.get("http://www.images-host.example/social_monkey/admin/upload_images/" + clubBean.getImage(), new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // An immediate callback can carry a null bitmap before the image is loaded, so the
                // spinner is hidden only once a bitmap exists.
                if (response.getBitmap() != null) {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load leaves the app icon as background and hides the spinner.
                holder.image.setBackgroundResource(R.drawable.icon);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        });


        // Empty-string concatenation gives setText text rather than the raw id.
        holder.id.setText("" + clubBean.getId());
        holder.club_name.setText(clubBean.getClub_name());
        holder.club_details.setText(clubBean.getClub_details());
        // Throws if the rating string is null or not a number; "4" sets a rating of 4.
        holder.rating.setRating(Float.parseFloat(clubBean.getRating()));
        // The full URL is kept as text so the click handlers can forward it.
        holder.imageUrl.setText("http://www.images-host.example/social_monkey/admin/upload_images/" + clubBean.getImage());
        holder.owner.setText(clubBean.getOwner());
        holder.state.setText(clubBean.getState());
        holder.contact.setText(clubBean.getContact());
        holder.status.setText(clubBean.getStatus());
        holder.address.setText(clubBean.getAddress());
        holder.open_hour.setText(clubBean.getOpen_hour());
        holder.opening_time.setText(clubBean.getOpening_time());
        holder.membership_fees.setText(clubBean.getMembership_fees());
        holder.country.setText(clubBean.getCountry());
        holder.city.setText(clubBean.getCity());

        // Extras come from this holder's views at click time, trimmed, with rating as a float and
        // cat_name fixed to "Pub"; the date, coordinate and seat keys are not sent.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), ClubDetailsActivity.class);
                i.putExtra("id", holder.id.getText().toString().trim());
                i.putExtra("club_name", holder.club_name.getText().toString().trim());
                i.putExtra("cat_name", "Pub");
                i.putExtra("club_details", holder.club_details.getText().toString().trim());
                i.putExtra("rating", holder.rating.getRating());
                i.putExtra("imageUrl", holder.imageUrl.getText().toString().trim());
                i.putExtra("contact", holder.contact.getText().toString().trim());
                i.putExtra("status", holder.status.getText().toString().trim());
                i.putExtra("address", holder.address.getText().toString().trim());
                i.putExtra("open_hour", holder.open_hour.getText().toString().trim());
                i.putExtra("opening_time", holder.opening_time.getText().toString().trim());
                i.putExtra("membership_fees", holder.membership_fees.getText().toString().trim());
                i.putExtra("country", holder.country.getText().toString().trim());
                i.putExtra("state", holder.state.getText().toString().trim());
                i.putExtra("city", holder.city.getText().toString().trim());

                // Uses the adapter's context to start the activity, not the clicked view's.
                context.startActivity(i);
            }
        });

        // Same target and extras as the card's click, so either tap opens the same details.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), ClubDetailsActivity.class);

                i.putExtra("id", holder.id.getText().toString().trim());
                i.putExtra("club_name", holder.club_name.getText().toString().trim());
                i.putExtra("cat_name", "Pub");
                i.putExtra("club_details", holder.club_details.getText().toString().trim());
                i.putExtra("rating", holder.rating.getRating());
                i.putExtra("imageUrl", holder.imageUrl.getText().toString().trim());
                i.putExtra("contact", holder.contact.getText().toString().trim());
                i.putExtra("status", holder.status.getText().toString().trim());
                i.putExtra("address", holder.address.getText().toString().trim());
                i.putExtra("state", holder.state.getText().toString().trim());
                i.putExtra("open_hour", holder.open_hour.getText().toString().trim());
                i.putExtra("opening_time", holder.opening_time.getText().toString().trim());
                i.putExtra("membership_fees", holder.membership_fees.getText().toString().trim());
                i.putExtra("country", holder.country.getText().toString().trim());
                i.putExtra("city", holder.city.getText().toString().trim());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The live list size, so the count tracks the backing list.
        return beans.size();
    }

    /**
     * Caches club_layout's views once per card; imageRequest holds the card's current image load.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView       id;
        public TextView       club_name;
        public TextView       club_details;
        public RatingBar      rating;
        public TextView       owner;
        public NetworkImageView image;
        public TextView       contact;
        public TextView       imageUrl;
        public TextView       status;
        public TextView       state;
        public TextView       address;
        public ProgressBar    progressBar;
        /**
         * Null before the first bind, then cancelled and replaced on each later bind.
         */
        public ImageLoader.ImageContainer imageRequest;
        public TextView       date_time;
        public CardView       cardView;
        public TextView       club_longitude;
        public TextView       club_latitude;
        public TextView       open_hour;
        public TextView       opening_time;
        public TextView       total_seat;
        public TextView       membership_fees;
        public TextView       country;
        public TextView       city;

        /**
         * Looks up the views that binding fills; each id must exist in club_layout or its field is
         * null and binding fails on it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            id = itemView.findViewById(R.id.id);
            club_name = itemView.findViewById(R.id.clubNameTextView);
            club_details = itemView.findViewById(R.id.clubDetails);
            rating = itemView.findViewById(R.id.rating);
            owner = itemView.findViewById(R.id.clubOwner);
            image = itemView.findViewById(R.id.imageVi);
            contact = itemView.findViewById(R.id.contact);
            imageUrl = itemView.findViewById(R.id.imageUrl);
            status = itemView.findViewById(R.id.status);
            state = itemView.findViewById(R.id.state);
            address = itemView.findViewById(R.id.address);
            progressBar = itemView.findViewById(R.id.progressBarImg);
            cardView = itemView.findViewById(R.id.card_view);
            open_hour = itemView.findViewById(R.id.open_hour);
            opening_time = itemView.findViewById(R.id.opening_time);
            membership_fees = itemView.findViewById(R.id.membership_fees);
            country = itemView.findViewById(R.id.country);
            city = itemView.findViewById(R.id.city);

        }
    }
}
