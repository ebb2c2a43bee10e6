/*
 * Lets the user pick the language used to learn English and stores its code through
 * DatabaseHelper. Each tap rereads the saved code into old_my_lng, puts the tapped code in
 * temp_lng and hands over to open_popup: tapping the saved language goes straight to Statistics,
 * otherwise a confirmation dialog opens, as a warning when the old language has more than 3 feed
 * rows. Confirming saves temp_lng, with the warning path also deleting feeds, last exercise, last
 * week, exercise count and top score, then opens Start. temp_lng and selectedView carry the choice
 * from the tap to the dialog's OK handler.
 */
package com.cytetra.topenglishwords;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class Settings extends AppCompatActivity {
	LinearLayout item_ar;
	LinearLayout item_de;
	LinearLayout item_es;
	LinearLayout item_ja;
	LinearLayout item_ko;
	LinearLayout item_hi;
	LinearLayout item_fr;
	LinearLayout item_pt;
	LinearLayout item_zh;
	ImageView check_ar;
	ImageView check_de;
	ImageView check_es;
	ImageView check_ja;
	ImageView check_ko;
	ImageView check_hi;
	ImageView check_fr;
	ImageView check_pt;
	ImageView check_zh;
	/**
	 * Code of the language just tapped; it is saved only when a dialog's OK is pressed.
	 */
	String temp_lng="";
	/**
	 * Saved language code, or empty when none is stored; never null, as get_old_lng resets it to
	 * empty before reading.
	 */
	String old_my_lng="";
	DatabaseHelper myDbHelper;
	/**
	 * View passed with the last tap; the OK handlers reset its background.
	 */
	View selectedView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		//----------hide the titlebar------
		this.getSupportActionBar().hide();
		 item_ar =(LinearLayout) findViewById(R.id.item_ar);
		 item_fr =(LinearLayout) findViewById(R.id.item_fr);
		 item_pt =(LinearLayout) findViewById(R.id.item_pt);
		 item_es =(LinearLayout) findViewById(R.id.item_es);
		 item_de =(LinearLayout) findViewById(R.id.item_de);
		 item_ko =(LinearLayout) findViewById(R.id.item_ko);
		 item_hi =(LinearLayout) findViewById(R.id.item_hi);
		 item_ja =(LinearLayout) findViewById(R.id.item_ja);
		 item_zh =(LinearLayout) findViewById(R.id.item_zh);
		 check_ar=(ImageView) findViewById(R.id.check_ar);
		 check_fr=(ImageView) findViewById(R.id.check_fr);
		 check_pt=(ImageView) findViewById(R.id.check_pt);
		 check_es=(ImageView) findViewById(R.id.check_es);
		 check_de=(ImageView) findViewById(R.id.check_de);
		 check_ko=(ImageView) findViewById(R.id.check_ko);
		 check_hi=(ImageView) findViewById(R.id.check_hi);
		 check_ja=(ImageView) findViewById(R.id.check_ja);
		 check_zh=(ImageView) findViewById(R.id.check_zh);
		//--------open db---------------
		checkdb();
		 // Runs after the views and myDbHelper are set, since it highlights the saved language's
		 // row.
		 get_old_lng();
	}
	/**
	 * Every save_lng_ method repeats these steps with its own code: reread the saved language so
	 * the comparison reflects the database, record the code, and pass the localized name to
	 * open_popup for the dialog text.
	 */
	public void save_lng_ar(View v){
			get_old_lng();
			temp_lng="ar";
			String lng =getResources().getString(R.string.ar);
			open_popup(v,lng);
	}
	public void save_lng_fr(View v){
		get_old_lng();
		temp_lng="fr";
		String lng =getResources().getString(R.string.fr);
		open_popup(v,lng);
	}
	public void save_lng_es(View v){
		get_old_lng();
		temp_lng="es";
		String lng =getResources().getString(R.string.es);
		open_popup(v,lng);
	}
	public void save_lng_de(View v){
		get_old_lng();
		temp_lng="de";
		String lng =getResources().getString(R.string.de);
		open_popup(v,lng);
	}
	public void save_lng_pt(View v){
		get_old_lng();
		temp_lng="pt";
		String lng =getResources().getString(R.string.pt);
		open_popup(v,lng);
	}
	public void save_lng_ko(View v){
		get_old_lng();
		temp_lng="ko";
		String lng =getResources().getString(R.string.ko);
		open_popup(v,lng);
	}
	public void save_lng_ja(View v){
		get_old_lng();
		temp_lng="ja";
		String lng =getResources().getString(R.string.ja);
		open_popup(v,lng);
	}
	public void save_lng_hi(View v){
		get_old_lng();
		temp_lng="hi";
		String lng =getResources().getString(R.string.hi);
		open_popup(v,lng);
	}
	public void save_lng_zh(View v){
		get_old_lng();
		temp_lng="zh";
		String lng =getResources().getString(R.string.zh);
		open_popup(v,lng);
	}
	/**
	 * Same code as saved: no dialog, straight to Statistics. No saved code: plain confirmation.
	 * Otherwise the old language's feed count picks the dialog, while title and message are the
	 * same in both branches. Example: saved fr, tap es, 2 plus 2 feed rows gives 4, which is over
	 * 3, so the warning opens; 3 rows give the plain dialog.
	 */
	private void open_popup(View v,String lng){
		if(old_my_lng.equals(temp_lng)){
			// Nothing is saved or deleted on this path, since the choice is unchanged.
			startActivity(new Intent(Settings.this, Statistics.class));
		}else{
			if (old_my_lng.equals("")) {
				//-------- show message--------------
				String title = getResources().getString(R.string.en_by) + " " + lng;
				String message = getResources().getString(R.string.you_have_chosen_the_language) + " " + lng + " " + getResources().getString(R.string.to_learn_english);
				mypopup(v, title, message);
			} else {
				int nbr_feeds = get_count_old_feeds(old_my_lng);
				if (nbr_feeds > 3) {
					//----show worning message----
					String title = getResources().getString(R.string.en_by) + " " + lng;
					String message = getResources().getString(R.string.you_have_chosen_the_language) + " " + lng + " " + getResources().getString(R.string.to_learn_english);
					mypopup_worning(v, title, message);
				} else {
					String title = getResources().getString(R.string.en_by) + " " + lng;
					String message = getResources().getString(R.string.you_have_chosen_the_language) + " " + lng + " " + getResources().getString(R.string.to_learn_english);
					mypopup(v, title, message);
				}
			}
		}
	}
