/*
 * Dashboard screen that shows, from the database, word counts per memorization group, the time
 * since the last exercise and this week's top score. It also routes taps to the exercise, word
 * lists, settings, info, store review and sharing. onCreate first creates the database helper,
 * then reads the language into the static my_lng, which every count query filters by, so that read
 * must come before load_statistics. Each reading method reopens the helper and closes it after its
 * cursors. The list buttons leave their choice in static fields before starting Liste2, and a
 * banner ad is added last.
 */
package com.cytetra.topenglishwords;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

public class Statistics extends AppCompatActivity {
    TextView txt_nb_fav ;
    TextView txt_nb_perficet ;
    TextView txt_nb_medium ;
    TextView txt_nb_difficult ;
    TextView txt_nb_news ;
    TextView txt_load_data ;
    Button btn_start_exercice ;
    Button btn_create_data ;
    TextView txt_last_exercice ;
    TextView txt_top_score ;

    DatabaseHelper myDbHelper;
    Cursor c = null;
    /**
     * -1 marks "no row found"; load_statistics shows no_data while the last week or the top score
     * still holds it.
     */
    int current_num_week = -1 ;
    int last_num_week = -1 ;
    int top_score = -1 ;
    /**
     * Key that Word passes to SimpleCrypto.decrypt for each translation.
     */
    public static final String SEED = "SEED_PLACEHOLDER";
    /**
     * Questions per exercise, shown as the denominator of the top score, e.g. 14/20.
     */
    static int nobre_qts_in_exercice = 20 ;
    /**
     * Set by the open_* methods to "all", "favories" or "feeded" before Liste2 starts.
     */
    static String type_learn = "all";
    /**
     * Overwritten in check_my_lng with the stored language; "ar" switches the statistics layout to
     * right-to-left.
     */
    public static String my_lng = "hi";

    private static final String TAG = "TAGGGGGGGGG";

    private AdView mAdView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        getSupportActionBar().hide();
        checkdb();
        txt_nb_fav = (TextView) findViewById(R.id.txt_nb_fav) ;
        txt_nb_perficet = (TextView) findViewById(R.id.txt_nb_perficet) ;
        txt_nb_medium = (TextView) findViewById(R.id.txt_nb_medium) ;
        txt_nb_difficult = (TextView) findViewById(R.id.txt_nb_difficult) ;
        txt_nb_news = (TextView) findViewById(R.id.txt_nb_news) ;
        txt_last_exercice = (TextView) findViewById(R.id.txt_last_exercice) ;
        txt_top_score = (TextView) findViewById(R.id.txt_top_score) ;

        check_my_lng();
        load_statistics();
        if(my_lng.equals("ar")){
            LinearLayout lnr_statistics = (LinearLayout) findViewById(R.id.lnr_statistics);
            lnr_statistics.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        // The SDK is initialized before the banner requests its ad.
        initial_ads();
        get_bnr();

    }
    public void initial_ads(){
        // The completion callback is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    public void get_bnr(){

        // The banner is created in code with its unit id taken from AppConfig.get_bnr(), and is
        // appended to the adView layout once loading has started.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AppConfig.get_bnr());
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout adContainer = (LinearLayout)findViewById(R.id.adView);
        adContainer.addView(mAdView);
    }

    private void check_my_lng() {
        myDbHelper.openDataBase();
        // Cleared first, so when no row exists my_lng stays empty and the queries run with that.
        // Settings opens, but this screen keeps loading.
        my_lng = "";
        Cursor c = myDbHelper.getMyLng();
        if (c.moveToFirst()) {
            my_lng = c.getString(0);
        } else {
            startActivity(new Intent(this,Settings.class));
        }
        c.close();
        myDbHelper.close();
    }

