/*
 * Loads from the server the likes of the activity id given in the intent and lists each liker's
 * alias. Row taps go to LikesItemClickListener, which is set before any data arrives.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.restmanager.jsonModels.LikeBasic;

import java.util.List;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import app.listeners2.LikesItemClickListener;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Who liked a feed activity (extra "activity_id"); a row opens that user.
 */
public class LikesActivity extends BaseActivity {

    public ListView likesListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        likesListView = findViewById(R.id.likes_list);
        likesListView.setOnItemClickListener(new LikesItemClickListener(this));
        // A missing extra becomes 0, which is still sent as the id.
        long activityId = getIntent().getLongExtra("activity_id", 0L);
        ApiClient.getInstance().getService().getActivityLikes(activityId).enqueue(new Callback<List<LikeBasic>>() {
            @Override
            public void onResponse(Call<List<LikeBasic>> call, Response<List<LikeBasic>> response) {
                // On failure or an empty body the list stays without an adapter, and onFailure
                // likewise does nothing.
                if (response.isSuccessful() && response.body() != null) {
                    likesListView.setAdapter(new ArrayAdapter<LikeBasic>(LikesActivity.this, android.R.layout.simple_list_item_1, response.body()) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // simple_list_item_1 is a single TextView, so the cast holds. Its
                            // default text, the item's toString, is replaced below.
                            TextView view = (TextView) super.getView(position, convertView, parent);
                            LikeBasic like = getItem(position);
                            // A like without a user or alias shows an empty row instead of the
                            // text null.
                            view.setText(like.user != null && like.user.getAlias() != null ? like.user.getAlias() : "");
                            return view;
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<LikeBasic>> call, Throwable t) {
            }
        });
    }
}
