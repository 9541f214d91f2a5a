package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pellalix.tjzl.ads.SplashAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity. Shows the splash ad over the game view at start. */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout container = new RelativeLayout(this);
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new SplashAd().show(this, container);
    }
}