    private void load_statistics() {
        myDbHelper.openDataBase();
        Cursor c = myDbHelper.getCountFavorates(my_lng);
        if (c.moveToFirst()) {
            // Counts above 1 get the plural words resource, and 0 or 1 get the singular, e.g. 0
            // gives "0 word" and 3 gives "3 words". The same pattern repeats for each group below.
            if(c.getInt(0) > 1)
                txt_nb_fav.setText(c.getInt(0) +" " + getResources().getString(R.string.words));
            else
                txt_nb_fav.setText(c.getInt(0) +" " + getResources().getString(R.string.word));
        }

        Cursor c1 = myDbHelper.getCountWordsFeed3p(my_lng);
        if (c1.moveToFirst()) {
            Log.i("dsfjdskfs",""+c1.getInt(0));
            if(c1.getInt(0) > 1)
                txt_nb_perficet.setText(c1.getInt(0) +" " + getResources().getString(R.string.words));
            else
                txt_nb_perficet.setText(c1.getInt(0) +" " + getResources().getString(R.string.word));
        }

        Cursor c2 = myDbHelper.getCountWordsFeed_1_2(my_lng);
        if (c2.moveToFirst()) {
            if(c2.getInt(0) > 1)
                txt_nb_medium.setText(c2.getInt(0) +" " + getResources().getString(R.string.words));
            else
                txt_nb_medium.setText(c2.getInt(0) +" " + getResources().getString(R.string.word));
        }
        Cursor c3 = myDbHelper.getCountWordsFeed0(my_lng);
        if (c3.moveToFirst()) {
            if(c3.getInt(0) > 1)
                txt_nb_difficult.setText(c3.getInt(0) +" " + getResources().getString(R.string.words));
            else
                txt_nb_difficult.setText(c3.getInt(0) +" " + getResources().getString(R.string.word));
        }
        Cursor c4 = myDbHelper.getCountWordsFeedNull(my_lng);
        if (c4.moveToFirst()) {
            if(c4.getInt(0) > 1)
                txt_nb_news.setText(c4.getInt(0) +" " + getResources().getString(R.string.words));
            else
                txt_nb_news.setText(c4.getInt(0) +" " + getResources().getString(R.string.word));
        }
        String str = "" ;
        // The first column holds the minutes since the last exercise; if there is no row, the
        // not_yet text is shown.
        Cursor c5 = myDbHelper.getLastDateExercice();
        if (c5.moveToFirst()) {
            Log.i("hfjjjjj",""+c5.getInt(0));

            // the value is in minutes
            if( c5.getInt(0) / 60 < 24) { //  -> 05h 15m
                // Under 24 hours, e.g. 315 minutes gives 315/60 = 5 hours and 315%60 = 15 minutes.
                // Under one hour, e.g. 45, only the minutes are shown.
                if(c5.getInt(0) / 60 > 0)
                    str = getResources().getString(R.string.it_passed) + " " + c5.getInt(0) / 60 + getResources().getString(R.string.hours) + " " + c5.getInt(0) % 60 + getResources().getString(R.string.min);
                else
                    str = getResources().getString(R.string.it_passed) + " " + c5.getInt(0) % 60 + getResources().getString(R.string.min);
            }else{

                // From 24 hours on, whole days come from dividing by 1440, e.g. 3000 gives 2 days
                // with 120 minutes left over.
                str = getResources().getString(R.string.it_passed) + " " + c5.getInt(0) / 1440 + getResources().getString(R.string.days) + " "  ;

                // Leftover minutes of at least 60 are shown as hours, e.g. 120 gives 2 hours.
                // Below 60, e.g. 1470 leaving 30, the literal "0h " is written instead.
                if( c5.getInt(0) % 1440 >= 60 ) {
                    if (c5.getInt(0) % 1440 / 60 > 0)
                        str += c5.getInt(0) % 1440 / 60 +getResources().getString(R.string.hours)+" ";
                }
                else
                    str += "0h " ;

                // Minutes left after the days and hours, e.g. 3000 ends with 0 and 1470 with 30.
                str += c5.getInt(0) % 1440 % 60 +getResources().getString(R.string.min);
            }


            txt_last_exercice.setText(str);
        }
        else
            txt_last_exercice.setText(getResources().getString(R.string.not_yet));



        // The week numbers and the top score keep -1 when their query returns no row.
        Cursor c6 = myDbHelper.getCurentNumWeek();
        if (c6.moveToFirst()) {
            current_num_week = c6.getInt(0);
        }
        Cursor c7 = myDbHelper.getLastNumWeek();
        if (c7.moveToFirst()) {
            last_num_week = c7.getInt(0);
        }
        Cursor c8 = myDbHelper.getTopScore();
        if (c8.moveToFirst()) {
            top_score = c8.getInt(0);
        }
        // All nine cursors are closed only after every value has been read, then the helper itself
        // is closed.
        c.close();
        c1.close();
        c2.close();
        c3.close();
        c4.close();
        c5.close();
        c6.close();
        c7.close();
        c8.close();

        myDbHelper.close();
        if (last_num_week == -1 || top_score == -1) {
            txt_top_score.setText(getResources().getString(R.string.no_data));
        }
        else {
            // A top score recorded in another week is hidden; only one from the current week is
            // shown, as top_score/20.
            if (current_num_week != last_num_week) {
                txt_top_score.setText(getResources().getString(R.string.no_data));
            } else {
                txt_top_score.setText(top_score + "/" + nobre_qts_in_exercice);
            }
            }

    }

