/*
 * Shows the outcome of a finished exercise, updates stored progress and serves ads. onCreate keeps
 * a fixed order: checkdb assigns myDbHelper, which every later database call needs; the score
 * appears as Exercice.nb_correct_ansser over Statistics.nobre_qts_in_exercice and the end sound
 * plays; getInfos loads the week numbers, top score and review state into fields and may open a
 * review prompt; setInfos uses those fields to write the exercise count and weekly top score; then
 * the Google Mobile Ads banner and interstitial are requested.
 */
package com.cytetra.topenglishwords;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

public class Result extends AppCompatActivity {
TextView txt_nb_correct;
	/**
	 * Filled by getInfos from the database; setInfos compares the two week numbers, and all three
	 * stay 0 when their query returns no row.
	 */
	int curent_num_week;
	int last_num_week;
	int last_top_score;
	DatabaseHelper myDbHelper;
	private SoundPlayer sound;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		sound = new SoundPlayer(this);
		//--------open db---------------
		checkdb();
		 txt_nb_correct =(TextView) findViewById(R.id.txt_nb_correct);
		 txt_nb_correct.setText(Exercice.nb_correct_ansser+"/"+Statistics.nobre_qts_in_exercice);
		 sound.end();
		 // Must run before setInfos, which reads the fields filled here.
		 getInfos();
		 setInfos();
		 initial_ads();
		 get_bnr();
		 get_interstitial();
	}
	/**
	 * The completion callback is empty, so the ad requests below go out without waiting for it.
	 */
	public void initial_ads(){
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
	}
	/**
	 * The banner is built in code with the unit id from AppConfig and added to the adView
	 * container before any ad arrives.
	 */
	public void get_bnr(){
		// Create an ad.
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(AppConfig.get_bnr());
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
		// adContainerView is a LinearLayout declared in the layout xml file.
		 LinearLayout adContainerView = findViewById(R.id.adView);
		adContainerView.addView(mAdView);
	}
	public void get_interstitial(){
		AdRequest adRequest = new AdRequest.Builder().build();
		// A loaded interstitial is shown at once over this screen; a failed load just logs and
		// clears the reference.
		InterstitialAd.load(this,AppConfig.get_inter(), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.i("TAGTAGTAG", "onAdLoaded");
						if (mInterstitialAd != null) {
							mInterstitialAd.show(Result.this);
						} else {
							Log.d("TAGTAGTAG", "The interstitial ad wasn't ready yet.");
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.d("TAGTAGTAG", loadAdError.toString());
						mInterstitialAd = null;
					}
				});
	}
	/**
	 * The count from getLastNbrExercice, 0 when there is no row, goes to info_update_nbr_exercice.
	 * On a new week the top score is replaced by this score even if it is lower; in the same week
	 * it is raised only when beaten. Example: stored top 7 and score 5 keeps 7 in the same week
	 * and stores 5 in a new one.
	 */
	public void setInfos( ){
		//-------open db and set infos-------
		myDbHelper.openDataBase();
		myDbHelper.info_update_last_exercice();
		Cursor last_nbr_exercice=myDbHelper.getLastNbrExercice();
		int nbr_exercice = 0;
		if(last_nbr_exercice.moveToFirst()){
			nbr_exercice=last_nbr_exercice.getInt(0);
		}
		last_nbr_exercice.close();
		myDbHelper.info_update_nbr_exercice(nbr_exercice);
		if(curent_num_week!=last_num_week){
			myDbHelper.info_update_last_week(curent_num_week);
			myDbHelper.info_update_top_score(Exercice.nb_correct_ansser);
		}else if(last_top_score<Exercice.nb_correct_ansser){
			myDbHelper.info_update_top_score(Exercice.nb_correct_ansser);
		}
		myDbHelper.close();
	}
	/**
	 * With a connection, the review prompt appears when no review value is stored, when it is
	 * later and the stored number is at least 1, or when it is ok and the number is at least 10;
	 * ok with 9 shows nothing.
	 */
	public void getInfos(){
		myDbHelper.openDataBase();
		 //-----------get curent week number----------
		  	Cursor cr_curent_week =myDbHelper.getCurentNumWeek();
				if(cr_curent_week.moveToFirst()){
					curent_num_week=cr_curent_week.getInt(0);
				}
			//------get last week number----------
				Cursor cr_LastWeek =myDbHelper.getLastNumWeek();
				if(cr_LastWeek.moveToFirst()){
					last_num_week=cr_LastWeek.getInt(0);
				}
			//-------- get top score-----------
				  Cursor cr_top_score =myDbHelper.getTopScore();
					if(cr_top_score.moveToFirst()){
						last_top_score=cr_top_score.getInt(0);
					}
					// Kept when getLastRevDate returns no row, which passes both the 1 and the 10
					// test.
					int last_rev_date=99;
					String last_rev_val="";
					Cursor cr_last_rev_val =myDbHelper.getLastRevVal();
				    if(cr_last_rev_val.moveToFirst()){
				    	last_rev_val=cr_last_rev_val.getString(0);
					}
				  		String last_rev_date_str="";
				  		Cursor cr_last_rev_date_str =myDbHelper.getLastRevDate();
			    	     if(cr_last_rev_date_str.moveToFirst()){
			    	    	 last_rev_date_str=cr_last_rev_date_str.getString(0);
			    	    	  last_rev_date=cr_last_rev_date_str.getInt(0);
			    	     }
			  		 //---check net is available---
			  			if (isConnected()) {
			  				if( last_rev_val.isEmpty() || last_rev_val.equals("")) {
												Log.i("cassssssss", "1111");
										String title=getResources().getString(R.string.put_5_stars);
										String txt_rev=getResources().getString(R.string.msg_rev);
										mypopup(title,txt_rev);
			  				}else if( last_rev_val.equals("later")  && last_rev_date >= 1 ){
			  						Log.i("cassssssss","2222"+last_rev_date);
								String title=getResources().getString(R.string.put_5_stars);
								String txt_rev=getResources().getString(R.string.msg_rev);
								mypopup(title,txt_rev);
			  				}else if(last_rev_val.equals("ok") && last_rev_date >= 10 ){
			  						Log.i("cassssssss","3333");
								String title=getResources().getString(R.string.put_5_stars);
								String txt_rev=getResources().getString(R.string.msg_rev);
								mypopup(title,txt_rev);
			  				}
			  			}
		  cr_curent_week.close();
		  cr_LastWeek.close();
		  cr_top_score.close();
		  cr_last_rev_val.close();
		  cr_last_rev_date_str.close();
		  myDbHelper.close();
	}
	//--------on back pressed-----------
	@Override
	public void onBackPressed(){
		// Back is ignored, so the screen is left only through home or try_again, both of which
		// reset the score.
		return;
	}
