package com.rensalio.quiz_time_anime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;

import java.util.Vector;

/**
 * Clase "maestra" de la cual heredan las actividades del juego, se tienen métodos de 
 * uso general y que se requieren en las actividades
 */
public abstract class Tool3_main extends Activity{
	
	/**
	 * Vibrador del dispositivo móvil para que pueda ser controlado
	 */
	private Vibrator vibrator;
	

	/**
	 * The effects list lives in the Application object, so it outlasts each single activity.
	 */
	public Vector<Tool2_media> getAudios(){
		return ((Tool1_singleton)getApplication()).getAudios();
	}
	
	/**
	 * Levanta el servicio de vibración del dispositivo móvil para poder 
	 * vibrarlo en caso de que sea necesario
	 */
	protected void activateVibration(){
		// The vibrator service is fetched once per activity, on first use.
		if(vibrator == null){
			vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		}
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.isWithHeyzap}
	 */
	protected boolean isWithHeyzap(){
		return ((Tool1_singleton)getApplication()).isWithHeyzap();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.isWithBuyPro}
	 */
	protected boolean isWithBuyPro(){
		return ((Tool1_singleton)getApplication()).isWithBuyPro();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.isWithPontiflex}
	 */
	protected boolean isWithPontiflex(){
		return ((Tool1_singleton)getApplication()).isWithPontiflex();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.tf}
	 */
	public Typeface getTf(){
		return ((Tool1_singleton)getApplication()).getTf();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.isFullVersion}
	 */
	public boolean isFullVersion(){
		return ((Tool1_singleton)getApplication()).isFullVersion();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.isForAmazon}
	 */
	public boolean isForAmazon(){
		return ((Tool1_singleton)getApplication()).isForAmazon();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.fullVersionLevels} o 
	 * {@link Tool1_singleton.liteVersionLevels} según el tipo de versión del juego
	 */
	public Class<?>[] getLevels(){
		return ((Tool1_singleton)getApplication()).getLevels();
	}
	
	/**
	 * @return La URL de la aplicación en el market, se obtiene una u otra, 
	 * según el tipo de versión y de tienda donde se compiló el juego.
	 */
	protected String getMarketURL(){
		// Four possible URLs: lite or pro crossed with the store flag.
		return isFullVersion()? getVersionProURL(): getVersionLiteURL();
	}
	
	/**
	 * @return La URL de la versión "Lite" de la aplicación en el market
	 */
	protected String getVersionLiteURL(){
		return isForAmazon()? "http://www.amazon.com/gp/mas/dl/android?p=com.example.amazon_lite" 
				: "http://market.android.com/details?id=com.example.play_lite";
	}
	
	/**
	 * @return La URL de la versión Pro de la aplicación en el market
	 */
	protected String getVersionProURL(){
		return isForAmazon()?"http://www.amazon.com/gp/mas/dl/android?p=com.example.amazon_pro"
				: "http://market.android.com/details?id=com.example.play_pro";
	}
	
