package com.cp.app;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.eamobile.DownloadActivity;
import com.eamobile.IDownloadActivity;
import com.valvizo.PvZ2.PvZ2GameActivity;

import javax.microedition.khronos.opengles.GL10;

public class ContentDownload extends Activity implements IDownloadActivity{
	DownloadActivity activity;
	private GLSurfaceView glSurfaceView;
	private DownloadRenderer renderer;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		glSurfaceView = new GLSurfaceView(this);
		renderer = new DownloadRenderer(this);
		glSurfaceView.setRenderer(renderer);
		setContentView(glSurfaceView);		
		
		// Needed before the surface is created, since the renderer then calls
		// startDownloadActivity.
		activity = new DownloadActivity(this);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}  

	public void onDownloadEvent(int event){}

	@Override
	protected void onPause(){
		super.onPause();
		if (this.glSurfaceView != null)
			this.glSurfaceView.onPause();
	}

	@Override
	public void onResult(String version, int result) {
		Log.i("ContentDownload","onResult " + result);
		// -1 starts the game; any other result exits the process.
		if(result==-1){
			startActivity(new Intent(this,PvZ2GameActivity.class));
			activity.destroyDownloadActvity();
			finish();
		}else{
			activity.destroyDownloadActvity();
			finish();
			System.exit(0);		
		}
		// Reached only on -1, as System.exit never returns; null stops later resume and focus
		// calls.
		activity = null;		
	}

	@Override
	protected void onResume(){
		// Exceptions are only printed, so the GL view still resumes.
		try {
			if(activity != null)
				activity.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
		
		if (this.glSurfaceView != null)
			this.glSurfaceView.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus && activity != null)
			activity.onResume();
	}

	/**
	 * Runs on the GL thread from onSurfaceCreated; activity must be non-null.
	 */
	public void startDownloadActivity(GL10 gl){
		activity.init(this, this, this,gl);
	}
}
