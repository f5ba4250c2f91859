/*
 * Contract for an ad playback controller: four listener interfaces for playback, time, resize and
 * mute events, plus setters, state queries and lifecycle calls such as load, pause, resume, stop,
 * skip and destroy. Only signatures are declared; units and the allowed call order are left to the
 * implementing class.
 */
package app.view;

import app.ad.ClickableAd;
import app.model.AdModel;

import java.util.Map;

public interface AdController {

	public interface PlaybackListener {

		void onStart();

		void onPause();

		void onComplete();

		void onProgress(long progress, long duration);

		void onError();
	}

	public interface TimeListener {

		void onTick();

		/**
		 * Position is a long while duration is an int here, unlike onProgress where both are long.
		 */
		void onTimeUpdate(long position, int duration);

		void onBufferUpdate(long currentBufferedDuration, int totalBufferedDuration);

		void onRangeChanged(long startPosition, long endPosition);
	}

	public interface ResizeListener {
		void onResize(int width, int height);

		void onResizeFinished();
	}

	public interface MuteListener {
		void onMuteChanged(boolean mute);
	}

    void setTimeListener(TimeListener listener);

	void setMuteListener(MuteListener listener);

	void setResizeListener(ResizeListener listener);

	void setPlaying(boolean playing, int delayMillis);

	void setLooping(boolean loop);

	void setAutoPlay(boolean autoPlay);

	void setClickable(boolean clickable);

	// Setter
	void setPosition(long lastPos);

	void setDuration(long duration);

	void setFullscreen(boolean fullscreen);

	void setMuted(boolean muted);

	void setParams(Map<String, Object> params);

	long getDuration();

	long getPosition();

	long getLoadedTime();

	long getBufferedPosition();

	boolean isPlaying();

	AdModel getAdModel();

	boolean isReady();

	/**
	 * Lets a caller compare a ClickableAd with the ad already loaded before calling load again.
	 */
	boolean isSameAd(ClickableAd ad);

	boolean isError();

	boolean isVisible();

	void pause();

	void load(ClickableAd clickableAd);

	void resume();

	void stop();

	void seekTo(long secs);

	void skip();

	void destroy();

	boolean isCompleted();

	int getVolume();

	int getState();

	/**
	 * Returns the raw AdPresenter type, so the bound ad type is not checked at compile time.
	 */
	AdPresenter getPresenter();
}
