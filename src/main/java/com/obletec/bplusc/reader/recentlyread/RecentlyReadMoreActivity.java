/*
 * Lists recently played tracks by chapter name and plays the one tapped. The list is read once in
 * onCreate and that same list is passed to the player, so a row's position is also its index in
 * the list. With no history, the activity shows only a text view saying so.
 */
package com.obletec.bplusc.reader.recentlyread;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obletec.bplusc.config.UserPreferences;
import com.obletec.bplusc.presenter.model.ListeningTrack;
import com.obletec.bplusc.reader.listeningbook.ListeningBookApplication;
import com.listencp.client.xhzs.R;

import java.util.ArrayList;
import java.util.List;

public class RecentlyReadMoreActivity extends Activity implements AdapterView.OnItemClickListener {
    private List<ListeningTrack> tracks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Newest first, because addRecentTrack puts each played track at the front.
        tracks = UserPreferences.getRecentTracks();
        if (tracks.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.no_recent);
            setContentView(empty);
            // With no list view, onItemClick can never fire, so the empty list is never indexed.
            return;
        }
        List<String> names = new ArrayList<String>();
        for (ListeningTrack track : tracks) {
            names.add(track.chapterName);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handing over the whole list lets playChapter later find any of these tracks by
        // chapterId. The activity closes once preparation starts.
        ListeningBookApplication.getInstance().play(tracks, position);
        finish();
    }
}