/**
 * Sum of the two feed counts for a language, each 0 when its query returns no row. An empty code
 * returns 0 without opening the database.
 */
public int get_count_old_feeds(String lng){
	int nmb_3p=0;
	int nmb_1_2=0;
	if(!lng.isEmpty() && !lng.equals("")){
		myDbHelper.openDataBase();
		//-----------3p contry feeds----------
		  	Cursor cr_wrod_feeds_3p =myDbHelper.getCountWordsFeed3p(lng);
				if(cr_wrod_feeds_3p.moveToFirst()){
					nmb_3p=cr_wrod_feeds_3p.getInt(0);
				}
			//------1,2 contry feeds----------
				Cursor cr_word_feeds_1_2 =myDbHelper.getCountWordsFeed_1_2(lng);
				if(cr_word_feeds_1_2.moveToFirst()){
					nmb_1_2=cr_word_feeds_1_2.getInt(0);
				}
				cr_wrod_feeds_3p.close();
				cr_word_feeds_1_2.close();
			//--------close db-----------
				myDbHelper.close();
	}
	return nmb_3p+nmb_1_2;
}
/**
 * Reset first so a missing row or a null or empty value leaves no saved language. Only a row for
 * one of the nine known codes is highlighted; any other code highlights none.
 */
private void get_old_lng(){
		   //------call db + get saved language---------
		   myDbHelper.openDataBase();
		   old_my_lng="";
		   Cursor cr_my_lng =myDbHelper.getMyLng();
			if(cr_my_lng.moveToFirst()){
				if(cr_my_lng.getString(0)!=null && !cr_my_lng.getString(0).equals("")){
					old_my_lng=cr_my_lng.getString(0);
				}
			}
			  cr_my_lng.close();
			  myDbHelper.close();
			//--------show old lng-----------
			  Log.i("gggggggg3",""+old_my_lng);
			  if(old_my_lng.equals("ar")){
				  item_ar.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_ar.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("fr")){
				  item_fr.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_fr.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("es")){
				  item_es.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_es.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("de")){
				  item_de.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_de.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("pt")){
				  item_pt.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_pt.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("ja")){
				  item_ja.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_ja.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("ko")){
				  item_ko.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_ko.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("hi")){
				  item_hi.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_hi.setImageResource(R.drawable.check);
			  }else  if(old_my_lng.equals("zh")){
				  item_zh.setBackgroundColor(getResources().getColor(R.color.color_item_selected));
				  check_zh.setImageResource(R.drawable.check);
			  }
	}
