/*
 * Loads three clips into a SoundPool that plays at most two at a time; each play method plays its
 * clip once at full volume and normal rate, only while Exercice.audio_on is 1.
 */
package com.cytetra.topenglishwords;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
	/**
	 * Static: each new SoundPlayer replaces the pool and clip ids shared by all instances.
	 */
	private static int strue;
	private static int sfalse;
	private static int end;
	private static SoundPool sounPool;

	public SoundPlayer(Context context ){
		//SoundPool(int maxStreams,int streamType,int srcQuality)
		sounPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		strue = sounPool.load(context, R.raw.strue, 1);
		sfalse = sounPool.load(context, R.raw.sfalse, 1);
		end=  sounPool.load(context, R.raw.end, 1);
		
	}
	public void strue(){
		if(Exercice.audio_on==1){
		sounPool.play(strue, 1, 1, 1, 0, 1f);}
	}
	public void sfalse(){
		if(Exercice.audio_on ==1){
		sounPool.play(sfalse, 1, 1, 1, 0, 1f);}
	}	
	public void end(){
		if(Exercice.audio_on==1){
		sounPool.play(end, 1, 1, 1, 0, 1f);}
	}
}