//------------go back to the statistics----------------
	public void home(View v){
			// The score is a static field on Exercice, so it is zeroed before the next exercise
			// counts from it.
			Exercice.nb_correct_ansser=0;
			Intent intent = new Intent(Result.this,Statistics.class);// go to Statistics	
			startActivity(intent);
	}
//--------------try again the exercice ----------------	
	public void try_again(View v){
		//try again the same exercice
		Exercice.nb_correct_ansser=0;
		 Intent intent = new Intent(Result.this,Exercice.class);//go to the exercice
			startActivity(intent);	
	}
	public void review2(View v){
		method_rev();
	}
	/**
	 * The ok state and review date are written before the link opens, so they stay stored even
	 * when no app can handle it and only the toast shows.
	 */
	public void method_rev(){
		try{
			myDbHelper.openDataBase();
			myDbHelper.info_update_rev_date();
			myDbHelper.info_update_rev_val("ok");
			myDbHelper.close();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.link));
			startActivity(intent);
	    }
	    catch ( android.content.ActivityNotFoundException ex)
	    {
	    	Toast.makeText(this, "No application can handle this request."
	                + " Please install a webbrowser",  Toast.LENGTH_LONG).show();
	        ex.printStackTrace();
	    }
	    }
	public void share2(View v){
		 Intent sendIntent = new Intent();
         sendIntent.setAction(Intent.ACTION_SEND);
         String yourmind = getResources().getString(R.string.app_desc);
         // The text is the app name, a newline, the app description, then AppConfig.link.
         sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+"\n"+yourmind+" \n "+AppConfig.link+" ");
         sendIntent.setType("text/plain");
     	 startActivity(sendIntent);
	}
	public boolean isConnected()
	{
	    // A null active network counts as offline.
	    NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	    return network != null && network.isConnected();
	}
	/**
	 * OK goes to method_rev; Later stores later and updates the review date, which getInfos then
	 * tests against 1. Closing the dialog any other way writes nothing.
	 */
	public  void mypopup(String title,String msg){
		   final String title2=title;
		   final String txt_rev= msg;
		    AlertDialog.Builder builder = null;
		    AlertDialog dialog = null;
		    String txt_ok =getResources().getString(R.string.ok);

		    builder = new AlertDialog.Builder(this);
		    builder.setTitle(title2);
		    builder.setMessage(txt_rev).setPositiveButton(txt_ok, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	 method_rev();
		        }
		    }).setNegativeButton(getResources().getString(R.string.later), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	  myDbHelper.openDataBase();
		        	  myDbHelper.info_update_rev_date();
		        	  myDbHelper.info_update_rev_val("later");
			            myDbHelper.close();
						
		        }
		    });
		    dialog = builder.create();
		    dialog.show();
		}
	/**
	 * An IOException from createDataBase becomes an Error that stops the app; an SQLException from
	 * opening propagates unchanged. The helper is left open afterwards.
	 */
	public void checkdb(){
		myDbHelper = new DatabaseHelper(this);
        
		try {
     
			myDbHelper.createDataBase();
     
		} catch (IOException ioe) {
     
			throw new Error("Unable to create database");
     
		}
     
		try {
     
			myDbHelper.openDataBase();
     
		}catch(SQLException sqle){
     
			throw sqle;
     
		}
	}
}