/**
 * Warning variant: the fixed warning string is the title, and a data-loss line is added to the
 * message.
 */
public  void mypopup_worning(View v,String title,String msg){
	   final String txt_rev= msg;
	   selectedView = v;

	    AlertDialog.Builder builder = null;
	    AlertDialog dialog = null;
	    String txt_ok =getResources().getString(R.string.ok);

	    builder = new AlertDialog.Builder(this);
	    builder.setTitle(getResources().getString(R.string.worning));
	    builder.setMessage(txt_rev+"\n"+getResources().getString(R.string.this_op_well_be_delete_your_data)).setPositiveButton(txt_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        		//-----open db---------------
	        	myDbHelper.openDataBase();
	        	myDbHelper.info_update_my_lng(temp_lng);
	        	myDbHelper.deleteFeeds();
	        	myDbHelper.deleteLastExercise();
	        	myDbHelper.deleteLastNnumWeek();
	        	myDbHelper.deleteNbExercice();
	        	myDbHelper.deleteTopScore();
	        	myDbHelper.close();
	        	selectedView.setBackgroundColor(getResources().getColor(R.color.txt_bg_default));
	        	Toast.makeText(Settings.this,getResources().getString(R.string.your_language_has_been_saved),Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Settings.this,Start.class);// go to Start	
				startActivity(intent);
	        }
	    }).setNegativeButton(getResources().getString(R.string.reset), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {

	        }
	    });
	    dialog = builder.create();
	    dialog.show();
	}
	/**
	 * Plain confirmation: OK saves temp_lng, resets the tapped view's background, shows a toast
	 * and opens Start, keeping existing progress.
	 */
	public  void mypopup(View v,String title,String msg){
	   final String title2=title;
	   final String txt_rev= msg;
	   selectedView = v;

	    AlertDialog.Builder builder = null;
	    AlertDialog dialog = null;
	    String txt_ok =getResources().getString(R.string.ok);

	    builder = new AlertDialog.Builder(this);
	    builder.setTitle(title2);
	    builder.setMessage(txt_rev).setPositiveButton(txt_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	//-----open db---------------
	        	myDbHelper.openDataBase();
	        	myDbHelper.info_update_my_lng(temp_lng);
	        	myDbHelper.close();
	        	selectedView.setBackgroundColor(getResources().getColor(R.color.txt_bg_default));
	        	Toast.makeText(Settings.this,getResources().getString(R.string.your_language_has_been_saved),Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Settings.this,Start.class);// go to Start	
				startActivity(intent);
	        }
	    }).setNegativeButton(getResources().getString(R.string.reset), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {

	        }
	    });
	    dialog = builder.create();
	    dialog.show();
	}
	/**
	 * An IOException from createDataBase becomes an Error that stops the app, an SQLException from
	 * opening is rethrown, and the helper is left open.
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
