package com.rensalio.quiz_time_anime;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Vector;

/**
 * Se guardan en esta clase datos/métodos necesarios en múltiples clases
 */
public class Tool1_singleton extends Application{

	/**
	 * Esta variable determina si se debe compilar como versión lite o versión pro
	 */
	private final boolean isFullVersion = false;
	
	/**
	 * Esta variable determina si se debe compilar para la tienda de Amazon o si se debe compilar para la tienda "Google Play"
	 */
	private final boolean isForAmazon = false;
	
	/**
	 * Esta variable determina si el juego debe publicar su puntaje en la plataforma de social gaming Heyzap.
	 */
	private final boolean isWithHeyzap = false;
	
	/**
	 * Esta variable determina si el juego debe mostrar publicidad 
	 * invasiva (interstitial)
	 */
	private final boolean isWithPontiflex = true;

	/**
	 * Esta variable determina si el juego debe mostrar un mensaje de 
	 * "Rate us"
	 */
	private final boolean isWithRateUs = false;
	
	/**
	 * Esta variable determina si el juego debe mostrar un mensaje de 
	 * "Buy Pro"
	 */
	private final boolean isWithBuyPro = false;
	
	/**
	 * The three IQ values start at 0, and resetScore in Tool3_main sets all three back to 0 for a
	 * new game.
	 */
	private double lastCheckPointIQ;
	private double initialIQ;
	private double actualIQ;
	private Class<?> actualLevel;
	/**
	 * Starts at the main menu class, so returning to the last checkpoint before any Check_ level
	 * is passed leads back to the menu, and getActualLevel then treats that as the first level.
	 */
	private Class<?> lastCheckpoint = Act1_main.class;
	private boolean musicActive = true;
	private boolean sfxActive = true;
	private boolean vibrationActive = true;
	private Tool2_media backgroundMusic;
	private Typeface tf;

	/**
	 * Order is play order: getNextLevel moves to the following entry and wraps to index 0 after
	 * the last one. Index 0 is also used as the first level, so the array must never be empty.
	 */
	private Class<?>[] fullVersionLevels = {
			Check_1.class,			Act5_endgame.class
	};
	
	/**
	 * Same ordering rule. Each class should appear only once, because getNextLevel uses the first
	 * match to pick the next level.
	 */
	private Class<?>[] liteVersionLevels = {
			Lvl_ab_1.class,		Lvl_al3_1.class,	Lvl_as_1.class,		Lvl_ber_1.class,	Lvl_cg_1.class,		
			Lvl_db_1.class,		Check_1.class,		Lvl_dn_1.class,		Lvl_cb_1.class,		Lvl_ab_2.class,		
			Lvl_eva_1.class,	Lvl_al3_2.class,	Lvl_ab_3.class,		Check_2.class,		Lvl_fma_1.class,	
			Lvl_as_2.class,		Lvl_gits_1.class,	Lvl_ber_2.class,	Lvl_gto_1.class,	Lvl_al3_3.class,	
			Check_3.class,		Lvl_hs_1.class,		Lvl_cb_2.class,		Lvl_nar_1.class,	Lvl_nau_1.class,	
			Lvl_eva_2.class,	Lvl_as_3.class,		Check_4.class,		Lvl_rk_1.class,		Lvl_sel_1.class,	
			Lvl_fma_2.class,	Lvl_tg_1.class,		Lvl_cg_2.class,		Lvl_ber_3.class,	Check_5.class,		
			Lvl_eva_3.class,	Lvl_db_2.class,		Lvl_fma_3.class,	Lvl_dn_3.class,		Lvl_dn_2.class,		
			Lvl_cb_3.class,		Check_6.class,		Lvl_gits_2.class,	Lvl_cg_3.class,		Lvl_gto_2.class,	
			Lvl_db_3.class,		Lvl_hs_2.class,		Lvl_cb_4.class,		Check_7.class,		Lvl_nar_2.class,	
			Lvl_gits_3.class,	Lvl_nau_2.class,	Lvl_gto_3.class,	Lvl_rk_2.class,		Lvl_cg_4.class,		
			Check_8.class,		Lvl_sel_2.class,	Lvl_hs_3.class,		Lvl_tg_2.class,		Lvl_nar_3.class,	
			Lvl_db_4.class,		Lvl_nau_3.class,	Check_9.class,		Lvl_rk_3.class,		Lvl_eva_6.class,	
			Lvl_sel_3.class,	Lvl_gits_4.class,	Lvl_tg_3.class,		Lvl_hs_4.class,		Check_10.class,		
			Lvl_dn_4.class,		Lvl_dn_5.class,		Lvl_eva_4.class,	Lvl_eva_5.class,	Lvl_fma_4.class,	
			Lvl_fma_5.class,	Act5_endgame.class
	};
	
