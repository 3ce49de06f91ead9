package com.rensalio.quiz_time_anime;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Clase que contiene el objeto de tipo {@link MediaPlayer} para cada 
 * una de las secciones de audio de la app.
 */
public class Tool2_media {
	
	/**
	 * Objeto de la clase {@link MediaPlayer} el cual se usa para 
	 * controlar el audio de algún efecto de sonido de la aplicación o de 
	 * la música de fondo.
	 */
	private MediaPlayer mediaplayer;
	
	/**
	 * These flags gate only play() and pause(). stop() clears both, so a stopped object cannot be
	 * reused and a new one must be created.
	 */
	private boolean playable = true;
	private boolean pausable = true;
	
	/**
	 * Constructor de la clase que recibe el id del archivo de 
	 * audio (id de objeto R) y el contexto de la 
	 * actividad donde se crea el objeto para 
	 * crear un objeto de la clase {@link MediaPlayer} y así poder 
	 * manipular el archivo de audio. Además se indica cuál será el 
	 * proceso a realizar cuando el audio termine de reproducirse
	 * 
	 * @param audio 
	 * 			El id del archivo de audio con el cual se va a 
	 * 			contruir el objeto de tipo {@link MediaPlayer}.
	 * 
	 * @param context 
	 * 			Contexto de la actividad que crea la instancia de la clase.
	 * 			El objeto para obtener el contexto (Context) generalmente es 
	 * 			un this.
	 */
	public Tool2_media(int audio, Context context){
		// MediaPlayer.create returns null when the resource cannot be prepared. Every method
		// checks for null, so a failed load just stays silent.
		mediaplayer= MediaPlayer.create(context, audio);
		
		if(mediaplayer != null){
			// By default, finishing playback releases the player. A looping player does not report
			// completion, so background music is kept until stop() is called.
			mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){//Metodo que será ejecutado cuando 
				//finalice el sonido.
				@Override
				public void onCompletion(MediaPlayer mediaplayer) {
					stop();//Se detiene 
				}
			});
		}
		
	}
	
	/**
	 * Método que se encarga de iniciar o de continuar la 
	 * reproducción del audio correspondiente al objeto de la clase 
	 * {@link MediaPlayer} durante la ejecución de la actividad.
	 */
	public void play(){
		if(playable){
			if(mediaplayer != null){
				mediaplayer.start();
			}
		}
	}
	
	/**
	 * Método que se encarga de detener la reproducción del audio y 
	 * liberar el {@link MediaPlayer}; después ya no se puede reproducir 
	 * ni pausar.
	 */
	public void stop(){
		if(mediaplayer != null){
			// Stop, then release, then null. The null reference is what tells playMusic, through
			// getMedia, that a new player is needed.
			mediaplayer.stop();
			mediaplayer.release();
			mediaplayer=null;
		}
		playable = false;
		pausable = false;
	}
	
	/**
	 * Método que se encarga de indicar si la reproducción del 
	 * audio se repetirá en bucle.
	 * 
	 * @param looping 
	 * 			Debe contener el valor booleano 
	 * 			<code>true</code> para que el audio de fondo se esté 
	 * 			reproducción en bucle, o el valor booleano <code>false</code> 
	 * 			En caso contrario.
	 * 
	 */
	public void setLooping(boolean looping){
		if(mediaplayer != null){
			mediaplayer.setLooping(looping);
		}
	}
	
	/**
	 * Método que se encarga de pausar la reproducción del audio de 
	 * fondo cuando la aplicación se deja en estado "Background".
	 */
	public void pause(){
		// Pause is skipped while pausable is false. goTo sets that so the music keeps playing
		// while one activity replaces another.
		if(pausable){
			if(mediaplayer != null){
				mediaplayer.pause();
			}
		}
	}
	
	/**
	 * Método que se encarga de regresar el objeto generador del audio.
	 * 
	 * @return mediaplayer El audio generado previamente mediante un objeto 
	 * 		   de la clase {@link MediaPlayer}.
	 */
	public MediaPlayer getMedia(){
		return mediaplayer;
	}
	
	/**
	 * @param playable el valor a asignar a la variable {@link #playable}
	 */
	public void setPlayable(boolean playable) {
		this.playable = playable;
	}

	/**
	 * @param pausable el valor a asignar a la variable {@link #pausable}
	 */
	public void setPausable(boolean pausable) {
		this.pausable = pausable;
	}

	/**
	 * @param listener A asignar a el {@link MediaPlayer}
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		// This replaces the constructor's listener, so the new listener must call stop() itself to
		// release the player.
		if(mediaplayer != null){
			mediaplayer.setOnCompletionListener(listener);
		}
	}
}
