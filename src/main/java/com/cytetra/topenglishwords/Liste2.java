/*
 * Shows a searchable, sortable list of words read from the local database. Which rows it loads
 * depends on the shared Statistics.type_learn mode: favourites, one feed level, or every word.
 * onCreate prepares the DatabaseHelper through checkdb, sets the action-bar title and calls
 * load_data. load_data turns each cursor row into a Model in arrayList and installs a fresh
 * ListViewAdapter. The search box filters that adapter, the sort and refresh entries reload
 * through load_data, and type_data remembers the last sort so refrech can repeat it.
 */
package com.cytetra.topenglishwords;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.util.ArrayList;

public class Liste2 extends AppCompatActivity {
    ListViewAdapter adapter;
    ListView listView;
    String[] title;
    String[] description;
    int[] icon;
    ArrayList<Model> arrayList = new ArrayList<>();
    DatabaseHelper myDbHelper;
    /**
     * Last type passed to load_data: "" on the first load, then "az" or "nb" from the sort menu;
     * refrech reads it back.
     */
    String type_data = "nb" ;
    /**
     * Message view for an empty list; load_data hides it once a query returns at least one row.
     */
    TextView list_emplty;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste2);
        checkdb();
        ActionBar actionBar = getSupportActionBar();
        // The title uses the same mode test as load_data: "favories", "feeded" with the level held
        // in AppConfig.feed_selected, or the full list. A feed level other than 2, 1, 0 or -1
        // leaves the layout's default title.
        if(Statistics.type_learn.equals("favories")) {
            actionBar.setTitle(getResources().getString(R.string.favories));
        }else if(Statistics.type_learn.equals("feeded")) {
            // check what was the feed selected
            if(AppConfig.feed_selected == 2 ) {
                actionBar.setTitle(getResources().getString(R.string.good_memorized));
            }else if(AppConfig.feed_selected == 1 ){
                actionBar.setTitle(getResources().getString(R.string.medium_memorized));
            }else if(AppConfig.feed_selected == 0 ){
                actionBar.setTitle(getResources().getString(R.string.in_process));
            }else if(AppConfig.feed_selected ==  -1 ){
                actionBar.setTitle(getResources().getString(R.string.you_have_not_seen_it_yet));
            }
        }
        else {
            actionBar.setTitle(getResources().getString(R.string.words_list));
        }
        title = new String[]{"Battery", "Cpu", "Display", "Memory", "Sensor"};
        description = new String[]{"Battery detail...", "Cpu detail...", "Display detail...", "Memory detail...", "Sensor detail..."};
        icon = new int[]{R.drawable.ic_baseline_search_24, R.drawable.ic_baseline_search_24, R.drawable.ic_baseline_search_24, R.drawable.ic_baseline_search_24, R.drawable.ic_baseline_search_24};

        // Both views must be found before load_data runs, because it writes to both.
        listView = (ListView)findViewById(R.id.listView);
        list_emplty = (TextView)findViewById(R.id.list_emplty);

        //full list
        load_data("");

        // ads
        initial_ads();
        get_bnr();

    }

    /**
     * Starts the Mobile Ads SDK with an empty completion callback, so get_bnr sends its banner
     * request without waiting for it.
     */
    public void initial_ads(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Builds a banner in code with the unit id from AppConfig and adds it to the adView container.
     * Each call adds another AdView, so it runs once, from onCreate.
     */
    public void get_bnr(){
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AppConfig.get_bnr());
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Add the AdView to a LinearLayout
        LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.adView);
        adContainer.addView(mAdView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        MenuItem menuItem2 = menu.findItem(R.id.action_refrech);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // The listener reads the adapter field on every keystroke, so after a re-sort in load_data
        // the search acts on the newly built adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                String text = s;
                // Clearing the box resets the adapter with an empty filter and also drops any text
                // filter set on the ListView itself.
                if (TextUtils.isEmpty(text)) {
                    adapter.filter("");
                    listView.clearTextFilter();
                } else {
                    adapter.filter(text);
                }
                return true;
            }
        });
        return true;
    }


    /**
     * The two sort items rebuild the list through load_data; any other item falls through to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort_az){
            load_data("az");
            return true;
        }
        else if (item.getItemId() == R.id.action_sort_number){
            load_data("nb");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Rebuilds arrayList and the adapter from scratch on every call, opening the database here and
     * closing it at the end. In the current mode, "az" picks the Az query, while "" and "nb" both
     * pick the plain query. A type that matches neither keeps the getAllData cursor.
     */
    public void load_data(String type) {


        type_data = type;
        arrayList.clear();
        myDbHelper.openDataBase();
        Cursor data = myDbHelper.getAllData();
        // all keeps the first cursor so it can be closed when a mode branch replaces data;
        // otherwise each reload would leave that cursor open.
        Cursor all = data;
        if (Statistics.type_learn.equals("favories")) {
            Log.i("dddsfdsd", "1111");
            if(type ==""){
                data = myDbHelper.getAllDataFav();
            }else if(type =="az"){
                data = myDbHelper.getAllDataAzFav();
            }else if(type =="nb"){
                data = myDbHelper.getAllDataFav();
            }

        }else if (Statistics.type_learn.equals("feeded")) {
            Log.i("dddsfdsd3", AppConfig.feed_selected + "");
            if( type ==""){
                data = myDbHelper.getAllDataFeed(AppConfig.feed_selected);
                Log.i("dddsfdsd", data.getCount() + "");
            }else if( type =="az"){
                data = myDbHelper.getAllDataAzFeed(AppConfig.feed_selected);
            }else if( type =="nb"){
                data = myDbHelper.getAllDataFeed(AppConfig.feed_selected);
            }

        }
        else{
            Log.i("dddsfdsd", "33333");
            if(type ==""){
                data = myDbHelper.getAllData();
            }else if(type =="az"){
                data = myDbHelper.getAllDataAz();
            }else if(type =="nb"){
                data = myDbHelper.getAllData();
            }

        }
        if (data != all) {
            all.close();
        }

        // Each row maps into Model by position: column 1 is the title, 0 the description, 2 the
        // icon, 11 favory and 12 feed. Every query used here must keep these positions.
        while (data.moveToNext()){
            Log.i("dddd", data.getString(1));
            Model model = new Model(data.getString(1), data.getString(0), data.getInt(2), data.getInt(11), data.getInt(12));
            arrayList.add(model);
        }
        int count = data.getCount();
        if(count > 0){
             list_emplty.setVisibility(View.GONE);
        }
        data.close();
        myDbHelper.close();
        // A new adapter is built over the refilled list each time, replacing the old adapter and
        // any filter state it held.
        adapter = new ListViewAdapter(Liste2.this, arrayList);
        listView.setAdapter(adapter);
    }

    /**
     * Creates the helper, builds the database with createDataBase and opens it. An IOException
     * while creating becomes an Error, and an SQLException from opening propagates unchanged.
     */
    public void checkdb() {
        myDbHelper = new DatabaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }


    }
    /**
     * Repeats the last sort: "az" reloads alphabetically, and anything else reloads with "nb". For
     * example, after the first load type_data is "", so refrech calls load_data("nb"), which runs
     * the same query as "" and sets type_data to "nb".
     */
    public void refrech(MenuItem item) {
        if (type_data.equals("az")){
            load_data("az");

        }
        else {
            load_data("nb");
        }
    }


}