	/**
	 * Holds the sound effects started by playAudio. Each one removes itself when it completes, so
	 * only effects still playing stay in the list.
	 */
	private Vector<Tool2_media> audios = new Vector<Tool2_media>(0);
	
	/**
	 * Muestra un anuncio publicitario interstitial de AdMob
	 * 
	 * @param activity La actividad que va a mostrar el anuncio publicitario
	 */
	public void showPontiflex(Activity activity){
		// Only delegates. The ad shown is an AdMob interstitial, whatever the method name says.
		showAdMobInterstitial(activity);
	}
	
	/**
	 * Muestra un anuncio publicitario de AdMob
	 * 
	 * @param activity la actividad que va a mostrar el anuncio publicitario
	 */
	public void showAdMobInterstitial(Activity activity){
		//Create the interstitial.
	    final InterstitialAd interstitial = new InterstitialAd(activity);
	    // The ad unit id comes from a string resource, so changing the unit needs no code change.
	    interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

	    //Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    //Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	    
	    // The ad is shown only from onAdLoaded, so nothing appears if loading fails. Every call
	    // builds and loads a fresh interstitial.
	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            interstitial.show();
	        }
	        
	    });
	}
	
	/**
	 * Builds and starts loading a new banner on every call. The caller must add the returned view
	 * to a layout for it to appear.
	 */
	public AdView getAdMob(Activity activity){
		AdView adView = new AdView(activity);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(getString(R.string.admob_banner_id));
	    AdRequest adReq = new AdRequest.Builder().build();
	    adView.loadAd(adReq);
	    return adView;
	}
	
	/**
	 * @return La variable {@link #isWithBuyPro}
	 */
	public boolean isWithBuyPro() {
		return isWithBuyPro;
	}

	/**
	 * @return  La variable {@link #isWithRateUs}
	 */
	public boolean isWithRateUs() {
		return isWithRateUs;
	}

	/**
	 * @return La variable {@link #isWithPontiflex}
	 */
	public boolean isWithPontiflex() {
		return isWithPontiflex;
	}

	/**
	 * @return La variable {@link #isWithHeyzap}
	 */
	public boolean isWithHeyzap() {
		return isWithHeyzap;
	}

	/**
	 * Reproduce la música de fondo del juego
	 */
	public void playMusic (){
		if(isMusicActive()){
			// A new player is built when none exists or when stop() has released the old one and
			// nulled its MediaPlayer. enableMusic relies on this to restart the music after
			// disableMusic.
			if(backgroundMusic == null || backgroundMusic.getMedia() == null){
				backgroundMusic = new Tool2_media(R.raw.music_background, this); 
				backgroundMusic.setLooping(true);
			}
			// Pausing is allowed again here because goTo clears it before switching activities.
			backgroundMusic.setPausable(true);
			backgroundMusic.play();
		}
	}

	/**
	 * @return La variable {@link #backgroundMusic}
	 */
	public Tool2_media getBackgroundMusic() {
		return backgroundMusic;
	}
	
	/**
	 * @return Vector<{@link Tool2_media}> con los efectos de sonido del juego.
	 */
	public Vector<Tool2_media> getAudios(){
		return audios;
	}

	/**
	 * @return La variable {@link #lastCheckPointIQ}
	 */
	public double getLastCheckPointIQ() {
		return lastCheckPointIQ;
	}

	/**
	 * @param lastCheckPointIQ El valor a asignar a la variable {@link #lastCheckPointIQ}
	 */
	public void setLastCheckPointIQ(double lastCheckPointIQ) {
		this.lastCheckPointIQ = lastCheckPointIQ;
	}

	/**
	 * @return La variable {@link #initialIQ}
	 */
	public double getInitialIQ() {
		return initialIQ;
	}

	/**
	 * @param initialIQ El valor a asignar a la variable {@link #initialIQ}
	 */
	public void setInitialIQ(double initialIQ) {
		this.initialIQ = initialIQ;
	}

	/**
	 * @return La variable {@link #actualIQ}
	 */
	public double getActualIQ() {
		return actualIQ;
	}

	/**
	 * @param actualIQ El valor a asignar a la variable {@link #actualIQ}
	 */
	public void setActualIQ(double actualIQ) {
		this.actualIQ = actualIQ;
	}

	/**
	 * @return La variable {@link #fullVersionLevels}
	 */
	public Class<?>[] getFullVersionLevels() {
		return fullVersionLevels;
	}

	/**
	 * @return La variable {@link #liteVersionLevels}
	 */
	public Class<?>[] getLiteVersionLevels() {
		return liteVersionLevels;
	}

	/**
	 * @return La variable {@link #musicActive}
	 */
	public boolean isMusicActive() {
		return musicActive;
	}

	/**
	 * @param musicActive El valor a asignar a la variable {@link #musicActive}
	 */
	public void setMusicActive(boolean musicActive) {
		this.musicActive = musicActive;
	}

	/**
	 * @return La variable {@link #sfxActive}
	 */
	public boolean isSfxActive() {
		return sfxActive;
	}

	/**
	 * @param sfxActive El valor a asignar a la variable {@link #sfxActive}
	 */
	public void setSfxActive(boolean sfxActive) {
		this.sfxActive = sfxActive;
	}

	/**
	 * @return La variable {@link #vibrationActive}
	 */
	public boolean isVibrationActive() {
		return vibrationActive;
	}

	/**
	 * @param vibrationActive El valor a asignar a la variable {@link #vibrationActive}
	 */
	public void setVibrationActive(boolean vibrationActive) {
		this.vibrationActive = vibrationActive;
	}

	/**
	 * @return La variable {@link #tf}
	 */
	public Typeface getTf() {
		// The font is loaded on first use and cached for every activity. The file must exist under
		// assets/fonts, or creating the typeface fails.
		if(tf == null){
			tf = Typeface.createFromAsset(getAssets(), "fonts/impact.ttf");
		}
		return tf;
	}

	/**
	 * @return La variable {@link #isForAmazon}
	 */
	public boolean isForAmazon() {
		return isForAmazon;
	}

	/**
	 * @return La variable {@link #isFullVersion}
	 */
	public boolean isFullVersion() {
		return isFullVersion;
	}

	/**
	 * @return La variable, {@link #fullVersionLevels} o {@link #liteVersionLevels} según el 
	 * tipo de versión del juego
	 */
	public Class<?>[] getLevels() {
		// isFullVersion is a final constant, so a given build only ever returns one of the two
		// lists.
		if(isFullVersion){
			return fullVersionLevels;
		}else{
			return liteVersionLevels;
		}
	}
	
	/**
	 * @return La variable {@link #lastCheckpoint}
	 */
	public Class<?> getLastCheckpoint() {
		return lastCheckpoint;
	}

	/**
	 * @param lastCheckpoint El valor a asignar a la variable {@link #lastCheckpoint}
	 */
	public void setLastCheckpoint(Class<?> lastCheckpoint) {
		this.lastCheckpoint = lastCheckpoint;
	}

	/**
	 * @return La variable {@link #actualLevel}
	 */
	public Class<?> getActualLevel() {
		return actualLevel;
	}

	/**
	 * @param actualLevel El valor a asignar a la variable {@link #actualLevel}
	 */
	public void setActualLevel(Class<?> actualLevel) {
		this.actualLevel = actualLevel;
	}
	
}
