/*
 * Shows a list of ClubBean records as cards in a RecyclerView and opens ClubDetailsActivity for
 * the tapped card. onCreateViewHolder inflates club_layout, and the ViewHolder caches its views.
 * onBindViewHolder fills those views from the bean at the position, starts the card image through
 * the shared Volley ImageLoader, and switches a progress bar from that load's listener. The card
 * and its image share the same click behaviour: it reads the shown values back from the holder's
 * views and sends them as extras with the category "Club". The list passed to the constructor is
 * kept by reference, so the item count follows it.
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

public class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.ViewHolder> {
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; because it is
     * held by reference, changes to it appear once the adapter is notified.
     */
    List<ClubBean> beans;
    private Context context;
    /**
     * Holds only the bean of the most recent bind and is overwritten on every bind, which is why
     * the click handlers read the holder's views instead of this field.
     */
    ClubBean       clubBean;
    View           view;
    private Context mContext;

    /**
     * The context stored here is used later both to reach the Volley loader and to start the
     * details activity.
     */
    public ClubAdapter(List<ClubBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the card's layout params are taken from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Fetched again from the shared CustomVolleyRequest instance on every bind.
     */
    private ImageLoader myImageLoader;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes beans directly, so it must stay below beans.size(), the count
        // getItemCount reports.
        clubBean = beans.get(position);
        myImageLoader = CustomVolleyRequest.getInstance(context).getImageLoader();
        // The image URL is the bean's image name appended to a fixed folder path, and the
        // NetworkImageView loads from it.
        holder.image.setImageUrl("http://www.images-host.example/social_monkey/admin/upload_images/" + clubBean.getImage(), myImageLoader);
        // A reused card starts loading again, and the earlier row's request no longer reaches it.
        holder.image.setBackgroundResource(Resources.ID_NULL);
        holder.progressBar.setVisibility(View.VISIBLE);
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
        }
        // A second request for the same URL, whose container is kept on the holder so the next
        // bind of this holder can cancel it; its listener only drives the spinner and the fallback
        // background.
        holder.imageRequest = myImageLoader.get("http://www.images-host.example/social_monkey/admin/upload_images/" + clubBean.getImage(), new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may call this at once with a null bitmap when the image is not cached
                // yet, so the spinner stays until a real bitmap arrives.
                if (response.getBitmap() != null) {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the app icon becomes the background behind the empty image and the
                // spinner is hidden.
                holder.image.setBackgroundResource(R.drawable.icon);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        });


        // Concatenating with an empty string hands setText text instead of the raw id value.
        holder.id.setText("" + clubBean.getId());
        holder.club_name.setText(clubBean.getClub_name());
        holder.club_details.setText(clubBean.getClub_details());
        // Float.parseFloat throws on a null or non-numeric rating string; "3.5", for example, sets
        // a rating of 3.5.
        holder.rating.setRating(Float.parseFloat(clubBean.getRating()));
        holder.date_time.setText(clubBean.getDate_time());
        // Keeps the full image URL as text in the card so the click handlers can pass it on
        // unchanged.
        holder.imageUrl.setText("http://www.images-host.example/social_monkey/admin/upload_images/" + clubBean.getImage());
        holder.owner.setText(clubBean.getOwner());
        holder.state.setText(clubBean.getState());
        holder.contact.setText(clubBean.getContact());
        holder.status.setText(clubBean.getStatus());
        holder.address.setText(clubBean.getAddress());
        holder.club_longitude.setText(clubBean.getClub_longitude());
        holder.club_latitude.setText(clubBean.getClub_latitude());
        holder.open_hour.setText(clubBean.getOpen_hour());
        holder.opening_time.setText(clubBean.getOpening_time());
        holder.total_seat.setText(clubBean.getTotal_seat());
        holder.membership_fees.setText(clubBean.getMembership_fees());
        holder.country.setText(clubBean.getCountry());
        holder.city.setText(clubBean.getCity());

        // Extras are read back from this holder's views at click time, so they match the row the
        // card shows then. Each text is trimmed, rating travels as a float extra, and cat_name is
        // fixed to "Club".
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), ClubDetailsActivity.class);
                        i.putExtra("id", holder.id.getText().toString().trim());
                            i.putExtra("club_name", holder.club_name.getText().toString().trim());
                            i.putExtra("cat_name", "Club");
                i.putExtra("club_details", holder.club_details.getText().toString().trim());
                        i.putExtra("rating", holder.rating.getRating());
                i.putExtra("date_time", holder.date_time.getText().toString().trim());
                            i.putExtra("imageUrl", holder.imageUrl.getText().toString().trim());
                            i.putExtra("contact", holder.contact.getText().toString().trim());
                            i.putExtra("status", holder.status.getText().toString().trim());
                            i.putExtra("address", holder.address.getText().toString().trim());
                i.putExtra("club_longitude", holder.club_longitude.getText().toString().trim());
                i.putExtra("club_latitude", holder.club_latitude.getText().toString().trim());
                i.putExtra("open_hour", holder.open_hour.getText().toString().trim());
                i.putExtra("opening_time", holder.opening_time.getText().toString().trim());
                i.putExtra("membership_fees", holder.membership_fees.getText().toString().trim());
                i.putExtra("total_seat", holder.total_seat.getText().toString().trim());
                i.putExtra("country", holder.country.getText().toString().trim());
                i.putExtra("state", holder.state.getText().toString().trim());
                i.putExtra("city", holder.city.getText().toString().trim());

                // Starts the screen through the adapter's stored context, not the clicked view's.
                context.startActivity(i);
            }
        });

        // Tapping the image opens the same details screen with the same extras as tapping the
        // card.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(view.getContext(), ClubDetailsActivity.class);
                i.putExtra("id", holder.id.getText().toString().trim());
                i.putExtra("club_name", holder.club_name.getText().toString().trim());
                i.putExtra("cat_name", "Club");
                i.putExtra("club_details", holder.club_details.getText().toString().trim());
                i.putExtra("rating", holder.rating.getRating());
                i.putExtra("date_time", holder.date_time.getText().toString().trim());
                i.putExtra("imageUrl", holder.imageUrl.getText().toString().trim());
                i.putExtra("contact", holder.contact.getText().toString().trim());
                i.putExtra("status", holder.status.getText().toString().trim());
                i.putExtra("address", holder.address.getText().toString().trim());
                i.putExtra("club_longitude", holder.club_longitude.getText().toString().trim());
                i.putExtra("club_latitude", holder.club_latitude.getText().toString().trim());
                i.putExtra("open_hour", holder.open_hour.getText().toString().trim());
                i.putExtra("opening_time", holder.opening_time.getText().toString().trim());
                i.putExtra("membership_fees", holder.membership_fees.getText().toString().trim());
                i.putExtra("total_seat", holder.total_seat.getText().toString().trim());
                i.putExtra("state", holder.state.getText().toString().trim());
                i.putExtra("country", holder.country.getText().toString().trim());
                i.putExtra("city", holder.city.getText().toString().trim());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size each time, so the count follows the backing list.
        return beans.size();
    }

    /**
     * Caches each view of club_layout once so binding does not search the view tree again;
     * imageRequest also tracks the holder's pending image load.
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
        public TextView       address;
        public ProgressBar    progressBar;
        /**
         * Null until the first bind, then replaced on each bind after the previous request is
         * cancelled.
         */
        public ImageLoader.ImageContainer imageRequest;
        public TextView       date_time;
        public CardView       cardView;
            public TextView club_longitude;
    public TextView club_latitude;
    public TextView open_hour;
        public TextView opening_time;
        public TextView total_seat;
    public TextView state;
        public TextView membership_fees;
        public TextView country;
        public TextView city;

        /**
         * findViewById returns null for an id absent from the inflated layout, and binding would
         * then fail on that field.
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
            address = itemView.findViewById(R.id.address);
            progressBar = itemView.findViewById(R.id.progressBarImg);
            date_time = itemView.findViewById(R.id.datetime);
            cardView = itemView.findViewById(R.id.card_view);
            club_longitude = itemView.findViewById(R.id.club_longitude);
            club_latitude = itemView.findViewById(R.id.club_latitude);
            open_hour = itemView.findViewById(R.id.open_hour);
            opening_time = itemView.findViewById(R.id.opening_time);
            total_seat = itemView.findViewById(R.id.total_seat);
            state = itemView.findViewById(R.id.state);
            membership_fees = itemView.findViewById(R.id.membership_fees);
            country = itemView.findViewById(R.id.country);
            city = itemView.findViewById(R.id.city);

        }
    }
}