	/**
	 * Hace que el dispositivo móvil vibre por cierto tiempo,
	 * respetando si el usuario desactivo la vibración o no 
	 * en la configuración del juego
	 * 
	 * @param milliseconds El número de milisegundos que se desea 
	 * que vibre el dispositivo móvil
	 */
	protected void vibrate(long milliseconds) { 
		// activateVibration must run before the call, because vibrator starts as null.
		if(isVibrationActive()){
			activateVibration();
			vibrator.vibrate(milliseconds);
		}
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.musicActive}
	 */
	public boolean isMusicActive() {
		return ((Tool1_singleton)getApplication()).isMusicActive();
	}
	
	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.musicActive}
	 * @param musicActive El valor a asignar
	 */
	public void setMusicActive(boolean musicActive) {
		((Tool1_singleton)getApplication()).setMusicActive(musicActive);
	}

	/**
	 * @return La variable {@link Tool1_singleton.sfxActive}
	 */
	public boolean isSfxActive() {
		return ((Tool1_singleton)getApplication()).isSfxActive();
	}

	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.sfxActive}
	 * @param sfxActive El valor a asignar
	 */
	public void setSfxActive(boolean sfxActive) {
		((Tool1_singleton)getApplication()).setSfxActive(sfxActive);
	}

	/**
	 * @return La variable {@link Tool1_singleton.vibrationActive}
	 */
	public boolean isVibrationActive() {
		return ((Tool1_singleton)getApplication()).isVibrationActive();
	}

	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.vibrationActive}
	 * @param vibrationActive El valor a asignar
	 */
	public void setVibrationActive(boolean vibrationActive) {
		((Tool1_singleton)getApplication()).setVibrationActive(vibrationActive);
	}

	/**
	 * @return La variable {@link Tool1_singleton.liteVersionLevels}
	 */
	public Class<?>[] getLiteVersionLevels() {
		return ((Tool1_singleton)getApplication()).getLiteVersionLevels();
	}

	/**
	 * @return La variable {@link Tool1_singleton.fullVersionLevels}
	 */
	public Class<?>[] getFullVersionLevels() {
		return ((Tool1_singleton)getApplication()).getFullVersionLevels();
	}
	
	/**
	 * Método que obtiene el nivel actual del juego y lo retorna. Si aún no 
	 * hay nivel actual (o es el menú principal) se asigna el primer nivel.
	 * 
	 * @return El nivel actual del juego
	 */
	protected Class<?> getActualLevel() {
		Class<?> actualLevel = ((Tool1_singleton)getApplication()).getActualLevel();
		// Act1_main counts as having no level. After goToLastCheckPoint with no checkpoint
		// reached, this turns the menu into the first level.
		if(actualLevel == null || actualLevel == Act1_main.class){
			((Tool1_singleton)getApplication()).setActualLevel(getLevels()[0]);
		}
		return ((Tool1_singleton)getApplication()).getActualLevel();
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.lastCheckPointIQ}
	 */
	public double getLastCheckPointIQ() {
		return ((Tool1_singleton)getApplication()).getLastCheckPointIQ();
	}
	
	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.lastCheckPointIQ}
	 * @param lastCheckPointIQ El valor a asignar
	 */
	public void setLastCheckPointIQ(double lastCheckPointIQ) {
		((Tool1_singleton)getApplication()).setLastCheckPointIQ(lastCheckPointIQ);
	}

	/**
	 * Método que obtiene el IQ inicial del jugador y lo retorna.
	 * @return El IQ inicial del jugador.
	 */
	public double getInitialIQ() {
		return ((Tool1_singleton)getApplication()).getInitialIQ();
	}

	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.initialIQ}
	 * @param initialIQ El valor a asignar
	 */
	public void setInitialIQ(double initialIQ) {
		((Tool1_singleton)getApplication()).setInitialIQ(initialIQ);
	}

	/**
	 * @return La variable {@link Tool1_singleton.actualIQ}
	 */
	public double getActualIQ() {
		return ((Tool1_singleton)getApplication()).getActualIQ();
	}

	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.actualIQ}
	 * @param actualIQ El valor a asignar
	 */
	public void setActualIQ(double actualIQ) {
		((Tool1_singleton)getApplication()).setActualIQ(actualIQ);
	}

	/**
	 * @return La variable {@link Tool1_singleton.lastCheckpoint}
	 */
	public Class<?> getLastCheckpoint() {
		return ((Tool1_singleton)getApplication()).getLastCheckpoint();
	}

	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.lastCheckpoint}
	 * @param lastCheckpoint El valor a asignar
	 */
	public void setLastCheckpoint(Class<?> lastCheckpoint) {
		((Tool1_singleton)getApplication()).setLastCheckpoint(lastCheckpoint);
	}

	/**
	 * Asigna el valor de la variable {@link Tool1_singleton.actualLevel}
	 * @param actualLevel El valor a asignar
	 */
	public void setActualLevel(Class<?> actualLevel) {
		((Tool1_singleton)getApplication()).setActualLevel(actualLevel);
	}
	
	/**
	 * @return La variable {@link Tool1_singleton.backgroundMusic}
	 */
	public Tool2_media getBackgroundMusic(){
		return ((Tool1_singleton)getApplication()).getBackgroundMusic();
	}
	
	/**
	 * Muestra un anuncio publicitario interstitial si la variable 
	 * {@link Tool1_singleton.isWithPontiflex} está activa
	 */
	public void showPontiflex(){
		if(isWithPontiflex()){
			((Tool1_singleton)getApplication()).showPontiflex(this);
		}
	}

	/**
	 * Método que obtiene el siguiente nivel al cual se dirigirá el usuario.
	 * 
	 * @return El siguiente nivel al cual se va a acceder.
	 */
	Class<?> getNextLevel() {
		Class<?> nextClass = null;
		Class<?>[] levels = getLevels();
		for (int i = 0; i < levels.length; i++) {
			// The last entry has no successor. Breaking here leaves nextClass null, so the game
			// wraps to the first level.
			if(i+1 == levels.length){//Es el último nivel
				break;
			}
			// Compares against the runtime class of this activity, so only a level activity finds
			// its own successor. Any other caller gets levels[0].
			if(levels[i].equals(getClass())){
				nextClass = levels[i+1];
				break;
			}
		}
		// Also reached when the current class is not in the list at all.
		if(nextClass == null){
			nextClass = levels[0];
		}
		return nextClass;
	}
	
	/**
	 * Inicializa las variables del juego con los valores por default para iniciar
	 * una nueva partida. Set's 0 en {@link Tool1_singleton.lastCheckPointIQ}, {@link Tool1_singleton.initialIQ}
	 * y {@link Tool1_singleton.actualIQ}. Set's de la clase {@link Act1_main} en {@link Tool1_singleton.lastCheckpoint}
	 */
	protected void resetScore(){
		setLastCheckPointIQ(0);
		setInitialIQ(0);
		setActualIQ(0);
		setLastCheckpoint(Act1_main.class);
		// The first level of the active list becomes the current level.
		if(isFullVersion()){
			setActualLevel(getFullVersionLevels()[0]);
		}else{
			setActualLevel(getLiteVersionLevels()[0]);
		}
	}
	
	/**
	 * Enciende la música de fondo
	 */
	protected void playMusic(){
		((Tool1_singleton)getApplication()).playMusic();
	}

	/**
	 * Reproduce el efecto de un audio sin necesidad de guardar este en un Object
	 * 
	 * @param audio El id del audio a reproducir.
	 */
	protected Tool2_media playAudio(int audio){
		Tool2_media media = null;
		if(isSfxActive()){
			// The final copy lets the listener refer to the same object it has to remove and stop.
			final Tool2_media audiob = media = new Tool2_media(audio, this);
			// This replaces the default listener in Tool2_media, so it must call stop() itself to
			// release the player.
			media.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){//Metodo que sera ejecutado cuando termine el efecto de audio.
				@Override
				public void onCompletion(MediaPlayer mediaplayer) {
					getAudios().remove(audiob);
					audiob.stop();
				}
			});
			getAudios().add(media);
			media.play();
		}
		// Returns null when sound effects are off, so callers must check before using the result.
		return media;
	}
	
	protected void disableMusic(){
		setMusicActive(false);
		// stop() releases the player. enableMusic later creates a new one through playMusic.
		getBackgroundMusic().stop();
	}
	
	protected void enableMusic(){
		setMusicActive(true);
		playMusic();
	}
	

	protected void disableSFX(){
		setSfxActive(false);
	}
	
	protected void enableSFX(){
		setSfxActive(true);
		// The flag is set before the sample plays, because playAudio checks it.
		playAudio(R.raw.sound_next_level);
	}
	

	protected void disableVibration(){
		setVibrationActive(false);
	}
	
	protected void enableVibration(){
		setVibrationActive(true);
		activateVibration();
		// The flag is set first, because vibrate checks it before vibrating.
		vibrate(200);
	}
	

	protected void goToLastCheckPoint(){
		// Restores the IQ saved at the checkpoint. goTo then copies it into initialIQ.
		setActualIQ(getLastCheckPointIQ());
		setActualLevel(getLastCheckpoint());
		goTo(getLastCheckpoint());
	}
	

	protected void goToMain(){
		// Drops any IQ gained since this activity was entered.
		setActualIQ(getInitialIQ());
		goTo(Act1_main.class);
	}
	

	protected void goToOptions(){
		goTo(Act2_options.class);
	}
	

	protected void goTo(Class<?> clase){
		// Keeps the music playing across the switch. The next activity's onCreate turns pausing
		// back on.
		if(getBackgroundMusic() != null){
			getBackgroundMusic().setPausable(false);
		}
		Intent i = new Intent(getBaseContext(), clase);
		// Saves the IQ on entry to the next activity, so goToMain can roll back to it.
		setInitialIQ(getActualIQ());
		this.startActivity(i);
		// Finishing keeps only one game activity on the back stack.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 500 from a started activity sends the user to the main menu.
		if(resultCode == 500){
			goToMain();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is the class name relative to the package.
		this.setTitle(getLocalClassName());
		if(getBackgroundMusic() != null){
			getBackgroundMusic().setPausable(true);
		}
		
	}
	
	/**
	 * Crea el string con el mensaje para enviar al servicio de social gaming
	 * 
	 * @return El mensaje a mandar
	 */
	String getSocialMessage(){
		// The IQ is shown with two decimals, e.g. 101.5 becomes "101.50". The default locale may
		// use a comma instead of a point.
		return getString(R.string.social_message, String.format("%.2f", getActualIQ()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts or resumes the shared background music, unless music is turned off.
		playMusic();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// A stopped player has a null media, so pause() is only called on a live one.
		if(getBackgroundMusic() != null && getBackgroundMusic().getMedia() != null){
			getBackgroundMusic().pause();
		}
	}
	
}
