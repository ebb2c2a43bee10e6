/*
 * Shows one word at a time from the database, starting at the row id held in the shared
 * ListViewAdapter.global_id, with its translation hidden until the user asks for it. Previous,
 * next and random buttons move between words, through favourite rows only in favourites mode, and
 * each move writes the shown row's id back into global_id. Every query opens the DatabaseHelper
 * and closes it afterwards, and each stored translation passes through SimpleCrypto.decrypt before
 * display. Navigation clicks vibrate and count toward one interstitial ad. A TextToSpeech engine
 * reads the word aloud, and the heart button toggles the favourite flag of the current id.
 */
package com.cytetra.topenglishwords;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.Locale;

public class OneWord extends AppCompatActivity
        implements TextToSpeech.OnInitListener{
    Button btn_next_status ;
    Button btn_prev_status ;
    Button btn_rand_status ;
    /**
     * Navigation clicks counted by interst.
     */
    int nbclicks = 0;

    TextView txt_view_title ;
    TextView txt_word;
    TextView txt_trans;
    String trans;
    String word;
    TextView btn_show;
    TextToSpeech tts;
    TextView word_id;
    LinearLayout lnr_see_trans;
    DatabaseHelper myDbHelper;
    /**
     * "1" when the shown word is a favourite; favory() reads it to decide which way to toggle.
     */
    String favory;
    ImageView btn_favory;
    /**
     * Row id of the word on screen; this is the key favory() updates.
     */
    int id ;
    /**
     * Click count at which interst requests the interstitial.
     */
    int compt = 4;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_word);
        getSupportActionBar().hide();

        txt_word = (TextView)findViewById(R.id.txt_word);
        txt_trans = (TextView)findViewById(R.id.txt_trans);
        word_id = (TextView)findViewById(R.id.word_id);
        btn_show = (TextView)findViewById(R.id.btn_show);
        lnr_see_trans = (LinearLayout)findViewById(R.id.lnr_see_trans);
        txt_view_title = (TextView)findViewById(R.id.txt_view_title);
        btn_next_status = (Button)findViewById(R.id.btn_next_status);
        btn_prev_status = (Button)findViewById(R.id.btn_prev_status);
        btn_rand_status = (Button)findViewById(R.id.btn_rand_status);
        btn_favory = (ImageView)findViewById(R.id.btn_favory);
        checkdb();
        //text to speech engine
        tts = new TextToSpeech(this, this);

        myDbHelper.openDataBase();
        // This first query reads the favourite flag from column 6, while the prev, next and random
        // queries read it from column 3. Each cursor's layout must match the index used with it.
        Cursor data  = myDbHelper.getOneWord(ListViewAdapter.global_id, Statistics.my_lng);
        // Unlike Liste2 there is no feed-level title here: any mode other than "favories" shows
        // the words-list title.
        if (Statistics.type_learn.equals("favories")){
            txt_view_title.setText(getResources().getString(R.string.favories));
        }else
        {
            txt_view_title.setText(getResources().getString(R.string.words_list));
        }
        // If no row matches, the views keep their layout defaults and id, word and favory stay at
        // their field defaults.
        if (data.moveToFirst()) {
            id = data.getInt(0);
            word = data.getString(1);
            trans = data.getString(2);
            favory = data.getString(6);
            // show favory in green fav
            if (favory.equals("1")){
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_24);
            }
            else{
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24);
            }
            // If decrypt throws, trans still holds the raw column value, and that value is what
            // txt_trans shows.
            try {
                trans = SimpleCrypto.decrypt(Statistics.SEED, trans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            word_id.setText(data.getString(0));
            txt_word.setText(word);
            txt_trans.setText(trans);
            // The translation stays hidden until show_trans runs.
            txt_trans.setVisibility(View.GONE);
        }
        data.close();
        myDbHelper.close();

        // ads
        initial_ads();
        get_bnr();
    }

    public void initial_ads(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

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

    /**
     * Loads an interstitial with the AppConfig unit id and shows it as soon as it arrives, so it
     * appears some time after the click that asked for it. On failure the reference is cleared and
     * nothing is shown.
     */
    public void get_interstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AppConfig.get_inter(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("TAGTAGTAG", "onAdLoaded");
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(OneWord.this);
                } else {
                    Log.d("TAGTAGTAG", "The interstitial ad wasn't ready yet.");
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAGTAGTAG", loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Steps back by decrementing global_id before the query. On a hit global_id is overwritten
     * with the returned row's id, so it always ends on an id the query actually produced. On a
     * miss the decremented value stays and only the prev button is hidden.
     */
    public void prev_status(View v){
        interst();
        txt_trans.setVisibility(View.GONE);
        lnr_see_trans.setVisibility(View.VISIBLE);
        ListViewAdapter.global_id = ListViewAdapter.global_id - 1;
        myDbHelper.openDataBase();
        Cursor data  = myDbHelper.getPrevWord(ListViewAdapter.global_id, Statistics.my_lng);
        // Favourites mode closes the general cursor and runs the favourite-only variant with the
        // same id.
        if (Statistics.type_learn.equals("favories")){
            data.close();
            data  = myDbHelper.getPrevWordFav(ListViewAdapter.global_id, Statistics.my_lng);
        }
        if (data.moveToFirst())
        {
            // show navigation buttons
            show_nav_btns();
            ListViewAdapter.global_id = data.getInt(0);
            id = data.getInt(0);
            word = data.getString(1);
            trans = data.getString(2);
            favory = data.getString(3);
            // show favory in green fav
            if (favory.equals("1")){
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_24);
            }
            else{
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24);
            }
            try {
                trans = SimpleCrypto.decrypt(Statistics.SEED, trans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            word_id.setText(data.getString(0));
            txt_word.setText(word);
            txt_trans.setText(trans);
        }
        else
        {
            btn_prev_status.setVisibility(View.GONE);
        }
        data.close();
        myDbHelper.close();
    }
    /**
     * Shows a random word, chosen from favourites only in that mode. global_id is left alone
     * before the query and set to the returned row's id afterwards, so prev and next continue from
     * the random word.
     */
    public void rand_status(View v){

        interst();
        txt_trans.setVisibility(View.GONE);
        lnr_see_trans.setVisibility(View.VISIBLE);
        myDbHelper.openDataBase();
        Cursor data  = myDbHelper.getOneWordRand(Statistics.my_lng);
        if (Statistics.type_learn.equals("favories")){
            data.close();
            data  = myDbHelper.getOneWordRandFav(Statistics.my_lng);
        }
        if (data.moveToFirst())
        {
            // show navigation buttons
            show_nav_btns();
            id = data.getInt(0);
            word = data.getString(1);
            trans = data.getString(2);
            favory = data.getString(3);
            // show favory in green fav
            if (favory.equals("1")){
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_24);
            }
            else{
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24);
            }
            ListViewAdapter.global_id = data.getInt(0);
            try {
                trans = SimpleCrypto.decrypt(Statistics.SEED, trans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            word_id.setText(data.getString(0));
            txt_word.setText(word);
            txt_trans.setText(trans);
        }
        else
        {
            // Hidden when the random query returns no row; show_nav_btns brings it back after a
            // later successful move.
            btn_rand_status.setVisibility(View.GONE);
        }
        data.close();
        myDbHelper.close();
    }

    /**
     * Runs on each navigation click. It vibrates for 50 ms, using VibrationEffect on API 26 and
     * later and the older vibrate(long) below that, then advances the click count.
     */
    public void interst(){
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrate for 50 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(50);
        }
        // show an interstitial ad on the fourth click
        nbclicks = nbclicks + 1;
        // Nothing in this class resets nbclicks or changes compt, so the interstitial is requested
        // only on the fourth navigation click of this activity instance. Clicks 1 to 3 and 5
        // onward never match.
        if(nbclicks == compt){
            get_interstitial();
        }

    }

    /**
     * Mirrors prev_status going forward: global_id is incremented, then replaced by the returned
     * row's id on a hit. On a miss the incremented value is kept and only the next button is
     * hidden.
     */
    public void next_status(View v){
        interst();
        txt_trans.setVisibility(View.GONE);
        lnr_see_trans.setVisibility(View.VISIBLE);
        ListViewAdapter.global_id = ListViewAdapter.global_id + 1;
        myDbHelper.openDataBase();
        Cursor data  = myDbHelper.getNextWord(ListViewAdapter.global_id, Statistics.my_lng);
        // Same swap as in prev_status: the general cursor is closed and the favourite-only query
        // is used.
        if (Statistics.type_learn.equals("favories")){
            data.close();
            data  = myDbHelper.getNextWordFav(ListViewAdapter.global_id, Statistics.my_lng);
        }
        if (data.moveToFirst())
        {
            // show navigation buttons
            show_nav_btns();
            ListViewAdapter.global_id = data.getInt(0);
            id = data.getInt(0);
            word = data.getString(1);
            trans = data.getString(2);
            favory = data.getString(3);
            // show favory in green fav
            if (favory.equals("1")){
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_24);
            }
            else{
                btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24);
            }
            try {
                trans = SimpleCrypto.decrypt(Statistics.SEED, trans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            word_id.setText(data.getString(0));
            txt_word.setText(word);
            txt_trans.setText(trans);
        }
        else
        {
            btn_next_status.setVisibility(View.GONE);
        }
        data.close();
        myDbHelper.close();
    }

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
     * Reveals the translation and hides the prompt area; every navigation method reverses this, so
     * each new word starts hidden.
     */
    public void show_trans(View v){
        txt_trans.setVisibility(View.VISIBLE);
        lnr_see_trans.setVisibility(View.INVISIBLE);
    }

    /**
     * QUEUE_FLUSH drops any utterance still playing, so repeated taps restart the word rather than
     * queueing it.
     */
    private void speakOut(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Speaks the text currently shown in txt_word at normal rate, so it follows whatever the last
     * navigation displayed.
     */
    public void speech_audio(View v) {
        tts.setSpeechRate(1);
        speakOut(txt_word.getText().toString());
    }

    /**
     * English is requested once, when the engine starts; if that language is missing or
     * unsupported, the failure is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Toggles the favourite flag of row id in the database and mirrors it in the favory field and
     * the heart icon, so a second tap reverses the first without a new query.
     */
    public void favory(View v){
        if (favory.equals("1")){
            myDbHelper.openDataBase();
            myDbHelper.updateFavory(id,0);
            myDbHelper.close();
            // update button fav
            btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_border_24);
            favory = "0";
            Toast.makeText(this, getResources().getString(R.string.word_deleted_to_fav), Toast.LENGTH_SHORT).show();
        }
        else{
            myDbHelper.openDataBase();
            myDbHelper.updateFavory(id,1);
            myDbHelper.close();
            btn_favory.setBackgroundResource(R.drawable.ic_baseline_favorite_24);
            favory = "1";
            Toast.makeText(this, getResources().getString(R.string.word_added_to_fav), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Called after any successful move to restore a button that an earlier miss hid.
     */
    public void show_nav_btns(){
        btn_prev_status.setVisibility(View.VISIBLE);
        btn_next_status.setVisibility(View.VISIBLE);
        btn_rand_status.setVisibility(View.VISIBLE);
    }
}
