/*
 * Builds the launcher's three lists from JSON files bundled as raw resources. read parses one file
 * with Gson into an array, which is wrapped as a fixed-size list and given to an adapter. show
 * then attaches that adapter to its RecyclerView. Clubs and pubs are both parsed as ClubBean rows.
 */
package com.jalrodex.socialmonkey;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrodex.socialmonkey.adapters.ClubAdapter;
import com.jalrodex.socialmonkey.adapters.MembershipFeesAdapter;
import com.jalrodex.socialmonkey.adapters.PubsAdapter;
import com.jalrodex.socialmonkey.bean.ClubBean;
import com.jalrodex.socialmonkey.bean.MembershipFeesBean;

import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The launcher: lists the bundled clubs, pubs and membership fees.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All three files are parsed on the main thread inside onCreate. A malformed file makes
        // Gson throw, and the activity fails to start.
        show(R.id.club_list, new ClubAdapter(Arrays.asList(read(R.raw.clubs, ClubBean[].class)), this));
        show(R.id.pub_list, new PubsAdapter(Arrays.asList(read(R.raw.pubs, ClubBean[].class)), this));
        show(R.id.fees_list, new MembershipFeesAdapter(Arrays.asList(read(R.raw.membership_fees, MembershipFeesBean[].class)), this));
    }

    /**
     * A RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks them
     * vertically.
     */
    private void show(int listId, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private <T> T read(int rawId, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(getResources().openRawResource(rawId)), type);
    }
}
