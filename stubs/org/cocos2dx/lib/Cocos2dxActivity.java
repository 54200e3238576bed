/* Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): onCreate makes onCreateView()'s view the content. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = onCreateView();
		// The view itself becomes the content here, unlike cocos2d-x, whose activity wraps it in a
		// layout.
		setContentView(view);
		Log.i("Cocos2dxActivity", "content view " + view.getClass().getSimpleName());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