    public void start_exercice(View view){
        startActivity(new Intent(this, Exercice.class));
    }

    public void checkdb(){
        myDbHelper = new DatabaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // A failure to create the database becomes an Error that ends the app; an SQLException
            // from opening it is rethrown unchanged.
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }



    /**
     * The review date and the value "ok" are written before the store link opens, so they are
     * stored even when no app can open the link and the toast appears.
     */
    public void review1(View view){
        try {
            myDbHelper.openDataBase();
            myDbHelper.info_update_rev_date();
            myDbHelper.info_update_rev_val("ok");
            myDbHelper.close();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse( AppConfig.link ) );
            startActivity(i);
        }catch (ActivityNotFoundException e) {
            Toast.makeText(Statistics.this, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Sends the app name, description and store link as a single plain-text ACTION_SEND message.
     */
    public void share1(View view){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String des = getResources().getString(R.string.app_desc);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n" +des + " \n " + AppConfig.link +" ");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }


    /**
     * Each help button opens mypopup with the title and explanation for one statistic.
     */
    public void help1(View view) {
        mypopup(view, getResources().getString(R.string.good_memorized) ,getResources().getString(R.string.words_2correct));
    }
    public void help2(View view) {
        mypopup(view, getResources().getString(R.string.medium_memorized) ,getResources().getString(R.string.words_1correct));
    }
    public void help3(View view) {
        mypopup(view, getResources().getString(R.string.in_process) ,getResources().getString(R.string.words_0correct));
    }
    public void help4(View view) {
        mypopup(view, getResources().getString(R.string.you_have_not_seen_it_yet) ,getResources().getString(R.string.words_nuul_correct));
    }
    public void help5(View view) {
        mypopup(view, getResources().getString(R.string.last_exercice) ,getResources().getString(R.string.last_complete_test));
    }

    /**
     * Each open_* method stores its choice in static fields before starting Liste2: type_learn
     * always, and AppConfig.feed_selected for the feed groups.
     */
    public void open_learn(View view) {
        type_learn = "all";
        startActivity(new Intent(this, Liste2.class));
    }

    public void open_favories(View view) {
        type_learn = "favories";
        startActivity(new Intent(this, Liste2.class));
    }

    public void open_words_feed2(View view) {
        type_learn = "feeded";
            AppConfig.feed_selected = 2 ;
                    startActivity(new Intent(this, Liste2.class));
    }
    public void open_words_feed1(View view) {
        type_learn = "feeded";
        AppConfig.feed_selected = 1 ;
        startActivity(new Intent(this, Liste2.class));
    }
    public void open_words_feed0(View view) {
        type_learn = "feeded";
        AppConfig.feed_selected = 0 ;
        startActivity(new Intent(this, Liste2.class));
    }
    /**
     * The group not seen yet uses -1 as its feed selection.
     */
    public void open_words_feednull(View view) {
        type_learn = "feeded";
        AppConfig.feed_selected = -1 ;
        startActivity(new Intent(this, Liste2.class));
    }

    /**
     * Remembers the view highlighted by mypopup, so that the dialog's OK listener can restore its
     * background.
     */
    View el;
    public void mypopup(View v, String title , String message){
        el = v;
        // The tapped view turns orange while the dialog is open; pressing OK resets it to
        // txt_bg_default.
        v.setBackgroundColor(getResources().getColor(R.color.color_orange));
        String ok = getResources().getString(R.string.ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        el.setBackgroundColor(getResources().getColor(R.color.txt_bg_default) );
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void settings(View view) {
        startActivity(new Intent(this, Settings.class));
    }

    public void open_info(View view) {
        startActivity(new Intent(this, Infos.class));
    }
}
