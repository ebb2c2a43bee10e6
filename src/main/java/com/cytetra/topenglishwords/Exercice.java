/*
 * Runs one multiple-choice vocabulary quiz for the language in Statistics.my_lng, backed by a
 * local database and a banner ad. onCreate opens the database and fills qts_ids once through
 * get_qts_ids. It then calls show_qts, which loads a word and its other choices, decrypts them and
 * places the four answers in random views, with the right one at pos1. A click goes to
 * check_reponce, which stores a new feed score. On a correct answer it uses the shared timer to
 * clear the screen after 3 seconds, then shows the next question or opens Result after 4. The
 * static counter nb_correct_ansser carries the score across activities.
 */
package com.cytetra.topenglishwords;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Exercice extends AppCompatActivity implements TextToSpeech.OnInitListener {
    DatabaseHelper myDbHelper;
    TextView txt_word,txt_r1,txt_r2,txt_r3,txt_r4,txt_count_qts,txt_old_info;
    Random rand = new Random();
    /**
     * Holds exactly Statistics.nobre_qts_in_exercice question ids; get_qts_ids writes them with
     * one running index across all its queries, so together those queries must not return more
     * rows than this length or the write throws.
     */
    int qts_ids[] = new int[Statistics.nobre_qts_in_exercice];
    /**
     * 1-based number of the question on screen; show_qts increments it before reading
     * qts_ids[counte_qts - 1].
     */
    int counte_qts = 0;
    /**
     * Slots 1 to 4 holding the correct answer r1 (pos1) and the choices r2 and r3; r4 takes the
     * one slot left over.
     */
    int pos1,pos2,pos3;
    /**
     * Counts clicks on the current question so check_reponce can tell a first-try answer; show_qts
     * resets it to 0.
     */
    int nb_click_in_curent_qts;
    Word word;
    /**
     * Static, so the score outlives this activity and is still there when Result starts; in this
     * file only onSupportNavigateUp sets it back to 0.
     */
    static int nb_correct_ansser ;
    TextToSpeech tts;
    /**
     * One timer serves every question; its tasks run on a background thread, and onDestroy cancels
     * it so none fire afterwards.
     */
    Timer timer = new Timer();
    private SoundPlayer sound;
    String randomLog;
    private com.google.android.gms.ads.AdView mAdView;
    ImageView img_audio_option;
    public static int audio_on = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercice);
        getSupportActionBar().hide();
        //open the database
        checkdb();
        // initialize textspeech listener
        tts = new TextToSpeech(Exercice.this, Exercice.this);
        sound = new SoundPlayer(this);
        txt_word = findViewById(R.id.txt_word);
        txt_r1 = findViewById(R.id.txt_r1);
        txt_r2 = findViewById(R.id.txt_r2);
        txt_r3 = findViewById(R.id.txt_r3);
        txt_r4 = findViewById(R.id.txt_r4);
        txt_count_qts = findViewById(R.id.txt_count_qts);
        img_audio_option = findViewById(R.id.img_audio_option);
        // Order matters: the views must be bound and the database opened before show_qts, which
        // reads qts_ids[0] and writes to the answer views.
        get_qts_ids();
        show_qts();
        initial_ads();
        get_bnr();
    }

    public void initial_ads() {
        // Starts the Mobile Ads SDK; the completion callback is empty, so get_bnr does not wait
        // for it before loading the banner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public void get_bnr() {// ca c pour afficher barniere
        // Builds the banner in code and appends it to the LinearLayout with id adView; the unit id
        // comes from AppConfig.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AppConfig.get_bnr());//ca cq la keay
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
        layout.addView(mAdView);
    }

    private void get_qts_ids() {
        // x is the next free slot in qts_ids and keeps running through all seven id queries, so
        // each group lands after the previous one in the order Null, Feed0, Feed1, Feed2,
        // Feed3Plus, then the two top-ups.
        int x = 0 ;

        myDbHelper.openDataBase();
        Cursor cursor1 = myDbHelper.getListeIdsNull(Statistics.my_lng);
        // z to z7 only build space-separated id strings for the log.
        String z = "";
        while (cursor1.moveToNext()) {
            qts_ids[x] = cursor1.getInt(0);
            z += "    " + qts_ids[x];
            x++;
        }
        Log.i("tttttttNull", z);

        //---------------- -----------------------------
        // les questions ale les reponces sont pas encore bien vue  feed=0
        Cursor cursor2 = myDbHelper.getListeIdsFeed0(Statistics.my_lng);
        String z2 = "";
        while (cursor2.moveToNext()) {
            qts_ids[x] = cursor2.getInt(0);
            z2 += "    " + qts_ids[x];
            x++;
        }

        Log.i("ttttttt0", z2);
        //---------------- -----------------------------
        // les questions des repones sont repondus une fois correctement
        Cursor cursor3 = myDbHelper.getListeIdsFeed1(Statistics.my_lng);
        String z3 = "";
        while (cursor3.moveToNext()) {
            qts_ids[x] = cursor3.getInt(0);
            z3 += "    " + qts_ids[x];
            x++;
        }
        Log.i("tttttttF1", z3);
        //---------------- -----------------------------
        // les questions ale les reponces sont repondus 2 fois correctement
        Cursor cursor4 = myDbHelper.getListeIdsFeed2(Statistics.my_lng);
        String z4 = "";
        while (cursor4.moveToNext()) {
            qts_ids[x] = cursor4.getInt(0);
            z4 += "    " + qts_ids[x];
            x++;
        }
        Log.i("tttttttF2", z4);
        //---------------- -----------------------------
        // les questions ale les reponces sont repondus 3 fois ou plus correctement
        Cursor cursor5 = myDbHelper.getListeIdsFeed3Plus(Statistics.my_lng);
        String z5 = "";
        while (cursor5.moveToNext()) {
            qts_ids[x] = cursor5.getInt(0);
            z5 += "    " + qts_ids[x];
            x++;
        }

        // sum is how many slots the five feed-based queries filled. The first top-up asks for half
        // of what is left and the second for whatever is still free after it; e.g. with 20 slots
        // and sum 13, cursor6 is asked for (20 - 13) / 2 = 3 and, if it returns 3, cursor7 for 20
        // - (13 + 3) = 4.
        int sum = (cursor1.getCount() + cursor2.getCount() + cursor3.getCount() + cursor4.getCount() + cursor5.getCount());


        Log.i("tttttttF3+", z5);
        //---------------- -----------------------------
        Cursor cursor6 = myDbHelper.getListeIdsCompimentair1((Statistics.nobre_qts_in_exercice - sum) / 2 ,qts_ids, Statistics.my_lng);
        String z6 = "";
        while (cursor6.moveToNext()) {
            qts_ids[x] = cursor6.getInt(0);
            z6 += "    " + qts_ids[x];
            x++;
        }
        Log.i("tttttttC1", z6);
        //---------------- -----------------------------
        Cursor cursor7 = myDbHelper.getListeIdsCompimentair2(Statistics.nobre_qts_in_exercice - (sum + cursor6.getCount()),qts_ids,Statistics.my_lng);
        String z7 = "";
        while (cursor7.moveToNext()) {
            qts_ids[x] = cursor7.getInt(0);
            z7 += "    " + qts_ids[x];
            x++;
        }
        // The cursors are closed only after all loops because the sizes passed to the top-up
        // queries come from getCount on the earlier ones.
        cursor1.close();
        cursor2.close();
        cursor3.close();
        cursor4.close();
        cursor5.close();
        cursor6.close();
        cursor7.close();

        myDbHelper.close();
        Log.i("tttttttC2+", z7);
        //---------------- -----------------------------
        // order randome
        myDbHelper.openDataBase();
        // Reorders the ids collected above: x restarts at 0 and qts_ids is overwritten in the
        // order cursor8 returns them.
        Cursor cursor8 = myDbHelper.getListOrderRandom(qts_ids);
        x = 0;
        while (cursor8.moveToNext()) {
            qts_ids[x] = cursor8.getInt(0);
            randomLog += "    "+qts_ids[x];
            x++;
        }
        cursor8.close();
        myDbHelper.close();
        Log.i("dhhhdhhhd",randomLog);
        //----------------- -----------------------------
    }

    private void show_qts() {
        counte_qts = counte_qts + 1;
        txt_count_qts.setText(counte_qts + "/" + Statistics.nobre_qts_in_exercice);
        nb_click_in_curent_qts = 0;
        // The index is counte_qts - 1 because the count was just incremented; e.g. the third
        // question reads qts_ids[2].
        get_qts(qts_ids[counte_qts -1]);
        // These steps must run in this order: get_qts replaces word, decryption fixes its choices
        // before they are shown, and show_mode_qts undoes the hiding and colouring left by the
        // previous answer.
        decrypt_choices();
        shwo_repons_in_btns();
        show_mode_qts();
        txt_word.setText(word.en);
    }

    private void get_qts(int id_qts) {
        myDbHelper.openDataBase();
        Cursor cursor0 = myDbHelper.getTreeWords(id_qts, Statistics.my_lng);
        // "0" marks an unfilled slot: each row goes to the first choice still at "0", so only the
        // first three rows are used and a choice with no row stays "0".
        String choice1="0",choice2="0",choice3="0";
        while (cursor0.moveToNext()) {
            if (choice1.equals("0")) {
                choice1 = cursor0.getString(0);
            } else if (choice2.equals("0")) {
                choice2 = cursor0.getString(0);
            } else if (choice3.equals("0")) {
                choice3 = cursor0.getString(0);
            }
        }
        cursor0.close();
        myDbHelper.close();

        Log.i("rrrrrr1",choice1);
        Log.i("rrrrrr2",choice2);
        Log.i("rrrrrr3",choice3);


        /////////////////////////////////////////////////////////////
        myDbHelper.openDataBase();
        Cursor cursor2 = myDbHelper.getOneWord(id_qts,Statistics.my_lng);
        // Only the first row is used; if getOneWord returns none, word keeps the previous
        // question's Word.
        if (cursor2.moveToFirst()) {
            word = new Word(cursor2.getInt(0),cursor2.getString(1),cursor2.getString(2),
                    choice1,choice2,choice3,
                    cursor2.getInt(3),cursor2.getString(4),cursor2.getString(5));
        }
        cursor2.close();
        myDbHelper.close();
    }

    private void decrypt_choices() {
        try {
            // r2 to r4 pass through SimpleCrypto with Statistics.SEED; an exception stops at that
            // choice, leaving it and any later ones as stored, and is only printed.
            word.r2 = SimpleCrypto.decrypt(Statistics.SEED, word.r2);
            word.r3 = SimpleCrypto.decrypt(Statistics.SEED, word.r3);
            word.r4 = SimpleCrypto.decrypt(Statistics.SEED, word.r4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shwo_repons_in_btns() {
        // Three distinct slots come from redrawing: pos2 repeats until it differs from pos1, and
        // pos3 until it differs from both; each loop ends because a free slot always remains.
        pos1 = rand.nextInt(4) + 1;//1
        do {
            pos2 = rand.nextInt(4) + 1;//2
        } while (pos2 == pos1);
        do {
            pos3 = rand.nextInt(4) + 1;//3
        } while (pos3 == pos1 || pos3 == pos2);

        if (pos1 == 1) {
            txt_r1.setText(word.r1);
        } else if (pos1 == 2) {
            txt_r2.setText(word.r1);
        } else if (pos1 == 3) {
            txt_r3.setText(word.r1);
        } else if (pos1 == 4) {
            txt_r4.setText(word.r1);
        }

        if (pos2 == 1) {
            txt_r1.setText(word.r2);
        } else if (pos2 == 2) {
            txt_r2.setText(word.r2);
        } else if (pos2 == 3) {
            txt_r3.setText(word.r2);
        } else if (pos2 == 4) {
            txt_r4.setText(word.r2);
        }

        if (pos3 == 1) {
            txt_r1.setText(word.r3);
        } else if (pos3 == 2) {
            txt_r2.setText(word.r3);
        } else if (pos3 == 3) {
            txt_r3.setText(word.r3);
        } else if (pos3 == 4) {
            txt_r4.setText(word.r3);
        }

        // The one slot not taken gets r4; e.g. pos1 = 3, pos2 = 1, pos3 = 4 leaves slot 2, so
        // txt_r2 shows r4.
        for (int icx = 1; icx <= 4; icx++) {
            if (!(icx == pos1 || icx == pos2 || icx == pos3)) {
                if (icx == 1) {
                    txt_r1.setText(word.r4);
                } else if (icx == 2) {
                    txt_r2.setText(word.r4);
                } else if (icx == 3) {
                    txt_r3.setText(word.r4);
                } else if (icx == 4) {
                    txt_r4.setText(word.r4);
                }
            }
        }
    }




    /**
     * Click handlers bound from the layout; each passes its view and slot number so check_reponce
     * can compare the slot with pos1.
     */
    public void click_txt_r1(View view){
        check_reponce(txt_r1,1);
    }

    public void click_txt_r2(View view){
        check_reponce(txt_r2,2);
    }

    public void click_txt_r3(View view){
        check_reponce(txt_r3,3);
    }

    public void click_txt_r4(View view){
        check_reponce(txt_r4,4);
    }

    public void check_reponce(TextView txt_r,int position) {

         //  register player click on one reponce at this current qts
        nb_click_in_curent_qts++;
        // Disabling the clicked view stops a second click on the same choice from being counted
        // again.
        txt_r.setEnabled(false);
        // newFeedle is the feed score stored for this word; updateFeed runs only on a correct
        // answer, so wrong clicks change nothing in the database.
        int newFeedle=1;
        if (position == pos1) {
            // on click the correct reponce
            sound.strue();
            txt_r.setBackgroundColor(getResources().getColor(R.color.txt_bg_true));
            // All four views are hidden and only the right one shown again, so no other choice can
            // be clicked while the timers run.
            hide_btns();
            txt_r.setVisibility(View.VISIBLE);

            // On a first-try answer feed 2 becomes 3, while -1 goes straight to 1 rather than to
            // 0.
            if (nb_click_in_curent_qts == 1) {
                // so it's the first clik so increment nb correct answer and increase feed
                nb_correct_ansser++;

                if (word.feed==-1){// null
                    newFeedle =1;
                }else{
                    newFeedle = word.feed + 1;
                }
            }else{
                //  not answered correctly on the first click so reset the feed
                newFeedle=0;
            }
            myDbHelper.openDataBase();
            myDbHelper.updateFeed(word.id,newFeedle);
            myDbHelper.close();

            // Both tasks are timed from this click on the shared timer and post to the UI thread
            // because views may only be changed there: at 3 s the screen is cleared, and at 4 s
            // the next question appears or, after the last one, Result starts.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hide_btns();
                            txt_word.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }, 3000);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // counte_qts equals the total only while the last question is on
                            // screen, so this is the end-of-quiz test.
                            if (Exercice.this.counte_qts == Statistics.nobre_qts_in_exercice) {
                                Intent intent = new Intent(Exercice.this,Result.class);
                                Exercice.this.startActivity(intent);
                                Exercice.this.sound.end();
                            } else {
                                Exercice.this.show_qts();
                            }
                        }
                    });
                }
            }, 4000);
        } else {
            // A wrong choice only plays a sound and marks its view; the question stays open and
            // further clicks keep counting.
            sound.sfalse();
            txt_r.setBackgroundColor(getResources().getColor(R.color.txt_bg_false));
        }
    }

    private void show_mode_qts() {
        // Resets what hide_btns, check_reponce and the timer left from the last question: default
        // colours, and views visible and enabled again.
        txt_r1.setBackgroundColor(getResources().getColor(R.color.txt_bg_default));
        txt_r2.setBackgroundColor(getResources().getColor(R.color.txt_bg_default));
        txt_r3.setBackgroundColor(getResources().getColor(R.color.txt_bg_default));
        txt_r4.setBackgroundColor(getResources().getColor(R.color.txt_bg_default));
        txt_word.setVisibility(View.VISIBLE);
        txt_r1.setVisibility(View.VISIBLE);
        txt_r2.setVisibility(View.VISIBLE);
        txt_r3.setVisibility(View.VISIBLE);
        txt_r4.setVisibility(View.VISIBLE);

        txt_r1.setEnabled(true);//hadi had el kelma kont uti 3liha jayee ghi bl3aks ywali r1 mafihach click
        txt_r2.setEnabled(true);
        txt_r3.setEnabled(true);
        txt_r4.setEnabled(true);

    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their space and the layout does
     * not shift.
     */
    private void hide_btns() {
        txt_r1.setVisibility(View.INVISIBLE);
        txt_r2.setVisibility(View.INVISIBLE);
        txt_r3.setVisibility(View.INVISIBLE);
        txt_r4.setVisibility(View.INVISIBLE);
    }





    // ****************** hna ki nsir nctiva audio ******************



    @Override
    public void onInit(int status) {
        // Called by the TextToSpeech engine once it is ready; English is selected here, and a
        // missing or unsupported language is only logged.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.ENGLISH);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    private void speakOut(String text) {
        // QUEUE_FLUSH drops any utterance still queued, so repeated taps restart speech instead of
        // piling up.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void speech_audio(View v) {
        // Rate 1 is normal speed; the text spoken is whatever txt_word shows at that moment, which
        // show_qts sets to the English word.
        tts.setSpeechRate(1);
        speakOut(txt_word.getText().toString());
    }


    // *************** METHODE FOR CHEK and PREPARE DATABASE *******************
    public void checkdb() {
        // A failure in createDataBase becomes an Error that ends onCreate; an SQLException from
        // opening is rethrown unchanged.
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

    @Override
    public boolean onSupportNavigateUp() {
        // Clears the static score before leaving, so the next quiz starts from 0.
        Toast.makeText(this, "initialised", Toast.LENGTH_SHORT).show();
        nb_correct_ansser = 0;
        Exercice.this.finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps the pending 3 s and 4 s tasks from touching views or starting
        // Result after the activity is gone; shutdown releases the speech engine.
        timer.cancel();
        tts.shutdown();
        super.onDestroy();
    }

    //hna lazem tblock back click

    @Override
    public void onBackPressed() {

    }


public void change_audio_option(View v){

    // Flips the static audio_on between 1 and 0 and shows the matching icon; because it is static,
    // the setting is shared by every instance in the process.
    if(audio_on==1){
        audio_on =0;
        img_audio_option.setImageResource(R.drawable.audio_of);
    }else{
        audio_on=1;
        img_audio_option.setImageResource(R.drawable.audio_on);

    }

}










}
